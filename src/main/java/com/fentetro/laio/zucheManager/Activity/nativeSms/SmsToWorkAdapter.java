/*
 * Binds each message to one row of item_activity_smswork, showing its display name, body and send
 * time. It registers the rl_info view for child clicks, which is what lets SmsToWorkActivity's
 * child click listener receive taps on that area.
 */
package com.fentetro.laio.zucheManager.Activity.nativeSms;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.fentetro.laio.zucheManager.JavaBean.SmsonlinBean;
import com.fentetro.laio.zucheManager.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SmsToWorkAdapter extends BaseQuickAdapter<SmsonlinBean.ListBean,BaseViewHolder> {



    public SmsToWorkAdapter(@LayoutRes int layoutResId, @Nullable List<SmsonlinBean.ListBean> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, SmsonlinBean.ListBean item) {
        helper.setText(R.id.tv_type,item.getShowname());
        helper.setText(R.id.tv_count, item.getMsgbody());
        helper.setText(R.id.tv_time, item.getSendtime());
        // Without this line, taps on rl_info would never reach the activity's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.rl_info);
    }

}
