/*
 * Search bar that switches between a collapsed layout with a tappable prompt and an editing layout
 * with a text field, a clear icon and a quit button. One click handler serves all three controls.
 * It starts in the editing state with focus on the field. Quitting clears the text and collapses
 * the bar, and tapping the prompt expands it and focuses the field again. Callers read input
 * through getEditText.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;

public class MySearchBox extends LinearLayout implements View.OnClickListener {

    OnSearchBoxClickListener listener = null;
    private Context context;
    private LinearLayout nor_layout, sel_layout;
    private ImageView img_sel;
    private TextView txt_quit, txt_nor;
    private EditText edt_sel;

    public MySearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // With this as the root, the inflated layout is attached to the widget and the returned
        // view is the widget itself, so init searches its subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_mysearchbox, this);
        init(view);
        this.setBackgroundColor(Color.WHITE);
    }

    private void init(View view) {
        txt_quit = (TextView) view.findViewById(R.id.txt_quit_search);
        txt_nor = (TextView) view.findViewById(R.id.txt_nor_search);
        edt_sel = (EditText) view.findViewById(R.id.edt_sel_search);
        nor_layout = (LinearLayout) view.findViewById(R.id.layout_nor_search);
        sel_layout = (LinearLayout) view.findViewById(R.id.layout_sel_search);
        img_sel = (ImageView) view.findViewById(R.id.img_sel_search);

        // Focus is requested during construction so the field is the focus target from the start,
        // matching the editing state left visible below.
        edt_sel.setFocusable(true);
        edt_sel.setFocusableInTouchMode(true);
        edt_sel.requestFocus();
        edt_sel.findFocus();

        nor_layout.setVisibility(GONE);
        txt_nor.setOnClickListener(this);
        txt_quit.setOnClickListener(this);
        img_sel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The cases compare against resource ids, so each branch matches one of the three views
        // registered in init.
        switch (view.getId()) {
            case R.id.txt_nor_search:
                nor_layout.setVisibility(GONE);
                sel_layout.setVisibility(VISIBLE);
                edt_sel.setFocusable(true);
                edt_sel.setFocusableInTouchMode(true);
                edt_sel.requestFocus();
                edt_sel.findFocus();
                break;
            case R.id.txt_quit_search:
                // The text is cleared before collapsing, so a later expand starts with an empty
                // field.
                edt_sel.setText("");
                sel_layout.setVisibility(GONE);
                nor_layout.setVisibility(VISIBLE);
                break;
            case R.id.img_sel_search:
                edt_sel.setText("");
                break;
            default:
                break;
        }
    }


    public EditText getEditText() {
        if (edt_sel != null) {
            return edt_sel;
        }
        return null;
    }

    //始终显示软键盘
    public void setSoftInput(Activity activity) {
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the activity's window to show the keyboard whenever
        // it gains focus, whatever state this widget is in.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void setOnItemClickListener(OnSearchBoxClickListener listener) {
        this.listener = listener;
    }

    public interface OnSearchBoxClickListener {
        void onSureClick();
    }
}
