/*
 * Lets the user edit the price and rental of each car in a list received as the intent extra
 * "list", then returns that list. The adapter shows one row per AddCarInfoBean. The saveEditPrice
 * and saveEditRental callbacks write the parsed values into the same list objects by position.
 * Tapping the right header button "完成" puts the edited list into a result intent with code 4 and
 * finishes.
 */
package com.fentetro.laio.zucheManager.Activity.Call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentetro.laio.zucheManager.Adapter.Call.CallRegistrationMoneyEditAdapter;
import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class CallRegistrationMoneyEditActivity extends BaseActivity implements CallRegistrationMoneyEditAdapter.SaveEditListener {
    private RecyclerView recyclerView;
    private CallRegistrationMoneyEditAdapter callRegistrationMoneyEditAdapter;
    private List<AddCarInfoBean> list;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParms(Bundle parms) {
        // The caller must pass a Serializable List<AddCarInfoBean> under "list"; the cast is
        // unchecked.
        list = (List<AddCarInfoBean>) getIntent().getSerializableExtra("list");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_registration_money_edit;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) $(R.id.recyclerView_registration);
        initToolBar();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {

        setAdapter();

    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(CallRegistrationMoneyEditActivity.this,
                LinearLayoutManager.VERTICAL, false));
        // The adapter gets the same list reference that handleRightTitle later returns.
        callRegistrationMoneyEditAdapter = new CallRegistrationMoneyEditAdapter(CallRegistrationMoneyEditActivity.this, list);
        recyclerView.setAdapter(callRegistrationMoneyEditAdapter);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    /**
     * 初始化标题栏
     */
    private void initToolBar() {
        // The title is left empty, and the right button shows "完成" (Done), which leads to
        // handleRightTitle.
        setMyTitle("");
        setRightBtnVisible(true);
        setRightText("完成");
        setSepLineVisible(false);
    }

    @Override
    protected void handleRightTitle() {
        super.handleRightTitle();
        Intent intent = new Intent();
        // The list is returned with every edit already written into it by the save callbacks; the
        // caller receives result code 4.
        intent.putExtra("list", (Serializable) list);
        setResult(4, intent);
        finish();
    }

    @Override
    public void saveEditPrice(int position, String price) {
        // price must be a whole-number string. Other input such as "" or "12.5" is ignored and
        // the stored value is kept.
        try {
            list.get(position).setPrice(Integer.parseInt(price));
        } catch (NumberFormatException e) {
            // keep the previous value
        }
    }

    @Override
    public void saveEditRental(int position, String rental) {
        // Rental is stored as preamount and may have a fraction; text that is no number, such
        // as "", is ignored and the stored value is kept.
        try {
            list.get(position).setPreamount(Float.parseFloat(rental));
        } catch (NumberFormatException e) {
            // keep the previous value
        }
    }
}
