/*
 * A search box that inflates a layout holding an input field, a clear icon and a search button,
 * and reports user activity to one optional SearchViewListener. Text edits go through
 * EditChangedListener. It shows the clear icon and calls onRefreshAutoComplete for non-empty text,
 * or hides the icon and calls onEmptySearch when the field empties. The keyboard's search action
 * calls onEmptySearch for empty input, otherwise onSearch with the field text, and then hides the
 * soft keyboard.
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;

public class CallSearchCarView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "SearchView";


    private ImageView ivDelete;
    private MyTexViewButton  btn_search;
    private EditText etInput;
    private Context mContext;

    private ArrayAdapter<String> mHintAdapter;
    // 自动补全列表的Adapter
    private ArrayAdapter<String> mAutoCompleteAdapter;
    // 启动搜索的回调接口
    private SearchViewListener mListener;
    MyLog myLog = new MyLog(getClass());


    public CallSearchCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout, so initViews must run after this line for its findViewById calls to find
        // them.
        LayoutInflater.from(context).inflate(R.layout.call_search_car_layout, this);
        initViews();
    }


    /**
     * 设置搜索回调接口
     *
     * @param listener 监听者
     */
    public void setSearchViewListener(SearchViewListener listener) {
        mListener = listener;
    }

    /**
     * Wires the clear icon, the text watcher and the keyboard action. The input's own click also
     * goes to onClick, where only the clear icon's id does anything.
     */
    private void initViews() {
        etInput = (EditText) findViewById(R.id.search_et_input);
        ivDelete = (ImageView) findViewById(R.id.search_iv_delete);
        btn_search = findViewById(R.id.search_btn);
        ivDelete.setOnClickListener(this);
        etInput.addTextChangedListener(new EditChangedListener());
        etInput.setOnClickListener(this);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the search action is handled, yet returning true below consumes every
                // editor action, so other IME actions get no default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 点击搜索的时候隐藏软键盘
                    if (TextUtils.isEmpty(etInput.getText().toString()) && mListener != null) {
                        // With no listener set, empty input falls to the else branch, and
                        // notifyStartSearching then only hides the keyboard.
                        mListener.onEmptySearch();
                    } else {
                        notifyStartSearching(etInput.getText().toString());
                    }
                }
                return true;
            }

        });
    }


    /**
     * Passes the field's current text to onSearch when a listener is set, then closes the soft
     * keyboard through the input method service; the keyboard step runs even when no listener is
     * set.
     */
    private void notifyStartSearching(String text) {

        if (mListener != null) {
            mListener.onSearch(etInput.getText().toString());
        }
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * 设置搜索框的提示文字
     *
     * @param hint
     */
    public void setSearchHintText(String hint) {
        if (etInput != null) {
            etInput.setHint(hint);
        }
    }

    public String getSearchText() {
        return etInput.getText().toString();
    }

    /**
     * Exposes the inner EditText so callers can style it or add listeners next to the ones set in
     * initViews.
     */
    public EditText getSearchView()
    {
        return etInput;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_iv_delete:
                // Clearing the text also fires the TextWatcher, which calls onEmptySearch when a
                // listener is set. The icon is hidden here directly so it goes away even without a
                // listener.
                etInput.setText("");
                ivDelete.setVisibility(GONE);
                break;
            default:
                break;
        }

    }

    /**
     * 搜索回调接口
     */
    public interface SearchViewListener {

        /**
         * 搜索按钮点击时触发
         *
         * @param str 搜索的字符串
         */
        void onSearch(String str);

        /**
         * 在编辑框中改变文本时触发
         *
         * @param str 搜索框中实时字符串
         */
        void onRefreshAutoComplete(String str);

        /**
         * Called when the search action fires on an empty field, or when an edit leaves the field
         * empty.
         */
        void onEmptySearch();

    }

    /**
     * @description 输入框内容监听
     */
    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            myLog.i("beforeTextChanged: ");

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            myLog.i("onTextChanged: ");

            // Example: typing "a" shows the icon and calls onRefreshAutoComplete("a"); deleting it
            // hides the icon and calls onEmptySearch(). Both callbacks need a listener, and
            // without one an emptied field keeps the icon visible.
            if (!"".equals(s.toString())) {
                ivDelete.setVisibility(View.VISIBLE);
                // 更新自动补全列表
                if (mListener != null) {
                    if (TextUtils.isEmpty(s.toString())) {
                        ivDelete.setVisibility(GONE);
                        mListener.onEmptySearch();
                    } else {
                        mListener.onRefreshAutoComplete(s + "");
                    }
                }
            } else {
                if (mListener != null) {
                    ivDelete.setVisibility(GONE);
                    mListener.onEmptySearch();
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            myLog.i("afterTextChanged: ");

        }
    }


}
