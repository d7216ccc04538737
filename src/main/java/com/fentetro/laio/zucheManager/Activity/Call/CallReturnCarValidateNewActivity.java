/*
 * Records the return mileage for one car of an order and manages two grids of return-inspection
 * photos: imageUpBean, capped at 6, and imageDownBean, capped at 4. While a list is under its cap
 * it ends with a placeholder bean whose path is "000000", which GridAdapter draws as the add cell.
 * A batch upload walks the top list and then the bottom list one photo at a time. Each upload_pic
 * reply in onSuccess or onFailed starts the next step, and a tapped failed photo is retried on its
 * own through upload_pic_single. Photos already on the server are loaded in doBusiness, and
 * deleting an uploaded photo waits for the server before the list changes.
 */
package com.fentetro.laio.zucheManager.Activity.Call;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.Call.CallRegistrationValidateNewActivity.ImageBean;
import com.fentetro.laio.zucheManager.Activity.selfdrive.CarPicListActivity;
import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
import com.fentetro.laio.zucheManager.JavaBean.Call.CallItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.Call.CallReturnBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.ImagePicListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.MyLog;
import com.fentetro.laio.zucheManager.Widget.MyProgressDialog;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.bumptech.glide.Glide;
import com.example.bs_develop1.zuchelibrary.net.ApiException;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 还车界面
 */

public class CallReturnCarValidateNewActivity extends BaseActivity {

    private EditText et_reback_car_mile;
    private GridView grid_photo1;
    private GridView grid_photo2;
    private TextView btn_start_route;
    private TextView tv_see_start_pic;


    MyLog myLog = new MyLog(getClass());

    /**
     * Set to true each time a batch walk reaches its end, alongside the toast and the dialog hide.
     */
    private boolean uploadOver;
    /**
     * Tell which list the batch is walking. uploadingUpPic and uploadingDowPic keep at most one of
     * them true, and resetUploadPicStatus clears both. onSuccess, onFailed and uploadPic branch on
     * them to know which cursor and list a reply belongs to. The progress-message Runnable stops
     * once both are false.
     */
    private boolean uploadingUp, uploadingDown;

    private int index = -1;
    private GridAdapter gridAdapterUp;
    private GridAdapter gridAdapterDown;
    /**
     * Request codes for the bottom grid's picker and preview. The top grid uses the library's own
     * PhotoPicker and PhotoPreview request codes, so onActivityResult can tell the two grids
     * apart.
     */
    private final static int REQUEST_CHOOSE_PIC_DOWN = 0x100;
    private final static int REQUEST_PREVIEW_PIC_DOWN = 0x101;
    /**
     * Caps on list size. While a list is under its cap, the placeholder counts toward its size.
     */
    private final static int UP_PIC_MAX_COUNT = 6;
    private final static int DOWN_PIC_MAX_COUNT = 4;
    private MyProgressDialog myProgressDialog;

    /**
     * Batch cursors into imageUpBean and imageDownBean. -1 means the walk has not started, and
     * each step increments the cursor before using it. resetUploadPicStatus returns both to -1 so
     * the next batch starts again from index 0.
     */
    private int UploadUpIndex = -1;
    private int UploadDownIndex = -1;

    /**
     * Backing lists shared with the two GridAdapters by reference. The placeholder is kept last so
     * that reaching it during a batch means the list's real photos are done.
     */
    private ArrayList<ImageBean> imageUpBean = new ArrayList<>();
    private ArrayList<ImageBean> imageDownBean = new ArrayList<>();

    private AddCarInfoBean addCarInfoBean;
    private CallReturnBean callReturnBean;
    private List<CallItemDetailBean.UdefinefeeBean> udefinefeeBeanList;


    /**
     * Used both as the request code for CallReturnCarInfoActivity and as the result code this
     * screen passes back to its caller.
     */
    public static final int RETURN_CAR_INFO = 0x003;

    /**
     * Animation frames shown in the progress dialog while a batch runs.
     */
    private String[] msgs = new String[]{"正在上传照片", "正在上传照片.", "正在上传照片..", "正在上传照片..."};

    private StringBuilder sb = new StringBuilder();
    private String cusuuid;
    /**
     * The bean a single retry is uploading. The upload_pic_single reply writes the server id, the
     * URL and status 2 or 3 into this bean rather than indexing a list.
     */
    private ImageBean singUploadCurrentIMGBean;
    /**
     * Sent to the server as Phototype. Also used to sort server photos into the two lists and
     * stored in each adapter to choose a list cap and a grid on delete.
     */
    public final static int TYPE_UP_PIC = 0x007;
    public final static int TYPE_DOWN_PIC = 0x008;

    /**
     * Set by the grid tap listeners right after a single retry is issued.
     * refreshCurrIMGBeanStatus2Success and refreshCurrIMGBeanStatus2Failed do nothing while either
     * is still -1.
     */
    private int singUploadCurrentIndex = -1;
    private int singUploadCurrentType = -1;
    /**
     * Indexed by photo status minus one: status 1 shows entry 0, status 2 entry 1 and status 3
     * entry 2.
     */
    private String[] TEXT_SHOW = new String[]{"正在上传照片...", "上传成功!", "上传失败!"};
    /**
     * Type and position of the photo whose server deletion is pending. A successful delete_pic
     * reply removes that position from the matching list, and a failed reply resets both to -1.
     */
    private int mCurrdeleteType = -1;
    private int mCurrdeleteIndex = -1;


