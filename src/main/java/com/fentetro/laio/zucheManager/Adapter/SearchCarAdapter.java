/*
 * Maps car search results from the call-in and call-out searches onto the shared two-text row:
 * plate first, then brand and model.
 */
package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;

import com.fentetro.laio.zucheManager.JavaBean.SearchCarResultBean;

import java.util.List;

/**
 * Car search results for call-in / call-out (SearchActivity, CallSearchCarActivity): plate, then brand and model.
 */
public class SearchCarAdapter extends TwoLineAdapter<SearchCarResultBean.SearchCarBean> {

    public SearchCarAdapter(Context context, List<SearchCarResultBean.SearchCarBean> list) {
        super(context, list);
    }

    @Override
    protected String name(SearchCarResultBean.SearchCarBean item) {
        return item.getLicense();
    }

    @Override
    protected String content(SearchCarResultBean.SearchCarBean item) {
        // One space joins the two, so brand "A" and model "B" give "A B".
        return item.getBrand() + " " + item.getModel();
    }
}
