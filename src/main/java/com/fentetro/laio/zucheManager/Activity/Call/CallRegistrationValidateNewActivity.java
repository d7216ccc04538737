/*
 * Lets the user pick photos into two grids (one capped at 6 entries, the other at 4), upload them
 * one at a time, and hand the edited vehicle record back to the caller with a mileage. Each grid
 * is backed by a list of ImageBean that, while under its cap, ends with a placeholder entry whose
 * path is "000000" and which renders as the add tile. A batch upload walks the first list with
 * UploadUpIndex and then the second with UploadDownIndex; each server reply marks the current item
 * and triggers the next request. The uploadingUp and uploadingDown flags tell the shared onSuccess
 * and onFailed callbacks which list a reply belongs to. A tile that failed can be retried on its
 * own, tracked by the singUpload fields. Every successful upload appends a Rentphoto record to
 * rentPhotoBeanList, which handleRightTitle returns with result code 2.
 */
package com.fentetro.laio.zucheManager.Activity.Call;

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
import com.fentetro.laio.zucheManager.JavaBean.Call.CallRegistrationBean;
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
 * The method names passed to postMutilIMGRequest ("upload_pic_only" for batch items,
 * "upload_pic_only_single" for retries) are the keys that onSuccess and onFailed switch on, so a
 * name must stay identical in both places.
 */
public class CallRegistrationValidateNewActivity extends BaseActivity {
    MyLog        myLog   = new MyLog(getClass());
    private GridView   grid_photo1;//内饰中控仪表图片
    private GridView   grid_photo2;//车辆外观图片
    /**
     * Mileage input, checked in handleRightTitle: it must be numeric and at most 9 characters, so
     * any all-digit value stays at or below 999,999,999 and fits an int.
     */
    private EditText et_reback_car_mile;
    private TextView  txt_photo;
    /**
     * Submit button; its click starts the batch upload in widgetClick.
     */
    private TextView btn_start_route;

    private GridAdapter gridAdapterUp;//内饰中控仪表适配器
    private GridAdapter gridAdapterDown;//车辆外观适配器

    private ArrayList<ImageBean> imageUpBean = new ArrayList<ImageBean>();//内饰中控仪表的bean
    private ArrayList<ImageBean> imageDownBean = new ArrayList<ImageBean>();//车辆外观的bean

    /**
     * Grid type codes: they select the adapter's placeholder cap, are sent as the Phototype
     * parameter of a single retry, are stored as a Rentphoto's phototype, and are matched when
     * tiles are rebuilt from rentPhotoBeanList.
     */
    public static final int TYPE_UP_PIC = 5;
    public static final int TYPE_DOWN_PIC = 6;


    /**
     * Index of the item in flight in each list; -1 means idle, and each step pre-increments it, so
     * the first request uses index 0.
     */
    private int UploadUpIndex = -1, UploadDownIndex = -1;//当前将要上传的index
    private int index = -1;
    /**
     * During a batch exactly one of these is true, and they are false when it ends; the reply
     * handlers and resetStatus2Success/Failed read them to choose the list.
     */
    private boolean uploadingUp, uploadingDown;
    private AddCarInfoBean addCarInfoBean;
    private static final int DOWN_PIC_MAX_COUNT = 4;//车辆外观图片数量
    private static final int UP_PIC_MAX_COUNT = 6;//内饰中控仪表图片数量
    private static final int REQUEST_CHOOSE_PIC_DOWN = 0x200;
    private static final int REQUEST_PREVIEW_PIC_DOWN = 0x201;


