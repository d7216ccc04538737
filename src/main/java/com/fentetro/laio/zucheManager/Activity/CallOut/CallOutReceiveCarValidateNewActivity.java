/*
 * Lets the user enter a mileage and manage two capped photo grids (six and four entries) for one
 * car of an order, then pass the updated car data on to CallOutReceiveCarInfoActivity. Each grid
 * is backed by an ImageBean list that ends with a placeholder entry whose path is "000000" while
 * it has room; that entry becomes the add tile. On start, doBusiness asks the server for photos
 * already stored ("order_pic") and merges them into both lists as uploaded entries. The upload
 * button drives one serial chain: one request at a time, first list then second, where each
 * onSuccess or onFailed callback starts the next request. A tap on a failed tile re-sends just
 * that photo, and the delete icon removes a photo locally or through a server request.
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
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutRegistrationValidateNewActivity.ImageBean;
import com.fentetro.laio.zucheManager.Activity.selfdrive.CarPicListActivity;
import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutReceiveBean;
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
 * Screen state lives in the two ImageBean lists, the adapters that show them, and the index and
 * flag fields shared by the batch upload chain and the single-retry and delete callbacks.
 */
public class CallOutReceiveCarValidateNewActivity extends BaseActivity {

    /**
     * Request code for CallOutReceiveCarInfoActivity; onActivityResult also uses it as the result
     * code when it passes that screen's data back.
     */
    public static final int RECEIVE_CAR_INFO = 0x03;
    /**
     * Request codes for the photo picker and preview opened from the second grid; the first grid
     * uses the literals 233 and 666.
     */
    private static final int REQUEST_CHOOSE_PIC_DOWN = 256;
    private static final int REQUEST_PREVIEW_PIC_DOWN = 257;
    /**
     * Sent as "Phototype" for the first grid's photos, and used to split the server's "order_pic"
     * list between the two grids.
     */
    public static final int TYPE_UP_PIC = 7;

    /**
     * Most entries the first list may hold, placeholder included; once it is full, no add tile is
     * shown.
     */
    private static final int UP_PIC_MAX_COUNT = 6;
    private static final int DOWN_PIC_MAX_COUNT = 4;
    public static final int TYPE_DOWN_PIC = 8;
    private EditText et_reback_car_mile;
    private GridView grid_photo1;
    private GridView grid_photo2;
    private AddCarInfoBean addCarInfoBean;
    private CallOutReceiveBean callOutReceiveBean;
    private List<CallOutItemDetailBean.UdefinefeeBean> udefinefeeBeanList;

    /**
     * Handles taps on the two views registered in setListener: one opens CarPicListActivity for
     * the order and car, the other starts the batch upload.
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
                // A size above 1 means the list holds at least one real photo, since a list with
                // room always keeps the placeholder as one entry.
                if (imageUpBean.size() > 1 || imageDownBean.size() > 1) {
                    // Counts every non-placeholder entry not yet in state 2, so a full re-run is
                    // only offered when something is still pending or failed.
                    if (getTotalCanUploadPicCount() == 0) {
                        showHintDialog("所选照片已全部上传！");
                    } else {
                        showPromptDialog("是否开始上传收车验车照片?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog's maximum is every real photo, including those
                                // already uploaded, because resetStatus2Success reports progress
                                // as the number of entries in state 2.
                                int totalPicCount = getTotalPicCount();
                                if (myProgressDialog != null) {
                                    myProgressDialog.dismiss();
                                }
                                myProgressDialog = new MyProgressDialog(CallOutReceiveCarValidateNewActivity.this);
                                myProgressDialog.setMaxProgress(totalPicCount);
                                myProgressDialog.setMessage("正在上传照片");
                                // A one-element array lets the anonymous Runnable change the
                                // counter. It re-posts itself every 50 ms while a batch runs,
                                // cycling through msgs.
                                final int[] index = {0};
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The animation ends by itself once both uploading flags
                                        // are false, which resetUploadPicStatus sets at the end of
                                        // the chain.
                                        if (myProgressDialog == null || (!uploadingUp && !uploadingDown)) return;
                                        // Pre-increment and modulo cycle through the four
                                        // messages: 1, 2, 3, 0, 1, and so on.
                                        myProgressDialog.setMessage(msgs[++index[0] % msgs.length]);
                                        handler.postDelayed(this, 50);
                                    }
                                }, 50L);
                                myProgressDialog.show();
                                // Starts with the first list when it has a real photo; otherwise
                                // it goes straight to the second. Both methods move their own
                                // index forward from -1.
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
     * Non-placeholder entries not in state 2: state 0 (picked but never sent), state 1 (sending)
     * and state 3 (failed) all count. Server-loaded entries have a null path and state 2, so they
     * are left out.
     */
    private int getTotalCanUploadPicCount() {
        int totalCount = 0;
        for (ImageBean imageBean : imageUpBean) {
            if (!"000000".equals(imageBean.getImagePath())) {
                if (imageBean.getPicStatus() != 2) {
                    totalCount++;
                }
            }
        }
        for (ImageBean imageBean : imageDownBean) {
            if (!"000000".equals(imageBean.getImagePath())) {
                if (imageBean.getPicStatus() != 2) {
                    totalCount++;
                }
            }
        }
        return totalCount;
    }

