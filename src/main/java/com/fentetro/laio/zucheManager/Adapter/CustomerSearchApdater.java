/*
 * Maps customer list entries onto the shared two-text row: name on the left, phone on the right,
 * with recycling and getItem inherited from TwoLineAdapter.
 */
package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;

import com.fentetro.laio.zucheManager.JavaBean.CustomerListBean;

import java.util.List;

/**
 * Customer search results (SearchActivity, person / company customers): name and phone.
 */
public class CustomerSearchApdater extends TwoLineAdapter<CustomerListBean.ListBean> {

    public CustomerSearchApdater(Context context, List<CustomerListBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected String name(CustomerListBean.ListBean item) {
        return item.getName();
    }

    @Override
    protected String content(CustomerListBean.ListBean item) {
        return item.getPhone();
    }
}
