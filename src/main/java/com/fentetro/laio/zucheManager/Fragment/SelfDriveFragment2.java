/*
 * Shows a paged list of self-drive orders fetched with GET_SD_PAGE_LIST, filtered to Status 3 and
 * Wheretripend 0 or 1. It follows the same load, refresh and load-more cycle as
 * SelfDriveFragment1. Rows open a detail screen, offer a confirmed call to the order's phone
 * number, and start a return through SDReturnCarActivity. After a return, the row is removed or
 * the whole list is reloaded, and the linked SelfDriveFragment3 gets onRefreshList(1).
 * onRefreshList, from OnRefreshListener, is the reset entry point that other fragments call: it
 * clears the rows, goes back to page 0 and requests again.
 */
package com.fentetro.laio.zucheManager.Fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDReturnCarActivity;
import com.fentetro.laio.zucheManager.Adapter.selfdrive.SDStartedQuickedAdapter;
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

/**
 * 已发车
 */
public class SelfDriveFragment2 extends BaseFragment implements OnRefreshListener {
    /**
     * Request code for SDReturnCarActivity; only results that carry it reach the branch in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_BACK_CAR = 16;
    private RecyclerView rv_list;
    private EditText et_search;
    /**
     * Shared with mAdapter, which is built over it, so clearing it and then calling
     * notifyDataSetChanged empties the view.
     */
    private List<SDOrderListBean.ListBean> mData;
    private SDStartedQuickedAdapter mAdapter;
    private NestedRefreshLayout refreshLayout;

    /**
     * Zero-based page sent as PageIndex, together with the page size sent as PageSize.
     */
    private int mCurrentIndex, mCurrentPageSize = 15;
    /**
     * Taken from the last response's pageCount; it is 0 until then, so load-more ends without
     * sending a request.
     */
    private int mPageNum; // 总页数

    /**
     * Receives onRefreshList(1) after a return; it is null for an instance made with the empty
     * constructor, so that call is then skipped.
     */
    private SelfDriveFragment3 sd3;

    public SelfDriveFragment2() {
    }