    /**
     * Exactly one of the first two flags is true while the batch chain runs; onSuccess and
     * onFailed read them to decide which list and index a "upload_pic" reply belongs to.
     */
    private boolean uploadingUp;
    private boolean uploadingDown;
    private boolean uploadOver;

    /**
     * Counts every entry except the placeholder, whatever its state. With 3 new photos in the
     * first list and 1 server photo in the second, the result is 4.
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

    private GridAdapter gridAdapterUp;
    private GridAdapter gridAdapterDown;
    MyLog myLog = new MyLog(getClass());
    private int index = -1;
    private MyProgressDialog myProgressDialog;
    /**
     * Position of the entry currently being sent in each list; -1 before a batch and again after
     * resetUploadPicStatus, so the first step of a run lands on index 0.
     */
    private int UploadUpIndex = -1;
    private int UploadDownIndex = -1;
    private TextView btn_start_route;
    private TextView tv_see_start_pic;

    /**
     * Moves the chain one step forward in the first list. Once the index passes the end (a full
     * list with no placeholder), control moves to the second list.
     */
    private void uploadingUpPic() {
        if (uploadingDown) {
            uploadingDown = false;
        }
        if (!uploadingUp) {
            uploadingUp = true;
        }
        // Increment before bounds check: the value left here is the index that the following
        // "upload_pic" callback will mark as done or failed.
        UploadUpIndex++;
        if (UploadUpIndex >= imageUpBean.size()) {
            uploadingDowPic();
        } else {
            uploadPic(imageUpBean, UploadUpIndex, TYPE_UP_PIC);
        }
    }

    /**
     * Moves the chain one step forward in the second list, and ends the batch once its index
     * passes the end.
     */
    private void uploadingDowPic() {
        if (uploadingUp) {
            uploadingUp = false;
        }
        if (!uploadingDown) {
            uploadingDown = true;
        }
        UploadDownIndex++;
        // Reached when the second list is full and has no placeholder; otherwise uploadPic meets
        // the placeholder first and ends the batch there.
        if (UploadDownIndex >= imageDownBean.size()) {
            uploadOver = true;
            showShortToast("上传结束！");
            myProgressDialog.hide();
            //重置全局状态
            resetUploadPicStatus();
        } else {
            uploadPic(imageDownBean, UploadDownIndex, TYPE_DOWN_PIC);
        }
    }

    /**
     * Sends one entry of a batch, or hands straight on. A placeholder ends the current list: from
     * the first list it moves to the second, and in the second it ends the batch. An entry already
     * in state 2 is skipped without a request.
     */
    private void uploadPic(List<ImageBean> imageBeanList, int index, int type) {
        // The two chain methods check the upper bound before calling, so this only trips if an
        // index is passed in some other way.
        if (index > imageBeanList.size() - 1 || index < 0) {
            throw new ApiException(-1, "代码错误");
        }
        // The placeholder is kept as the last entry, so meeting it means every real photo in this
        // list has been visited.
        if ("000000".equals(imageBeanList.get(index).getImagePath())) {
            if (uploadingUp) {
                uploadingDowPic();
            } else if (uploadingDown) {
                uploadingDown = false;
                uploadOver = true;
                showShortToast("上传结束！");
                myProgressDialog.hide();
                //重置全局状态
                resetUploadPicStatus();
            }
        } else {
            // Skipping entries in state 2 lets the button be pressed again after failures and
            // re-send only what is left, without duplicating server copies.
            if (imageBeanList.get(index).getPicStatus() == 2) {
                if (uploadingUp) {
                    uploadingUpPic();//当前图片url不为000000且上传成功
                } else if (uploadingDown) {
                    uploadingDowPic();//当前图片url不为000000且上传成功
                }
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("Orderuuid", addCarInfoBean.getTotaluuid());
                params.put("Cardetailuuid", addCarInfoBean.getUuid());
                // The server gets only the file name: the text after the last '/'. For
                // "/sdcard/DCIM/a.jpg" that is "a.jpg".
                String[] split = imageBeanList.get(index).getImagePath().split("/");
                params.put("Photoname", split[split.length - 1]);
                params.put("Phototype", String.valueOf(type));
                params.put("Cusuuid", cusuuid);
                File file = new File(imageBeanList.get(index).getImagePath());
                // State 1 makes the adapter show the uploading caption on this tile until the
                // callback sets 2 or 3.
                imageBeanList.get(index).setPicStatus(1);
                gridAdapterUp.notifyDataSetChanged();
                gridAdapterDown.notifyDataSetChanged();
                // The reply comes back through onSuccess or onFailed under the name "upload_pic",
                // and that callback moves the chain forward.
                HttpMethods.getInstance(this).postMutilRequestJustForBody("upload_pic", params, file, this);
                myLog.i("uploadPic: ");
            }
        }
    }

