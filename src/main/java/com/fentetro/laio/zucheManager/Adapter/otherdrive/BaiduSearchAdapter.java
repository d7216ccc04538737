package com.fentetro.laio.zucheManager.Adapter.otherdrive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.fentetro.laio.zucheManager.R;

import java.util.List;

/**
 * Place suggestions of the map search (SearchActivity): the suggested place name.
 * getItem returns the bean of the row.
 */
public class BaiduSearchAdapter extends BaseAdapter {
    private Context context;
    private List<SuggestionResult.SuggestionInfo> list;

    public BaiduSearchAdapter(Context context, List<SuggestionResult.SuggestionInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SuggestionResult.SuggestionInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestionResult.SuggestionInfo item = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_baidu_search, parent, false);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name_baidu_search);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(item.key);
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
