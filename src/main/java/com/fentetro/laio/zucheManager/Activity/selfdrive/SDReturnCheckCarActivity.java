/*
 * Runs the return inspection screen for one car of a self-drive order: it loads the order's
 * existing return photos, lets the user add photos to two capped grids (up to six of type 7 and
 * four of type 8), uploads them, and hands the entered mileage back to the caller through
 * setResult. Each grid is backed by an ArrayList of ImageBean that its GridAdapter shares, and
 * while a list is below its cap a bean whose path is "000000" sits at its end as the add tile. A
 * batch upload walks the first list and then the second, one request at a time, and onSuccess and
 * onFailed move the chain on through uploadingUpPic and uploadingDowPic. Each bean's picStatus
 * drives its tile overlay: 1 uploading, 2 uploaded, 3 failed, anything else none. Failed tiles can
 * be retried one at a time.
 */
package com.fentetro.laio.zucheManager.Activity.selfdrive;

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

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDStartCheckCarActivity.ImageBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.ImagePicListBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDOrderListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.MyLog;
import com.fentetro.laio.zucheManager.Widget.MyProgressDialog;
import com.fentetro.laio.zucheManager.base.BaseActivity;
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

public class SDReturnCheckCarActivity extends BaseActivity {

    MyLog myLog = new MyLog(getClass());
    /**
     * Result extra key that carries the mileage text back to the caller.
     */
    public static final String BACK_CAR_MILE = "back_car_mile";
    /**
     * Request codes for the second grid's picker and preview; the first grid uses the library's
     * own PhotoPicker and PhotoPreview codes, and onActivityResult tells the grids apart by these
     * codes.
     */
    private static final int REQUEST_CHOOSE_PIC_DOWN = 256;
    private static final int REQUEST_PREVIEW_PIC_DOWN = 257;
    /**
     * Caps on each grid's list: the add tile is appended only while the list is below its cap, so
     * a full grid shows no add tile.
     */
    private static final int UP_PIC_MAX_COUNT = 6;
    private static final int DOWN_PIC_MAX_COUNT = 4;
    /**
     * List position the caller passed as item_index, echoed back in the result; -1 when the extra
     * was absent.
     */
    private int index = -1;

    /**
     * Position of the bean the batch is currently uploading in each list; -1 before a batch,
     * incremented before each step and set back to -1 by resetUploadPicStatus.
     */
    private int UploadUpIndex = -1;
    private int UploadDownIndex = -1;
    private EditText et_reback_car_mile;
    private GridView grid_photo1;
    private GridView grid_photo2;
    private TextView btn_start_route;
    private TextView tv_see_start_pic;

    /**
     * Parcelable read from extras; its Cardetailuuid goes into every request this screen sends.
     */
    private SDOrderListBean.ListBean.CardetailBean cardetailBean;

    /**
     * These lists are the same objects the two adapters hold, so changing them and then calling
     * notifyDataSetChanged updates the grids.
     */
    private ArrayList<SDStartCheckCarActivity.ImageBean> imageUpBean = new ArrayList<>();
    private ArrayList<SDStartCheckCarActivity.ImageBean> imageDownBean = new ArrayList<>();

    private GridAdapter gridAdapterUp;
    private GridAdapter gridAdapterDown;
    private String mCurrentOrderuuid;
    /**
     * Mileage passed in as end_mile; 0 leaves the mileage field empty.
     */
    private int backCarEndMile;
    private String cusuuid;
    /**
     * Tell which list the batch is working on; each step clears the other flag, and
     * resetUploadPicStatus clears both when the batch ends. While either is true, the progress
     * message keeps animating.
     */
    private boolean uploadingUp;
    private boolean uploadingDown;
    /**
     * Progress messages with zero to three trailing dots, cycled every 50 ms while a batch runs.
     */
    private String[] msgs = new String[]{"正在上传照片", "正在上传照片.", "正在上传照片..", "正在上传照片..."};
    private MyProgressDialog myProgressDialog;
    private StringBuilder sb = new StringBuilder();
    private boolean uploadOver;

    /**
     * Photo type codes, sent as Phototype on upload and matched against the server's phototype
     * values 7 and 8 when photos are loaded.
     */
    public static final int TYPE_UP_PIC = 7;
    public static final int TYPE_DOWN_PIC = 8;

    public static final String STATUS_YANCHE = "status_yanche"; // 用来设置验车状态

