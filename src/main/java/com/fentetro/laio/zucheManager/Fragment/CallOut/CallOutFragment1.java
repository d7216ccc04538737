/*
 * Shows a paged, pull-to-refresh list of call-out summaries, opens a detail screen for a tapped
 * row, and offers a dispatch action per row. setData posts page requests as "CALLOUTSUMMARY", and
 * getDetail posts detail requests as "CALLOUTDETAIL". Both answers return to onSuccess or
 * onFailed, which switch on that name. pageIndex and maxPageCount are shared by load-more, refresh
 * and the callbacks, and together they decide the next page. The first page is requested in
 * onCreate, before onActivityCreated builds the adapter around the field list.
 */
package com.fentetro.laio.zucheManager.Fragment.CallOut;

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
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutDispatchCarActivity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutItemDetail1Activity;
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

public class CallOutFragment1 extends BaseFragment implements OnRefreshListener{

    private EditText edt_search;
    private NestedRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CallOutFragmentAdapter callOutFragmentAdapter;

    /**
     * Static and shared by every instance; it goes to the adapter's constructor and is sent as the
     * second Status entry.
     */
    public static int status = 2;
    /**
     * Only handed to the adapter; the request's Wheretripend list uses literals.
     */
    public static int tripend = 0;
    /**
     * Static and sent as Handlerid in every summary request.
     */
    public static int handlerid = -1;
    /**
     * Created at declaration, so it exists before onCreate's first request and before the adapter
     * receives it; the click handlers read rows from it by position.
     */
    private List<CallOutItemBean.Detail> list = new ArrayList<>();
    private CallOutItemBean callOutItemBean;
    private CallOutItemDetailBean callOutItemDetailBean;
    /**
     * Zero-based page last requested; load-more raises it, refresh resets it, and a failed later
     * page lowers it.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    /**
     * Page count from the latest summary response; 0 until one arrives, which makes load-more end
     * at once.
     */
    private int maxPageCount;

    public CallOutFragment1() {
    }


