/*
 * Shows the business message list, fetched page by page with the "user_msglist" request for
 * message type 2. The activity passes itself to HttpMethods as the callback, so results come back
 * through onSuccess and onFailed. Paging state is shared: mCurrentPageIndex goes up on load-more,
 * goes back to zero on refresh, on error retry and in onStart, and goes down again when a page
 * fails. mPageNum holds the page count the server last reported. Results of any other request are
 * handed to smsBackInterface, so setsmsBack must be called before such requests are sent.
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

public class SmsToWorkActivity extends BaseActivity implements SmsReadInterface{
    RecyclerView recyclerView;
    NestedRefreshLayout refreshLayout;
    SmsToWorkAdapter mAdapter;
     /**
      * The server is asked for up to 99 items per page.
      */
     int mPageSize = 99;
     int mCurrentPageIndex;
     /**
      * This is the page count from the last successful response. It bounds load-more and stays 0
      * until a page with content arrives.
      */
     int mPageNum;
     List<SmsonlinBean.ListBean> mData = new ArrayList<>();
    /**
     * This is a scratch list refilled from each response. It keeps only type-2 items before they
     * are handed to the adapter.
     */
    List<SmsonlinBean.ListBean> listinfo = new ArrayList<>();//工作消息集
    Bundle parms;
   smsBackInterface smsBackInterface;
    Integer Removpos;
    Integer Msgid;
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, reloading the list from the first page.
        mCurrentPageIndex = 0;
        loadData();
    }

    private void loadData() {
        try {
            // The body names the zero-based page, the page size and the message type. Exceptions
            // while building or sending it are swallowed, so no callback fires in that case.
            JSONObject j = new JSONObject();
            j.put("PageIndex", mCurrentPageIndex);
            j.put("PageSize", mPageSize);
            j.put("Type",2);
            HttpMethods.getInstance(this).postNormalRequest("user_msglist", j, this);
        } catch (Exception e) {
        }
    }
    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // The rows are cleared before the reload so the first page's results do not stack on stale
        // rows.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        mCurrentPageIndex = 0;
        loadData();
    }
    @Override
    public void initParms(Bundle parms) {
        this.parms=parms;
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
        setMyTitle("业务消息");
        recyclerView=$(R.id.rv_list);
        refreshLayout =$(R.id.refreshLayout);
        recyclerView.setLayoutManager( new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
         mAdapter = new SmsToWorkAdapter(R.layout.item_activity_smswork, mData);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10, 0));
       recyclerView.setAdapter(mAdapter);
       // Called once here so the adapter's load-more or empty state is set up before any data
       // arrives.
       onRefresh(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int positionInAdapter) {
                switch (view.getId()) {
                    case R.id.rl_info:
                        // The tapped row is handed to SmsHttpDetail together with this activity. A
                        // new SmsHttpDetail then gets this activity as its list owner and its read
                        // callback through setSmsread.
                        SmsHttpDetail.smsHanle(adapter,positionInAdapter,SmsToWorkActivity.this);
                        SmsHttpDetail smsHttpDetail = new SmsHttpDetail();
                        smsHttpDetail.setsmsToWorkActivity(SmsToWorkActivity.this);
                        smsHttpDetail.setsmsRead(SmsToWorkActivity.this);
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int positionInAdapter) {

            }
        });
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mCurrentPageIndex = 0;
                loadData();
            }
        });
        // The adapter calls onLoadMoreRequested on this activity when the list is scrolled to its
        // end.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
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


    public void setsmsBack(smsBackInterface smsBackInterface) {
        this.smsBackInterface=smsBackInterface;
    }

    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        if (methodName.equals("user_msglist")) {
            if (refreshLayout != null) {
                refreshLayout.refreshFinish();
            }
            // The first page replaces the shown list; later pages are appended to it.
            listinfo.clear();//工作消息集
            // For example, page 0 wipes mData, while page 2 keeps the rows of pages 0 and 1 and
            // appends to them.
            if (mCurrentPageIndex == 0) {
                mData.clear();
            }
            mAdapter.notifyDataSetChanged();
            SmsonlinBean bean = JSON.parseObject(result, SmsonlinBean.class);

            // A page count of zero or less is treated as an empty result, and the no-data flag is
            // raised.
            if (bean.getPageCount() <= 0) {
                mNoData = true;
                onRefresh(mAdapter);
            } else {
                List<SmsonlinBean.ListBean> listBeen = bean.getList();
                mPageNum = bean.getPageCount();
                for (SmsonlinBean.ListBean info:listBeen) {
                    // The request already asks for type 2, and items of any other type in the
                    // reply are still dropped here.
                    if(info.getType()==2){
                        listinfo.add(info);
                    }
                }

                // A page whose items were all filtered out is reported as no data, even if other
                // pages exist.
                if (listinfo.size() <= 0) {
                    mNoData = true;
                    onRefresh(mAdapter);
                } else {
                    mAdapter.addData(listinfo);
                    onRefresh(mAdapter);
                }
            }
        }else {
            // Replies to other requests, such as detail lookups, go to the registered handler with
            // this activity as the Context.
            smsBackInterface.smsPostback(methodName,result,this);
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        switch (methodName) {
            case "user_msglist":
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(false);
                }
                // The page index is rolled back so the next load-more asks for the same page
                // again. For example, a failure at page 3 sets it back to 2.
                if (mCurrentPageIndex > 0) {
                    mCurrentPageIndex--;
                }
                mNetErr = true;
                onRefresh(mAdapter);
                break;
            case "user_msgread":
                // A read-mark reply with empty data still counts as done and is passed on as a
                // null result. Any other failure of this request is ignored.
                if(e instanceof ApiException && ((ApiException) e).getErrorCode() == ApiErrorCode.ERROR_RESPONSE_DATA_NULL)
                {
                    smsBackInterface.smsPostback(methodName,null,this);
                }
                break;
            case "selfdrive_orddetail":
            case "chauffeur_orddetail":
            case "user_customercheck_getbyid":
                smsBackInterface.smsPostFailback(methodName,e,this);
                break;
            default:
                super.onFailed(methodName, e);
        }
    }
    @Override
    public void onLoadMoreRequested() {
        // A zero delay puts the check on the next turn of the main thread's message loop instead
        // of running it inside the adapter callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, with mPageNum 3 and index 2, the sum is 3 and 3 >= 3, so load-more
                // ends. With index 1, page 2 is requested.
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
        // posid is an adapter position, and the row at that position is removed from the shown
        // list.
        mAdapter.remove(posid);
        mAdapter.notifyDataSetChanged();
    }
}
