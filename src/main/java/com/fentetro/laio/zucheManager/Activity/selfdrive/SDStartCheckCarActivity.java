/*
 * Runs a car check screen where a starting mileage is entered and two groups of photos (type 5 and
 * type 6) are attached, each shown in a GridView whose list ends in an "000000" placeholder that
 * acts as the add tile. The from extra picks the mode: type 16 starts from passed-in photo records
 * and uploads bare files, recording each returned Filepath, while type 17 loads stored photos via
 * order_pic and uploads with order fields. A bulk upload walks the first list and then the second,
 * one photo per network callback. The right title button returns mileage, status and photos
 * through setResult.
 */
package com.fentetro.laio.zucheManager.Activity.selfdrive;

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

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.ImagePicListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.MyLog;
import com.fentetro.laio.zucheManager.Widget.MyProgressDialog;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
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

public class SDStartCheckCarActivity extends BaseActivity {

    /**
     * Logger bound to this class, used only to trace picker and preview results in
     * onActivityResult.
     */
    MyLog myLog = new MyLog(getClass());
    private GridView grid_photo1, grid_photo2;
    private GridAdapter gridAdapterUp;
    private GridAdapter gridAdapterDown;
    private TextView finish_check_car;
    private EditText et_start_mile;
    /**
     * Seed path lists; initView puts only the placeholder in each, so both grids start with just
     * the add tile.
     */
    private ArrayList<String> imagePathsUp = new ArrayList<>();
    private ArrayList<String> imagePathsDown = new ArrayList<>();
    /**
     * Backing list for the first grid (photo type 5). The adapter holds this same list, so every
     * add or remove here needs a notifyDataSetChanged afterwards. At most one "000000" placeholder
     * appears, always last, and only while the list has fewer than UP_PIC_MAX_COUNT entries.
     */
    private ArrayList<ImageBean> imageUpBean = new ArrayList<>();
    /**
     * Same as imageUpBean for the second grid (photo type 6), capped at DOWN_PIC_MAX_COUNT
     * entries.
     */
    private ArrayList<ImageBean> imageDownBean = new ArrayList<>();
    /**
     * Photo type codes: they are sent as Phototype to the server, tag each RentphotoBean, and tell
     * each GridAdapter which list, cap and grid height to maintain.
     */
    public static final int TYPE_UP_PIC = 5;
    public static final int TYPE_DOWN_PIC = 6;
    /**
     * Caps on list entries, placeholder included. The placeholder is only added while size is
     * below the cap, so a full list holds 6 (or 4) real photos and no add tile.
     */
    private static final int UP_PIC_MAX_COUNT = 6;
    private static final int DOWN_PIC_MAX_COUNT = 4;
    /**
     * True while the bulk chain is on the first or the second list. Each step method clears the
     * other flag, so at most one is true; both false also stops the progress message animation.
     */
    private boolean uploadingUp;
    private boolean uploadingDown;
    private ArrayList<ImageBean> imageUpNeedUpLoadBean = new ArrayList<>();
    private ArrayList<ImageBean> imageDownNeedUpLoadBean = new ArrayList<>();
    /**
     * Bulk cursors into imageUpBean and imageDownBean. -1 means not started, so the first
     * increment in uploadingUpPic or uploadingDowPic lands on 0; resetUploadPicStatus puts them
     * back to -1 for the next run.
     */
    private int UploadUpIndex = -1;
    private int UploadDownIndex = -1;
    private boolean uploadOver;
    /**
     * Order and car-detail identifiers from the launch extras, sent with loadPic, server deletes
     * and type-17 uploads.
     */
    private String mCurrentCarDetailUuid;
    private String orderUuid;
    public static final String START_MILE = "start_mile";
    /**
     * Mileage from the extras, shown in et_start_mile when nonzero and replaced by the typed value
     * when the right title button is pressed.
     */
    private int mStartMile;
    public static final String CHECK_CAR_STATUS = "check_status";
    // 未验车
    public static final int CAR_STATUS_UNCHECKED = 0;
    // 已验车
    public static final int CAR_STATUS_CHECKED = 1;
    /**
     * Position passed in as item_index; -1 means none was given, and only other values are echoed
     * back in the result intent.
     */
    private int index = -1;
    private MyProgressDialog myProgressDialog;
    /**
     * Frames for the upload progress message; the animation runnable cycles through them so the
     * trailing dots grow from zero to three and start over.
     */
    private String[] msgs = new String[]{"正在上传照片", "正在上传照片.", "正在上传照片..", "正在上传照片..."};
    /**
     * State of a single retry of a failed tile: the bean being sent plus its grid position and
     * type, -1 meaning unset. The success and failure refresh methods do nothing unless all three
     * are set.
     */
    private ImageBean singUploadCurrentIMGBean;
    private int singUploadCurrentIndex = -1;
    private int singUploadCurrentType = -1;
    /**
     * Type and position of a photo whose server delete is pending; a delete_pic success removes
     * that entry, a failure resets both to -1.
     */
    private int mCurrdeleteType = -1;
    private int mCurrdeleteIndex = -1;
    //选择与预览外观照片的请求码
    private final static int REQUEST_CHOOSE_PIC_DOWN = 512;
    private final static int REQUEST_PREVIEW_PIC_DOWN = 513;
    /**
     * Record of uploaded photos in type-16 mode, each with local path, server Filepath, display
     * name and type. It goes back to the caller as pic_list and is rebuilt into tiles by
     * rentPhoto2IMGBeanList.
     */
    private ArrayList<SdOnSiteRegActivity.RentphotoBean> rentPhotoBeanList;
    /**
     * Read from the car_uuid extra and sent as Cusuuid with type-17 uploads.
     */
    private String cusuuid;
    public static final String FROM = "from";
    //从上门交车页面跳过来
    public static final int TYPE_FROM_ON_REG = 16;
    //从等待交车页面跳过来
    public static final int TYPE_FROM_WART_START_CAR = 17;
    /**
     * Launch mode from the FROM extra; only TYPE_FROM_ON_REG and TYPE_FROM_WART_START_CAR select a
     * load, upload or delete path, other values skip them.
     */
    private int from = -1;
    /**
     * Tile overlay texts indexed by getView: 0 while uploading, 1 on success, 2 on failure.
     */
    private String[] TEXT_SHOW = new String[]{"正在上传照片...", "上传成功!", "上传失败!"};

