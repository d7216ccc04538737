package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;

import com.fentetro.laio.zucheManager.Adapter.selfdrive.Name2ContentBean;

import java.util.List;

/**
 * Rows of the cost popup (ShowCostPopWin): name on the left, amount on the right.
 */
public class PopUpAdapter extends TwoLineAdapter<Name2ContentBean> {

    public PopUpAdapter(Context context, List<Name2ContentBean> list) {
        super(context, list);
    }

    @Override
    protected String name(Name2ContentBean item) {
        return item.getName();
    }

    @Override
    protected String content(Name2ContentBean item) {
        return item.getContent();
    }
}
