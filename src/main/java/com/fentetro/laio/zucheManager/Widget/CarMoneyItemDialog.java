/*
 * A builder-style wrapper around a Dialog that lists car money items in a vertical RecyclerView
 * through CarMoneyDialogAdapter. The constructor stores the given raw list in one of three typed
 * fields, chosen by flag. builder() inflates the layout, shows a no-data text when that list is
 * empty, creates the Dialog and attaches the adapter. Calls must go in this order: constructor,
 * builder(), optionally setCancelable or setPosTextColor, then show(). With a null list no Dialog
 * is created and show() does nothing.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Adapter.CarMoneyDialogAdapter;
import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
import com.fentetro.laio.zucheManager.JavaBean.Call.CallItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutItemDetailBean;
import com.fentetro.laio.zucheManager.R;

import java.util.List;

public class CarMoneyItemDialog {

    private Context context;
    private Dialog dialog;
    private RecyclerView recyclerView;
    private TextView txt_confirm, txt_nodata;
    private List<AddCarInfoBean> list1;
    private List<CallItemDetailBean.CardetailBean> list2;
    private List<CallOutItemDetailBean.CardetailBean> list3;
    private CarMoneyDialogAdapter carMoneyDialogAdapter;
    private int flag;// 1 为 list1，2 为调车详情的车项 list2，其他为调出详情的车项 list3

    /**
     * The raw List is not type-checked here. Flag 1 expects AddCarInfoBean elements, flag 2
     * CallItemDetailBean.CardetailBean, and any other value CallOutItemDetailBean.CardetailBean.
     */
    public CarMoneyItemDialog(Context context, List list, int flag) {
        this.context = context;
        if (flag == 1) {
            this.list1 = list;
        } else if (flag == 2) {
            list2 = list;
        } else {
            list3 = list;
        }
        this.flag = flag;
    }

    public CarMoneyItemDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_money_item_dialog, null);
        recyclerView = view.findViewById(R.id.recyclerView_dialog);
        txt_nodata = view.findViewById(R.id.txt_nodata);
        // Only one list field is ever assigned, so this holds only when the caller passed a
        // non-null list.
        if (list1 != null || list2 != null || list3 != null) {
            // The empty check covers flags 1, 2 and 3. Any other flag skips it and still hands
            // list3 to the adapter below.
            if (flag == 1) {
                if (list1 == null || list1.size() < 1) {
                    recyclerView.setVisibility(View.GONE);
                    txt_nodata.setVisibility(View.VISIBLE);
                }
            } else if (flag == 2) {
                if (list2 == null || list2.size() < 1) {
                    recyclerView.setVisibility(View.GONE);
                    txt_nodata.setVisibility(View.VISIBLE);
                }
            } else if (flag == 3) {
                if (list3 == null || list3.size() < 1) {
                    recyclerView.setVisibility(View.GONE);
                    txt_nodata.setVisibility(View.VISIBLE);
                }
            }


            txt_confirm = view.findViewById(R.id.txt_confirm);

            txt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog field is assigned just below, before any click can happen, so it
                    // is set by the time this runs.
                    dialog.dismiss();
                }
            });
            dialog = new Dialog(context, R.style.MoneyDialogStyle); // 设置dialog样式
            dialog.setContentView(view); // 设置弹出框的内容
            // The same flag goes to the adapter along with the matching list.
            if (flag == 1) {
                carMoneyDialogAdapter = new CarMoneyDialogAdapter(context, list1, flag);
            } else if (flag == 2) {
                carMoneyDialogAdapter = new CarMoneyDialogAdapter(context, list2, flag);
            } else {
                carMoneyDialogAdapter = new CarMoneyDialogAdapter(context, list3, flag);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(carMoneyDialogAdapter);
        }
        return this;
    }

    /**
     * Needs builder() to have created the dialog first.
     */
    public CarMoneyItemDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        if (list1 != null || list2 != null || list3 != null) {
            dialog.show();
        }
    }

    /**
     * txt_confirm is looked up only inside builder()'s non-null branch, so this also must follow
     * builder().
     */
    public CarMoneyItemDialog setPosTextColor(int color) {
        txt_confirm.setTextColor(color);
        return this;
    }
}