    /**
     * Handles the two buttons. One opens CarPicListActivity for the departure photos of this order
     * and car. The other confirms and starts a batch upload of every chosen photo not yet on the
     * server.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_see_start_pic:
                Bundle bundle = new Bundle();
                bundle.putString("title", "发车照片");
                bundle.putString("order_uuid", addCarInfoBean.getTotaluuid());
                bundle.putString("car_detail_uuid", addCarInfoBean.getUuid());
                startActivity(CarPicListActivity.class, bundle);
                break;
            case R.id.btn_start_route:
                // A list of size one holds only its placeholder, so when both lists are at size
                // one there is nothing to upload.
                if (imageUpBean.size() <= 1 && imageDownBean.size() <= 1) {
                    showShortToast("未添加验车照片");
                    return;
                }
                // Zero means every real photo is already in status 2, so a batch would skip
                // everything.
                if (getTotalCanUploadPicCount() == 0) {
                    showHintDialog("所选照片已全部上传！");
                } else {
                    showPromptDialog("是否开始上传还车验车照片?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The dialog's maximum counts every real photo, uploaded or not,
                            // because progress is later set to the total count of status-2 beans.
                            // For example, with 3 top photos (1 already uploaded) and 2 bottom
                            // photos, the maximum is 5 and the first new success sets progress to
                            // 2.
                            int totalCount = getTotalPicCount();
                            // A dialog left over from an earlier batch is dismissed before the new
                            // one replaces the field.
                            if (myProgressDialog != null) {
                                myProgressDialog.dismiss();
                            }
                            myProgressDialog = new MyProgressDialog(CallReturnCarValidateNewActivity.this);
                            myProgressDialog.setMaxProgress(totalCount);
                            myProgressDialog.setMessage("正在上传照片");

                            // A one-element array lets the anonymous Runnable advance its frame
                            // counter. It shadows the index field.
                            final int[] index = {0};
                            final Handler handler = new Handler();
                            // Re-posts itself every 50 ms while a batch runs, cycling through
                            // msgs.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The first run happens 50 ms after posting. By then
                                    // uploadingUpPic or uploadingDowPic below has already set a
                                    // flag synchronously, so the loop keeps running until the
                                    // batch clears both flags or onDestroy nulls the dialog.
                                    if (myProgressDialog == null || (!uploadingUp && !uploadingDown)) return;
                                    // ++index[0] % 4 cycles the frames 1, 2, 3, 0, 1 and so on.
                                    myProgressDialog.setMessage(msgs[++index[0] % msgs.length]);
                                    handler.postDelayed(this, 50);
                                }
                            }, 50);

                            myProgressDialog.show();

                            // Starts in the top list when it holds any real photo. Otherwise the
                            // walk begins directly in the bottom list. uploadingUpPic hands over
                            // to the bottom list by itself once the top list is done.
                            if (imageUpBean.size() > 1) {
                                uploadingUpPic();
                            } else if (imageDownBean.size() > 1) {
                                uploadingDowPic();
                            }
                        }
                    });
                }

                break;
        }
    }

    /**
     * Counts the photos a batch would actually send. Placeholders and status-2 beans are left out,
     * matching the beans uploadPic skips.
     */
    private int getTotalCanUploadPicCount() {
        int totalCount = 0;
        for (ImageBean imageBean : imageUpBean) {
            if (!"000000".equals(imageBean.getImagePath()) && imageBean.getPicStatus() != 2) {
                totalCount++;
            }
        }
        for (ImageBean imageBean : imageDownBean) {
            if (!"000000".equals(imageBean.getImagePath()) && imageBean.getPicStatus() != 2) {
                totalCount++;
            }
        }

        return totalCount;
    }

    /**
     * Counts every real photo in both lists whatever its status. The result is the progress
     * dialog's maximum.
     */
    private int getTotalPicCount() {
        int totalCount = 0;
        for (ImageBean bean : imageUpBean) {
            if (!"000000".equals(bean.getImagePath())) {
                totalCount++;
            }
        }
        for (ImageBean bean : imageDownBean) {
            if (!"000000".equals(bean.getImagePath())) {
                totalCount++;
            }
        }

        return totalCount;
    }

    /**
     * One batch step in the top list: marks the top list as active, advances the cursor, and
     * either sends that bean or, past the end, moves to the bottom list. It is called once to
     * start a batch, again after each upload_pic reply while the top list is active, and by
     * uploadPic when it skips an uploaded bean.
     */
    private void uploadingUpPic() {
        if (uploadingDown) {
            uploadingDown = false;
        }
        if (!uploadingUp) {
            uploadingUp = true;
        }

        // The cursor starts at -1, so the first call handles index 0.
        UploadUpIndex++;

        // Running past the end happens only when the list is full with no placeholder. Otherwise
        // uploadPic reaches the trailing placeholder first and switches lists there.
        if (UploadUpIndex >= imageUpBean.size()) {
            uploadingDowPic();
        } else {
            uploadPic(imageUpBean, UploadUpIndex, TYPE_UP_PIC);
        }

    }

    /**
     * One batch step in the bottom list. Running past its end finishes the whole batch: a toast is
     * shown, the dialog is hidden, and cursors and flags are reset so the button can start over.
     */
    private void uploadingDowPic() {
        if (uploadingUp) {
            uploadingUp = false;
        }
        if (!uploadingDown) {
            uploadingDown = true;
        }

        UploadDownIndex++;

        if (UploadDownIndex >= imageDownBean.size()) {
            uploadOver = true;
            showShortToast("上传结束！");
            myProgressDialog.hide();
            resetUploadPicStatus();
        } else {
            uploadPic(imageDownBean, UploadDownIndex, TYPE_DOWN_PIC);
        }


    }

