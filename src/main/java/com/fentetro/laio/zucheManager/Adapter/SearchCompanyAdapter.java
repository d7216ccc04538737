package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.SearchCompanyResultBean;
import com.fentetro.laio.zucheManager.R;

import java.util.List;

/**
 * Company search results for call-in / call-out (SearchActivity): company name and phone.
 * getItem returns the bean of the row.
 */
public class SearchCompanyAdapter extends BaseAdapter {
    private Context context;
    private List<SearchCompanyResultBean.SearchCompanyBean> list;

    public SearchCompanyAdapter(Context context, List<SearchCompanyResultBean.SearchCompanyBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SearchCompanyResultBean.SearchCompanyBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchCompanyResultBean.SearchCompanyBean item = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_company, parent, false);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name_search_company);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content_search_company);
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
