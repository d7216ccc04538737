/*
 * Shows a paged list of call-out reservation orders and lets the user open, edit, call or dispatch
 * each one. Every server call goes through HttpMethods with this fragment as the receiver, and
 * onSuccess or onFailed picks the branch by the method name it is given. Item taps first fetch the
 * order's detail, and isEdit decides whether the detail or the edit screen opens. Pages are
 * requested by pageIndex until maxPageCount is reached. A refresh empties the list, resets to page
 * 0, and uses the listRequests and staleListReplies counters to drop replies to requests sent
 * before it, so old pages are never appended to the new list.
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
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutRegistrationActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.CallOut.ReservationCallOutDetailActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.CallOut.ReservationCallOutEditActivity;
import com.fentetro.laio.zucheManager.Activity.SearchListActivity;
import com.fentetro.laio.zucheManager.Adapter.Reservation.CallOut.ReservationCallOutFragmentAdapter;
import com.fentetro.laio.zucheManager.Interface.OnRefreshListener;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutDispatchBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutItemBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutItemDetailBean;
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

public class ReservationFragment3 extends BaseFragment implements OnRefreshListener {

    private EditText edt_search;
    private RecyclerView recyclerView;
    /**
     * The adapter is built over this same list, so clearing it and calling notifyDataSetChanged
     * empties the view, and click positions index straight into it.
     */
    private List<ReservationCallOutItemBean.Orderdetail> list = new ArrayList<>();
    private NestedRefreshLayout refreshLayout;
    /**
     * Zero-based page sent as PageIndex. With maxPageCount 3, pages 0, 1 and 2 load; at pageIndex
     * 2 the check 2 + 1 >= 3 ends load-more.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Taken from the PageCount of the last list reply that was used; before any reply it is 0, so
     * a load-more request ends the list at once.
     */
    private int maxPageCount;

    private ReservationCallOutFragmentAdapter adapter;
    private ReservationCallOutItemDetailBean detailBean;
    /**
     * Set just before getDetail and read only when the detail reply arrives; a later tap
     * overwrites it, so the most recent tap decides which screen opens.
     */
    private boolean isEdit = false;
    /**
     * 进行中的列表请求数，及刷新后待丢弃的旧回复数
     */
    private int listRequests = 0;
    /**
     * Worked case: if two list requests are in flight when a refresh happens, this becomes 2. The
     * first reply lowers it to 1 and is dropped. The second lowers it to 0, is dropped, and sends
     * a fresh page-0 request.
     */
    private int staleListReplies = 0;
    private ReservationCallOutItemBean reservationCallOutItemBean;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_reservation;
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Retries with the current pageIndex, which onFailed has already rolled back.
        setData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first page is requested before any view exists, which is why the list branch of
        // onSuccess checks adapter and refreshLayout for null.
        setData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        edt_search = (EditText) $(R.id.edt_fragment_reservation);
        recyclerView = (RecyclerView) $(R.id.recyclerView_reservation);
        refreshLayout = (NestedRefreshLayout) $(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new ReservationCallOutFragmentAdapter(R.layout.item_reservation_callout_fragment_new_cardview, list);

        recyclerView.setAdapter(adapter);
        onRefresh(adapter);// 设置空视图

        //item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Loading.show(getActivity(), "加载中...");
                isEdit = false;
                // Only the order's Totaluuid is sent; the screen to open is chosen later from
                // isEdit.
                getDetail(list.get(position));
            }
        });

        //item子控件点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_edit_callOutRL:
                        Loading.show(getActivity(), "加载中...");
                        isEdit = true;
                        getDetail(list.get(position));
                        break;
                    case R.id.txt_phone_callOutRL:
                        // The confirm dialog is offered only for a non-empty company phone;
                        // otherwise a toast is shown.
                        if (!TextUtils.isEmpty(list.get(position).getCompanyphone())) {
                            new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("是否拨打电话：" + list.get(position).getCompanyphone()).setPositiveButton("拨打",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Tel.getInstence().dial(getActivity(), list.get(position).getCompanyphone());
                                        }
                                    }).setNegativeButton("取消", null).create().show();
                        } else {
                            Toast.makeText(getActivity(), "没有联系电话信息", Toast.LENGTH_SHORT).show();
                        }

                        break;
                    case R.id.btn_dispatch_callOutRL:
                        Loading.show(getActivity(), "加载中...");
                        // The reply for this Totaluuid opens the dispatch registration screen in
                        // onSuccess.
                        getDispatchData(list.get(position).getTotaluuid());
                        break;
                }
            }
        });

        edt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type_search", 22);
                bundle.putString("hint_search_str", "请输入客户名称、电话号码搜索");
                // Opens the search screen with request code 1, passing the search type and the
                // hint text in the bundle.
                startActivityForResult(SearchListActivity.class, bundle, 1);
            }
        });

        // This fragment's onLoadMoreRequested supplies the next page when the list is scrolled to
        // its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 0;
                // Replies still in flight are marked stale. A new page-0 request is sent now only
                // when none are outstanding; otherwise the last stale reply sends it.
                staleListReplies = listRequests;
                if (staleListReplies == 0) {
                    setData();
                }
            }
        });
    }

    private void getDispatchData(String totaluuid) {
        JSONObject json = new JSONObject();
        try {
            json.put("Totaluuid", totaluuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(getActivity()).postNormalRequest("Reservation_CallOut_Dispatch", json, this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting with a 0 delay runs the page check on a later message of the calling thread's
        // looper, outside the adapter's callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if ((pageIndex + 1) >= maxPageCount) {
                    adapter.loadMoreEnd();
                } else {
                    // The index is advanced before the request; onFailed moves it back so the same
                    // page is retried.
                    pageIndex += 1;
                    setData();
                }
            }
        }, 0);
    }

    private void setData() {
        JSONObject json = new JSONObject();
        try {
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Counted so that a refresh knows how many list replies are still to come.
        listRequests++;
        // The page size is fixed at 10. getActivity() must be non-null here, since the call
        // dereferences it.
        HttpMethods.getInstance(getActivity().getApplicationContext()).postNormalRequest("Reservation_CallOut_List", json, this);
    }

    public void getDetail(ReservationCallOutItemBean.Orderdetail orderdetail) {
        JSONObject json = new JSONObject();
        try {
            json.put("Totaluuid", orderdetail.getTotaluuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(getActivity().getApplicationContext()).postNormalRequest("Reservation_CallOut_Detail", json, this);
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // Hides the loading dialog for every reply, including list replies that never showed it.
        Loading.hide();
        switch (methodName) {
            case "Reservation_CallOut_List":
                listRequests--;
                // A reply to a request made before the last refresh is discarded. The one that
                // brings the count to 0 triggers the reload.
                if (staleListReplies > 0) {
                    if (--staleListReplies == 0) {
                        setData();
                    }
                    break;
                }
                if (!TextUtils.isEmpty(result)) {
                    reservationCallOutItemBean = JSON.parseObject(result, ReservationCallOutItemBean.class);
                    List<ReservationCallOutItemBean.Orderdetail> temp_list = reservationCallOutItemBean.getList();
                    // Updated on every accepted list reply, including empty ones.
                    maxPageCount = reservationCallOutItemBean.getPageCount();
                    if (adapter != null) {
                        if (temp_list != null && temp_list.size() != 0) {
                            adapter.addData(temp_list);
                        } else {
                            // An empty page adds nothing and sets the inherited no-data flag
                            // before the empty view is reset.
                            mNoData = true;
                        }
                        onRefresh(adapter);// 重新设置空视图

                        if (refreshLayout != null) {
                            refreshLayout.refreshFinish();
                        }
                    }
                }
                break;
            case "Reservation_CallOut_Detail":
                if (!TextUtils.isEmpty(result)) {
                    detailBean = JSON.parseObject(result, ReservationCallOutItemDetailBean.class);
                    // A detail with an empty company is treated as invalid and only a toast is
                    // shown.
                    if (!TextUtils.isEmpty(detailBean.getCompany())) {
                        if (isEdit) {
                            Intent intent = new Intent(getActivity(), ReservationCallOutEditActivity.class);
                            intent.putExtra("bean", detailBean);
                            // The edit screen is started from the fragment with request code 1.
                            startActivityForResult(intent, 1, null);
                        } else {
                            Intent intent = new Intent(getActivity(), ReservationCallOutDetailActivity.class);
                            intent.putExtra("detail", detailBean);
                            // The detail screen is started from the host activity with code 10, so
                            // its result goes to the activity, not to this fragment.
                            getActivity().startActivityForResult(intent, 10, null);
                        }
                    } else {
                        Toast.makeText(getActivity(), "数据错误", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "Reservation_CallOut_Dispatch":
                if (!TextUtils.isEmpty(result)) {
                    ReservationCallOutDispatchBean dispatchBean = JSON.parseObject(result, ReservationCallOutDispatchBean.class);
                    if (!TextUtils.isEmpty(dispatchBean.getCompany())) {
                        Intent intent = new Intent(getActivity(), CallOutRegistrationActivity.class);
                        intent.putExtra("dispatchBean", dispatchBean);
                        // Started with request code 0 after the dispatch data passes the same
                        // non-empty company check.
                        startActivityForResult(intent, 0, null);
                    } else {
                        Toast.makeText(getActivity(), "数据错误", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        switch (methodName) {
            case "Reservation_CallOut_List":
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
                // Undoes the increment from onLoadMoreRequested so the failed page is asked for
                // again; page 0 stays 0.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                // Sets the inherited network-error flag before onRefresh redraws the empty or
                // error view.
                mNetErr = true;
                onRefresh(adapter);
                break;
            case "Reservation_CallOut_Detail":
                // Detail and dispatch failures only set the flag; the list and its views are left
                // as they are.
                mNetErr = true;
                break;
            case "Reservation_CallOut_Dispatch":
                mNetErr = true;
                break;
        }
    }

    @Override
    public void onRefreshList(int operation) {
        list.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        staleListReplies = listRequests;
        if (staleListReplies == 0) {
            setData();
        }
    }
}
