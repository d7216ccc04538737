/*
 * Shows the cars passed in through a CarEditAdapter, or a no-car message when the list is null or
 * empty. Tapping a car's call-out image opens CallOutReceiveCarInfoActivity for that index. The
 * returned bean then replaces the list entry at the remembered index and marks the list as edited.
 * Leaving by the left title button returns the whole list with result code 2 only when something
 * was edited.
 */
package com.fentetro.laio.zucheManager.Activity.CallOut;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Adapter.CarEditAdapter;
import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutReceiveBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 多车辆补充信息界面
 */

public class CallOutCarEditActivity extends BaseActivity implements CarEditAdapter.onImgClickListener {

    private RecyclerView recyclerView;
    /**
     * Taken from the intent and passed to the adapter unchanged.
     */
    private int flag;
    private List<AddCarInfoBean> list;
    private AddCarInfoBean addCarInfoBean;
    private CarEditAdapter carEditAdapter;
    /**
     * Index of the car sent to the child screen; it is set on tap and read when the result
     * returns.
     */
    private int position;
    /**
     * Set once any child screen has returned data, which decides whether the list is sent back.
     */
    private boolean haveEdited = false;
    private CallOutReceiveBean callOutReceiveBean;
    private TextView txt_nocar;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", 0);
        list = (List<AddCarInfoBean>) intent.getSerializableExtra("list");
        callOutReceiveBean = (CallOutReceiveBean) intent.getSerializableExtra("callOutReceiveBean");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_car_edit;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) $(R.id.recyclerView_carEdit);
        txt_nocar = (TextView) $(R.id.txt_nocar);
        initToolBar();
    }

    @Override
    public void setListener() {

    }


    private void initToolBar() {
        setMyTitle("费用详情");
        setSepLineVisible(false);
    }

    @Override
    public void doBusiness(Context mContext) {
        if (list != null && list.size() >= 1) {
            recyclerView.setVisibility(View.VISIBLE);
            txt_nocar.setVisibility(View.GONE);
            // The right title button is shown only when there are cars.
            setRightBtnVisible(true);
            setAdapter();
        } else {
            recyclerView.setVisibility(View.GONE);
            txt_nocar.setVisibility(View.VISIBLE);
            setRightBtnVisible(false);
        }

    }

    /***
     * 设置Adapter
     */
    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the same list instance, so replacing an entry and calling
        // notifyDataSetChanged is enough to redraw it.
        carEditAdapter = new CarEditAdapter(this, list, flag);
        recyclerView.setAdapter(carEditAdapter);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    public void onCallImgClick(int position) {

    }

    @Override
    public void onCallOutImgClick(int position) {
        this.position = position;
        Intent intent = new Intent(this, CallOutReceiveCarInfoActivity.class);
        // The child screen is opened with flag 1 and receives the car, the receive bean and its
        // index.
        intent.putExtra("flag", 1);
        intent.putExtra("addCarInfoBean", list.get(position));
        intent.putExtra("callOutReceiveBean", callOutReceiveBean);
        intent.putExtra("position", position);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-null data is treated as an edit, whatever the request or result code. Removing
        // and re-inserting at the same index keeps the order of the other cars.
        if (data != null) {
            addCarInfoBean = (AddCarInfoBean) data.getSerializableExtra("addCarInfoBean");
            list.remove(position);
            list.add(position, addCarInfoBean);
            carEditAdapter.notifyDataSetChanged();
            haveEdited = true;
        }
    }

    @Override
    protected void handleLeftTitle() {
        if (haveEdited) {// 修改过车辆信息，回传列表
            Intent intent = new Intent();
            intent.putExtra("list", (Serializable) list);
            setResult(2, intent);
            finish();
        } else {
            finish();// 未修改，直接返回上一级
        }
    }
}
