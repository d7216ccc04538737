/*
 * Shows a paged list of call records from the CALLSUMMARY service and lets the user open a
 * record's details, phone its company or start a car return from each row. onCreate sends the
 * first page request before any view exists, and onActivityCreated then binds the RecyclerView,
 * adapter and listeners. Replies come back through onSuccess and onFailed, keyed by method name.
 * Pull-to-refresh and onRefreshList both clear the list and restart from page 0, while load-more
 * advances pageIndex until it reaches the server's page count.
 */
package com.fentetro.laio.zucheManager.Fragment.Call;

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
import com.fentetro.laio.zucheManager.Activity.Call.CallItemDetail1Activity;
import com.fentetro.laio.zucheManager.Activity.Call.CallReturnCarActivity;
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

public class CallFragment1 extends BaseFragment implements OnRefreshListener {
    private RecyclerView recyclerView;
    private NestedRefreshLayout refreshLayout;
    private CallFragmentAdapter callFragmentAdapter;
    private List<CallItemBean.Detail> list;
    private EditText edt_search;
    /**
     * Static, so every instance shares it. It is sent as the only entry of the Status array in
     * each summary request and is also passed to the adapter's constructor.
     */
    public static int status = 3;
    public static int tripend = 0;

    private CallItemBean callItemBean;
    private CallItemDetailBean callItemDetailBean;