    /**
     * Frames of the progress message; the Runnable in widgetClick cycles through them to animate
     * the trailing dots.
     */
    private String[] msgs = {"正在上传照片", "正在上传照片.", "正在上传照片..", "正在上传照片..."};
    private String cusuuid;
    private StringBuilder sb = new StringBuilder();

    /**
     * Re-sends one failed photo outside the batch chain. The entry is kept in
     * singUploadCurrentIMGBean so the "upload_pic_single" reply can update it.
     */
    private void uploadPic(ImageBean imageBean, int type) {
        if (imageBean == null || "000000".equals(imageBean.getImagePath())) {
            throw new ApiException(-1, "代码错误");
        }
        // Holds only one pending retry; a second tap before the reply arrives replaces it, and the
        // earlier reply then updates the newer entry.
        singUploadCurrentIMGBean = imageBean;

        HashMap<String, String> params = new HashMap<>();
        params.put("Orderuuid", addCarInfoBean.getTotaluuid());
        params.put("Cardetailuuid", addCarInfoBean.getUuid());
        String[] split = imageBean.getImagePath().split("/");
        params.put("Photoname", split[split.length - 1]);
        params.put("Phototype", String.valueOf(type));
        params.put("Cusuuid", cusuuid);

        File file = new File(imageBean.getImagePath());
        imageBean.setPicStatus(1);
        gridAdapterUp.notifyDataSetChanged();
        gridAdapterDown.notifyDataSetChanged();
        HttpMethods.getInstance(this).postMutilRequestJustForBody("upload_pic_single", params, file, this);
    }


    /**
     * Puts both indices back to -1 and clears both flags, so the next press of the upload button
     * starts from the top of the first list.
     */
    private void resetUploadPicStatus() {
        UploadUpIndex = -1;
        UploadDownIndex = -1;
        uploadingUp = false;
        uploadingDown = false;
    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        addCarInfoBean = (AddCarInfoBean) intent.getSerializableExtra("addCarInfoBean");
        callOutReceiveBean = (CallOutReceiveBean) intent.getSerializableExtra("callOutReceiveBean");
        udefinefeeBeanList = (List<CallOutItemDetailBean.UdefinefeeBean>) intent.getSerializableExtra("udefinefeeBean");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_call_receive_check_car;
    }

