package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.CustomerListBean;
import com.fentetro.laio.zucheManager.R;

import java.util.List;

/**
 * Customer search results (SearchActivity, person / company customers): name and phone.
 * getItem returns the bean of the row.
 */
public class CustomerSearchApdater extends BaseAdapter {
    private Context context;
    private List<CustomerListBean.ListBean> list;

    public CustomerSearchApdater(Context context, List<CustomerListBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CustomerListBean.ListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerListBean.ListBean item = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_search, parent, false);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name_customer_search);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content_customer_search);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(item.getName());
        viewHolder.tv_content.setText(item.getPhone());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_content;
    }
}
