/*
 * Lists the per-car costs of a self-drive order in a ListView. initParms reads the car list and a
 * unit value from the launch Bundle, initView finds the list, and setListener passes both values
 * to a CarCostListAdapter bound to it. Row taps are received but do nothing.
 */
package com.fentetro.laio.zucheManager.Activity.selfdrive;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fentetro.laio.zucheManager.Adapter.selfdrive.CarCostListAdapter;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDOrderListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

import java.util.ArrayList;

public class SDReturnCarCostActivity extends BaseActivity {
    private ListView list;
    private CarCostListAdapter mAdapter;
    private ArrayList<SDOrderListBean.ListBean.CardetailBean> mCarList;
    /**
     * The value -1 marks that no unit was passed; it stays -1 when the Bundle is null or has no
     * "unit" key.
     */
    private int unit = -1;

    @Override
    public int bindLayout() {
        return R.layout.activity_sd_return_car_cost;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            mCarList = parms.getParcelableArrayList("item");
            unit = parms.getInt("unit", -1);
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    public void initView() {
        setSepLineVisible(false);
        list = (ListView) $(R.id.list);
        setMyTitle("费用列表");
    }


    @Override
    public void setListener() {
        // The adapter is built here, after initParms, so it gets whatever list was parsed;
        // mCarList is still null if no Bundle arrived.
        mAdapter = new CarCostListAdapter(this, mCarList, unit);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
    }

}
