/*
 * Shows a paged, pull-to-refresh list of call requests with Status 1, 2, 3 or 4, fetched with the
 * "tranoutqto" request in pages of 10. setData posts the request for mCurrentIndex. onSuccess
 * appends the page and keeps the page count, and onLoadMoreRequested advances the index until the
 * last page. Rows can be dialled, and edit opens the detail screen for every status except 2, 3
 * and 4. setPM stores a PMInterfaceBack callback in a field.
 */
package com.fentetro.laio.zucheManager.Fragment.CallRequest;

import android.content.DialogInterface;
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
import com.fentetro.laio.zucheManager.Adapter.CallRequest.CallRequestTwoAdapter;
import com.fentetro.laio.zucheManager.Fragment.Regulations.PMInterfaceBack;
import com.fentetro.laio.zucheManager.JavaBean.CallRequest.CallRequestBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.OnReFlashRcyview.NestedRefreshLayout;
import com.fentetro.laio.zucheManager.base.BaseFragment;
import com.fentetro.laio.zucheManager.utils.DialogUtils;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallRequestFragment2 extends BaseFragment {

    private CallRequestTwoAdapter mAdapter;

    private int flag = 2;
    private int status = 1;
    NestedRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private EditText et_search;


    /**
     * Zero-based page index sent as PageIndex; refresh resets it to 0 and load-more adds one.
     */
    int mCurrentIndex;
    /**
     * Page count from the last list reply that held data; it is 0 until then.
     */
    int mPageNum;
    /**
     * Ten rows per page here, against fifteen in the other list fragment.
     */
    int mCurrentPageSize = 10;
    /**
     * Holds only the most recent page returned, not the accumulated list.
     */
    List<CallRequestBean.ListBean> listBean;

    /**
     * List handed to the adapter at creation; pull-to-refresh clears it before reloading.
     */
    List<CallRequestBean.ListBean> mData = new ArrayList<>();
    PMInterfaceBack currentItemOnBack;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first request goes out before onActivityCreated has built the adapter, which is why
        // onSuccess checks mAdapter for null.
        setData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = $(R.id.rv_list);
        refreshLayout = $(R.id.refreshLayout);
        et_search = $(R.id.et_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        mAdapter = new CallRequestTwoAdapter(R.layout.item_callrequest_fragment_two, mData);
        recyclerView.setAdapter(mAdapter);
        // The base fragment's onRefresh is called here and again after each list reply.
        onRefresh(mAdapter);

        mAdapter.setOnLoadMoreListener(this, recyclerView);

        //监听点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {   //position 集合的位置

            }
        });

        //条目子控件监听
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    //编辑
                    case R.id.btn_edit_callRequest:
                        CallRequestBean.ListBean item = (CallRequestBean.ListBean) adapter.getItem(position);
                        // Of the statuses this list requests, only 1 reaches the editor; 2, 3 and
                        // 4 show a toast instead.
                        if (item.getStatus()==2||item.getStatus()==3||item.getStatus()==4){

                            CommonUtil.ToastUtil("不可编辑！",getActivity());

                        }else{
                            Bundle bundle = new Bundle();
                            // The row goes to the detail screen as a Parcelable under the same key
                            // the other list fragment uses.
                            bundle.putParcelable("callRequestItem", item);
                            startActivity(CallRequestItemActivity.class, bundle);
                        }
                        break;

                    //拨打电话
                    case R.id.ll_callphone:
                        final CallRequestBean.ListBean item1 = (CallRequestBean.ListBean) adapter.getItem(position);
                        // The dial dialog appears only when the company phone string is non-empty.
                        if (!item1.getCompanyphone().isEmpty()) {
                            DialogUtils.showAboutUsDialog(getActivity(), "是否拨打电话？" + item1.getCompanyphone(),
                                    "拨打", "取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Tel.getInstence().dial(getActivity(), item1.getCompanyphone());
                                        }
                                    }, null);
                        }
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
                        // Clearing the list and restarting at page 0 means the first page is
                        // appended to nothing.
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
                // Search type 14, where the other list fragment sends 13.
                bundle.putInt("type_search", 14);
                bundle.putString("hint_search_str", "请输入公司名称搜索");

                startActivity(SearchListActivity.class, bundle);

            }
        });


    }

    //pm 接口
    public void setPM(PMInterfaceBack currentItemOnBack){
        // Replaces any earlier callback; passing null clears it.
        this.currentItemOnBack =currentItemOnBack;
    }


    @Override
    protected int bindLayout() {
        return R.layout.fragment_callrequest;
    }

    private void setData() {

        JSONObject j = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // Status array [1, 2, 3, 4]; the other list fragment asks for [0].
            jsonArray.put(1);
            jsonArray.put(2);
            jsonArray.put(3);
            jsonArray.put(4);
            j.put("Status", jsonArray);
            j.put("PageIndex", mCurrentIndex);
            j.put("PageSize", mCurrentPageSize);

            HttpMethods.getInstance(getContext()).postNormalRequest("tranoutqto", j, this);

        } catch (JSONException e) {

            e.printStackTrace();

        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "tranoutqto":
                // The null check covers a reply that arrives before the views have been looked up.
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish();
                }
                // A PageCount of 0, a PageIndex of -1 or a null list sets mNoData; otherwise the
                // page is appended and PageCount is kept for paging.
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

                        listBean = bean.getList();
                        mPageNum = bean.getPageCount();
                        // The adapter is still null if this reply arrives before
                        // onActivityCreated, which can happen because onCreate sends the first
                        // request. The page is then not shown, but mPageNum is still kept.
                        if (mAdapter!=null){
                            mAdapter.addData(listBean);
                            onRefresh(mAdapter);
                        }


                    }
                }


                break;
        }

    }

    @Override
    public void onFailed(String methodName, Exception e) {

        // No Loading.hide call here, since this fragment never shows the loading dialog.
        switch (methodName) {
            case "tranoutqto":

                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(false);
                    mNetErr = true;
                    onRefresh(mAdapter);
                }
                break;
            // Any other method name gets the base class's handling.
            default:
                super.onFailed(methodName, e);
        }
    }


    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With mCurrentIndex 1 and mPageNum 2, 1 + 1 >= 2 ends loading; with mPageNum 3
                // the index becomes 2 and page 2 is requested.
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
