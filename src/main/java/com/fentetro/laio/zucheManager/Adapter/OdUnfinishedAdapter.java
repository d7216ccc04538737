package com.fentetro.laio.zucheManager.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.fentetro.laio.zucheManager.JavaBean.OdUnfinishedBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 自驱订单待处理
 */

public class OdUnfinishedAdapter extends BaseQuickAdapter<OdUnfinishedBean, BaseViewHolder> {


    /**
     * Adapter for pending self-drive orders. The layout id and the list go straight to
     * BaseQuickAdapter.
     */
    public OdUnfinishedAdapter(@LayoutRes int layoutResId, @Nullable List<OdUnfinishedBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OdUnfinishedBean item) {

    }


}
