/*
 * Shows a paged list of violation records and lets the user attach one proof image to a record.
 * loadListData posts a "myviolate" request built from mCurrentIndex and mCurrentPageSize, and
 * onSuccess appends each returned page to mData, which the adapter renders; pull-to-refresh and a
 * successful submission reset the page index to 0 and reload. Tapping a row's expand area adds or
 * removes a detail view whose upload button stores that row's id and uuids in fields, then opens a
 * gallery-or-camera choice. The chosen image is posted as "uploadfile", and the returned Filepath
 * plus the stored fields are posted as "violate_sendin". The host activity must be a
 * PeccancyManagementActivity, and setPM and setData must be called before a submission succeeds.
 */
package com.fentetro.laio.zucheManager.Fragment.Regulations;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.PeccancyManagementActivity;
import com.fentetro.laio.zucheManager.Activity.SearchListActivity;
import com.fentetro.laio.zucheManager.Adapter.selfdrive.myviolateAdapter3;
import com.fentetro.laio.zucheManager.JavaBean.MyviolateBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.DialogUpPic;
import com.fentetro.laio.zucheManager.Widget.MyTexViewButton;
import com.fentetro.laio.zucheManager.Widget.OnReFlashRcyview.NestedRefreshLayout;
import com.fentetro.laio.zucheManager.base.BaseFragment;
import com.fentetro.laio.zucheManager.utils.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.ApiErrorHelper;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.utils.ImageCaptureManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists violation records fetched with the status filter -1, page by page, and lets the user
 * upload one proof photo for the record whose upload button was tapped.
 */
public class PMFragment3 extends BaseFragment implements PMInterfacepermissionsBack {

    RecyclerView rv_list;
    List<MyviolateBean.ListBean> mData = new ArrayList<>();
    myviolateAdapter3 mAdapter;
    /**
     * Zero-based page index sent as PageIndex; load-more moves it forward, a failed list request
     * moves it back, and refresh or a successful submission resets it to 0.
     */
    int mCurrentIndex;
    int mCurrentPageSize = 15;
    /**
     * Total page count from the last list response; load-more stops once the next index would
     * reach it.
     */
    int mPageNum;
    private EditText et_search;
    MyviolateBean bean;
    List<MyviolateBean.ListBean> listBean;
    /**
     * Created lazily by CameraPic and kept so onActivityResult can read the path of the photo just
     * taken.
     */
    private ImageCaptureManager captureManager;//照相管理
    /**
     * Host callbacks set through setPM and setData; both are called without a null check when a
     * submission succeeds.
     */
    PMInterfaceBack currentItemOnBack;
    PMInterfaceOnrefresh pmInterfaceOnrefresh;
    /**
     * Permissions requested together before the camera opens; the same array is checked again in
     * permissions.
     */
    private final String[] PERMISSION_CAMERA = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Request code for the permission request; the activity results use 2 for the gallery picker
     * and 1 for the camera.
     */
    private final int REQUEST_CODE_CAMERA = 3;
    NestedRefreshLayout refreshLayout;
    /**
     * Upload-method dialog, built anew on each upload-button tap and dismissed by its gallery and
     * camera buttons.
     */
    DialogUpPic uppic;
    /**
     * Id and uuids of the record the next upload belongs to; written when a row is expanded or its
     * upload button is tapped, and read when the "uploadfile" response arrives.
     */
    int newUppic;
    String Ordermuuid;
    String Driverdetailuuid;
    /**
     * Server path from the last upload response; cleared before each parse so a failed parse
     * leaves it null.
     */
    String filepath;