    /**
     * Zero-based page to request next. It moves forward only in onLoadMoreRequested and is stepped
     * back in onFailed, so a failed page is asked for again.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Total page count from the latest summary reply. It is zero until the first reply, so a
     * load-more before then ends paging at once (0 + 1 >= 0).
     */
    private int maxPageCount;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_call;
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Retries the page at pageIndex, which onFailed has already stepped back for a failed
        // later page.
        setData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        // Requests the first page before the views exist. onSuccess null-checks
        // callFragmentAdapter and refreshLayout because this reply may arrive before
        // onActivityCreated has bound them.
        setData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        edt_search = $(R.id.edt_fragment_call);
        recyclerView = $(R.id.recyclerView_call);
        refreshLayout = $(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter receives the field list. The click handlers read rows from that field by
        // position, so its order must match what the adapter shows.
        callFragmentAdapter = new CallFragmentAdapter(R.layout.item_call_fragment_new_cardview, list, status, tripend);
        recyclerView.setAdapter(callFragmentAdapter);
        // Runs the inherited onRefresh(adapter) once right after binding. onSuccess and onFailed
        // call it again after setting the inherited mNoData or mNetErr flags.
        onRefresh(callFragmentAdapter);
        callFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The spinner stays up until onSuccess or onFailed for CALLDETAIL hides it.
                Loading.show(getActivity(), "加载中...");
                getDetail(list.get(position));
            }
        });
        callFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.txt_phone_call://电话

                        // Rows without a company phone get a toast instead of the dialog; isEmpty
                        // treats both null and "" as missing.
                        if (!TextUtils.isEmpty(list.get(position).getCarcompanyphone())) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                            alertDialog.setTitle("提示").setMessage("是否拨打电话：" + list.get(position).getCarcompanyphone())
                                    .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Dials only after the user confirms. The row is read
                                            // again at this point through the captured final
                                            // position.
                                            Tel.getInstence().dial(getActivity(), list.get(position).getCarcompanyphone());
                                        }
                                    }).setNegativeButton("取消", null).create().show();
                        } else {
                            Toast.makeText(getActivity(), "没有联系电话信息", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.btn_return_call://还车
                        Intent intent = new Intent(getActivity(), CallReturnCarActivity.class);
                        // Passes the row's Totaluuid under the key "uuid"; getDetail sends the
                        // same value as Totaluuid.
                        intent.putExtra("uuid", list.get(position).getTotaluuid());
                        startActivityForResult(intent, 1, null);
                        break;
                }
            }
        });
        edt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Search type 8 with its own hint. The search screen is opened for a result with
                // request code 1, the same code used for the return-car screen.
                bundle.putInt("type_search", 8);
                bundle.putString("hint_search_str", "请输入公司名称、车牌号搜索");
                startActivityForResult(SearchListActivity.class, bundle, 1);
            }
        });
        // Load-more calls onLoadMoreRequested on this fragment when the list is scrolled to its
        // end.
        callFragmentAdapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying before the request empties the screen at once; page 0
                // then refills it through addData.
                list.clear();
                callFragmentAdapter.notifyDataSetChanged();
                pageIndex = 0;
                setData();
            }
        });


    }

    @Override
    public void onLoadMoreRequested() {
        // A zero delay defers the page check to a later pass of the main loop instead of running
        // it inside the adapter's callback. With maxPageCount 3 and pageIndex 2, 2 + 1 >= 3, so
        // paging ends; with pageIndex 1 it moves to page 2 and requests it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //当前页index+1 >= 总页数,说明不需要继续加载了
                if (pageIndex + 1 >= maxPageCount) {
                    callFragmentAdapter.loadMoreEnd();
                } else {
                    pageIndex++;
                    setData();

                }
            }
        }, 0);
    }

    private void setData() {
        // The body holds PageIndex, PageSize 10, Status as a one-element array holding status, and
        // Wheretripend as [0, 1]. The reply arrives in onSuccess or onFailed under the name
        // CALLSUMMARY.
        JSONObject j = new JSONObject();
        try {
            j.put("PageIndex", pageIndex);
            j.put("PageSize", pageSize);
            JSONArray js = new JSONArray();
            js.put(status);
            j.put("Status", js);
            JSONArray js1 = new JSONArray();
            js1.put(0);
            js1.put(1);
            j.put("Wheretripend", js1);
            HttpMethods.getInstance(getActivity().getApplicationContext()).postNormalRequest("CALLSUMMARY", j, this);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON build error sends no request, so no reply comes and the refresh indicator is
            // not finished by this path.
            ApiErrorHelper.handCommonError(getContext(), e);
        }
    }

    public void getDetail(CallItemBean.Detail detail) {
        JSONObject j = new JSONObject();
        try {
            // If put fails, the error is only printed and the request still goes out without
            // Totaluuid.
            j.put("Totaluuid", detail.getTotaluuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(getActivity().getApplicationContext()).postNormalRequest("CALLDETAIL", j, this);

    }

    @Override
    public void onSuccess(String methodName, String result) {
        // Hides the spinner for every reply, including summary pages where none was shown.
        Loading.hide();
        switch (methodName) {
            case "CALLSUMMARY":
                if (!TextUtils.isEmpty(result)) {
                    // maxPageCount is replaced by each page's count. The local list here is the
                    // page just received, not the field.
                    callItemBean = JSON.parseObject(result, CallItemBean.class);
                    List<CallItemBean.Detail> list = callItemBean.getList();
                    maxPageCount = callItemBean.getPageCount();

                    if (callFragmentAdapter != null) {
                        if (list != null && list.size() != 0) {
                            callFragmentAdapter.addData(list);
                        } else {
                            // An empty page adds nothing and only sets the inherited no-data flag
                            // before onRefresh(adapter) runs.
                            mNoData = true;
                        }
                        //隐藏空视图 及 网络异常视图
                        onRefresh(callFragmentAdapter);
                        if (refreshLayout != null) {
                            refreshLayout.refreshFinish();
                        }
                    }
                }
                break;
            case "CALLDETAIL":
                if (!TextUtils.isEmpty(result)) {
                    // The parsed detail goes straight to the detail screen as the "detail" extra;
                    // an empty reply opens nothing.
                    callItemDetailBean = JSON.parseObject(result, CallItemDetailBean.class);
                    Intent intent = new Intent(getActivity(), CallItemDetail1Activity.class);
                    intent.putExtra("detail", callItemDetailBean);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        switch (methodName) {
            case "CALLSUMMARY":
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(false);
                }
                // Page 0 has nothing to roll back. For a later page the index steps back so the
                // next load-more asks for the failed page again, and the adapter is told the load
                // failed.
                if (pageIndex > 0) {
                    pageIndex--;
                    callFragmentAdapter.loadMoreFail();
                }
                mNetErr = true;
                onRefresh(callFragmentAdapter);
                break;
            case "CALLDETAIL":
                // A detail failure only sets the error flag; the list view is not refreshed.
                mNetErr = true;
                break;
        }
    }

    @Override
    public void onRefreshList(int type) {
        // The type argument is ignored. Every call clears the list and reloads from page 0, the
        // same as pull-to-refresh.
        list.clear();
        callFragmentAdapter.notifyDataSetChanged();
        pageIndex = 0;
        setData();
    }


}
