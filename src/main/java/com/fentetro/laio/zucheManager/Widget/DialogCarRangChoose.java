/*
 * A dialog that lets the user pick a vehicle-range filter from a fixed list of five entries and
 * reports the choice through ItemClickedListener. Construction stores the current filter name and
 * builds the entries in initData, marking the one that matches that name. init then sets up a
 * ListView whose MyTypeAdapter colors the marked entry red, sizes the window and shows the dialog.
 * Tapping an entry passes its name and typeId to the listener and then dismisses; the dismiss
 * button only closes the dialog.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆类型选择dialog
 */

public class DialogCarRangChoose extends Dialog {

    RelativeLayout lLayout_bg;
    Button btCash, btAccount, btWeChat, btDismiss;
    private Display display;
    private Context context;
    private String name;
    private ListView listView;
    /**
     * Filled once by initData. List order fixes adapter positions, so position 0 holds typeId 0
     * and so on up to typeId 4.
     */
    private List<MyBean> typeList = new ArrayList<>();
    private ItemClickedListener listener;

    /**
     * This constructor leaves display unset. init measures the screen through the Activity window
     * instead, so both constructors size the window the same way.
     */
    public DialogCarRangChoose(@NonNull Context context, @StyleRes int themeResId, String name, ItemClickedListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        this.name = name;
        init(context);
    }

    public DialogCarRangChoose(@NonNull Context context, String name, ItemClickedListener listener) {
        super(context, R.style.DefaultDialog);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.context = context;
        this.listener = listener;
        this.name = name;
        init(context);
    }

    public void init(Context context) {
        // Must run before the adapter is attached below. The adapter reads typeList directly, and
        // nothing refreshes it later.
        initData();
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕的数据
        WindowManager windowManager = ((Activity) context).getWindowManager();
        // The cast to Activity above means a non-Activity context fails here.
        windowManager.getDefaultDisplay().getMetrics(dm);
        View view = View.inflate(context, R.layout.item_dialog_payselect, null);
        TextView textView = view.findViewById(R.id.tv_pay_type);
        textView.setText("请选择车辆类型");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        getWindow().setContentView(view);
        lLayout_bg = view.findViewById(R.id.lLayout_bg);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is 65% of screen width and 50% of screen height; for example, 1080x1920 px
        // gives 702x960 px. The ListView scrolls inside that height.
        lp.width = (int) (dm.widthPixels * 0.65);
        lp.height = (int) (dm.heightPixels * 0.5);
        getWindow().setAttributes(lp);

        listView =  view.findViewById(R.id.listView);
        listView.setAdapter(new MyTypeAdapter());
        listView.requestFocus();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped bean is read back by position, so each label stays paired with the
                // typeId it was given in initData.
                MyBean item = (MyBean) listView.getAdapter().getItem(position);
                if (listener != null) {
                    listener.onItemListener(item.Name, item.typeId);
                }
                // Dismiss runs after the callback, so the listener receives the choice while the
                // dialog is still showing.
                dismiss();
            }
        });

        btDismiss = (Button) view.findViewById(R.id.bt_dismiss);
        btDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The dialog shows itself at the end of construction, so callers get an already visible
        // dialog.
        show();
    }


    /**
     * Each entry is marked selected when its label equals the name passed in. For example, the
     * second label selects only typeId 1. The last entry is also marked when the name matches none
     * of the first four labels, which includes a null name, since equals with null is false.
     */
    private void initData() {
        MyBean bean = new MyBean();
        bean.Name = "所有车辆";
        bean.typeId = 0;
        if (bean.Name.equals(name)) {
            bean.selected = true;
        }
        typeList.add(bean);

        MyBean bean1 = new MyBean();
        bean1.Name = "自有车辆";
        bean1.typeId = 1;
        if (bean1.Name.equals(name)) {
            bean1.selected = true;
        }
        typeList.add(bean1);

        MyBean bean2 = new MyBean();
        bean2.Name = "挂靠车辆";
        bean2.typeId = 2;
        if (bean2.Name.equals(name)) {
            bean2.selected = true;
        }
        typeList.add(bean2);

        MyBean bean3 = new MyBean();
        bean3.Name = "调入车辆";
        bean3.typeId = 3;
        if (bean3.Name.equals(name)) {
            bean3.selected = true;
        }
        typeList.add(bean3);

        MyBean bean4 = new MyBean();
        bean4.Name = "单个车辆";
        bean4.typeId = 4;
        if (bean4.Name.equals(name) || isSingleCar(name)) {
            bean4.selected = true;
        }
        typeList.add(bean4);

    }

    /**
     * Returns true for any name that is not one of the four group labels, including null and the
     * empty string.
     */
    private boolean isSingleCar(String name) {
        return !"所有车辆".equals(name) && !"自有车辆".equals(name) && !"挂靠车辆".equals(name) && !"调入车辆".equals(name);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        if (btCash != null) {
            btCash.setOnClickListener(listener);
        }
        if (btAccount != null) {
            btAccount.setOnClickListener(listener);
        }
        if (btWeChat != null) {
            btWeChat.setOnClickListener(listener);
        }
    }

    public interface ItemClickedListener {
        /**
         * typeId is the MyBean value from 0 to 4, in list order.
         */
        void onItemListener(String name, int typeId);
    }

    /**
     * Name is the label shown and sent back, typeId the code passed to the listener, and selected
     * the highlight flag set in initData.
     */
    static class MyBean {
        String Name;
        int typeId;
        boolean selected;
    }


    class MyTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return typeList.size();
        }

        @Override
        public MyBean getItem(int position) {
            return typeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through the ViewHolder stored as the view's tag, and a row is inflated
         * only when convertView is null. Text and color are set on every call, so a recycled row
         * never keeps the previous item's highlight.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyBean item = getItem(position);
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_type, null);
                viewHolder.bt_pay_type = convertView.findViewById(R.id.bt_pay_type);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.bt_pay_type.setText(item.Name);

            if (item.selected) {
                viewHolder.bt_pay_type.setTextColor(Color.RED);
            } else {
                // Unselected entries use this fixed opaque ARGB color; the selected one uses red.
                viewHolder.bt_pay_type.setTextColor(0xff037BFF);
            }
            return convertView;
        }

        class ViewHolder {
            TextView bt_pay_type;
        }
    }
}
