/*
 * Shows the AddCarInfoBean rows passed in under "list" in a vertical RecyclerView and lets the
 * adapter write edited price and rental values back into those same objects through the
 * SaveEditListener callbacks. Edits change the list in place. Pressing the right toolbar button
 * hands that same list back to the caller under "list" with result code 4 and closes the screen.
 */
package com.fentetro.laio.zucheManager.Activity.CallOut;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentetro.laio.zucheManager.Adapter.CallOut.CallOutRegistrationMoneyEditAdapter;
import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class CallOutRegistrationMoneyEditActivity extends BaseActivity implements CallOutRegistrationMoneyEditAdapter.SaveEditListener {

    private RecyclerView recyclerView;
    private CallOutRegistrationMoneyEditAdapter callOutRegistrationMoneyEditAdapter;
    private List<AddCarInfoBean> list;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParms(Bundle parms) {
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

    /**
     * Needs both list and recyclerView to be set first. The adapter gets this activity as its
     * listener, so its edits arrive in saveEditPrice and saveEditRental against the same list.
     */
    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        callOutRegistrationMoneyEditAdapter = new CallOutRegistrationMoneyEditAdapter(this, list);
        recyclerView.setAdapter(callOutRegistrationMoneyEditAdapter);
    }

    private void initToolBar() {
        setMyTitle("");
        setRightBtnVisible(true);
        setRightText("完成");
        setSepLineVisible(false);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    protected void handleRightTitle() {
        super.handleRightTitle();
        Intent intent = new Intent();
        // The cast selects the Serializable overload of putExtra. The key matches the one read in
        // initParms, so the caller reads the edited rows back the same way it sent them.
        intent.putExtra("list", (Serializable) list);
        setResult(4, intent);
        finish();
    }

    /**
     * position is the adapter row and is used directly as an index into list.
     */
    @Override
    public void saveEditPrice(int position, String text) {
        // Text must be a decimal int; other text, such as "", is ignored and the stored value is
        // kept.
        try {
            list.get(position).setPrice(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            // keep the previous value
        }
    }

    @Override
    public void saveEditRental(int position, String text) {
        // Unlike price, the rental amount accepts decimals such as "12.5"; unparsable text leaves
        // preamount unchanged.
        try {
            list.get(position).setPreamount(Float.parseFloat(text));
        } catch (NumberFormatException e) {
            // keep the previous value
        }
    }

}
