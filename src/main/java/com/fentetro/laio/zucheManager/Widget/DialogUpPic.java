/*
 * Bottom-anchored picture-source dialog that inflates its layout, positions its window and shows
 * itself during construction, so a caller only creates it and then registers one listener for the
 * gallery and camera buttons. The cancel button is wired here to dismiss. The gallery and camera
 * buttons do nothing until setOnDialogButtonClickListener runs, and because one listener serves
 * both, it must tell them apart by the clicked view's id.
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
 * 点击照片控件
 */
public class DialogUpPic extends Dialog {
    Button mbtnGallery, mbtnPhotograph, mbtnCancel;

    public DialogUpPic(@NonNull Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        init(context);
    }

    public DialogUpPic(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Runs from both constructors after super has created the window, which is why getWindow can
     * be used here.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.item_dialog_violate_uppic, null);
        setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);// 将Dialog显示于底部
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;
        // Offsetting y by the full screen height in pixels pushes the window to the lowest
        // position the window manager allows.
        wl.y = dm.heightPixels;//需要该变量
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Pushes the edited attributes object back to the window so the new position and size take
        // effect.
        onWindowAttributesChanged(wl);
        this.setCanceledOnTouchOutside(true);// 设置可以点击外面使Dialog消失

        mbtnGallery = (Button) view.findViewById(R.id.btn_photo_gallery);
        mbtnPhotograph = (Button) view.findViewById(R.id.btn_photo_photograph);
        mbtnCancel = (Button) view.findViewById(R.id.btn_photo_cancel);
        mbtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Showing at the end of init means that constructing the dialog also displays it; no
        // separate show call is needed.
        show();
    }

    /**
     * Both picture buttons receive the same listener; passing null removes their handlers.
     */
    public void setOnDialogButtonClickListener(View.OnClickListener onClickListener) {
        if (null != mbtnGallery)
            mbtnGallery.setOnClickListener(onClickListener);
        if (null != mbtnPhotograph)
            mbtnPhotograph.setOnClickListener(onClickListener);
    }
}
