/*
 * Lets the user pick photos into two grids, capped at six and four, upload them to the server one
 * file at a time, and return the entered starting mileage and the upload records to the calling
 * screen. Each grid is backed by a list of ImageBean whose last entry may be an add tile, marked
 * by the path "000000"; GridAdapter draws each bean from its path and upload status. A batch
 * upload walks the upper list and then the lower list through the cursors UploadUpIndex and
 * UploadDownIndex, and each onSuccess or onFailed callback for "upload_pic_only" moves the cursor
 * on, so the requests of a batch go out one after another. Tapping a failed tile retries that
 * picture through "upload_pic_only_single", tracked by the singUpload fields. Each successful
 * upload appends a Rentphoto record to rentPhotoBeanList, which the right title button sends back
 * in the result Intent.
 */
package com.fentetro.laio.zucheManager.Activity.CallOut;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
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

import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutRegistrationBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.MyLog;
import com.fentetro.laio.zucheManager.Widget.MyProgressDialog;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.example.bs_develop1.zuchelibrary.net.ApiException;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * doBusiness reads addCarInfoBean, set in initParms, and the two grid adapters, built in initView,
 * so it must run after both of them.
 */
public class CallOutRegistrationValidateNewActivity extends BaseActivity {
    MyLog myLog = new MyLog(getClass());
    /**
     * Seed lists read only by initView, to put a single add tile into each grid; the live grid
     * state is kept in imageUpBean and imageDownBean.
     */
    private ArrayList<String> imagePathsUp = new ArrayList<>();
    private ArrayList<String> imagePathsDown = new ArrayList<>();
    /**
     * Backing lists for the upper and lower grids. Each GridAdapter holds the same list object, so
     * a bean removed in the adapter or a status changed here shows once notifyDataSetChanged runs.
     */
    private ArrayList<ImageBean> imageUpBean = new ArrayList<>();
    private ArrayList<ImageBean> imageDownBean = new ArrayList<>();
    private ArrayList<ImageBean> imageUpNeedUpLoadBean = new ArrayList<>();
    private ArrayList<ImageBean> imageDownNeedUpLoadBean = new ArrayList<>();
    private GridAdapter gridAdapterUp;
    private GridAdapter gridAdapterDown;
    private GridView grid_photo1;
    private GridView grid_photo2;
    private TextView finish_check_car;
    private EditText et_start_mile;
    private int mStartMile;//发车里程数
    /**
     * While a batch runs exactly one of these is true. They tell the shared "upload_pic_only"
     * callbacks and the resetStatus methods which list and cursor a reply belongs to, and the
     * progress text animation stops once both are false.
     */
    private boolean uploadingUp;
    private boolean uploadingDown;
    private boolean uploadOver;
    private MyProgressDialog myProgressDialog;
    /**
     * Caps on each grid, counting photos only; the add tile is shown only while a list is below
     * its cap.
     */
    private static final int UP_PIC_MAX_COUNT = 6;
    private static final int DOWN_PIC_MAX_COUNT = 4;
    /**
     * Request codes for the lower grid's picker and preview, matched in onActivityResult; the
     * upper grid uses 233 and 666 for the same two screens.
     */
    private static final int REQUEST_CHOOSE_PIC_DOWN = 512;
    private static final int REQUEST_PREVIEW_PIC_DOWN = 513;
    /**
     * Batch cursors, -1 before a batch. Each advance method increments before use, so the first
     * picture sent is index 0; resetUploadPicStatus puts both back to -1.
     */
    private int UploadUpIndex = -1;
    private int UploadDownIndex = -1;
    private int index = -1;
    /**
     * Frames cycled by the progress-dialog animation, each with one more dot than the last.
     */
    private String[] msgs = new String[]{"正在上传照片",
            "正在上传照片.",
            "正在上传照片..",
            "正在上传照片..."};
    /**
     * A value of -1 means no single-picture retry is pending. The "upload_pic_only_single"
     * callbacks check these fields; the bean to update is singUploadCurrentIMGBean.
     */
    private int singUploadCurrentIndex = -1;
    private int singUploadCurrentType = -1;

    public final static int CAR_STATUS_UNCHECKED = 0;//未验车状态
    public final static int CAR_STATUS_CHECKED = 1;//已验车状态

    public final static String CHECK_CAR_STATUS = "check_status";
    public final static String START_MILE = "start_mile";

