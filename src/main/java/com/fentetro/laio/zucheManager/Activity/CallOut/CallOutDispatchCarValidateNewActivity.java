/*
 * Runs the dispatch car inspection screen, where the user enters a start mileage and collects
 * photos in two grids: up to six of photo type 5 and up to four of type 6. Each grid is backed by
 * a list of ImageBean that ends with a "000000" placeholder bean, drawn as the add tile; picStatus
 * 1, 2 and 3 mean uploading, uploaded and failed. doBusiness first asks the server for photos
 * already stored ("order_pic"). A batch upload then walks the first list and then the second,
 * sending one "upload_pic" request at a time, and each onSuccess or onFailed callback moves to the
 * next photo. Single retries ("upload_pic_single") and server deletes ("delete_pic") are finished
 * in the same callbacks, and the right title button checks the mileage and hands addCarInfoBean
 * back to the caller.
 */
package com.fentetro.laio.zucheManager.Activity.CallOut;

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
import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发车验车
 */

public class CallOutDispatchCarValidateNewActivity extends BaseActivity {
    /**
     * Request codes for the second grid's picker and preview. The first grid uses
     * PhotoPicker.REQUEST_CODE and 666, and onActivityResult dispatches on all four.
     */
    private static final int REQUEST_CHOOSE_PIC_DOWN = 256;
    private static final int REQUEST_PREVIEW_PIC_DOWN = 257;
    /**
     * Caps that size the picker: the picker may return the cap minus the photos already in the
     * grid. For example, 2 photos in the upper grid leave 6 - 2 = 4 picks. The list-size checks
     * elsewhere use the literals 6 and 4, which hold the same values.
     */
    private static final int UP_PIC_MAX_COUNT = 6;
    private static final int DOWN_PIC_MAX_COUNT = 4;
    /**
     * Result code that handleRightTitle sets when it returns addCarInfoBean to the calling screen.
     */
    public static final int DISPATCH_CAR_INFO = 3;
    private EditText et_start_mile;
    private GridView grid_photo1;
    private GridView grid_photo2;
    private GridAdapter gridAdapterUp;
    private GridAdapter gridAdapterDown;
    MyLog myLog = new MyLog(getClass());
    private TextView btn_start_route;

    private int index = -1;
    /**
     * Sent as the "Cusuuid" parameter with every batch and single upload.
     */
    private String cusuuid;
    private AddCarInfoBean addCarInfoBean;
    private int backCarEndMile;

    /**
     * Cursors into imageUpBean and imageDownBean during a batch. -1 means not started. They are
     * pre-incremented before each request, so the first photo sent is at index 0, and
     * resetUploadPicStatus puts them back to -1.
     */
    private int UploadUpIndex = -1;
    private int UploadDownIndex = -1;
    /**
     * During a batch exactly one of these flags is true. The shared "upload_pic" callbacks use
     * them to pick which list and cursor a response belongs to, and the progress message animation
     * stops once both are false.
     */
    private boolean uploadingUp;
    private boolean uploadingDown;
    private boolean uploadOver;
    /**
     * Backing lists of the two grids. The GridAdapters hold these same instances, so changing a
     * list and then calling notifyDataSetChanged redraws the matching grid.
     */
    private ArrayList<CallOutRegistrationValidateNewActivity.ImageBean> imageUpBean = new ArrayList<>();
    private ArrayList<CallOutRegistrationValidateNewActivity.ImageBean> imageDownBean = new ArrayList<>();
    /**
     * Animation frames for the progress dialog message, cycled every 50 ms while a batch runs.
     */
    private String[] msgs = {"正在上传照片", "正在上传照片.", "正在上传照片..", "正在上传照片..."};

    private MyProgressDialog myProgressDialog;
    private StringBuilder sb = new StringBuilder();
    public static final int TYPE_UP_PIC = 5;
    public static final int TYPE_DOWN_PIC = 6;
    /**
     * Bean targeted by a single retry upload. It is kept here because the "upload_pic_single"
     * response carries no index, so the callback writes the returned id and Url into this bean.
     */
    private CallOutRegistrationValidateNewActivity.ImageBean singUploadCurrentIMGBean;
    /**
     * Set by the grid click handlers when a failed tile is retried. The success and failure
     * refresh methods do nothing while either value is still -1.
     */
    private int singUploadCurrentIndex = -1;
    private int singUploadCurrentType = -1;

    /**
     * Overlay labels for picStatus 1, 2 and 3, in that order, as used by GridAdapter.getView.
     */
    private String[] TEXT_SHOW = {"正在上传照片...", "上传成功!", "上传失败!"};
    /**
     * Grid type and position saved when a server delete is confirmed. The "delete_pic" success
     * branch applies them, and the failure branch clears both to -1.
     */
    private int mCurrdeleteType = -1;
    private int mCurrdeleteIndex = -1;