    /**
     * State for a single retry upload: the bean, its grid position and its type.
     * refreshCurrIMGBeanStatus2Success and refreshCurrIMGBeanStatus2Failed act only when all three
     * are set.
     */
    private int singUploadCurrentIndex = -1;
    private int singUploadCurrentType = -1;
    private ImageBean singUploadCurrentIMGBean;
    /**
     * Overlay labels indexed by picStatus minus one: 1 maps to entry 0, 2 to entry 1, 3 to entry
     * 2.
     */
    private String[] TEXT_SHOW = new String[]{"正在上传照片...", "上传成功!", "上传失败!"};

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_see_start_pic: {
                // Opens CarPicListActivity with this order's and car's ids so the user can view
                // the photos taken at the start of the trip.
                Bundle bundle = new Bundle();
                bundle.putString("title", "发车照片");
                bundle.putString("order_uuid", mCurrentOrderuuid);
                bundle.putString("car_detail_uuid", cardetailBean.getCardetailuuid());
                startActivity(CarPicListActivity.class, bundle);
                break;
            }
            case R.id.btn_start_route: {
                // A list that holds only the add tile has size 1, so a size above 1 means at least
                // one real photo was chosen in one of the grids.
                if (imageUpBean.size() > 1 || imageDownBean.size() > 1) {

                    // Example: three photos, all already at status 2, give a count of 0, so
                    // nothing is sent and a hint is shown instead.
                    if (getTotalCanUploadPicCount() == 0) {
                        showHintDialog("所选照片已全部上传！");
                        return;
                    }
                } else {
                    showShortToast("未添加验车照片");
                    return;
                }

                showPromptDialog("是否开始上传收车验车照片?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The maximum counts every real photo, including ones already uploaded,
                        // because resetStatus2Success sets progress to the number of status-2
                        // beans. For example, two earlier uploads and three new photos give a
                        // maximum of 5, and progress then moves 3, 4, 5.
                        int totalPicCount = getTotalPicCount();
                        if (myProgressDialog != null) {
                            myProgressDialog.dismiss();
                        }
                        myProgressDialog = new MyProgressDialog(SDReturnCheckCarActivity.this);
                        myProgressDialog.setMaxProgress(totalPicCount);
                        myProgressDialog.setMessage("正在上传照片");
                        // A one-element array, because the anonymous Runnable cannot assign to a
                        // captured local but can change an array slot.
                        final int[] index = {0};

                        final Handler handler = new Handler();
                        // Reposts itself every 50 ms; for example the counter goes 1, 2, 3, 4, and
                        // modulo 4 picks messages 1, 2, 3, 0. The loop stops by itself once both
                        // upload flags are false.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                if (myProgressDialog != null && (uploadingUp || uploadingDown)) {
                                    myProgressDialog.setMessage(msgs[(++index[0] % msgs.length)]);
                                    handler.postDelayed(this, 50);
                                }
                            }
                        }, 50);

                        myProgressDialog.show();
                        // The batch starts with the first list if it holds more than the add tile;
                        // otherwise it goes straight to the second list.
                        if (imageUpBean.size() > 1) {
                            uploadingUpPic();
                        } else {
                            if (imageDownBean.size() > 1) {
                                uploadingDowPic();
                            }
                        }
                    }
                });

                break;
            }
            default:
                break;
        }
    }

    /**
     * Counts real beans not yet at status 2, so fresh photos (status 0) and failed ones (status 3)
     * both count. Example: list [uploaded, failed, add] plus [new, add] gives 2.
     */
    private int getTotalCanUploadPicCount() {
        int tmpTotalCount = 0;
        for (ImageBean imageBean : imageUpBean) {
            if (!"000000".equals(imageBean.getImagePath()) && imageBean.getPicStatus() != 2) {
                tmpTotalCount++;
            }
        }
        for (ImageBean imageBean : imageDownBean) {
            if (!"000000".equals(imageBean.getImagePath()) && imageBean.getPicStatus() != 2) {
                tmpTotalCount++;
            }
        }
        return tmpTotalCount;
    }

    /**
     * Counts every non-add bean in both lists whatever its status, including photos loaded from
     * the server, whose path is not "000000".
     */
    private int getTotalPicCount() {
        int tmpTotalCount = 0;
        for (ImageBean imageBean : imageUpBean) {
            if (!"000000".equals(imageBean.getImagePath())) {
                tmpTotalCount++;
            }
        }
        for (ImageBean imageBean : imageDownBean) {
            if (!"000000".equals(imageBean.getImagePath())) {
                tmpTotalCount++;
            }
        }
        return tmpTotalCount;
    }

    /**
     * One step of the first list's chain: it marks the batch as being on the first list, moves to
     * the next position and uploads it. Once the index passes the end, it hands over to the second
     * list. Example: for [a, b, add] it uploads index 0, then 1, and at index 2 uploadPic sees the
     * add tile and switches lists.
     */
    private void uploadingUpPic() {
        if (uploadingDown) {
            uploadingDown = false;
        }
        if (!uploadingUp) {
            uploadingUp = true;
        }
        UploadUpIndex += 1;

        if (UploadUpIndex >= imageUpBean.size()) {
            uploadingDowPic();
        } else {
            uploadPic(imageUpBean, UploadUpIndex, TYPE_UP_PIC);
        }
    }

    /**
     * One step of the second list's chain. Passing the end of the list finishes the batch: it
     * hides the progress dialog and resets the indices and flags, so the next batch starts again
     * at position 0 of each list.
     */
    private void uploadingDowPic() {
        if (uploadingUp) {
            uploadingUp = false;
        }
        if (!uploadingDown) {
            uploadingDown = true;
        }
        UploadDownIndex += 1;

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
     * Uploads one bean of a batch, or skips it. Hitting the add tile means the list's real photos
     * are done, because the tile is kept last. A bean already at status 2 is skipped by calling
     * the next step directly. Otherwise one upload_pic request is sent, and its response moves the
     * chain on.
     */
    private void uploadPic(List<ImageBean> imageBeanList, int index, int type) {
        if (index > imageBeanList.size() - 1 || index < 0) {
            throw new ApiException(-1, "代码错误");
        }
        // On the first list the add tile switches the batch to the second list; on the second list
        // it ends the batch the same way uploadingDowPic does past the end.
        if ("000000".equals(imageBeanList.get(index).getImagePath())) {
            if (uploadingUp) {
                uploadingDowPic();
            } else {
                if (uploadingDown) {
                    uploadingDown = false;
                    uploadOver = true;
                    showShortToast("上传结束！");
                    myProgressDialog.hide();
                    resetUploadPicStatus();
                }
            }
        } else {

            // A photo that is already uploaded is not sent again; the chain recurses to the next
            // position on whichever list is active.
            if (imageBeanList.get(index).getPicStatus() == 2) {
                if (uploadingUp) {
                    uploadingUpPic();
                } else {
                    if (uploadingDown) {
                        uploadingDowPic();
                    }
                }
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("Orderuuid", mCurrentOrderuuid);
                params.put("Cardetailuuid", cardetailBean.getCardetailuuid());
                // The upload's Photoname is the last path segment: "/sdcard/DCIM/a.jpg" gives
                // "a.jpg".
                String[] split = imageBeanList.get(index).getImagePath().split("/");
                String fileName = split[split.length - 1];
                params.put("Photoname", fileName);
                params.put("Phototype", String.valueOf(type));
                params.put("Cusuuid", cusuuid);
                File file = new File(imageBeanList.get(index).getImagePath());
                // Status 1 is set before both adapters are notified, so the tile shows the
                // uploading label while the request is in flight.
                imageBeanList.get(index).setPicStatus(1);
                gridAdapterUp.notifyDataSetChanged();
                gridAdapterDown.notifyDataSetChanged();
                HttpMethods.getInstance(this).postMutilRequestJustForBody("upload_pic", params, file, this);
            }
        }
    }

    // 适用于点击上传
    private void uploadPic(ImageBean imageBean, int type) {
        // Single retry upload for one failed tile. It throws on a null bean or the add tile, and
        // it remembers the bean so the response handler can store the returned id and URL on it.
        if (imageBean == null || "000000".equals(imageBean.getImagePath())) {
            throw new ApiException(-1, "代码错误");
        }
        singUploadCurrentIMGBean = imageBean;
        HashMap<String, String> params = new HashMap<>();
        params.put("Orderuuid", mCurrentOrderuuid);
        params.put("Cardetailuuid", cardetailBean.getCardetailuuid());
        String[] split = imageBean.getImagePath().split("/");
        String fileName = split[split.length - 1];
        params.put("Photoname", fileName);
        params.put("Phototype", String.valueOf(type));
        params.put("Cusuuid", cusuuid);
        File file = new File(imageBean.getImagePath());
        imageBean.setPicStatus(1);
        gridAdapterUp.notifyDataSetChanged();
        gridAdapterDown.notifyDataSetChanged();
        // A separate request name routes this response to its own onSuccess and onFailed cases,
        // which update only this bean and do not move the batch indices.
        HttpMethods.getInstance(this).postMutilRequestJustForBody("upload_pic_single", params, file, this);
    }

    /**
     * Returns the batch state to idle; clearing both flags also stops the progress message
     * animation.
     */
    private void resetUploadPicStatus() {
        UploadUpIndex = -1;
        UploadDownIndex = -1;
        uploadingUp = false;
        uploadingDown = false;
    }

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            cardetailBean = parms.getParcelable("item_car");
            index = parms.getInt("item_index", -1);
            mCurrentOrderuuid = parms.getString("order_uuid");
            // getInt returns 0 when end_mile is absent, and doBusiness then leaves the mileage
            // field empty.
            backCarEndMile = parms.getInt("end_mile");
            cusuuid = parms.getString("cus_uuid");
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sd_return_check_car;
    }

    @Override
    protected void handleRightTitle() {
        // Shows a toast when the mileage field is empty, but execution carries on to the steps
        // below either way.
        if (TextUtils.isEmpty(et_reback_car_mile.getText().toString())) {
            showShortToast("请输入收车里程数!");
        }

        // If any real photo is not at status 2, the user must confirm skipping before the screen
        // closes. Both paths return the same result: STATUS_YANCHE set to 1, item_index when
        // known, and the mileage text when it is not empty.
        if (refreshUnSuccessCount() > 0) {
            showPromptDialog("存在未上传的图片，是否跳过上传？", "跳过", "再等等", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.putExtra(STATUS_YANCHE, 1);
                    if (index != -1) {
                        intent.putExtra("item_index", index);
                    }
                    if (!TextUtils.isEmpty(et_reback_car_mile.getText().toString())) {
                        intent.putExtra(BACK_CAR_MILE, et_reback_car_mile.getText().toString());
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            Intent intent = new Intent();
            intent.putExtra(STATUS_YANCHE, 1);
            if (index != -1) {
                intent.putExtra("item_index", index);
            }
            if (!TextUtils.isEmpty(et_reback_car_mile.getText().toString())) {
                intent.putExtra(BACK_CAR_MILE, et_reback_car_mile.getText().toString());
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void initView() {
        setSepLineVisible(false);
        setMyTitle("验车");
        setRightBtnVisible(true);
        setRightText("跳过拍照");
        et_reback_car_mile = (EditText) $(R.id.et_reback_car_mile);
        grid_photo1 = (GridView) $(R.id.grid_photo1);
        grid_photo2 = (GridView) $(R.id.grid_photo2);
        btn_start_route = (TextView) $(R.id.btn_start_route);
        tv_see_start_pic = (TextView) $(R.id.tv_see_start_pic);
        // Columns equal the screen width in inches, with a minimum of 3. Example: 1080 px at 480
        // dpi gives 2, which is raised to 3.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        int cols = screenWidth / densityDpi;
        cols = cols < 3 ? 3 : cols;
        grid_photo1.setNumColumns(cols);
        grid_photo2.setNumColumns(cols);
        IMGBeanAddSpecialData(); // 给IMGBean添加特殊的标示以给adapter一个显示"+"号图标的依据
        // Each adapter wraps its own list object by reference, so later changes to the list need
        // only a notify.
        gridAdapterUp = new GridAdapter(imageUpBean, TYPE_UP_PIC);
        gridAdapterDown = new GridAdapter(imageDownBean, TYPE_DOWN_PIC);
        grid_photo1.setAdapter(gridAdapterUp);
        grid_photo2.setAdapter(gridAdapterDown);
    }

    /**
     * 给IMGBean添加特殊的标示以给adapter一个显示"+"号图标的依据
     */
    private void IMGBeanAddSpecialData() {

        String addStr = "000000";
        ImageBean beanUp = new ImageBean();
        ImageBean beanDown = new ImageBean();
        beanUp.setImagePath(addStr);
        beanDown.setImagePath(addStr);

        // On the first call both lists are empty, so each gets its add tile; after the server
        // photos are loaded, only lists below their cap get one.
        if (imageUpBean.size() < UP_PIC_MAX_COUNT) {
            imageUpBean.add(beanUp);
        }
        if (imageDownBean.size() < DOWN_PIC_MAX_COUNT) {
            imageDownBean.add(beanDown);
        }
    }

    /**
     * 给IMGBean添加特殊的标示以给adapter一个显示"+"号图标的依据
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
     * 给IMGBean添加特殊的标示以给adapter一个显示"+"号图标的依据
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
     * Removes only the first add tile. The break matters: removing from an ArrayList during a
     * for-each and then continuing the loop would make the iterator throw
     * ConcurrentModificationException.
     */
    private void IMGBeanRemoveUpSpecialData() {
        for (ImageBean imageBean : imageUpBean) {
            if ("000000".equals(imageBean.getImagePath())) {
                imageUpBean.remove(imageBean);
                break;
            }
        }
    }

    private void IMGBeanRemoveDownSpecialData() {
        for (ImageBean imageBean : imageDownBean) {
            if ("000000".equals(imageBean.getImagePath())) {
                imageDownBean.remove(imageBean);
                break;
            }
        }
    }

    /**
     * 去除IMGBean中添加的特殊标示
     */
    private void IMGBeanRemoveSpecialData() {
        // Same single-removal loops as above, run on both lists, each ending with a break for the
        // same iterator reason.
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
     * imageBeanList 是否包含 000000
     *
     * @param imageBeanList
     * @return true包含，false 不包含
     */
    private boolean contain000000(ArrayList<ImageBean> imageBeanList) {
        for (ImageBean imageBean : imageBeanList) {
            if (imageBean.getImagePath() != null && "000000".contains(imageBean.getImagePath())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListener() {
        btn_start_route.setOnClickListener(this);
        tv_see_start_pic.setOnClickListener(this);
        // Clicking a tile in the first grid opens the picker for the add tile, retries a failed
        // upload, or previews the photos.
        grid_photo1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageBean imgBean = (ImageBean) parent.getItemAtPosition(position);
                ArrayList<String> tmpPaths = new ArrayList<>();
                for (ImageBean tmpBean : imageUpBean) {
                    // Local photos show by file path and server photos by URL, since server beans
                    // are built without a path.
                    if (!TextUtils.isEmpty(tmpBean.getImagePath())) {
                        tmpPaths.add(tmpBean.getImagePath());
                    } else {
                        tmpPaths.add(tmpBean.getPicUrl());
                    }
                }

                // Drops the add tile so the preview list and the count of chosen photos hold only
                // real photos; remove(Object) removes the first match.
                if (tmpPaths.contains("000000")) {
                    tmpPaths.remove("000000");
                }
                if ("000000".equals(imgBean.getImagePath())) {
                    // The picker is limited to the free slots: two real photos out of a cap of 6
                    // allow 4 more.
                    PhotoPicker.builder()
                            .setPhotoCount(UP_PIC_MAX_COUNT - tmpPaths.size())
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(true)
                            .start(SDReturnCheckCarActivity.this, PhotoPicker.REQUEST_CODE);
                } else {
                    if (imgBean.getPicStatus() == 3) { // 上传失败点击重新上传
                        // The position and type are recorded after the request is sent;
                        // refreshCurrIMGBeanStatus2Success and refreshCurrIMGBeanStatus2Failed
                        // read them once the response arrives.
                        uploadPic(imgBean, TYPE_UP_PIC);
                        singUploadCurrentIndex = position;
                        singUploadCurrentType = TYPE_UP_PIC;
                    } else {
                        // The preview opens at the clicked position; with the add tile kept last,
                        // grid positions of real photos match the indices in tmpPaths.
                        PhotoPreview.builder()
                                .setPhotos(tmpPaths)
                                .setCurrentItem(position)
                                .setShowDeleteButton(false)
                                .start(SDReturnCheckCarActivity.this, PhotoPreview.REQUEST_CODE);
                    }
                }
            }
        });
        // Same click handling for the second grid, with its own cap and its own request codes so
        // results come back to the second list.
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
                    PhotoPicker.builder()
                            .setPhotoCount(DOWN_PIC_MAX_COUNT - tmpPaths.size())
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(true)
                            .start(SDReturnCheckCarActivity.this, REQUEST_CHOOSE_PIC_DOWN);
                } else {
                    if (imgBean.getPicStatus() == 3) { // 上传失败点击重新上传
                        uploadPic(imgBean, TYPE_DOWN_PIC);
                        singUploadCurrentIndex = position;
                        singUploadCurrentType = TYPE_DOWN_PIC;
                    } else {
                        PhotoPreview.builder()
                                .setPhotos(tmpPaths)
                                .setCurrentItem(position)
                                .setShowDeleteButton(false)
                                .start(SDReturnCheckCarActivity.this, REQUEST_PREVIEW_PIC_DOWN);
                    }
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // Only a mileage other than 0 is put into the field.
        if (backCarEndMile != 0) {
            et_reback_car_mile.setText("" + backCarEndMile);
        }
        loadPic();
    }

    /**
     * Requests both photo types for this order and car in one call, with a body of Uuid,
     * Cardetailuuid and Phototype [7, 8]. The result comes back to onSuccess as order_pic.
     */
    private void loadPic() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Uuid", mCurrentOrderuuid); // Orderuuid
            jsonObject.put("Cardetailuuid", cardetailBean.getCardetailuuid());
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
        // Cancelled or failed picker and preview results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PREVIEW_PIC_DOWN: {
                    // Preview results are only logged; nothing in the lists changes.
                    ArrayList<String> ListExtra = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    myLog.e("ListExtra: ListExtra = [" + ListExtra.size());
                    break;
                }
                case REQUEST_CHOOSE_PIC_DOWN: {
                    ArrayList<String> listDown = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    // Photos picked for the second grid; the picker already limited their number
                    // to the free slots.
                    loadDownAdapter(listDown, DOWN_PIC_MAX_COUNT);
                    break;
                }

                case PhotoPicker.REQUEST_CODE: {
                    ArrayList<String> list = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    myLog.e("list: list = [" + list.size());
                    myLog.e("list: list str" + list.get(0));
                    // Photos picked for the first grid.
                    loadUpAdapter(list, UP_PIC_MAX_COUNT);
                    break;
                }
                case PhotoPreview.REQUEST_CODE: {
                    ArrayList<String> ListExtra = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    myLog.e("ListExtra: ListExtra = [" + ListExtra.size());
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Takes the add tile out first so the new paths are appended after the existing photos, then
     * puts the tile back at the end if there is still room, resizes the grid and resets its
     * adapter.
     */
    private void loadUpAdapter(ArrayList<String> paths, int maxPic) {
        IMGBeanRemoveUpSpecialData();
        imagePath2Bean(paths, imageUpBean);
        if (imageUpBean.size() < maxPic) {
            IMGBeanAddUpSpecialData();
        }

        // The height assumes three tiles per row: 4 beans give 2 rows, 6 give 2, 7 give 3.
        int cols = imageUpBean.size();
        int i = (cols % 3) == 0 ? cols / 3 : cols / 3 + 1;
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 120) * i);
        grid_photo1.setLayoutParams(layoutParams);
        // The new adapter wraps the same list object imageUpBean, so other code that changes the
        // list stays in step with it.
        gridAdapterUp = new GridAdapter(imageUpBean, TYPE_UP_PIC);
        grid_photo1.setAdapter(gridAdapterUp);

    }

    private void loadDownAdapter(ArrayList<String> paths, int maxPic) {
        IMGBeanRemoveDownSpecialData();
        imagePath2Bean(paths, imageDownBean);
        if (imageDownBean.size() < maxPic) {
            IMGBeanAddDownSpecialData();
        }

        int cols = imageDownBean.size();
        int i = (cols % 3) == 0 ? cols / 3 : cols / 3 + 1;
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 120) * i);
        grid_photo2.setLayoutParams(layoutParams);
        gridAdapterDown = new GridAdapter(imageDownBean, TYPE_DOWN_PIC);
        grid_photo2.setAdapter(gridAdapterDown);

    }

    /**
     * When the list already contains an add-tile marker, each path is inserted at the index the
     * last element had before the loop. Example: [a, add] with paths [x, y] becomes [a, x, add],
     * then [a, y, x, add]. Otherwise the paths are appended in order.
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

    @Override
    public void onSuccess(String methodName, String result) {
        // Any loading indicator is hidden before each response is handled, so the delete spinner
        // closes whatever the outcome.
        Loading.hide();
        switch (methodName) {
            case "upload_pic": {
                // The active flag decides which list and index the response belongs to; the bean
                // is marked uploaded and the chain moves to the next position.
                if (uploadingUp) {
                    resetStatus2Success(UploadUpIndex, result);
                    uploadingUpPic();
                } else {
                    if (uploadingDown) {
                        resetStatus2Success(UploadDownIndex, result);
                        uploadingDowPic();
                    }
                }
                // After any successful upload, the right title button text changes from skipping
                // photos to saving.
                setRightText("保存");
                break;
            }
            case "upload_pic_single": {
                try {
                    // The response is expected to be JSON with id and Url fields; a parse failure
                    // only prints the stack trace, and the bean is still marked uploaded.
                    JSONObject singleJson = new JSONObject(result);
                    singUploadCurrentIMGBean.setPicId(singleJson.getInt("id"));
                    singUploadCurrentIMGBean.setPicUrl(singleJson.getString("Url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                refreshCurrIMGBeanStatus2Success();
                showShortToast("上传成功！");
                setRightText("保存");
                break;
            }
            case "order_pic": {

                // fastjson maps the response onto ImagePicListBean. An empty or missing list
                // leaves both grids as they are, add tiles included.
                ImagePicListBean bean = JSON.parseObject(result, ImagePicListBean.class);
                List<ImagePicListBean.ListBean> list = bean.getList();
                if (list != null && list.size() != 0) {
                    imageUpBean.clear();
                    imageDownBean.clear();
                    for (ImagePicListBean.ListBean listBean : list) {
                        String url = listBean.getUrl();
                        int id = listBean.getId();

                        ImageBean imageBean = new ImageBean();
                        // Server photos count as uploaded and have no local path, so the adapter
                        // loads them by URL and batches skip them.
                        imageBean.setPicStatus(2);
                        imageBean.setPicUrl(url);
                        imageBean.setPicId(id);

                        // Photos are sorted into the grids by phototype, and any beyond a grid's
                        // cap are dropped. Types other than 7 and 8 are ignored.
                        switch (listBean.getPhototype()) {
                            case 7:
                                if (imageUpBean.size() < UP_PIC_MAX_COUNT) {
                                    imageUpBean.add(imageBean); // TYPE_UP_PIC
                                }
                                break;
                            case 8:
                                if (imageDownBean.size() < DOWN_PIC_MAX_COUNT) {
                                    imageDownBean.add(imageBean); // TYPE_DOWN_PIC
                                }
                                break;
                        }
                    }

                    // Both lists were cleared above, so the add tile is appended again to each
                    // list still below its cap before the grids are redrawn and resized.
                    IMGBeanAddSpecialData();
                    gridAdapterUp.notifyDataSetChanged();
                    gridAdapterDown.notifyDataSetChanged();
                    refreshGridViewHeight(grid_photo1, imageUpBean);
                    refreshGridViewHeight(grid_photo2, imageDownBean);
                }
                break;
            }
            case "delete_pic": {
                // Removes the bean at the index and type saved when the delete was confirmed, then
                // restores the add tile if the list is now below its cap and has none.
                if (mCurrdeleteIndex != -1 && mCurrdeleteType != -1) {
                    switch (mCurrdeleteType) {
                        case TYPE_UP_PIC:
                            imageUpBean.remove(mCurrdeleteIndex);
                            if (imageUpBean.size() < UP_PIC_MAX_COUNT) {
                                if (doNotContain000000(imageUpBean)) {
                                    ImageBean imageBean = new ImageBean();
                                    imageBean.setImagePath("000000");
                                    imageUpBean.add(imageBean);
                                }
                            }
                            gridAdapterUp.notifyDataSetChanged();
                            refreshGridViewHeight(grid_photo1, imageUpBean);
                            break;
                        case TYPE_DOWN_PIC:
                            imageDownBean.remove(mCurrdeleteIndex);
                            if (imageDownBean.size() < DOWN_PIC_MAX_COUNT) {
                                if (doNotContain000000(imageDownBean)) {
                                    ImageBean imageBean = new ImageBean();
                                    imageBean.setImagePath("000000");
                                    imageDownBean.add(imageBean);
                                }
                            }
                            gridAdapterDown.notifyDataSetChanged();
                            refreshGridViewHeight(grid_photo2, imageDownBean);
                            break;
                    }
                }
                break;
            }
            default:
                // Requests this screen does not handle are passed on to BaseActivity.
                super.onSuccess(methodName, result);
                break;
        }
    }

    /**
     * Marks the single retry bean as uploaded and redraws the grid of the recorded type.
     */
    private void refreshCurrIMGBeanStatus2Success() {
        if (singUploadCurrentIMGBean != null &&
                singUploadCurrentIndex != -1 &&
                singUploadCurrentType != -1) {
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
     * Marks the single retry bean as failed, which shows the retry overlay again.
     */
    private void refreshCurrIMGBeanStatus2Failed() {
        if (singUploadCurrentIMGBean != null &&
                singUploadCurrentIndex != -1 &&
                singUploadCurrentType != -1) {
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

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        switch (methodName) {
            case "upload_pic":
                // A failed batch item is marked failed, but the chain still moves on, so one
                // failure does not stop the other uploads.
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
                // A failed delete clears the pending delete so a later delete_pic response cannot
                // act on a stale index.
                mCurrdeleteType = -1;
                mCurrdeleteIndex = -1;
                break;
            default:
                super.onFailed(methodName, e);
                break;
        }

    }

    /**
     * The pending server delete: set by the adapter's confirm dialog and read when the delete_pic
     * response arrives.
     */
    private int mCurrdeleteType = -1;
    private int mCurrdeleteIndex = -1;

    /**
     * Stores the server id and URL on the bean at the batch index of the active list and marks it
     * uploaded, then sets the progress to the total count of uploaded beans in both lists.
     */
    private void resetStatus2Success(int index, String result) {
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

        int successCount = refreshSuccessCount();
        myProgressDialog.setProgress(successCount);
    }

    /**
     * Counts status-2 beans in both lists, including photos loaded from the server.
     */
    private int refreshSuccessCount() {
        int successCount = 0;
        for (ImageBean imgBean : imageUpBean) {
            if (imgBean.getPicStatus() == 2) {
                successCount++;
            }
        }
        for (ImageBean imgBean : imageDownBean) {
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
        for (ImageBean imgBean : imageUpBean) {
            if (imgBean.getPicStatus() == 3) {
                failedCount++;
            }
        }
        for (ImageBean imgBean : imageDownBean) {
            if (imgBean.getPicStatus() == 3) {
                failedCount++;
            }
        }
        return failedCount;
    }

    /**
     * Counts real beans not at status 2; handleRightTitle uses it to decide whether to ask before
     * leaving.
     */
    private int refreshUnSuccessCount() {
        int UnSuccessCount = 0;
        for (ImageBean imgBean : imageUpBean) {
            if (imgBean.getPicStatus() != 2 && !"000000".equals(imgBean.getImagePath())) {
                UnSuccessCount++;
            }
        }
        for (ImageBean imgBean : imageDownBean) {
            if (imgBean.getPicStatus() != 2 && !"000000".equals(imgBean.getImagePath())) {
                UnSuccessCount++;
            }
        }
        return UnSuccessCount;
    }

    /**
     * Marks the bean at the active batch index as failed, so it shows the retry overlay and can be
     * tapped to upload again.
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
     * Returns true when no bean's path equals "000000"; an empty list also returns true.
     */
    private boolean doNotContain000000(ArrayList<ImageBean> imageBeanList) {
        int index = 0;
        while (index < imageBeanList.size()) {
            if ("000000".equals(imageBeanList.get(index).getImagePath())) {
                return false;
            }
            index++;
        }
        return true;
    }

    /**
     * Height equals rows of three times 120 dp converted to pixels: 7 beans give 3 rows, so 360
     * dp.
     */
    private void refreshGridViewHeight(GridView gridView, ArrayList<ImageBean> imageBeanList) {
        int cols = imageBeanList.size();
        int i = (cols % 3) == 0 ? cols / 3 : cols / 3 + 1;
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 120) * i);
        gridView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed would outlive its window, so it is
        // dismissed and dropped here.
        super.onDestroy();
        if (myProgressDialog != null) {
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }
    }

    /**
     * 用于图片展示的Adapter
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<String> listUrls;
        /**
         * The adapter shows the list it was given directly; type selects which cap and grid apply
         * when a local photo is deleted.
         */
        private ArrayList<ImageBean> imageBeanList;
        private int type;

        public GridAdapter(ArrayList<ImageBean> imageBeanList, int type) {
            this.imageBeanList = imageBeanList;
            inflater = LayoutInflater.from(SDReturnCheckCarActivity.this);
            this.type = type;
        }

        @Override
        public int getCount() {
            return imageBeanList.size();
        }

        @Override
        public ImageBean getItem(int position) {
            return imageBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ImageBean item = getItem(position);
            ViewHolder holder;
            // Reuses recycled rows through the ViewHolder stored in the view's tag and inflates a
            // new row only when none is given.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_photo, parent, false);
                holder.image = (ImageView) convertView.findViewById(R.id.imageView);
                holder.tv_show_uploading = (TextView) convertView.findViewById(R.id.tv_show_uploading);
                holder.v_failed_bg = convertView.findViewById(R.id.v_failed_bg);
                holder.iv_mark = (ImageView) convertView.findViewById(R.id.iv_mark);
                holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String path = item.getImagePath();

            // For the add tile both the placeholder and the error drawable are the add icon, so
            // the tile shows it whether or not the load resolves.
            if ("000000".equals(path)) {
                Glide.with(SDReturnCheckCarActivity.this).load(path)
                        .placeholder(R.mipmap.add_pic)
                        .error(R.mipmap.add_pic)
                        .centerCrop()
                        .crossFade()
                        .into(holder.image);
                // The add tile has no delete button; real photos show one.
                holder.iv_delete.setVisibility(View.INVISIBLE);
            } else {
                holder.iv_delete.setVisibility(View.VISIBLE);
                // 加载本地路径
                if (!TextUtils.isEmpty(path)) {
                    Glide.with(SDReturnCheckCarActivity.this).load(path)
                            .placeholder(R.mipmap.icon_loading)
                            .error(R.mipmap.icon_loadfail)
                            .centerCrop()
                            .crossFade()
                            .into(holder.image);
                } else if (!TextUtils.isEmpty(item.getPicUrl())) { // 加载网络路径
                    Glide.with(SDReturnCheckCarActivity.this).load(item.getPicUrl())
                            .placeholder(R.mipmap.icon_loading)
                            .error(R.mipmap.icon_loadfail)
                            .centerCrop()
                            .crossFade()
                            .into(holder.image);
                }
                // 删除
                holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPromptDialog("确认删除此照片？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The type and position are saved in either case, but only a
                                // server delete reads them later, in onSuccess.
                                mCurrdeleteType = type;
                                mCurrdeleteIndex = position;
                                // Only beans with a server id can be deleted remotely; they are
                                // removed when delete_pic succeeds. Local photos are removed at
                                // once.
                                if (item.getPicStatus() == 2 && item.getPicId() > 0) { // 从服务器数据
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("Uuid", mCurrentOrderuuid);
                                        jsonObject.put("Cardetailuuid", cardetailBean.getCardetailuuid());
                                        jsonObject.put("Id", item.getPicId());
                                        Loading.show(SDReturnCheckCarActivity.this, "删除中...");
                                        HttpMethods.getInstance(SDReturnCheckCarActivity.this).postNormalRequest("delete_pic", jsonObject, SDReturnCheckCarActivity.this);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    // After removing a local photo, the add tile is put back if
                                    // the list is now below its cap and has none, and the grid is
                                    // resized.
                                    imageBeanList.remove(position);
                                    switch (type) {
                                        case TYPE_UP_PIC:
                                            if (imageBeanList.size() < UP_PIC_MAX_COUNT && doNotContain000000(imageBeanList)) {
                                                ImageBean imageBean = new ImageBean();
                                                imageBean.setImagePath("000000");
                                                imageBeanList.add(imageBean);
                                            }
                                            refreshGridViewHeight(grid_photo1, imageUpBean);
                                            break;
                                        case TYPE_DOWN_PIC:
                                            if (imageBeanList.size() < DOWN_PIC_MAX_COUNT && doNotContain000000(imageBeanList)) {
                                                ImageBean imageBean = new ImageBean();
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

            // Every status branch sets all three overlay views, including the default branch,
            // because recycled rows would otherwise keep the previous bean's overlay.
            switch (item.getPicStatus()) {
                case 1: // 正在上传
                    holder.tv_show_uploading.setVisibility(View.VISIBLE);
                    holder.tv_show_uploading.setText(TEXT_SHOW[0]);
                    holder.v_failed_bg.setVisibility(View.INVISIBLE);
                    holder.iv_mark.setVisibility(View.INVISIBLE);
                    break;
                case 2: // 上传成功
                    holder.tv_show_uploading.setVisibility(View.VISIBLE);
                    holder.tv_show_uploading.setText(TEXT_SHOW[1]);
                    holder.v_failed_bg.setVisibility(View.INVISIBLE);
                    holder.iv_mark.setVisibility(View.VISIBLE);
                    holder.iv_mark.setImageResource(R.drawable.upload_success);
                    break;
                case 3: // 上传失败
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

        /**
         * Holds the row's views so recycled rows skip the findViewById lookups.
         */
        class ViewHolder {
            ImageView image;
            View v_failed_bg;
            TextView tv_show_uploading;
            ImageView iv_mark;
            ImageView iv_delete;
        }
    }

}
