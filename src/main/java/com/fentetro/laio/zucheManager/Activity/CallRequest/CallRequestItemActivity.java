/*
 * Opens one call request passed in as the Parcelable "callRequestItem" and fetches its full
 * details from "tranoutqto_info". It decides from the car and driver counts whether the request
 * moves people, cars or both, and shows the details through CallRequestItemActivityAdapter. The
 * right-title button checks that enough car detail rows are filled in, then, if no handler is set,
 * opens CallRequestHandlerActivity for a result. That result either reloads the details or closes
 * this screen.
 */
package com.fentetro.laio.zucheManager.Activity.CallRequest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Adapter.CallRequest.CallRequestItemActivityAdapter;
import com.fentetro.laio.zucheManager.Application.MyApplication;
import com.fentetro.laio.zucheManager.JavaBean.CallRequest.CallRequestBean;
import com.fentetro.laio.zucheManager.JavaBean.TranoutqtoInfoBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.SpaceItemDecoration;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.example.bs_develop1.zuchelibrary.net.ApiErrorHelper;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import org.json.JSONException;
import org.json.JSONObject;

public class CallRequestItemActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private CallRequestItemActivityAdapter mAdapter;

    //调人1，调车2，调人调车3
    int flag;
    /**
     * Counts handed to the adapter. Each stays 0 when the request has none of that kind.
     */
    int mDataDriverNum;
    int mDataCarNum;
    String Cardetailuuid;
    String Totaluuid;
    TranoutqtoInfoBean mData;
    CallRequestBean.ListBean item;
    /**
     * Request code used when opening the handler screen; both result checks in onActivityResult
     * require it.
     */
    public static int requestCodeActivity = 16;
    /**
     * Result code 0x20 (32) triggers a reload of the details when the handler screen returns.
     */
    public static int resultCodeActivity = 0x20;

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initParms(Bundle parms) {
        // Without a bundle, no request is made, mData stays null and the right button only shows
        // the "assign vehicles" toast.
        if (null != parms) {
            item = parms.getParcelable("callRequestItem");
            // For example, carcount 2 and drivercount 1 give flag 3, while carcount 0 and
            // drivercount 1 give flag 1. When both counts are 0, flag stays 0 and neither count is
            // set.
            if (item.getCarcount() > 0 && item.getDrivercount() > 0) {
                flag = 3;
                mDataDriverNum = item.getDrivercount();
                mDataCarNum = item.getCarcount();
            } else if (item.getCarcount() <= 0 && item.getDrivercount() > 0) {
                flag = 1;
                mDataDriverNum = item.getDrivercount();
            } else if (item.getCarcount() > 0 && item.getDrivercount() <= 0) {
                flag = 2;
                mDataCarNum = item.getCarcount();
            } else if (item.getCarcount() <= 0 && item.getDrivercount() <= 0) {
            }
            int id = item.getId();
            String uuid = item.getTotaluuid();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Id", id);
                jsonObject.put("Totaluuid", uuid);
                HttpMethods.getInstance(MyApplication.getContext())
                        .postNormalRequest("tranoutqto_info", jsonObject, this);
            } catch (JSONException e) {
                e.printStackTrace();
                ApiErrorHelper.handCommonError(MyApplication.getContext(), e);
            }
        }
    }

    @Override
    public android.view.View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_callrquest_root;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) $(R.id.rv_list);
        initToolBar();
    }

    private void initToolBar() {
        setSepLineVisible(false);
        setRightBtnVisible(true);
        setMyTitle("调用安排");
    }

    @Override
    public void setListener() {
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    protected void handleRightTitle() {
        // A null response or null detail list is treated the same as missing vehicles.
        if (mData != null && mData.getDetail() != null) {
            // Needs at least carcount detail rows, and every row of a request with cars must have
            // both a licence plate and a brand before continuing.
            if (mData.getCarcount() > mData.getDetail().size()) {
                Toast.makeText(mContext, "请先指派车辆", Toast.LENGTH_SHORT).show();
                return;
            } else {
                for (int i = 0; i < mData.getDetail().size(); i++) {
                    // A flag of 1 (people only) skips the plate and brand check, so only the row
                    // count applies to it.
                    if (flag != 1 && (TextUtils.isEmpty(mData.getDetail().get(i).getCarlicense())
                            || TextUtils.isEmpty(mData.getDetail().get(i).getBrand()))) {
                        Toast.makeText(mContext, "请先指派车辆", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        } else {
            Toast.makeText(mContext, "请先指派车辆", Toast.LENGTH_SHORT).show();
            return;
        }
        // The handler screen opens only while the handler is blank; once one is set, a valid tap
        // does nothing further.
        if ("".equals(mData.getHandler().trim().toString())) {
            Intent intent = new Intent(this, CallRequestHandlerActivity.class);
            intent.putExtra("Id", mData.getId());
            intent.putExtra("Totaluuid", mData.getTotaluuid());
            startActivityForResult(intent, requestCodeActivity);
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        Loading.hide();
        switch (methodName) {
            case "tranoutqto_info":
                mData = JSON.parseObject(result, TranoutqtoInfoBean.class);
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setHasFixedSize(true);
                // The adapter is built once, from the first response's flag and counts; reloads
                // only pass new data through onRefreshData.
                if (null == mAdapter) {
                    mAdapter = new CallRequestItemActivityAdapter(this,
                            flag, mData, mDataCarNum, mDataDriverNum);
                }
                // When flag is 0, the right text is never changed here.
                if (flag == 1 || flag == 2 || flag == 3) {
                    if ("".equals(mData.getHandler().trim().toString())) {
                        setRightText("指派业务员");
                    } else {
                        setRightText("");
                    }
                }
                // The spacing decoration is added only before the first adapter is attached, so
                // reloads do not stack extra spacing.
                if (recyclerView.getAdapter() == null) {
                    recyclerView.addItemDecoration(new SpaceItemDecoration(10));
                }
                recyclerView.setAdapter(mAdapter);
                mAdapter.onRefreshData(mData);
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        super.onFailed(methodName, e);
        Loading.hide();
        mNetErr = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeActivity
                && resultCode == resultCodeActivity) {
            // Reloads using the original item's keys, with a loading indicator, so the screen
            // shows the updated details.
            int id = item.getId();
            String uuid = item.getTotaluuid();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Id", id);
                jsonObject.put("Totaluuid", uuid);
                Loading.show(this, "正在请求");
                HttpMethods.getInstance(MyApplication.getContext())
                        .postNormalRequest("tranoutqto_info", jsonObject, this);
            } catch (JSONException e) {
                e.printStackTrace();
                ApiErrorHelper.handCommonError(MyApplication.getContext(), e);
            }
        }
        // CallRequestHandlerActivity returns 3 after saving a handler, and this screen then closes
        // as well.
        if (requestCode == requestCodeActivity
                && resultCode == CallRequestHandlerActivity.resultCodeActivity) {
            finish();
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }
}
