/*
 * Lets the user edit each car's price and prepaid rental, then returns the edited list to the
 * caller. initParms reads the list from the "list" extra, and doBusiness binds it to
 * CallOutRegistrationMoneyEditAdapter. The adapter reports each edit by row index through
 * saveEditPrice and saveEditRental, which write straight into the list's beans. The right button
 * puts the same list back under "list" with result code 4 and finishes.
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

public class CallOutDispatchCarMoneyEditActivity extends BaseActivity implements CallOutRegistrationMoneyEditAdapter.SaveEditListener {
    private RecyclerView recyclerView;
    private CallOutRegistrationMoneyEditAdapter callOutRegistrationMoneyEditAdapter;
    private List<AddCarInfoBean> list;
    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        // An unchecked cast: the caller must pass a serializable List of AddCarInfoBean under the
        // key "list".
        list = (List<AddCarInfoBean>) intent.getSerializableExtra("list");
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
        recyclerView = $(R.id.recyclerView_registration);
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
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets this activity as its SaveEditListener along with the list, so every
        // edit lands in the same list that is returned.
        callOutRegistrationMoneyEditAdapter = new CallOutRegistrationMoneyEditAdapter(this,list);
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
        intent.putExtra("list", (Serializable) list);
        // The result code is 4, not RESULT_OK, so the caller has to check for 4 to read the edited
        // list.
        setResult(4,intent);
        finish();
    }

    /**
     * The text is parsed as an int, so only whole numbers are accepted. Other text, such as "12.5"
     * or "", is ignored and the stored value is kept.
     */
    @Override
    public void saveEditPrice(int position, String string) {
        try {
            list.get(position).setPrice(Integer.parseInt(string));
        } catch (NumberFormatException e) {
            // keep the previous value
        }
    }

    @Override
    public void saveEditRental(int position, String string) {
        try {
            list.get(position).setPreamount(Float.parseFloat(string));
        } catch (NumberFormatException e) {
            // keep the previous value
        }
    }
}