    /**
     * Right title button: checks the mileage field, then opens CallOutReceiveCarInfoActivity,
     * asking first whenever a real photo is not in state 2.
     */
    @Override
    protected void handleRightTitle() {
        if (!TextUtils.isEmpty(et_reback_car_mile.getText().toString().trim())) {
            // The under-10-characters limit keeps parseInt in range: the largest allowed value,
            // 999999999, is below Integer.MAX_VALUE (2147483647).
            if (RegularUtils.isNumber(et_reback_car_mile.getText().toString().trim()) && et_reback_car_mile.getText().toString().trim().length() < 10) {
                addCarInfoBean.setMileage(Integer.parseInt(et_reback_car_mile.getText().toString().trim()));
                //判断照片是否全部上传成功，否则提示是否跳过上传。
                if (refreshUnSuccessCount() > 0) {//有不成功的图片
                    showPromptDialog("存在未上传的图片，是否跳过上传？", "跳过", "再等等", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(CallOutReceiveCarValidateNewActivity.this, CallOutReceiveCarInfoActivity.class);
                            addCarInfoBean.setStatu("已验车");
                            intent.putExtra("addCarInfoBean", addCarInfoBean);
                            intent.putExtra("callOutReceiveBean", callOutReceiveBean);
                            intent.putExtra("udefinefeeBean", (Serializable) udefinefeeBeanList);
                            intent.putExtra("position", getIntent().getIntExtra("position", 0));
                            startActivityForResult(intent, RECEIVE_CAR_INFO);
                        }
                    });
                } else {//全部上传成功，可以下一步自动跳转到CallOutReceiveCarInfoActivity
                    Intent intent = new Intent(CallOutReceiveCarValidateNewActivity.this, CallOutReceiveCarInfoActivity.class);
                    addCarInfoBean.setStatu("已验车");
                    intent.putExtra("addCarInfoBean", addCarInfoBean);
                    intent.putExtra("callOutReceiveBean", callOutReceiveBean);
                    intent.putExtra("udefinefeeBean", (Serializable) udefinefeeBeanList);
                    intent.putExtra("position", getIntent().getIntExtra("position", 0));
                    startActivityForResult(intent, RECEIVE_CAR_INFO);
                }
            } else {
                Toast.makeText(this, "请输入整数的收车里程数", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请输入收车里程数", Toast.LENGTH_SHORT).show();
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

        // Screen width divided by dpi is the width in inches, used as the column count with a
        // floor of 3; a 1080 px wide screen at 480 dpi gives 2, which becomes 3.
        int cols = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().densityDpi;
        if (cols < 3) {
            cols = 3;
        }
        grid_photo1.setNumColumns(cols);
        grid_photo2.setNumColumns(cols);

        // Must run before the adapters are built, so that each grid starts with just its add tile.
        IMGBeanAddSpecialData();

        gridAdapterUp = new GridAdapter(imageUpBean, TYPE_UP_PIC);
        gridAdapterDown = new GridAdapter(imageDownBean, TYPE_DOWN_PIC);
        grid_photo1.setAdapter(gridAdapterUp);
        grid_photo2.setAdapter(gridAdapterDown);
    }

    /**
     * Appends a placeholder to each list that is below its cap. Callers first remove any existing
     * placeholder, so there is never more than one.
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

    private void IMGBeanAddUpSpecialData() {
        String addStr = "000000";
        ImageBean beanUp = new ImageBean();
        beanUp.setImagePath(addStr);
        if (imageUpBean.size() < UP_PIC_MAX_COUNT) {
            imageUpBean.add(beanUp);
        }
    }

    private void IMGBeanAddDownSpecialData() {
        String addStr = "000000";
        ImageBean beanDown = new ImageBean();
        beanDown.setImagePath(addStr);
        if (imageDownBean.size() < DOWN_PIC_MAX_COUNT) {
            imageDownBean.add(beanDown);
        }
    }

    /**
     * Removes only the first placeholder found. The break right after remove stops the for-each
     * before the iterator checks the changed list, which would otherwise throw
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
     * Strips the placeholder from both lists before server photos are merged, so the "order_pic"
     * entries land ahead of the re-added placeholder.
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
     * True when some non-null path is contained in "000000", which holds for the placeholder
     * entry. Entries loaded from the server have a null path and are skipped.
     */
    private boolean contain000000(ArrayList<ImageBean> imageBeanList) {

        boolean b = false;
        for (ImageBean imageBean : imageBeanList) {
            if (imageBean.getImagePath() != null) {
                if ("000000".contains(imageBean.getImagePath())) {
                    b = true;
                    break;
                }
            }
        }
        return b;
    }

    @Override
    public void setListener() {
        btn_start_route.setOnClickListener(this);
        tv_see_start_pic.setOnClickListener(this);
        // Taps on the first grid: the add tile opens the picker, a failed tile re-sends that one
        // photo, and any other tile opens the preview.
        grid_photo1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The path list for preview uses the local path when set and the server URL
                // otherwise, so both kinds of entry can be shown.
                ImageBean imgBean = (ImageBean) parent.getItemAtPosition(position);
                ArrayList<String> tmpPaths = new ArrayList<String>();
                for (ImageBean tmpBean : imageUpBean) {
                    if (!TextUtils.isEmpty(tmpBean.getImagePath()))
                        tmpPaths.add(tmpBean.getImagePath());
                    else
                        tmpPaths.add(tmpBean.getPicUrl());
                }
                // ArrayList.remove(Object) drops only the first "000000"; the list holds at most
                // one placeholder, so none is left afterwards.
                if (tmpPaths.contains("000000"))
                    tmpPaths.remove("000000");
                if ("000000".equals(imgBean.getImagePath())) {
                    // Room left is the cap minus the real photos: with 6 allowed and 2 shown, the
                    // picker allows 4 more.
                    PhotoPicker.builder()
                            .setPhotoCount(UP_PIC_MAX_COUNT - tmpPaths.size())
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(true)
                            .start(CallOutReceiveCarValidateNewActivity.this, 233);
                } else if (imgBean.getPicStatus() == 3) {
                    // State 3 is only ever set by a failed upload, so this branch is a retry; the
                    // tile is never opened in preview.
                    uploadPic(imgBean, TYPE_UP_PIC);//单张图片点击再次上传
                    // Index and type tell refreshCurrIMGBeanStatus2Success/Failed that a retry is
                    // pending and which grid to refresh; the entry is singUploadCurrentIMGBean.
                    singUploadCurrentIndex = position;
                    singUploadCurrentType = TYPE_UP_PIC;
                } else {
                    // The placeholder is always last, so tapped positions of real photos match
                    // their indices in the path list.
                    PhotoPreview.builder()
                            .setPhotos(tmpPaths)
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)
                            .start(CallOutReceiveCarValidateNewActivity.this, 666);
                }
            }
        });
        // Same handling as the first grid, using the second list, its cap of four and its own
        // request codes.
        grid_photo2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageBean imgBean = (ImageBean) parent.getItemAtPosition(position);
                ArrayList<String> tmpPaths = new ArrayList<String>();
                for (ImageBean tmpBean : imageDownBean) {
                    if (!TextUtils.isEmpty(tmpBean.getImagePath()))
                        tmpPaths.add(tmpBean.getImagePath());
                    else
                        tmpPaths.add(tmpBean.getPicUrl());
                }
                if (tmpPaths.contains("000000"))
                    tmpPaths.remove("000000");
                if ("000000".equals(imgBean.getImagePath())) {
                    PhotoPicker.builder()
                            .setPhotoCount(DOWN_PIC_MAX_COUNT - tmpPaths.size())
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(true)
                            .start(CallOutReceiveCarValidateNewActivity.this, REQUEST_CHOOSE_PIC_DOWN);
                } else if (imgBean.getPicStatus() == 3) {
                    uploadPic(imgBean, TYPE_DOWN_PIC);//单张图片点击再次上传
                    singUploadCurrentIndex = position;
                    singUploadCurrentType = TYPE_DOWN_PIC;
                } else {
                    PhotoPreview.builder()
                            .setPhotos(tmpPaths)
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)
                            .start(CallOutReceiveCarValidateNewActivity.this, REQUEST_PREVIEW_PIC_DOWN);
                }
            }
        });
    }

    /**
     * Fills the mileage field only when the passed-in car already has a positive value, then asks
     * the server for stored photos; the reply is merged in onSuccess under "order_pic".
     */
    @Override
    public void doBusiness(Context mContext) {
        if (addCarInfoBean.getMileage() > 0) {
            et_reback_car_mile.setText(addCarInfoBean.getMileage() + "");
        }
        //请求拉取照片
        loadPic();
    }

    /**
     * Asks for both photo types in one request; the reply's entries carry their type, which
     * onSuccess uses to pick the grid.
     */
    private void loadPic() {//Uuid,Cardetailuuid,Phototype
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

    /**
     * The two lists that the grids show; both adapters hold these same list objects, and all other
     * methods change them directly.
     */
    private ArrayList<ImageBean> imageUpBean = new ArrayList<>();
    private ArrayList<ImageBean> imageDownBean = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results replace the grid contents through loadUpAdapter or loadDownAdapter. The
        // preview results are only logged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 233:
                    ArrayList<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // Assumes a non-empty selection, since it reads the first entry.
                    myLog.e("list: list = [" + list.size());
                    myLog.e("list: list str" + list.get(0));
                    loadUpAdapter(list, UP_PIC_MAX_COUNT);
                    break;
                case REQUEST_CHOOSE_PIC_DOWN:
                    ArrayList<String> listDown = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    loadDownAdapter(listDown, DOWN_PIC_MAX_COUNT);
                    break;
                case 666:
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    myLog.e("ListExtra: ListExtra = [" + ListExtra.size());
                    break;
                case REQUEST_PREVIEW_PIC_DOWN:
                    ArrayList<String> ListExtraDown = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    myLog.e("ListExtra: ListExtra = [" + ListExtraDown.size());
                    break;
            }
        }
        // Checked whatever the result code is: when the next screen returns data, it is passed up
        // with RECEIVE_CAR_INFO as the result code and this screen closes.
        switch (requestCode) {
            case RECEIVE_CAR_INFO:
                if (data != null) {
                    setResult(RECEIVE_CAR_INFO, data);
                    finish();
                }
                break;
        }

    }


    /**
     * Order matters: the placeholder is removed so that new paths append after the existing
     * photos, then it is added back when there is room. The grid height is then set for the new
     * count.
     */
    private void loadUpAdapter(ArrayList<String> paths, int maxPic) {
//        除去000000
        IMGBeanRemoveUpSpecialData();
//        添加图片数据
        imagePath2Bean(paths, imageUpBean);
//         追加000000
        if (imageUpBean.size() < maxPic) {
            IMGBeanAddUpSpecialData();
        }

        // Height assumes three tiles per row: rows = ceil(size / 3), each 120 dp. Seven entries
        // give 3 rows, so 360 dp.
        int cols = imageUpBean.size();
        int i = cols % 3 == 0 ? cols / 3 : cols / 3 + 1;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 120.0F) * i);
        grid_photo1.setLayoutParams(layoutParams);
        // A new adapter replaces the field; it still wraps the same imageUpBean list, so later
        // notifyDataSetChanged calls reach the grid now shown.
        gridAdapterUp = new GridAdapter(imageUpBean, TYPE_UP_PIC);
        grid_photo1.setAdapter(gridAdapterUp);
    }


    /**
     * Same steps as loadUpAdapter for the second list, with its cap of four.
     */
    private void loadDownAdapter(ArrayList<String> paths, int maxPic) {
        //        除去000000
        IMGBeanRemoveDownSpecialData();
//        添加图片数据
        imagePath2Bean(paths, imageDownBean);
//         追加000000
        if (imageDownBean.size() < maxPic) {
            IMGBeanAddDownSpecialData();
        }

        int cols = imageDownBean.size();
        int i = cols % 3 == 0 ? cols / 3 : cols / 3 + 1;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 120.0F) * i);
        grid_photo2.setLayoutParams(layoutParams);
        gridAdapterDown = new GridAdapter(imageDownBean, TYPE_DOWN_PIC);
        grid_photo2.setAdapter(gridAdapterDown);
    }


    /**
     * Wraps each picked path in a new ImageBean in state 0. Both callers remove the placeholder
     * first, so the plain append branch is the one they take, unless another path still matches
     * contain000000.
     */
    private void imagePath2Bean(List<String> paths, final ArrayList<ImageBean> imageBeen) {
        ImageBean bean;
        int size = imageBeen.size();
//        当前imgBeanList存在000000 则使用插入
//        不存在则直接添加
        if (contain000000(imageBeen)) {
            for (String s : paths) {
                bean = new ImageBean();
                bean.setImagePath(s);
                // Each insert uses the same index, one before the original last entry, so the new
                // beans end up in reverse order ahead of that entry.
                imageBeen.add(size - 1, bean);
            }
        } else {
            for (String s : paths) {
                bean = new ImageBean();
                bean.setImagePath(s);
                imageBeen.add(bean);
            }
        }
    }

    /**
     * Routes each server reply by its request name. Batch uploads continue the chain, a single
     * retry updates its entry, "order_pic" merges stored photos, and "delete_pic" removes the
     * entry that was confirmed for deletion.
     */
    @Override
    public void onSuccess(String methodName, String result) {
        Loading.hide();
        switch (methodName) {
            case "upload_pic":
                // 文件上传成功
                if (uploadingUp) {
                    // The index field still points at the entry just sent, because the chain
                    // methods only move it forward after this update.
                    resetStatus2Success(UploadUpIndex, result);
                    uploadingUpPic();
                } else if (uploadingDown) {
                    resetStatus2Success(UploadDownIndex, result);
                    uploadingDowPic();
                }
                // After any successful upload the right button's text changes, so handleRightTitle
                // is presented as saving instead of skipping photos.
                setRightText("保存");
                break;
            case "upload_pic_single":
                // 文件上传成功
                try {
                    // The reply's "id" and "Url" are kept so the entry can later be deleted on the
                    // server and shown from its URL.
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
            case "order_pic":
                // Stored photos arrive in state 2 with a URL and id but no local path, so the
                // adapter loads them from the URL, and uploadPic and the batch count skip them.
                ImagePicListBean bean = JSON.parseObject(result, ImagePicListBean.class);
                List<ImagePicListBean.ListBean> list = bean.getList();
                // For an empty or missing list nothing changes, and the placeholders added in
                // initView stay as the only entries.
                if (list != null && list.size() != 0) {
//                除去000000
                    IMGBeanRemoveSpecialData();
                    for (ImagePicListBean.ListBean listBean : list) {
                        String url = listBean.getUrl();
                        int id = listBean.getId();

                        ImageBean imageBean = new ImageBean();
                        imageBean.setPicStatus(2);
                        imageBean.setPicUrl(url);
                        imageBean.setPicId(id);

                        int phottype = listBean.getPhototype();
                        switch (phottype) {
                            case TYPE_UP_PIC:
                                // Entries beyond a list's cap are dropped; the placeholder is
                                // added back afterwards only when the list is still under its cap.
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
//                 追加000000
                    IMGBeanAddSpecialData();
                    gridAdapterUp.notifyDataSetChanged();
                    gridAdapterDown.notifyDataSetChanged();
                }
                break;
            case "delete_pic":
                //删除图片成功
                if (mCurrdeleteIndex != -1 && mCurrdeleteType != -1) {
                    // The index was captured when deletion was confirmed; between that
                    // confirmation and this reply, the list is expected to keep its order.
                    switch (mCurrdeleteType) {
                        case TYPE_UP_PIC:
                            imageUpBean.remove(mCurrdeleteIndex);
                            // Removing a photo from a full list frees a slot, so the add tile
                            // comes back when it is missing.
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
     * Marks the retried entry as uploaded and refreshes the grid whose type was recorded when it
     * was tapped. It does nothing unless all three tap fields are set.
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
     * Sets the retried entry back to state 3, so its tile again shows the failure overlay and can
     * be tapped for another try.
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
     * Captions for upload states 1, 2 and 3, in that order; getView picks one by state minus one.
     */
    private String[] TEXT_SHOW = {"正在上传照片...", "上传成功!", "上传失败!"};
    private ImageBean singUploadCurrentIMGBean;
    private int singUploadCurrentIndex = -1;
    private int singUploadCurrentType = -1;

    /**
     * Failure routing matches onSuccess. A failed batch item is marked 3 and the chain still moves
     * on, so one bad photo does not stop the rest.
     */
    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        switch (methodName) {
            case "upload_pic":
                //        上传失败后改变当前图片的上传失败状态，遮罩显示上传失败，并继续上传下一张。
                if (uploadingUp) {
                    resetStatus2Failed(UploadUpIndex);
                    uploadingUpPic();
                } else if (uploadingDown) {
                    resetStatus2Failed(UploadDownIndex);
                    uploadingDowPic();
                }
                break;
            case "upload_pic_single":
//        单张上传失败后，改变当前图片的上传失败状态。遮罩显示上传失败。
                showShortToast("上传失败！");
                refreshCurrIMGBeanStatus2Failed();
                break;
            case "delete_pic":
                //删除图片失败
                mCurrdeleteType = -1;
                // Clearing both fields makes a late "delete_pic" reply a no-op, since onSuccess
                // removes nothing while either field is -1.
                mCurrdeleteIndex = -1;
                break;
            default:
                super.onFailed(methodName, e);
                break;

        }
    }

    //    上传成功后改变图片上传成功状态
    private void resetStatus2Success(int index, String result) {
        // A reply without "id" or "Url" throws before any state changes, so the entry stays in
        // state 1, yet the progress update below still runs.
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
        // Progress is the number of all entries in state 2, server-loaded ones included, which
        // matches the maximum set from getTotalPicCount.
        int successCount = refreshSuccessCount();
        myProgressDialog.setProgress(successCount);
    }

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
     * Counts real photos not in state 2, including ones never sent; handleRightTitle asks about
     * skipping when this is nonzero.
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
     * Marks the batch entry at the given index as failed in whichever list the active flag points
     * to.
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
     * True when no entry's path equals "000000"; it is used before adding a placeholder back after
     * a delete, so a list never holds two.
     */
    private boolean doNotContain000000(ArrayList<ImageBean> imageBeanList) {
        boolean b = true;
        for (int i = 0; i < imageBeanList.size(); i++) {
            if ("000000".equals(imageBeanList.get(i).getImagePath())) {
                b = false;
                break;
            }
        }
        return b;
    }

    /**
     * The grid type and position confirmed for deletion, kept until the "delete_pic" reply; -1
     * means no deletion is pending.
     */
    private int mCurrdeleteType = -1;
    private int mCurrdeleteIndex = -1;

    /**
     * Shows one ImageBean list as tiles: the add tile for the placeholder, otherwise the photo
     * with a delete icon and a caption for its upload state.
     */
    private class GridAdapter extends BaseAdapter {
        private ArrayList<ImageBean> imageBeanList;
        private LayoutInflater inflater;
        private int type = -1;

        public GridAdapter(ArrayList<ImageBean> imageBeanList, int type) {
            this.imageBeanList = imageBeanList;
            this.inflater = LayoutInflater.from(CallOutReceiveCarValidateNewActivity.this);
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
         * A fresh row is inflated on every call and convertView is not reused, so no visibility or
         * listener can carry over from a row built for another position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ImageBean item = getItem(position);
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_photo, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView);
//                上传中,上传成功,上传失败
            holder.tv_show_uploading = (TextView) convertView.findViewById(R.id.tv_show_uploading);
            holder.v_failed_bg = convertView.findViewById(R.id.v_failed_bg);
            holder.iv_mark = (ImageView) convertView.findViewById(R.id.iv_mark);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);

            convertView.setTag(holder);

            String path = item.getImagePath();
            // Only the placeholder hides the delete icon, so the add tile cannot be removed.
            if ("000000".equals(path)) {
                holder.image.setImageResource(R.mipmap.add_pic);
                holder.iv_delete.setVisibility(View.INVISIBLE);
            } else {
                holder.iv_delete.setVisibility(View.VISIBLE);
                // A local path wins over the server URL; entries from "order_pic" have no path, so
                // they fall through to the URL branch.
                if (!TextUtils.isEmpty(path)) {//本地照片
                    Glide.with(CallOutReceiveCarValidateNewActivity.this)
                            .load(path)
                            .placeholder(R.mipmap.icon_loading)
                            .error(R.mipmap.icon_loadfail)
                            .centerCrop()
                            .crossFade()
                            .into(holder.image);
                } else if (!TextUtils.isEmpty(item.getPicUrl())) {//网络照片
                    Glide.with(CallOutReceiveCarValidateNewActivity.this)
                            .load(item.getPicUrl())
                            .placeholder(R.mipmap.icon_loading)
                            .error(R.mipmap.icon_loadfail)
                            .centerCrop()
                            .crossFade()
                            .into(holder.image);
                }
                holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPromptDialog("确认删除此照片？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Recorded before the request so the "delete_pic" reply knows
                                // which entry to remove; position and type are those of this tile.
                                mCurrdeleteType = type;
                                mCurrdeleteIndex = position;
                                // Only an uploaded entry with a server id needs a server delete;
                                // the list changes when the reply arrives in onSuccess.
                                if (item.getPicStatus() == 2 && item.getPicId() > 0) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("Uuid", addCarInfoBean.getTotaluuid());
                                        jsonObject.put("Cardetailuuid", addCarInfoBean.getUuid());
                                        jsonObject.put("Id", item.getPicId());
                                        Loading.show(CallOutReceiveCarValidateNewActivity.this, "删除中...");
                                        HttpMethods.getInstance(CallOutReceiveCarValidateNewActivity.this).postNormalRequest("delete_pic", jsonObject, CallOutReceiveCarValidateNewActivity.this);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Local-only photos are removed at once. A missing placeholder
                                    // is added back when the list is under its cap, and the grid
                                    // height is recomputed.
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
            // State 0, the default, shows no caption or mark; state 3 adds the failure background
            // and the retry mark.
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

    /**
     * Sets the grid height to whole rows of three tiles at 120 dp each: five entries give ceil(5 /
     * 3) = 2 rows, so 240 dp.
     */
    private void refreshGridViewHeight(GridView gridView, ArrayList<ImageBean> imageBeanList) {
        float dipValue = 120.0F;
        int cols = imageBeanList.size();
        int i = cols % 3 == 0 ? cols / 3 : cols / 3 + 1;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, dipValue) * i);
        gridView.setLayoutParams(layoutParams);
    }

    /**
     * Dismisses the progress dialog and clears the field, so the window is not left attached after
     * the activity is gone.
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
