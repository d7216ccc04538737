/*
 * Maps car list entries onto the shared two-text row, giving the plate as the name and brand and
 * model as the second text.
 */
package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;

import com.fentetro.laio.zucheManager.JavaBean.CarListBean;

import java.util.List;

/**
 * Car search results (SearchActivity, own cars): plate, then brand and model.
 */
public class CarSearchAdapter extends TwoLineAdapter<CarListBean.ListBean> {

    public CarSearchAdapter(Context context, List<CarListBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected String name(CarListBean.ListBean item) {
        return item.getLicense();
    }

    @Override
    protected String content(CarListBean.ListBean item) {
        // Joined by one space, so brand "A" and model "B" show as "A B".
        return item.getBrand() + " " + item.getModel();
    }
}
