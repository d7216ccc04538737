/*
 * Shows a full-width choice dialog for getting a violation picture, with gallery, camera and
 * cancel buttons. init sets the layout, animation and window size, wires cancel to dismiss and
 * shows the dialog during construction. Callers then pass one click listener shared by the gallery
 * and camera buttons, and tell the two apart by the clicked view.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fentetro.laio.zucheManager.R;

/**
 * 我的违章上传对话框
 */
public class DialogMyviolateUpPic extends Dialog {
    Button mbtnPhotograph, mbtnGallery, mbtnCancel;

    public DialogMyviolateUpPic(@NonNull Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        init(context);
    }

    public DialogMyviolateUpPic(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        Window window = getWindow();
        View view = View.inflate(context, R.layout.item_dialog_violate_uppic, null);
        // These layout params make the content span the window width and only as tall as it needs.
        setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        window.setWindowAnimations(R.style.main_menu_animstyle); // 添加动画

        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        // The y offset is the full screen height in pixels, for example 1920 on a 1080 by 1920
        // display.
        lp.y = d.heightPixels; // 新位置Y坐标
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(lp);
        this.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog

        mbtnGallery = (Button) view.findViewById(R.id.btn_photo_gallery);
        mbtnPhotograph = (Button) view.findViewById(R.id.btn_photo_photograph);
        mbtnCancel = (Button) view.findViewById(R.id.btn_photo_cancel);
        mbtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The dialog is shown from the constructor, so creating the object is enough to display
        // it.
        show();
    }

    /**
     * Each button gets the listener only if it was found in the layout. The cancel button keeps
     * its own dismiss handler.
     */
    public void setOnDialogButtonClickListener(View.OnClickListener listener) {
        if (null != mbtnGallery)
            mbtnGallery.setOnClickListener(listener);
        if (null != mbtnPhotograph)
            mbtnPhotograph.setOnClickListener(listener);
    }
}
