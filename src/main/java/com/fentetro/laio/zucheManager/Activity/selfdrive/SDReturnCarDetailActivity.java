/*
 * Shows the costs of a self-drive order's cars in a vertical RecyclerView. initParms reads the car
 * list from the launch Bundle, and initView finds the RecyclerView and makes it visible.
 * setListener then attaches an SDReturnCarCostAdapter built over that list.
 */
package com.fentetro.laio.zucheManager.Activity.selfdrive;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentetro.laio.zucheManager.Adapter.selfdrive.SDReturnCarCostAdapter;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDOrderListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

import java.util.ArrayList;

public class SDReturnCarDetailActivity extends BaseActivity {
    private RecyclerView recyclerView_yanche_detail;
    private ArrayList<SDOrderListBean.ListBean.CardetailBean> mCarList;
    private SDReturnCarCostAdapter sdReturnCarCostAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_sd_return_car_detail;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {
        // Without a Bundle, mCarList stays null and is passed to the adapter as it is.
        if (parms != null) {
            mCarList = parms.getParcelableArrayList("item");
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    public void initView() {
        setSepLineVisible(false);
        setMyTitle("费用详情");
        recyclerView_yanche_detail = (RecyclerView) $(R.id.recyclerView_yanche_detail);
        // The view is made visible in code, so the list shows whatever visibility the layout
        // declares for it.
        recyclerView_yanche_detail.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListener() {
        sdReturnCarCostAdapter=new SDReturnCarCostAdapter(this,mCarList);
        // A vertical, non-reversed LinearLayoutManager stacks the rows from top to bottom; a
        // RecyclerView lays out no items until it has a layout manager.
        recyclerView_yanche_detail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        recyclerView_yanche_detail.setAdapter(sdReturnCarCostAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
    }

}