    @Override
    public void widgetClick(View v) {
        // Only the finish-inspection button is handled. It confirms with the user, then starts a
        // batch upload of every real photo not yet uploaded.
        switch (v.getId()) {
            case R.id.finish_check_car:// 完成验车
                // A list of size one holds only its add placeholder. When both lists are at that
                // size there is no real photo to send.
                if (imageUpBean.size() <= 1 && imageDownBean.size() <= 1) {
                    showShortToast("未添加验车照片");
                } else {
                    // Counts real photos whose status is not 2. After a fully successful batch a
                    // second tap shows this hint instead of uploading again.
                    if (getTotalCanUploadPicCount() == 0) {
                        showHintDialog("所选照片已全部上传！");
                    } else {
                        showPromptDialog("是否开始上传发车验车照片?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The progress maximum counts all real photos, including ones
                                // already uploaded. This matches resetStatus2Success, which sets
                                // progress to the total number of status-2 beans. Example: with 3
                                // photos and 1 already on the server, the maximum is 3 and the
                                // first new success moves progress to 2.
                                int totalPicCount = getTotalPicCount();
                                myProgressDialog = new MyProgressDialog(CallOutDispatchCarValidateNewActivity.this);
                                myProgressDialog.setMaxProgress(totalPicCount);
                                myProgressDialog.setMessage("正在上传照片");
                                // The one-element array lets the inner Runnable change the
                                // counter. The Runnable re-posts itself every 50 ms while a batch
                                // runs, cycling through msgs.
                                final int[] index = {0};
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The Runnable stops re-posting once the dialog has been
                                        // cleared or neither upload flag is set, which happens
                                        // when the batch ends or the activity is destroyed.
                                        if (myProgressDialog == null || (!uploadingUp && !uploadingDown)) return;
                                        myProgressDialog.setMessage(msgs[++index[0] % msgs.length]);
                                        handler.postDelayed(this, 50);
                                    }
                                }, 50);
                                myProgressDialog.show();
                                // The batch starts with the upper list when it holds a real photo.
                                // Otherwise it goes straight to the lower list. uploadingUpPic
                                // hands over to the lower list by itself when the upper one is
                                // exhausted.
                                if (imageUpBean.size() > 1) {
                                    uploadingUpPic();
                                } else if (imageDownBean.size() > 1) {
                                    uploadingDowPic();
                                }
                            }
                        })
                        ;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取能够上传的图片总数量（排除已经上传成功的图片）
     */
    private int getTotalCanUploadPicCount() {
        // Skips placeholders and already-uploaded beans. Failed beans and beans never sent both
        // count.
        int totalCount = 0;
        for (CallOutRegistrationValidateNewActivity.ImageBean imageBean : imageUpBean) {
            if (!"000000".equals(imageBean.getImagePath()) && imageBean.getPicStatus() != 2) {
                totalCount++;
            }
        }
        for (CallOutRegistrationValidateNewActivity.ImageBean imageBean : imageDownBean) {
            if (!"000000".equals(imageBean.getImagePath()) && imageBean.getPicStatus() != 2) {
                totalCount++;
            }
        }
        return totalCount;
    }

    /**
     * 获取本地已选择图片总数量
     */
    private int getTotalPicCount() {
        // Counts every non-placeholder bean in both lists, whatever its status. This includes
        // photos loaded from the server, whose image path is not the placeholder value.
        int totalCount = 0;
        for (CallOutRegistrationValidateNewActivity.ImageBean imageBean : imageUpBean) {
            if (!"000000".equals(imageBean.getImagePath())) {
                totalCount++;
            }
        }
        for (CallOutRegistrationValidateNewActivity.ImageBean imageBean : imageDownBean) {
            if (!"000000".equals(imageBean.getImagePath())) {
                totalCount++;
            }
        }
        return totalCount;
    }


    /**
     * 批量上传图片
     */
    private void uploadingUpPic() {
        // Switches the mode flags to the upper list and advances its cursor. It is called once to
        // start and again from every "upload_pic" callback, so the loop is driven by responses,
        // with one request outstanding at a time.
        if (uploadingDown) {
            uploadingDown = false;
        }
        if (!uploadingUp) {
            uploadingUp = true;
        }
        UploadUpIndex++;
        // Once the cursor passes the end, control moves to the lower list, whose own cursor is
        // still -1 from the last reset.
        if (UploadUpIndex >= imageUpBean.size()) {
            uploadingDowPic();
        } else {
            uploadPic(imageUpBean, UploadUpIndex, TYPE_UP_PIC);
        }
    }

    /**
     * 批量上传图片
     */
    private void uploadingDowPic() {
        // The same step for the lower list. Passing its end finishes the whole batch.
        if (uploadingUp) {
            uploadingUp = false;
        }
        if (!uploadingDown) {
            uploadingDown = true;
        }
        UploadDownIndex++;
        if (UploadDownIndex >= imageDownBean.size()) {
            // End of batch: the user is told, the dialog is dismissed, and cursors and flags are
            // reset so the next batch starts again at index 0.
            uploadOver = true;
            showShortToast("上传结束！");
            myProgressDialog.dismiss();
            resetUploadPicStatus();
        } else {
            uploadPic(imageDownBean, UploadDownIndex, TYPE_DOWN_PIC);
        }
    }

    /**
     * 批量上传图片
     */
    private void uploadPic(List<CallOutRegistrationValidateNewActivity.ImageBean> imageBeanList, int index, int type) {
        // Guards the cursor. An index outside the list throws ApiException instead of reading past
        // it.
        if (index > imageBeanList.size() - 1 || index < 0) {
            throw new ApiException(-1, "代码错误");
        }
        // Placeholders are appended at the end of their list, so reaching one means the current
        // list is done. During the upper pass this moves to the lower list; during the lower pass
        // it ends the batch the same way uploadingDowPic does at the end of its list.
        if ("000000".equals(imageBeanList.get(index).getImagePath())) {
            if (uploadingUp) {
                uploadingDowPic();
            } else if (uploadingDown) {
                uploadingDown = false;
                uploadOver = true;
                showShortToast("上传结束！");
                myProgressDialog.dismiss();
                resetUploadPicStatus();
            }
        } else if (imageBeanList.get(index).getPicStatus() == 2) { //判断是否被上传过
            if (uploadingUp) {
                uploadingUpPic();
            } else if (uploadingDown) {
                uploadingDowPic();
            }
        } else {
            // Builds the multipart fields. Photoname is the last '/' segment of the local path, so
            // "/sdcard/DCIM/a.jpg" gives "a.jpg". Phototype is 5 or 6 depending on the list.
            HashMap<String, String> params = new HashMap<>();
            params.put("Orderuuid", addCarInfoBean.getTotaluuid());
            params.put("Cardetailuuid", addCarInfoBean.getUuid());
            String[] split = imageBeanList.get(index).getImagePath().split("/");
            params.put("Photoname", split[split.length - 1]);
            params.put("Phototype", String.valueOf(type));//照片类型
            params.put("Cusuuid", cusuuid);
            File file = new File(imageBeanList.get(index).getImagePath());
            // Marks the bean as uploading before sending, so its tile shows the uploading label.
            // Both adapters are refreshed because this method does not know which grid holds the
            // bean.
            imageBeanList.get(index).setPicStatus(1);
            gridAdapterUp.notifyDataSetChanged();
            gridAdapterDown.notifyDataSetChanged();
            // The reply comes back through onSuccess or onFailed under "upload_pic", which records
            // the result and calls the next batch step.
            HttpMethods.getInstance(this).postMutilRequestJustForBody("upload_pic", params, file, this);
        }
    }

    /**
     * 单张图片上传
     */
    private void uploadPic(CallOutRegistrationValidateNewActivity.ImageBean imageBean, int type) {
        // Retries one photo outside a batch. A null bean or the placeholder throws, because
        // neither has a file to send.
        if (imageBean == null || "000000".equals(imageBean.getImagePath())) {
            throw new ApiException(-1, "代码错误");
        }
        // Stored before sending so the "upload_pic_single" success branch can write the returned
        // id and Url into this bean.
        singUploadCurrentIMGBean = imageBean;
        HashMap<String, String> params = new HashMap<>();
        params.put("Orderuuid", addCarInfoBean.getTotaluuid());
        params.put("Cardetailuuid", addCarInfoBean.getUuid());
        String[] split = imageBean.getImagePath().split("/");
        params.put("Photoname", split[split.length - 1]);
        params.put("Phototype", String.valueOf(type));//照片类型
        params.put("Cusuuid", cusuuid);
        File file = new File(imageBean.getImagePath());
        imageBean.setPicStatus(1);
        gridAdapterUp.notifyDataSetChanged();
        gridAdapterDown.notifyDataSetChanged();
        // Uses a different method name from the batch request, so its callbacks do not advance the
        // batch cursors.
        HttpMethods.getInstance(this).postMutilRequestJustForBody("upload_pic_single", params, file, this);
    }

    /**
     * 重置图片上传状态
     */
    private void resetUploadPicStatus() {
        // Returns the batch state to idle. The progress Runnable sees both flags false and stops.
        UploadUpIndex = -1;
        UploadDownIndex = -1;
        uploadingUp = false;
        uploadingDown = false;
    }


    @Override
    public void initParms(Bundle parms) {
        // The bean supplies Totaluuid and Uuid for every request, provides the mileage that
        // doBusiness prefills, and is returned to the caller with the new mileage and status.
        addCarInfoBean = (AddCarInfoBean) getIntent().getSerializableExtra("addCarInfoBean");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_call_dispatch_check_car;
    }

    @Override
    protected void handleRightTitle() {
        // 跳过拍照
        if (TextUtils.isEmpty(et_start_mile.getText().toString().trim())) {
            Toast.makeText(this, "请输入发车里程数", Toast.LENGTH_SHORT).show();
        } else if (!RegularUtils.isNumber(et_start_mile.getText().toString().trim()) || parseMile() == null) {
            Toast.makeText(this, "请输入整数的发车里程数", Toast.LENGTH_SHORT).show();
        } else if (parseMile() <= 0) {
            Toast.makeText(mContext, "发车里程数必须大于0", Toast.LENGTH_SHORT).show();
        } else {
            // The mileage is written to the bean before the optional dialog, so it is set even if
            // the user chooses to wait.
            addCarInfoBean.setMileage(parseMile());
            // Non-placeholder photos that are not at status 2 (failed, uploading or never sent)
            // trigger a confirmation before leaving.
            if (refreshUnSuccessCount() > 0) {
                showPromptDialog("存在未上传的图片，是否跳过上传？", "跳过", "再等等", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent data = new Intent();
                        // Both exit paths mark the bean as inspected, put it in the result Intent
                        // under "addCarInfoBean", and finish with DISPATCH_CAR_INFO.
                        addCarInfoBean.setStatu("已验车".trim());
                        data.putExtra("addCarInfoBean", addCarInfoBean);
                        setResult(DISPATCH_CAR_INFO, data);
                        finish();
                    }
                });
            } else {

                Intent data = new Intent();
                addCarInfoBean.setStatu("已验车".trim());
                data.putExtra("addCarInfoBean", addCarInfoBean);
                setResult(DISPATCH_CAR_INFO, data);
                finish();
            }
        }
    }

    /**
     * Reads the mileage field fresh on every call and returns null when parseInt throws, for
     * example on overflow. handleRightTitle calls it up to three times.
     */
    private Integer parseMile() {
        try {
            return Integer.parseInt(et_start_mile.getText().toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void initView() {
        setSepLineVisible(false);
        setMyTitle("验车");
        setRightBtnVisible(true);
        setRightText("跳过拍照");

        et_start_mile = (EditText) $(R.id.et_start_mile);

        grid_photo1 = (GridView) $(R.id.grid_photo1);
        grid_photo2 = (GridView) $(R.id.grid_photo2);
        btn_start_route = (TextView) $(R.id.finish_check_car);//完成验车

        // Column count is the screen width in pixels divided by the density in dpi, raised to at
        // least 3. Example: 1080 px at 480 dpi gives 2, which becomes 3.
        int cols = getResources().getDisplayMetrics().widthPixels
                / getResources().getDisplayMetrics().densityDpi;
        cols = cols < 3 ? 3 : cols;


        grid_photo1.setNumColumns(cols);
        grid_photo2.setNumColumns(cols);

        //添加固定的数据
        IMGBeanAddSpecialData();
        // The literals 5 and 6 equal TYPE_UP_PIC and TYPE_DOWN_PIC. The adapter's type selects the
        // cap and the list used when a tile is deleted.
        gridAdapterUp = new GridAdapter(imageUpBean, 5);
        gridAdapterDown = new GridAdapter(imageDownBean, 6);
        grid_photo1.setAdapter(gridAdapterUp);//选择际拉公里照片的gridAdapter
        grid_photo2.setAdapter(gridAdapterDown);//选择异常情况照片的gridAdapter

    }

    /**
     * 添加固定样式的数据
     */
    private void IMGBeanAddSpecialData() {
        // Appends one placeholder to each list only while that list is below its cap of 6 or 4, so
        // a full grid shows no add tile. It does not check for an existing placeholder, so callers
        // remove placeholders first or start from empty lists.
        String addStr = "000000";

        CallOutRegistrationValidateNewActivity.ImageBean beanUp = new CallOutRegistrationValidateNewActivity.ImageBean();
        CallOutRegistrationValidateNewActivity.ImageBean beanDown = new CallOutRegistrationValidateNewActivity.ImageBean();

        beanUp.setImagePath(addStr);
        beanDown.setImagePath(addStr);

        if (imageUpBean.size() < 6) {

            imageUpBean.add(beanUp);
        }
        if (imageDownBean.size() < 4) {

            imageDownBean.add(beanDown);
        }
    }

    /**
     * 添加固定样式的数据,UP
     */
    private void IMGBeanAddUpSpecialData() {
        // Upper-list version of the placeholder append, used by loadUpAdapter after the chosen
        // photos are added.
        String addStr = "000000";

        CallOutRegistrationValidateNewActivity.ImageBean beanUp = new CallOutRegistrationValidateNewActivity.ImageBean();
        beanUp.setImagePath(addStr);
        if (imageUpBean.size() < 6) {

            imageUpBean.add(beanUp);
        }

    }

    /**
     * 添加固定样式的数据,DOWN
     */
    private void IMGBeanAddDownSpecialData() {
        // Lower-list version of the placeholder append, used by loadDownAdapter.
        String addStr = "000000";

        CallOutRegistrationValidateNewActivity.ImageBean beanDown = new CallOutRegistrationValidateNewActivity.ImageBean();

        beanDown.setImagePath(addStr);

        if (imageDownBean.size() < 4) {

            imageDownBean.add(beanDown);
        }
    }

    /**
     * 删除固定样式的数据,UP
     */
    private void IMGBeanRemoveUpSpecialData() {
        // Removes the first placeholder found. The break after remove is required, because
        // continuing a for-each over an ArrayList after a structural change throws
        // ConcurrentModificationException.
        if (imageUpBean.size() > 0) {
            for (CallOutRegistrationValidateNewActivity.ImageBean imageBean : imageUpBean) {
                if ("000000".equals(imageBean.getImagePath())) {
                    imageUpBean.remove(imageBean);
                    break;
                }
            }
        }
    }

    /**
     * 删除固定样式的数据,DOWN
     */
    private void IMGBeanRemoveDownSpecialData() {
        // Same removal for the lower list, with the same reason for the break.
        if (imageDownBean.size() > 0) {
            for (CallOutRegistrationValidateNewActivity.ImageBean imageBean : imageDownBean) {
                if ("000000".equals(imageBean.getImagePath())) {
                    imageDownBean.remove(imageBean);
                    break;
                }
            }
        }
    }

    /**
     * 删除固定样式的数据
     */
    private void IMGBeanRemoveSpecialData() {
        // Removes placeholders from both lists before server photos are appended, so the
        // placeholders can be re-added after them at the end.
        if (imageUpBean.size() > 0) {
            for (CallOutRegistrationValidateNewActivity.ImageBean imageBean : imageUpBean) {
                if ("000000".equals(imageBean.getImagePath())) {
                    imageUpBean.remove(imageBean);
                    break;
                }
            }
        }

        if (imageDownBean.size() > 0) {
            for (CallOutRegistrationValidateNewActivity.ImageBean imageBean : imageDownBean) {
                if ("000000".equals(imageBean.getImagePath())) {
                    imageDownBean.remove(imageBean);
                    break;
                }
            }
        }
    }

    /**
     * 判断集合中的路径包含有"000000"
     *
     * @param imageBeanList 集合
     */
    private boolean contain000000(ArrayList<CallOutRegistrationValidateNewActivity.ImageBean> imageBeanList) {

        // Returns true at the first bean with a non-null path that passes the check, and false
        // otherwise, including for an empty list. Beans loaded from the server have no image path
        // and are skipped by the null check.
        boolean hint = false;
        for (CallOutRegistrationValidateNewActivity.ImageBean imageBean : imageBeanList) {
            if (imageBean.getImagePath() != null && "000000".contains(imageBean.getImagePath())) {
                hint = true;
                break;
            } else {
                hint = false;
            }
        }
        return hint;
    }

    @Override
    public void setListener() {
        // The button click reaches widgetClick through the activity's listener.
        btn_start_route.setOnClickListener(this);
        //际拉公里照片Adapter ItemListener
        grid_photo1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CallOutRegistrationValidateNewActivity.ImageBean imgBean = (CallOutRegistrationValidateNewActivity.ImageBean) parent.getItemAtPosition(position);
                // Builds the preview list from the upper grid. A bean with a local path
                // contributes that path; a server-loaded bean contributes its picUrl instead.
                ArrayList<String> tmpPaths = new ArrayList<>();
                for (CallOutRegistrationValidateNewActivity.ImageBean tmpBean : imageUpBean) {
                    if (!TextUtils.isEmpty(tmpBean.getImagePath())) {
                        tmpPaths.add(tmpBean.getImagePath());
                    } else {
                        tmpPaths.add(tmpBean.getPicUrl());
                    }
                }
                // List.remove(Object) drops only the first "000000". The placeholder is last, so
                // earlier indexes, and with them the clicked position, still match the preview.
                if (tmpPaths.contains("000000")) {
                    tmpPaths.remove("000000");
                }
                // Tapping the add tile opens the picker for the remaining capacity. Example: 2
                // photos plus the add tile leave 6 - 2 = 4 picks.
                if ("000000".equals(imgBean.getImagePath())) {
                    PhotoPicker.builder()
                            .setPhotoCount(UP_PIC_MAX_COUNT - tmpPaths.size())
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(true)
                            .start(CallOutDispatchCarValidateNewActivity.this, PhotoPicker.REQUEST_CODE);
                } else {
                    // A failed tile (status 3) is re-sent on its own. Any other photo tile opens a
                    // preview without a delete button at the tapped position.
                    if (imgBean.getPicStatus() == 3) {
                        //再次点击上传异常图片
                        uploadPic(imgBean, TYPE_UP_PIC);
                        singUploadCurrentIndex = position;
                        singUploadCurrentType = TYPE_UP_PIC;
                    } else {
                        PhotoPreview.builder()
                                .setPhotos(tmpPaths)
                                .setCurrentItem(position)
                                .setShowDeleteButton(false)
                                .start(CallOutDispatchCarValidateNewActivity.this, 666);
                    }
                }
            }
        });
        //异常情况Adapter ItemListener
        grid_photo2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CallOutRegistrationValidateNewActivity.ImageBean imgBean = (CallOutRegistrationValidateNewActivity.ImageBean) parent.getItemAtPosition(position);
                ArrayList<String> tmpPaths = new ArrayList<>();
                // Same flow for the lower grid, with cap 4 and its own request codes.
                for (CallOutRegistrationValidateNewActivity.ImageBean tmpBean : imageDownBean) {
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
                    PhotoPicker.builder()
                            .setPhotoCount(DOWN_PIC_MAX_COUNT - tmpPaths.size())
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(true)
                            .start(CallOutDispatchCarValidateNewActivity.this, REQUEST_CHOOSE_PIC_DOWN);
                } else {
                    if (imgBean.getPicStatus() == 3) {
                        //再次点击上传异常图片
                        uploadPic(imgBean, TYPE_DOWN_PIC);
                        singUploadCurrentIndex = position;
                        singUploadCurrentType = TYPE_DOWN_PIC;
                    } else {
                        PhotoPreview.builder()
                                .setPhotos(tmpPaths)
                                .setCurrentItem(position)
                                .setShowDeleteButton(false)
                                .start(CallOutDispatchCarValidateNewActivity.this, REQUEST_PREVIEW_PIC_DOWN);
                    }
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // Prefills the mileage field only when positive, so a zero or unset value leaves the field
        // empty.
        if (addCarInfoBean.getMileage() > 0) {
            et_start_mile.setText("" + addCarInfoBean.getMileage());
        }
        loadPic();

    }

    private void loadPic() {
        // Asks for photos already stored for this order and car, for both photo types at once. The
        // reply is merged into the grids under "order_pic". A JSON building error is only logged,
        // and then no request is sent.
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

    // 多张照片上传相关
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Picker results fill the grids; the two preview
        // request codes only log the returned size.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PhotoPicker.REQUEST_CODE:
                    //多张图片存储
                    ArrayList<String> list = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    myLog.e("list: list = [" + list.size());
                    myLog.e("list: list str" + list.get(0));
                    // Merges the upper-grid picks under the 6-photo cap.
                    loadUpAdapter(list, UP_PIC_MAX_COUNT);

                    break;

                case REQUEST_CHOOSE_PIC_DOWN: {
                    ArrayList<String> listDown = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    // Merges the lower-grid picks under the 4-photo cap.
                    loadDownAdapter(listDown, 4);
                }
                break;
                case REQUEST_PREVIEW_PIC_DOWN: {
                    ArrayList<String> ListExtraDown = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    myLog.e("ListExtra: ListExtra = [" + ListExtraDown.size());

                }
                break;
                case 666:
                    ArrayList<String> ListExtra = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    myLog.e("ListExtra: ListExtra = [" + ListExtra.size());
                    break;
            }
        }
    }

    /**
     * 加载选择际拉公里照片的gridAdapter
     */
    private void loadUpAdapter(ArrayList<String> listUp, int maxCount) {
        // Takes the placeholder off, appends the picked photos, and re-adds the placeholder only
        // while below the cap. Example: 3 photos plus 3 picks reach 6, so no add tile remains.
        IMGBeanRemoveUpSpecialData();
        imagePath2Bean(listUp, imageUpBean);
        if (imageUpBean.size() < maxCount) {
            IMGBeanAddUpSpecialData();
        }
        // Grid height is ceil(items / 3) rows of 120 dp. Example: 4 photos plus the add tile make
        // 5 items, 2 rows, 240 dp.
        int cols = imageUpBean.size();
        int i = cols % 3 == 0 ? cols / 3 : (cols / 3 + 1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (CommonUtil.dip2px(CallOutDispatchCarValidateNewActivity.this, 120) * i));

        grid_photo1.setLayoutParams(layoutParams);

        // The field is replaced by a new adapter, so later notifyDataSetChanged calls on
        // gridAdapterUp reach the adapter now attached to the grid.
        gridAdapterUp = new GridAdapter(imageUpBean, TYPE_UP_PIC);
        grid_photo1.setAdapter(gridAdapterUp);

    }

    /**
     * 加载选择异常情况照片的gridAdapter
     */
    private void loadDownAdapter(ArrayList<String> listDown, int maxCount) {
        // Lower-grid version of loadUpAdapter, with the same placeholder handling and height rule.
        IMGBeanRemoveDownSpecialData();
        imagePath2Bean(listDown, imageDownBean);
        if (imageDownBean.size() < maxCount) {
            IMGBeanAddDownSpecialData();
        }
        int cols = imageDownBean.size();
        int i = cols % 3 == 0 ? cols / 3 : (cols / 3 + 1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (CommonUtil.dip2px(CallOutDispatchCarValidateNewActivity.this, 120) * i));
        grid_photo2.setLayoutParams(layoutParams);
        gridAdapterDown = new GridAdapter(imageDownBean, TYPE_DOWN_PIC);
        grid_photo2.setAdapter(gridAdapterDown);
    }

    /**
     * 将选择图片的路径封装成ImageBean
     */
    private void imagePath2Bean(List<String> paths, ArrayList<CallOutRegistrationValidateNewActivity.ImageBean> imageBeen) {
        // If a placeholder is present, each path is inserted at the last original index, in front
        // of the trailing element. Otherwise paths are appended in order. Both load methods remove
        // the placeholder first, so they take the appending branch.
        int size = imageBeen.size();
        if (contain000000(imageBeen)) {
            for (String s : paths) {
                CallOutRegistrationValidateNewActivity.ImageBean bean = new CallOutRegistrationValidateNewActivity.ImageBean();
                bean.setImagePath(s);
                imageBeen.add(size - 1, bean);
            }
        } else {
            for (String s : paths) {
                CallOutRegistrationValidateNewActivity.ImageBean bean = new CallOutRegistrationValidateNewActivity.ImageBean();
                bean.setImagePath(s);
                imageBeen.add(bean);
            }
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // Clears any loading indicator for every method, including ones this screen did not start
        // it for.
        Loading.hide();
        switch (methodName) {
            case "upload_pic": {
                // The active flag decides which list and cursor the reply belongs to. The bean is
                // marked uploaded and the batch steps on to the next photo.
                if (uploadingUp) {
                    resetStatus2Success(UploadUpIndex, result);
                    uploadingUpPic();
                } else if (uploadingDown) {
                    resetStatus2Success(UploadDownIndex, result);
                    uploadingDowPic();
                }
                // After any successful upload the right button reads "保存" instead of "跳过拍照"; it
                // runs the same handleRightTitle logic.
                setRightText("保存");
            }
            break;
            case "upload_pic_single": {
                //单张图片上传返回
                try {
                    // Copies the server id and Url into the retried bean. A malformed reply is
                    // only logged, and the bean is still marked uploaded afterwards.
                    JSONObject singleJson = new JSONObject(result);
                    singUploadCurrentIMGBean.setPicId(singleJson.getInt("id"));
                    singUploadCurrentIMGBean.setPicUrl(singleJson.getString("Url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                refreshCurrIMGBeanStatus2Success();

                showShortToast("上传成功！");
                setRightText("保存");
            }
            break;
            case "order_pic": {
                // Server photos are appended as status-2 beans that carry only picUrl and id, so
                // the adapter loads them by URL. Beans beyond the 6 or 4 caps are dropped, and an
                // empty reply leaves the grids unchanged.
                ImagePicListBean bean = JSON.parseObject(result, ImagePicListBean.class);
                List<ImagePicListBean.ListBean> list = bean.getList();
                if (list != null && list.size() != 0) {
                    //从服务请求得到图片List,移除假数据
                    IMGBeanRemoveSpecialData();
                    for (ImagePicListBean.ListBean listBean : list) {
                        String url = listBean.getUrl();
                        int id = listBean.getId();
                        CallOutRegistrationValidateNewActivity.ImageBean imageBean = new CallOutRegistrationValidateNewActivity.ImageBean();
                        imageBean.setPicStatus(2);
                        imageBean.setPicUrl(url);
                        imageBean.setPicId(id);
                        // Photo types other than 5 and 6 are ignored.
                        switch (listBean.getPhototype()) {
                            case TYPE_UP_PIC:
                                if (imageUpBean.size() < 6) {
                                    imageUpBean.add(imageBean);
                                }
                                break;
                            case TYPE_DOWN_PIC:
                                if (imageDownBean.size() < 4) {
                                    imageDownBean.add(imageBean);
                                }
                                break;
                        }
                    }
                    // The placeholders are re-added after the server photos so they stay last.
                    // Grid heights are not recomputed on this path.
                    IMGBeanAddSpecialData();
                    gridAdapterUp.notifyDataSetChanged();
                    gridAdapterDown.notifyDataSetChanged();
                }
            }
            break;
            case "delete_pic": {
                // Without a saved delete target the reply is ignored.
                if (mCurrdeleteIndex == -1 || mCurrdeleteType == -1) {
                    break;
                }
                switch (mCurrdeleteType) {
                    case TYPE_UP_PIC: {
                        // Removes the bean at the position saved when the delete was confirmed. If
                        // the list drops below its cap and has no add tile, one is appended.
                        // Example: a full upper grid of 6 becomes 5 photos plus the add tile.
                        imageUpBean.remove(mCurrdeleteIndex);
                        if (imageUpBean.size() < UP_PIC_MAX_COUNT && doNotContain000000(imageUpBean)) {
                            CallOutRegistrationValidateNewActivity.ImageBean imageBean = new CallOutRegistrationValidateNewActivity.ImageBean();
                            imageBean.setImagePath("000000");
                            imageUpBean.add(imageBean);
                        }
                        gridAdapterUp.notifyDataSetChanged();
                        // Resizes the grid because the item count may have changed the number of
                        // rows.
                        refreshGridViewHeight(grid_photo1, imageUpBean);
                    }
                    break;


                    case TYPE_DOWN_PIC: {
                        imageDownBean.remove(mCurrdeleteIndex);
                        if (imageDownBean.size() < DOWN_PIC_MAX_COUNT && doNotContain000000(imageDownBean)) {
                            CallOutRegistrationValidateNewActivity.ImageBean imageBean = new CallOutRegistrationValidateNewActivity.ImageBean();
                            imageBean.setImagePath("000000");
                            imageDownBean.add(imageBean);
                        }
                        gridAdapterDown.notifyDataSetChanged();
                        refreshGridViewHeight(grid_photo2, imageDownBean);
                    }
                    break;
                }
            }
            break;
            default:
                // Replies for other methods go to the base class.
                super.onSuccess(methodName, result);
                break;
        }
    }

    /**
     * 刷新当前上传图片的状态为上传成功
     */
    private void refreshCurrIMGBeanStatus2Success() {
        // Marks the retried bean as uploaded. The type only picks which adapter is refreshed.
        if (singUploadCurrentIMGBean == null || singUploadCurrentIndex == -1 || singUploadCurrentType == -1) {
            return;
        }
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

    /**
     * 刷新当前上传图片的状态为上传失败
     */
    private void refreshCurrIMGBeanStatus2Failed() {
        // Marks the retried bean as failed, so its tile shows the retry mark and a later tap
        // re-sends it.
        if (singUploadCurrentIMGBean == null || singUploadCurrentIndex == -1 || singUploadCurrentType == -1) {
            return;
        }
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

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        switch (methodName) {
            // A failed batch item is marked status 3 and the batch continues with the next photo,
            // so one failure does not stop the rest.
            case "upload_pic": {
                if (uploadingUp) {
                    resetStatus2Failed(UploadUpIndex);
                    uploadingUpPic();
                } else if (uploadingDown) {
                    resetStatus2Failed(UploadDownIndex);
                    uploadingDowPic();
                }
            }
            break;
            case "upload_pic_single": {
                //单张图片上传返回
                showShortToast("上传失败！");
                // The failed single retry goes back to status 3 and stays retryable by tapping.
                refreshCurrIMGBeanStatus2Failed();
            }
            break;
            case "delete_pic":
                // Clears the pending delete so that no bean is removed for this request.
                mCurrdeleteIndex = mCurrdeleteType = -1;
                break;

            default:
                super.onFailed(methodName, e);
                break;
        }
    }


    /**
     * 重置为上传成功状态
     */
    private void resetStatus2Success(int index, String result) {
        // index is the active list's cursor. The reply's id and Url are stored on that bean. A
        // malformed reply is only logged, and the bean keeps status 1.
        try {
            JSONObject jsonObject = new JSONObject(result);
            int id = jsonObject.getInt("id");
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
        // Progress is the count of status-2 beans in both lists, including photos uploaded before
        // this batch, to match the maximum from getTotalPicCount.
        int successCount = refreshSuccessCount();
        myProgressDialog.setProgress(successCount);
    }

    /**
     * 刷新当前上传成功的图片数量
     */
    private int refreshSuccessCount() {
        // Counts beans at status 2 in both lists. The placeholder's status is never set to 2 by
        // the shown code.
        int successCount = 0;
        for (CallOutRegistrationValidateNewActivity.ImageBean imgBean : imageUpBean) {
            if (imgBean.getPicStatus() == 2) {
                successCount++;
            }
        }
        for (CallOutRegistrationValidateNewActivity.ImageBean imgBean : imageDownBean) {
            if (imgBean.getPicStatus() == 2) {
                successCount++;
            }
        }
        return successCount;
    }

    /**
     * 刷新当前上传失败的图片数量
     */
    private int refreshFailedCount() {
        // Counts beans at status 3 in both lists.
        int failedCount = 0;
        for (CallOutRegistrationValidateNewActivity.ImageBean imgBean : imageUpBean) {
            if (imgBean.getPicStatus() == 3) {
                failedCount++;
            }
        }
        for (CallOutRegistrationValidateNewActivity.ImageBean imgBean : imageDownBean) {
            if (imgBean.getPicStatus() == 3) {
                failedCount++;
            }
        }
        return failedCount;
    }

    /**
     * 刷新当前未上传成功的图片数量
     */
    private int refreshUnSuccessCount() {
        // Counts real photos not at status 2. handleRightTitle uses this to decide whether leaving
        // needs confirmation.
        int UnSuccessCount = 0;
        for (CallOutRegistrationValidateNewActivity.ImageBean imgBean : imageUpBean) {
            if (imgBean.getPicStatus() != 2 && !"000000".equals(imgBean.getImagePath())) {
                UnSuccessCount++;
            }
        }
        for (CallOutRegistrationValidateNewActivity.ImageBean imgBean : imageDownBean) {
            if (imgBean.getPicStatus() != 2 && !"000000".equals(imgBean.getImagePath())) {
                UnSuccessCount++;
            }
        }
        return UnSuccessCount;
    }

    /**
     * 重置上传失败状态
     */
    private void resetStatus2Failed(int index) {
        // Marks the bean under the active cursor as failed and refreshes only the grid that holds
        // it.
        if (uploadingUp) {
            imageUpBean.get(index).setPicStatus(3);
            gridAdapterUp.notifyDataSetChanged();
        } else if (uploadingDown) {
            imageDownBean.get(index).setPicStatus(3);
            gridAdapterDown.notifyDataSetChanged();
        }
    }


    /**
     * Adapter for one grid. It holds the same list instance as the activity field and the grid's
     * type (5 or 6), which selects the cap and the grid resized after a local delete.
     */
    private class GridAdapter extends BaseAdapter {
        private ArrayList<CallOutRegistrationValidateNewActivity.ImageBean> imageBeanList;
        private LayoutInflater inflater;
        private int type;

        public GridAdapter(ArrayList<CallOutRegistrationValidateNewActivity.ImageBean> imageBeanList, int type) {
            this.imageBeanList = imageBeanList;
            inflater = LayoutInflater.from(CallOutDispatchCarValidateNewActivity.this);
            this.type = type;
        }

        @Override
        public int getCount() {
            // The count includes the trailing placeholder when present.
            return imageBeanList.size();
        }

        @Override
        public CallOutRegistrationValidateNewActivity.ImageBean getItem(int position) {
            return imageBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final CallOutRegistrationValidateNewActivity.ImageBean item = getItem(position);
            // Inflates a new row on every call and ignores convertView. The listeners below
            // capture position and item, so they always refer to the row just drawn.
            ViewHolder holder = new ViewHolder();
            View view = inflater.inflate(R.layout.item_photo, parent, false);
            holder.image = (ImageView) view
                    .findViewById(R.id.imageView);
            holder.tv_show_uploading = (TextView) view.findViewById(R.id.tv_show_uploading);
            holder.v_failed_bg = (View) view.findViewById(R.id.v_failed_bg);
            holder.iv_mark = (ImageView) view.findViewById(R.id.iv_mark);
            holder.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            view.setTag(holder);
            String path = item.getImagePath();


            // The placeholder shows the add icon and no delete button, and gets no delete
            // listener.
            if ("000000".equals(path)) {
                holder.image.setImageResource(R.mipmap.add_pic);
                holder.iv_delete.setVisibility(View.INVISIBLE);
            } else {
                holder.iv_delete.setVisibility(View.VISIBLE);
                // A local path is preferred. Server-loaded beans have only picUrl, and a bean with
                // neither keeps the layout's default image.
                if (!TextUtils.isEmpty(path)) {
                    Glide.with(CallOutDispatchCarValidateNewActivity.this).load(path).placeholder(R.mipmap.icon_loading).error(R.mipmap.icon_loadfail).centerCrop().crossFade().into(holder.image);
                } else if (!TextUtils.isEmpty(item.getPicUrl())) {

                    Glide.with(CallOutDispatchCarValidateNewActivity.this).load(item.getPicUrl()).placeholder(R.mipmap.icon_loading).error(R.mipmap.icon_loadfail).centerCrop().crossFade().into(holder.image);
                }
                holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPromptDialog("确认删除此照片？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Type and position are saved before branching so that the
                                // "delete_pic" success branch can remove the right bean later.
                                mCurrdeleteType = type;
                                mCurrdeleteIndex = position;
                                //如果图片在服务器上则请求删除
                                if (item.getPicStatus() == 2 && item.getPicId() > 0) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("Uuid", addCarInfoBean.getTotaluuid());
                                        jsonObject.put("Cardetailuuid", addCarInfoBean.getUuid());
                                        jsonObject.put("Id", item.getPicId());
                                        Loading.show(CallOutDispatchCarValidateNewActivity.this, "删除中...");
                                        HttpMethods.getInstance(CallOutDispatchCarValidateNewActivity.this).postNormalRequest("delete_pic", jsonObject, CallOutDispatchCarValidateNewActivity.this);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    //如果图片没在服务器上，本地删除
                                    imageBeanList.remove(position);
                                    switch (type) {
                                        case TYPE_UP_PIC:
                                            if (imageBeanList.size() < UP_PIC_MAX_COUNT && doNotContain000000(imageBeanList)) {
                                                CallOutRegistrationValidateNewActivity.ImageBean imageBean = new CallOutRegistrationValidateNewActivity.ImageBean();
                                                imageBean.setImagePath("000000");
                                                imageBeanList.add(imageBean);
                                            }
                                            refreshGridViewHeight(grid_photo1, imageUpBean);
                                            break;

                                        case TYPE_DOWN_PIC:
                                            if (imageBeanList.size() < DOWN_PIC_MAX_COUNT && doNotContain000000(imageBeanList)) {
                                                CallOutRegistrationValidateNewActivity.ImageBean imageBean = new CallOutRegistrationValidateNewActivity.ImageBean();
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
            // Overlay per status: 1 shows the uploading label; 2 shows the success label and mark;
            // 3 shows the failure label, a grey background and the retry mark; any other value
            // hides all three.
            switch (item.getPicStatus()) {
                case 1:
                    holder.tv_show_uploading.setVisibility(View.VISIBLE);
                    holder.tv_show_uploading.setText(TEXT_SHOW[0]);//正在上传照片...
                    holder.v_failed_bg.setVisibility(View.INVISIBLE);
                    holder.iv_mark.setVisibility(View.INVISIBLE);

                    break;
                case 2:
                    holder.tv_show_uploading.setVisibility(View.VISIBLE);
                    holder.tv_show_uploading.setText(TEXT_SHOW[1]);//上传成功
                    holder.v_failed_bg.setVisibility(View.INVISIBLE);
                    holder.iv_mark.setVisibility(View.VISIBLE);
                    holder.iv_mark.setImageResource(R.drawable.upload_success);//上传成功

                    break;
                case 3:
                    holder.tv_show_uploading.setVisibility(View.VISIBLE);
                    holder.tv_show_uploading.setText(TEXT_SHOW[2]);//上传失败
                    holder.v_failed_bg.setVisibility(View.VISIBLE);
                    holder.iv_mark.setVisibility(View.VISIBLE);
                    holder.iv_mark.setImageResource(R.drawable.upload_again);//上传失败

                    break;
                default:
                    holder.tv_show_uploading.setVisibility(View.INVISIBLE);
                    holder.v_failed_bg.setVisibility(View.INVISIBLE);
                    holder.iv_mark.setVisibility(View.INVISIBLE);
                    break;
            }

            return view;
        }

        /**
         * Holds the row's views. It is stored as the tag, but getView builds a new holder each
         * time.
         */
        class ViewHolder {
            ImageView image;
            TextView tv_show_uploading;//上传标记
            ImageView iv_mark;//已上传则打勾标记前台
            View v_failed_bg;//失败图片的灰色背景
            ImageView iv_delete;//右上角删除
        }
    }

    /**
     * 判断当前集合中是否含有占位网址"000000"
     *
     * @param imageBeanList
     * @return true 不包含 false 包含
     */
    private boolean doNotContain000000(ArrayList<CallOutRegistrationValidateNewActivity.ImageBean> imageBeanList) {
        // Returns true when no bean's path equals the placeholder, including for an empty list.
        boolean hint = true;
        for (int index = 0; index < imageBeanList.size(); index++) {
            if ("000000".equals(imageBeanList.get(index).getImagePath())) {
                hint = false;
                break;
            } else {
                hint = true;
            }
        }
        return hint;
    }

    /**
     * 刷新GridView的高度
     */
    private void refreshGridViewHeight(GridView gridView, ArrayList<CallOutRegistrationValidateNewActivity.ImageBean> imageBeanList) {
        // Sets the height to ceil(n / 3) rows of 120 dp. Example: 7 items make 3 rows, 360 dp, and
        // an empty list gives height 0.
        int cols = imageBeanList.size();
        int i = cols % 3 == 0 ? cols / 3 : (cols / 3 + 1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (CommonUtil.dip2px(CallOutDispatchCarValidateNewActivity.this, 120) * i));
        gridView.setLayoutParams(layoutParams);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog. Clearing the field also stops the message Runnable at its next
        // tick, since it returns when the dialog is null.
        if (myProgressDialog != null) {
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }
    }
}
