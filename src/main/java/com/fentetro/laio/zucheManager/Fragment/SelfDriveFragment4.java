/*
 * Shows a pull-to-refresh, paged list of customer records requested with Status 0, fifteen per
 * page, each with an operation button that opens SDVerifyActivity for a result. mLoading and
 * mReloadPending allow one list request in flight: a reload asked for meanwhile is remembered, and
 * the response that then arrives is discarded in favour of a new request for the current page
 * index. When verification returns OK, the fragment removes the handled row or reloads, then asks
 * an optional SelfDriveFragment5 to refresh as well. Load-more raises mCurrentIndex until it
 * reaches the server's page count, and a failed page lowers it again.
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
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDVerifyActivity;
import com.fentetro.laio.zucheManager.Adapter.selfdrive.SDWaitCheckAdapter;
import com.fentetro.laio.zucheManager.Interface.OnRefreshListener;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.CheckCstInfoListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.OnReFlashRcyview.NestedRefreshLayout;
import com.fentetro.laio.zucheManager.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfDriveFragment4 extends BaseFragment implements OnRefreshListener {

    private List<CheckCstInfoListBean.ListBean> mData;
    private RecyclerView rv_list;
    private NestedRefreshLayout refreshLayout;
    /**
     * Page count from the last accepted response; load-more stops once mCurrentIndex + 1 reaches
     * it.
     */
    private int mPageNum;
    private int mCurrentIndex;
    private int mCurrentPageSize = 15;
    private SDWaitCheckAdapter mAdapter;
    private EditText et_search;
    /**
     * True from the moment a list request is sent until its onSuccess or onFailed arrives.
     */
    private boolean mLoading;
    /**
     * Set when loadList is called while mLoading is true. Example: a pull-to-refresh during a page
     * 2 load clears the rows and zeroes the index; the page 2 reply is then dropped and page 0 is
     * fetched.
     */
    private boolean mReloadPending;

    /**
     * Sibling list told to refresh after each OK verification result; null when the no-argument
     * constructor was used.
     */
    private SelfDriveFragment5 sd5;

    public static final String ITEM_KEY = "item_key";
    public static final String ITEM_INDEX = "item_index";
    public static final int REQUEST_CODE_FOR_CHECK = 0x11;

    /**
     * The framework recreates fragments through this no-argument constructor, which leaves sd5
     * null.
     */
    public SelfDriveFragment4() {
    }

    public SelfDriveFragment4(SelfDriveFragment5 sd5) {
        this.sd5 = sd5;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_self_d4;
    }

    @Override
    protected String debugHint() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        loadList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mData = new ArrayList<>();

        // The first request starts before onActivityCreated builds the adapter and refreshLayout,
        // which is why onSuccess checks mAdapter and onFailed checks refreshLayout.
        loadList();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rv_list = $(R.id.rv_list);
        et_search = $(R.id.et_search);
        refreshLayout = $(R.id.refreshLayout);

        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SDWaitCheckAdapter(R.layout.item_sd_wait_check, mData,4100);
        rv_list.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position travels with the item as ITEM_INDEX, so onActivityResult can
                // remove that row without reloading the list.
                CheckCstInfoListBean.ListBean item = (CheckCstInfoListBean.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_operation:
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(ITEM_KEY,item);
                        bundle.putInt(ITEM_INDEX,position);
                        startActivityForResult(SDVerifyActivity.class, bundle,REQUEST_CODE_FOR_CHECK);
                        break;
                }
            }
        });

        mAdapter.setOnLoadMoreListener(this, rv_list);

        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mCurrentIndex = 0;
                loadList();
            }
        });

        // The search box acts as a button that opens SearchListActivity with search type 3 and a
        // hint asking for a customer name or ID number.
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type_search",3);
                bundle.putString("hint_search_str","请输入客户名称、证件号搜索");
                startActivity(SearchListActivity.class,bundle);
            }
        });
    }

    public void refreshFinish() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.refreshFinish();
            }
        }, 2000);
    }


    private void loadList() {
        if (mLoading) {
            mReloadPending = true;
            return;
        }
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(0);
        try {
            jsonObject.put("Status", jsonArray);
            jsonObject.put("PageIndex", mCurrentIndex);
            jsonObject.put("PageSize", mCurrentPageSize);
            // mLoading is set only after the body is built, so a JSONException leaves it false and
            // later loads can still go out.
            mLoading = true;
            HttpMethods.getInstance(getActivity()).postNormalRequest("check_customer_info_list", jsonObject, this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with a page count of 2 and index 1, 1 + 1 >= 2 ends loading; with index
                // 0 the index becomes 1 and that page is requested.
                if (mCurrentIndex + 1 >= mPageNum) {
                    mAdapter.loadMoreEnd();
                } else {
                    mCurrentIndex++;
                    loadList();
                }
            }
        }, 000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK changes nothing here and does not refresh sd5.
        if (resultCode!= Activity.RESULT_OK){
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_FOR_CHECK:
                // need_refresh set to true forces a full reload from page 0. Otherwise a returned
                // index removes just that row, and a missing index (-1, or no Intent) falls back
                // to a full reload. Example: item_index 4 removes the fifth row locally and sends
                // no request.
                if (data != null && data.getBooleanExtra("need_refresh", false)) {
                    onRefreshList(2);
                } else {
                    int index = data != null ? data.getIntExtra(ITEM_INDEX, -1) : -1;
                    if (index == -1) {
                        mData.clear();
                        mCurrentIndex = 0;
                        mAdapter.notifyDataSetChanged();
                        loadList();
                    } else {
                        mAdapter.remove(index);
                    }
                }
                // sd5 is refreshed after every OK result for this request code, whichever path ran
                // above.
                if (sd5!=null){
                    sd5.onRefreshList(1);
                }
                break;
        }

    }

    @Override
    public void onSuccess(String methodName, String result) {
        switch (methodName) {
            case "check_customer_info_list":
                // Both response paths clear mLoading first, so a pending reload can be sent at
                // once and this stale response is skipped.
                mLoading = false;
                if (mReloadPending) {
                    mReloadPending = false;
                    loadList();
                    break;
                }
                CheckCstInfoListBean bean = JSON.parseObject(result,CheckCstInfoListBean.class);
                List<CheckCstInfoListBean.ListBean> list = bean.getList();
                // An empty or missing list only sets mNoData, while a non-empty one is appended to
                // mData through the adapter.
                mPageNum = bean.getPageCount();
                if (mAdapter != null) {
                    if (list == null||list.size()==0) {
                        mNoData = true;
                    } else{
                        mAdapter.addData(list);
                    }
                    onRefresh(mAdapter);
                    refreshLayout.refreshFinish();
                }

                break;
            default:
                super.onSuccess(methodName,result);
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        switch (methodName) {
            case "check_customer_info_list":
                mLoading = false;
                if (mReloadPending) {
                    mReloadPending = false;
                    loadList();
                    break;
                }
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(false);
                }
                // Stepping the index back makes the next load-more ask for the failed page again;
                // mNetErr then marks the failure before onRefresh(mAdapter) runs.
                if (mCurrentIndex > 0) {
                    mCurrentIndex--;
                }
                mNetErr = true;
                onRefresh(mAdapter);
                break;
            default:
                super.onFailed(methodName, e);
                break;
        }
    }

    @Override
    public void onRefreshList(int type) {
        mData.clear();
        mAdapter.notifyDataSetChanged();
        mCurrentIndex = 0;
        loadList();
    }
}
