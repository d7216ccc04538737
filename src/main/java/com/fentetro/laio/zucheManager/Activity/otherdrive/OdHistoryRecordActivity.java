/*
 * Shows a paged list of history records fetched with the "See_history" request, 15 rows per page.
 * doBusiness loads page 0. Pull-to-refresh and the error view both clear the list, reset
 * mCurrentIndex to 0 and reload. Load-more advances mCurrentIndex until it reaches the page count
 * kept in mPageNum. Each successful response is appended to the adapter, while a failure sets
 * mNetErr and steps the index back. Tapping a row hands that row's ListBean as a parcelable under
 * ITEM_KEY to OdHistoryRecordDtlActivity, which reads it back with the same key.
 */
package com.fentetro.laio.zucheManager.Activity.otherdrive;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Adapter.otherdrive.OdHistoryRecordAdapter;
import com.fentetro.laio.zucheManager.JavaBean.ChauffeurlistBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.OnReFlashRcyview.NestedRefreshLayout;
import com.fentetro.laio.zucheManager.Widget.SpaceItemDecoration;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OdHistoryRecordActivity extends BaseActivity {

    /**
     * Bundle key shared with OdHistoryRecordDtlActivity, which reads the clicked item back with it
     * in initParms.
     */
    public static final String ITEM_KEY = "item_key";

    private RecyclerView rv_list;
    private OdHistoryRecordAdapter mAdapter;
    private List<ChauffeurlistBean.ListBean> mDataList = new ArrayList<>();
    private NestedRefreshLayout refreshLayout;
    /**
     * Zero-based page index sent as PageIndex; mPageNum holds the PageCount from the last
     * non-empty response.
     */
    int mCurrentIndex;
    int mPageNum;
    int mCurrentPageSize = 15;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public View bindView() {
        return null;
    }

    /**
     * Posts a body with empty Status and Wheretripend arrays, the current page index and size, and
     * Operaterid -1, passing this activity so results arrive in onSuccess or onFailed. A
     * JSONException from put is only printed, and then no request is sent.
     */
    private void LoadData() {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONArray jsonArray1 = new JSONArray();
            jsonObject.put("Status", jsonArray);
            jsonObject.put("Wheretripend", jsonArray1);
            jsonObject.put("PageIndex", mCurrentIndex);
            jsonObject.put("PageSize", mCurrentPageSize);
            jsonObject.put("Operaterid", -1);
            HttpMethods.getInstance(this).postNormalRequest("See_history", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_history_record;
    }

    @Override
    public void initView() {
        setMyTitle("历史记录");
        rv_list = $(R.id.rv_list);
        refreshLayout = $(R.id.refreshLayout);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OdHistoryRecordAdapter(R.layout.item_history_record, mDataList);
        rv_list.addItemDecoration(new SpaceItemDecoration(10));
        rv_list.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before resetting the index makes the first page replace the old rows,
                // since onSuccess only appends.
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                mCurrentIndex = 0;
                LoadData();
            }
        });
        mAdapter.setOnLoadMoreListener(this, rv_list);
    }

    @Override
    public void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChauffeurlistBean.ListBean item = (ChauffeurlistBean.ListBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable(ITEM_KEY, item);
                startActivity(OdHistoryRecordDtlActivity.class, bundle);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        LoadData();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        mCurrentIndex = 0;
        LoadData();
    }

    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        // Only "See_history" is handled; other method names stop after the base class call.
        switch (methodName) {
            case "See_history":
                ChauffeurlistBean chauffeurListBean = JSON.parseObject(result, ChauffeurlistBean.class);
                // A PageCount of 0 means no records: mNoData is set for the base class's
                // onRefresh, nothing is added and mPageNum keeps its previous value.
                if (chauffeurListBean.getPageCount() == 0) {
                    mNoData = true;
                    onRefresh(mAdapter);
                    if (refreshLayout != null) refreshLayout.refreshFinish();
                } else {
                    List<ChauffeurlistBean.ListBean> list = chauffeurListBean.getList();
                    mPageNum = chauffeurListBean.getPageCount();
                    if (mAdapter != null) {
                        // Appends the page, so rows from earlier pages stay; for example, after
                        // pages 0 and 1 the list holds up to 30 rows.
                        mAdapter.addData(list);
                        mAdapter.notifyDataSetChanged();
                        onRefresh(mAdapter);
                        if (refreshLayout != null) refreshLayout.refreshFinish();
                    }
                }
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        // Ends the pull-to-refresh in a failed state before the base class learns of the error
        // through mNetErr.
        if (refreshLayout != null) refreshLayout.refreshFinish(false);
        // A failed load-more page is requested again by the next load-more.
        if (mCurrentIndex > 0) mCurrentIndex--;
        mNetErr = true;
        onRefresh(mAdapter);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting with zero delay runs the check on a later pass of the current thread's message
        // queue instead of inside the adapter's callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With PageCount 3, indexes 0, 1 and 2 are loaded; at index 2, 2 + 1 >= 3, so
                // loadMoreEnd is called instead of a fourth request. Before any non-empty response
                // mPageNum is 0, so load-more ends at once.
                if (mCurrentIndex + 1 >= mPageNum) {
                    mAdapter.loadMoreEnd();
                } else {
                    mCurrentIndex++;
                    LoadData();
                }
            }
        }, 0);
    }
}
