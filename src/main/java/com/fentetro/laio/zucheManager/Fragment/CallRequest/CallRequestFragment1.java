/*
 * Shows a paged, pull-to-refresh list of call requests fetched with the "tranoutqto" request
 * filtered to Status 0, and lets each row be dialled, passed or rejected. setData posts a page
 * request built from mCurrentIndex and mCurrentPageSize. onSuccess appends the returned page and
 * keeps the page count, which onLoadMoreRequested checks before moving to the next index. Pass and
 * reject first ask for confirmation, then post "tranoutqto_pass" or "tranoutqto_nopass" with the
 * row's Id, Totaluuid and Version, recording the row position in romvePos so onSuccess can drop
 * that row. Pull-to-refresh, and a 502 error from either action, clear the list and restart from
 * page 0.
 */
package com.fentetro.laio.zucheManager.Fragment.CallRequest;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.CallRequest.CallRequestItemActivity;
import com.fentetro.laio.zucheManager.Activity.SearchListActivity;
import com.fentetro.laio.zucheManager.Adapter.CallRequest.CallRequestOneAdapter;
import com.fentetro.laio.zucheManager.JavaBean.CallRequest.CallRequestBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.OnReFlashRcyview.NestedRefreshLayout;
import com.fentetro.laio.zucheManager.base.BaseFragment;
import com.fentetro.laio.zucheManager.utils.DialogUtils;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.fentetro.laio.zucheManager.utils.UiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.ApiErrorHelper;
import com.example.bs_develop1.zuchelibrary.net.ApiException;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.DialogUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallRequestFragment1 extends BaseFragment {
    private CallRequestOneAdapter mAdapter;


    /**
     * Page count from the last list reply that held data; onLoadMoreRequested stops once the next
     * index would reach it, and it is 0 until such a reply arrives.
     */
    int mPageNum;
    private int flag = 1;
    private int status = 0;
    NestedRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private EditText et_search;


    /**
     * Zero-based page index sent as PageIndex; every refresh resets it to 0 and each load-more
     * advances it by one.
     */
    int mCurrentIndex;
    /**
     * Rows per page, sent as PageSize.
     */
    int mCurrentPageSize = 15;

    /**
     * Row of the last confirmed pass. It is set before the request and read in onSuccess to open
     * the detail screen, so another pass confirmed before the reply replaces it.
     */
    CallRequestBean.ListBean mbundledata;

    /**
     * List handed to the adapter at creation; the refresh paths clear it and notify the adapter
     * before reloading.
     */
    List<CallRequestBean.ListBean> mData = new ArrayList<>();
    /**
     * Adapter position of the row last sent for pass or reject. onSuccess removes this position,
     * so it points elsewhere if the list changes before the reply.
     */
    Integer romvePos;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first page is requested as soon as the fragment is created, before onActivityCreated
        // looks up the views and builds the adapter.
        setData();
        List<ApplicationInfo> info = UiUtils.getAppContext().getPackageManager().getInstalledApplications(0);
        for(ApplicationInfo info1:info){

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = $(R.id.rv_list);
        refreshLayout = $(R.id.refreshLayout);
        et_search = $(R.id.et_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        mAdapter = new CallRequestOneAdapter(R.layout.item_callrequest_fragment_one, mData);
        recyclerView.setAdapter(mAdapter);
        // The base fragment's onRefresh is called here and again after every list reply, each time
        // after mNoData or mNetErr is set where relevant.
        onRefresh(mAdapter);

        // Scrolling to the end calls onLoadMoreRequested on this fragment.
        mAdapter.setOnLoadMoreListener(this, recyclerView);

        //条目子控件监听
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
//                    拨打电话
                    case R.id.ll_callphone:
                        final CallRequestBean.ListBean item = (CallRequestBean.ListBean) adapter.getItem(position);
                        // The dial dialog appears only when the company phone string is non-empty.
                        if (!item.getCompanyphone().isEmpty()) {
                            DialogUtils.showAboutUsDialog(getActivity(), "是否拨打电话？" + item.getCompanyphone(),
                                    "拨打", "取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Tel.getInstence().dial(getActivity(), item.getCompanyphone());
                                        }
                                    }, null);
                        }
                        break;
//                    通过
                    case R.id.btn_pass_callRequest:
                        //温馨提示
                        DialogUtil.createModalTwoBtnDialog(getActivity(), "温馨提示", "请再次确认操作！", "取消", "是的,通过",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //通过item请求id
                                        if (!UiUtils.NoFastClickUtils()) {
                                            // Stored in a field rather than a local because
                                            // onSuccess needs this row to open the detail screen
                                            // once the server accepts the pass.
                                            mbundledata = (CallRequestBean.ListBean) adapter.getItem(position);

                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                jsonObject.put("Id", mbundledata.getId());
                                                jsonObject.put("Totaluuid", mbundledata.getTotaluuid());
                                                jsonObject.put("Version", mbundledata.getVersion());

                                                // Recorded before the request so the success handler
                                                // knows which row to remove.
                                                romvePos = position;

                                                // onSuccess or onFailed hides this dialog, whichever
                                                // ends the request.
                                                Loading.show(getActivity(), "请求中");
                                                // The method name is the key that onSuccess and
                                                // onFailed switch on, and the reply comes back to
                                                // this fragment.
                                                HttpMethods.getInstance(getContext()).postNormalRequest("tranoutqto_pass", jsonObject, CallRequestFragment1.this);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                ApiErrorHelper.handCommonError(getContext(), e);
                                            }
                                        }
                                    }
                                });
                        break;