    @Override
    public void initParms(Bundle parms) {
        // Extras are read only when a Bundle is supplied; without one every field keeps its
        // default, such as index -1 and from -1.
        if (parms != null) {
            orderUuid = parms.getString("order_uuid");
            mCurrentCarDetailUuid = parms.getString("current_car_detail_uuid");
            index = parms.getInt("item_index", -1);
            mStartMile = parms.getInt("start_mile");
            cusuuid = parms.getString("car_uuid");
            // getParcelableArrayList yields null when pic_list is absent; doBusiness replaces null
            // with an empty list in type-16 mode.
            rentPhotoBeanList = parms.getParcelableArrayList("pic_list");
            // getInt without a default gives 0 when FROM is absent, which matches neither mode.
            from = parms.getInt(FROM);
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sd_start_check_car;
    }

    @Override
    public void initView() {
        // The right title button starts as the skip-photos action; onSuccess relabels it after
        // uploads, but handleRightTitle behaves the same under either label.
        setSepLineVisible(false);
        setMyTitle("验车");
        setRightBtnVisible(true);
        setRightText("跳过拍照");
        grid_photo1 = (GridView) $(R.id.grid_photo1);
        grid_photo2 = (GridView) $(R.id.grid_photo2);
        finish_check_car = (TextView) $(R.id.finish_check_car);
        et_start_mile = (EditText) $(R.id.et_start_mile);
        // Integer screen width in inches picks the column count with a floor of 3: 1080 px at 480
        // dpi gives 2, so 3 columns; 2048 px at 320 dpi gives 6 columns.
        int screenTypeIndex = getResources().getDisplayMetrics().widthPixels / getResources
                ().getDisplayMetrics().densityDpi;
        int colCount = screenTypeIndex < 3 ? 3 : (screenTypeIndex);
        grid_photo1.setNumColumns(colCount);
        grid_photo2.setNumColumns(colCount);
        // Each list starts with only the "000000" placeholder, so each grid first shows a single
        // add tile.
        imagePathsUp.add("000000");
        imagePathsDown.add("000000");
        imagePath2Bean(imagePathsUp, imageUpBean);
        imagePath2Bean(imagePathsDown, imageDownBean);
        // Each adapter gets the live list rather than a copy, so later changes to imageUpBean and
        // imageDownBean appear after notifyDataSetChanged.
        gridAdapterUp = new GridAdapter(imageUpBean, TYPE_UP_PIC);
        gridAdapterDown = new GridAdapter(imageDownBean, TYPE_DOWN_PIC);
        grid_photo1.setAdapter(gridAdapterUp);
        grid_photo2.setAdapter(gridAdapterDown);
    }

    /**
     * Wraps each path in a new ImageBean with status 0 (not uploaded) and appends it; existing
     * entries, including a placeholder, stay where they are, so callers remove the placeholder
     * first to keep it last.
     */
    private void imagePath2Bean(List<String> paths, List<ImageBean> imageBeen) {
        for (String s : paths) {
            ImageBean bean = new ImageBean();
            bean.setImagePath(s);
            imageBeen.add(bean);
        }
    }

    /**
     * Finishes the screen with a checked result once a mileage is typed. In type-16 mode with real
     * photos not yet uploaded it first asks for confirmation; otherwise it returns at once. The
     * result carries status 1, the mileage as an int, item_index only when known, and the current
     * rentPhotoBeanList.
     */
    @Override
    protected void handleRightTitle() {
        String start_mile = et_start_mile.getText().toString();
        if (TextUtils.isEmpty(start_mile)) {
            showShortToast("请输入初始里程数");
        } else {
            // Parsed mileage replaces the value from the extras and is what the result carries.
            mStartMile = Integer.valueOf(start_mile);
            if (from == TYPE_FROM_ON_REG && refreshUnSuccessCount() > 0) {
                //可以跳过上传
                showPromptDialog("存在未上传的图片，是否跳过上传？", "跳过", "再等等", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirmation listener builds the same result as the direct branch
                        // below, so both exits return identical data.
                        Intent intent = new Intent();
                        intent.putExtra(CHECK_CAR_STATUS, CAR_STATUS_CHECKED);
                        intent.putExtra(START_MILE, mStartMile);
                        if (index != -1) {
                            intent.putExtra("item_index", index);
                        }
                        intent.putExtra("pic_list", rentPhotoBeanList);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            } else {
                Intent intent = new Intent();
                intent.putExtra(CHECK_CAR_STATUS, CAR_STATUS_CHECKED);
                intent.putExtra(START_MILE, mStartMile);
                if (index != -1) {
                    intent.putExtra("item_index", index);
                }
                intent.putExtra("pic_list", rentPhotoBeanList);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void setListener() {
        // Clicks on the finish button are handled by the finish_check_car case in widgetClick.
        finish_check_car.setOnClickListener(this);
        // Tapping a tile in the first grid does one of three things: the placeholder opens the
        // photo picker, a failed tile retries its own upload, and any other tile opens a read-only
        // preview.
        grid_photo1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageBean imgBean = (ImageBean) parent.getItemAtPosition(position);
                // Preview list uses the local path when present, else the server URL of photos
                // loaded by order_pic, then drops the placeholder. Because the placeholder is
                // always last, grid positions still match preview indexes.
                ArrayList<String> tmpPaths = new ArrayList<>();
                for (ImageBean tmpBean : imageUpBean) {
                    tmpPaths.add(TextUtils.isEmpty(tmpBean.getImagePath()) ? tmpBean.getPicUrl() : tmpBean.getImagePath());
                }
                if (tmpPaths.contains("000000")) {
                    tmpPaths.remove("000000");
                }
                if ("000000".equals(imgBean.getImagePath())) {
                    // Picker allows only the free slots: with 2 photos shown, 6 - 2 = 4 more can
                    // be chosen; the result returns under request code 233.
                    PhotoPicker.builder()
                            .setPhotoCount(UP_PIC_MAX_COUNT - tmpPaths.size())
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(true)
                            .start(SDStartCheckCarActivity.this, 233);
                } else if (imgBean.getPicStatus() == ImageBean.UPLOAD_FAILED) {
                    //失败状态点击 进行上传
                    uploadPic(imgBean, TYPE_UP_PIC);
                    // Position and type are recorded right after uploadPic stores the bean; the
                    // single-upload success and failure handlers require all three to be set.
                    singUploadCurrentIndex = position;
                    singUploadCurrentType = TYPE_UP_PIC;
                } else {
                    PhotoPreview.builder()
                            .setPhotos(tmpPaths)
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)
                            .start(SDStartCheckCarActivity.this, 666);
                }
            }
        });

        // Same behavior for the second grid, with DOWN_PIC_MAX_COUNT and request codes 512 and
        // 513.
        grid_photo2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageBean imgBean = (ImageBean) parent.getItemAtPosition(position);
                ArrayList<String> tmpPaths = new ArrayList<>();
                for (ImageBean tmpBean : imageDownBean) {
                    tmpPaths.add(TextUtils.isEmpty(tmpBean.getImagePath()) ? tmpBean.getPicUrl() : tmpBean.getImagePath());
                }
                if (tmpPaths.contains("000000")) {
                    tmpPaths.remove("000000");
                }
                if ("000000".equals(imgBean.getImagePath())) {
                    // For example, 3 photos in the second grid leave 4 - 3 = 1 slot in the picker.
                    PhotoPicker.builder()
                            .setPhotoCount(DOWN_PIC_MAX_COUNT - tmpPaths.size())
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(true)
                            .start(SDStartCheckCarActivity.this, REQUEST_CHOOSE_PIC_DOWN);
                } else if (imgBean.getPicStatus() == ImageBean.UPLOAD_FAILED) {
                    //失败状态点击 进行上传
                    uploadPic(imgBean, TYPE_DOWN_PIC);
                    singUploadCurrentIndex = position;
                    singUploadCurrentType = TYPE_DOWN_PIC;
                } else {
                    PhotoPreview.builder()
                            .setPhotos(tmpPaths)
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)
                            .start(SDStartCheckCarActivity.this, REQUEST_PREVIEW_PIC_DOWN);
                }

            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // A mileage of 0 is treated as none, leaving the field empty.
        if (mStartMile != 0) {
            et_start_mile.setText("" + mStartMile);
        }
        // Type-16 mode rebuilds tiles from the passed photo records; type-17 mode asks the server
        // for photos already stored for this order and car detail.
        if (from == TYPE_FROM_ON_REG) {
            if (rentPhotoBeanList == null) {
                rentPhotoBeanList = new ArrayList<>();
            }
            if (rentPhotoBeanList.size() != 0) {
                rentPhoto2IMGBeanList();
            }
        } else if (from == TYPE_FROM_WART_START_CAR) {
            loadPic();
        }
    }


