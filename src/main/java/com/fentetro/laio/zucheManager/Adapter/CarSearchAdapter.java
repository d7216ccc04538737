package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.CarListBean;
import com.fentetro.laio.zucheManager.R;

import java.util.List;

/**
 * Car search results (SearchActivity, own cars): plate, then brand and model.
 * getItem returns the bean of the row.
 */
public class CarSearchAdapter extends BaseAdapter {
    private Context context;
    private List<CarListBean.ListBean> list;

    public CarSearchAdapter(Context context, List<CarListBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CarListBean.ListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarListBean.ListBean item = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_search, parent, false);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name_car_search);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content_car_search);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(item.getLicense());
        viewHolder.tv_content.setText(item.getBrand() + " " + item.getModel());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_content;
    }
}
