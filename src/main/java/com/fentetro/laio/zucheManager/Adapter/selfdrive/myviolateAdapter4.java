/*
 * Binds each violation summary row: the licence plate plus total violations, fines and deducted
 * points, each wrapped in fixed label text. Taps on ll_root_add are sent to the child-click
 * listener, and each holder is made non-recyclable during binding.
 */
package com.fentetro.laio.zucheManager.Adapter.selfdrive;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.fentetro.laio.zucheManager.JavaBean.MyviolateBean;
import com.fentetro.laio.zucheManager.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class myviolateAdapter4 extends BaseQuickAdapter <MyviolateBean.ListBean,BaseViewHolder> {
    /**
     * new ArrayList()可以省掉
     *
     * @param layoutResId
     * @param data
     */
    public myviolateAdapter4(@LayoutRes int layoutResId, @Nullable List<MyviolateBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyviolateBean.ListBean item) {

        helper.addOnClickListener(R.id.ll_root_add);
        // A non-recyclable holder is not handed to another position, so any change a tap makes
        // inside this row stays with its item.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_license, item.getCarlicense());
        helper.setText(R.id.tv_violate,"累计违法:" + item.getCount() + "次");
        helper.setText(R.id.tv_penalty,"累计罚金:" + item.getPricettl() + "元");
        // The points total is joined into the label as it is; for example, 6 shows "累计扣分:6分".
        helper.setText(R.id.tv_points,"累计扣分:" + item.getScorettl() + "分");
    }

}
