package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Adapter.selfdrive.Name2ContentBean;
import com.fentetro.laio.zucheManager.R;

import java.util.List;

/**
 * Rows of the cost popup (ShowCostPopWin): name on the left, amount on the right.
 * getItem returns the bean of the row.
 */
public class PopUpAdapter extends BaseAdapter {
    private Context context;
    private List<Name2ContentBean> list;

    public PopUpAdapter(Context context, List<Name2ContentBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Name2ContentBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Name2ContentBean item = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_up, parent, false);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name_pop_up);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content_pop_up);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(item.getName());
        viewHolder.tv_content.setText(item.getContent());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_content;
    }
}
