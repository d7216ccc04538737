/*
 * Shows a paged list of type-3 messages in a RecyclerView. The list is fetched with the
 * "user_msglist" request when the activity starts, on pull-to-refresh, when the error view is
 * tapped, and on load-more. The result returns through onSuccess or onFailed: a success fills the
 * adapter-backed list mData, and a failure steps the page index back. Responses and failures for
 * any other method name go to smsBackInterface, so setsmsBack must be called before such a request
 * completes. Tapping an item's rl_info child hands it to SmsHttpDetail, and setSmsread removes a
 * row by its adapter position.
 */
package com.fentetro.laio.zucheManager.Activity.nativeSms;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.JavaBean.SmsonlinBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.OnReFlashRcyview.NestedRefreshLayout;
import com.fentetro.laio.zucheManager.Widget.SpaceItemDecoration;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.ApiErrorCode;
import com.example.bs_develop1.zuchelibrary.net.ApiException;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SmsToAuditActivity extends BaseActivity implements SmsReadInterface {

    /**
     * Zero-based page sent as PageIndex. It is reset to 0 for a fresh load, raised by
     * onLoadMoreRequested, and lowered again when a list request fails.
     */
    int mCurrentPageIndex;
    /**
     * Page count from the last non-empty response. Load-more stops once mCurrentPageIndex + 1
     * reaches it.
     */
    int mPageNum;
    int mPageSize = 99;
    RecyclerView recyclerView;
    NestedRefreshLayout refreshLayout;
    SmsToWorkAdapter mAdapter;

    Integer Msgid, Removpos;

    /**
     * The adapter is built on this list, so every clear is followed by notifyDataSetChanged to
     * keep the view in step.
     */
    List<SmsonlinBean.ListBean> mData = new ArrayList<>();
    /**
     * Scratch list holding only the type-3 items of the current response. It is cleared at the
     * start of each list success.
     */
    List<SmsonlinBean.ListBean> listinfo = new ArrayList<>();
    smsBackInterface smsBackInterface;


    @Override
    protected void onStart() {
        super.onStart();
        // Each onStart, including a return to this screen, reloads from the first page.
        mCurrentPageIndex = 0;
        loadData();
    }

    private void loadData() {
        try {
            JSONObject j = new JSONObject();
            j.put("PageIndex", mCurrentPageIndex);
            j.put("PageSize", mPageSize);
            // Asks the server for type 3. onSuccess still filters by type 3 before showing
            // anything.
            j.put("Type", 3);
            HttpMethods.getInstance(this)
                    .postNormalRequest("user_msglist", j, this);
        } catch (Exception e) {
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParms(Bundle parms) {


    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.recyclerview_default_refresh;
    }

    @Override
    public void initView() {
        setMyTitle("审核消息");
        recyclerView = (RecyclerView) $(R.id.rv_list);
        refreshLayout = (NestedRefreshLayout) $(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(
                getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        mAdapter = new SmsToWorkAdapter(R.layout.item_activity_smswork, mData);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10, 0));
        recyclerView.setAdapter(mAdapter);
        onRefresh(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_info:
                        // smsHanle gets the tapped item's adapter and position. A new
                        // SmsHttpDetail is then linked to this activity, both as the audit screen
                        // and as the SmsReadInterface whose setSmsread removes rows.
                        SmsHttpDetail.smsHanle(adapter, position, SmsToAuditActivity.this);
                        SmsHttpDetail smsHttpDetail = new SmsHttpDetail();
                        smsHttpDetail.setSmsToAuditActivity(SmsToAuditActivity.this);
                        smsHttpDetail.setsmsRead(SmsToAuditActivity.this);
                        break;

                }

            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });

        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before page 0 is requested, so a refresh replaces rows
                // instead of appending to them.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mCurrentPageIndex = 0;
                loadData();
            }
        });
        // This activity is the load-more listener, so reaching the list end calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        mData.clear();
        mAdapter.notifyDataSetChanged();
        mCurrentPageIndex = 0;
        loadData();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    public void setsmsBack(com.fentetro.laio.zucheManager.Activity.nativeSms.smsBackInterface smsBackInterface) {
        this.smsBackInterface = smsBackInterface;
    }

    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        if (methodName.equals("user_msglist")) {
            if (refreshLayout != null) {
                refreshLayout.refreshFinish();
            }
            listinfo.clear();
            // Page 0 replaces the current rows, and later pages append to them.
            if (mCurrentPageIndex == 0) {
                mData.clear();
                mAdapter.notifyDataSetChanged();
            }
            SmsonlinBean bean = JSON.parseObject(result, SmsonlinBean.class);
            // A page count of zero or less sets mNoData and skips the items entirely.
            if (bean.getPageCount() <= 0) {

                mNoData = true;
                onRefresh(mAdapter);
            } else {

                List<SmsonlinBean.ListBean> listBeen = bean.getList();
                mPageNum = bean.getPageCount();

                // Only type-3 items are kept. For example, a page of five items that are all type
                // 1 leaves listinfo empty and is treated like an empty result.
                for (SmsonlinBean.ListBean info : listBeen) {
                    if (info.getType() == 3) {
                        listinfo.add(info);
                    }
                }

                if (listinfo.size() <= 0) {

                    mNoData = true;
                    onRefresh(mAdapter);
                } else {

                    mAdapter.addData(listinfo);
                    onRefresh(mAdapter);
                }
            }
        } else {

            // Any other request answered through this activity goes to smsBackInterface, which is
            // used without a null check.
            smsBackInterface.smsPostback(methodName, result, this);
        }


    }

    @Override
    public void onFailed(String methodName, Exception e) {
        switch (methodName) {
            case "user_msglist":
                if (refreshLayout != null) refreshLayout.refreshFinish(false);
                // A failed page steps the index back so the next load-more asks for the same page
                // again. Page 0 stays at 0.
                if (mCurrentPageIndex > 0) mCurrentPageIndex--;
                mNetErr = true;
                onRefresh(mAdapter);
                break;


            case "user_msgread":
                // A user_msgread failure with ERROR_RESPONSE_DATA_NULL is passed on as a success
                // with a null result. Other failures of that request end here with no further
                // action.
                if(e instanceof ApiException)
                    if (((ApiException) e).getErrorCode() == ApiErrorCode.ERROR_RESPONSE_DATA_NULL) {
                        smsBackInterface.smsPostback(methodName, null, this);
                    }

                break;


            //司机代驾
            case "chauffeur_orddetail":

            // chauffeur_orddetail falls through to here, and both fall through with
            // selfdrive_orddetail to smsPostFailback.
            case "user_customercheck_getbyid":
                //自驾租车

            case "selfdrive_orddetail":
                smsBackInterface.smsPostFailback(methodName, e, this);
                break;

            default:
                // Any unlisted method name gets the base activity's failure handling.
                super.onFailed(methodName, e);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The zero-delay post runs the page check on a later pass of the main message queue, not
        // inside the adapter's callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // With mPageNum 3, pages 0, 1 and 2 are loaded. At index 2, 2 + 1 >= 3 ends
                // load-more.
                if (mCurrentPageIndex + 1 >= mPageNum) {

                    mAdapter.loadMoreEnd();
                } else {

                    mCurrentPageIndex++;
                    loadData();
                }
            }
        }, 0);
    }

    @Override
    public void setSmsread(Integer posid) {

        // posid is an adapter position. The full notifyDataSetChanged rebinds every row so the
        // positions shown match the shortened list.
        mAdapter.remove(posid);
        mAdapter.notifyDataSetChanged();

    }
}
