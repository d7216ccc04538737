/*
 * Shows the paged list of other-drive reservations and opens the detail, edit or dispatch screen
 * for a tapped row. setData posts a list request for pageIndex and counts it in listRequests.
 * onSuccess and onFailed, keyed by request name, then append the page and record the page count,
 * or step pageIndex back. A refresh clears the rows and marks every list request still in flight
 * as stale. Each stale reply is dropped and the last one starts the page 0 request, which is sent
 * at once if nothing is in flight. Detail and dispatch replies pass their parsed bean to the next
 * activity.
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
import com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive.ReservationOtherDriveDetailActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive.ReservationOtherDriveEditActivity;
import com.fentetro.laio.zucheManager.Activity.SearchListActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdOnSiteRegActivity;
import com.fentetro.laio.zucheManager.Adapter.Reservation.OtherDrive.ReservationOtherDriveFragmentAdapter;
import com.fentetro.laio.zucheManager.Interface.OnRefreshListener;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveDispatchBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveItemBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveItemDetailBean;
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
public class ReservationFragment2 extends BaseFragment implements OnRefreshListener {
    private ReservationOtherDriveFragmentAdapter adapter;
    /**
     * 数据列表
     */
    private List<ReservationOtherDriveItemBean.Orderdetail> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private NestedRefreshLayout refreshLayout;
    private ReservationOtherDriveItemBean reservationOtherDriveItemBean;
    private ReservationOtherDriveItemDetailBean detailBean;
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
     * 进行中的列表请求数，及刷新后待丢弃的旧回复数
     */
    private int listRequests = 0;
    /**
     * Set from listRequests on refresh and counted down by each list reply; while above zero,
     * replies are discarded. Example: two pages in flight, refresh sets it to 2, the first reply
     * leaves 1, the second leaves 0 and requests page 0.
     */
    private int staleListReplies = 0;
    /**
     * 判断是否点击编辑
     */
    private boolean isEdit = false;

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

    private EditText edt_search;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first page is requested before onActivityCreated builds the adapter and finds
        // refreshLayout, so its reply can arrive while both are null; onSuccess checks for that.
        setData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        edt_search = $(R.id.edt_fragment_reservation);
        recyclerView = $(R.id.recyclerView_reservation);
        refreshLayout = $(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new ReservationOtherDriveFragmentAdapter(R.layout.item_reservation_otherdrive_fragment_new_cardview, list);
        recyclerView.setAdapter(adapter);
        // Passes the new adapter to the inherited onRefresh, the same call made after every list
        // reply.
        onRefresh(adapter);
        //条目点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转至详情
                Loading.show(getActivity(), "加载中...");
                // Set before the request so the detail reply opens the detail screen, not the edit
                // screen.
                isEdit = false;
                getDetail(list.get(position));
            }
        });
        //子控件单击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.img_edit_otherDriveRL:
                        //更改详情
                        Loading.show(getActivity(), "加载中...");
                        // Same detail request as a row tap, with isEdit true so the reply opens
                        // the edit screen.
                        isEdit = true;
                        getDetail(list.get(position));
                        break;
                    case R.id.txt_phone_otherDriveRL:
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
                        }else{
                            Toast.makeText(getActivity(),"没有联系电话信息",Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.btn_dispatch_otherDriveRL:
                        //点击派车
                        Loading.show(getActivity(), "加载中...");
                        // Only the row's totaluuid is sent; onSuccess parses the reply into a
                        // dispatch bean.
                        getDispatchData(list.get(position).getTotaluuid());
                        break;
                }
            }
        });
        edt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The value 21 goes to SearchListActivity under type_search; the self-drive
                // fragment passes 20.
                bundle.putInt("type_search", 21);
                bundle.putString("hint_search_str", "请输入客户名称、电话号码搜索");
                startActivityForResult(SearchListActivity.class, bundle, 1);
            }
        });
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                list.clear();
                adapter.notifyDataSetChanged();
                // Rewound first so whichever setData follows sends PageIndex 0.
                pageIndex = 0;
                // Assigning rather than adding is enough: listRequests already counts any request
                // left over from an earlier refresh. If none is in flight, page 0 is requested at
                // once; otherwise the last stale reply requests it.
                staleListReplies = listRequests;
                if (staleListReplies == 0) {
                    setData();
                }
            }
        });
    }

    /**
     * 请求搜车派车接口
     */
    private void getDispatchData(final String totaluuid) {
        JSONObject j = new JSONObject();
        try {
            // If put throws, the exception is only printed and the request is still sent.
            j.put("Totaluuid", totaluuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(getActivity()).postNormalRequest("Reservation_OtherDrive_Dispatch", j, this);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageIndex is zero-based and maxPageCount a count: with 3 pages, at pageIndex 2
                // the test 3 >= 3 ends loading. Before any reply maxPageCount is 0, so loading
                // ends at once.
                if (pageIndex + 1 >= maxPageCount) {
                    adapter.loadMoreEnd();
                } else {
                    // Raised before the request; onFailed lowers it again after a failure.
                    pageIndex++;
                    setData();
                }
            }
        }, 0);
    }

    /**
     * 设置数据
     */
    private void setData() {
        JSONObject j = new JSONObject();
        try {
            j.put("PageIndex", pageIndex);
            j.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Counted before sending; every list reply, success or failure, decrements it, so it
        // equals the list requests still awaiting a reply.
        listRequests++;
        HttpMethods.getInstance(getActivity().getApplicationContext()).postNormalRequest("Reservation_OtherDrive_List", j, this);
    }

    /**
     * 获取订单详情
     */
    public void getDetail(ReservationOtherDriveItemBean.Orderdetail detail) {
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", detail.getTotaluuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(getActivity().getApplicationContext()).postNormalRequest("Reservation_OtherDrive_Detail", j, this);
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // Hides the loading dialog for every reply, list replies included.
        Loading.hide();
        switch (methodName) {
            case "Reservation_OtherDrive_List":
                //列表加载数据
                listRequests--;
                if (staleListReplies > 0) {
                    // The last stale reply starts the page 0 request, whose reply is then the
                    // first one shown.
                    if (--staleListReplies == 0) {
                        setData();
                    }
                    break;
                }
                if (!TextUtils.isEmpty(result)) {
                    reservationOtherDriveItemBean = JSON.parseObject(result, ReservationOtherDriveItemBean.class);
                    // This local list shadows the field of the same name and holds only this
                    // page's rows.
                    List<ReservationOtherDriveItemBean.Orderdetail> list = reservationOtherDriveItemBean.getList();
                    maxPageCount = reservationOtherDriveItemBean.getPageCount();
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
            case "Reservation_OtherDrive_Detail":
                //详情加载数据，并跳转
                if (!TextUtils.isEmpty(result)) {
                    detailBean = JSON.parseObject(result, ReservationOtherDriveItemDetailBean.class);
                    // isEdit, set by the last row or edit-icon tap, picks the screen.
                    if (isEdit) {
                        Intent intent = new Intent(getActivity(), ReservationOtherDriveEditActivity.class);
                        intent.putExtra("bean", detailBean);
                        // Started from the fragment with request code 1, the same code the search
                        // screen uses.
                        startActivityForResult(intent, 1, null);
                    } else {
                        Intent intent = new Intent(getActivity(), ReservationOtherDriveDetailActivity.class);
                        intent.putExtra("detail", detailBean);
                        // Started from the hosting activity with code 10, so its result reaches
                        // the activity's onActivityResult, not this fragment.
                        getActivity().startActivityForResult(intent, 10, null);
                    }
                }
                break;
            case "Reservation_OtherDrive_Dispatch":
                //点击派车
                if (!TextUtils.isEmpty(result)) {
                    ReservationOtherDriveDispatchBean dispatchBean = JSON.parseObject(result, ReservationOtherDriveDispatchBean.class);
                    // A dispatch reply without precusname counts as bad data: a toast is shown and
                    // no screen opens.
                    if (TextUtils.isEmpty(dispatchBean.getPrecusname())) {
                        Toast.makeText(getActivity(), "数据错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(getActivity(), OdOnSiteRegActivity.class);
                    intent.putExtra("dispatchBean", dispatchBean);
                    // Request code 0 keeps the dispatch result apart from codes 1 and 10.
                    startActivityForResult(intent, 0, null);
                }
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        switch (methodName) {
            case "Reservation_OtherDrive_List":
                // Same count bookkeeping as in onSuccess: a stale failure is ignored, and the last
                // stale reply requests page 0.
                listRequests--;
                if (staleListReplies > 0) {
                    if (--staleListReplies == 0) {
                        setData();
                    }
                    break;
                }
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(false);
                }
                // Undoes the load-more increment so the next load-more asks for the same page;
                // page 0 stays 0.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                mNetErr = true;
                onRefresh(adapter);
                break;
            case "Reservation_OtherDrive_Detail":
                // Detail and dispatch failures only set mNetErr; the list and pageIndex are
                // untouched.
                mNetErr = true;
                break;
            case "Reservation_OtherDrive_Dispatch":
                mNetErr = true;
                break;
        }
    }

    @Override
    public void onRefreshList(int type) {
        list.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        // Same stale-reply handling as pull-to-refresh, for reloads asked for from outside.
        staleListReplies = listRequests;
        if (staleListReplies == 0) {
            setData();
        }
    }
}
