/*
 * Shows a paged list of call-out summary records, requesting statuses 3 and 4 with a Wheretripend
 * of 2, and opens the second detail screen when a row is tapped. setData sends the summary request
 * first from onCreate, before the views are bound in onActivityCreated. Each page returns through
 * onSuccess under "CALLOUTSUMMARY" and is appended to the adapter; a failure rolls back pageIndex.
 * Load-more, pull-to-refresh and onRefreshList share pageIndex and maxPageCount. A tap on a row
 * sends a "CALLOUTDETAIL" request whose response starts CallOutItemDetail2Activity.
 */
package com.fentetro.laio.zucheManager.Fragment.CallOut;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutItemDetail2Activity;
import com.fentetro.laio.zucheManager.Activity.SearchListActivity;
import com.fentetro.laio.zucheManager.Adapter.CallOut.CallOutFragmentAdapter;
import com.fentetro.laio.zucheManager.Interface.OnRefreshListener;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutItemBean;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutItemDetailBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.OnReFlashRcyview.NestedRefreshLayout;
import com.fentetro.laio.zucheManager.base.BaseFragment;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallOutFragment3 extends BaseFragment implements OnRefreshListener {
    /**
     * These static fields are shared by the whole class. status is sent after the fixed value 3 in
     * each request, and tripend is used only when the adapter is built, because Wheretripend is
     * fixed at 2.
     */
    public static int status = 4;
    public static int tripend = 2;
    /**
     * Sent unchanged as Handlerid in each summary request.
     */
    public static int handlerid = -1;
    private RecyclerView recyclerView;
    /**
     * The phone handler and the item click handler read this list by position, and the refresh
     * paths clear it.
     */
    private List<CallOutItemBean.Detail> list = new ArrayList<CallOutItemBean.Detail>();
    private CallOutFragmentAdapter callOutFragmentAdapter;
    private CallOutItemBean callOutItemBean;
    private CallOutItemDetailBean callOutItemDetailBean;
    /**
     * A zero-based page number that load-more increments, a refresh resets to 0 and a failure
     * rolls back.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Starts at 1, so before the first response arrives a load-more request ends at once because 0
     * + 1 >= 1.
     */
    private int maxPageCount = 1;
    private EditText edt_search;
    private NestedRefreshLayout refreshLayout;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_callout;
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Retries the summary request with the current pageIndex.
        setData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the views exist, so the response may find the adapter still null; in
        // that case onSuccess skips adding the page.
        setData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        edt_search = (EditText) $(R.id.edt_fragment_callOut);
        recyclerView = (RecyclerView) $(R.id.recyclerView_callOut);
        refreshLayout = (NestedRefreshLayout) $(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        callOutFragmentAdapter = new CallOutFragmentAdapter(R.layout.item_callout_fragment_new_cardview, list, status, tripend);
        recyclerView.setAdapter(callOutFragmentAdapter);
        // The adapter is built with status and tripend as they stand at this moment.
        onRefresh(callOutFragmentAdapter);
        callOutFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This indicator stays until the CALLOUTDETAIL response reaches onSuccess or
                // onFailed.
                Loading.show(getActivity(), "加载中...");
                getDetail(list.get(position));
            }
        });

        callOutFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The only child view handled here is the phone field; this screen has no
                    // receive-car button case.
                    case R.id.txt_phone_callOut:
                        // The dialog appears only when a phone number is present, and dialing
                        // waits for the user's confirmation.
                        if (!TextUtils.isEmpty(list.get(position).getCompanyphone())) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("提示")
                                    .setMessage("是否拨打电话：" + list.get(position).getCompanyphone())
                                    .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Tel.getInstence().dial(getActivity(), list.get(position).getCompanyphone());
                                        }
                                    })
                                    .setNegativeButton("取消", null)
                                    .create().show();
                        } else {
                            Toast.makeText(getActivity(), "没有联系电话信息", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        edt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the search screen with type 12 and a hint, without requesting a result.
                bundle.putInt("type_search", 12);
                bundle.putString("hint_search_str", "请输入公司名称、车牌号搜索");
                startActivity(SearchListActivity.class, bundle);
            }
        });

        // The adapter calls onLoadMoreRequested when the user scrolls to the bottom of the list.
        callOutFragmentAdapter.setOnLoadMoreListener(this, recyclerView);

        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows and redraws before requesting page 0, so the new first page does
                // not follow stale rows.
                list.clear();
                callOutFragmentAdapter.notifyDataSetChanged();
                pageIndex = 0;
                setData();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // A zero delay still runs the check after the current callback has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, with maxPageCount 2 and pageIndex 0 it requests page 1; with
                // pageIndex 1 the check 2 >= 2 ends loading.
                if (pageIndex + 1 >= maxPageCount) {
                    callOutFragmentAdapter.loadMoreEnd();
                } else {
                    pageIndex++;
                    setData();
                }
            }
        }, 0);
    }

    private void setData() {
        // The request body has the form {PageIndex, PageSize: 10, Handlerid, Status: [3, status],
        // Wheretripend: [2]}.
        JSONObject j = new JSONObject();
        try {
            j.put("PageIndex", pageIndex);
            j.put("PageSize", pageSize);
            j.put("Handlerid", handlerid);

            JSONArray js = new JSONArray();
            // The fixed 3 is always requested together with the value of status.
            js.put(3);
            js.put(status);
            j.put("Status", js);

            JSONArray js1 = new JSONArray();
            js1.put(2);
            j.put("Wheretripend", js1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response comes back under the name "CALLOUTSUMMARY".
        HttpMethods.getInstance(getActivity().getApplicationContext()).postNormalRequest("CALLOUTSUMMARY", j, this);
    }


    public void getDetail(CallOutItemBean.Detail detail) {
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", detail.getTotaluuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is handled by the "CALLOUTDETAIL" branch of onSuccess.
        HttpMethods.getInstance(getActivity().getApplicationContext()).postNormalRequest("CALLOUTDETAIL", j, this);
    }


    @Override
    public void onSuccess(String methodName, String result) {
        // Hides the indicator for both request types.
        Loading.hide();
        switch (methodName) {
            case "CALLOUTSUMMARY":
                if (!TextUtils.isEmpty(result)) {
                    callOutItemBean = JSON.parseObject(result, CallOutItemBean.class);
                    // This local list hides the field and holds only the rows of the returned
                    // page.
                    List<CallOutItemBean.Detail> list = callOutItemBean.getList();
                    // The page count is updated before the adapter null check, so it is kept even
                    // when the rows are dropped.
                    maxPageCount = callOutItemBean.getPageCount();

                    if (callOutFragmentAdapter != null) {
                        // A missing or empty page sets the no-data flag instead of appending rows.
                        if (list == null || list.size() == 0) {
                            mNoData = true;
                        } else {
                            callOutFragmentAdapter.addData(list);
                        }
                        onRefresh(callOutFragmentAdapter);
                        if (refreshLayout != null) {
                            // Ends the pull-to-refresh animation once the page has been handled.
                            refreshLayout.refreshFinish();
                        }
                    }
                }
                break;
            case "CALLOUTDETAIL":
                if (!TextUtils.isEmpty(result)) {
                    callOutItemDetailBean = JSON.parseObject(result, CallOutItemDetailBean.class);
                    // The parsed bean is sent as the "detail" extra to CallOutItemDetail2Activity.
                    Intent intent = new Intent(getActivity(), CallOutItemDetail2Activity.class);
                    intent.putExtra("detail", callOutItemDetailBean);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        switch (methodName) {
            case "CALLOUTSUMMARY":
                if (refreshLayout != null) {
                    // Marks the pull-to-refresh as failed.
                    refreshLayout.refreshFinish(false);
                }
                // Reverses the page step taken by load-more; for example, a failed page 1 sets
                // pageIndex back to 0, and page 0 never goes below 0.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                mNetErr = true;
                onRefresh(callOutFragmentAdapter);
                break;
            case "CALLOUTDETAIL":
                // A failed detail request only sets the network error flag.
                mNetErr = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefreshList(int type) {
        list.clear();
        callOutFragmentAdapter.notifyDataSetChanged();
        pageIndex = 0;
        setData();
    }
}
