/*
 * Shows a paged list of drivers loaded from "driver_search_callrequest" and lets the user mark
 * exactly one row as the handler. Pressing the right-title save button posts that row's id and
 * name, together with the order Id and Totaluuid read from the intent, to
 * "tranoutqto_handler_new". The first load, each pull-to-refresh and each load-more go through
 * PostData, and onSuccess appends the returned rows, preselecting the first row of an empty list.
 * A successful save returns result code resultCodeActivity to the caller and finishes. Back and
 * the left title ask for confirmation before leaving.
 */
package com.fentetro.laio.zucheManager.Activity.CallRequest;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Adapter.CallRequest.CallRequestHandlerAdapter;
import com.fentetro.laio.zucheManager.JavaBean.otherdrive.DriverInfoBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.OnReFlashRcyview.NestedRefreshLayout;
import com.fentetro.laio.zucheManager.Widget.SpaceItemDecoration;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.fentetro.laio.zucheManager.utils.UiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.ApiErrorHelper;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.DialogUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CallRequestHandlerActivity extends BaseActivity {

    /**
     * List handed to the adapter at construction; the click handlers index into it by adapter
     * position, and refresh clears it before page 0 is reloaded.
     */
    List<DriverInfoBean.ListBean> mData = new ArrayList<>();
    CallRequestHandlerAdapter mAdapter;
    RecyclerView recyclerView;

    NestedRefreshLayout refreshLayout;
    int mCurrentPageSize = 30;
    int mCurrentIndex;
    /**
     * Index of the currently marked row, or -1 before any row is marked. It is used to unmark the
     * previous row, so that at most one row is selected at a time.
     */
    private int mSelectedPos = -1;
    String Totaluuid;
    /**
     * Name and id of the chosen row, sent by PostHandler. Handler starts as an empty string and
     * Handlerid as null until a row is tapped or the first row is preselected.
     */
    String Handler = "";

    Integer Handlerid;

    /**
     * Page count from the latest response; onLoadMoreRequested stops requesting once mCurrentIndex
     * reaches its last index.
     */
    int mPageNum;
    int Id;
    List<DriverInfoBean.ListBean> list;
    /**
     * Returned to the caller after a successful save. CallRequestItemActivity compares against it
     * and closes itself as well.
     */
    public static int resultCodeActivity = 3;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParms(Bundle parms) {
        // A missing "Id" extra becomes 0, which PostHandler rejects as an invalid order.
        Id = getIntent().getIntExtra("Id", 0);
        Totaluuid = getIntent().getStringExtra("Totaluuid");
    }

    @Override
    public android.view.View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_callrequest;
    }

    @Override
    public void initView() {
        setMyTitle("指派业务员");
        setRightBtnVisible(true);
        setRightText("保存");
        recyclerView = (RecyclerView) $(R.id.rv_list);
        refreshLayout = (NestedRefreshLayout) $(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        mAdapter = new CallRequestHandlerAdapter(R.layout.item_callrequest_hanlder, mData);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                int id = view.getId();
                switch (id) {
                    case R.id.tv_phone:
                        new AlertDialog.Builder(CallRequestHandlerActivity.this)
                                .setTitle("提示")
                                .setMessage("是否拨打电话：" + mData.get(position).getMobile())
                                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Tel.getInstence().dial(CallRequestHandlerActivity.this, mData.get(position).getMobile());
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .create()
                                .show();
                        break;
                    case R.id.ll_rootstart:
                        // Only an unselected row reacts, so tapping the selected row again keeps
                        // it selected; there is no way to clear the choice by tapping.
                        if (!mData.get(position).isSelecot()) {
                            //如果之前有选择过，则取消之前的选择状态
                            if (mSelectedPos >= 0) {
                                mData.get(mSelectedPos).setSelecot(false);
                                mAdapter.notifyItemChanged(mSelectedPos);
                            }
                            //选择新条目
                            mData.get(position).setSelecot(true);
                            mAdapter.notifyItemChanged(position);
                            mSelectedPos = position;
                            // The id and name are read from the adapter's item at the same
                            // position that was just marked, so they always match the visible
                            // selection.
                            DriverInfoBean.ListBean dataAdapter = (DriverInfoBean.ListBean) adapter.getItem(position);
                            Handlerid = dataAdapter.getId();
                            Handler = dataAdapter.getName();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The rows are emptied and the page is reset to 0 before fetching. This empty list
                // is what lets onSuccess preselect the first row of the fresh data.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mCurrentIndex = 0;
                PostData();
            }
        });
        recyclerView.setAdapter(mAdapter);
        onRefresh(mAdapter);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void setListener() {


    }

    public void PostHandler() {
        // Both order keys must be present before anything is posted; otherwise only a toast is
        // shown.
        if (Id == 0 || Totaluuid.isEmpty()) {
            CommonUtil.ToastUtil("订单有误！", this);
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Id", Id);
                jsonObject.put("Totaluuid", Totaluuid);
                // If no row was ever chosen, Handlerid is null and org.json's put drops the key,
                // while Handler is still sent as an empty string.
                jsonObject.put("Handlerid", Handlerid);
                jsonObject.put("Handler", Handler);
                Loading.show(this, "正在请求");
                HttpMethods.getInstance(this)
                        .postNormalRequest("tranoutqto_handler_new", jsonObject, this);
            } catch (JSONException e) {
                e.printStackTrace();
                ApiErrorHelper.handCommonError(this, e);
            }

        }
    }

    @Override
    protected void handleRightTitle() {
        // When UiUtils.NoFastClickUtils() returns true, the tap is ignored, so a rapid second
        // press does not post the assignment twice.
        if (UiUtils.NoFastClickUtils()) {
            return;
        }
        PostHandler();
    }

    public void PostData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // PageIndex is the zero-based mCurrentIndex and PageSize stays at 30. For example, the
            // second page is requested with PageIndex 1 after one load-more.
            jsonObject.put("PageIndex", mCurrentIndex);
            jsonObject.put("PageSize", mCurrentPageSize);
            jsonObject.put("Whereparamstr", "");
            Loading.show(this, "正在请求");
            HttpMethods.getInstance(this).postNormalRequest("driver_search_callrequest", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
            ApiErrorHelper.handCommonError(this, e);
        }

    }

    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        Loading.hide();
        switch (methodName) {
            case "driver_search_callrequest":
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish();
                }
                DriverInfoBean bean = JSON.parseObject(result, DriverInfoBean.class);
                // A page count of 0 or a page index of -1 means there are no rows. mNoData is set
                // and the list is left unchanged.
                if (bean.getPageCount() == 0 || bean.getPageIndex() == -1) {
                    mNoData = true;
                    onRefresh(mAdapter);
                    return;
                }
                list = bean.getList();
                // This only runs when mData is still empty, that is, on the first page after
                // opening or refreshing, so later pages never move the selection.
                if (null != mAdapter && list.size() != 0 && mData.isEmpty()) {
                    // The first row of the first page is preselected and becomes the default
                    // handler. Saving without tapping therefore sends that row.
                    list.get(0).setSelecot(true);
                    mSelectedPos = 0;
                    mAdapter.notifyItemChanged(0);
                    Handlerid = list.get(0).getId();
                    Handler = list.get(0).getName();
                }
                // Stored before appending, so the next load-more compares against the page count
                // of this response.
                mPageNum = bean.getPageCount();
                mAdapter.addData(list);
                onRefresh(mAdapter);
                break;
            case "tranoutqto_handler_new":
                CommonUtil.ToastUtil("保存成功！", this);
                // The empty Intent only carries the result code; the caller reloads or closes
                // based on that code alone.
                this.setResult(resultCodeActivity, new Intent());
                this.finish();
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        // Any failure marks a network error. Only the driver-list request finishes the refresh
        // animation here, and every other method goes to the base handler.
        mNetErr = true;
        switch (methodName) {
            case "driver_search_callrequest":
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish();
                }
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(false);
                    mNetErr = true;
                    onRefresh(mAdapter);
                }
                break;
            default:
                super.onFailed(methodName, e);
                break;

        }

    }

    @Override
    protected void handleLeftTitle() {
        keyback(KeyEvent.KEYCODE_BACK);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyback(keyCode);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a two-button dialog: the first button only dismisses it, and the second finishes
     * without setting a result, so the caller sees no save.
     */
    private void keyback(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtil
                    .createModalTwoBtnDialog(this, "温馨提示", "是否放弃保存！",
                            "继续编辑", "放弃!",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    finish();
                                }
                            });
        }

    }

    @Override
    public void doBusiness(Context mContext) {
        PostData();
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }


    @Override
    public void onLoadMoreRequested() {
        // A zero-delay post defers the page check to a later pass of the message loop instead of
        // running it inside the adapter's load-more callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With mPageNum 3, pages 0, 1 and 2 are fetched. When mCurrentIndex is 2, 2 + 1 >=
                // 3 holds and loading ends without another request.
                if (mCurrentIndex + 1 >= mPageNum) {
                    mAdapter.loadMoreEnd();
                } else {
                    mCurrentIndex++;
                    PostData();
                }
            }
        }, 0);
    }
}