    /**
     * Turns each RentphotoBean into a tile marked uploaded, using its local path, and files it by
     * photo type; other types are dropped. Placeholders are removed first and re-added at the end
     * so they stay last and only appear under the cap.
     */
    private void rentPhoto2IMGBeanList() {
        if (rentPhotoBeanList == null || rentPhotoBeanList.size() == 0) {
            return;
        }
        IMGBeanRemoveSpecialData();
        for (SdOnSiteRegActivity.RentphotoBean bean : rentPhotoBeanList) {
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
        IMGBeanAddSpecialData();
        gridAdapterUp.notifyDataSetChanged();
        gridAdapterDown.notifyDataSetChanged();
    }

    /**
     * Requests order_pic with the order and car-detail ids and both photo types; the reply is
     * handled in onSuccess. If building the JSON throws, the error is only printed and no request
     * is sent.
     */
    private void loadPic() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Uuid", orderUuid);
            jsonObject.put("Cardetailuuid", mCurrentCarDetailUuid);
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

    /**
     * Starts the bulk upload. size() > 1 means a list holds at least one real photo, since a list
     * without photos has only the placeholder. When every real photo has already succeeded only a
     * notice appears; otherwise, after confirmation, a progress dialog opens and the chain begins.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.finish_check_car:
                if (imageUpBean.size() > 1 || imageDownBean.size() > 1) {
                    if (getTotalCanUploadPicCount() == 0) {
                        showHintDialog("所选照片已全部上传！");
                    } else {
                        showPromptDialog("是否开始上传发车验车照片?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Maximum counts all real photos, including ones uploaded earlier,
                                // so it matches refreshSuccessCount, which also counts those.
                                int totalPicCount = getTotalPicCount();
                                // Any previous dialog is dismissed before a new one replaces the
                                // field.
                                if (myProgressDialog != null) {
                                    myProgressDialog.dismiss();
                                }
                                myProgressDialog = new MyProgressDialog
                                        (SDStartCheckCarActivity.this);
                                myProgressDialog.setMaxProgress(totalPicCount);
                                myProgressDialog.setMessage("正在上传照片");
                                // One-element array lets the anonymous runnable advance its frame
                                // counter.
                                final int[] index = {0};
                                final Handler handler = new Handler();
                                // Refreshes the message every 50 ms and stops rescheduling once
                                // the dialog field is null or both uploading flags are false. Its
                                // first run comes 50 ms later, after the calls below have set a
                                // flag, so the loop does not stop at once.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (myProgressDialog == null || (!uploadingUp && !uploadingDown)) return;
                                        myProgressDialog.setMessage(msgs[(++index[0]) % msgs.length]);
                                        handler.postDelayed(this, 50);
                                    }
                                }, 50);
                                myProgressDialog.show();
                                // The chain starts at the first list when it has real photos,
                                // otherwise at the second.
                                if (imageUpBean.size() > 1) {
                                    uploadingUpPic();
                                } else if (imageDownBean.size() > 1) {
                                    uploadingDowPic();
                                }
                            }


                        });
                    }
                } else {
                    showShortToast("未添加验车照片");
                }
                break;
        }
    }

    /**
     * Counts real photos whose status is not success (0, 1 or 3), placeholders excluded; 0 means
     * nothing is left to send.
     */
    private int getTotalCanUploadPicCount() {
        int totalCount = 0;
        for (ImageBean imageBean : imageUpBean) {
            if (!"000000".equals(imageBean.getImagePath()) && imageBean.getPicStatus() !=
                    ImageBean
                            .UPLOAD_SUCCESS) {
                totalCount++;
            }
        }

        for (ImageBean imageBean : imageDownBean) {
            if (!"000000".equals(imageBean.getImagePath()) && imageBean.getPicStatus() !=
                    ImageBean.UPLOAD_SUCCESS) {
                totalCount++;
            }
        }
        return totalCount;
    }

    /**
     * Counts real photos in both lists regardless of status; used as the progress maximum.
     */
    private int getTotalPicCount() {
        int totalCount = 0;
        for (ImageBean bean : imageUpBean) {
            if (!"000000".equals(bean.getImagePath()))
                totalCount++;
        }
        for (ImageBean bean : imageDownBean) {
            if (!"000000".equals(bean.getImagePath()))
                totalCount++;
        }
        return totalCount;
    }

    /**
     * Advances the bulk chain in the first list: sets the up flag, clears the down flag and moves
     * the cursor. When the cursor runs past the end, as happens when the first list is full and
     * has no placeholder, it hands over to the second list.
     */
    private void uploadingUpPic() {
        if (uploadingDown)
            uploadingDown = false;
        if (!uploadingUp)
            uploadingUp = true;
        UploadUpIndex++;
        if (UploadUpIndex >= imageUpBean.size()) {
            uploadingDowPic();
        } else {
            uploadPic(imageUpBean, UploadUpIndex, TYPE_UP_PIC);
        }
    }

    /**
     * Same for the second list; running past its end closes the chain with a toast, hides the
     * progress dialog and resets cursors and flags.
     */
    private void uploadingDowPic() {
        if (uploadingUp)
            uploadingUp = false;
        if (!uploadingDown)
            uploadingDown = true;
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
     * Handles one bulk step at the cursor; an out-of-range index throws ApiException. The
     * placeholder marks a list's end: in the first list it switches to the second, in the second
     * it ends the chain. Already uploaded photos are skipped by advancing the same list. Other
     * photos are marked uploading and sent, and the chain resumes only from onSuccess or onFailed.
     * Example: [A uploaded, B, placeholder] skips 0, sends 1, then index 2 switches lists.
     */
    private void uploadPic(List<ImageBean> imageBeanList, int index, int type) {
        if (index > (imageBeanList.size() - 1) || index < 0)
            throw new ApiException(-1, "代码错误");
        if ("000000".equals(imageBeanList.get(index).getImagePath())) {
            if (uploadingUp)
                uploadingDowPic();
            else if (uploadingDown) {
                uploadingDown = false;
                uploadOver = true;
                showShortToast("上传结束！");
                myProgressDialog.hide();
                resetUploadPicStatus();
            }
        } else if (imageBeanList.get(index).getPicStatus() == ImageBean.UPLOAD_SUCCESS) {
            if (uploadingUp)
                uploadingUpPic();
            else if (uploadingDown)
                uploadingDowPic();
        } else {
            // Type-17 uploads send order, car-detail and car ids, the file name and the photo type
            // as fields with the file; type-16 uploads send only the file.
            if (from == TYPE_FROM_WART_START_CAR) {
                HashMap<String, String> params = new HashMap<>();
                params.put("Orderuuid", orderUuid);
                params.put("Cardetailuuid", mCurrentCarDetailUuid);
                // The file name is the text after the last '/': "/sdcard/DCIM/a.jpg" yields
                // "a.jpg".
                String[] split = imageBeanList.get(index).getImagePath().split("/");
                params.put("Photoname", split[split.length - 1]);
                params.put("Phototype", String.valueOf(type));
                params.put("Cusuuid", cusuuid);
                File file = new File(imageBeanList.get(index).getImagePath());
                imageBeanList.get(index).setPicStatus(ImageBean.UPLOAING);
                gridAdapterUp.notifyDataSetChanged();
                gridAdapterDown.notifyDataSetChanged();
                HttpMethods.getInstance(this).postMutilRequestJustForBody("upload_pic", params,
                        file, this);
            } else if (from == TYPE_FROM_ON_REG) {
                File file = new File(imageBeanList.get(index).getImagePath());
                imageBeanList.get(index).setPicStatus(ImageBean.UPLOAING);
                gridAdapterUp.notifyDataSetChanged();
                gridAdapterDown.notifyDataSetChanged();
                HttpMethods.getInstance(this).postMutilIMGRequest("upload_pic_only", new
                        HashMap<String, String>(), file, this);
            }
        }
    }

    /**
     * Retries one photo outside the bulk chain; a null bean or the placeholder throws
     * ApiException. It uses the _single endpoints so replies reach the single-upload cases in
     * onSuccess and onFailed instead of advancing the chain.
     */
    private void uploadPic(ImageBean imageBean, int type) {
        if (imageBean == null || "000000".equals(imageBean.getImagePath()))
            throw new ApiException(-1, "代码错误");
        singUploadCurrentIMGBean = imageBean;
        HashMap<String, String> params = new HashMap<>();
        params.put("Orderuuid", orderUuid);
        params.put("Cardetailuuid", mCurrentCarDetailUuid);
        String[] split = imageBean.getImagePath().split("/");
        params.put("Photoname", split[split.length - 1]);
        params.put("Phototype", String.valueOf(type));
        params.put("Cusuuid", cusuuid);
        File file = new File(imageBean.getImagePath());
        imageBean.setPicStatus(ImageBean.UPLOAING);
        gridAdapterUp.notifyDataSetChanged();
        gridAdapterDown.notifyDataSetChanged();
        if (from == TYPE_FROM_WART_START_CAR) {
            HttpMethods.getInstance(this).postMutilRequestJustForBody("upload_pic_single",
                    params, file, this);
        } else if (from == TYPE_FROM_ON_REG) {
            HttpMethods.getInstance(this).postMutilIMGRequest("upload_pic_only_single", new
                    HashMap<String, String>(), file, this);
        }
    }

    /**
     * Ends a bulk run: cursors back to -1 so the next run starts at index 0, and both flags
     * cleared, which also stops the progress animation.
     */
    private void resetUploadPicStatus() {
        UploadUpIndex = -1;
        UploadDownIndex = -1;
        uploadingUp = false;
        uploadingDown = false;
    }

    /**
     * Only RESULT_OK results are handled; cancelling the picker or preview changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //选择图片时   返回到此
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 233://选择内饰或者仪表盘
                    // SELECTED_PHOTOS holds the chosen paths, which are appended to the first list
                    // by loadUpAdapter.
                    ArrayList<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    myLog.e(
                            "list: list = [" + list.size());
                    myLog.e(
                            "list: list str" + list.get(0));
                    loadUpAdapter(list, TYPE_DOWN_PIC);
                    break;
                case REQUEST_CHOOSE_PIC_DOWN:
                    ArrayList<String> listDown = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // Picked paths go to the second list with a cap of 4 entries, placeholder
                    // included.
                    loadDownAdapter(listDown, DOWN_PIC_MAX_COUNT);
                    break;
                case REQUEST_PREVIEW_PIC_DOWN://预览外观照片
                    // Preview results are only logged; the preview hides its delete button, so the
                    // lists are not changed here.
                    ArrayList<String> ListExtraDown = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    myLog.e(
                            "ListExtra: ListExtra = [" + ListExtraDown.size());
                    break;
                case 666://预览内饰和仪表盘照片
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    myLog.e(
                            "ListExtra: ListExtra = [" + ListExtra.size());
                    break;
            }
        }
    }

    /**
     * Rebuilds the first grid after picking: placeholder removed, new paths appended with status
     * 0, placeholder put back only while under maxPic, height set for the new count, and a fresh
     * adapter attached to the same list. Example: 2 photos and the placeholder plus 4 picks gives
     * 6 entries, no placeholder, and 2 rows of 120 dp.
     */
    private void loadUpAdapter(ArrayList<String> paths, int maxPic) {
        //去除特殊的 000000
        IMGBeanRemoveUpSpecialData();
        //路径转为ImageBean
        imagePath2Bean(paths, imageUpBean);
        //加回特殊的数据
        if (imageUpBean.size() < maxPic) {
            IMGBeanAddUpSpecialData();
        }
        int picsSize = imageUpBean.size();
        // Rows assume three tiles per row, rounded up: 7 entries give 7 / 3 + 1 = 3 rows.
        int row = (picsSize % 3 == 0) ? (picsSize / 3) : (picsSize / 3 + 1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,
                row * CommonUtil.dip2px(this, 120));
        grid_photo1.setLayoutParams(layoutParams);
        // The new adapter replaces gridAdapterUp, so later notifyDataSetChanged calls reach the
        // adapter attached to the grid.
        gridAdapterUp = new GridAdapter(imageUpBean, TYPE_UP_PIC);
        grid_photo1.setAdapter(gridAdapterUp);
    }

    /**
     * Same rebuild for the second grid, using its own placeholder helpers and grid_photo2.
     */
    private void loadDownAdapter(ArrayList<String> paths, int maxPic) {
        //去除特殊的 000000
        IMGBeanRemoveDownSpecialData();
        //路径转为ImageBean
        imagePath2Bean(paths, imageDownBean);
        //加回特殊的数据
        if (imageDownBean.size() < maxPic) {
            IMGBeanAddDownSpecialData();
        }
        int picsSize = imageDownBean.size();
        int row = (picsSize % 3 == 0) ? (picsSize / 3) : (picsSize / 3 + 1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,
                row * CommonUtil.dip2px(this, 120));
        grid_photo2.setLayoutParams(layoutParams);
        gridAdapterDown = new GridAdapter(imageDownBean, TYPE_DOWN_PIC);
        grid_photo2.setAdapter(gridAdapterDown);
    }

    /**
     * Returns true when no entry has the placeholder path; delete paths check it so a removal
     * never adds a second add tile.
     */
    private boolean doNotContain000000(ArrayList<ImageBean> imageBeanList) {
        boolean nagetive = true;
        for (int index = 0; index < imageBeanList.size(); index++) {
            if ("000000".equals(imageBeanList.get(index).getImagePath())) {
                nagetive = false;
                break;
            }
        }
        return nagetive;
    }

    /**
     * Sets the grid height to 120 dp per row of three entries: 4 entries make 2 rows, 240 dp.
     */
    private void refreshGridViewHeight(GridView gridView, ArrayList<ImageBean> imageBeanList) {
        int picsSize = imageBeanList.size();
        int row = (picsSize % 3 == 0) ? (picsSize / 3) : (picsSize / 3 + 1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,
                        row * CommonUtil
                                .dip2px(this, 120));
        gridView.setLayoutParams(layoutParams);
    }

    /**
     * Marks the retried bean as uploaded and refreshes its grid; the bean is updated directly, so
     * the stored index only serves as a set-or-unset check.
     */
    private void refreshCurrIMGBeanStatus2Success() {
        if (singUploadCurrentIMGBean == null || singUploadCurrentIndex == -1 ||
                singUploadCurrentType == -1)
            return;
        switch (singUploadCurrentType) {
            case TYPE_UP_PIC:
                singUploadCurrentIMGBean.setPicStatus(ImageBean.UPLOAD_SUCCESS);
                gridAdapterUp.notifyDataSetChanged();
                break;
            case TYPE_DOWN_PIC:
                singUploadCurrentIMGBean.setPicStatus(ImageBean
                        .UPLOAD_SUCCESS);
                gridAdapterDown.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Marks the retried bean failed so it can be tapped again, then clears the retry state.
     */
    private void refreshCurrIMGBeanStatus2Failed() {
        if (singUploadCurrentIMGBean == null || singUploadCurrentIndex == -1 ||
                singUploadCurrentType == -1)
            return;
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

    /**
     * Routes network replies by method name; the loading indicator is hidden first for every
     * reply.
     */
    @Override
    public void onSuccess(String methodName, String result) {
        Loading.hide();
        switch (methodName) {
            // upload_pic falls through into upload_pic_only after relabelling the right title
            // button, so both bulk endpoints share the step below.
            case "upload_pic":
                setRightText("保存");
            case "upload_pic_only":

                // The flag tells which list the reply belongs to; the cursor still points at the
                // photo just sent because it only advances in the step called afterwards.
                if (uploadingUp) {
                    resetStatus2Success(UploadUpIndex, result);
                    if (from == TYPE_FROM_ON_REG) {
                        // Type-16 mode records the upload: local path, Filepath from the reply, a
                        // name made of a fixed prefix plus the current time as yyyyMMddHHmm, and
                        // type 5. A reply without Filepath only prints the error and adds no
                        // record, but the chain still continues.
                        String fileName = "内饰中控仪表" + TimeUtils.stampToDate(System
                                .currentTimeMillis(), "yyyyMMddHHmm");
                        try {
                            String filepath = new JSONObject(result).getString("Filepath");
                            SdOnSiteRegActivity.RentphotoBean bean = new SdOnSiteRegActivity
                                    .RentphotoBean();
                            bean.setLocalPath(imageUpBean.get(UploadUpIndex).getImagePath());
                            bean.setPhotonameSave(filepath);
                            bean.setPhotoname(fileName);
                            bean.setPhototype(TYPE_UP_PIC);
                            rentPhotoBeanList.add(bean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Sends the next photo, or hands over to the second list.
                    uploadingUpPic();
                } else if (uploadingDown) {
                    resetStatus2Success(UploadDownIndex, result);
                    if (from == TYPE_FROM_ON_REG) {
                        ImageBean imageBean = imageDownBean.get(UploadDownIndex);
                        String fileName = "外观" + TimeUtils.stampToDate(System
                                .currentTimeMillis(), "yyyyMMddHHmm");
                        try {
                            String filepath = new JSONObject(result).getString("Filepath");
                            SdOnSiteRegActivity.RentphotoBean bean = new SdOnSiteRegActivity
                                    .RentphotoBean();
                            bean.setLocalPath(imageBean.getImagePath());
                            bean.setPhotonameSave(filepath);
                            bean.setPhotoname(fileName);
                            bean.setPhototype(TYPE_DOWN_PIC);
                            rentPhotoBeanList.add(bean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    uploadingDowPic();
                }
                setRightText("保存");
                break;
            // Single-retry replies also fall through; in type-16 mode the photo record is added
            // through imageBean2AddRentPhotoBeanList before the tile is marked uploaded.
            case "upload_pic_single":
                setRightText("保存");
            case "upload_pic_only_single":
                if (from == TYPE_FROM_ON_REG) {
                    if (singUploadCurrentType == TYPE_UP_PIC) {
                        ImageBean imageBean = singUploadCurrentIMGBean;
                        imageBean2AddRentPhotoBeanList(imageBean, result, TYPE_UP_PIC);
                    } else if (singUploadCurrentType == TYPE_DOWN_PIC) {
                        ImageBean imageBean = singUploadCurrentIMGBean;
                        imageBean2AddRentPhotoBeanList(imageBean, result, TYPE_DOWN_PIC);
                    }
                }
                refreshCurrIMGBeanStatus2Success();
                showShortToast("上传成功！");
                setRightText("保存");
                break;
            // Returns the check result with the mileage taken as the text in et_start_mile.
            case "SD_REG_ON_CAR_CHECK":
                Intent intent = new Intent();
                intent.putExtra(CHECK_CAR_STATUS, CAR_STATUS_CHECKED);
                intent.putExtra(START_MILE, et_start_mile.getText().toString());
                if (index != -1) {
                    intent.putExtra("item_index", index);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Server delete succeeded: the pending entry is removed and, if the list is now under
            // its cap with no placeholder, one is appended; the grid is then resized. Without a
            // pending delete the reply is ignored.
            case "delete_pic":
                if (mCurrdeleteIndex == -1 || mCurrdeleteType == -1)
                    return;
                switch (mCurrdeleteType) {
                    case TYPE_UP_PIC:
                        imageUpBean.remove(mCurrdeleteIndex);
                        if (imageUpBean.size() < UP_PIC_MAX_COUNT && doNotContain000000
                                (imageUpBean)) {
                            ImageBean imageBean = new ImageBean();
                            imageBean.setImagePath("000000");
                            imageUpBean.add(imageBean);
                        }
                        gridAdapterUp.notifyDataSetChanged();
                        refreshGridViewHeight(grid_photo1, imageUpBean);
                        break;
                    case TYPE_DOWN_PIC:
                        imageDownBean.remove(mCurrdeleteIndex);
                        if (imageDownBean.size() < DOWN_PIC_MAX_COUNT && doNotContain000000
                                (imageDownBean)) {
                            ImageBean imageBean = new ImageBean();
                            imageBean.setImagePath("000000");
                            imageDownBean.add(imageBean);
                        }
                        gridAdapterDown.notifyDataSetChanged();
                        refreshGridViewHeight(grid_photo2, imageDownBean);
                        break;
                }
                break;
            // Loads stored photos: each becomes an uploaded tile with its URL and id, filed by
            // type and dropped once the list reaches its cap. Placeholders are removed before and
            // re-added after so they stay last. An empty or missing list leaves the grids
            // unchanged.
            case "order_pic":
                ImagePicListBean bean = JSON.parseObject(result, ImagePicListBean.class);
                List<ImagePicListBean.ListBean> list = bean.getList();
                if (list != null && list.size() != 0) {
                    IMGBeanRemoveSpecialData();
                    for (ImagePicListBean.ListBean listBean : list) {
                        String url = listBean.getUrl();
                        int id = listBean.getId();
                        ImageBean imageBean = new ImageBean();
                        imageBean.setPicStatus(ImageBean.UPLOAD_SUCCESS);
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
                    refreshGridViewHeight(grid_photo1, imageUpBean);
                    refreshGridViewHeight(grid_photo2, imageDownBean);
                }

                break;
            // Other method names go to BaseActivity.
            default:
                super.onSuccess(methodName, result);
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        switch (methodName) {
            case "upload_pic":
            case "upload_pic_only":
                if (uploadingUp) {
                    resetStatus2Failed(UploadUpIndex);
                    uploadingUpPic();
                } else if (uploadingDown) {
                    resetStatus2Failed(UploadDownIndex);
                    uploadingDowPic();
                }
                break;
            case "upload_pic_single":
            case "upload_pic_only_single":
                showShortToast("上传失败！");
                refreshCurrIMGBeanStatus2Failed();
                break;
            case "delete_pic":
                mCurrdeleteType = -1;
                mCurrdeleteIndex = -1;
                break;
            default:
                super.onFailed(methodName, e);
        }
    }


    /**
     * Appends a placeholder to the first list only while under its cap; callers remove any
     * existing one first so only one remains.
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
     * Same for the second list with DOWN_PIC_MAX_COUNT.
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
     * Adds placeholders to both lists at once, each only under its own cap; used after rebuilding
     * both lists from photo records or order_pic.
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
     * Removes the first placeholder found; breaking right after the removal stops the for-each
     * before it touches the modified list.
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
     * Removes the placeholder from both lists, with the same break after each removal.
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
     * Builds a RentphotoBean for a retried upload, creating the list if needed. The name prefix
     * follows the type, with a generic prefix for any other type, plus the time as yyyyMMddHHmm.
     * Filepath comes from the reply; if it is missing, nothing is added.
     */
    private void imageBean2AddRentPhotoBeanList(ImageBean imageBean, String result, int type) {
        if (rentPhotoBeanList == null) {
            rentPhotoBeanList = new ArrayList<>();
        }
        String fileName = "未知部位" + TimeUtils.stampToDate(System
                .currentTimeMillis(), "yyyyMMddHHmm");
        if (type == TYPE_UP_PIC) {
            fileName = "内饰中控仪表" + TimeUtils.stampToDate(System
                    .currentTimeMillis(), "yyyyMMddHHmm");
        } else if (type == TYPE_DOWN_PIC) {
            fileName = "外观" + TimeUtils.stampToDate(System
                    .currentTimeMillis(), "yyyyMMddHHmm");
        }
        try {
            String filepath = new JSONObject(result).getString("Filepath");
            SdOnSiteRegActivity.RentphotoBean bean = new SdOnSiteRegActivity
                    .RentphotoBean();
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
     * Marks the photo at the bulk cursor as uploaded. In type-17 mode the reply's id and Url are
     * stored too, so a later delete can reach the server copy; a reply lacking them leaves the
     * status unchanged. Progress is then set to the count of uploaded photos in both lists.
     */
    private void resetStatus2Success(int index, String result) {
        if (from == TYPE_FROM_WART_START_CAR) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int id = jsonObject.getInt("id");
                String url = jsonObject.getString("Url");
                if (uploadingUp) {
                    imageUpBean.get(index).setPicStatus(ImageBean.UPLOAD_SUCCESS);
                    imageUpBean.get(index).setPicId(id);
                    imageUpBean.get(index).setPicUrl(url);
                    gridAdapterUp.notifyDataSetChanged();
                } else if (uploadingDown) {
                    imageDownBean.get(index).setPicStatus(ImageBean.UPLOAD_SUCCESS);
                    imageDownBean.get(index).setPicId(id);
                    imageDownBean.get(index).setPicUrl(url);
                    gridAdapterDown.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (from == TYPE_FROM_ON_REG) {
            if (uploadingUp) {
                imageUpBean.get(index).setPicStatus(ImageBean.UPLOAD_SUCCESS);
                gridAdapterUp.notifyDataSetChanged();
            } else if (uploadingDown) {
                imageDownBean.get(index).setPicStatus(ImageBean.UPLOAD_SUCCESS);
                gridAdapterDown.notifyDataSetChanged();
            }
        }
        int successCount = refreshSuccessCount();
        myProgressDialog.setProgress(successCount);
    }

    /**
     * Counts uploaded entries in both lists; placeholders keep status 0 and are never counted.
     */
    private int refreshSuccessCount() {
        int successCount = 0;
        for (ImageBean imgBean : imageUpBean) {
            if (imgBean.getPicStatus() == ImageBean.UPLOAD_SUCCESS) {
                successCount++;
            }
        }

        for (ImageBean imgBean : imageDownBean) {
            if (imgBean.getPicStatus() == ImageBean.UPLOAD_SUCCESS) {
                successCount++;
            }
        }
        return successCount;
    }

    /**
     * Marks the photo at the cursor failed in whichever list the chain is on.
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
     * Counts real photos not yet uploaded; a nonzero count makes handleRightTitle ask before
     * leaving in type-16 mode.
     */
    private int refreshUnSuccessCount() {
        int UnSuccessCount = 0;
        for (ImageBean imgBean : imageUpBean) {
            if (imgBean.getPicStatus() != ImageBean.UPLOAD_SUCCESS && !"000000".equals(imgBean
                    .getImagePath())) {
                UnSuccessCount++;
            }
        }

        for (ImageBean imgBean : imageDownBean) {
            if (imgBean.getPicStatus() != ImageBean.UPLOAD_SUCCESS && !"000000".equals(imgBean
                    .getImagePath())) {
                UnSuccessCount++;
            }
        }
        return UnSuccessCount;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog and nulling the field also stops the animation runnable on its
        // next run.
        if (myProgressDialog != null) {
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }
    }

    /**
     * Adapter for one grid; it shares the list passed in and keeps its photo type so deletes apply
     * the right cap and resize the right grid.
     */
    private class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<String> listUrls;
        private ArrayList<ImageBean> imageBeanList;
        private int type;

        public GridAdapter(ArrayList<ImageBean> imageBeanList, int type) {
            this.imageBeanList = imageBeanList;
            inflater = LayoutInflater.from(SDStartCheckCarActivity.this);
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

        /**
         * Builds or reuses a tile through ViewHolder. The placeholder shows the add icon with no
         * delete button; other tiles load the local path or, if that is empty, the server URL, and
         * get a delete button. Status overlays are set last.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ImageBean item = getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.item_photo, parent, false);
                holder.image = (ImageView) convertView.findViewById(R.id.imageView);
                holder.tv_show_uploading = (TextView) convertView.findViewById(R.id
                        .tv_show_uploading);
                holder.v_failed_bg = convertView.findViewById(R.id.v_failed_bg);
                holder.iv_mark = (ImageView) convertView.findViewById(R.id.iv_mark);
                holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String path = item.getImagePath();
            if ("000000".equals(path)) {
                // Glide is given "000000", but placeholder and error are both add_pic, so the tile
                // shows the add icon.
                Glide.with(SDStartCheckCarActivity.this)
                        .load(path)
                        .placeholder(R.mipmap.add_pic)
                        .error(R.mipmap.add_pic)
                        .centerCrop()
                        .crossFade()
                        .into(holder.image);
                //无删除按钮
                holder.iv_delete.setVisibility(View.INVISIBLE);
            } else {
                holder.iv_delete.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(path)) {
                    Glide.with(SDStartCheckCarActivity.this)
                            .load(path)
                            .placeholder(R.mipmap.icon_loading)
                            .error(R.mipmap.icon_loadfail)
                            .centerCrop()
                            .crossFade()
                            .into(holder.image);
                } else if (!TextUtils.isEmpty(item.getPicUrl())) {
                    Glide.with(SDStartCheckCarActivity.this)
                            .load(item.getPicUrl())
                            .placeholder(R.mipmap.icon_loading)
                            .error(R.mipmap.icon_loadfail)
                            .centerCrop()
                            .crossFade()
                            .into(holder.image);
                }
                // The listener is set on every bind, so a recycled view always deletes the item at
                // its current position.
                holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPromptDialog("确认删除此照片？", new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Type-17 mode: a photo with a server id is deleted remotely and
                                // removed only when delete_pic succeeds; a photo not on the server
                                // is removed locally at once.
                                if (from == TYPE_FROM_WART_START_CAR) {
                                    mCurrdeleteType = type;
                                    mCurrdeleteIndex = position;
                                    notifyDataSetChanged();
                                    if (item.getPicStatus() == ImageBean.UPLOAD_SUCCESS &&
                                            item.getPicId() > 0) {
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("Uuid", orderUuid);
                                            jsonObject.put("Cardetailuuid",
                                                    mCurrentCarDetailUuid);
                                            jsonObject.put("Id", item.getPicId());
                                            Loading.show(SDStartCheckCarActivity.this, "删除中...");
                                            HttpMethods.getInstance(SDStartCheckCarActivity.this)
                                                    .postNormalRequest
                                                            ("delete_pic", jsonObject,
                                                                    SDStartCheckCarActivity.this);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        //本地删除
                                        imageBeanList.remove(position);
                                        // After local removal a placeholder is appended if the
                                        // list is under its cap and has none, and the grid height
                                        // is recalculated.
                                        switch (type) {
                                            case TYPE_UP_PIC:
                                                if (imageBeanList.size() < UP_PIC_MAX_COUNT &&
                                                        doNotContain000000(imageBeanList)) {
                                                    ImageBean imageBean = new ImageBean();
                                                    imageBean.setImagePath("000000");
                                                    imageBeanList.add(imageBean);
                                                }
                                                refreshGridViewHeight(grid_photo1, imageUpBean);
                                                break;
                                            case TYPE_DOWN_PIC:
                                                if (imageBeanList.size() < DOWN_PIC_MAX_COUNT &&
                                                        doNotContain000000(imageBeanList)) {
                                                    ImageBean imageBean = new ImageBean();
                                                    imageBean.setImagePath("000000");
                                                    imageBeanList.add(imageBean);
                                                }
                                                refreshGridViewHeight(grid_photo2, imageDownBean);
                                                break;
                                        }
                                        notifyDataSetChanged();
                                    }
                                } else if (from == TYPE_FROM_ON_REG) {
                                    // Type-16 mode first drops the photo record whose local path
                                    // matches, then removes the tile the same way as a local
                                    // delete.
                                    String imagePath = item.getImagePath();
                                    for (SdOnSiteRegActivity.RentphotoBean bean : rentPhotoBeanList) {
                                        if (bean.getLocalPath().equals(imagePath)) {
                                            rentPhotoBeanList.remove(bean);
                                            break;
                                        }
                                    }
                                    imageBeanList.remove(position);
                                    switch (type) {
                                        case TYPE_UP_PIC:
                                            if (imageBeanList.size() < UP_PIC_MAX_COUNT &&
                                                    doNotContain000000(imageBeanList)) {
                                                ImageBean imageBean = new ImageBean();
                                                imageBean.setImagePath("000000");
                                                imageBeanList.add(imageBean);
                                            }
                                            refreshGridViewHeight(grid_photo1, imageUpBean);
                                            break;
                                        case TYPE_DOWN_PIC:
                                            if (imageBeanList.size() < DOWN_PIC_MAX_COUNT &&
                                                    doNotContain000000(imageBeanList)) {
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

            // Overlays follow the status: uploading shows text only, success adds a mark, failure
            // also shows the failure background and a retry mark; status 0, which covers the
            // placeholder, hides all overlays.
            switch (item.getPicStatus()) {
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
         * Caches a tile's child views on the row via setTag so findViewById runs only when a view
         * is first inflated.
         */
        class ViewHolder {

            ImageView image, iv_delete;
            TextView tv_show_uploading;
            View v_failed_bg;
            ImageView iv_mark;

        }

    }

    /**
     * One grid entry: a local path (or the placeholder) for picked photos, a server URL and id for
     * stored photos, and an upload status; picId stays 0 until the server reports one, which is
     * why deletes require picId > 0.
     */
    static class ImageBean implements Parcelable {
        private String imagePath;
        private String picUrl;
        private int picId;
        //1：上传中 2：上传成功 3：上传失败
        private int picStatus;
        //0：没有上传
        public static final int UN_UPLOAD = 0;
        /**
         * New beans start at UN_UPLOAD because int fields default to 0.
         */
        public static final int UPLOAING = 1;
        public static final int UPLOAD_SUCCESS = 2;
        public static final int UPLOAD_FAILED = 3;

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

        /**
         * Write order must match the read order in the Parcel constructor: path, status, id, URL.
         */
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

        /**
         * CREATOR rebuilds beans through the Parcel constructor.
         */
        public static final Parcelable.Creator<ImageBean> CREATOR = new Parcelable
                .Creator<ImageBean>() {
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

}
