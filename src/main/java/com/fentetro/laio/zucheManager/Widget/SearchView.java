/*
 * Wraps an input field and a clear icon and turns their events into three listener callbacks.
 * Typing drives onRefreshAutoComplete or onEmptySearch through a text watcher. The keyboard's
 * search action drives onSearch or onEmptySearch. The clear icon empties the field, which in turn
 * fires the watcher. The listener can be set at any time; before it is set, events only update the
 * clear icon.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;

/**
 * Search box (input plus clear icon) that reports searches, text changes and empty searches
 * through SearchViewListener. Same behaviour as CallSearchCarView.
 */
public class SearchView extends LinearLayout {

    private EditText etInput;
    private ImageView ivDelete;
    private SearchViewListener mListener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a root given and no attach flag, inflate attaches the layout to this view, so the
        // lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.layout_search_view, this);
        etInput = (EditText) findViewById(R.id.search_view_input);
        ivDelete = (ImageView) findViewById(R.id.search_view_delete);
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires onTextChanged with length 0, which hides the icon
                // again and calls onEmptySearch.
                etInput.setText("");
                ivDelete.setVisibility(GONE);
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text counts as input here, including text made only of spaces.
                if (s.length() > 0) {
                    ivDelete.setVisibility(VISIBLE);
                    if (mListener != null) {
                        mListener.onRefreshAutoComplete(s.toString());
                    }
                } else {
                    ivDelete.setVisibility(GONE);
                    if (mListener != null) {
                        mListener.onEmptySearch();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Returns true for every editor action, so the event is consumed even when it is not a
        // search or no listener is set.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && mListener != null) {
                    // Empty text reports onEmptySearch and leaves the keyboard open; only a search
                    // with text hides the keyboard.
                    if (TextUtils.isEmpty(etInput.getText().toString())) {
                        mListener.onEmptySearch();
                    } else {
                        mListener.onSearch(etInput.getText().toString());
                        InputMethodManager imm = (InputMethodManager) getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard using the input's window token, after the listener
                        // has run.
                        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                    }
                }
                return true;
            }
        });
    }

    public void setSearchViewListener(SearchViewListener listener) {
        mListener = listener;
    }

    public void setSearchHintText(String hint) {
        etInput.setHint(hint);
    }

    public String getSearchText() {
        return etInput.getText().toString();
    }

    /**
     * Exposes the EditText itself, so callers can add their own listeners or focus handling on top
     * of the ones set here.
     */
    public EditText getSearchView() {
        return etInput;
    }

    public interface SearchViewListener {
        /** Search key pressed with text. */
        void onSearch(String str);

        /** Text changed to a non-empty value. */
        void onRefreshAutoComplete(String str);

        /** Search key pressed with no text, or the text became empty. */
        void onEmptySearch();
    }
}
