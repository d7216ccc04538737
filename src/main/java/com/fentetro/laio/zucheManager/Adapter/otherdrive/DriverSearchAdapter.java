package com.fentetro.laio.zucheManager.Adapter.otherdrive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.otherdrive.DriverInfoBean;
import com.fentetro.laio.zucheManager.R;

import java.util.List;

/**
 * Driver search results (SearchActivity): name and mobile.
 * getItem returns the bean of the row.
 */
public class DriverSearchAdapter extends BaseAdapter {
    private Context context;
    private List<DriverInfoBean.ListBean> list;

    public DriverSearchAdapter(Context context, List<DriverInfoBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DriverInfoBean.ListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DriverInfoBean.ListBean item = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_driver_search, parent, false);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name_driver_search);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content_driver_search);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(item.getName());
        viewHolder.tv_content.setText(item.getMobile());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_content;
    }
}
