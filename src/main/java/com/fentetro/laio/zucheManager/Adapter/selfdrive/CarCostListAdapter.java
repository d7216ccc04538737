/*
 * Shows the cost lines of each car in an order: plate, deposit, unit price with its period,
 * prepaid rent, payment type and the amount actually paid. Payment type names come from a list
 * cached in the shared static ConfigAll.payTypeBean. When that cache is empty, the constructor
 * requests the list through HttpMethods with this adapter as the listener. onSuccess then stores
 * the parsed list and redraws the rows. Until that reply arrives, each row shows an empty payment
 * type.
 */
package com.fentetro.laio.zucheManager.Adapter.selfdrive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.JavaBean.PayTypeBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDOrderListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.MyLog;
import com.fentetro.laio.zucheManager.utils.ConfigAll;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.util.ArrayList;
import java.util.List;

public class CarCostListAdapter extends BaseAdapter implements HttpMethods.IResponseListener {
    MyLog myLog = new MyLog(getClass());
    private Context context;
    ArrayList<SDOrderListBean.ListBean.CardetailBean> mCarList;
    private int unit;
    private String unitStr;

    public CarCostListAdapter(Context context, ArrayList<SDOrderListBean.ListBean.CardetailBean> list, int unit) {
        this.context = context;
        this.mCarList = list;
        this.unit = unit;
        // The unit code maps 0 to per day, 1 to per month and 2 to per year. Any other code leaves
        // unitStr null, and the unit view then shows nothing.
        switch (unit) {
            case 0:
                unitStr = "元/天";
                break;
            case 1:
                unitStr = "元/月";
                break;
            case 2:
                unitStr = "元/年";
                break;
        }
        // The loading dialog and the request are skipped whenever an earlier reply has already
        // filled the shared cache.
        if (ConfigAll.payTypeBean == null) {
            Loading.show(context, "正在加载收付款方式...");
            HttpMethods.getInstance(context).postNormalRequest("pay_type_list", null, this);
        }
    }

    @Override
    public int getCount() {
        return mCarList.size();
    }

    @Override
    public SDOrderListBean.ListBean.CardetailBean getItem(int position) {
        return mCarList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SDOrderListBean.ListBean.CardetailBean cardetailBean = getItem(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_cost, null);
            viewHolder.tvCarId = (TextView) convertView.findViewById(R.id.tv_chepai);
            viewHolder.tvYaJin = (TextView) convertView.findViewById(R.id.tv_yajin);
            viewHolder.tvDanJia = (TextView) convertView.findViewById(R.id.tv_danjia);
            viewHolder.tvUnit = (TextView) convertView.findViewById(R.id.tv_unit);
            viewHolder.tvZuJin = (TextView) convertView.findViewById(R.id.tv_zujin);
            viewHolder.tvPayType = (TextView) convertView.findViewById(R.id.tv_pay_type);
            viewHolder.tvShiShou = (TextView) convertView.findViewById(R.id.tv_shishou);
            viewHolder.tv_dingjin = (TextView) convertView.findViewById(R.id.tv_dingjin);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvCarId.setText(cardetailBean.getCarlicense());
        // Prefixing "" turns the number into a String, so setText shows the value rather than
        // taking it as a string resource id.
        viewHolder.tvYaJin.setText("" + cardetailBean.getDeposit());
        viewHolder.tvDanJia.setText("" + cardetailBean.getPrice());
        viewHolder.tvUnit.setText(unitStr);
        viewHolder.tvZuJin.setText("" + cardetailBean.getCarpreamount());
        if (ConfigAll.payTypeBean != null) {
            List<PayTypeBean.ListBean> list = ConfigAll.payTypeBean.getList();
            // A linear search finds the payment type whose id equals the car's carrealamounttype,
            // and the first match wins. For example, with ids 1, 2 and 3 and a type of 2, the
            // second name is shown and the loop stops.
            for (int i = 0; i < list.size(); i++) {
                PayTypeBean.ListBean listBean = list.get(i);
                if (listBean.getId() == cardetailBean.getCarrealamounttype()) {
                    viewHolder.tvPayType.setText(listBean.getName());
                    break;
                }
            }
            myLog.i("getView: 不明收付款方式");
        } else {
            viewHolder.tvPayType.setText("");
        }
        viewHolder.tvShiShou.setText(cardetailBean.getCarrealamount() + "");
        return convertView;
    }

    class ViewHolder {
        TextView tvCarId;
        TextView tvYaJin;
        TextView tvDanJia;
        TextView tvUnit;
        TextView tvZuJin;
        TextView tvPayType;
        TextView tvShiShou;
        TextView tv_dingjin;
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // Only "pay_type_list" is handled; replies for any other method name are ignored.
        switch (methodName) {
            case "pay_type_list":
                myLog.e("pay_type_listonSuccess: " + result);
                PayTypeBean payTypeBean = JSON.parseObject(result, PayTypeBean.class);
                // The list is stored in the shared static so that later adapters reuse it instead
                // of requesting it again. notifyDataSetChanged then rebinds the visible rows so
                // they pick up the names.
                ConfigAll.payTypeBean = payTypeBean;
                notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {

    }
}