//                    不通过
                    case R.id.btn_nopass_callRequest:

                        //温馨提示
                        DialogUtil.createModalTwoBtnDialog(getActivity(), "温馨提示", "请再次确认操作！", "取消", "是的,不通过",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        //通过item请求id
                                        if (!UiUtils.NoFastClickUtils()) {
                                            // 不通过
                                            CallRequestBean.ListBean datano = (CallRequestBean.ListBean) adapter.getItem(position);

                                            // Reject sends the same three fields as pass. The row
                                            // stays local because only its position is needed
                                            // after the reply.
                                            JSONObject jsonObject1 = new JSONObject();
                                            try {
                                                jsonObject1.put("Id", datano.getId());
                                                jsonObject1.put("Totaluuid", datano.getTotaluuid());
                                                jsonObject1.put("Version", datano.getVersion());

                                                romvePos = position;

                                                Loading.show(getActivity(), "请求中");
                                                // Reject uses its own method name, so onSuccess only
                                                // removes the row and does not open the detail
                                                // screen.
                                                HttpMethods.getInstance(getContext()).postNormalRequest("tranoutqto_nopass", jsonObject1, CallRequestFragment1.this);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                ApiErrorHelper.handCommonError(getActivity(), e);
                                            }
                                        }
                                    }
                                });

                        break;
                }
            }
        });


        //下拉刷新
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero-delay post runs the reload on a later turn of the current thread's
                // message queue instead of inside the refresh callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                        // Restarting from page 0 with an emptied list means the reloaded first
                        // page is appended to nothing.
                        mCurrentIndex = 0;
                        setData();
                    }
                }, 0);
            }
        });

        //搜索条
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Search type 13 and the hint text go to SearchListActivity in the bundle; the
                // other list fragment sends type 14.
                bundle.putInt("type_search", 13);
                bundle.putString("hint_search_str", "请输入公司名称搜索");

                startActivity(SearchListActivity.class, bundle);

            }
        });

    }

    //刷新接口
    private void refreshData() {
        // Same reset as pull-to-refresh, but run directly without a post; it is called after a 502
        // from pass or reject so the list is reloaded from the server.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        mCurrentIndex = 0;
        setData();
    }

    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        // Loading.hide runs for every method name, including list pages that never showed it.
        Loading.hide();
        switch (methodName) {
            case "tranoutqto":
                refreshLayout.refreshFinish();
                // A PageCount of 0 or a PageIndex of -1 sets mNoData, and so does a null list;
                // otherwise the page is appended and PageCount is kept for paging.
                CallRequestBean bean = JSON.parseObject(result, CallRequestBean.class);

                //判断是否有值
                if (bean.getPageCount()==0||bean.getPageIndex() == -1) {
                    mNoData = true;
                    onRefresh(mAdapter);
                } else {
                    if (bean.getList() == null) {
                        mNoData = true;
                        onRefresh(mAdapter);
                    } else {
                        List<CallRequestBean.ListBean> list = bean.getList();
                        // For example, with PageCount 3, pages 0, 1 and 2 can be loaded before
                        // load-more ends.
                        mPageNum = bean.getPageCount();
                        mAdapter.addData(list);

                        onRefresh(mAdapter);
                    }

                }
                break;
//            通过刚点击的那条
            case "tranoutqto_pass":
                Bundle bundle = new Bundle();
                // mbundledata was set when the pass was confirmed; it goes to the detail screen as
                // a Parcelable.
                bundle.putParcelable("callRequestItem", mbundledata);
                startActivity(CallRequestItemActivity.class, bundle);

                // Removes the row at romvePos; the extra notifyDataSetChanged redraws the whole
                // list.
                mAdapter.remove(romvePos);
                mAdapter.notifyDataSetChanged();


                break;

            //移除刚操作的条目用以刷新
            case "tranoutqto_nopass":
                mAdapter.remove(romvePos);
                mAdapter.notifyDataSetChanged();


                break;
        }

    }

    @Override
    public void onFailed(String methodName, Exception e) {
        //隐藏加载对话框
        Loading.hide();

        switch (methodName) {
            case "tranoutqto":
                // The null check covers replies that arrive before onActivityCreated has looked up
                // the views; in that case no error state is shown.
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(false);
                    mNetErr = true;
                    onRefresh(mAdapter);
                }
                break;
            case "tranoutqto_pass":
                // Failures other than ApiException are passed on to super.onFailed for the
                // common handling.
                if (e instanceof ApiException) {
                    int errorCode = ((ApiException) e).getErrorCode();
                    String errorMsg = ((ApiException) e).getMessage();
                    showShortToast(errorMsg);
                    // Only error code 502 reloads the list; any other API error just shows its
                    // message and keeps the row.
                    if (errorCode == 502) refreshData();
                } else {
                    super.onFailed(methodName, e);
                }
                break;

            case "tranoutqto_nopass":
                if (e instanceof ApiException) {
                    int errorCode = ((ApiException) e).getErrorCode();
                    String errorMsg = ((ApiException) e).getMessage();
                    showShortToast(errorMsg);
                    if (errorCode == 502) refreshData();
                } else {
                    super.onFailed(methodName, e);
                }
                break;

            // Any other method name gets the base class's handling.
            default:
                super.onFailed(methodName, e);
        }
    }


    @Override
    protected int bindLayout() {
        return R.layout.fragment_callrequest;
    }

    /**
     * Builds {Status:[0], PageIndex, PageSize} and posts it as "tranoutqto". On a JSONException
     * only the trace is printed, so no request goes out.
     */
    private void setData() {
        JSONObject j = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(0);
            j.put("Status", jsonArray);
            j.put("PageIndex", mCurrentIndex);
            j.put("PageSize", mCurrentPageSize);

            HttpMethods.getInstance(getContext()).postNormalRequest("tranoutqto", j, this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With mCurrentIndex 2 and mPageNum 3, 2 + 1 >= 3 ends loading; with mCurrentIndex
                // 0 the index becomes 1 and page 1 is requested. While mPageNum is still 0,
                // loading ends at once.
                if ((mCurrentIndex + 1) >= mPageNum) {
                    mAdapter.loadMoreEnd();
                } else {
                    mCurrentIndex++;
                    setData();
                }
            }
        }, 0);

    }
}