    /**
     * Only the submit button is handled. It checks that there is something to upload, asks for
     * confirmation, then opens a progress dialog and starts the batch.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start_route:
                //提交
                if (imageUpBean.size() <= 1 && imageDownBean.size() <= 1) {
                    showShortToast("\u672a\u6dfb\u52a0\u9a8c\u8f66\u7167\u7247");
                } else {
                    // Zero here means every real photo is already UPLOAD_SUCCESS, so there is
                    // nothing to send.
                    if (getTotalCanUploadPicCount() == 0) {
                        showHintDialog("\u6240\u9009\u7167\u7247\u5df2\u5168\u90e8\u4e0a\u4f20\uff01");
                    } else {
                        showPromptDialog("\u662f\u5426\u5f00\u59cb\u4e0a\u4f20\u73b0\u573a\u767b\u8bb0\u7167\u7247?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The maximum counts all real photos, including ones uploaded
                                // earlier, because progress is later set from refreshSuccessCount,
                                // which also counts every success.
                                int totalPicCount = getTotalPicCount();
                                // Any earlier dialog is closed first so only one progress dialog
                                // is ever showing.
                                if (myProgressDialog != null) {
                                    myProgressDialog.dismiss();
                                }
                                myProgressDialog = new MyProgressDialog(CallRegistrationValidateNewActivity.this);
                                myProgressDialog.setMaxProgress(totalPicCount);
                                myProgressDialog.setMessage("\u6b63\u5728\u4e0a\u4f20\u7167\u7247");

                                // A one-element array lets the anonymous Runnable change the
                                // counter, which a captured local int would not allow.
                                final int[] index = {0};
                                final Handler handler = new Handler();
                                // The runnable re-posts itself every 50 ms while a batch runs,
                                // cycling through msgs.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The loop stops once the dialog is cleared or both flags
                                        // are false, which resetUploadPicStatus does at batch end.
                                        if (myProgressDialog == null || (!uploadingUp && !uploadingDown)) return;
                                        // The pre-incremented counter wraps over the four
                                        // messages: 1, 2, 3, then 4 % 4 = 0 picks the first again.
                                        myProgressDialog.setMessage(msgs[++index[0] % msgs.length]);
                                        handler.postDelayed(this, 50);
                                    }
                                }, 50);
                                myProgressDialog.show();
                                // The batch starts on the first list when it holds a real photo;
                                // otherwise it goes straight to the second.
                                if (imageUpBean.size() > 1) {
                                    uploadingUpPic();
                                } else if (imageDownBean.size() > 1) {
                                    uploadingDowPic();

                                }

                            }
                        });
                    }

                }
                break;
        }
    }

    /**
     * Counts real photos whose status is anything but UPLOAD_SUCCESS, skipping placeholders.
     * Example: first list has 3 photos (1 uploaded) plus the placeholder, second has 2 new photos;
     * the result is 2 + 2 = 4.
     */
    private int getTotalCanUploadPicCount() {
        int totalCount = 0;
        for (ImageBean imageBean : imageUpBean) {
            if (!"000000".equals(imageBean.getImagePath()) && imageBean.getPicStatus() != ImageBean.UPLOAD_SUCCESS) {
                totalCount++;
            }
        }
        for (ImageBean imageBean : imageDownBean) {
            if (!"000000".equals(imageBean.getImagePath()) && imageBean.getPicStatus() != ImageBean.UPLOAD_SUCCESS) {
                totalCount++;
            }
        }
        return totalCount;
    }

    /**
     * 获取总共要上传的图片数
     *
     * @return
     */
    private int getTotalPicCount() {
        // Counts every real photo in both lists whatever its status; it skips only placeholders.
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
     * Batch step for the first list: sets the flags so replies are read against imageUpBean,
     * advances the index, and hands over to the second list once the index passes the end.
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
     * Batch step for the second list. When the index passes the end the batch is over: a toast is
     * shown, the dialog hidden, and indexes and flags reset so the next submit starts from 0.
     */
    private void uploadingDowPic() {
        if (uploadingUp) uploadingUp = false;
        if (!uploadingDown) uploadingDown = true;

        UploadDownIndex++;
        if (UploadDownIndex >= imageDownBean.size()) {
            uploadOver = true;
            showShortToast("\u4e0a\u4f20\u7ed3\u675f\uff01");
            myProgressDialog.hide();
            resetUploadPicStatus();
        } else {
            uploadPic(imageDownBean, UploadDownIndex, TYPE_DOWN_PIC);
        }
    }

    /**
     * Sends one batch item or skips it. The bounds check throws ApiException for an index outside
     * the list. Skipped items recurse straight into the next step, so a run of already-uploaded
     * photos is passed over without any request.
     */
    private void uploadPic(List<ImageBean> imageBeanList, int index, int type) {
        if ((index > imageBeanList.size() - 1) || index < 0) {
            throw new ApiException(-1, "\u4ee3\u7801\u9519\u8bef");
        }


        // The placeholder is always appended last (initView, the add helpers and the delete
        // handler all add it at the end), so reaching it means every real photo in this list has
        // been visited.
        if ("000000".equals(imageBeanList.get(index).getImagePath())) {
            if (uploadingUp) {
                uploadingDowPic();
            } else if (uploadingDown) {
                uploadingDown = false;
                uploadOver = true;
                showShortToast("\u4e0a\u4f20\u7ed3\u675f\uff01");
                myProgressDialog.hide();
                resetUploadPicStatus();
            }
            return;
        }

        // Items uploaded earlier are not sent again; the next index is tried at once.
        if (imageBeanList.get(index).getPicStatus() == ImageBean.UPLOAD_SUCCESS) {
            if (uploadingUp) {
                uploadingUpPic();
            } else if (uploadingDown) {
                uploadingDowPic();
            }
            return;
        }


        File file = new File(imageBeanList.get(index).getImagePath());
        // The status is set before the request so both grids redraw the tile as uploading while
        // the reply is pending.
        imageBeanList.get(index).setPicStatus(ImageBean.UPLOAING);
        gridAdapterUp.notifyDataSetChanged();
        gridAdapterDown.notifyDataSetChanged();
        // The file is sent with no extra parameters; the reply arrives in onSuccess or onFailed
        // under the name "upload_pic_only".
        HttpMethods.getInstance(this).postMutilIMGRequest("upload_pic_only", new HashMap<String, String>(), file, this);
    }

    /**
     * Retry of one failed tile. It throws on null or on the placeholder. The bean is kept in
     * singUploadCurrentIMGBean so the reply handler can find it later.
     */
    private void uploadPic(ImageBean imageBean, int type) {
        if (imageBean == null || "000000".equals(imageBean.getImagePath())) {
            throw new ApiException(-1, "\u4ee3\u7801\u9519\u8bef");
        }
        singUploadCurrentIMGBean = imageBean;

        HashMap<String, String> params = new HashMap<>();
        // Photoname is the last path segment, for example "/sdcard/DCIM/a.jpg" gives "a.jpg";
        // Phototype is the grid code as text, "5" or "6".
        String[] split = imageBean.getImagePath().split("/");
        params.put("Photoname", split[split.length - 1]);
        params.put("Phototype", String.valueOf(type));
        File file = new File(imageBean.getImagePath());
        imageBean.setPicStatus(ImageBean.UPLOAING);
        gridAdapterUp.notifyDataSetChanged();
        gridAdapterDown.notifyDataSetChanged();
        HttpMethods.getInstance(this).postMutilIMGRequest("upload_pic_only_single", params, file, this);
    }

    /**
     * Returns batch state to idle: both indexes to -1 so the next pre-increment yields 0, and both
     * flags off.
     */
    private void resetUploadPicStatus() {
        UploadUpIndex = -1;
        UploadDownIndex = -1;
        uploadingUp = false;
        uploadingDown = false;
    }

    /**
     * Reads the vehicle record, its list position (default -1) and the existing photo records from
     * the launching intent; all three are sent back unchanged except for edits made here.
     */
    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        addCarInfoBean = (AddCarInfoBean) intent.getSerializableExtra("addCarInfoBean");
        position = intent.getIntExtra("position", -1);
        rentPhotoBeanList = (ArrayList<CallRegistrationBean.RentDetail.Rentphoto>) intent.getSerializableExtra("rentPhotoBeanList");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_call_receive_check_car;
    }

