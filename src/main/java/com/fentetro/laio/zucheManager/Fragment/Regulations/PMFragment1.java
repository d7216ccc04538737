/*
 * Shows a paged list of violation records requested with a Verifystatus filter of 0, and lets the
 * user attach one photo to a row as proof. Loading starts in onCreate and runs again on
 * pull-to-refresh, load-more and error-view taps. Every load goes through loadListData, and its
 * replies come back to onSuccess or onFailed by method name, which update mCurrentIndex and
 * mPageNum. A camera or gallery photo returns in onActivityResult and is sent as "uploadfile". The
 * returned path is then posted as "violate_sendin" with row ids held in fields, and on success the
 * list reloads from page 0 and the callbacks set by setPM and setData are called.
 */
package com.fentetro.laio.zucheManager.Fragment.Regulations;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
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
import com.fentetro.laio.zucheManager.Adapter.selfdrive.myviolateAdapter1;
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

/*
* 待处理
* **/
public class PMFragment1 extends BaseFragment implements ActivityCompat.OnRequestPermissionsResultCallback
        ,PMInterfacepermissionsBack {
    RecyclerView rv_list;
    private EditText et_search;
    NestedRefreshLayout refreshLayout;
    /**
     * Backing list that the adapter is built on, so rows added here before the adapter exists
     * still show once it is created.
     */
    List<MyviolateBean.ListBean> mData = new ArrayList();
    /**
     * Holds the list from the most recent successful page.
     */
    List<MyviolateBean.ListBean> MyviolateBean;
    /**
     * mPageNum is the total page count from the last non-empty reply; mCurrentIndex is the
     * zero-based page last requested.
     */
    int mPageNum, mCurrentIndex;
    myviolateAdapter1 mAdapter;
    /**
     * Kept in a field so the dialog's own buttons, which report to btUppicClick, can dismiss it.
     */
    DialogUpPic uppic;
    PMInterfaceBack currentItemOnBack;
    PMInterfaceOnrefresh pmInterfaceOnrefresh;
    /**
     * filepath is the server path from the last upload; the two uuids and picid identify the row
     * the photo belongs to.
     */
    String filepath, Ordermuuid, Driverdetailuuid;
    int picid;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_pm1;
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        loadListData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so onSuccess has to cope with a null adapter and refresh
        // layout.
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
        // The adapter wraps mData itself, which is why both reloads clear mData and then call
        // notifyDataSetChanged.
        mAdapter = new myviolateAdapter1(R.layout.item_myviolate_root, mData);
        rv_list.setAdapter(mAdapter);
        onRefresh(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.ll_root_add: {
                        // findViewById returns the view itself when its id matches, so this is the
                        // tapped row container.
                        LinearLayout linearLayout = view.findViewById(R.id.ll_root_add);
                        // A fresh detail view is inflated on every tap but is not attached here
                        // (attachToRoot is false); the tag check below decides whether it is
                        // added.
                        View subView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_myviolate_tree_one, (ViewGroup) view, false);
                        MyTexViewButton btUppic = subView.findViewById(R.id.bt_uppic);
                        btUppic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                picid = mData.get(position).getDetail().get(0).getId();
                                Ordermuuid = mData.get(position).getDetail().get(0).getOrdermuuid();
                                Driverdetailuuid = mData.get(position).getDetail().get(0).getDriverdetailuuid();
                                // Hands off to the shared listener, which routes on the view id
                                // bt_uppic and opens the photo dialog.
                                btUppicClick.onClick(v);
                            }
                        });
                        int index;
                        // The container's tag records whether it is expanded: a missing tag or 1
                        // means collapsed, and 2 means expanded.
                        if (view.findViewById(R.id.ll_root_add).getTag() == null) {
                            index = 1;
                        } else {
                            index = (int) view.findViewById(R.id.ll_root_add).getTag();
                        }
                        // On the first tap the tag is null, so index is 1: the detail view is
                        // added, tagged 1000 and the container is tagged 2. The next tap sees 2,
                        // removes the child tagged 1000 and resets the tag to 1.
                        if (index == 1) {
                            linearLayout.addView(subView);
                            subView.setTag(1000);
                            view.findViewById(R.id.ll_root_add).setTag(2);
                        } else {
                            linearLayout.removeView(view.findViewWithTag(1000));
                            view.findViewById(R.id.ll_root_add).setTag(1);
                        }

                        TextView tv_site = subView.findViewById(R.id.tv_site);
                        TextView tv_way = subView.findViewById(R.id.tv_way);
                        TextView tv_waytime = subView.findViewById(R.id.tv_waytime);
                        TextView tv_starttime = subView.findViewById(R.id.tv_starttime);
                        TextView tv_endtime = subView.findViewById(R.id.tv_endtime);
                        TextView tv_fine = subView.findViewById(R.id.tv_fine);
                        TextView tv_pointsing = subView.findViewById(R.id.tv_pointsing);
                        // The three ids come from the first detail entry of the tapped row and are
                        // kept in fields, which the next successful upload sends with
                        // violate_sendin. The row's upload button sets them again for its own row,
                        // so the photo goes to that row.
                        picid = mData.get(position).getDetail().get(0).getId();
                        Ordermuuid = mData.get(position).getDetail().get(0).getOrdermuuid();
                        Driverdetailuuid = mData.get(position).getDetail().get(0).getDriverdetailuuid();
                        // Any exception while reading or formatting the detail fields is caught
                        // and ignored, so the remaining text views keep their layout defaults.
                        try {
                            tv_site.setText(mData.get(position).getDetail().get(0).getAddress());
                            tv_way.setText(mData.get(position).getDetail().get(0).getAct());
                            tv_waytime.setText(CommonUtil.RFC3339ToSimpleDate(mData.get(position).getDetail().get(0).getTime()));
                            tv_starttime.setText(CommonUtil.RFC3339ToSimpleDate(mData.get(position).getDetail().get(0).getStarttime()));
                            tv_endtime.setText(CommonUtil.RFC3339ToSimpleDate(mData.get(position).getDetail().get(0).getEndtime()));
                            tv_fine.setText(mData.get(position).getDetail().get(0).getPrice() + "元");
                            tv_pointsing.setText(mData.get(position).getDetail().get(0).getScore() + "分");
                        } catch (Exception e) {
                        }
                    }
                    break;

                }
            }
        });
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the rows and resetting to page 0 makes the reload replace the list
                // instead of appending to it.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mCurrentIndex = 0;
                loadListData();
            }
        });
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, rv_list);
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle =new Bundle();
                // Opens SearchListActivity with a search type and a plate-number hint; results are
                // handled there, not in this fragment.
                bundle.putInt("type_search", 16);
                bundle.putString("hint_search_str", "请输入车牌号搜索");
                startActivity(SearchListActivity.class, bundle);
            }
        });
        PeccancyManagementActivity activity = (PeccancyManagementActivity) getActivity();
        // Registers this fragment with the host so permission results reach permissions(); the
        // cast fails if the host is any other activity.
        activity.setPermissions(this);
    }

    /**
     * Fixed page size sent with every list request.
     */
    int mCurrentPageSize = 15;

    public void loadListData() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // Verifystatus is sent as a one-element array holding 0.
            jsonArray.put(0);
            jsonObject.put("PageIndex", mCurrentIndex);
            jsonObject.put("PageSize", mCurrentPageSize);
            jsonObject.put("Verifystatus", jsonArray);
            // The reply comes back asynchronously to onSuccess or onFailed under the name
            // "myviolate".
            HttpMethods.getInstance(getContext()).postNormalRequest("myviolate",
                    jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
            ApiErrorHelper.handCommonError(getContext(), e);
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "myviolate": {
                // Null when the reply arrives before onActivityCreated has looked the view up.
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish();
                }
                MyviolateBean bean = JSON.parseObject(result, MyviolateBean.class);
                // A page count of 0 or a page index of -1 both mean there is nothing to show, so
                // the base class is told there is no data.
                if (bean.getPageCount() == 0 || bean.getPageIndex() == -1) {
                    mNoData = true;
                    if (mAdapter != null) {
                        onRefresh(mAdapter);
                    }
                } else {
                    if (bean.getList() == null) {
                        mNoData = true;
                        if (mAdapter != null) {
                            onRefresh(mAdapter);
                        }
                    } else {
                        MyviolateBean = bean.getList();
                        mPageNum = bean.getPageCount();
                        if (mAdapter != null) {
                            // addData appends, so pages build up until a refresh clears mData.
                            mAdapter.addData(MyviolateBean);
                            onRefresh(mAdapter);
                        } else {
                            // Adapter not built yet: rows go into mData and appear when
                            // onActivityCreated creates the adapter over this list.
                            mData.addAll(MyviolateBean);
                        }
                    }
                }
            }
            break;
            case "uploadfile":
                try {
                    // A reply without Filepath throws JSONException and leaves filepath null, so
                    // nothing is sent below.
                    filepath = new JSONObject(result).getString("Filepath");
                } catch (JSONException e) {
                    filepath = null;
                    e.printStackTrace();
                }
                if (filepath != null && !filepath.isEmpty()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Uses the ids stored by the most recent row tap or upload-button tap.
                        jsonObject.put("Id", picid);
                        jsonObject.put("Ordermuuid", Ordermuuid);
                        jsonObject.put("Driverdetailuuid", Driverdetailuuid);
                        jsonObject.put("Photoname", "违章处理凭证");
                        jsonObject.put("Photonamesave", filepath);
                        HttpMethods.getInstance(getContext()).postNormalRequest("violate_sendin",
                                jsonObject, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ApiErrorHelper.handCommonError(getContext(), e);
                    }
                }
                break;
            case "violate_sendin":
                // Reloads from page 0 so the handled record drops out of this list.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mCurrentIndex = 0;
                loadListData();
                CommonUtil.ToastUtil("处理成功！",getActivity());
                // Both callbacks must have been set through setPM and setData before an upload
                // succeeds; a null one throws NullPointerException here.
                currentItemOnBack.setCurrPm(1);
                pmInterfaceOnrefresh.Onrefresh();
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        switch (methodName) {
            case "myviolate":
                // Undoes the increment made by onLoadMoreRequested so the same page is asked for
                // again; page 0 is never decremented.
                if (mCurrentIndex > 0) {
                    mCurrentIndex--;
                }
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(false);
                    mNetErr = true;
                    onRefresh(mAdapter);
                }
                break;
            // Failures of "uploadfile" are not handled here and fall through to the base class in
            // the default branch.
            case "violate_sendin":
                showShortToast("上传图片失败！请稍后重试！");
                break;
            default:
                super.onFailed(methodName, e);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A zero delay still posts the check to a later turn of the main loop instead of running
        // it inside the adapter's callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With mPageNum 3, the check at index 2 gives 3 >= 3, so loading stops; at index 1
                // it moves to page 2 and requests it.
                if ((mCurrentIndex + 1) >= mPageNum) {
                    mAdapter.loadMoreEnd();
                } else {
                    mCurrentIndex++;
                    loadListData();
                }
            }
        }, 0);
    }

    private View.OnClickListener btUppicClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves the row button and both dialog buttons and picks the action by
            // view id.
            switch (v.getId()) {
                case R.id.bt_uppic:
                    // Each tap makes a new dialog whose buttons call back into this same listener.
                    uppic = new DialogUpPic(getActivity());
                    uppic.setOnDialogButtonClickListener(btUppicClick);
                    break;
                case R.id.btn_photo_photograph:
                    uppic.dismiss();
                    // If all three permissions are already granted the camera opens at once;
                    // otherwise the request result reaches permissions() through the host
                    // activity.
                    PermissionUtils.checkAndRequestMorePermissions(getActivity(), PERMISSION_CAMERA, REQUEST_CODE_CAMERA, new PermissionUtils.PermissionRequestSuccessCallBack() {
                        @Override
                        public void onHasPermission() {
                            CameraPic();
                        }
                    });
                    break;
                case R.id.btn_photo_gallery:
                    choosePic();
                    uppic.dismiss();
                    break;
            }
        }
    };
    private ImageCaptureManager captureManager; // 相机拍照处理类
    /**
     * Request code passed with the permission request.
     */
    private final int REQUEST_CODE_CAMERA = 3;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so nothing is uploaded.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case ImageCaptureManager.REQUEST_TAKE_PHOTO: //相机返回
                    String imagePaht;
                    // The photo path was set when dispatchTakePictureIntent created the file;
                    // galleryAddPic is called before the path is read.
                    if (captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        imagePaht = captureManager.getCurrentPhotoPath();
                        if (!imagePaht.isEmpty()) {
                            List<String> listcarmer = new ArrayList<>();
                            listcarmer.add(imagePaht);
                            uploadPic(listcarmer, 0);
                        }
                    }
                    break;
                case 2:  //选择图片返回
                    // Code 2 matches the request code used in choosePic.
                    ArrayList<String> listchoose = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    uploadPic(listchoose, 0);
                    break;
            }
        }
    }

    private void uploadPic(List<String> imageBeanList, final int index) {
        // With index 0 this only checks that the list is not empty: for an empty list 0 <= -1 is
        // false and nothing is sent.
        if (index <= imageBeanList.size() - 1) {//上传未结束
            HashMap<String, String> params = new HashMap<>();
            // Only the first path in the list is uploaded, as a single file with no extra
            // parameters.
            File file = new File(imageBeanList.get(0).toString());//一次传一张
            HttpMethods.getInstance(getActivity()).postMutilIMGRequest("uploadfile", params, file, this);

        }
    }

    /*
    * 选择照片
    * **/
    public void choosePic() {
        // Limits the pick to one photo and passes this fragment so the result comes back to
        // onActivityResult with code 2.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(true)//启用预览
                .start(getActivity(), this, 2);
    }

    /*
    * 拍照
    * **/
    public void CameraPic() {
        try {
            // Created once and reused so the photo path set at dispatch can be read when the
            // camera returns.
            if (captureManager == null) {
                captureManager = new ImageCaptureManager(getActivity());
            }
            // If the capture file cannot be created, the IOException is logged and no camera is
            // opened.
            Intent intent = captureManager.dispatchTakePictureIntent();
            startActivityForResult(intent, ImageCaptureManager.REQUEST_TAKE_PHOTO);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到设置界面
     */
    private void showToAppSettingDialog() {
        // Shown only when a permission was denied with "don't ask again", where a new request
        // would not prompt the user.
        new AlertDialog.Builder(getActivity()).setTitle("需要权限")
                .setMessage("我们需要相关权限，才能实现功能，点击前往，将转到应用的设置界面，请开启应用的相关权限。")
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.toAppSetting(getActivity());
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * The camera path needs both storage permissions as well as the camera permission.
     */
    private final String[] PERMISSION_CAMERA = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Receives the callback that setCurrPm(1) is called on after a successful submit.
     */
    public void setPM(PMInterfaceBack currentItemOnBack) {
        this.currentItemOnBack = currentItemOnBack;
    }

    /**
     * Receives the callback whose Onrefresh is called after a successful submit.
     */
    public void setData(PMInterfaceOnrefresh pmInterfaceOnrefresh) {
        this.pmInterfaceOnrefresh = pmInterfaceOnrefresh;
    }

    @Override
    public void permissions(int[] grantResults) {
        // grantResults is not read; PermissionUtils checks PERMISSION_CAMERA again and picks which
        // of the three callbacks to run.
        PermissionUtils.onRequestMorePermissionsResult(getActivity(), PERMISSION_CAMERA,
                new PermissionUtils.PermissionCheckCallBack() {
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
}
