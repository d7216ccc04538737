/*
 * A plain message dialog with a title, a message and a dismiss button, sized to 65% of the display
 * width. Both constructors fetch the default display before init, because init reads its width to
 * size the background layout. Touching outside, the back key and the button all close it. The text
 * setters ignore null or empty strings, so the layout's own text stays in place.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;

public class Dialog4Hint extends Dialog {
    private TextView tvTitle;
    private TextView tvMsg;
    private RelativeLayout lLayout_bg; //背景
    private Display display;
    private Button btDismiss;

    public Dialog4Hint(@NonNull Context context) {
        super(context, R.style.DefaultDialog);
        // display must be set before init runs, since init reads its width.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        init(context);
    }

    public Dialog4Hint(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        init(context);
    }

    public void init(Context context) {
        View view = View.inflate(context, R.layout.dialog_hint, null);
        // requestWindowFeature has to precede setting the window content on the next lines.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setContentView(view);
        tvTitle = view.findViewById(R.id.tv_hint_title);
        tvMsg = view.findViewById(R.id.tv_hint_msg);
        lLayout_bg = view.findViewById(R.id.lLayout_bg);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        // The background view gets a fixed pixel width and wraps its height; for example, a 1080
        // px wide display gives 702 px.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.65), WindowManager.LayoutParams.WRAP_CONTENT));
        btDismiss = (Button) view.findViewById(R.id.bt_dismiss);
        btDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setDialogTitle(String s) {
        // A null or empty title is skipped, so the current text is kept rather than blanked.
        if (tvTitle != null && !TextUtils.isEmpty(s)) {
            tvTitle.setText(s);
        }
    }

    public void setDialogMsg(String s) {
        // Same rule as the title: a null or empty message leaves the existing text.
        if (tvMsg != null && !TextUtils.isEmpty(s)) {
            tvMsg.setText(s);
        }
    }
}
