/*
 * Shows a paged, pull-to-refresh list of call summaries and opens a detail screen for a tapped
 * row. setData posts page requests under the name "CALLSUMMARY", and getDetail posts detail
 * requests under "CALLDETAIL". Both answers come back to onSuccess or onFailed, which switch on
 * that name. pageIndex and maxPageCount are shared by load-more, refresh and both callbacks, and
 * together they decide which page is asked for next. The first page is requested in onCreate,
 * before onActivityCreated looks up the views and builds the adapter.
 */
package com.fentetro.laio.zucheManager.Fragment.Call;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.Call.CallItemDetail2Activity;
import com.fentetro.laio.zucheManager.Activity.SearchListActivity;
import com.fentetro.laio.zucheManager.Adapter.Call.CallFragmentAdapter;
import com.fentetro.laio.zucheManager.Interface.OnRefreshListener;
import com.fentetro.laio.zucheManager.JavaBean.Call.CallItemBean;
import com.fentetro.laio.zucheManager.JavaBean.Call.CallItemDetailBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.OnReFlashRcyview.NestedRefreshLayout;
import com.fentetro.laio.zucheManager.base.BaseFragment;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.ApiErrorHelper;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallFragment2 extends BaseFragment implements OnRefreshListener{

    private EditText edt_search;
    private NestedRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CallFragmentAdapter callFragmentAdapter;

    /**
     * Static, so every instance shares it; it goes to the adapter's constructor and is sent as the
     * second entry of the request's Status list.
     */
    public static int status = 4;
    /**
     * Only handed to the adapter; the request's Wheretripend list is built from a literal instead.
     */
    public static int tripend = 2;
    /**
     * The same list object is given to the adapter's constructor, and the click handlers read rows
     * from it by adapter position.
     */
    private List<CallItemBean.Detail> list;
    private CallItemBean callItemBean;
    private CallItemDetailBean callItemDetailBean;
    /**
     * Zero-based page last requested; load-more advances it, refresh resets it to 0, and a failed
     * later page steps it back.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    /**
     * Page count from the latest summary response; it stays 0 until one arrives, and 0 makes
     * load-more end at once.
     */
    private int maxPageCount;

    public CallFragment2() {
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_call;
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Retries with pageIndex unchanged, so the same page is asked for again.
        setData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list has to exist before onActivityCreated hands it to the adapter; the first page
        // is requested here, when the adapter may still be null.
        list = new ArrayList<>();
        setData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        edt_search = $(R.id.edt_fragment_call);
        recyclerView = $(R.id.recyclerView_call);
        refreshLayout = $(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        callFragmentAdapter = new CallFragmentAdapter(R.layout.item_call_fragment_new_cardview, list, status, tripend);
        recyclerView.setAdapter(callFragmentAdapter);
        onRefresh(callFragmentAdapter);

        callFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The indicator is hidden again in onSuccess or onFailed when the CALLDETAIL
                // answer arrives.
                Loading.show(getActivity(), "加载中...");
                getDetail(list.get(position));
            }
        });

        callFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){
                    case R.id.txt_phone_call:
                        // TextUtils.isEmpty is true for null as well as "", so a missing number
                        // shows a toast instead of the confirm dialog.
                        if (!TextUtils.isEmpty(list.get(position).getCarcompanyphone())){
                            new AlertDialog.Builder(getActivity()).setTitle("提示")
                                    .setMessage("是否拨打电话：" + list.get(position).getCarcompanyphone())
                                    .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The row is looked up again by position at the moment
                                            // the dial button is pressed.
                                            Tel.getInstence().dial(getActivity(), list.get(position).getCarcompanyphone());
                                        }
                                    }).setNegativeButton("取消", null).create().show();
                        }else{
                            Toast.makeText(getActivity(),"没有联系电话信息",Toast.LENGTH_SHORT).show();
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
                bundle.putInt("type_search", 9);
                bundle.putString("hint_search_str", "请输入公司名称、车牌号搜索");
                startActivity(SearchListActivity.class, bundle);
            }
        });

        /**
         * 给RecyclerView设置上拉监听
         */
        callFragmentAdapter.setOnLoadMoreListener(this, recyclerView);
        /**
         * 给下拉刷新控件绑定下拉监听
         */
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying before asking for page 0 keeps the new first page from
                // being appended after the old rows.
                list.clear();
                callFragmentAdapter.notifyDataSetChanged();
                pageIndex = 0;
                setData();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted with zero delay, so the check runs on a later pass of this thread's message loop,
        // not inside the adapter's callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with maxPageCount 3, pageIndex 1 fetches page 2, while pageIndex 2
                // gives 3 >= 3 and ends load-more.
                if (pageIndex + 1 >= maxPageCount) {
                    callFragmentAdapter.loadMoreEnd();
                } else {
                    pageIndex++;
                    setData();
                }
            }
        }, 0);
    }

    /**
     * 从服务器获得数据
     */

    private void setData() {
        JSONObject j = new JSONObject();
        try {
            // Body: page index and size, a Status list of 3 and status (4 by default), and a
            // Wheretripend list holding 2.
            j.put("PageIndex", pageIndex);
            j.put("PageSize", pageSize);

            JSONArray js=new JSONArray();
            js.put(3);
            js.put(status);
            j.put("Status", js);

            JSONArray js1=new JSONArray();
            js1.put(2);
            j.put("Wheretripend", js1);

            // Posting is inside the try, so a JSON error skips the request and goes to
            // ApiErrorHelper instead.
            HttpMethods.getInstance(getActivity().getApplicationContext()).postNormalRequest("CALLSUMMARY", j, this);
        } catch (JSONException e) {
            e.printStackTrace();
            ApiErrorHelper.handCommonError(getContext(), e);
        }
    }

    /**
     * 从服务器拿数据
     */
    public void getDetail(CallItemBean.Detail detail) {
        JSONObject j = new JSONObject();
        try {
            // The row's Totaluuid is the only key sent for the detail lookup.
            j.put("Totaluuid", detail.getTotaluuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is posted even if putting Totaluuid threw, with whatever the body holds at
        // that point.
        HttpMethods.getInstance(getActivity().getApplicationContext()).postNormalRequest("CALLDETAIL", j, this);
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // Called for every method name, so a summary response also hides an indicator shown by a
        // row click.
        Loading.hide();
        switch (methodName){
            case "CALLSUMMARY":
                if (!TextUtils.isEmpty(result)) {
                    // Parsed with fastjson; the local list holds only this page and shadows the
                    // field.
                    callItemBean = JSON.parseObject(result,CallItemBean.class);
                    List<CallItemBean.Detail> list = callItemBean.getList();

                    // Stored before the adapter check, so the page count updates even if the
                    // adapter is not yet built and the rows are not added.
                    maxPageCount = callItemBean.getPageCount();
                    if (callFragmentAdapter != null) {
                        // A null or empty page sets mNoData; otherwise addData appends the page
                        // after the rows already shown.
                        if (list == null) {
                            mNoData = true;
                        } else if (list.size() == 0) {
                            mNoData = true;
                        } else {
                            callFragmentAdapter.addData(list);
                        }
                        onRefresh(callFragmentAdapter);
                        if (refreshLayout != null)
                            refreshLayout.refreshFinish();     //关闭刷新
                    }
                }
                break;
            case "CALLDETAIL":
                if (!TextUtils.isEmpty(result)){
                    // An empty result opens nothing; otherwise the parsed bean goes to
                    // CallItemDetail2Activity under the key "detail".
                    callItemDetailBean = JSON.parseObject(result, CallItemDetailBean.class);
                    Intent intent = new Intent(getActivity(), CallItemDetail2Activity.class);
                    intent.putExtra("detail", callItemDetailBean);
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        switch (methodName){
            case "CALLSUMMARY":
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(false);//关闭刷新
                }
                // Stepping back means the next load-more asks for the same page again; a failed
                // first page keeps 0 and skips loadMoreFail.
                if (pageIndex > 0) {
                    pageIndex--;
                    callFragmentAdapter.loadMoreFail();
                }
                mNetErr = true;
                onRefresh(callFragmentAdapter);
                break;
            case "CALLDETAIL":
                // A detail failure only sets mNetErr; there is no retry.
                mNetErr = true;
                break;
        }
    }

    @Override
    public void onRefreshList(int type) {
        // type is not read; this does the same reset and reload of page 0 as pull-to-refresh.
        list.clear();
        callFragmentAdapter.notifyDataSetChanged();
        pageIndex = 0;
        setData();
    }
}
