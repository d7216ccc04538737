/*
 * Lists customer-check records from check_customer_info_list in pages of 15 and opens on-site
 * registration from each row's operation button. A row with no customer id is first registered
 * through add_customer. While that request is in flight the row is kept in pendingItem, and the
 * reply writes the new id into it before the registration screen opens. When registration returns
 * RESULT_OK, the list is cleared and reloaded from page 0, as pull-to-refresh and onRefreshList
 * also do. Replies are routed by method name through onSuccess and onFailed.
 */
package com.fentetro.laio.zucheManager.Fragment;

import android.app.Activity;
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
import com.fentetro.laio.zucheManager.Activity.selfdrive.SdOnSiteRegActivity;
import com.fentetro.laio.zucheManager.Adapter.selfdrive.SDWaitCheckAdapter;
import com.fentetro.laio.zucheManager.Interface.OnRefreshListener;
import com.fentetro.laio.zucheManager.JavaBean.CustomerInfoRegBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.CheckCstInfoListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.OnReFlashRcyview.NestedRefreshLayout;
import com.fentetro.laio.zucheManager.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfDriveFragment5 extends BaseFragment implements OnRefreshListener {

    /**
     * Extras key under which the selected row is passed as a Parcelable to the registration
     * screen, on both the direct path and the add_customer path.
     */
    public static final String ITEM_KEY = "item_key";
    /**
     * Only results carrying this code together with RESULT_OK trigger a reload in
     * onActivityResult.
     */
    private static final int REQUESTCODE_FOR_ON_REG = 21;
    private EditText et_search;
    private RecyclerView rv_list;
    private NestedRefreshLayout refreshLayout;
    private SDWaitCheckAdapter mAdapter;
    private List<CheckCstInfoListBean.ListBean> mData;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_self_d4;
    }

    @Override
    protected String debugHint() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Retries the page at mCurrentIndex, which onFailed has already stepped back for a failed
        // later page.
        loadList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mData = new ArrayList<>();
        // Sent before onActivityCreated builds the adapter, so onSuccess only adds rows if
        // mAdapter is set.
        loadList();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        rv_list = $(R.id.rv_list);
        et_search = $(R.id.et_search);
        refreshLayout = $(R.id.refreshLayout);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SDWaitCheckAdapter(R.layout.item_sd_wait_check, mData, 4101);
        rv_list.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter by position rather than from mData.
                CheckCstInfoListBean.ListBean item = (CheckCstInfoListBean.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_operation:
                        autoGenerateOrder(item);
                        break;
                    default:
                        break;
                }
            }
        });

        //上拉加载更多
        mAdapter.setOnLoadMoreListener(this, rv_list);

        //下拉刷新
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the screen right away and restarts paging at index 0.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mCurrentIndex = 0;
                loadList();
            }
        });
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Search type 4. It is opened with plain startActivity, so nothing comes back to
                // onActivityResult from it.
                bundle.putInt("type_search", 4);
                bundle.putString("hint_search_str", "请输入客户名称、证件号搜索");
                startActivity(SearchListActivity.class, bundle);
            }
        });
    }

    public void refreshFinish() {
        // Finishes the refresh indicator two seconds after the call, on a Handler tied to the
        // calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.refreshFinish();
            }
        }, 2000);
    }
    /**
     * Sent as PageSize. mPageNum holds the server's page count from the last list reply, and
     * mCurrentIndex is the zero-based page to request next.
     */
    private int mCurrentPageSize = 15;
    private int mPageNum;
    private int mCurrentIndex;

    /**
     * 加载客户列表
     */
    private void loadList() {
        // Status is sent as the array [1, -1] with the current page index and size. A JSON error
        // sends nothing, so neither onSuccess nor onFailed runs.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(1);
        jsonArray.put(-1);
        try {
            jsonObject.put("Status", jsonArray);
            jsonObject.put("PageIndex", mCurrentIndex);
            jsonObject.put("PageSize", mCurrentPageSize);
            HttpMethods.getInstance(getActivity()).postNormalRequest("check_customer_info_list", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A zero delay defers the check to a later main-loop pass. With mPageNum 4, index 3 ends
        // paging because 3 + 1 >= 4, while index 2 advances to 3 and loads it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //有获取的总目:>mPageNum*15<,且当前页index+1 >总页数,说明不需要继续加载了
                if (mCurrentIndex + 1 >= mPageNum) {
                    mAdapter.loadMoreEnd();
                } else {
                    mCurrentIndex++;
                    loadList();

                }
            }
        }, 0);
    }

    /** The row whose add_customer request is in flight; its reply opens registration for it. */
    private CheckCstInfoListBean.ListBean pendingItem;

    private void autoGenerateOrder(CheckCstInfoListBean.ListBean item) {
        // A row counts as registered only if its cusuuid has non-space content. Null, "" and "  "
        // all take the add_customer path.
        if (!TextUtils.isEmpty(item.getCusuuid()) && item.getCusuuid().trim().length() != 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(ITEM_KEY, item);

            startActivityForResult(SdOnSiteRegActivity.class, bundle, REQUESTCODE_FOR_ON_REG);
        } else {
            // Only one add_customer request may be open. Taps on any unregistered row are ignored
            // until its reply or failure clears pendingItem.
            if (pendingItem != null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Name", item.getName());
                jsonObject.put("Idcardnum", item.getIdcardnum());
                jsonObject.put("Phone", item.getPhone());
                jsonObject.put("Address", item.getAddr());
                jsonObject.put("Customertype", 0);//0-个人字段必须传
                jsonObject.put("Version", item.getVersion());
                // Set only after every put has succeeded, so a JSON error leaves it null and does
                // not block later taps.
                pendingItem = item;
                HttpMethods.getInstance(getActivity()).postNormalRequest("add_customer", jsonObject, this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        switch (methodName) {
            case "check_customer_info_list":
                // The result is parsed without an empty check, and mPageNum is refreshed from each
                // page's count.
                CheckCstInfoListBean bean = JSON.parseObject(result, CheckCstInfoListBean.class);
                List<CheckCstInfoListBean.ListBean> list = bean.getList();
                mPageNum = bean.getPageCount();
                if (mAdapter != null) {
                    if (list != null && list.size() != 0) {
                        mAdapter.addData(list);
                    } else {
                        // An empty page only raises the inherited no-data flag before
                        // onRefresh(mAdapter) updates the view.
                        mNoData = true;
                    }
                    //隐藏空视图 及 网络异常视图
                    onRefresh(mAdapter);
                    refreshLayout.refreshFinish();
                }
                break;
            case "add_customer":
                //注册成功，填入客户id
                CheckCstInfoListBean.ListBean item = pendingItem;
                // Cleared before any check, so the toast exits below and the success path all
                // reopen taps.
                pendingItem = null;
                // A null item means no add_customer request from autoGenerateOrder was pending, so
                // the reply has no row to attach to.
                if (item == null) {
                    showShortToast("未知异常！");
                    return;
                }
                CustomerInfoRegBean.ReceivedBean receivedBean = JSON.parseObject(result,
                        CustomerInfoRegBean.ReceivedBean.class);
                String cusUuid = receivedBean.getCusuuid();
                // A reply without a cusuuid leaves the row unchanged and shows a toast instead of
                // opening registration.
                if (TextUtils.isEmpty(cusUuid)) {
                    showShortToast("录入客户信息异常");
                    return;
                }
                // The id is written into the row object itself, so a later tap on the same row,
                // while it is still listed, takes the direct branch.
                item.setCusuuid(cusUuid);
                Bundle bundle = new Bundle();
                bundle.putParcelable(ITEM_KEY, item);

                startActivityForResult(SdOnSiteRegActivity.class, bundle, REQUESTCODE_FOR_ON_REG);
                break;
            default:
                // Any other method name is left to BaseFragment.
                super.onSuccess(methodName, result);
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        switch (methodName) {
            case "check_customer_info_list":
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(false);
                }
                // Steps back a failed later page so the next load-more retries it; page 0 stays at
                // 0.
                if (mCurrentIndex > 0) {
                    mCurrentIndex--;
                }
                mNetErr = true;
                onRefresh(mAdapter);
                break;
            case "add_customer":
                // Clearing the pending row lets the user tap again.
                pendingItem = null;
                super.onFailed(methodName, e);
                break;
            default:
                super.onFailed(methodName, e);
        }
    }

    @Override
    public void onRefreshList(int type) {
        mData.clear();
        mAdapter.notifyDataSetChanged();
        mCurrentIndex = 0;
        loadList();
    }

    /**
     * 碎片回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the registration screen reports RESULT_OK under code 21. All results,
        // whatever their code, are then passed on to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_FOR_ON_REG:
                    onRefreshList(2);
                    break;
                default:
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
