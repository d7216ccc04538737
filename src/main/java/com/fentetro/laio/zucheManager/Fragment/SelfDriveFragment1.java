/*
 * Shows a paged list of self-drive orders fetched with the GET_SD_PAGE_LIST request, filtered to
 * Status 1 or 2 and Wheretripend 0, asking for 15 rows per page. onCreate sends the first request
 * before any view exists. onActivityCreated then builds the adapter over the shared mData list and
 * wires row taps, pull-to-refresh and load-more. onSuccess appends each returned page through the
 * adapter. mCurrentIndex and mPageNum drive paging: a refresh resets the index to 0, load-more
 * raises it and a failed request lowers it again. Starting a car from a row removes that row or
 * reloads the list, then asks the linked SelfDriveFragment2 to reload as well.
 */
package com.fentetro.laio.zucheManager.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.SearchListActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDOderDetailActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDStartCarActivity;
import com.fentetro.laio.zucheManager.Adapter.selfdrive.SDWaitQuickAdapter;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDOrderListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.OnReFlashRcyview.NestedRefreshLayout;
import com.fentetro.laio.zucheManager.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.ApiErrorHelper;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待发车
 */
public class SelfDriveFragment1 extends BaseFragment {
    /**
     * Request code passed to SDStartCarActivity; onActivityResult acts only on results that carry
     * it.
     */
    public static final int REQUEST_START_CAR = 9;
    private RecyclerView rv_list;
    private EditText et_search;
    /**
     * Backing list shared with mAdapter, which is built over it, so clearing it here empties the
     * shown rows once notifyDataSetChanged runs.
     */
    private List<SDOrderListBean.ListBean> mData;
    private SDWaitQuickAdapter mAdapter;
    private NestedRefreshLayout refreshLayout;

    /**
     * mCurrentIndex is the zero-based page sent as PageIndex; mCurrentPageSize is sent as PageSize
     * and is not changed anywhere here.
     */
    private int mCurrentIndex, mCurrentPageSize = 15;
    /**
     * Set from the pageCount of each successful response; it stays 0 until the first one arrives,
     * which makes load-more end at once.
     */
    private int mPageNum; // 总页数

    /**
     * Neighbour list told to reload after a car is started here; it is null when the empty
     * constructor was used, so that step is then skipped.
     */
    private SelfDriveFragment2 sd2;

    public SelfDriveFragment1() {
    }

