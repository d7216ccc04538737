/*
 * Shows the paged list of self-drive reservations and opens the detail, edit or vehicle-dispatch
 * screen for a tapped row. setData posts a list request for pageIndex. onSuccess and onFailed,
 * keyed by request name, then append the page and record the page count, or step pageIndex back.
 * Pull-to-refresh and onRefreshList restart from page 0. While a list request is in flight they
 * only set refreshQueued, and runQueuedRefresh, called first on every list reply, then drops that
 * reply and reloads. Detail and dispatch requests share the same callbacks and hand their parsed
 * bean to the next activity.
 */
package com.fentetro.laio.zucheManager.Fragment.Reservation;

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
import com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive.ReservationSelfDriveDetailActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive.ReservationSelfDriveEditActivity;
import com.fentetro.laio.zucheManager.Activity.SearchListActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SdOnSiteRegActivity;
import com.fentetro.laio.zucheManager.Adapter.Reservation.SelfDrive.ReservationSelfDriveFragmentAdapter;
import com.fentetro.laio.zucheManager.Interface.OnRefreshListener;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveDispatchBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveItemBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveItemDetailBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.OnReFlashRcyview.NestedRefreshLayout;
import com.fentetro.laio.zucheManager.base.BaseFragment;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment itself is the callback given to every HttpMethods request and to the adapter's
 * load-more hook, and onRefreshList lets the list be reloaded from outside.
 */
