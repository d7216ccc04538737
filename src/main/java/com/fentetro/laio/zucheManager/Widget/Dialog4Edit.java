/*
 * A dialog that combines a destination input with a confirm option, a cancel option and two
 * map-navigation options. init inflates the layout without a title, sizes the window to 60% of the
 * screen width, and then calls showMap. showMap shows each navigation option only when
 * Func.isAvilible returns true for that app's package name. Callers read and write the destination
 * through getEditTextStr and setEditTextStr, and route every click through one listener set with
 * setOnButtonClickListener.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.utils.Func;

/**
 * 带输入框和地图导航选项的 Dialog
 */

public class Dialog4Edit extends Dialog {

    private View view;
    private Context context;

    private EditText et;
    private TextView posTv;
    private TextView baidNavTv;// 百度地图导航
    private TextView gaodeNavTv;// 高德地图导航
    private TextView negTv;


    public Dialog4Edit(@NonNull Context context) {
        // A theme id of 0 makes Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public Dialog4Edit(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected Dialog4Edit(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_for_edit, null);
        // requestWindowFeature must be called before the window's content is set, so it runs ahead
        // of setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕的数据
        WindowManager windowManager = ((Activity) context).getWindowManager();
        // The Activity cast above means only an Activity context works for this dialog.
        windowManager.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Only the width is set, as a fraction of the screen width; for example, 1080 px gives 648
        // px.
        lp.width = (int) (dm.widthPixels * 0.6); // 设置宽度
        getWindow().setAttributes(lp);
        getWindow().setContentView(view);
        et =  view.findViewById(R.id.et_location);// 这个才是输入目的地的 EditText
        posTv =  view.findViewById(R.id.tv_pos);
        baidNavTv =  view.findViewById(R.id.tv_baidu_nav);
        gaodeNavTv =  view.findViewById(R.id.tv_gaode_nav);
        negTv =  view.findViewById(R.id.tv_neg);

        showMap(context);
    }

    /**
     * Public so callers can check again later. It sets visibility both ways, so an option hidden
     * earlier reappears once its package check passes.
     */
    public void showMap(Context context){
        // 百度地图
        if (!Func.isAvilible(context, "com.baidu.BaiduMap")) {
            baidNavTv.setVisibility(View.GONE);
        }else{
            baidNavTv.setVisibility(View.VISIBLE);

        }
        // 高德地图
        if (!Func.isAvilible(context, "com.autonavi.minimap")) {
            gaodeNavTv.setVisibility(View.GONE);
        }else{
            gaodeNavTv.setVisibility(View.VISIBLE);
        }
    }

    /** 获取EditText中的文字*/
    public String getEditTextStr() {
        if (et != null) {
            return et.getText().toString();
        }
        // Null is returned only when the layout has no view with that id.
        return null;
    }

    /** 设置EditText中的文字*/
    public void setEditTextStr(String content) {
        if (et != null) {
            et.setText(content);
        }
    }

    /** 设置各按钮及输入框的点击事件*/
    public void setOnButtonClickListener(View.OnClickListener listener) {
        // One listener receives clicks from all five views, including the input field, so it must
        // tell them apart by view id.
        if (posTv != null) {
            posTv.setOnClickListener(listener);
        }
        if (negTv != null) {
            negTv.setOnClickListener(listener);
        }
        if (baidNavTv != null) {
            baidNavTv.setOnClickListener(listener);
        }
        if (gaodeNavTv != null) {
            gaodeNavTv.setOnClickListener(listener);
        }
        if (et != null) {
            et.setOnClickListener(listener);
        }
    }
}