    public SelfDriveFragment1(SelfDriveFragment2 fragment) {
        this.sd2 = fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_self_d1;
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        loadListData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mData = new ArrayList<>();
        // The request goes out before onActivityCreated creates mAdapter; onSuccess adds rows only
        // when mAdapter is not null.
        loadListData();

    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rv_list = (RecyclerView) $(R.id.rv_list);
        et_search = (EditText) $(R.id.et_search);
        refreshLayout = (NestedRefreshLayout) $(R.id.refreshLayout);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setHasFixedSize(true);
        // Built over mData, so the rows that addData appends and the rows removed by clearing
        // mData are the same list.
        mAdapter = new SDWaitQuickAdapter(R.layout.item_sd_wait_start, mData);
        rv_list.setAdapter(mAdapter);
        // Hands the still-empty adapter to the inherited onRefresh, the same call that onSuccess
        // and onFailed make after each response.
        onRefresh(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SDOrderListBean.ListBean item = (SDOrderListBean.ListBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The detail screen reads the row under item_key; from_type 1 marks this list as
                // the caller, while SelfDriveFragment2 sends 2.
                bundle.putParcelable("item_key", item);
                bundle.putInt("from_type", 1);
                startActivity(SDOderDetailActivity.class, bundle);

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_start_car:
                        SDOrderListBean.ListBean item = (SDOrderListBean.ListBean) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("item_key", item);
                        // The row's position goes to SDStartCarActivity and comes back in the
                        // result, so onActivityResult can remove just this row.
                        bundle.putInt("item_index", position);
                        startActivityForResult(SDStartCarActivity.class, bundle, REQUEST_START_CAR);
                        break;
                }
            }
        });
        // The adapter calls onLoadMoreRequested on this fragment when the list asks for more rows.
        mAdapter.setOnLoadMoreListener(this, rv_list);
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh empties the rows and restarts from page 0, so the next
                // response replaces the rows rather than extending them.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mCurrentIndex = 0;
                loadListData();
            }
        });
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // type_search 0 tells SearchListActivity which list is searching;
                // SelfDriveFragment2 sends 1.
                bundle.putInt("type_search", 0);
                bundle.putString("hint_search_str", "请输入客户名称、车牌号搜索");
                startActivity(SearchListActivity.class, bundle);
            }
        });

    }


    private void loadListData() {
        JSONObject jsonObject = new JSONObject();
        try {

            JSONArray jsonArray = new JSONArray();
            JSONArray jsonArraytripend = new JSONArray();
            // Status 1 and 2 select the orders this list shows; SelfDriveFragment2 asks for status
            // 3 instead.
            jsonArray.put(1);
            jsonArray.put(2);
            jsonArraytripend.put(0);
            jsonObject.put("Status", jsonArray);                          //　订单状态
            // Only Wheretripend 0 is requested here, whereas SelfDriveFragment2 allows both 0 and
            // 1.
            jsonObject.put("Wheretripend", jsonArraytripend);
            jsonObject.put("PageIndex", mCurrentIndex);
            jsonObject.put("PageSize", mCurrentPageSize);
            // The reply comes back through this fragment's onSuccess or onFailed, keyed by the
            // GET_SD_PAGE_LIST name.
            HttpMethods.getInstance(getContext()).postNormalRequest(
                    "GET_SD_PAGE_LIST", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
            // Building the JSON failed, so no request was sent and no callback will follow.
            ApiErrorHelper.handCommonError(this.getContext(), e);
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // Unlike SelfDriveFragment2, the base class sees every success here, and it sees it before
        // the list handling below.
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "GET_SD_PAGE_LIST":
                SDOrderListBean bean = JSON.parseObject(result, SDOrderListBean.class);
                List<SDOrderListBean.ListBean> list = bean.getList();
                // Example: a pageCount of 3 lets onLoadMoreRequested fetch pages 1 and 2 after
                // page 0.
                mPageNum = bean.getPageCount();
                if (mAdapter != null) {
                    if (list == null || list.size() == 0) {
                        // no data
                        mNoData = true;
                    } else {
                        // Appends the page after the rows already shown, which is how load-more
                        // grows the list.
                        mAdapter.addData(list);
                    }
                    onRefresh(mAdapter);

                    if (refreshLayout != null) {
                        refreshLayout.refreshFinish();
                    }
                }
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        switch (methodName) {
            case "GET_SD_PAGE_LIST":
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(false);
                }
                mNetErr = true;
                // A failed load-more page is requested again on the next try.
                if (mCurrentIndex > 0) {
                    mCurrentIndex--;
                }
                onRefresh(mAdapter);
                break;
        }
        // The base class is told of every failure, after the list state above has been updated.
        super.onFailed(methodName, e);
    }

    @Override
    public void onLoadMoreRequested() {
        // A zero delay still defers the check to a later pass of the thread's message queue
        // instead of running it inside the adapter's callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Pages are zero-based: with mPageNum 3 and index 2, 2 + 1 >= 3 ends loading,
                // while index 1 moves to 2 and fetches that page.
                if (mCurrentIndex + 1 >= mPageNum) {
                    mAdapter.loadMoreEnd();
                } else {
                    mCurrentIndex++;
                    loadListData();
                }

            }
        }, 0);
    }

    @Override
    protected String debugHint() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK leave the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_START_CAR:

                    int index = data.getIntExtra("item_index", -1);
                    // When no index comes back, the list reloads from page 0; otherwise only the
                    // started row is removed and the loaded pages stay.
                    if (index == -1) {
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                        mCurrentIndex = 0;
                        loadListData();
                    } else {
                        mAdapter.remove(index);
                    }

                    if (sd2 != null) {
                        // SelfDriveFragment2.onRefreshList ignores its argument and reloads its
                        // list from page 0.
                        sd2.onRefreshList(1);
                    }
                    break;
            }
        }
    }
}