    /**
     * Handles the bean at the given index during a batch. A placeholder ends the current list: the
     * top list moves on to the bottom one, and the bottom list ends the batch. An already uploaded
     * bean is skipped by stepping the same list again. Any other bean is sent, and the batch
     * continues only when its upload_pic reply arrives.
     */
    private void uploadPic(List<ImageBean> imageBeanList, int index, int type) {

        // uploadingUpPic and uploadingDowPic call this only with a cursor below the list size, so
        // this throws only when called from elsewhere with a bad index.
        if (index > imageBeanList.size() - 1 || index < 0) {
            throw new ApiException(-1, "代码错误");
        }

        if ("000000".equals(imageBeanList.get(index).getImagePath())) {
            if (uploadingUp) {
                uploadingDowPic();
            } else if (uploadingDown) {
                // Same ending as uploadingDowPic past its end. The placeholder is last, so nothing
                // real follows it.
                uploadingDown = false;
                uploadOver = true;
                showShortToast("上传结束！");
                myProgressDialog.hide();
                resetUploadPicStatus();
            }
        } else {
            if (imageBeanList.get(index).getPicStatus() == 2) {
                if (uploadingUp) {
                    uploadingUpPic();
                } else if (uploadingDown) {
                    uploadingDowPic();
                }
            } else {

                HashMap<String, String> params = new HashMap<>();
                params.put("Orderuuid", addCarInfoBean.getTotaluuid());//订单uuid
                params.put("Cardetailuuid", addCarInfoBean.getUuid());//车辆信息uuid
                // Photoname is the last path segment: for /sdcard/DCIM/a.jpg it is a.jpg.
                String[] split = imageBeanList.get(index).getImagePath().split("/");
                params.put("Photoname", split[split.length - 1]);//照片名称;包含后缀
                params.put("Phototype", String.valueOf(type));
                params.put("Cusuuid", cusuuid);

                File file = new File(imageBeanList.get(index).getImagePath());
                // Status 1 makes GridAdapter show the uploading label. Both adapters are refreshed
                // because this method serves either list.
                imageBeanList.get(index).setPicStatus(1);
                gridAdapterUp.notifyDataSetChanged();
                gridAdapterDown.notifyDataSetChanged();
                // The activity is the callback, so the reply lands in onSuccess or onFailed under
                // the name upload_pic.
                HttpMethods.getInstance(this).postMutilRequestJustForBody("upload_pic", params, file, this);
                myLog.i("uploadPic: ");
            }
        }
    }

    /**
     * Retries a single photo outside the batch, used when a failed photo (status 3) is tapped. The
     * reply comes back as upload_pic_single and updates singUploadCurrentIMGBean, so cursors and
     * batch flags are left untouched.
     */
    private void uploadPic(ImageBean imageBean, int type) {
        // A placeholder can never be uploaded. The tap listeners send it to the picker instead, so
        // reaching this throw means a wrong caller.
        if (imageBean == null || "000000".equals(imageBean.getImagePath())) {
            throw new ApiException(-1, "代码错误");
        }

        singUploadCurrentIMGBean = imageBean;

        HashMap<String, String> params = new HashMap<>();
        params.put("Orderuuid", addCarInfoBean.getTotaluuid());//订单uuid
        params.put("Cardetailuuid", addCarInfoBean.getUuid());//车辆信息uuid
        String[] split = imageBean.getImagePath().split("/");
        params.put("Photoname", split[split.length - 1]);//照片名称;包含后缀
        params.put("Phototype", String.valueOf(type));
        params.put("Cusuuid", cusuuid);

        File file = new File(imageBean.getImagePath());
        imageBean.setPicStatus(1);
        gridAdapterUp.notifyDataSetChanged();
        gridAdapterDown.notifyDataSetChanged();
        HttpMethods.getInstance(this).postMutilRequestJustForBody("upload_pic_single", params, file, this);
    }

    /**
     * Returning the cursors to -1 and clearing both flags also stops the progress-message Runnable
     * at its next check.
     */
    private void resetUploadPicStatus() {
        UploadUpIndex = -1;
        UploadDownIndex = -1;
        uploadingUp = false;
        uploadingDown = false;
    }