    @Override
    public void initView() {
        setSepLineVisible(false);
        setMyTitle("\u9a8c\u8f66");
        setRightBtnVisible(true);
        setRightText("\u8df3\u8fc7\u62cd\u7167");

        grid_photo1 = $(R.id.grid_photo1);
        grid_photo2 = $(R.id.grid_photo2);
        btn_start_route = $(R.id.btn_start_route);
        et_reback_car_mile = $(R.id.et_reback_car_mile);

        // Columns are the screen width in pixels divided by density dpi, with a minimum of 3.
        // Example: 1080 px at 480 dpi gives 2, which is raised to 3.
        int cols = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().densityDpi;
        cols = cols < 3 ? 3 : cols;
        grid_photo1.setNumColumns(cols);
        grid_photo2.setNumColumns(cols);

        // Each list starts with just the placeholder, so both grids first show a single add tile.
        imagePathsUp.add("000000");
        imagePathsDown.add("000000");
        imagePath2Bean(imagePathsUp, imageUpBean);
        imagePath2Bean(imagePathsDown, imageDownBean);
        txt_photo = $(R.id.tv_see_start_pic);
        txt_photo.setVisibility(View.GONE);
        gridAdapterUp = new GridAdapter(imageUpBean, TYPE_UP_PIC);
        gridAdapterDown = new GridAdapter(imageDownBean, TYPE_DOWN_PIC);
        grid_photo1.setAdapter(gridAdapterUp);
        grid_photo2.setAdapter(gridAdapterDown);

    }

    /**
     * Appends one new ImageBean per path, keeping their order; status stays at the default 0,
     * UN_UPLOAD.
     */
    private void imagePath2Bean(List<String> paths, List<ImageBean> imageBeen) {
        for (String s : paths) {
            ImageBean bean = new ImageBean();
            bean.setImagePath(s);
            imageBeen.add(bean);

        }
    }

