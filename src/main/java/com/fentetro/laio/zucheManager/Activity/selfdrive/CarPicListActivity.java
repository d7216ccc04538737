/*
 * Shows a car's photos for one order in a three-column grid split into two sections. loadPic posts
 * an order_pic request with the order uuid, car detail uuid and photo types 5 and 6. onSuccess
 * parses the reply with fastjson, sorts photos by type and appends a header row plus its photos to
 * mData, the list the adapter displays. Tapping a photo collects every photo in display order and
 * opens PicBrowActivity at the tapped one. A failed request shows an error view whose tap calls
 * loadPic again.
 */
package com.fentetro.laio.zucheManager.Activity.selfdrive;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.PicBrowActivity;
import com.fentetro.laio.zucheManager.Adapter.selfdrive.SectionForPhotoLsAdapter;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.ImagePicListBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.MySectionPicBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarPicListActivity extends BaseActivity {
    private RecyclerView rv_list;
    private List<MySectionPicBean> mData;
    private String title;
    private String mCurrCarDtluuid;
    private String mCurrentOrderuuid;
    private SectionForPhotoLsAdapter mAdapter;
    public static final String CAR_DETAIL_UUID = "car_detail_uuid";
    /**
     * Photos of type 5 and type 6, filled only in onSuccess, each becoming one section in mData.
     */
    private List<ImagePicListBean.ListBean> upList = new ArrayList<>();
    private List<ImagePicListBean.ListBean> downList = new ArrayList<>();


    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            title = parms.getString("title");
            mCurrentOrderuuid = parms.getString("order_uuid");
            mCurrCarDtluuid = parms.getString(CAR_DETAIL_UUID);
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_car_pic_list;
    }

    @Override
    public void initView() {
        setMyTitle(title);
        rv_list = (RecyclerView) $(R.id.rv_list);
        // Three columns laid out vertically; items of unequal height are packed per column.
        rv_list.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        mData = new ArrayList<>();
        // mData is the adapter's backing list, so onSuccess appends to it and then notifies the
        // adapter.
        mAdapter = new SectionForPhotoLsAdapter(R.layout.item_section_content, R.layout.def_section_head, mData);
        rv_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows only label a section and open nothing.
                if (!mData.get(position).isHeader) {
                    ArrayList<ImagePicListBean.ListBean> listBeanList = new ArrayList<>();
                    MySectionPicBean item = mData.get(position);

                    // 收集所有图片，并找出被点击图片在其中的位置
                    boolean hasNextItem = true;
                    // index counts photo rows before the first one whose id matches the tapped
                    // photo, so it is that photo's position in listBeanList. Example: rows
                    // [header, a, b, header, c]; tapping c at position 4 collects a, b, c and
                    // stops counting at 2, c's index in [a, b, c]. With repeated ids the first
                    // match wins.
                    int index = 0;
                    for (int i = 0; i < mData.size(); i++) {
                        MySectionPicBean mySectionPicBean = mData.get(i);
                        if (!mySectionPicBean.isHeader) {
                            listBeanList.add(mySectionPicBean.t);
                        }

                        if (hasNextItem && !mySectionPicBean.isHeader) {
                            if (item.t.getId() == mySectionPicBean.t.getId()) {
                                hasNextItem = false;
                            } else {
                                index++;
                            }
                        }
                    }


                    Bundle bundle = new Bundle();
                    // The viewer receives photos from both sections, so it can page across the
                    // section break.
                    bundle.putParcelableArrayList("data_list", listBeanList);
                    bundle.putInt("current_index", index);
                    startActivity(PicBrowActivity.class, bundle);
                }
            }
        });
        loadPic();
    }

    /**
     * 获取图片列表
     */
    private void loadPic() {
        // The reply arrives in onSuccess under the name order_pic; the loading dialog shown here
        // is hidden there.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Uuid", mCurrentOrderuuid);
            jsonObject.put("Cardetailuuid", mCurrCarDtluuid);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(5);
            jsonArray.put(6);
            jsonObject.put("Phototype", jsonArray);
            Loading.show(this, "加载中...");
            HttpMethods.getInstance(this).postNormalRequest("order_pic", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    public void onSuccess(String methodName, String result) {
        Loading.hide();
        switch (methodName) {
            case "order_pic":
                ImagePicListBean bean = JSON.parseObject(result, ImagePicListBean.class);
                List<ImagePicListBean.ListBean> list = bean.getList();
                // A missing or empty list sets mNoData and hands the adapter to the base class's
                // onRefresh instead of building sections.
                if (list == null || list.size() == 0) {
                    mNoData = true;
                    onRefresh(mAdapter);
                    return;
                }
                // Photos whose type is neither 5 nor 6 go into no section.
                for (ImagePicListBean.ListBean listBean : list) {
                    switch (listBean.getPhototype()) {
                        case 5:
                            upList.add(listBean);
                            break;
                        case 6:
                            downList.add(listBean);
                            break;
                    }
                }

                // A non-empty reply with no photo of either type shows notDataView.
                if (upList.size() == 0 && downList.size() == 0) {
                    mAdapter.setEmptyView(notDataView);
                    return;
                }

                // Type 5 photos come first; each section is a header row followed by its photos in
                // reply order.
                if (upList.size() != 0) {
                    mData.add(new MySectionPicBean(true, "内饰、中控仪表(油量、里程)"));
                    for (ImagePicListBean.ListBean listBean : upList) {
                        mData.add(new MySectionPicBean(listBean));
                    }
                }

                if (downList.size() != 0) {
                    mData.add(new MySectionPicBean(true, "外观(前后左右4个方向)"));
                    for (ImagePicListBean.ListBean listBean : downList) {
                        mData.add(new MySectionPicBean(listBean));
                    }
                }
                mAdapter.notifyDataSetChanged();

                break;
            default:
                // Only replies with other names reach the base class; order_pic is handled
                // entirely here.
                super.onSuccess(methodName, result);
                break;
        }
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        loadPic();
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        // The error view replaces the list before the base class handles the failure.
        mAdapter.setEmptyView(errorView);
        super.onFailed(methodName, e);
    }
}
