/*
 * Shows a paged, pull-to-refresh list of call requests loaded from the "tranoutqto" request, where
 * tapping a row's phone area offers to dial that company. The first page is requested in onCreate,
 * before any views exist, so onSuccess either appends rows to the adapter or, if the adapter is
 * not built yet, stores them in mData for the adapter to pick up. Pull-to-refresh clears mData and
 * resets the page index to zero. Load-more advances mCurrentIndex and requests again until
 * mPageNum pages have been fetched. The inherited mNoData and mNetErr flags are set before the
 * inherited onRefresh(mAdapter) is called.
 */
package com.fentetro.laio.zucheManager.Fragment.CallRequest;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.SearchListActivity;
import com.fentetro.laio.zucheManager.Adapter.CallRequest.CallRequestThreeAdapter;
import com.fentetro.laio.zucheManager.JavaBean.CallRequest.CallRequestBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.OnReFlashRcyview.NestedRefreshLayout;
import com.fentetro.laio.zucheManager.base.BaseFragment;
import com.fentetro.laio.zucheManager.utils.DialogUtils;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallRequestFragment3 extends BaseFragment {


    private CallRequestThreeAdapter mAdapter;
    private RecyclerView recyclerView;
    NestedRefreshLayout refreshLayout;
    private EditText et_search;
    private int flag = 3;
    private int status = -1;
    /**
     * Zero-based page number sent as PageIndex; reset to 0 on pull-to-refresh and advanced only by
     * load-more.
     */
    int mCurrentIndex;
    /**
     * Page count from the latest successful response, used by load-more to decide when to stop.
     */
    int mPageNum;
    int mCurrentPageSize = 15;
    /**
     * Backing list handed to the adapter, so rows added here before the adapter exists are shown
     * once it is created.
     */
    List<CallRequestBean.ListBean> mData = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fires the first request early; its reply may arrive before or after onActivityCreated,
        // which onSuccess handles both ways.
        setData();
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_callrequest;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = $(R.id.rv_list);
        refreshLayout = $(R.id.refreshLayout);
        et_search = $(R.id.et_search);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // The adapter is built over mData itself, so any page already stored there is shown
        // without a second request.
        mAdapter = new CallRequestThreeAdapter(R.layout.item_callrequest_fragment_three, mData);
        recyclerView.setAdapter(mAdapter);
        onRefresh(mAdapter);
        mAdapter.setOnLoadMoreListener(this, recyclerView);

        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before the new request keeps the fresh page 0 from being appended after
                // the old rows.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mCurrentIndex = 0;
                setData();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_callphone:
                        final CallRequestBean.ListBean item = (CallRequestBean.ListBean) adapter.getItem(position);
                        // The dial prompt is shown only when the row has a non-empty company phone
                        // number.
                        if (!item.getCompanyphone().isEmpty()) {
                            DialogUtils.showAboutUsDialog(getActivity(), "是否拨打电话？" + item.getCompanyphone(), "拨打", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Tel.getInstence().dial(getActivity(), item.getCompanyphone());
                                }
                            }, null);

                        }
                        break;

                }
            }
        });
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type_search", 15);
                bundle.putString("hint_search_str", "请输入公司名称搜索");
                startActivity(SearchListActivity.class, bundle);
            }
        });
    }


    private void setData() {
        JSONObject params = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // Status is sent as an array holding the single value -2.
            jsonArray.put(-2);
            params.put("Status", jsonArray);
            params.put("PageIndex", mCurrentIndex);
            params.put("PageSize", mCurrentPageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Passing this routes the reply to onSuccess or onFailed, which pick it out by the method
        // name "tranoutqto".
        HttpMethods.getInstance(getContext()).postNormalRequest("tranoutqto", params, this);
    }

    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "tranoutqto":

                // The refresh indicator is closed with a 2000 ms delay, and only when the view
                // exists.
                if (refreshLayout != null) refreshLayout.refreshDelayFinish(2000);
                CallRequestBean bean = JSON.parseObject(result, CallRequestBean.class);
                // A page count of 0 or a page index of -1 is treated as an empty result, and
                // nothing is appended.
                if (bean.getPageCount() == 0 || bean.getPageIndex() == -1) {
                    mNoData = true;
                    if (mAdapter != null) onRefresh(mAdapter);
                    return;
                }
                if (bean.getList() == null) {
                    mNoData = true;
                    if (mAdapter != null) onRefresh(mAdapter);
                    return;
                }
                List<CallRequestBean.ListBean> list = bean.getList();
                // Stored on every page, so later load-more checks use the latest count the server
                // reported.
                mPageNum = bean.getPageCount();
                if (mAdapter != null) {
                    mAdapter.addData(list);
                    onRefresh(mAdapter);
                } else {
                    mData.addAll(list);
                }
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        switch (methodName) {
            case "tranoutqto":
                // If the reply fails before the views are bound, no flag is set and nothing is
                // refreshed.
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(false);
                    mNetErr = true;
                    onRefresh(mAdapter);
                }
                break;
            default:
                super.onFailed(methodName, e);
        }
    }

    @Override
    public void onLoadMoreRequested() {

        Handler handler = new Handler();
        // A zero delay still posts the work to a later turn of the main message loop instead of
        // running it inside the adapter's callback.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // With mPageNum 3, index 1 gives 2 < 3, so it moves to page 2 and requests it;
                // index 2 gives 3 >= 3, so loading ends.
                if (mCurrentIndex + 1 >= mPageNum) {
                    mAdapter.loadMoreEnd();

                } else {
                    mCurrentIndex++;
                    setData();
                }
            }
        }, 0);
    }

}