public class ReservationFragment1 extends BaseFragment implements OnRefreshListener {
    private ReservationSelfDriveFragmentAdapter adapter;
    /**
     * 数据列表
     */
    private List<ReservationSelfDriveItemBean.Orderdetail> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private NestedRefreshLayout refreshLayout;
    /**
     * Last parsed list reply; only its list and page count are read.
     */
    private ReservationSelfDriveItemBean reservationSelfDriveItemBean;
    /**
     * Last parsed detail reply, passed on as an intent extra.
     */
    private ReservationSelfDriveItemDetailBean detailBean;
    /**
     * 当前加载页数
     */
    private int pageIndex = 0;
    /**
     * 每页条数
     */
    private int pageSize = 10;
    /**
     * 总页数
     */
    private int maxPageCount;
    /**
     * 是否点击编辑
     */
    private boolean isEdit = false;
    /**
     * 列表请求是否进行中
     */
    private boolean listLoading = false;
    /**
     * 列表请求进行中时下拉刷新，等回复到达后再刷新
     */
    private boolean refreshQueued = false;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_reservation;
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // The error view shows only while the list is empty, so this asks for the first page again.
        setData();
    }

    /**
     * The field is only clicked, never read: a click opens the search screen.
     */
    private EditText edt_search;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first page is requested here, before onActivityCreated finds the views and builds
        // the adapter, so its reply can arrive while adapter and refreshLayout are still null;
        // onSuccess checks both for that case.
        setData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        edt_search = $(R.id.edt_fragment_reservation);
        recyclerView = $(R.id.recyclerView_reservation);
        refreshLayout = $(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //绑定适配器
        adapter = new ReservationSelfDriveFragmentAdapter(R.layout.item_reservation_selfdrive_fragment_new_cardview, list);
        recyclerView.setAdapter(adapter);
        // Passes the new adapter to the inherited onRefresh, the same call made after every list
        // reply.
        onRefresh(adapter);
        //条目点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Loading.show(getActivity(), "加载中...");
                // Set before the request so that, when the detail reply arrives, onSuccess opens
                // the detail screen rather than the edit screen.
                isEdit = false;
                getDetail(list.get(position));
            }
        });
        //条目中子控件点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.img_edit_selfDriveRL:
                        //更改详情
                        Loading.show(getActivity(), "加载中...");
                        // Same detail request as a row tap, but with isEdit true so the reply
                        // opens the edit screen.
                        isEdit = true;
                        getDetail(list.get(position));
                        break;
                    case R.id.txt_phone_selfDriveRL:
                        //点击拨打电话
                        if (!TextUtils.isEmpty(list.get(position).getPrecusphone())) {
                            // The number is checked now but read again from the list at the same
                            // position when 拨打 is tapped.
                            new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("是否拨打电话：" + list.get(position).getPrecusphone())
                                    .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Tel.getInstence().dial(getActivity(), list.get(position).getPrecusphone());
                                        }
                                    }).setNegativeButton("取消", null).create().show();
                        } else {
                            Toast.makeText(getActivity(), "没有联系电话信息", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.btn_dispatch_selfDriveRL:
                        //搜车派车，给予totaluuid
                        Loading.show(getActivity(), "加载中...");
                        // Only the row's totaluuid is sent; onSuccess parses the reply into a
                        // dispatch bean for the next screen.
                        getDispatchData(list.get(position).getTotaluuid());
                        break;
                }
            }
        });
        edt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The value 20 goes to SearchListActivity under type_search; the other-drive
                // fragment passes 21 for its list.
                bundle.putInt("type_search", 20);
                bundle.putString("hint_search_str", "请输入客户名称、电话号码搜索");
                startActivityForResult(SearchListActivity.class, bundle, 1);
            }
        });
        // onLoadMoreRequested below runs when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A reply to the request in flight would arrive after the rows are cleared and
                // append a page from before the refresh, so the refresh is only queued;
                // runQueuedRefresh carries it out when that reply comes.
                if (listLoading) {
                    refreshQueued = true;
                    return;
                }
                list.clear();
                adapter.notifyDataSetChanged();
                // Rewound before setData so the request carries PageIndex 0.
                pageIndex = 0;
                setData();
            }
        });
    }

    /**
     * 请求搜车派车接口
     */
    private void getDispatchData(final String totaluuid) {
        JSONObject j = new JSONObject();
        // If put throws, the exception is only printed and the request is still sent.
        try {
            j.put("Totaluuid", totaluuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the activity as context, while the list and detail requests pass the application
        // context.
        HttpMethods.getInstance(getActivity()).postNormalRequest("Reservation_SelfDrive_Dispatch", j, this);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // A zero delay runs the check on a later turn of the current thread's looper instead of
        // inside the adapter's callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageIndex is zero-based and maxPageCount is a count: with maxPageCount 3 the
                // pages are 0 to 2, so at pageIndex 2 the test 3 >= 3 ends loading. Before any
                // reply maxPageCount is 0 and loading ends at once.
                if (pageIndex + 1 >= maxPageCount) {
                    adapter.loadMoreEnd();
                } else {
                    // Raised before the request; onFailed lowers it again so the failed page is
                    // asked for anew.
                    pageIndex++;
                    setData();
                }
            }
        }, 0);
    }

    /**
     * 请求接口获取列表数据
     */
    private void setData() {
        JSONObject j = new JSONObject();
        try {
            j.put("PageIndex", pageIndex);
            j.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set for every list request, first page or later; runQueuedRefresh clears it at the start
        // of each list reply, success or failure.
        listLoading = true;
        HttpMethods.getInstance(getActivity().getApplicationContext()).postNormalRequest("Reservation_SelfDrive_List", j, this);
    }

    /**
     * 根据totaluuid获取订单详情
     */
    public void getDetail(ReservationSelfDriveItemBean.Orderdetail detail) {
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", detail.getTotaluuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request name returns in onSuccess or onFailed as methodName and selects the case
        // that handles the reply.
        HttpMethods.getInstance(getActivity().getApplicationContext()).postNormalRequest("Reservation_SelfDrive_Detail", j, this);
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // Hides the loading dialog for every reply, list replies included, though list requests
        // never show it.
        Loading.hide();
        switch (methodName) {
            case "Reservation_SelfDrive_List":
                // Must run before the reply is used: it clears listLoading and, if a refresh was
                // queued while this page loaded, drops this reply and requests page 0 instead.
                if (runQueuedRefresh()) {
                    break;
                }
                //加载数据
                if (!TextUtils.isEmpty(result)) {
                    reservationSelfDriveItemBean = JSON.parseObject(result, ReservationSelfDriveItemBean.class);
                    // This local list shadows the field of the same name and holds only this
                    // page's rows.
                    List<ReservationSelfDriveItemBean.Orderdetail> list = reservationSelfDriveItemBean.getList();
                    // Replaced on each reply, so the load-more bound follows the latest page
                    // count.
                    maxPageCount = reservationSelfDriveItemBean.getPageCount();
                    if (adapter != null) {
                        if (list == null || list.size() == 0) {
                            // An empty page, first or later, sets mNoData and adds no rows.
                            mNoData = true;
                        } else {
                            adapter.addData(list);
                        }
                        onRefresh(adapter);
                        if (refreshLayout != null) {
                            refreshLayout.refreshFinish();
                        }
                    }
                }
                break;
            case "Reservation_SelfDrive_Detail":
                //获取点击条目详情并跳转
                if (!TextUtils.isEmpty(result)) {
                    detailBean = JSON.parseObject(result, ReservationSelfDriveItemDetailBean.class);
                    // A detail without precusname counts as bad data: a toast is shown and no
                    // screen opens.
                    if (TextUtils.isEmpty(detailBean.getPrecusname())) {
                        Toast.makeText(getActivity(), "数据错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (isEdit) {
                        Intent intent = new Intent(getActivity(), ReservationSelfDriveEditActivity.class);
                        intent.putExtra("bean", detailBean);
                        // Started from the fragment with request code 1, the same code the search
                        // screen uses.
                        startActivityForResult(intent, 1, null);
                    } else {
                        Intent intent = new Intent(getActivity(), ReservationSelfDriveDetailActivity.class);
                        intent.putExtra("detail", detailBean);
                        // Started from the hosting activity with code 10, so its result goes to
                        // the activity's onActivityResult, not to this fragment.
                        getActivity().startActivityForResult(intent, 10, null);
                    }
                }
                break;
            case "Reservation_SelfDrive_Dispatch":
                //点击搜车派车
                if (!TextUtils.isEmpty(result)) {
                    ReservationSelfDriveDispatchBean dispatchBean = JSON.parseObject(result, ReservationSelfDriveDispatchBean.class);
                    if (TextUtils.isEmpty(dispatchBean.getPrecusname())) {
                        Toast.makeText(getActivity(), "数据错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(getActivity(), SdOnSiteRegActivity.class);
                    intent.putExtra("dispatchBean", dispatchBean);
                    // Request code 0 keeps the dispatch result apart from codes 1 and 10.
                    startActivityForResult(intent, 0, null);
                }
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        switch (methodName) {
            case "Reservation_SelfDrive_List":
                // Same first step as in onSuccess: a queued refresh makes this failure irrelevant
                // and reloads page 0.
                if (runQueuedRefresh()) {
                    break;
                }
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(false);
                }
                // Undoes the increment from onLoadMoreRequested so the next load-more asks for the
                // same page; page 0 stays 0.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                mNetErr = true;
                onRefresh(adapter);
                break;
            case "Reservation_SelfDrive_Detail":
                // Detail and dispatch failures only set mNetErr; the list and pageIndex are
                // untouched.
                mNetErr = true;
                break;
            case "Reservation_SelfDrive_Dispatch":
                mNetErr = true;
                break;
        }
    }

    /**
     * 列表回复到达时，若有等待的下拉刷新则丢弃该回复并从第0页重新加载
     */
    private boolean runQueuedRefresh() {
        // Cleared on every list reply here, so neither reply handler resets it itself.
        listLoading = false;
        if (!refreshQueued) {
            return false;
        }
        refreshQueued = false;
        list.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        // setData sets listLoading again, so a refresh pulled during this reload is queued in
        // turn.
        setData();
        return true;
    }

    @Override
    public void onRefreshList(int type) {
        // Same queueing as pull-to-refresh, for reloads asked for from outside.
        if (listLoading) {
            refreshQueued = true;
            return;
        }
        list.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        setData();
    }
}
