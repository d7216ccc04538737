/*
 * Maps company search results onto the shared two-text row, showing the company name on the left
 * and its phone on the right; TwoLineAdapter does the inflating and recycling.
 */
package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;

import com.fentetro.laio.zucheManager.JavaBean.SearchCompanyResultBean;

import java.util.List;

/**
 * Company search results for call-in / call-out (SearchActivity): company name and phone.
 */
public class SearchCompanyAdapter extends TwoLineAdapter<SearchCompanyResultBean.SearchCompanyBean> {

    public SearchCompanyAdapter(Context context, List<SearchCompanyResultBean.SearchCompanyBean> list) {
        super(context, list);
    }

    @Override
    protected String name(SearchCompanyResultBean.SearchCompanyBean item) {
        return item.getName();
    }

    @Override
    protected String content(SearchCompanyResultBean.SearchCompanyBean item) {
        return item.getPhone();
    }
}