    /**
     * One listener serves both the upload button and the dialog's two buttons, so a tap either
     * builds the dialog or picks the image source.
     */
    private View.OnClickListener btUppicClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_photo_gallery://打开选择相册
                    choosePic();
                    uppic.dismiss();
                    break;
                case R.id.btn_photo_photograph://打开拍照
                    uppic.dismiss();
                    // If the permissions are already granted the callback opens the camera at
                    // once; otherwise the grant is handled in permissions, which is registered
                    // with the host activity in onActivityCreated.
                    PermissionUtils.checkAndRequestMorePermissions(getActivity(), PERMISSION_CAMERA, REQUEST_CODE_CAMERA, new PermissionUtils.PermissionRequestSuccessCallBack() {
                        @Override
                        public void onHasPermission() {
                            CameraPic();
                        }
                    });
                    break;
                case R.id.bt_uppic://选择上传图片方式
                    // The dialog is given this same listener, so its gallery and camera buttons
                    // come back to the cases above.
                    uppic = new DialogUpPic(getActivity());
                    uppic.setOnDialogButtonClickListener(btUppicClick);
                    break;
            }
        }
    };

    @Override
    protected int bindLayout() {
        return R.layout.fragment_pm3;
    }

    @Override
    protected void onErrorViewClicked() {
        // Retries the list request for the current page index after the error view is tapped.
        super.onErrorViewClicked();
        loadListData();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The first request is sent before the views exist; onSuccess and onFailed check
        // refreshLayout for null, which stays unset until onActivityCreated.
        super.onCreate(savedInstanceState);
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
        // The adapter is given mData as its list, so clearing mData and notifying the adapter
        // empties the shown rows, and addData appends to the same rows.
        mAdapter = new myviolateAdapter3(R.layout.item_myviolate_root, mData);
        rv_list.setAdapter(mAdapter);
        onRefresh(mAdapter);//设置初始化提示
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.ll_root_add:
                        // view is the clicked ll_root_add itself, so the detail view is added into
                        // and removed from it.
                        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_root_add);
                        View subView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_myviolate_tree_three, (ViewGroup) view, false);
                        MyTexViewButton btUppic = (MyTexViewButton) subView.findViewById(R.id.bt_uppic);//选择图片按钮
                        btUppic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If reading the first detail entry fails, the fields keep their
                                // previous values and the dialog still opens.
                                try {
                                    newUppic = mData.get(position).getDetail().get(0).getId();//违章ID
                                    Ordermuuid = mData.get(position).getDetail().get(0).getOrdermuuid();//订单唯一识别码
                                    Driverdetailuuid = mData.get(position).getDetail().get(0).getDriverdetailuuid();
                                } catch (Exception e) {

                                }
                                btUppicClick.onClick(v);
                            }
                        });//点击监听

                        // The container's tag holds the row's state: null or 1 means collapsed, 2
                        // means expanded. A collapsed row gets the new detail view tagged 1000; an
                        // expanded one has its tagged view removed and goes back to 1. Example:
                        // the first tap adds the view and sets 2, the second removes it and sets
                        // 1.
                        int index = 1;
                        if (view.findViewById(R.id.ll_root_add).getTag() == null) {
                            index = 1;
                        } else {
                            index = (int) view.findViewById(R.id.ll_root_add).getTag();

                        }
                        if (index == 1) {
                            linearLayout.addView(subView);
                            subView.setTag(1000);
                            view.findViewById(R.id.ll_root_add).setTag(2);
                        } else {
                            linearLayout.removeView(view.findViewWithTag(1000));
                            view.findViewById(R.id.ll_root_add).setTag(1);
                        }

                        // The texts come from the row's first detail entry; if the row has none,
                        // the exception is caught and the views keep their layout defaults.
                        TextView tvFailcause = (TextView) subView.findViewById(R.id.tv_failcause);//未通过原因
                        TextView tvSite = (TextView) subView.findViewById(R.id.tv_site);//违章地点
                        TextView tvWay = (TextView) subView.findViewById(R.id.tv_way);//违章行为
                        TextView tvWaytime = (TextView) subView.findViewById(R.id.tv_waytime);//违章时间
                        TextView tvStarttime = (TextView) subView.findViewById(R.id.tv_starttime);//租车时间
                        TextView tvEndtime = (TextView) subView.findViewById(R.id.tv_endtime);//还车时间
                        TextView tvFine = (TextView) subView.findViewById(R.id.tv_fine);//罚款
                        TextView tvPointsing = (TextView) subView.findViewById(R.id.tv_pointsing);//分值

                        try {
                            // These three values are kept in fields and later sent with the
                            // uploaded photo. The upload button sets them again for its own row.
                            newUppic = mData.get(position).getDetail().get(0).getId();//违章ID
                            Ordermuuid = mData.get(position).getDetail().get(0).getOrdermuuid();//订单唯一识别码
                            Driverdetailuuid = mData.get(position).getDetail().get(0).getDriverdetailuuid();

                            tvFailcause.setText(mData.get(position).getDetail().get(0).getPostnote());
                            tvSite.setText(mData.get(position).getDetail().get(0).getAddress());
                            tvWay.setText(mData.get(position).getDetail().get(0).getAct());
                            tvWaytime.setText(CommonUtil.RFC3339ToSimpleDate(mData.get(position).getDetail().get(0).getTime()));
                            tvStarttime.setText(CommonUtil.RFC3339ToSimpleDate(mData.get(position).getDetail().get(0).getStarttime()));
                            tvEndtime.setText(CommonUtil.RFC3339ToSimpleDate(mData.get(position).getDetail().get(0).getEndtime()));
                            tvFine.setText(mData.get(position).getDetail().get(0).getPrice() + "元");
                            tvPointsing.setText(mData.get(position).getDetail().get(0).getScore() + "分");
                        } catch (Exception e) {

                        }
                        break;
                }
            }
        });
        // Load-more requests for this list arrive in onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, rv_list);
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing mData before going back to page 0 keeps the reloaded first page from
                // being appended after the old rows.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mCurrentIndex = 0;
                loadListData();
            }
        });

        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search runs in SearchListActivity; this fragment only passes the search type
                // and hint text.
                Bundle bundle = new Bundle();
                bundle.putInt("type_search", 18);
                bundle.putString("hint_search_str", "请输入车牌号搜索");
                startActivity(SearchListActivity.class, bundle);
            }
        });

        // The cast throws ClassCastException under any other host activity; registering this
        // fragment lets the activity pass permission results to permissions.
        PeccancyManagementActivity activity = (PeccancyManagementActivity)getActivity();
        activity.setPermissions(this);

    }

    public void loadListData() {
        // Verifystatus is sent as a one-element array holding -1; the response comes back to
        // onSuccess or onFailed under the name "myviolate".
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(-1);
            jsonObject.put("PageIndex", mCurrentIndex);
            jsonObject.put("PageSize", mCurrentPageSize);
            jsonObject.put("Verifystatus", jsonArray);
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
                if (refreshLayout != null)
                    refreshLayout.refreshFinish();
                bean = JSON.parseObject(result, MyviolateBean.class);
                // A page count of 0 or a page index of -1 counts as no data, as does a missing
                // list; otherwise the page is appended after the rows already shown.
                if (bean.getPageCount() == 0 || bean.getPageIndex() == -1) {
                    mNoData = true;
                    onRefresh(mAdapter);
                } else {
                    if (bean.getList() == null) {
                        mNoData = true;
                        onRefresh(mAdapter);
                    } else {
                        listBean = bean.getList();
                        // mPageNum is updated from every page, so load-more always compares
                        // against the latest total.
                        mPageNum = bean.getPageCount();

                        mAdapter.addData(listBean);
                        mAdapter.notifyDataSetChanged();
                        onRefresh(mAdapter);
                    }
                }
                break;
            case "uploadfile"://上传图片返回
                JSONObject jsonuppic = null;
                filepath = null;
                try {
                    jsonuppic = new JSONObject(result);
                    filepath = jsonuppic.getString("Filepath");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only a non-empty path returned by the upload leads to the voucher submission.
                // The id and uuids come from the row whose upload button was tapped.
                if (filepath != null && !filepath.isEmpty()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("Id", newUppic);
                        jsonObject.put("Ordermuuid", Ordermuuid);
                        jsonObject.put("Driverdetailuuid", Driverdetailuuid);
                        jsonObject.put("Photoname", "违章处理凭证");
                        jsonObject.put("Photonamesave", filepath);
                        HttpMethods.getInstance(getContext()).postNormalRequest("violate_sendin", jsonObject, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ApiErrorHelper.handCommonError(getContext(), e);
                    }
                }
                break;
            case "violate_sendin"://车管家上传图片接口
                // After a successful submission the list restarts from page 0, then setCurrPm(1)
                // and Onrefresh are called on the host's callbacks.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mCurrentIndex = 0;
                loadListData();
                CommonUtil.ToastUtil("图片上传成功！", getActivity());
                currentItemOnBack.setCurrPm(1);
                pmInterfaceOnrefresh.Onrefresh();
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        switch (methodName) {
            case "myviolate":
                // Steps the index back so the next load-more asks for the failed page again; page
                // 0 stays at 0. Example: a failed request for page 2 leaves the index at 1, and
                // the next load-more requests 2 again.
                if (mCurrentIndex > 0) {
                    mCurrentIndex--;
                }
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(false);
                    mNetErr = true;
                    onRefresh(mAdapter);
                }
                break;
            case "violate_sendin":
                showShortToast("上传图片失败！请稍后重试！");
                break;
            // Other failures, including "uploadfile", go to the base fragment's handling.
            default:
                super.onFailed(methodName, e);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera returns here, and nothing is uploaded.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            // Code 2 is the photo picker started in choosePic; its photo count of 1 limits the
            // selection to one path.
            case 2://选择相片
                ArrayList<String> listchoose = data.getStringArrayListExtra("SELECTED_PHOTOS");

                uploadPic(listchoose, 0);

                break;
            case 1://拍照
                // The photo path was set by dispatchTakePictureIntent in CameraPic; galleryAddPic
                // runs before the upload.
                if (captureManager.getCurrentPhotoPath() != null) {
                    captureManager.galleryAddPic();
                    String imagePaht = captureManager.getCurrentPhotoPath();
                    if (!imagePaht.isEmpty()) {
                        List<String> listcarmer = new ArrayList<>();
                        listcarmer.add(imagePaht);
                        uploadPic(listcarmer, 0);
                    }
                }
                break;
        }
    }

    private void uploadPic(final List<String> imageBeanList, final int index) {
        // With index 0 the check stops an empty list before any request; otherwise the file at
        // position 0 is sent with no extra form fields, and its response arrives as "uploadfile".
        if (index > imageBeanList.size() - 1) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        File file = new File(imageBeanList.get(0).toString());
        HttpMethods.getInstance(getActivity()).postMutilIMGRequest("uploadfile", params, file, this);
    }


    @Override
    public void onLoadMoreRequested() {
        // Posted through a Handler with no delay, so the check runs after the current callback
        // returns. With mPageNum 3, index 2 ends loading because 3 >= 3, while index 0 moves to 1
        // and requests page 1.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentIndex + 1 >= mPageNum) {
                    mAdapter.loadMoreEnd();/*数据全部加载完毕*/
                } else {
                    mCurrentIndex = mCurrentIndex + 1;
                    loadListData();
                }
            }
        }, 0);
    }

    /*选择图片上传*/
    public void choosePic() {
        // Starts the picker with request code 2 and this fragment as the receiver of its result.
        PhotoPicker.builder()
                .setPhotoCount(1)//最多选几张
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(true)
                .start(getActivity(), this, 2);
    }

    /*拍照上传图片*/
    public void CameraPic() {
        // The capture manager is built once and reused; if the intent can't be created, the
        // IOException is only logged and no camera opens.
        try {
            if (captureManager == null) {
                captureManager = new ImageCaptureManager(getActivity());
            }
            /*启动拍照地址*/
            Intent intent = captureManager.dispatchTakePictureIntent();
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The host must call this before a submission succeeds, because onSuccess calls the callback
     * without a null check.
     */
    public void setPM(PMInterfaceBack pm) {
        this.currentItemOnBack = pm;
    }
    /**
     * Same rule as setPM: the host must set this before a successful "violate_sendin" response.
     */
    public void setData(PMInterfaceOnrefresh pm) {
        this.pmInterfaceOnrefresh = pm;
    }

    @Override
    public void permissions(int[] grantResults) {
        // Checks the camera permissions again after the system dialog returns: if granted, the
        // camera opens; if denied, a toast lists the needed permissions; if denied with
        // do-not-ask, the app-settings dialog is offered as well.
        PermissionUtils.onRequestMorePermissionsResult(getActivity(), PERMISSION_CAMERA, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                CameraPic();
            }
            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                Toast.makeText(getActivity(), "我们需要" + Arrays.toString(permission) + "权限", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                Toast.makeText(getActivity(), "我们需要" + Arrays.toString(permission) + "权限", Toast.LENGTH_SHORT).show();
                showToAppSettingDialog();

            }

        });


    }
    private void showToAppSettingDialog() {
        // The positive button opens the app's settings page; cancel only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle("需要权限")
                .setMessage("我们需要相关权限，才能实现功能，点击前往，将转到应用的设置界面，请开启应用的相关权限。")
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.toAppSetting(getActivity());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
