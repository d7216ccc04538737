/*
 * Shows a paged list of violation records from a "myviolate" request filtered by Verifystatus [1],
 * in a RecyclerView with pull-to-refresh and load-more. The fragment is its own network callback,
 * so every response comes back to onSuccess or onFailed, keyed by request name. The page index and
 * the returned page count decide whether load-more fetches another page. Tapping a row toggles a
 * detail view filled from that row's first detail entry; its proof button sends
 * "violate_prooflist" and previews the first image URL returned.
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
import com.fentetro.laio.zucheManager.Adapter.selfdrive.myviolateAdapter2;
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

public class PMFragment2 extends BaseFragment implements PMInterfaceOnrefresh {
    @Override
    protected int bindLayout() {
        return R.layout.fragment_pm2;
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Retries the page at the current mCurrentIndex, not page 0.
        loadListData();
    }

    /**
     * listBean holds only the last page received, while mData backs the adapter and builds up
     * across pages.
     */
    List<MyviolateBean.ListBean> listBean;
    List<MyviolateBean.ListBean> mData = new ArrayList<>();
    myviolateAdapter2 mAdapter;

    RecyclerView rv_list;
    NestedRefreshLayout refreshLayout;
    private EditText et_search;
    /**
     * Zero-based page sent as PageIndex. It is incremented by load-more, reset to 0 by refreshes
     * and stepped back after a failed page.
     */
    int mCurrentIndex;
    int mCurrentPageSize = 15;
    int mPageNum;
    PMFragment1 pm1;
    PMFragment3 pm3;

    /**
     * With this constructor pm1 and pm3 stay null, so the setData calls in onActivityCreated throw
     * and are swallowed there.
     */
    public PMFragment2() {
    }

    public PMFragment2(PMFragment1 pm1, PMFragment3 pm3) {
        this.pm1 = pm1;
        this.pm3 = pm3;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first page is requested before any views exist, which is why onSuccess checks
        // refreshLayout and mAdapter for null.
        loadListData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rv_list = (RecyclerView) $(R.id.rv_list);
        refreshLayout = (NestedRefreshLayout) $(R.id.refreshLayout);
        et_search = (EditText) $(R.id.et_search);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // 使用此设置可以提高RecyclerView的效率
        rv_list.setHasFixedSize(true);

        // The adapter wraps mData itself, so rows added to mData before this point appear once it
        // is set.
        mAdapter = new myviolateAdapter2(R.layout.item_myviolate_root, mData);

        rv_list.setAdapter(mAdapter);
        onRefresh(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_root_add:
                        // position indexes mData directly in addShowSubview.
                        addShowSubview(view, position);

                        break;
                }
            }
        });
        mAdapter.setOnLoadMoreListener(this, rv_list);
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and the index reset before reloading, so rows from earlier
                // pages are not kept alongside page 0.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mCurrentIndex = 0;
                loadListData();
            }
        });

        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type_search", 17);
                bundle.putString("hint_search_str", "请输入车牌号搜索");
                startActivity(SearchListActivity.class, bundle);
            }
        });
        // Passes this fragment to both sibling fragments, and ignores the failure when they were
        // never supplied.
        try {
            pm1.setData(this);
            pm3.setData(this);
        } catch (Exception e) {

        }
    }

    /**
     * Detail id of the most recently expanded row. Each proof-image button sends the id stored in
     * its own tag.
     */
    int myviolate;

    private void addShowSubview(final View view, int position) {
        LinearLayout linearLayout = view.findViewById(R.id.ll_root_add);
        // The detail view is inflated with the row as parent only for layout params. It is
        // attached only in the expand branch.
        View subView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_myviolate_tree_two, (ViewGroup) view, false);
        // tag 1 (or none) = collapsed, 2 = expanded
        int index;
        // The tag on ll_root_add toggles the row. On the first tap it is null, so index is 1: the
        // view is added and the tag becomes 2. On the next tap the view tagged 1000 is removed and
        // the tag goes back to 1.
        if (view.findViewById(R.id.ll_root_add).getTag() == null) {
            index = 1;
        } else {
            index = (int) view.findViewById(R.id.ll_root_add).getTag();
        }
        if (index == 1) {
            linearLayout.addView(subView);
            // This marker tag is how the collapse branch finds the attached detail view again.
            subView.setTag(1000);
            view.findViewById(R.id.ll_root_add).setTag(2);
        } else {
            // On collapse, the freshly inflated subView below is still filled in but never
            // attached.
            linearLayout.removeView(view.findViewWithTag(1000));
            view.findViewById(R.id.ll_root_add).setTag(1);
        }

        TextView tvSite = subView.findViewById(R.id.tv_site);
        TextView tvWay = subView.findViewById(R.id.tv_way);
        TextView tvWaytime = subView.findViewById(R.id.tv_waytime);
        TextView tvStarttime = subView.findViewById(R.id.tv_starttime);
        TextView tvEndtime = subView.findViewById(R.id.tv_endtime);
        TextView tvFine = subView.findViewById(R.id.tv_fine);
        TextView tvPointsing = subView.findViewById(R.id.tv_pointsing);
        MyTexViewButton btShowpic = subView.findViewById(R.id.bt_showpic);
        btShowpic.setOnClickListener(btShowpicClick);
        // Reads only the first detail entry. If the row has no details, the exception is swallowed
        // and the fields keep their layout defaults, and myviolate keeps its previous value.
        try {
            myviolate = mData.get(position).getDetail().get(0).getId();
            // Storing the id on the button keeps each expanded row tied to its own record, even
            // after another row overwrites myviolate.
            btShowpic.setTag(R.id.bt_showpic, myviolate);
            tvSite.setText(mData.get(position).getDetail().get(0).getAddress());
            tvWay.setText(mData.get(position).getDetail().get(0).getAct());
            tvWaytime.setText(CommonUtil.RFC3339ToSimpleDate(mData.get(position).getDetail().get(0).getTime()));
            tvStarttime.setText(CommonUtil.RFC3339ToSimpleDate(mData.get(position).getDetail().get(0).getStarttime()));
            tvEndtime.setText(CommonUtil.RFC3339ToSimpleDate(mData.get(position).getDetail().get(0).getEndtime()));
            // Price gets a yuan suffix and score a points suffix.
            tvFine.setText(mData.get(position).getDetail().get(0).getPrice() + "元");
            tvPointsing.setText(mData.get(position).getDetail().get(0).getScore() + "分");
        } catch (Exception e) {
        }
    }

    private View.OnClickListener btShowpicClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.bt_showpic:
                    // The request is sent only when UiUtils.NoFastClickUtils returns false.
                    if (!UiUtils.NoFastClickUtils()) {

                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Reads the id from the clicked button's tag, not from the shared
                            // myviolate field.
                            jsonObject.put("Id", view.getTag(R.id.bt_showpic));
                            HttpMethods.getInstance(getContext()).postNormalRequest("violate_prooflist", jsonObject, PMFragment2.this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ApiErrorHelper.handCommonError(getContext(), e);
                        }
                    }
                    break;
            }
        }
    };


    public void loadListData() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // The Verifystatus filter is sent as the one-element array [1].
            jsonArray.put(1);
            jsonObject.put("PageIndex", mCurrentIndex);
            jsonObject.put("PageSize", mCurrentPageSize);
            jsonObject.put("Verifystatus", jsonArray);

            // The response comes back through onSuccess or onFailed under the name "myviolate".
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
            case "myviolate":
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish();
                }
                MyviolateBean bean = JSON.parseObject(result, MyviolateBean.class);
                // A page count of 0 or a page index of -1 means no data: mNoData is set and the
                // list is left untouched.
                if (bean.getPageCount() == 0 || bean.getPageIndex() == -1) {
                    mNoData = true;
                    onRefresh(mAdapter);
                    break;
                }

                if (bean.getList() == null) {
                    mNoData = true;
                    onRefresh(mAdapter);
                    break;
                }

                listBean = bean.getList();
                // Kept for onLoadMoreRequested to decide whether another page exists.
                mPageNum = bean.getPageCount();
                if (mAdapter != null) {
                    // addData appends the page and refreshes the adapter. Before the adapter
                    // exists, the page goes straight into mData, which the adapter later wraps.
                    mAdapter.addData(listBean);
                } else {
                    mData.addAll(listBean);
                }
                onRefresh(mAdapter);
                break;
            case "violate_prooflist":
                try {
                    JSONObject object = new JSONObject(result);
                    // Only the first proof entry is shown. An empty or missing "List" throws
                    // JSONException, which is only printed.
                    String jsUrl = object.getJSONArray("List").getJSONObject(0).getString("Url");
                    if (!jsUrl.isEmpty()) {
                        // The anonymous subclass with an initializer block builds a one-item list
                        // for the previewer.
                        ArrayList<String> photoPaths = new ArrayList<String>() {
                            {
                                add(jsUrl);
                            }

                        };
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
        }
    }

    @Override
        public void onFailed(String methodName, Exception e) {
            switch (methodName) {
                case "myviolate":
                    // Steps back so the failed page is requested again. For example, if page 3
                    // fails the index returns to 2, and the next load-more increments it to 3
                    // again. The guard keeps it at 0 or above.
                    if (mCurrentIndex > 0) {
                        mCurrentIndex--;
                    }
                    // If the failure arrives before the views exist, no error state is recorded.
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
        // A zero delay posts the check to the current thread's message queue, so it runs after the
        // adapter's callback returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, with mPageNum 4, index 3 gives 3 + 1 >= 4, so loading ends. Index 2
                // moves on to fetch page 3.
                if (mCurrentIndex + 1 >= mPageNum) {
                    mAdapter.loadMoreEnd();
                } else {
                    mCurrentIndex++;
                    loadListData();
                }
            }
        }, 0);
    }

    @Override
    public void Onrefresh() {
        // Same reset-and-reload sequence as pull-to-refresh, exposed through PMInterfaceOnrefresh.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        mCurrentIndex = 0;
        loadListData();
    }
}