    /**
     * Reads the car, return and fee data passed by the caller. addCarInfoBean must be present,
     * since doBusiness and every request read it directly. The same three objects are forwarded to
     * CallReturnCarInfoActivity.
     */
    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        addCarInfoBean = (AddCarInfoBean) intent.getSerializableExtra("addCarInfoBean");
        callReturnBean = (CallReturnBean) intent.getSerializableExtra("callReturnBean");
        udefinefeeBeanList = (List<CallItemDetailBean.UdefinefeeBean>) intent.getSerializableExtra("udefinefeeBean");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_call_return_check_car;
    }

    /**
     * Right title button. Validates the mileage, stores it on addCarInfoBean and opens
     * CallReturnCarInfoActivity, first asking for confirmation when some photos are still not
     * uploaded.
     */
    @Override
    protected void handleRightTitle() {
        if (TextUtils.isEmpty(et_reback_car_mile.getText().toString().trim())) {
            Toast.makeText(this, "请输入还车里程数", Toast.LENGTH_SHORT).show();
        } else if (RegularUtils.isNumber(et_reback_car_mile.getText().toString().trim()) && et_reback_car_mile.getText().toString().trim().length() < 10) {
            addCarInfoBean.setMileage(Integer.parseInt(et_reback_car_mile.getText().toString().trim()));
            //先判断是否有未上传的照片，如果有提示未上传
            int i = refreshUnSuccessCount();
            // Every real photo not in status 2 counts, so both failed and never-sent photos bring
            // up the prompt. Its skip button proceeds and the other button keeps the user on this
            // screen.
            if (i > 0) {
                showPromptDialog("存在未上传的图片，是否跳过上传？", "跳过", "再等等", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(CallReturnCarValidateNewActivity.this, CallReturnCarInfoActivity.class);
                        // The status text and the mileage travel inside addCarInfoBean. position
                        // is passed through from the incoming intent and defaults to 0.
                        addCarInfoBean.setStatu("已验车");
                        intent.putExtra("addCarInfoBean", addCarInfoBean);
                        intent.putExtra("callReturnBean", callReturnBean);
                        intent.putExtra("position", getIntent().getIntExtra("position", 0));
                        intent.putExtra("udefinefeeBean", (Serializable) udefinefeeBeanList);
                        // Started with RETURN_CAR_INFO so that onActivityResult can hand the
                        // result upward and close this screen.
                        startActivityForResult(intent, RETURN_CAR_INFO);
                    }
                });
            } else {
                Intent intent = new Intent(CallReturnCarValidateNewActivity.this, CallReturnCarInfoActivity.class);
                addCarInfoBean.setStatu("已验车");
                intent.putExtra("addCarInfoBean", addCarInfoBean);
                intent.putExtra("callReturnBean", callReturnBean);
                intent.putExtra("position", getIntent().getIntExtra("position", 0));
                intent.putExtra("udefinefeeBean", (Serializable) udefinefeeBeanList);
                startActivityForResult(intent, RETURN_CAR_INFO);
            }

        } else {
            Toast.makeText(this, "请输入整数的还车里程数", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds views, sets the title bar, fixes the grid column count and attaches adapters to the
     * two lists.
     */
    @Override
    public void initView() {
        setSepLineVisible(false);
        setMyTitle("验车");
        setRightBtnVisible(true);
        setRightText("跳过拍照");
        et_reback_car_mile = $(R.id.et_reback_car_mile);
        grid_photo1 = $(R.id.grid_photo1);
        grid_photo2 = $(R.id.grid_photo2);
        btn_start_route = $(R.id.btn_start_route);
        tv_see_start_pic = $(R.id.tv_see_start_pic);

        //根据屏幕宽度和密度计算列数
        int rawWidth = getResources().getDisplayMetrics().widthPixels;
        int density = getResources().getDisplayMetrics().densityDpi;
        // widthPixels divided by densityDpi is the screen width in whole inches. A 1080 px screen
        // at 480 dpi gives 2, which is raised to the minimum of 3.
        int cols = rawWidth / density;
        if (cols < 3) {
            cols = 3;
        }
        grid_photo1.setNumColumns(cols);
        grid_photo2.setNumColumns(cols);

        // Both lists are empty at this point, so each receives its placeholder before the adapters
        // bind to these same list objects.
        IMGBeanAddSpecialData();

        // The adapters hold the list references, so in-place changes elsewhere only need
        // notifyDataSetChanged.
        gridAdapterUp = new GridAdapter(imageUpBean, TYPE_UP_PIC);
        gridAdapterDown = new GridAdapter(imageDownBean, TYPE_DOWN_PIC);
        grid_photo1.setAdapter(gridAdapterUp);
        grid_photo2.setAdapter(gridAdapterDown);
    }

    /**
     * Appends a placeholder to each list that is still under its cap. Callers remove any existing
     * placeholder first so each list ends with at most one.
     */
    private void IMGBeanAddSpecialData() {
        String addStr = "000000";

        ImageBean beanUp = new ImageBean();
        ImageBean beanDown = new ImageBean();
        beanUp.setImagePath(addStr);
        beanDown.setImagePath(addStr);

        if (imageUpBean.size() < UP_PIC_MAX_COUNT) {
            imageUpBean.add(beanUp);
        }
        if (imageDownBean.size() < DOWN_PIC_MAX_COUNT) {
            imageDownBean.add(beanDown);
        }
    }

    /**
     * Top-list version of the placeholder append, used after new photos have been added.
     */
    private void IMGBeanAddUpSpecialData() {
        String addStr = "000000";

        ImageBean beanUp = new ImageBean();
        beanUp.setImagePath(addStr);

        if (imageUpBean.size() < UP_PIC_MAX_COUNT) {
            imageUpBean.add(beanUp);
        }
    }

    /**
     * Bottom-list version of the placeholder append.
     */
    private void IMGBeanAddDownSpecialData() {
        String addStr = "000000";

        ImageBean beanDown = new ImageBean();
        beanDown.setImagePath(addStr);

        if (imageDownBean.size() < DOWN_PIC_MAX_COUNT) {
            imageDownBean.add(beanDown);
        }
    }

    /**
     * Removes the first placeholder from the top list. Returning right after the remove avoids
     * continuing the for-each over the modified list.
     */
    private void IMGBeanRemoveUpSpecialData() {
        for (ImageBean imageBean : imageUpBean) {
            if ("000000".equals(imageBean.getImagePath())) {
                imageUpBean.remove(imageBean);
                return;
            }
        }

    }

    private void IMGBeanRemoveDownSpecialData() {
        for (ImageBean imageBean : imageDownBean) {
            if ("000000".equals(imageBean.getImagePath())) {
                imageDownBean.remove(imageBean);
                return;
            }
        }

    }

    /**
     * Removes one placeholder from each list. break stops each loop immediately after its removal
     * for the same reason.
     */
    private void IMGBeanRemoveSpecialData() {

        for (ImageBean imageBean : imageUpBean) {
            if ("000000".equals(imageBean.getImagePath())) {
                imageUpBean.remove(imageBean);
                break;
            }
        }
        for (ImageBean imageBean : imageDownBean) {
            if ("000000".equals(imageBean.getImagePath())) {
                imageDownBean.remove(imageBean);
                break;
            }
        }

    }

    /**
     * Reports a placeholder by testing whether "000000" contains the bean's path. Beans with a
     * null path, such as server-loaded ones, are skipped.
     */
    private boolean contain000000(ArrayList<ImageBean> imageBeanList) {
        boolean isHas000 = false;
        for (ImageBean imageBean : imageBeanList) {
            if (imageBean.getImagePath() != null) {
                if ("000000".contains(imageBean.getImagePath())) {
                    isHas000 = true;
                    break;
                }
            }
        }
        return isHas000;
    }

    /**
     * The two buttons go to widgetClick through the activity. Each grid has its own tap listener,
     * bound to its own list, cap and request codes.
     */
    @Override
    public void setListener() {
        btn_start_route.setOnClickListener(this);
        tv_see_start_pic.setOnClickListener(this);
        grid_photo1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //判断当前照片状态，点击进入预览界面
                ImageBean imgBean = (ImageBean) parent.getItemAtPosition(position);
                // The preview list uses each bean's local path, or the server URL for beans loaded
                // by order_pic that have no path.
                ArrayList<String> tmpPaths = new ArrayList<>();
                for (ImageBean tmpBean : imageUpBean) {
                    if (!TextUtils.isEmpty(tmpBean.getImagePath())) {
                        tmpPaths.add(tmpBean.getImagePath());
                    } else {
                        tmpPaths.add(tmpBean.getPicUrl());
                    }

                }

                // Only the first matching path is removed, which is enough because the list holds
                // at most one placeholder.
                if (tmpPaths.contains("000000")) {
                    tmpPaths.remove("000000");
                }

                if ("000000".equals(imgBean.getImagePath())) {
                    // The picker is limited to the free slots. With 2 photos plus the placeholder,
                    // tmpPaths has 2 entries, so 6 - 2 = 4 more may be chosen.
                    PhotoPicker
                            .builder()
                            .setPhotoCount(UP_PIC_MAX_COUNT - tmpPaths.size())
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(true)
                            .start(CallReturnCarValidateNewActivity.this, PhotoPicker.REQUEST_CODE);
                } else {
                    if (imgBean.getPicStatus() == 3) {
                        // Index and type are set after the request is issued. The status refresh
                        // after the reply requires both to differ from -1.
                        uploadPic(imgBean, TYPE_UP_PIC);
                        singUploadCurrentIndex = position;
                        singUploadCurrentType = TYPE_UP_PIC;
                    } else {
                        // The tapped cell's position is used as the preview index. The placeholder
                        // is last, so real photos keep the same positions in tmpPaths.
                        PhotoPreview.builder()
                                .setPhotos(tmpPaths)
                                .setCurrentItem(position)
                                .setShowDeleteButton(false)
                                .start(CallReturnCarValidateNewActivity.this, PhotoPreview.REQUEST_CODE);
                    }
                }
            }
        });
        // Same behaviour as the top grid, but for imageDownBean with cap 4 and the bottom grid's
        // own request codes.
        grid_photo2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageBean imgBean = (ImageBean) parent.getItemAtPosition(position);
                ArrayList<String> tmpPaths = new ArrayList<>();
                for (ImageBean tmpBean : imageDownBean) {
                    if (!TextUtils.isEmpty(tmpBean.getImagePath())) {
                        tmpPaths.add(tmpBean.getImagePath());
                    } else {
                        tmpPaths.add(tmpBean.getPicUrl());
                    }
                }

                if (tmpPaths.contains("000000")) {
                    tmpPaths.remove("000000");
                }

                if ("000000".equals(imgBean.getImagePath())) {
                    // Free slots out of DOWN_PIC_MAX_COUNT: with 1 photo chosen, 3 more are
                    // allowed.
                    PhotoPicker
                            .builder()
                            .setPhotoCount(DOWN_PIC_MAX_COUNT - tmpPaths.size())
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(true)
                            .start(CallReturnCarValidateNewActivity.this, REQUEST_CHOOSE_PIC_DOWN);
                } else {
                    if (imgBean.getPicStatus() == 3) {
                        uploadPic(imgBean, TYPE_DOWN_PIC);
                        singUploadCurrentIndex = position;
                        singUploadCurrentType = TYPE_DOWN_PIC;
                    } else {
                        PhotoPreview.builder()
                                .setPhotos(tmpPaths)
                                .setCurrentItem(position)
                                .setShowDeleteButton(false)
                                .start(CallReturnCarValidateNewActivity.this, REQUEST_PREVIEW_PIC_DOWN);
                    }
                }
            }
        });
    }

    /**
     * Prefills the mileage only when it is above 0, then requests the photos already stored for
     * this car.
     */
    @Override
    public void doBusiness(Context mContext) {
        if (addCarInfoBean.getMileage() > 0) {
            et_reback_car_mile.setText(addCarInfoBean.getMileage() + "");
        }
        loadPic();
    }

    /**
     * Asks order_pic for both photo types in one request. onSuccess splits the reply by Phototype.
     * A JSON build error only prints its stack trace, and nothing is loaded.
     */
    private void loadPic() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Uuid", addCarInfoBean.getTotaluuid());
            jsonObject.put("Cardetailuuid", addCarInfoBean.getUuid());
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(TYPE_UP_PIC);
            jsonArray.put(TYPE_DOWN_PIC);
            jsonObject.put("Phototype", jsonArray);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Picker and preview results are used only when confirmed. The RETURN_CAR_INFO case below
        // runs for any result code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PhotoPicker.REQUEST_CODE:
                    //选择上部照片
                    ArrayList<String> list = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    // list.get(0) expects the picker to return at least one path whenever it
                    // reports RESULT_OK.
                    myLog.e("list: list = [" + list.size());
                    myLog.e("list: list str" + list.get(0));
                    // The cap passed here decides whether a placeholder is re-added after the new
                    // photos.
                    loadUpAdapter(list, UP_PIC_MAX_COUNT);
                    break;
                case REQUEST_CHOOSE_PIC_DOWN:
                    //选择底部照片
                    ArrayList<String> listDown = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    loadDownAdapter(listDown, DOWN_PIC_MAX_COUNT);
                    break;
                case PhotoPreview.REQUEST_CODE:
                    //第一个预览照片界面
                    ArrayList<String> ListExtra = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    // Preview results are only logged, and neither grid changes.
                    myLog.e("ListExtra: ListExtra = [" + ListExtra.size());
                    break;
                case REQUEST_PREVIEW_PIC_DOWN:
                    //第二个预览照片界面
                    ArrayList<String> ListExtraDown = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    myLog.e("ListExtra: ListExtra = [" + ListExtraDown.size());
                    break;
            }
        }
        // Whenever the next screen returns data, it is passed on with result code RETURN_CAR_INFO
        // and this screen closes. Without data the user stays here.
        switch (requestCode) {
            case RETURN_CAR_INFO:
                if (data != null) {
                    setResult(RETURN_CAR_INFO, data);
                    finish();
                }
                break;
        }
    }

    /**
     * Adds picked paths to the top list while keeping the placeholder last. The placeholder is
     * removed, the new beans are appended, and it is re-added only while the list is under maxPic.
     */
    private void loadUpAdapter(ArrayList<String> paths, int maxPic) {
        IMGBeanRemoveUpSpecialData();

        imagePath2Bean(paths, imageUpBean);

        if (imageUpBean.size() < maxPic) {
            IMGBeanAddUpSpecialData();
        }

        //自己手动算取高度，自己管理自己的高度
        int rows;
        // The height assumes 3 cells per row at 120 dp each, whatever column count initView chose.
        // For example, 5 cells give 2 rows, or 240 dp.
        int cols = imageUpBean.size();
        if (cols % 3 == 0) {
            rows = cols / 3;
        } else {
            rows = cols / 3 + 1;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 120) * rows);
        grid_photo1.setLayoutParams(layoutParams);

        // A new adapter is bound even though it wraps the same list object as the field it
        // replaces.
        gridAdapterUp = new GridAdapter(imageUpBean, TYPE_UP_PIC);
        grid_photo1.setAdapter(gridAdapterUp);
    }

    /**
     * Bottom-list version of loadUpAdapter. With a cap of 4 the grid spans 1 or 2 rows.
     */
    private void loadDownAdapter(ArrayList<String> paths, int maxPic) {

        IMGBeanRemoveDownSpecialData();

        imagePath2Bean(paths, imageDownBean);

        if (imageDownBean.size() < maxPic) {
            IMGBeanAddDownSpecialData();
        }

        int rows;
        int cols = imageDownBean.size();
        if (cols % 3 == 0) {
            rows = cols / 3;
        } else {
            rows = cols / 3 + 1;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 120) * rows);
        grid_photo2.setLayoutParams(layoutParams);


        gridAdapterDown = new GridAdapter(imageDownBean, TYPE_DOWN_PIC);
        grid_photo2.setAdapter(gridAdapterDown);
    }

    /**
     * Wraps each path in a new bean. When a placeholder is present, each path is inserted at the
     * original size minus one, where the placeholder sat. Since every insert goes to that same
     * index, a later path lands before an earlier one. The load methods remove the placeholder
     * first, so they take the append branch.
     */
    private void imagePath2Bean(List<String> paths, ArrayList<ImageBean> imageBeen) {
        int size = imageBeen.size();
        if (contain000000(imageBeen)) {
            for (String s : paths) {
                ImageBean bean = new ImageBean();
                bean.setImagePath(s);
                imageBeen.add(size - 1, bean);
            }
        } else {
            for (String s : paths) {
                ImageBean bean = new ImageBean();
                bean.setImagePath(s);
                imageBeen.add(bean);
            }
        }
    }



    /**
     * Dispatches server replies by method name. Names not handled here go to the base class.
     */
    @Override
    public void onSuccess(String methodName, String result) {
        // Hides the loading indicator shown while a delete runs.
        Loading.hide();
        switch (methodName) {
            case "upload_pic":
                // The active flag tells which cursor the reply belongs to. After the bean is
                // recorded, the same list's next step is taken, so the whole batch is chained
                // through these replies.
                if (uploadingUp) {
                    resetStatus2Success(UploadUpIndex, result);
                    uploadingUpPic();
                } else if (uploadingDown) {
                    resetStatus2Success(UploadDownIndex, result);
                    uploadingDowPic();
                }
                // After any successful upload the right button is relabelled, and it still runs
                // handleRightTitle.
                setRightText("保存");
                break;
            case "upload_pic_single":
                try {
                    // The reply JSON carries Id and Url. If parsing fails they stay unset, but the
                    // bean is still marked uploaded below.
                    JSONObject singleJson = new JSONObject(result);
                    singUploadCurrentIMGBean.setPicId(singleJson.getInt("Id"));
                    singUploadCurrentIMGBean.setPicUrl(singleJson.getString("Url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                refreshCurrIMGBeanStatus2Success();
                showShortToast("上传成功！");
                setRightText("保存");

                break;
            case "order_pic":
                // Server photos become status-2 beans that hold only an id and a URL. Each goes
                // into its list by Phototype and is dropped once that list reaches its cap.
                // Placeholders are removed first and re-added afterwards so they stay last. An
                // empty or missing list changes nothing.
                ImagePicListBean bean = JSON.parseObject(result, ImagePicListBean.class);

                List<ImagePicListBean.ListBean> list = bean.getList();
                if (list != null && list.size() != 0) {
                    IMGBeanRemoveSpecialData();
                    for (ImagePicListBean.ListBean listBean : list) {
                        String url = listBean.getUrl();
                        int id = listBean.getId();
                        ImageBean imageBean = new ImageBean();
                        imageBean.setPicStatus(2);
                        imageBean.setPicUrl(url);
                        imageBean.setPicId(id);
                        switch (listBean.getPhototype()) {
                            case TYPE_UP_PIC:
                                if (imageUpBean.size() < UP_PIC_MAX_COUNT) {
                                    imageUpBean.add(imageBean);
                                }
                                break;
                            case TYPE_DOWN_PIC:
                                if (imageDownBean.size() < DOWN_PIC_MAX_COUNT) {
                                    imageDownBean.add(imageBean);
                                }
                                break;
                        }
                    }
                    IMGBeanAddSpecialData();
                    gridAdapterUp.notifyDataSetChanged();
                    gridAdapterDown.notifyDataSetChanged();
                }
                break;

            case "delete_pic":

                // Both fields are set only by a delete confirmed in the adapter. The stored
                // position indexes the list as it was when the delete was confirmed.
                if (mCurrdeleteIndex != -1 && mCurrdeleteType != -1) {
                    switch (mCurrdeleteType) {
                        case TYPE_UP_PIC:
                            imageUpBean.remove(mCurrdeleteIndex);
                            // Removing from a full list of 6 photos with no placeholder leaves 5,
                            // so a placeholder is appended and adding photos becomes possible
                            // again.
                            if (imageUpBean.size() < UP_PIC_MAX_COUNT && doNotContain000000(imageUpBean)) {
                                ImageBean imageBean = new ImageBean();
                                imageBean.setImagePath("000000");
                                imageUpBean.add(imageBean);
                            }

                            gridAdapterUp.notifyDataSetChanged();
                            refreshGridViewHeight(grid_photo1, imageUpBean);

                            break;
                        case TYPE_DOWN_PIC:
                            imageDownBean.remove(mCurrdeleteIndex);
                            if (imageDownBean.size() < DOWN_PIC_MAX_COUNT && doNotContain000000(imageDownBean)) {
                                ImageBean imageBean = new ImageBean();
                                imageBean.setImagePath("000000");
                                imageDownBean.add(imageBean);
                            }

                            gridAdapterDown.notifyDataSetChanged();
                            refreshGridViewHeight(grid_photo2, imageDownBean);
                            break;
                    }
                }

                break;
            default:
                super.onSuccess(methodName, result);
                break;
        }

    }

    /**
     * Marks the retried bean as uploaded. The type only selects which adapter redraws.
     */
    private void refreshCurrIMGBeanStatus2Success() {
        if (singUploadCurrentIMGBean != null && singUploadCurrentIndex != -1 && singUploadCurrentType != -1) {
            switch (singUploadCurrentType) {
                case TYPE_UP_PIC:
                    singUploadCurrentIMGBean.setPicStatus(2);
                    gridAdapterUp.notifyDataSetChanged();
                    break;
                case TYPE_DOWN_PIC:
                    singUploadCurrentIMGBean.setPicStatus(2);
                    gridAdapterDown.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Status 3 draws the failed background and the retry mark, which makes the tile tappable for
     * another single retry.
     */
    private void refreshCurrIMGBeanStatus2Failed() {
        if (singUploadCurrentIMGBean != null && singUploadCurrentIndex != -1 && singUploadCurrentType != -1) {
            switch (singUploadCurrentType) {
                case TYPE_UP_PIC:
                    singUploadCurrentIMGBean.setPicStatus(3);
                    gridAdapterUp.notifyDataSetChanged();
                    break;
                case TYPE_DOWN_PIC:
                    singUploadCurrentIMGBean.setPicStatus(3);
                    gridAdapterDown.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Dispatches failed requests by method name. Names not handled here go to the base class.
     */
    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        switch (methodName) {
            case "upload_pic":
                // A failed batch photo is marked status 3 and the batch still moves on, so one
                // failure does not stop the remaining photos.
                if (uploadingUp) {
                    resetStatus2Failed(UploadUpIndex);
                    uploadingUpPic();
                } else if (uploadingDown) {
                    resetStatus2Failed(UploadDownIndex);
                    uploadingDowPic();
                }
                break;

            case "upload_pic_single":
                showShortToast("上传失败！");
                refreshCurrIMGBeanStatus2Failed();

                break;

            case "delete_pic":
                //删除失败不做任何操作
                mCurrdeleteType = -1;
                mCurrdeleteIndex = -1;
                break;
            default:
                super.onFailed(methodName, e);
                break;
        }

    }

    /**
     * Writes the server Id and Url onto the bean at the active cursor and marks it uploaded. It
     * then sets progress to the count of status-2 beans in both lists, which includes photos
     * uploaded earlier. On a parse error the bean keeps status 1, but progress is still refreshed.
     */
    private void resetStatus2Success(int index, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int id = jsonObject.getInt("Id");
            String url = jsonObject.getString("Url");
            if (uploadingUp) {
                imageUpBean.get(index).setPicStatus(2);
                imageUpBean.get(index).setPicId(id);
                imageUpBean.get(index).setPicUrl(url);
                gridAdapterUp.notifyDataSetChanged();
            } else if (uploadingDown) {
                imageDownBean.get(index).setPicStatus(2);
                imageDownBean.get(index).setPicId(id);
                imageDownBean.get(index).setPicUrl(url);
                gridAdapterDown.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int successCount = refreshSuccessCount();
        myProgressDialog.setProgress(successCount);
    }

    /**
     * Counts status-2 beans in both lists.
     */
    private int refreshSuccessCount() {
        int successCount = 0;
        for (CallRegistrationValidateNewActivity.ImageBean imgBean : imageUpBean) {
            if (imgBean.getPicStatus() == 2) {
                successCount++;
            }
        }
        for (CallRegistrationValidateNewActivity.ImageBean imgBean : imageDownBean) {
            if (imgBean.getPicStatus() == 2) {
                successCount++;
            }
        }
        return successCount;
    }

    /**
     * Counts status-3 beans in both lists.
     */
    private int refreshFailedCount() {
        int failedCount = 0;
        for (CallRegistrationValidateNewActivity.ImageBean imgBean : imageUpBean) {
            if (imgBean.getPicStatus() == 3) {
                failedCount++;
            }
        }
        for (CallRegistrationValidateNewActivity.ImageBean imgBean : imageDownBean) {
            if (imgBean.getPicStatus() == 3) {
                failedCount++;
            }
        }
        return failedCount;
    }

    /**
     * Any real photo not in status 2 counts, so photos that were picked but never sent count along
     * with failed ones.
     */
    private int refreshUnSuccessCount() {
        int UnSuccessCount = 0;
        for (CallRegistrationValidateNewActivity.ImageBean imgBean : imageUpBean) {
            if (imgBean.getPicStatus() != 2 && !"000000".equals(imgBean.getImagePath())) {
                UnSuccessCount++;
            }
        }
        for (CallRegistrationValidateNewActivity.ImageBean imgBean : imageDownBean) {
            if (imgBean.getPicStatus() != 2 && !"000000".equals(imgBean.getImagePath())) {
                UnSuccessCount++;
            }
        }
        return UnSuccessCount;
    }

    /**
     * Marks the bean at the active cursor as failed so its tile shows the retry mark.
     */
    private void resetStatus2Failed(int index) {
        if (uploadingUp) {
            imageUpBean.get(index).setPicStatus(3);
            gridAdapterUp.notifyDataSetChanged();
        } else if (uploadingDown) {
            imageDownBean.get(index).setPicStatus(3);
            gridAdapterDown.notifyDataSetChanged();
        }
    }

    /**
     * 用于删除照片后，数量小于最大值时自动添加一个以zhanwei
     * @param imageBeanList list
     * @return false 代表list 中含有zhanwei，true 表示不含有
     */
    private boolean doNotContain000000(ArrayList<ImageBean> imageBeanList) {
        boolean contain = true;
        String stra = "000000";
        String strb;
        for (int i = 0; i < imageBeanList.size(); i++) {
            strb = imageBeanList.get(i).getImagePath();
            if (stra.equals(strb)) {
                contain = false;
                break;
            }
        }
        return contain;
    }

    //删除后调用，刷新GridView的高度
    private void refreshGridViewHeight(GridView gridView,ArrayList<ImageBean> imageBeanList) {
        // Uses the same 3-per-row, 120 dp formula as the load methods, so heights agree after adds
        // and deletes.
        int rows;
        int cols = imageBeanList.size();
        if (cols % 3 == 0) {
            rows = cols / 3;
        } else {
            rows = cols / 3 + 1;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 120) * rows);
        gridView.setLayoutParams(layoutParams);
    }


    @Override
    protected void onDestroy() {
        // Dismisses and drops the progress dialog. The message Runnable then stops at its null
        // check.
        super.onDestroy();
        if(myProgressDialog !=null){
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }

    }

    /**
     * GridView Adapter
     */
    private class GridAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        /**
         * The same list object as the activity's field, so removals made here and in onSuccess are
         * seen by both.
         */
        private ArrayList<ImageBean> imageBeanList;
        /**
         * TYPE_UP_PIC or TYPE_DOWN_PIC. It selects the cap and the grid to resize on a local
         * delete, and it is recorded as mCurrdeleteType for server deletes.
         */
        private int type;

        public GridAdapter(ArrayList<ImageBean> imageBeanList, int type) {
            this.imageBeanList = imageBeanList;
            inflater = LayoutInflater.from(CallReturnCarValidateNewActivity.this);
            this.type = type;
        }

        public int getCount() {
            return imageBeanList.size();
        }

        public ImageBean getItem(int position) {
            return imageBeanList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new cell on every call instead of reusing convertView, so every call rebinds
         * the image, the overlay and the delete listener from scratch.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ImageBean item = getItem(position);
            ViewHolder holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.item_photo, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView);
            holder.tv_show_uploading = (TextView) convertView.findViewById(R.id.tv_show_uploading);
            holder.v_failed_bg = convertView.findViewById(R.id.v_failed_bg);
            holder.iv_mark = (ImageView) convertView.findViewById(R.id.iv_mark);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);

            convertView.setTag(holder);

            String path = item.getImagePath();
            // The placeholder shows the add icon and hides the delete button, so it cannot be
            // removed.
            if ("000000".equals(path)) {
                holder.image.setImageResource(R.mipmap.add_pic);
                holder.iv_delete.setVisibility(View.INVISIBLE);
            } else {
                holder.iv_delete.setVisibility(View.VISIBLE);
                // The local path takes priority. Server-loaded beans fall back to picUrl.
                if (!TextUtils.isEmpty(path)) {
                    Glide.with(CallReturnCarValidateNewActivity.this).load(path).placeholder(R.mipmap.icon_loading).error(R.mipmap.icon_loadfail).centerCrop().crossFade().into(holder.image);
                } else if (!TextUtils.isEmpty(item.getPicUrl())) {
                    Glide.with(CallReturnCarValidateNewActivity.this).load(item.getPicUrl()).placeholder(R.mipmap.icon_loading).error(R.mipmap.icon_loadfail).centerCrop().crossFade().into(holder.image);
                }
                holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPromptDialog("确认删除此照片？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Recorded before the request so the delete_pic reply knows which
                                // entry to drop. position is the one captured when this cell was
                                // drawn.
                                mCurrdeleteType = type;
                                mCurrdeleteIndex = position;

                                // Only photos the server holds (status 2 with a positive id) need
                                // a server delete, and their removal waits for onSuccess. Every
                                // other photo is removed from the list at once.
                                if (item.getPicStatus() == 2 && item.getPicId() > 0) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("Uuid", addCarInfoBean.getTotaluuid());
                                        jsonObject.put("Cardetailuuid", addCarInfoBean.getUuid());
                                        jsonObject.put("Id", item.getPicId());
                                        Loading.show(CallReturnCarValidateNewActivity.this, "删除中...");
                                        HttpMethods.getInstance(CallReturnCarValidateNewActivity.this).postNormalRequest("delete_pic", jsonObject, CallReturnCarValidateNewActivity.this);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    imageBeanList.remove(position);
                                    switch (type) {
                                        case TYPE_UP_PIC:
                                            // Re-adds the add cell when removal drops the list
                                            // below its cap and no placeholder remains.
                                            if (imageBeanList.size() < UP_PIC_MAX_COUNT && doNotContain000000(imageBeanList)) {
                                                CallRegistrationValidateNewActivity.ImageBean imageBean = new CallRegistrationValidateNewActivity.ImageBean();
                                                imageBean.setImagePath("000000");
                                                imageBeanList.add(imageBean);
                                            }
                                            // The grid height is recalculated because the cell
                                            // count may have dropped below a full row of 3.
                                            refreshGridViewHeight(grid_photo1, imageUpBean);

                                            break;
                                        case TYPE_DOWN_PIC:
                                            if (imageBeanList.size() < DOWN_PIC_MAX_COUNT && doNotContain000000(imageBeanList)) {
                                                CallRegistrationValidateNewActivity.ImageBean imageBean = new CallRegistrationValidateNewActivity.ImageBean();
                                                imageBean.setImagePath("000000");
                                                imageBeanList.add(imageBean);
                                            }
                                            refreshGridViewHeight(grid_photo2, imageDownBean);

                                            break;
                                    }
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });

            }

            // The overlay follows the status: 1 shows the uploading label, 2 the success mark, and
            // 3 the failed background and retry mark. Any other status hides all three.
            switch (item.getPicStatus()) {
                case 1:
                    holder.tv_show_uploading.setVisibility(View.VISIBLE);
                    holder.tv_show_uploading.setText(TEXT_SHOW[0]);
                    holder.v_failed_bg.setVisibility(View.INVISIBLE);
                    holder.iv_mark.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    holder.tv_show_uploading.setVisibility(View.VISIBLE);
                    holder.tv_show_uploading.setText(TEXT_SHOW[1]);
                    holder.v_failed_bg.setVisibility(View.INVISIBLE);
                    holder.iv_mark.setVisibility(View.VISIBLE);
                    holder.iv_mark.setImageResource(R.drawable.upload_success);
                    break;
                case 3:
                    holder.tv_show_uploading.setVisibility(View.VISIBLE);
                    holder.tv_show_uploading.setText(TEXT_SHOW[2]);
                    holder.v_failed_bg.setVisibility(View.VISIBLE);
                    holder.iv_mark.setVisibility(View.VISIBLE);
                    holder.iv_mark.setImageResource(R.drawable.upload_again);
                    break;
                default:
                    holder.tv_show_uploading.setVisibility(View.INVISIBLE);
                    holder.v_failed_bg.setVisibility(View.INVISIBLE);
                    holder.iv_mark.setVisibility(View.INVISIBLE);
                    break;
            }
            return convertView;
        }

        class ViewHolder {
            ImageView image;
            TextView tv_show_uploading;
            View v_failed_bg;
            ImageView iv_mark;
            ImageView iv_delete;
        }
    }


}
