/*
 * Shows each car of an order being returned: its plate, whether the return inspection is done, and
 * its charges. The charges are rent, overtime, extra mileage, violation deposit, fuel, other fees
 * and the total. The ViewHolder looks up all its text views once, and onBindViewHolder fills them
 * from the CardetailBean at the bound position. Every field is set on each bind, so a recycled
 * holder never shows an earlier car's values.
 */
package com.fentetro.laio.zucheManager.Adapter.selfdrive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDOrderListBean;
import com.fentetro.laio.zucheManager.R;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;

public class SDReturnCarCostAdapter extends RecyclerView.Adapter<SDReturnCarCostAdapter.ViewHolder> {

    private Context context;
    private List<SDOrderListBean.ListBean.CardetailBean> list;

    public SDReturnCarCostAdapter(Context context, List<SDOrderListBean.ListBean.CardetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, the view gets no layout params of its own, so params with
        // full width and wrap-content height are set right after.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sd_return_yanche_detail,null,false);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The divider is hidden only under the last row. It is made visible again in every other
        // case because a recycled holder may come from the last position.
        if(position==list.size()-1){
            holder.line_item.setVisibility(View.GONE);
        }else{
            holder.line_item.setVisibility(View.VISIBLE);
        }
        holder.txt_car_license.setText("车牌号："+list.get(position).getCarlicense());
        // Only a caroutchecked value of exactly 1 counts as checked and is drawn in text_color.
        // Any other value is shown as not checked in app_color.
        if(list.get(position).getCaroutchecked() == 1){
            holder.txt_car_statu.setTextColor(context.getResources().getColor(R.color.text_color));
            holder.txt_car_statu.setText("已验车");
        }else{
            holder.txt_car_statu.setTextColor(context.getResources().getColor(R.color.app_color));
            holder.txt_car_statu.setText("未验车");
        }

        ///租金
        if(list.get(position).getCarfinalamount() == 0){
            holder.txt_car_zujin.setText("租金：0");
        }else{
            holder.txt_car_zujin.setText("租金："+CommonUtil.toAccurate(list.get(position).getCarfinalamount()));
        }
        ///超时费用
        if(list.get(position).getCartimeoutfee() == 0){
            holder.txt_car_overTime.setText("超时费用：0");
        }else{
            holder.txt_car_overTime.setText("超时费用："+CommonUtil.toAccurate(list.get(position).getCartimeoutfee()));
        }
        ///超里程费用
        if(list.get(position).getMileoutfee() == 0){
            holder.txt_car_overKilo.setText("超里程费用：0");
        }else{
            holder.txt_car_overKilo.setText("超里程费用："+CommonUtil.toAccurate(list.get(position).getMileoutfee()));
        }
        ///违章押金
        if(list.get(position).getViolateprefee() == 0){
            holder.txt_car_illegal.setText("违章押金：0");
        }else{
            holder.txt_car_illegal.setText("违章押金："+CommonUtil.toAccurate(list.get(position).getViolateprefee()));
        }
        ///燃油费
        if(list.get(position).getOilfee() == 0){
            holder.txt_car_oil.setText("燃油费：0");
        }else{
            holder.txt_car_oil.setText("燃油费："+CommonUtil.toAccurate(list.get(position).getOilfee()));
        }
        ///其他费用
        if(list.get(position).getOtherfee() == 0){
            holder.txt_car_other.setText("其他费用：0");
        }else{
            holder.txt_car_other.setText("其他费用："+CommonUtil.toAccurate(list.get(position).getOtherfee()));
        }
        ///合计
        if(list.get(position).getCarfeetotal() == 0){
            holder.txt_car_total.setText("费用合计：0");
        }else{
            holder.txt_car_total.setText("费用合计："+CommonUtil.toAccurate(list.get(position).getCarfeetotal()));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_car_license, txt_car_statu, txt_car_zujin, txt_car_overTime, txt_car_overKilo,
                txt_car_illegal, txt_car_oil, txt_car_other, txt_car_total;
        private View line_item;
        /**
         * Each view is looked up once when the holder is created, so binding does no view
         * searches.
         */
        public ViewHolder(View view) {
            super(view);
            txt_car_license = (TextView) view.findViewById(R.id.txt_car_license);
            txt_car_statu = (TextView) view.findViewById(R.id.txt_car_statu);
            txt_car_zujin = (TextView) view.findViewById(R.id.txt_car_zujin);
            txt_car_overTime = (TextView) view.findViewById(R.id.txt_car_overTime);
            txt_car_overKilo = (TextView) view.findViewById(R.id.txt_car_overKilo);
            txt_car_illegal = (TextView) view.findViewById(R.id.txt_car_illegal);
            txt_car_oil = (TextView) view.findViewById(R.id.txt_car_oil);
            txt_car_other = (TextView) view.findViewById(R.id.txt_car_other);
            txt_car_total = (TextView) view.findViewById(R.id.txt_car_total);
            line_item = view.findViewById(R.id.line_item);
        }
    }
}