    public final static int TYPE_UP_PIC = 5;
    public final static int TYPE_DOWN_PIC = 6;
    /**
     * Tile captions, picked by GridAdapter as index 0 while uploading, 1 on success and 2 on
     * failure.
     */
    private String[] TEXT_SHOW = new String[]{"正在上传照片...", "上传成功!", "上传失败!"};
    /**
     * The bean being retried on its own; set by the single-picture uploadPic and cleared by
     * resetSingleConfig.
     */
    private ImageBean singUploadCurrentIMGBean;
    /**
     * Car record read from the Intent; handleRightTitle writes the mileage and status into it and
     * returns it to the caller.
     */
    private AddCarInfoBean addCarInfoBean;
    /**
     * Caller's list position, -1 when the Intent has none; sent back unchanged in the result.
     */
    private int position = -1;
    /**
     * Upload records: restored from the Intent, appended after each successful upload, trimmed
     * when a photo is deleted, and returned in the result.
     */
    private ArrayList<CallOutRegistrationBean.RentDetail.Rentphoto> rentPhotoBeanList;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.finish_check_car:
                // Both lists holding at most their add tile means no photo has been chosen in
                // either grid.
                if (imageUpBean.size() <= 1 && imageDownBean.size() <= 1) {
                    showShortToast("未添加验车照片");
                    return;
                }
                // uploadPic skips pictures already uploaded, so a run with nothing left would only
                // open and close the dialog.
                if (getTotalCanUploadPicCount() == 0) {
                    showHintDialog("所选照片已全部上传！");
                    return;
                }
                showPromptDialog("是否开始上传现场登记照片?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The maximum counts every real picture, uploaded ones included, because
                        // resetStatus2Success sets progress from refreshSuccessCount, which counts
                        // them too; e.g. 3 done and 2 new give a bar that moves from 3 to 5 of 5.
                        int totalPicCount = getTotalPicCount();
                        myProgressDialog = new MyProgressDialog(CallOutRegistrationValidateNewActivity.this);
                        myProgressDialog.setMaxProgress(totalPicCount);
                        myProgressDialog.setMessage("正在上传照片");
                        // A one-element array lets the anonymous Runnable bump the frame counter.
                        // The Runnable reposts itself every 50 ms and frame n shows msgs[n % 4],
                        // e.g. n = 5 gives msgs[1]. It stops once resetUploadPicStatus clears both
                        // flags or onDestroy nulls the dialog; the flag set below is already in
                        // place when it first runs.
                        final int[] index = {0};
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (myProgressDialog == null || (!uploadingUp && !uploadingDown)) return;
                                myProgressDialog.setMessage(msgs[(++index[0]) % msgs.length]);
                                handler.postDelayed(this, 50);
                            }
                        }, 50);
                        myProgressDialog.show();
                        // An upper list of size 1 holds only its add tile, so the batch starts
                        // straight from the lower list.
                        if (imageUpBean.size() > 1) {
                            uploadingUpPic();
                        } else if (imageDownBean.size() > 1) {
                            uploadingDowPic();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Counts real pictures not yet uploaded, skipping add tiles; pending, in-progress and failed
     * pictures all count.
     */
    private int getTotalCanUploadPicCount() {
        int totalCount = 0;
        for (ImageBean imageBean : imageUpBean) {
            if (!"000000".equals(imageBean.getImagePath()) && imageBean.getPicStatus() != ImageBean.UPLOAD_SUCCESS) {
                totalCount += 1;
            }
        }
        for (ImageBean imageBean : imageDownBean) {
            if (!"000000".equals(imageBean.getImagePath()) && imageBean.getPicStatus() != ImageBean.UPLOAD_SUCCESS) {
                totalCount += 1;
            }
        }
        return totalCount;
    }

    /**
     * Counts every real picture whatever its status; used as the progress maximum.
     */
    private int getTotalPicCount() {
        int totalCount = 0;
        for (ImageBean bean : imageUpBean) {
            if (!"000000".equals(bean.getImagePath())) {
                totalCount += 1;
            }
        }
        for (ImageBean bean : imageDownBean) {
            if (!"000000".equals(bean.getImagePath())) {
                totalCount += 1;
            }
        }
        return totalCount;
    }

    /**
     * Advances the upper cursor and sends that picture, or hands over to the lower list once past
     * the end. It starts a batch and is called again from each "upload_pic_only" callback.
     * Example: with 6 photos and no add tile, the call that moves the cursor to 6 switches to the
     * lower list.
     */
    private void uploadingUpPic() {
        if (uploadingDown) uploadingDown = false;
        if (!uploadingUp) uploadingUp = true;

        UploadUpIndex++;
        if (UploadUpIndex >= imageUpBean.size()) {
            uploadingDowPic();
        } else {
            uploadPic(imageUpBean, UploadUpIndex, TYPE_UP_PIC);
        }
    }

    /**
     * Advances the exterior cursor. Past the end, the batch finishes: the dialog is dismissed and the
     * cursors and flags are reset for the next run.
     */
    private void uploadingDowPic() {
        // Switching the flags first makes the callbacks and resetStatus methods work on the lower
        // list from here on.
        if (uploadingUp) uploadingUp = false;
        if (!uploadingDown) uploadingDown = true;

        UploadDownIndex++;
        if (UploadDownIndex >= imageDownBean.size()) {
            uploadOver = true;
            showShortToast("上传结束！");
            myProgressDialog.dismiss();
            resetUploadPicStatus();
        } else {
            uploadPic(imageDownBean, UploadDownIndex, TYPE_DOWN_PIC);
        }

    }

    /**
     * Sends one batch picture or skips it. The add tile sits after the real photos, so meeting it
     * ends the current list: in the upper list it moves to the lower list, in the lower list it
     * ends the batch just as uploadingDowPic does past the end. An already-uploaded picture is
     * passed over by advancing the same list.
     */
    private void uploadPic(List<ImageBean> imageBeanList, int index, int type) {
        // A cursor outside the list raises ApiException with code -1.
        if (index > imageBeanList.size() - 1 || index < 0) {
            throw new ApiException(-1, "代码错误");
        }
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
        } else if (imageBeanList.get(index).getPicStatus() == ImageBean.UPLOAD_SUCCESS) {
            if (uploadingUp) {
                uploadingUpPic();
            } else if (uploadingDown) {
                uploadingDowPic();
            }
        } else {
            File file = new File(imageBeanList.get(index).getImagePath());
            // The tile shows its uploading caption before the request is posted; both adapters are
            // refreshed, since the bean may be in either list.
            imageBeanList.get(index).setPicStatus(ImageBean.UPLOAING);
            gridAdapterUp.notifyDataSetChanged();
            gridAdapterDown.notifyDataSetChanged();
            // The reply comes back to onSuccess or onFailed under the method name
            // "upload_pic_only", which advances the batch.
            HttpMethods.getInstance(this).postMutilIMGRequest("upload_pic_only", new HashMap<String, String>(), file, this);
        }
    }

    /**
     * Retries one picture outside a batch. The bean is kept in singUploadCurrentIMGBean so the
     * "upload_pic_only_single" callbacks can mark it, while the click handler sets the index and
     * type fields. A null bean or the add tile raises ApiException.
     */
    private void uploadPic(ImageBean imageBean, int type) {
        if (imageBean == null || "000000".equals(imageBean.getImagePath())) {
            throw new ApiException(-1, "代码错误");
        }
        singUploadCurrentIMGBean = imageBean;//将本次上传的图片对象保存起来
        HashMap<String, String> params = new HashMap<>();
        // The photo name is the last segment of the path, e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg".
        String[] split = imageBean.getImagePath().split("/");
        params.put("Photoname", split[split.length - 1]);
        params.put("Phototype", String.valueOf(type));//照片类型
        File file = new File(imageBean.getImagePath());
        imageBean.setPicStatus(ImageBean.UPLOAING);
        gridAdapterUp.notifyDataSetChanged();
        gridAdapterDown.notifyDataSetChanged();
        HttpMethods.getInstance(this).postMutilIMGRequest("upload_pic_only_single", new HashMap<String, String>(), file, this);
    }

    /**
     * Puts both cursors back to -1 and clears both flags, which also stops the progress animation,
     * so the next batch starts again from the first upper picture.
     */
    private void resetUploadPicStatus() {
        UploadUpIndex = -1;
        UploadDownIndex = -1;
        uploadingUp = false;
        uploadingDown = false;
    }

    @Override
    public void initParms(Bundle parms) {
        // rentPhotoBeanList may be null here; doBusiness replaces a null list with an empty one.
        Intent intent = getIntent();
        addCarInfoBean = (AddCarInfoBean) intent.getSerializableExtra("addCarInfoBean");
        position = intent.getIntExtra("position", -1);
        rentPhotoBeanList = (ArrayList<CallOutRegistrationBean.RentDetail.Rentphoto>) intent.getSerializableExtra("rentPhotoBeanList");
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
    public void initView() {
        setSepLineVisible(false);
        setMyTitle("验车");
        setRightBtnVisible(true);
        setRightText("跳过拍照");
        grid_photo1 = (GridView) $(R.id.grid_photo1);
        grid_photo2 = (GridView) $(R.id.grid_photo2);
        finish_check_car = (TextView) $(R.id.finish_check_car);
        et_start_mile = (EditText) $(R.id.et_start_mile);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;// 屏幕宽（像素）
        int screenDensity = getResources().getDisplayMetrics().densityDpi;// 屏幕密度（dpi）
        // Columns are the screen width in inches, at least 3; e.g. 1080 px at 480 dpi gives 2,
        // which is raised to 3.
        int cols = screenWidth / screenDensity;
        if (cols < 3) cols = 3;
        grid_photo1.setNumColumns(cols);
        grid_photo2.setNumColumns(cols);

        // Each grid starts with a single add tile and no photos.
        imagePathsUp.add("000000");
        imagePathsDown.add("000000");

        imagePath2Bean(imagePathsUp, imageUpBean);
        imagePath2Bean(imagePathsDown, imageDownBean);

        gridAdapterUp = new GridAdapter(imageUpBean, TYPE_UP_PIC);
        gridAdapterDown = new GridAdapter(imageDownBean, TYPE_DOWN_PIC);
        grid_photo1.setAdapter(gridAdapterUp);
        grid_photo2.setAdapter(gridAdapterDown);
    }


    /**
     * Appends one bean per path; a new bean's int status defaults to 0, which is UN_UPLOAD.
     */
    private void imagePath2Bean(List<String> paths, List<ImageBean> imageBeen) {
        for (String s : paths) {
            ImageBean bean = new ImageBean();
            bean.setImagePath(s);
            imageBeen.add(bean);
        }
    }

    /**
     * Saves the mileage and returns to the caller with result code 2. The text must pass
     * RegularUtils.isNumber and be under 10 characters, so it is at most 999999999 and fits an int
     * for Integer.parseInt. When pictures remain unsent the user confirms first, and the returned
     * rentPhotoBeanList then holds records only for the pictures that were uploaded.
     */
    @Override
    protected void handleRightTitle() {
        if (TextUtils.isEmpty(et_start_mile.getText().toString().trim())) {
            Toast.makeText(this, "请输入发车里程数", Toast.LENGTH_SHORT).show();
        } else if (RegularUtils.isNumber(et_start_mile.getText().toString().trim()) && et_start_mile.getText().toString().trim().length() < 10) {
            // The mileage is written into the car record before the prompt, so it stays in the
            // record even when the user chooses to wait.
            addCarInfoBean.setMileage(Integer.parseInt(et_start_mile.getText().toString().trim()));
            int unSuccessCount = refreshUnSuccessCount();
            if (unSuccessCount > 0) {
                // Only the skip button gets a listener; the other button just closes the prompt
                // and the screen stays open.
                showPromptDialog("存在未上传的图片，是否跳过上传？", "跳过", "再等等", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        addCarInfoBean.setStatu("已验车");
                        intent.putExtra("addCarInfoBean", addCarInfoBean);
                        intent.putExtra("position", position);
                        intent.putExtra("rentPhotoBeanList", rentPhotoBeanList);
                        setResult(2, intent);
                        finish();
                    }
                });
            } else {//没有需要上传的图片
                Intent intent = new Intent();
                addCarInfoBean.setStatu("已验车");
                intent.putExtra("addCarInfoBean", addCarInfoBean);
                intent.putExtra("position", position);
                intent.putExtra("rentPhotoBeanList", rentPhotoBeanList);
                setResult(2, intent);
                finish();
            }

        } else {
            Toast.makeText(this, "请输入整数的发车里程数", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void setListener() {
        // finish_check_car reaches widgetClick through this activity as the click listener.
        finish_check_car.setOnClickListener(this);
        // A tap on the add tile opens the picker for the free slots, a tap on a failed tile
        // retries that picture, and any other tap previews the grid's photos.
        grid_photo1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                ImageBean imgBean = (ImageBean) parent.getItemAtPosition(position);
                // tmpPaths holds the real photo paths only; the add tile is last in the list, so
                // the tap position of a photo matches its index here for the preview.
                ArrayList<String> tmpPaths = new ArrayList<>();
                for (ImageBean tmpBean : imageUpBean) {
                    tmpPaths.add(tmpBean.getImagePath());
                }
                if (tmpPaths.contains("000000")) {
                    tmpPaths.remove("000000");
                }
                if ("000000".equals(imgBean.getImagePath())) {
                    // The picker may return as many photos as there are free slots, e.g. a cap of
                    // 6 with 2 photos allows 4 more; the result comes back to onActivityResult
                    // under 233.
                    PhotoPicker.builder()
                            .setPhotoCount(UP_PIC_MAX_COUNT - tmpPaths.size())
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(true)
                            .start(CallOutRegistrationValidateNewActivity.this, 233);
                } else {
                    if (imgBean.getPicStatus() == ImageBean.UPLOAD_FAILED) {
                        uploadPic(imgBean, TYPE_UP_PIC);//重新上传单张图片
                        // The index and type are recorded for the single-upload callbacks; the
                        // type picks the grid to refresh.
                        singUploadCurrentIndex = position;
                        singUploadCurrentType = TYPE_UP_PIC;
                    } else {
                        // Preview only, with deletion turned off; onActivityResult just logs what
                        // it returns.
                        PhotoPreview.builder()
                                .setPhotos(tmpPaths)
                                .setCurrentItem(position)
                                .setShowDeleteButton(false)
                                .start(CallOutRegistrationValidateNewActivity.this, 666);
                    }
                }
            }
        });
        // Same handling as the upper grid, with the cap of four, the lower request codes and
        // TYPE_DOWN_PIC for a retry.
        grid_photo2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                ImageBean imgBean = (ImageBean) parent.getItemAtPosition(position);
                ArrayList<String> tmpPaths = new ArrayList<>();
                for (ImageBean tmpBean : imageDownBean) {
                    tmpPaths.add(tmpBean.getImagePath());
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
                            .start(CallOutRegistrationValidateNewActivity.this, REQUEST_CHOOSE_PIC_DOWN);
                } else {
                    if (imgBean.getPicStatus() == ImageBean.UPLOAD_FAILED) {
                        uploadPic(imgBean, TYPE_DOWN_PIC);//重新上传单张图片
                        singUploadCurrentIndex = position;
                        singUploadCurrentType = TYPE_DOWN_PIC;
                    } else {
                        PhotoPreview.builder()
                                .setPhotos(tmpPaths)
                                .setCurrentItem(position)
                                .setShowDeleteButton(false)
                                .start(CallOutRegistrationValidateNewActivity.this, REQUEST_PREVIEW_PIC_DOWN);
                    }
                }
            }
        });
    }


    @Override
    public void doBusiness(Context mContext) {
        // A mileage of 0 or less leaves the field empty rather than showing 0.
        if (addCarInfoBean.getMileage() > 0) {
            et_start_mile.setText("" + addCarInfoBean.getMileage());
        }
        // A null list is replaced so the upload callbacks can append records to it.
        if (rentPhotoBeanList == null) {
            rentPhotoBeanList = new ArrayList<>();
        }
        if (rentPhotoBeanList.size() != 0) {
            rentPhoto2IMGBeanList();
        }
    }

    /**
     * Rebuilds tiles from saved records: the add tiles are taken out, each record becomes an
     * UPLOAD_SUCCESS tile in the grid matching its phototype, and add tiles are put back where a
     * list is under its cap. A record with any other phototype gets no tile. The success status
     * makes batch uploads skip these pictures.
     */
    private void rentPhoto2IMGBeanList() {
        if (rentPhotoBeanList == null || rentPhotoBeanList.size() == 0) {
            return;
        }
        IMGBeanRemoveSpecialData();//移除加号的东东
        for (CallOutRegistrationBean.RentDetail.Rentphoto bean : rentPhotoBeanList) {
            ImageBean imageBean = new ImageBean();
            int phototype = bean.getPhototype();
            String localPath = bean.getLocalPath();
            imageBean.setImagePath(localPath);
            imageBean.setPicStatus(ImageBean.UPLOAD_SUCCESS);
            switch (phototype) {
                case TYPE_UP_PIC:
                    imageUpBean.add(imageBean);
                    break;
                case TYPE_DOWN_PIC:
                    imageDownBean.add(imageBean);
                    break;
            }
        }
        IMGBeanAddSpecialData();//加上加号
        gridAdapterUp.notifyDataSetChanged();
        gridAdapterDown.notifyDataSetChanged();
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker or preview changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 233:
                    ArrayList<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    myLog.e("list: list = [" + list.size());
                    myLog.e("list: list str" + list.get(0));
                    loadUpAdapter(list, UP_PIC_MAX_COUNT);
                    break;
                // Preview results are only logged; the grid is left as it was.
                case 666:
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    myLog.e("ListExtra: ListExtra = [" + ListExtra.size());


                    break;
                case REQUEST_CHOOSE_PIC_DOWN:
                    ArrayList<String> listDown = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    loadDownAdapter(listDown, DOWN_PIC_MAX_COUNT);
                    break;
                case REQUEST_PREVIEW_PIC_DOWN:
                    ArrayList<String> ListExtraDown = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    myLog.e("ListExtra: ListExtra = [" + ListExtraDown.size());

                    break;
            }
        }

    }

    /**
     * Takes out the add tile, appends the picked photos, and puts the tile back only while under
     * maxPic; e.g. 2 photos plus 4 picked make 6, so no tile. The grid height is then set to one
     * 120 dp row per three tiles, and a new adapter is bound over the same list.
     */
    private void loadUpAdapter(ArrayList<String> paths, int maxPic) {
        IMGBeanRemoveUpSpecialData();
        imagePath2Bean(paths, imageUpBean);
        if (imageUpBean.size() < maxPic) {
            IMGBeanAddUpSpecialData();
        }
        //刷新GridView高度
        int cols = imageUpBean.size();
        // Ceiling of the tile count over three, e.g. 4 tiles give 1 + 1 = 2 rows, so 240 dp.
        int i = cols % 3 == 0 ? cols / 3 : (cols / 3 + 1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 120) * i);
        grid_photo1.setLayoutParams(layoutParams);
        gridAdapterUp = new GridAdapter(imageUpBean, TYPE_UP_PIC);
        grid_photo1.setAdapter(gridAdapterUp);
    }

    /**
     * Same steps as loadUpAdapter for the lower grid; e.g. 1 photo plus 3 picked make 4, the cap,
     * so no add tile.
     */
    private void loadDownAdapter(ArrayList<String> paths, int maxPic) {
        IMGBeanRemoveDownSpecialData();
        imagePath2Bean(paths, imageDownBean);
        if (imageDownBean.size() < maxPic) {
            IMGBeanAddDownSpecialData();
        }
        //刷新GridView高度
        int cols = imageDownBean.size();
        int i = cols % 3 == 0 ? cols / 3 : (cols / 3 + 1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 120) * i);
        grid_photo2.setLayoutParams(layoutParams);
        gridAdapterDown = new GridAdapter(imageDownBean, TYPE_DOWN_PIC);
        grid_photo2.setAdapter(gridAdapterDown);
    }

    /**
     * True when no bean has the add-tile path; an empty list also gives true.
     */
    private boolean doNotContain000000(ArrayList<ImageBean> imageBeanList) {
        boolean result = true;
        for (int index = 0; index < imageBeanList.size(); index++) {
            if ("000000".equals(imageBeanList.get(index).getImagePath())) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Same row rule as the load methods: 3 tiles give 1 row, 7 tiles give 3 rows of 120 dp.
     */
    private void refreshGridViewHeight(GridView gridView, ArrayList<ImageBean> imageBeanList) {
        int cols = imageBeanList.size();
        int i = cols % 3 == 0 ? cols / 3 : (cols / 3 + 1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 120) * i);
        gridView.setLayoutParams(layoutParams);
    }

    /**
     * Marks the retried bean as uploaded and redraws its grid; returns early when no retry is
     * pending, that is while the bean is null or either field is -1.
     */
    private void refreshCurrIMGBeanStatus2Success() {
        if (singUploadCurrentIMGBean == null || singUploadCurrentIndex == -1 || singUploadCurrentType == -1) {
            return;
        }
        switch (singUploadCurrentType) {
            case TYPE_UP_PIC:
                singUploadCurrentIMGBean.setPicStatus(ImageBean.UPLOAD_SUCCESS);
                gridAdapterUp.notifyDataSetChanged();
                break;
            case TYPE_DOWN_PIC:
                singUploadCurrentIMGBean.setPicStatus(ImageBean.UPLOAD_SUCCESS);
                gridAdapterDown.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Marks the retried bean as failed, so its tile shows the retry mark again, then clears the
     * retry fields.
     */
    private void refreshCurrIMGBeanStatus2Failed() {
        if (singUploadCurrentIMGBean == null || singUploadCurrentIndex == -1 || singUploadCurrentType == -1) return;
        switch (singUploadCurrentType) {
            case TYPE_UP_PIC:
                singUploadCurrentIMGBean.setPicStatus(ImageBean.UPLOAD_FAILED);
                gridAdapterUp.notifyDataSetChanged();
                break;
            case TYPE_DOWN_PIC:
                singUploadCurrentIMGBean.setPicStatus(ImageBean.UPLOAD_FAILED);
                gridAdapterDown.notifyDataSetChanged();
                break;
        }
        resetSingleConfig();

    }

    private void resetSingleConfig() {
        singUploadCurrentIMGBean = null;
        singUploadCurrentIndex = -1;
        singUploadCurrentType = -1;
    }

    @Override
    public void onSuccess(String methodName, String result) {
        switch (methodName) {
            // Batch replies are routed by the flags: the reply belongs to the list whose flag is
            // set and to the picture at that list's cursor. A reply without a readable "Filepath"
            // marks the picture failed; either way the next picture is then sent.
            case "upload_pic_only":
                if (uploadingUp) {
                    // Record names are a fixed prefix for the grid plus the current time formatted
                    // as yyyyMMddHHmm.
                    String fileName = "内饰中控仪表" + TimeUtils.stampToDate(System.currentTimeMillis(), "yyyyMMddHHmm");
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String filepath = jsonObject.getString("Filepath");
                        CallOutRegistrationBean.RentDetail.Rentphoto bean = new CallOutRegistrationBean.RentDetail.Rentphoto();
                        // The local path is stored so a later delete in GridAdapter can find and
                        // remove this record.
                        bean.setLocalPath(imageUpBean.get(UploadUpIndex).getImagePath());
                        bean.setPhotonameSave(filepath);
                        bean.setPhotoname(fileName);
                        bean.setPhototype(TYPE_UP_PIC);
                        rentPhotoBeanList.add(bean);
                        resetStatus2Success(UploadUpIndex, result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        resetStatus2Failed(UploadUpIndex);
                    }
                    uploadingUpPic();
                } else if (uploadingDown) {
                    ImageBean imageBean = imageDownBean.get(UploadDownIndex);
                    String fileName = "外观" + TimeUtils.stampToDate(System.currentTimeMillis(), "yyyyMMddHHmm");
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String filepath = jsonObject.getString("Filepath");
                        CallOutRegistrationBean.RentDetail.Rentphoto bean = new CallOutRegistrationBean.RentDetail.Rentphoto();
                        bean.setLocalPath(imageBean.getImagePath());
                        bean.setPhotonameSave(filepath);
                        bean.setPhotoname(fileName);
                        bean.setPhototype(TYPE_DOWN_PIC);
                        rentPhotoBeanList.add(bean);
                        resetStatus2Success(UploadDownIndex, result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        resetStatus2Failed(UploadDownIndex);
                    }
                    uploadingDowPic();
                }
                // After any batch reply the right title button reads 保存 in place of 跳过拍照.
                setRightText("保存");

                break;
            case "upload_pic_only_single":
                // Success is judged by the record list growing, since
                // imageBean2AddRentPhotoBeanList appends only when "Filepath" parses; e.g. 3
                // records before and still 3 after means the reply was unusable and the tile is
                // marked failed.
                int recordCount = rentPhotoBeanList == null ? 0 : rentPhotoBeanList.size();
                if (singUploadCurrentType == TYPE_UP_PIC) {
                    ImageBean imageBean = singUploadCurrentIMGBean;
                    imageBean2AddRentPhotoBeanList(imageBean, result, TYPE_UP_PIC);
                } else if (singUploadCurrentType == TYPE_DOWN_PIC) {
                    ImageBean imageBean = singUploadCurrentIMGBean;
                    imageBean2AddRentPhotoBeanList(imageBean, result, TYPE_DOWN_PIC);
                }
                if (rentPhotoBeanList == null || rentPhotoBeanList.size() == recordCount) {
                    showShortToast("上传失败！");
                    refreshCurrIMGBeanStatus2Failed();
                    break;
                }
                refreshCurrIMGBeanStatus2Success();
                showShortToast("上传成功！");
                setRightText("保存");
                break;
            default:
                super.onSuccess(methodName, result);
                break;
        }

    }

    @Override
    public void onFailed(String methodName, Exception e) {
        switch (methodName) {
            // A failed batch request marks its picture failed and moves to the next, so one
            // failure does not stop the rest of the batch.
            case "upload_pic_only":
                if (uploadingUp) {
                    resetStatus2Failed(UploadUpIndex);
                    uploadingUpPic();
                } else if (uploadingDown) {
                    resetStatus2Failed(UploadDownIndex);
                    uploadingDowPic();
                }
                break;
            // The retried tile goes back to failed, so the user can tap it again.
            case "upload_pic_only_single":
                showShortToast("上传失败！");
                refreshCurrIMGBeanStatus2Failed();
                break;
            default:
                super.onFailed(methodName, e);
                break;
        }

    }

    /**
     * Appends an add tile when the upper list holds fewer than six beans; loadUpAdapter removes
     * the old tile first, so the list keeps at most one.
     */
    private void IMGBeanAddUpSpecialData() {
        String addStr = "000000";
        ImageBean beanUp = new ImageBean();
        beanUp.setImagePath(addStr);
        if (imageUpBean.size() < 6) {
            imageUpBean.add(beanUp);
        }

    }

    /**
     * Same as the upper version with the lower cap of four beans.
     */
    private void IMGBeanAddDownSpecialData() {
        String addStr = "000000";
        ImageBean beanDown = new ImageBean();
        beanDown.setImagePath(addStr);
        if (imageDownBean.size() < 4) {
            imageDownBean.add(beanDown);
        }

    }

    /**
     * Adds an add tile to each list still under its cap; rentPhoto2IMGBeanList removes the old
     * tiles before calling it.
     */
    private void IMGBeanAddSpecialData() {
        String addStr = "000000";
        ImageBean beanUp = new ImageBean();
        ImageBean beanDown = new ImageBean();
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
     * Removes the first add tile found. The break right after the removal ends the loop, since the
     * for-each iterator would throw ConcurrentModificationException on the changed list.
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
     * Removes the first add tile from each list, ending each loop right after its removal for the
     * same iterator reason.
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
     * Appends a Rentphoto record for a picture uploaded on its own, named by the prefix for its
     * type plus the time. A reply without "Filepath" appends nothing, which the caller reads as a
     * failed upload.
     */
    private void imageBean2AddRentPhotoBeanList(ImageBean imageBean, String result, int type) {
        if (rentPhotoBeanList == null)
            rentPhotoBeanList = new ArrayList<>();
        String fileName = "未知部位" + TimeUtils.stampToDate(System.currentTimeMillis(), "yyyyMMddHHmm");
        if (type == TYPE_UP_PIC) {
            fileName = "内饰中控仪表" + TimeUtils.stampToDate(System.currentTimeMillis(), "yyyyMMddHHmm");
        } else if (type == TYPE_DOWN_PIC) {
            fileName = "外观" + TimeUtils.stampToDate(System.currentTimeMillis(), "yyyyMMddHHmm");

        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            String filepath = jsonObject.getString("Filepath");
            CallOutRegistrationBean.RentDetail.Rentphoto bean = new CallOutRegistrationBean.RentDetail.Rentphoto();
            bean.setLocalPath(imageBean.getImagePath());
            bean.setPhotonameSave(filepath);
            bean.setPhotoname(fileName);
            bean.setPhototype(type);
            rentPhotoBeanList.add(bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the picture at index in whichever list is being uploaded, not the one given by the
     * caller, then sets progress to the count of uploaded pictures in both grids. It needs
     * myProgressDialog, which only a batch creates.
     */
    private void resetStatus2Success(int index, String result) {
        if (uploadingUp) {
            imageUpBean.get(index).setPicStatus(ImageBean.UPLOAD_SUCCESS);
            gridAdapterUp.notifyDataSetChanged();
        } else if (uploadingDown) {
            imageDownBean.get(index).setPicStatus(ImageBean.UPLOAD_SUCCESS);
            gridAdapterDown.notifyDataSetChanged();
        }
        int successCount = refreshSuccessCount();
        myProgressDialog.setProgress(successCount);
    }

    private int refreshSuccessCount() {
        int successCount = 0;
        for (ImageBean imgBean : imageUpBean) {
            if (imgBean.getPicStatus() == ImageBean.UPLOAD_SUCCESS) successCount++;
        }
        for (ImageBean imgBean : imageDownBean) {
            if (imgBean.getPicStatus() == ImageBean.UPLOAD_SUCCESS) successCount++;
        }
        return successCount;
    }

    /**
     * Marks the picture at index failed in the list being uploaded; with neither flag set nothing
     * changes.
     */
    private void resetStatus2Failed(int index) {
        if (uploadingUp) {
            imageUpBean.get(index).setPicStatus(ImageBean.UPLOAD_FAILED);
            gridAdapterUp.notifyDataSetChanged();
        } else if (uploadingDown) {
            imageDownBean.get(index).setPicStatus(ImageBean.UPLOAD_FAILED);
            gridAdapterDown.notifyDataSetChanged();
        }
    }

    /**
     * Counts real pictures not uploaded, by the same test as getTotalCanUploadPicCount.
     */
    private int refreshUnSuccessCount() {
        int UnSuccessCount = 0;
        for (ImageBean imgBean : imageUpBean) {
            if (imgBean.getPicStatus() != ImageBean.UPLOAD_SUCCESS && !"000000".equals(imgBean.getImagePath())) {
                UnSuccessCount++;
            }
        }
        for (ImageBean imgBean : imageDownBean) {
            if (imgBean.getPicStatus() != ImageBean.UPLOAD_SUCCESS && !"000000".equals(imgBean.getImagePath())) {
                UnSuccessCount++;
            }
        }
        return UnSuccessCount;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing and nulling the dialog also stops the progress animation, which returns once
        // the dialog is null.
        if (myProgressDialog != null) {
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }
    }

    /**
     * Tile state: a local path or the add-tile marker, an upload status from the four constants,
     * and a server id and URL. The Parcel constructor must read the fields in the order
     * writeToParcel writes them.
     */
    static class ImageBean implements Parcelable {
        public static final int UN_UPLOAD = 0;
        public static final int UPLOAING = 1;
        public static final int UPLOAD_SUCCESS = 2;
        public static final int UPLOAD_FAILED = 3;
        private String imagePath;
        private int picStatus;
        private int picId;
        private String picUrl;

        public int getPicId() {
            return picId;
        }

        public void setPicId(int picId) {
            this.picId = picId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public int getPicStatus() {
            return picStatus;
        }

        public void setPicStatus(int picStatus) {
            this.picStatus = picStatus;
        }

        public ImageBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.imagePath);
            dest.writeInt(this.picStatus);
            dest.writeInt(this.picId);
            dest.writeString(this.picUrl);
        }

        protected ImageBean(Parcel in) {
            this.imagePath = in.readString();
            this.picStatus = in.readInt();
            this.picId = in.readInt();
            this.picUrl = in.readString();
        }

        public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
            @Override
            public ImageBean createFromParcel(Parcel source) {
                return new ImageBean(source);
            }

            @Override
            public ImageBean[] newArray(int size) {
                return new ImageBean[size];
            }
        };
    }

    /**
     * Draws one list of beans. It holds the same list object as the activity, so changes made on
     * either side show on notifyDataSetChanged; type picks the cap and the grid used after a
     * delete.
     */
    private class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<ImageBean> imageBeanList;
        private int type;

        public GridAdapter(ArrayList<ImageBean> imageBeanList, int type) {
            this.imageBeanList = imageBeanList;
            inflater = LayoutInflater.from(CallOutRegistrationValidateNewActivity.this);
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
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_photo, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView);
            holder.tv_show_uploading = (TextView) convertView.findViewById(R.id.tv_show_uploading);
            holder.v_failed_bg = convertView.findViewById(R.id.v_failed_bg);
            holder.iv_mark = (ImageView) convertView.findViewById(R.id.iv_mark);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
            String path = item.getImagePath();
            if ("000000".equals(path)) {
                holder.image.setImageResource(R.mipmap.add_pic);
                holder.iv_delete.setVisibility(View.INVISIBLE);
            } else {
                holder.iv_delete.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(path)) {//这个图片如果是刚刚从相册加载的,只有本地图片路径
                    Glide.with(CallOutRegistrationValidateNewActivity.this)
                            .load(path)
                            .placeholder(R.mipmap.icon_loading)
                            .error(R.mipmap.icon_loadfail)
                            .centerCrop()
                            .crossFade()
                            .into(holder.image);
                } else if (!TextUtils.isEmpty(item.getPicUrl())) {//这个图片如果是从服务器加载的,有服务器的urlpic
                    Glide.with(CallOutRegistrationValidateNewActivity.this)
                            .load(item.getPicUrl())
                            .placeholder(R.mipmap.icon_loading)
                            .error(R.mipmap.icon_loadfail)
                            .centerCrop()
                            .crossFade()
                            .into(holder.image);
                }

                // Deleting removes the first record with the same local path, then the bean at
                // this position, and adds back an add tile when the list fell below its cap and
                // has none; e.g. deleting one photo from a full six leaves five photos and a tile.
                holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPromptDialog("确认删除此照片？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String imagePath = item.getImagePath();
                                for (CallOutRegistrationBean.RentDetail.Rentphoto bean : rentPhotoBeanList) {
                                    if (bean.getLocalPath().equals(imagePath)) {
                                        rentPhotoBeanList.remove(bean);
                                        break;
                                    }
                                }
                                // position is the one captured when this row was drawn;
                                // notifyDataSetChanged below redraws every row with fresh
                                // positions.
                                imageBeanList.remove(position);
                                switch (type) {
                                    // 5 and 6 are the values of TYPE_UP_PIC and TYPE_DOWN_PIC.
                                    case 5:
                                        if (imageBeanList.size() < 6 && doNotContain000000(imageBeanList)) {
                                            ImageBean imageBean = new ImageBean();
                                            imageBean.setImagePath("000000");
                                            imageBeanList.add(imageBean);
                                        }
                                        refreshGridViewHeight(grid_photo1, imageUpBean);
                                        break;
                                    case 6:
                                        if (imageBeanList.size() < 4 && doNotContain000000(imageBeanList)) {
                                            ImageBean imageBean = new ImageBean();
                                            imageBean.setImagePath("000000");
                                            imageBeanList.add(imageBean);
                                        }
                                        refreshGridViewHeight(grid_photo2, imageDownBean);
                                        break;
                                }
                                notifyDataSetChanged();
                            }
                        });

                    }
                });
            }

            // UN_UPLOAD hides every overlay; uploading shows the caption only; success adds the
            // upload_success mark; failure adds the failed background and the upload_again mark,
            // whose tile the grid tap handler retries.
            switch (item.getPicStatus()) {
                case ImageBean.UN_UPLOAD:
                    holder.tv_show_uploading.setVisibility(View.INVISIBLE);
                    holder.v_failed_bg.setVisibility(View.INVISIBLE);
                    holder.iv_mark.setVisibility(View.INVISIBLE);
                    break;
                case ImageBean.UPLOAING:
                    holder.tv_show_uploading.setVisibility(View.VISIBLE);
                    holder.tv_show_uploading.setText(TEXT_SHOW[0]);
                    holder.v_failed_bg.setVisibility(View.INVISIBLE);
                    holder.iv_mark.setVisibility(View.INVISIBLE);
                    break;
                case ImageBean.UPLOAD_SUCCESS:
                    holder.tv_show_uploading.setVisibility(View.VISIBLE);
                    holder.tv_show_uploading.setText(TEXT_SHOW[1]);
                    holder.v_failed_bg.setVisibility(View.INVISIBLE);
                    holder.iv_mark.setVisibility(View.VISIBLE);
                    holder.iv_mark.setImageResource(R.drawable.upload_success);
                    break;
                case ImageBean.UPLOAD_FAILED:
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
         * Views of one row, filled once in getView.
         */
        class ViewHolder {
            ImageView image;
            TextView tv_show_uploading;
            View v_failed_bg;
            ImageView iv_mark;
            ImageView iv_delete;
        }
    }
}
