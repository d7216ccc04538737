/*
 * Lists the named custom fee lines of an order as "name：amount" text rows. The constructor's flag
 * picks which list backs the adapter: 0 treats the raw list as self-drive order fees and any other
 * value as chauffeur order fees. Binding and counting both read only that list, and the other one
 * stays null.
 */
package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.ChauffeurlistBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDOrderListBean;
import com.fentetro.laio.zucheManager.R;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;

public class UserChargeOrderSODetailAdapter extends RecyclerView.Adapter<UserChargeOrderSODetailAdapter.ViewHolder> {
    private Context context;
    private int flag;
    private List<SDOrderListBean.ListBean.UdefinefeeBean> list_self;
    private List<ChauffeurlistBean.ListBean.UdefinefeeBean> list_other;

    /**
     * The raw List is assigned without a check, so its elements must be the fee type matching
     * flag, or binding fails with a cast error on first use.
     */
    public UserChargeOrderSODetailAdapter(Context context, List list, int flag) {
        this.context = context;
        this.flag = flag;
        if (flag == 0) {
            this.list_self = list;
        } else {
            this.list_other = list;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_charge_order_detail_recyclerview, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (flag == 0) {
            // A zero amount prints a literal 0 instead of going through toAccurate; a line named N
            // with amount 0 shows "N：0".
            if (list_self.get(position).getAmount() == 0) {
                holder.txt_user_charge.setText(list_self.get(position).getName() + "：0");
            } else {
                holder.txt_user_charge.setText(list_self.get(position).getName() + "：" + CommonUtil.toAccurate(list_self.get(position).getAmount()));
            }
        } else {
            if (list_other.get(position).getAmount() == 0) {
                holder.txt_user_charge.setText(list_other.get(position).getName() + "：0");
            } else {
                holder.txt_user_charge.setText(list_other.get(position).getName() + "：" + CommonUtil.toAccurate(list_other.get(position).getAmount()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the same flag branch as binding, so both read the same list.
        if (flag == 0) {
            return list_self.size();
        } else {
            return list_other.size();
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_user_charge;

        public ViewHolder(View view) {
            super(view);
            txt_user_charge = (TextView) view.findViewById(R.id.txt_user_charge);
        }
    }
}
