package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.SearchCarResultBean;
import com.fentetro.laio.zucheManager.R;

import java.util.List;

/**
 * Car search results for call-in / call-out (SearchActivity, CallSearchCarActivity): plate, then brand and model.
 * getItem returns the bean of the row.
 */
public class SearchCarAdapter extends BaseAdapter {
    private Context context;
    private List<SearchCarResultBean.SearchCarBean> list;

    public SearchCarAdapter(Context context, List<SearchCarResultBean.SearchCarBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SearchCarResultBean.SearchCarBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchCarResultBean.SearchCarBean item = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_car, parent, false);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name_search_car);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content_search_car);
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