    public SelfDriveFragment2(SelfDriveFragment3 fragment) {
        this.sd3 = fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_self_d2;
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
        // Sent before onActivityCreated assigns mAdapter; onSuccess adds rows only once mAdapter
        // exists.
        loadListData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rv_list = (RecyclerView) $(R.id.rv_list);
        et_search = (EditText) $(R.id.et_search);
        refreshLayout = (NestedRefreshLayout) $(R.id.refreshLayout);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SDStartedQuickedAdapter(R.layout.item_sd_started, mData);
        rv_list.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SDOrderListBean.ListBean item = (SDOrderListBean.ListBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("item_key", item);
                // from_type 2 tells the detail screen the row came from this list;
                // SelfDriveFragment1 sends 1.
                bundle.putInt("from_type", 2);
                startActivity(SDOderDetailActivity.class, bundle);

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Declared final because the dialog listener reads item later; a position with no
                // item falls through the null check and does nothing.
                final SDOrderListBean.ListBean item = (SDOrderListBean.ListBean) adapter.getItem(position);
                if (item != null) {
                    switch (view.getId()) {

                        case R.id.tv_phone:
                            // No dialog appears when the order has no phone number.
                            if (!TextUtils.isEmpty(item.getPrecusphone())) {
                                DialogUtils.showAboutUsDialog(getActivity(), "是否拨打电话" + item.getPrecusphone(), "拨打", "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Dialling happens only inside this listener, so nothing
                                        // is dialled unless the dialog calls it back.
                                        Tel.getInstence().dial(getActivity(), item.getPrecusphone());
                                    }
                                }, null);
                            }

                            break;
                        case R.id.tv_return_car:
                            Bundle bundle = new Bundle();
                            // SDReturnCarActivity reads the row under ReturnCar, not item_key as
                            // the detail screen does; item_index comes back in the result so that
                            // a single row can be removed.
                            bundle.putParcelable("ReturnCar", item);
                            bundle.putInt("from_type", 2);
                            bundle.putInt("item_index", position);
                            startActivityForResult(SDReturnCarActivity.class, bundle, REQUEST_CODE_BACK_CAR);
                            break;
                    }
                }

            }
        });
        // Load-more callbacks from the adapter arrive in onLoadMoreRequested below.
        mAdapter.setOnLoadMoreListener(this, rv_list);
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 0 after emptying the rows so that the reload does not append to
                // the old ones; onRefreshList runs the same steps.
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
                // type_search 1 marks this list for SearchListActivity; SelfDriveFragment1 sends
                // 0.
                bundle.putInt("type_search", 1);
                bundle.putString("hint_search_str", "请输入客户名称、车牌号搜索");
                startActivity(SearchListActivity.class, bundle);
            }
        });

    }

    /**
     * Ends the pull-to-refresh animation two seconds after the call; refreshLayout is assigned
     * only in onActivityCreated, so it must have run before the runnable does.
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
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONArray jsonArraytripend = new JSONArray();
            // Status 3 only, with Wheretripend 0 or 1, separates this list from
            // SelfDriveFragment1, which asks for status 1 and 2 with Wheretripend 0.
            jsonArray.put(3);
            jsonArraytripend.put(0);
            jsonArraytripend.put(1);
            jsonObject.put("Status", jsonArray);                           //　订单状态
            jsonObject.put("Wheretripend", jsonArraytripend);
            jsonObject.put("PageIndex", mCurrentIndex);
            jsonObject.put("PageSize", mCurrentPageSize);
            // Replies come back to onSuccess or onFailed here, matched by the GET_SD_PAGE_LIST
            // name.
            HttpMethods.getInstance(getContext()).postNormalRequest(
                    "GET_SD_PAGE_LIST", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
            ApiErrorHelper.handCommonError(this.getContext(), e);
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        switch (methodName) {
            case "GET_SD_PAGE_LIST":
                SDOrderListBean bean = JSON.parseObject(result, SDOrderListBean.class);
                List<SDOrderListBean.ListBean> list = bean.getList();
                // The page count is stored even while mAdapter is still null, so paging follows a
                // response that came before the views existed.
                mPageNum = bean.getPageCount();
                if (mAdapter != null) {
                    // An empty or missing list appends nothing and only sets mNoData.
                    if (list == null || list.size() == 0) {
                        // no data
                        mNoData = true;
                    } else {
                        // addData appends after the current rows; only a refresh or onRefreshList
                        // empties them first.
                        mAdapter.addData(list);
                    }
                    // Hands the adapter to the inherited onRefresh after every reply, empty or
                    // not.
                    onRefresh(mAdapter);

                    if (refreshLayout != null) {
                        refreshLayout.refreshFinish();
                    }
                }
                break;
            default:
                // Only other method names reach the base class; the success of this request is
                // handled entirely above.
                super.onSuccess(methodName, result);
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
                // Only load-more requests run with an index above 0; step back so a retry asks
                // for the same page again.
                if (mCurrentIndex > 0) {
                    mCurrentIndex--;
                }
                onRefresh(mAdapter);
                break;
            default:
                // Failures of other requests go to the base class; failures of this request are
                // handled only above.
                super.onFailed(methodName, e);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A zero delay still runs the check later on the message queue, outside the adapter's own
        // callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Pages are zero-based: with mPageNum 4 and index 3, 3 + 1 >= 4 ends loading; with
                // index 2, the index moves to 3 and that page is fetched.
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
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_BACK_CAR:
                    // need_refresh set to true takes precedence over any index and reloads
                    // everything; a null Intent also ends in a full reload through the -1 default.
                    if (data != null && data.getBooleanExtra("need_refresh", false)) {
                        onRefreshList(2);
                    } else {
                        int position = data != null ? data.getIntExtra("item_index", -1) : -1;
                        if (position == -1) {
                            onRefreshList(2);
                        } else {
                            // Removes only the returned row, leaving the loaded pages and
                            // mCurrentIndex as they are.
                            mAdapter.remove(position);
                        }
                    }

                    if (sd3 != null) {
                        // Called after every successful return, whichever branch ran above.
                        sd3.onRefreshList(1);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRefreshList(int type) {
        mData.clear();
        mAdapter.notifyDataSetChanged();
        mCurrentIndex = 0;
        loadListData();
    }
}
