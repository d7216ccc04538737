/*
 * Shows a pull-to-refresh, paged list of self-drive orders requested with Status 3 or 4 and
 * Wheretripend 2, fifteen rows per page. loadListData posts that filter with the current
 * zero-based page index, and onSuccess appends the parsed page to mData, the same list the adapter
 * displays. Because of that, every reset clears mData and zeroes mCurrentIndex before loading
 * again. Load-more raises the index until it reaches the server's page count, and a failed page
 * lowers it again. Tapping a row opens the order detail, the phone field offers a call, and the
 * search field opens a separate search screen.
 */
package com.fentetro.laio.zucheManager.Fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.SearchListActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDOderDetailActivity;
import com.fentetro.laio.zucheManager.Adapter.selfdrive.SDFinishedQuickAdapter;
import com.fentetro.laio.zucheManager.Interface.OnRefreshListener;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDOrderListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.OnReFlashRcyview.NestedRefreshLayout;
import com.fentetro.laio.zucheManager.base.BaseFragment;
import com.fentetro.laio.zucheManager.utils.DialogUtils;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.ApiErrorHelper;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfDriveFragment3 extends BaseFragment implements OnRefreshListener {

    /**
     * Passed to the adapter as its data, so clearing it here and calling notifyDataSetChanged
     * empties the shown list.
     */
    private List<SDOrderListBean.ListBean> mData;
    private RecyclerView rv_list;
    private NestedRefreshLayout refreshLayout;
    /**
     * Page count from the last successful response; load-more stops once mCurrentIndex + 1 reaches
     * it.
     */
    private int mPageNum;
    /**
     * Zero-based index of the last requested page, sent as PageIndex.
     */
    private int mCurrentIndex;
    private int mCurrentPageSize = 15;
    private SDFinishedQuickAdapter mAdapter;
    private EditText et_search;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_self_d3;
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
        loadListData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rv_list = $(R.id.rv_list);
        et_search = $(R.id.et_search);
        refreshLayout = $(R.id.refreshLayout);

        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SDFinishedQuickAdapter(R.layout.item_sd_wait_start, mData);
        rv_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped order is passed whole as a Parcelable under item_key, with from_type
                // 3 alongside it.
                SDOrderListBean.ListBean item = (SDOrderListBean.ListBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("item_key", item);
                bundle.putInt("from_type", 3);
                startActivity(SDOderDetailActivity.class,bundle);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final SDOrderListBean.ListBean item = (SDOrderListBean.ListBean) adapter.getItem(position);

                // Rows without an item are ignored so the phone check below never dereferences
                // null.
                if (item==null){
                    return;
                }

                switch (view.getId()){
                    case R.id.tv_phone:
                        // An empty or missing phone number shows no dialog; otherwise the user
                        // must confirm before Tel dials, and the cancel button runs nothing.
                        if(!TextUtils.isEmpty(item.getPrecusphone())){
                            DialogUtils.showAboutUsDialog(getActivity(), "是否拨打电话"+item.getPrecusphone(), "拨打", "取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Tel.getInstence().dial(getActivity(), item.getPrecusphone());
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                            });
                        }
                        break;
                }
            }
        });



        // Registers this fragment's onLoadMoreRequested for when rv_list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, rv_list);

        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying before resetting the index and reloading makes the next
                // response fill an empty list instead of appending to the old rows.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mCurrentIndex = 0;
                loadListData();
            }
        });
        // The search box acts as a button: tapping it opens SearchListActivity with search type 2
        // and a hint asking for a customer name or plate number.
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type_search",2);
                bundle.putString("hint_search_str","请输入客户名称、车牌号搜索");
                startActivity(SearchListActivity.class,bundle);
            }
        });

    }

    /**
     * Ends the pull-to-refresh animation two seconds after the call, on a Handler bound to the
     * calling thread's looper.
     */
    public void refreshFinish() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.refreshFinish();
            }
        }, 2000);
    }


    private void loadListData() {
        // The response comes back through onSuccess or onFailed under the name GET_SD_PAGE_LIST,
        // which both switch on.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONArray jsonArraytripend = new JSONArray();
            jsonArray.put(3);
            jsonArray.put(4);
            jsonArraytripend.put(2);
            jsonObject.put("Status", jsonArray);
            jsonObject.put("Wheretripend", jsonArraytripend);
            jsonObject.put("PageIndex", mCurrentIndex);
            jsonObject.put("PageSize", mCurrentPageSize);
            HttpMethods.getInstance(getContext()).postNormalRequest("GET_SD_PAGE_LIST", jsonObject, this);

        } catch (JSONException e) {
            // If the body cannot be built, no request is sent and the error is reported through
            // ApiErrorHelper.
            e.printStackTrace();
            ApiErrorHelper.handCommonError(getContext(),e);
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "GET_SD_PAGE_LIST":
                // mPageNum is updated from every successful page. An empty or missing list only
                // sets mNoData, while a non-empty one is appended; either way onRefresh(mAdapter)
                // runs and the refresh animation stops at once.
                SDOrderListBean bean = JSON.parseObject(result,SDOrderListBean.class);
                List<SDOrderListBean.ListBean> list = bean.getList();
                mPageNum = bean.getPageCount();
                if (mAdapter != null) {
                    if (list == null ||list.size()==0) {
                        mNoData=true;
                    }else{
                        mAdapter.addData(list);
                    }
                    onRefresh(mAdapter);
                    refreshLayout.refreshFinish();
                }
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        switch (methodName) {
            case "GET_SD_PAGE_LIST":
                // refreshLayout is checked because a failure can arrive before onActivityCreated
                // assigns it.
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(false);
                }
                // mNetErr marks the failure. A failed load-more page steps the index back, so it
                // is requested again.
                mNetErr=true;
                if (mCurrentIndex > 0) {
                    mCurrentIndex--;
                }
                onRefresh(mAdapter);
                break;
            default:
                super.onFailed(methodName, e);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The delay is written 000, an octal zero, so the check runs on a later message-loop pass
        // instead of inside the adapter's callback. Example: with a page count of 3 and index 2, 2
        // + 1 >= 3 ends loading; with index 1 the index becomes 2 and that page is requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentIndex + 1 >= mPageNum) {
                    mAdapter.loadMoreEnd();
                } else {
                    mCurrentIndex++;
                    loadListData();
                }
            }
        }, 000);
    }

    @Override
    protected String debugHint() {
        return getClass().getSimpleName();
    }

    @Override
    public void onRefreshList(int type) {
        // type is not read, so every caller gets a full reload from page 0.
        mData.clear();
        mCurrentIndex=0;
        mAdapter.notifyDataSetChanged();
        loadListData();
    }
}