    @Override
    protected int bindLayout() {
        return R.layout.fragment_callout;
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Retries the current page without changing pageIndex.
        setData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        edt_search = $(R.id.edt_fragment_callOut);
        recyclerView = $(R.id.recyclerView_callOut);
        refreshLayout = $(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        callOutFragmentAdapter = new CallOutFragmentAdapter(R.layout.item_callout_fragment_new_cardview, list, status , tripend);
        recyclerView.setAdapter(callOutFragmentAdapter);
        onRefresh(callOutFragmentAdapter);

        callOutFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The indicator is hidden when CALLOUTDETAIL answers, in onSuccess or onFailed.
                Loading.show(getActivity(), "加载中...");
                getDetail(list.get(position));
            }
        });

        callOutFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){
                    case R.id.txt_phone_callOut:
                        // TextUtils.isEmpty covers null and "", so a missing number shows a toast
                        // instead of the dialog.
                        if (!TextUtils.isEmpty(list.get(position).getCompanyphone())){
                            new AlertDialog.Builder(getActivity()).setTitle("提示")
                                    .setMessage("是否拨打电话：" + list.get(position).getCompanyphone())
                                    .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The row is read again by position when the dial
                                            // button is pressed.
                                            Tel.getInstence().dial(getActivity(), list.get(position).getCompanyphone());
                                        }
                                    }).setNegativeButton("取消", null).create().show();
                        }else{
                            Toast.makeText(getActivity(),"没有联系电话信息",Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.btn_statu_callOut:
                        Intent intent = new Intent(getActivity(), CallOutDispatchCarActivity.class);
                        // The dispatch screen gets the row's Totaluuid as "uuid" and tab 0, and is
                        // started for a result with request code 1.
                        intent.putExtra("uuid", list.get(position).getTotaluuid());
                        intent.putExtra("pageTabAt", 0);
                        startActivityForResult(intent , 1, null);
                        break;
                }
            }
        });

        edt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type_search", 10);
                bundle.putString("hint_search_str", "请输入公司名称、车牌号搜索");
                // Unlike a plain start, this waits for a result with request code 1, the same code
                // the dispatch button uses.
                startActivityForResult(SearchListActivity.class, bundle,1);
            }
        });

        /**
         * 给RecyclerView设置上拉监听
         */
        callOutFragmentAdapter.setOnLoadMoreListener(this, recyclerView);
        /**
         * 给下拉刷新控件绑定下拉监听
         */
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying before asking for page 0 keeps the new first page from
                // landing after the old rows.
                list.clear();
                callOutFragmentAdapter.notifyDataSetChanged();
                pageIndex = 0;
                setData();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Zero delay still defers the check to a later pass of this thread's message loop.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: maxPageCount 2 and pageIndex 0 fetches page 1; at pageIndex 1, 2 >= 2
                // ends load-more.
                if (pageIndex + 1 >= maxPageCount) {
                    callOutFragmentAdapter.loadMoreEnd();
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
            j.put("PageIndex", pageIndex);
            j.put("PageSize", pageSize);
            // Body: page index and size, Handlerid (-1 by default), a Status list of 1 and status
            // (2 by default), and a Wheretripend list of 0 and 1.
            j.put("Handlerid", handlerid);

            JSONArray js=new JSONArray();
            js.put(1);
            js.put(status);
            j.put("Status", js);

            JSONArray js1=new JSONArray();
            js1.put(0);
            js1.put(1);
            j.put("Wheretripend", js1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted after the try, so the request goes out even if building the body threw.
        HttpMethods.getInstance(getActivity().getApplicationContext()).postNormalRequest("CALLOUTSUMMARY", j, this);
    }

    /**
     * 从服务器拿数据
     */
    public void getDetail(CallOutItemBean.Detail detail) {
        JSONObject j = new JSONObject();
        try {
            // The row's Totaluuid is the only key sent for the detail lookup.
            j.put("Totaluuid", detail.getTotaluuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(getActivity().getApplicationContext()).postNormalRequest("CALLOUTDETAIL", j, this);
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // Runs for every method name, so a summary answer also hides an indicator shown by a row
        // click.
        Loading.hide();
        switch (methodName){
            case "CALLOUTSUMMARY":
                if (!TextUtils.isEmpty(result)) {
                    // Parsed with fastjson; the local list holds only this page and shadows the
                    // field.
                    callOutItemBean = JSON.parseObject(result,CallOutItemBean.class);
                    List<CallOutItemBean.Detail> list = callOutItemBean.getList();

                    // Set before the adapter check, so the page count updates even when the
                    // adapter is not built yet and the rows are skipped.
                    maxPageCount = callOutItemBean.getPageCount();
                    if (callOutFragmentAdapter != null) {
                        // A null or empty page sets mNoData; otherwise addData appends the page
                        // after the rows already shown.
                        if (list == null) {
                            mNoData = true;
                        } else if (list.size() == 0) {
                            mNoData = true;
                        } else {
                            callOutFragmentAdapter.addData(list);
                        }
                        onRefresh(callOutFragmentAdapter);
                        if (refreshLayout != null)
                            refreshLayout.refreshFinish();     //关闭刷新
                    }
                }
                break;
            case "CALLOUTDETAIL":
                if (!TextUtils.isEmpty(result)) {
                    // An empty result opens nothing; otherwise the bean goes to
                    // CallOutItemDetail1Activity under "detail".
                    callOutItemDetailBean = JSON.parseObject(result, CallOutItemDetailBean.class);
                    Intent intent = new Intent(getActivity(), CallOutItemDetail1Activity.class);
                    intent.putExtra("detail", callOutItemDetailBean);
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        switch (methodName){
            case "CALLOUTSUMMARY":
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(false);//关闭刷新
                }
                mNetErr = true;
                // Stepping back makes the next load-more request the same page; a failed first
                // page stays at 0 and skips loadMoreFail.
                if (pageIndex > 0) {
                    pageIndex--;
                    callOutFragmentAdapter.loadMoreFail();
                }
                onRefresh(callOutFragmentAdapter);
                break;
            case "CALLOUTDETAIL":
                // A detail failure only sets mNetErr; the detail is not requested again.
                mNetErr = true;
                break;
        }
    }

    @Override
    public void onRefreshList(int type) {
        // type is ignored; this is the same reset and reload of page 0 as pull-to-refresh.
        list.clear();
        callOutFragmentAdapter.notifyDataSetChanged();
        pageIndex = 0;
        setData();
    }
}
