/*
 * Shows an arrangement screen for moving people, cars or both, chosen by the intent's "flag" value
 * (1, 2 or 3, defaulting to 1). initParms reads the flag, initView sets the matching title, and
 * doBusiness then attaches a CallRequestScheduleAdapter built with the same flag.
 */
package com.fentetro.laio.zucheManager.Activity.CallRequest;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentetro.laio.zucheManager.Adapter.CallRequest.CallRequestScheduleAdapter;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

public class CallRequestScheduleActivity extends BaseActivity {
    private int flag;
    private RecyclerView recyclerView;
    private CallRequestScheduleAdapter callRequestScheduleAdapter;

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initParms(Bundle parms) {
        // With no "flag" extra, the screen behaves as the people-only arrangement.
        flag = getIntent().getIntExtra("flag", 1);
    }

    @Override
    public android.view.View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_call_request_schedule;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) $(R.id.recyclerView_callRequest);
        initToolBar();
    }

    private void initToolBar() {
        setRightBtnVisible(true);
        setRightText("保存");
        setSepLineVisible(false);
        // Values other than 1, 2 or 3 leave the title unset.
        switch (flag) {
            case 1:
                setMyTitle("调人安排");
                break;
            case 2:
                setMyTitle("调车安排");
                break;
            case 3:
                setMyTitle("调人调车安排");
                break;
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void doBusiness(Context mContext) {
        setAdapter();
    }

    private void setAdapter() {
        // The adapter receives the same flag, so its rows match the title chosen above.
        callRequestScheduleAdapter = new CallRequestScheduleAdapter(this, flag);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(callRequestScheduleAdapter);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }
}