    /**
     * Right header button. It validates the mileage, stores it on the record, sets the record's
     * status text and returns the record, position and photo list with result code 2. If any real
     * photo is not uploaded it asks for confirmation first.
     */
    @Override
    protected void handleRightTitle() {

        if (TextUtils.isEmpty(et_reback_car_mile.getText().toString().trim())) {
            Toast.makeText(this, "\u8bf7\u8f93\u5165\u6536\u8f66\u91cc\u7a0b\u6570", Toast.LENGTH_SHORT).show();
        } else {
            // The 9-character cap keeps Integer.parseInt below int overflow for any digit string.
            if (!RegularUtils.isNumber(et_reback_car_mile.getText().toString().trim()) || et_reback_car_mile.getText().toString().trim().length() > 9) {
                Toast.makeText(this, "\u8bf7\u8f93\u5165\u6574\u6570\u7684\u6536\u8f66\u91cc\u7a0b\u6570", Toast.LENGTH_SHORT).show();
            } else {
                addCarInfoBean.setMileage(Integer.parseInt(et_reback_car_mile.getText().toString().trim()));

                // Pending, uploading and failed real photos all count as not uploaded here.
                if (refreshUnSuccessCount() > 0) {
                    showPromptDialog("\u5b58\u5728\u672a\u4e0a\u4f20\u7684\u56fe\u7247\uff0c\u662f\u5426\u8df3\u8fc7\u4e0a\u4f20\uff1f", "\u8df3\u8fc7", "\u518d\u7b49\u7b49", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();

                            addCarInfoBean.setStatu("\u5df2\u9a8c\u8f66");

                            intent.putExtra("addCarInfoBean", addCarInfoBean);
                            intent.putExtra("position", position);
                            intent.putExtra("rentPhotoBeanList", rentPhotoBeanList);
                            // Both branches build the same result intent with code 2; the caller
                            // reads the three extras under these keys.
                            setResult(2, intent);
                            finish();
                        }
                    });
                } else {

                    Intent intent = new Intent();

                    addCarInfoBean.setStatu("\u5df2\u9a8c\u8f66");

                    intent.putExtra("addCarInfoBean", addCarInfoBean);
                    intent.putExtra("position", position);
                    intent.putExtra("rentPhotoBeanList", rentPhotoBeanList);
                    setResult(2, intent);
                    finish();
                }

            }
        }
    }

    @Override
    public void setListener() {
        btn_start_route.setOnClickListener(this);

        grid_photo1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The path list leaves out the placeholder; since it sits last, a real tile's
                // position is also its index in tmpPaths for the preview.
                ImageBean imgBean = (ImageBean) parent.getItemAtPosition(position);
                ArrayList<String> tmpPaths = new ArrayList<>();
                for (ImageBean tmpBean : imageUpBean) {
                    tmpPaths.add(tmpBean.getImagePath());
                }
                if (tmpPaths.contains("000000")) {
                    tmpPaths.remove("000000");
                }
                if ("000000".equals(imgBean.getImagePath())) {
                    // The picker limit is 6 minus the real photos already in the grid, for example
                    // 2 photos allow 4 more; the result returns under request code 233.
                    PhotoPicker.builder()
                            .setPhotoCount(6 - tmpPaths.size())
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(true)
                            .start(CallRegistrationValidateNewActivity.this, 233);
                } else {
                    //查看单张图片情况
                    if (imgBean.getPicStatus() == ImageBean.UPLOAD_FAILED) {
                        //重复上传
                        uploadPic(imgBean, TYPE_UP_PIC);
                        // The index and type are stored so onSuccess knows a single upload is
                        // pending and which grid it belongs to.
                        singUploadCurrentIndex = position;
                        singUploadCurrentType = TYPE_UP_PIC;
                    } else {
                        //查看大图
                        PhotoPreview.builder().setPhotos(tmpPaths).setCurrentItem(position).setShowDeleteButton(false)
                                .start(CallRegistrationValidateNewActivity.this, 666);

                    }

                }
            }
        });
        grid_photo2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same flow as the first grid, with a cap of DOWN_PIC_MAX_COUNT and the second
                // grid's own request codes.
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
                            .start(CallRegistrationValidateNewActivity.this, REQUEST_CHOOSE_PIC_DOWN);

                } else {
                    if (imgBean.getPicStatus() == ImageBean.UPLOAD_FAILED) {
                        //重复上传
                        uploadPic(imgBean, TYPE_DOWN_PIC);
                        singUploadCurrentIndex = position;
                        singUploadCurrentType = TYPE_DOWN_PIC;
                    } else {
                        //查看大图
                        PhotoPreview.builder().setPhotos(tmpPaths).setCurrentItem(position).setShowDeleteButton(false)
                                .start(CallRegistrationValidateNewActivity.this, REQUEST_PREVIEW_PIC_DOWN);
                    }

                }
            }
        });
    }

    /**
     * Fills the mileage field only when the record already holds a positive value. It replaces a
     * missing photo list with an empty one so later add, remove and size calls on it work, and
     * rebuilds tiles when records exist.
     */
    @Override
    public void doBusiness(final Context mContext) {
        if (addCarInfoBean.getMileage() > 0) {
            et_reback_car_mile.setText(addCarInfoBean.getMileage() + "");
        }

        if (rentPhotoBeanList == null) {
            rentPhotoBeanList = new ArrayList<>();
        }
        if (rentPhotoBeanList.size() != 0) {
            rentPhoto2IMGBeanList();
        }

    }

    /**
     * 把已上传的照片记录转换为ImageBean并显示
     */
    private void rentPhoto2IMGBeanList() {
        // Turns saved photo records back into tiles marked UPLOAD_SUCCESS. Placeholders are
        // removed first so the rebuilt tiles come before the re-added one; a record whose
        // phototype is neither 5 nor 6 is dropped.
        if (rentPhotoBeanList == null || rentPhotoBeanList.size() == 0) {
            return;
        }
        IMGBeanRemoveSpecialData();
        for (CallRegistrationBean.RentDetail.Rentphoto bean : rentPhotoBeanList) {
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


        // A placeholder is appended again only to a list still under its cap.
        IMGBeanAddSpecialData();
        gridAdapterUp.notifyDataSetChanged();
        gridAdapterDown.notifyDataSetChanged();
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    /**
     * Only RESULT_OK results are handled. Picker results append photos to their grid; preview
     * results are only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;
        ArrayList<String> list;
        switch (requestCode) {

            case 233:
                list = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                myLog.e("list: list = [" + list.size());
                myLog.e("list: list str" + list.get(0));

                loadUpAdapter(list, UP_PIC_MAX_COUNT);
                break;
            case 666:
                list = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                myLog.e("ListExtra: ListExtra = [" + list.size());
                break;
            case REQUEST_CHOOSE_PIC_DOWN:
                ArrayList<String> listDown = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                loadDownAdapter(listDown, DOWN_PIC_MAX_COUNT);
                break;
            case REQUEST_PREVIEW_PIC_DOWN:
                ArrayList<String> ListExtraDown = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                myLog.e("ListExtra: ListExtra = [" + ListExtraDown.size());
                break;

        }
    }

    /**
     * Adds picked photos to the first grid. It removes the placeholder, appends the paths, re-adds
     * the placeholder if still under the cap, then sizes the grid at ceil(entries / 3) rows of 120
     * dp. Example: 4 entries give 4 / 3 + 1 = 2 rows, or 240 dp.
     */
    private void loadUpAdapter(ArrayList<String> paths, int maxPic) {
        IMGBeanRemoveUpSpecialData();
        imagePath2Bean(paths, imageUpBean);
        if (imageUpBean.size() < maxPic) {
            IMGBeanAddUpSpecialData();
        }

        int cols = imageUpBean.size();
        cols = cols % 3 == 0 ? cols / 3 : cols / 3 + 1;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 120) * cols);
        grid_photo1.setLayoutParams(params);

        // A new adapter is made and stored in the field, so later notifyDataSetChanged calls reach
        // the adapter this grid now uses.
        gridAdapterUp = new GridAdapter(imageUpBean, TYPE_UP_PIC);
        grid_photo1.setAdapter(gridAdapterUp);
    }

    /**
     * Same as loadUpAdapter for the second grid. Example: 4 photos with the placeholder dropped at
     * the cap give 4 / 3 + 1 = 2 rows.
     */
    private void loadDownAdapter(ArrayList<String> paths, int maxPic) {
        IMGBeanRemoveDownSpecialData();
        imagePath2Bean(paths, imageDownBean);
        if (imageDownBean.size() < maxPic) {
            IMGBeanAddDownSpecialData();
        }

        int cols = imageDownBean.size();
        cols = cols % 3 == 0 ? cols / 3 : cols / 3 + 1;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 120) * cols);
        grid_photo2.setLayoutParams(params);

        gridAdapterDown = new GridAdapter(imageDownBean, TYPE_DOWN_PIC);
        grid_photo2.setAdapter(gridAdapterDown);
    }

    /**
     * True when the list has no placeholder; the delete handler checks it so it never adds a
     * second one.
     */
    private boolean doNotContain000000(ArrayList<ImageBean> imageBeanList) {
        for (int index = 0; index < imageBeanList.size(); index++) {
            if ("000000".equals(imageBeanList.get(index).getImagePath()))
                return false;

        }
        return true;
    }


    /**
     * <p>重新设置gridview高度</p>
     *
     * @param gridView       需要重新设置高度的gridView
     * @param imageBeanList <p>图片的Bean的ArrayList</p>
     */
    private void refreshGridViewHeight(GridView gridView, ArrayList<ImageBean> imageBeanList) {
        // Same row formula as the load methods: 3 entries give exactly 1 row (120 dp) and 7 give
        // 3.
        int cols = imageBeanList.size();
        cols = cols % 3 == 0 ? cols / 3 : cols / 3 + 1;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 120) * cols);
        gridView.setLayoutParams(params);
    }


    /**
     * One grid tile: a local path or the placeholder, an upload status, and an id and URL. The
     * parcel code writes and reads imagePath, picStatus, picId and picUrl in the same order, so a
     * change on one side must be matched on the other.
     */
    static class ImageBean implements Parcelable {

        /**
         * Status codes shown by GridAdapter; a new bean starts at 0, UN_UPLOAD.
         */
        public static final int UN_UPLOAD = 0x00;
        public static final int UPLOAING = 0x01;
        public static final int UPLOAD_SUCCESS = 0x02;
        public static final int UPLOAD_FAILED = 0x03;

        private String imagePath;
        private int picStatus;
        private int picId;

        public int getPicId() {
            return picId;
        }

        public void setPicId(int picId) {
            this.picId = picId;
        }

        /**
         * The adapter loads picUrl only when imagePath is empty.
         */
        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        private String picUrl;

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
            // The order must match the Parcel constructor below.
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

        public static final Parcelable.Creator<ImageBean> CREATOR = new Parcelable.Creator<ImageBean>() {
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

    private MyProgressDialog myProgressDialog;
    /**
     * Progress messages cycled by the runnable posted in widgetClick.
     */
    private String[] msgs = new String[]{
            "\u6b63\u5728\u4e0a\u4f20\u7167\u7247",
            "\u6b63\u5728\u4e0a\u4f20\u7167\u7247.",
            "\u6b63\u5728\u4e0a\u4f20\u7167\u7247..",
            "\u6b63\u5728\u4e0a\u4f20\u7167\u7247...",
    };
    private boolean uploadOver;

    /**
     * Adapter over a list that the activity keeps editing; it holds the reference it is given, so
     * changes show after notifyDataSetChanged. The type sets the placeholder cap (6 or 4) used
     * when a tile is deleted.
     */
    private class GridAdapter extends BaseAdapter {
        private ArrayList<ImageBean> imageBeanList;
        private LayoutInflater inflater;
        private int type;

        public GridAdapter(ArrayList<ImageBean> imageBeanList, int type) {
            this.imageBeanList = imageBeanList;
            inflater = LayoutInflater.from(CallRegistrationValidateNewActivity.this);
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
            // A fresh view is inflated on each call, and every widget below is set from the item
            // each time.
            final ImageBean item = getItem(position);
            ViewHolder holder = new ViewHolder();
            View view = inflater.inflate(R.layout.item_photo, parent, false);
            holder.image = view.findViewById(R.id.imageView);
            holder.tv_show_uploading = view.findViewById(R.id.tv_show_uploading);
            holder.v_failed_bg = view.findViewById(R.id.v_failed_bg);
            holder.iv_mark = view.findViewById(R.id.iv_mark);
            holder.iv_delete = view.findViewById(R.id.iv_delete);


            view.setTag(holder);

            String path = item.getImagePath();

            // The add tile shows the add icon and hides the delete button.
            if ("000000".equals(path)) {
                holder.image.setImageResource(R.mipmap.add_pic);//添加按钮的时候不显示删除
                holder.iv_delete.setVisibility(View.INVISIBLE);
            } else {
                holder.iv_delete.setVisibility(View.VISIBLE);
                // The local path is loaded first; the URL is used only when the path is empty, and
                // if both are empty the image keeps its layout default.
                if (!TextUtils.isEmpty(path)) {
                    Glide.with(CallRegistrationValidateNewActivity.this)
                            .load(path)
                            .placeholder(R.mipmap.icon_loading)
                            .error(R.mipmap.icon_loadfail)
                            .centerCrop()
                            .crossFade()
                            .into(holder.image);
                } else if (!TextUtils.isEmpty(item.getPicUrl())) {
                    Glide.with(CallRegistrationValidateNewActivity.this)
                            .load(item.getPicUrl())
                            .placeholder(R.mipmap.icon_loading)
                            .error(R.mipmap.icon_loadfail)
                            .centerCrop()
                            .crossFade()
                            .into(holder.image);
                }

                //删除照片
                holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //弹出提示确认框
                        showPromptDialog("\u786e\u8ba4\u5220\u9664\u6b64\u7167\u7247\uff1f", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //移除这个数据

                                String imagePath = item.getImagePath();

                                // The first record whose local path equals the tile's path is
                                // removed. The break must follow the remove, since continuing a
                                // for-each after removing would throw
                                // ConcurrentModificationException.
                                for (CallRegistrationBean.RentDetail.Rentphoto bean : rentPhotoBeanList) {
                                    if (bean.getLocalPath().equals(imagePath)) {
                                        rentPhotoBeanList.remove(bean);
                                        break;
                                    }
                                }

                                // The position was captured when this view was built;
                                // notifyDataSetChanged rebuilds the views so later clicks use
                                // fresh positions.
                                imageBeanList.remove(position);

                                switch (type) {
                                    case TYPE_UP_PIC:
                                        if (imageBeanList.size() < 6 && doNotContain000000(imageBeanList)) {
                                            ImageBean imageBean = new ImageBean();
                                            imageBean.setImagePath("000000");
                                            imageBeanList.add(imageBean);
                                        }
                                        refreshGridViewHeight(grid_photo1, imageUpBean);
                                        break;
                                    case TYPE_DOWN_PIC:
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


            // Uploading shows only text; success adds the success mark; failure adds the failed
            // background and a retry mark, which matches the retry branch of the click handlers.
            // Any other status, including the placeholder's 0, hides all three.
            switch (item.getPicStatus()) {
                case ImageBean.UPLOAING:
                    //正在上传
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


            return view;
        }

        class ViewHolder {
            ImageView image;
            TextView tv_show_uploading;
            View v_failed_bg;
            ImageView iv_mark;
            ImageView iv_delete;
        }
    }

    /**
     * Appends a placeholder to the first list when it has fewer than 6 entries; callers remove the
     * old one first so only one exists.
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
     * Same for the second list with a cap of 4.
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
     * Appends a placeholder to each list still under its cap.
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
     * Removes the first placeholder found; breaking right after the remove keeps the for-each from
     * failing on its next step.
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
     * Removes the first placeholder from each list, with the same break rule as the single-list
     * versions.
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
     * Status texts indexed by getView: 0 uploading, 1 success, 2 failed.
     */
    private String[] TEXT_SHOW = new String[]{
            "\u6b63\u5728\u4e0a\u4f20\u7167\u7247...",
            "\u4e0a\u4f20\u6210\u529f!",
            "\u4e0a\u4f20\u5931\u8d25!"
    };
    /**
     * List position of the record in the caller, returned unchanged; -1 when the intent had none.
     */
    private int position = -1;
    /**
     * Seed path lists; initView gives each one only the placeholder.
     */
    private ArrayList<String> imagePathsUp = new ArrayList<>();
    private ArrayList<String> imagePathsDown = new ArrayList<>();

    /**
     * Batch replies build a Rentphoto from the item's local path, the response's Filepath and a
     * fixed prefix plus a yyyyMMddHHmm timestamp, then advance. Malformed JSON or a missing
     * Filepath throws JSONException, which marks the item failed, and the batch still moves on.
     */
    @Override
    public void onSuccess(String methodName, String result) {
        switch (methodName) {
            case "upload_pic_only":
                myLog.e("upload_pic_onlyonSuccess:================= " + result);
                if (uploadingUp) {
                    CallRegistrationBean.RentDetail.Rentphoto bean;
                    String fileName = "\u5185\u9970\u4e2d\u63a7\u4eea\u8868";

                    fileName += TimeUtils.stampToDate(System.currentTimeMillis(), "yyyyMMddHHmm");
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String filepath = jsonObject.getString("Filepath");


                        bean = new CallRegistrationBean.RentDetail.Rentphoto();
                        // UploadUpIndex still points at the item in flight, because uploadingUpPic
                        // advances it only after this block.
                        bean.setLocalPath(imageUpBean.get(UploadUpIndex).getImagePath());//要上传的图片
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

                    CallRegistrationBean.RentDetail.Rentphoto bean;
                    ImageBean imageBean = imageDownBean.get(UploadDownIndex);
                    String fileName = "\u5916\u89c2";
                    fileName += TimeUtils.stampToDate(System.currentTimeMillis(), "yyyyMMddHHmm");

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String filepath = jsonObject.getString("Filepath");
                        bean = new CallRegistrationBean.RentDetail.Rentphoto();
                        bean.setLocalPath(imageBean.getImagePath());//要上传的图片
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
                // After any batch reply the right button text changes.
                setRightText("\u4fdd\u5b58");

                break;
            case "upload_pic_only_single":
                myLog.e("upload_pic_only_singleonSuccess:================= " + result);
                // The bean saved when the retry started is used; the grid may have changed since.
                int recordCount = rentPhotoBeanList == null ? 0 : rentPhotoBeanList.size();
                if (singUploadCurrentType == TYPE_UP_PIC) {
                    ImageBean imageBean = singUploadCurrentIMGBean;
                    imageBean2AddRentPhotoBeanList(imageBean, result, TYPE_UP_PIC);
                } else if (singUploadCurrentType == TYPE_DOWN_PIC) {
                    ImageBean imageBean = singUploadCurrentIMGBean;
                    imageBean2AddRentPhotoBeanList(imageBean, result, TYPE_DOWN_PIC);
                }
                if (rentPhotoBeanList == null || rentPhotoBeanList.size() == recordCount) {
                    showShortToast("\u4e0a\u4f20\u5931\u8d25\uff01");
                    refreshCurrIMGBeanStatus2Failed();
                    break;
                }
                refreshCurrIMGBeanStatus2Success();
                showShortToast("\u4e0a\u4f20\u6210\u529f\uff01");
                setRightText("\u4fdd\u5b58");

                break;
            default:
                super.onSuccess(methodName, result);
                break;
        }
    }

    /**
     * Marks the saved retry bean as uploaded and redraws its grid; it returns early when any retry
     * field is unset.
     */
    private void refreshCurrIMGBeanStatus2Success() {
        if (singUploadCurrentIMGBean == null || singUploadCurrentIndex == -1 || singUploadCurrentType == -1)
            return;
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
     * Marks the saved retry bean as failed, redraws its grid and clears the retry fields.
     */
    private void refreshCurrIMGBeanStatus2Failed() {
        if (singUploadCurrentIMGBean == null || singUploadCurrentIndex == -1 || singUploadCurrentType == -1)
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

    /**
     * Clears retry tracking; -1 and null mean no retry pending.
     */
    private void resetSingleConfig() {
        singUploadCurrentIMGBean = null;
        singUploadCurrentIndex = -1;
        singUploadCurrentType = -1;
    }

    /**
     * Retry tracking: the clicked tile's position and grid type; -1 means no retry pending.
     */
    private int singUploadCurrentIndex = -1;
    private int singUploadCurrentType = -1;
    private ImageBean singUploadCurrentIMGBean;

    /**
     * A failed batch item is marked failed and the batch moves on, so one failure does not stop
     * the rest. A failed retry shows a toast and marks its tile failed.
     */
    @Override
    public void onFailed(String methodName, Exception e) {
        switch (methodName) {
            case "upload_pic_only":
                myLog.e("upload_pic_onlyonSuccess:================= " + e.toString());
                if (uploadingUp) {
                    resetStatus2Failed(UploadUpIndex);
                    uploadingUpPic();
                } else if (uploadingDown) {
                    resetStatus2Failed(UploadDownIndex);
                    uploadingDowPic();
                }
                break;
            case "upload_pic_only_single":
                myLog.e("upload_pic_only_singleonSuccess:================= " + e.toString());
                showShortToast("\u4e0a\u4f20\u5931\u8d25\uff01");
                refreshCurrIMGBeanStatus2Failed();
                break;
            default:
                super.onFailed(methodName, e);
                break;
        }
    }

    //照片登记列表
    private ArrayList<CallRegistrationBean.RentDetail.Rentphoto> rentPhotoBeanList;


    /**
     * Appends a Rentphoto for a retried bean. The name prefix depends on the type, with a separate
     * prefix for any other type. JSON errors are only printed, so the caller compares record
     * counts.
     */
    private void imageBean2AddRentPhotoBeanList(ImageBean imageBean, String result, int type) {
        if (rentPhotoBeanList == null) {
            rentPhotoBeanList = new ArrayList<>();
        }
        String fileName = "\u672a\u77e5\u90e8\u4f4d";
        fileName += TimeUtils.stampToDate(System.currentTimeMillis(), "yyyyMMddHHmm");
        if (type == TYPE_UP_PIC) {
            fileName = "\u5185\u9970\u4e2d\u63a7\u4eea\u8868";
            fileName += TimeUtils.stampToDate(System.currentTimeMillis(), "yyyyMMddHHmm");
        } else if (type == TYPE_DOWN_PIC) {
            fileName = "\u5916\u89c2";
            fileName += TimeUtils.stampToDate(System.currentTimeMillis(), "yyyyMMddHHmm");
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            String filepath = jsonObject.getString("Filepath");


            CallRegistrationBean.RentDetail.Rentphoto bean = new CallRegistrationBean.RentDetail.Rentphoto();
            bean.setLocalPath(imageBean.getImagePath());//要上传的图片
            bean.setPhotonameSave(filepath);
            bean.setPhotoname(fileName);
            bean.setPhototype(type);

            rentPhotoBeanList.add(bean);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The index must be the in-flight one for the list the flags select. Progress is set to all
     * successes in both lists, matching the maximum from getTotalPicCount. Example: 2 earlier
     * uploads plus this one gives progress 3.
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

    /**
     * Counts every UPLOAD_SUCCESS bean in both lists, whenever it was uploaded.
     */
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
     * Marks the in-flight item of the list selected by the flags as failed; with both flags false
     * nothing changes.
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

    //获取未上传成功的数量
    private int refreshUnSuccessCount() {
        // Counts real photos in any status other than UPLOAD_SUCCESS; the placeholder is never
        // counted.
        int UnSuccessCount = 0;
        for (ImageBean imgBean : imageUpBean) {
            if (imgBean.getPicStatus() != ImageBean.UPLOAD_SUCCESS && !"000000".equals(imgBean.getImagePath()))
                UnSuccessCount++;
        }
        for (ImageBean imgBean : imageDownBean) {
            if (imgBean.getPicStatus() != ImageBean.UPLOAD_SUCCESS && !"000000".equals(imgBean.getImagePath()))
                UnSuccessCount++;
        }
        return UnSuccessCount;
    }

    /**
     * Closes the dialog so none outlives the activity; setting it to null also makes the progress
     * runnable stop at its null check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myProgressDialog != null) {
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }
    }
}
