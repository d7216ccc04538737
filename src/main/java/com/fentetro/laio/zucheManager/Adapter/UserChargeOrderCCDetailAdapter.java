/*
 * Lists user-defined fee lines, each a name and an amount, for an incoming-call detail (flag 0) or
 * an outgoing-call one (any other flag). The constructor stores the raw list in the field for that
 * flag, and counting and binding read the same field. The row layout also depends on flag: 0 and 1
 * use the detail layout, and other values use the dispatch layout. Each holder keeps the label's
 * layout params from inflation, so long names can be given other params and short ones restored.
 */
package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.Call.CallItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutItemDetailBean;
import com.fentetro.laio.zucheManager.R;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;

public class UserChargeOrderCCDetailAdapter extends RecyclerView.Adapter<UserChargeOrderCCDetailAdapter.ViewHolder> {

    private Context context;
    /**
     * 0 selects list_call; every other value selects list_callOut.
     */
    private int flag;

    private List<CallItemDetailBean.UdefinefeeBean> list_call;
    private List<CallOutItemDetailBean.UdefinefeeBean> list_callOut;

    public UserChargeOrderCCDetailAdapter(Context context, List list, int flag) {
        this.context = context;
        this.flag = flag;
        // The raw List is assigned unchecked, so its elements must be the UdefinefeeBean type that
        // matches this flag.
        if (flag == 0) {
            list_call = list;
        } else {
            list_callOut = list;
        }
    }

    @Override
    public UserChargeOrderCCDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (flag == 0 || flag == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_user_charge_order_cc_detail_recyclerview, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_user_charge_order_co_dispatch_recyclerview, null);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserChargeOrderCCDetailAdapter.ViewHolder holder, int position) {
        if (flag == 0) {
            // Names over five characters get wrap-content width with weight 0, and shorter ones
            // get back the layout's own params. A recycled holder needs that restore after it has
            // shown a long name.
            if (list_call.get(position).getName().length() > 5) {
                holder.txt_user_charge.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
            } else {
                holder.txt_user_charge.setLayoutParams(holder.txt_user_charge_params);
            }
            holder.txt_user_charge.setText(list_call.get(position).getName() + "：");
            // A zero amount is shown as plain "0" rather than going through CommonUtil.toAccurate.
            if (list_call.get(position).getAmount() == 0) {
                holder.txt_amount.setText("0");
            } else {
                holder.txt_amount.setText("" + CommonUtil.toAccurate(list_call.get(position).getAmount()));
            }
        }else {
            if (list_callOut.get(position).getName().length() > 5) {
                holder.txt_user_charge.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
            } else {
                holder.txt_user_charge.setLayoutParams(holder.txt_user_charge_params);
            }
            holder.txt_user_charge.setText(list_callOut.get(position).getName() + "：");
            if (list_callOut.get(position).getAmount() == 0) {
                holder.txt_amount.setText("0");
            } else {
                holder.txt_amount.setText("" + CommonUtil.toAccurate(list_callOut.get(position).getAmount()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Uses the same flag test as the constructor, so any flag other than 0 counts
        // list_callOut.
        return flag == 0 ? list_call.size() : list_callOut.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_user_charge;
        private TextView txt_amount;
        private ViewGroup.LayoutParams txt_user_charge_params;

        public ViewHolder(View view) {
            super(view);
            txt_user_charge = (TextView) view.findViewById(R.id.txt_user_charge);
            // Read right after findViewById and before any bind changes them, so these are the
            // layout's own params.
            txt_user_charge_params = txt_user_charge.getLayoutParams();
            txt_amount = (TextView) view.findViewById(R.id.txt_amount);
        }
    }
}
