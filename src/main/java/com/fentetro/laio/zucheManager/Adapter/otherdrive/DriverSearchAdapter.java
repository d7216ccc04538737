/*
 * Maps driver search results onto the shared two-text row, showing the driver's name on the left
 * and mobile number on the right; layout and recycling come from TwoLineAdapter.
 */
package com.fentetro.laio.zucheManager.Adapter.otherdrive;

import android.content.Context;

import com.fentetro.laio.zucheManager.Adapter.TwoLineAdapter;
import com.fentetro.laio.zucheManager.JavaBean.otherdrive.DriverInfoBean;

import java.util.List;

/**
 * Driver search results (SearchActivity): name and mobile.
 */
public class DriverSearchAdapter extends TwoLineAdapter<DriverInfoBean.ListBean> {

    public DriverSearchAdapter(Context context, List<DriverInfoBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected String name(DriverInfoBean.ListBean item) {
        return item.getName();
    }

    @Override
    protected String content(DriverInfoBean.ListBean item) {
        return item.getMobile();
    }
}
