/*
 * Binds a list of driver entries into rows that BaseQuickAdapter builds from the given layout.
 * Each row shows the driver's name and mobile number, plus a marker image only when the entry's
 * isSelecot flag is set. Clicks on the row root and on the phone text are registered as child
 * clicks, for a listener set on the adapter.
 */
package com.fentetro.laio.zucheManager.Adapter.CallRequest;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.fentetro.laio.zucheManager.JavaBean.otherdrive.DriverInfoBean;
import com.fentetro.laio.zucheManager.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CallRequestHandlerAdapter extends BaseQuickAdapter<DriverInfoBean.ListBean, BaseViewHolder> {

    ISelect iSelect;


    public CallRequestHandlerAdapter(@LayoutRes int layoutResId, @Nullable List<DriverInfoBean.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, DriverInfoBean.ListBean item) {
        helper.addOnClickListener(R.id.ll_rootstart);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getMobile());
        final ImageView ivSingsle = helper.getView(R.id.iv_singsle);
        if (item.isSelecot()) {
            ivSingsle.setVisibility(View.VISIBLE);
        } else {
            // Both branches set the visibility, so a recycled row never keeps a stale marker.
            // INVISIBLE rather than GONE keeps the marker's space, so rows stay aligned.
            ivSingsle.setVisibility(View.INVISIBLE);
        }

        helper.addOnClickListener(R.id.tv_phone);
    }

    public void setIselect(ISelect iSelect) {
        this.iSelect = iSelect;
    }

    public interface ISelect {
        boolean isSelected();

        void setSelected(boolean selected);
    }
}
