/*
 * Shows a paged list of violation records from the "myviolate" request, whose Verifystatus filter
 * holds only 2, with pull-to-refresh, load-more and a search entry. loadListData asks for page
 * mCurrentIndex with 15 rows. onSuccess appends the parsed rows through the adapter, which was
 * built on mData, and stores the page count that onLoadMoreRequested checks before it advances the
 * index. Tapping a row's add area toggles a detail panel filled from that row's first detail; the
 * panel's proof button posts "violate_prooflist" with the tagged detail id, and the first Url in
 * the reply opens in a photo preview. Both requests answer through onSuccess and onFailed,
 * switched on the method name.
 */
package com.fentetro.laio.zucheManager.Fragment.Regulations;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.SearchListActivity;
import com.fentetro.laio.zucheManager.Adapter.selfdrive.myviolateAdapter4;
import com.fentetro.laio.zucheManager.JavaBean.MyviolateBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.MyTexViewButton;
import com.fentetro.laio.zucheManager.Widget.OnReFlashRcyview.NestedRefreshLayout;
import com.fentetro.laio.zucheManager.base.BaseFragment;
import com.fentetro.laio.zucheManager.utils.UiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.ApiErrorHelper;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PMFragment4 extends BaseFragment {
    /**
     * Rows of the most recent page only; they are appended to the adapter, so earlier pages stay
     * in mData.
     */
    List<MyviolateBean.ListBean> listBean;
    /**
     * Id of the first detail of the row most recently clicked; the proof button of that row
     * carries this value as its tag.
     */
    int myviolate;
    RecyclerView rv_list;
    NestedRefreshLayout refreshLayout;
    private EditText et_search;
    /**
     * Backing list handed to the adapter, so clearing it and notifying the adapter empties the
     * screen.
     */
    List<MyviolateBean.ListBean> mData = new ArrayList<>();
    myviolateAdapter4 mAdapter;
    /**
     * Zero-based page sent as PageIndex: reset to 0 on refresh, raised by load-more, and lowered
     * again when a load-more request fails.
     */
    int mCurrentIndex;
    int mCurrentPageSize = 15;
    /**
     * Page count from the last list reply; load-more stops once mCurrentIndex + 1 reaches it.
     */
    int mPageNum;


    @Override
    protected int bindLayout() {
        return R.layout.fragment_pm4;
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Retries the list at the current page index.
        loadListData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*第一次加载网络数据*/
        loadListData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rv_list = $(R.id.rv_list);
        refreshLayout = $(R.id.refreshLayout);
        et_search = $(R.id.et_search);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setHasFixedSize(true);
        mAdapter = new myviolateAdapter4(R.layout.item_myviolate_root, mData);
        rv_list.setAdapter(mAdapter);
        onRefresh(mAdapter);
        /*点击添加凭证更改*/
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_root_add:
                        //添加凭证
                        LinearLayout linearLayout = view.findViewById(R.id.ll_root_add);
                        View sub = LayoutInflater.from(view.getContext()).inflate(
                                R.layout.item_myviolate_tree_four, (ViewGroup) view, false);
                        MyTexViewButton mUppic = sub.findViewById(R.id.bt_failpic);
                        mUppic.setOnClickListener(btShowFailpicClick);
                        // The add area's tag records the panel state: null or 1 means closed, 2
                        // means open. A first tap (null, read as 1) adds the panel, tags it 1000
                        // and sets 2; the next tap removes the view tagged 1000 and sets 1.
                        int First =
                                view.findViewById(R.id.ll_root_add).getTag() == null ? 1 : (int) (view.findViewById(R.id.ll_root_add).getTag());
                        if (First == 1) {
                            linearLayout.addView(sub);
                            sub.setTag(1000);
                            view.findViewById(R.id.ll_root_add).setTag(2);
                        } else {
                            // findViewWithTag compares tags with equals, so the boxed 1000 set on
                            // the panel matches here.
                            linearLayout.removeView(view.findViewWithTag(1000));
                            view.findViewById(R.id.ll_root_add).setTag(1);
                        }

                        //赋值
                        TextView tvSite = sub.findViewById(R.id.tv_site);
                        TextView tvWay = sub.findViewById(R.id.tv_way);
                        TextView tvWaytime = sub.findViewById(R.id.tv_waytime);
                        TextView tvStarttime = sub.findViewById(R.id.tv_starttime);
                        TextView tvEndtime = sub.findViewById(R.id.tv_endtime);
                        TextView tvFine = sub.findViewById(R.id.tv_fine);
                        TextView tvPointsing = sub.findViewById(R.id.tv_pointsing);
                        // Every field comes from detail index 0 only. If the row has no details,
                        // get(0) throws before the proof button is tagged, so that button later
                        // does nothing.
                        try {
                            myviolate = mData.get(position).getDetail().get(0).getId();
                            mUppic.setTag(myviolate);
                            tvSite.setText(mData.get(position).getDetail().get(0).getAddress());
                            tvWay.setText(mData.get(position).getDetail().get(0).getAct());
                            tvWaytime.setText(CommonUtil.RFC3339ToSimpleDate(mData.get(position).getDetail().get(0).getTime()));
                            tvStarttime.setText(CommonUtil.RFC3339ToSimpleDate(mData.get(position).getDetail().get(0).getStarttime()));
                            tvEndtime.setText(CommonUtil.RFC3339ToSimpleDate(mData.get(position).getDetail().get(0).getEndtime()));
                            // The price and score get their unit suffixes appended here.
                            tvFine.setText(mData.get(position).getDetail().get(0).getPrice() + "元");
                            tvPointsing.setText(mData.get(position).getDetail().get(0).getScore() + "分");
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        });
        /*设置请求加载更多监听*/
        mAdapter.setOnLoadMoreListener(PMFragment4.this, rv_list);
        /*刷新*/
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and resetting to page 0 before reloading makes the first page replace
                // the old rows instead of being appended to them.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mCurrentIndex = 0;
                loadListData();
            }
        });
        /*跳转到搜索*/
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the search screen with search type 19 and a hint asking for a plate
                // number.
                bundle.putInt("type_search", 19);
                bundle.putString("hint_search_str", "请输入车牌号搜索");
                startActivity(SearchListActivity.class, bundle);
            }
        });
    }


    private View.OnClickListener btShowFailpicClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_failpic:
                    // The request is sent only when UiUtils.NoFastClickUtils() returns false and a
                    // detail id has been tagged on the button.
                    if (!UiUtils.NoFastClickUtils() && v.getTag() != null) {
                        //预览
                        JSONObject jsonObject = new JSONObject();
                        try {

                            // Uses the detail id tagged on this button by the row holding it.
                            jsonObject.put("Id", (int) v.getTag());
                            HttpMethods.getInstance(getContext())
                                    .postNormalRequest("violate_prooflist", jsonObject, PMFragment4.this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ApiErrorHelper.handCommonError(getContext(), e);
                        }
                    }
                    break;
            }
        }
    };

    void loadListData() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray data = new JSONArray();
            // The Verifystatus filter is an array holding the single value 2.
            data.put(2);
            jsonObject.put("PageIndex", mCurrentIndex);
            jsonObject.put("PageSize", mCurrentPageSize);
            jsonObject.put("Verifystatus", data);
            HttpMethods.getInstance(getContext()).postNormalRequest("myviolate", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
            ApiErrorHelper.handCommonError(getContext(), e);
        }
    }


    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "violate_prooflist":
                try {
                    JSONObject object = new JSONObject(result);
                    JSONArray jsonArry = object.getJSONArray("List");
                    // Only the first entry's Url is used. An empty List makes getJSONObject(0)
                    // throw a JSONException, which is printed, and no preview opens.
                    final String jsUrl = jsonArry.getJSONObject(0).getString("Url");
                    if (!jsUrl.isEmpty()) {
                        ArrayList<String> photoPaths = new ArrayList<String>() {{
                            add(jsUrl);
                        }};
                        // Opens a read-only preview of the single image, starting at index 0,
                        // without a delete button.
                        PhotoPreview.builder()
                                .setPhotos(photoPaths)
                                .setCurrentItem(0)
                                .setShowDeleteButton(false)
                                .start(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "myviolate":
                /*请求完成*/
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish();
                }
                MyviolateBean bean = JSON.parseObject(result, MyviolateBean.class);
                // A page count of 0 or a page index of -1 is treated as no data, like a null list
                // below.
                if (bean.getPageCount() == 0 || bean.getPageIndex() == -1) {
                    mNoData = true;
                    onRefresh(mAdapter);
                } else {
                    if (bean.getList() == null) {
                        mNoData = true;
                        onRefresh(mAdapter);
                    } else {
                        listBean = bean.getList();
                        // mPageNum is taken from every page reply, so it follows the server's
                        // latest count.
                        mPageNum = bean.getPageCount();
                        mAdapter.addData(listBean);
                        /* notifyRV */
                        onRefresh(mAdapter);
                    }
                }
                break;
        }
    }

    /**
     * 数据加载失败
     */
    @Override
    public void onFailed(String methodName, Exception e) {
        super.onFailed(methodName, e);
        mNetErr = true;
        switch (methodName) {
            case "myviolate":
                /*特殊处理已刷新转圈提示*/
                if (mCurrentIndex > 0) {
                    mCurrentIndex--;
                    mAdapter.loadMoreFail();
                }
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(false);
                    mNetErr = true;
                    onRefresh(mAdapter);
                }
                break;
            case "violate_prooflist":
                showShortToast("加载图片失败！请稍后重试！");
                break;
            default:
                super.onFailed(methodName, e);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A Handler built on this thread's looper with a 0 delay runs the check after the
        // adapter's callback returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With mPageNum 3, pages 0, 1 and 2 load; at index 2, 2 + 1 >= 3, so loading ends.
                if ((mCurrentIndex + 1) >= mPageNum) {
                    /*数据全部加载完毕*/
                    mAdapter.loadMoreEnd();
                } else {
                    /*加载下一页*/
                    mCurrentIndex++;
                    loadListData();
                }
            }
        }, 0);
    }

}
