/*
 * Shows a centred image loaded from a URL, such as a payment code, with one button that closes it.
 * The constructors store the URL and the display, then init builds the view. Unlike the other
 * dialogs here it does not show itself, so the caller calls show(). When the button is pressed,
 * the optional listener is told first and the dialog is dismissed after.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fentetro.laio.zucheManager.R;
import com.bumptech.glide.Glide;

public class DialogPayPic extends Dialog {

    /**
     * Optional and read at click time, so it can be set any time before the button is pressed.
     */
    ItemShowPicClickedListener itemShowPicClickedListener;
    Button btDismiss;
    ImageView ivQRcode;
    private String picUrl;
    private Display display;
    RelativeLayout lLayout_bg;

    public DialogPayPic(@NonNull Context context, String url) {
        super(context, R.style.DefaultDialog);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display is kept only to size the content in init.
        display = windowManager.getDefaultDisplay();

        this.picUrl = url;
        init(context);
    }

    public DialogPayPic(@NonNull Context context, @StyleRes int themeResId, String url) {
        super(context, themeResId);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.picUrl = url;
        init(context);
    }

    public void init(Context context) {
        View view = View.inflate(context, R.layout.item_dialog_paypic, null);
        // This must come before the content view is set on the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setContentView(view);
        ivQRcode = (ImageView) view.findViewById(R.id.iv_qrcode);
        lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);

        // The content width is 65% of the display width, truncated: 1080 pixels gives 702. The
        // height wraps the content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.65), LinearLayout.LayoutParams.WRAP_CONTENT));
        // With a null or empty URL nothing is loaded, and the image view keeps what the layout
        // gives it.
        if (!TextUtils.isEmpty(this.picUrl)) {
            // Glide shows the loading placeholder until the image arrives, then cross-fades to it.
            Glide.with(context).load(this.picUrl).placeholder(R.drawable.sample_footer_loading).crossFade().into(ivQRcode);
        }

        btDismiss = (Button) view.findViewById(R.id.bt_dismiss);
        btDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener fires before dismiss, so it runs while the dialog is still open.
                if (itemShowPicClickedListener != null) {
                    itemShowPicClickedListener.onItemShowPicListener();
                }
                dismiss();
            }
        });
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
    }

    public void setOnItemShowPicClickedListener(ItemShowPicClickedListener itemShowPicClickedListener) {
        this.itemShowPicClickedListener = itemShowPicClickedListener;
    }

    public interface ItemShowPicClickedListener {
        void onItemShowPicListener();
    }

}
