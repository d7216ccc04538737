/*
 * Collects a customer's details for a self-drive (SD_FROM) or delivery (OD_FROM) registration, as
 * a personal or a company customer, and hands them back to the caller as a
 * CustomerInfoRegBean.SendBean in the result Intent. initParms reads the launch extras and
 * initView binds the views, which doBusiness and setListener both need. doBusiness sets labels and
 * prefills any saved bean, and setListener wires clicks, the customer-type radio group and focus
 * checks on the id fields. On save, widgetClick validates the form, then either registers a new
 * customer ("add_customer"), builds the result directly in saveCusInfo for a known customer, or
 * submits a personal customer for review. Network replies come back through onSuccess and
 * onFailed, keyed by method name, and all of these paths share mCustomerType,
 * mCurrentCustomerUuid, cardType/cardTypeId, carUseNew and isPersonCustTypeFocus. Separately,
 * onStart copies an OCR training file from assets to external storage on a background thread.
 */
package com.fentetro.laio.zucheManager.Activity.selfdrive;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.SearchActivity;
import com.fentetro.laio.zucheManager.Application.MyApplication;
import com.fentetro.laio.zucheManager.JavaBean.AddCstmrInfRentInfoBean;
import com.fentetro.laio.zucheManager.JavaBean.BlacklistBean;
import com.fentetro.laio.zucheManager.JavaBean.CardTypeBean;
import com.fentetro.laio.zucheManager.JavaBean.CarqueryRentingBean;
import com.fentetro.laio.zucheManager.JavaBean.CustomerInfoRegBean;
import com.fentetro.laio.zucheManager.JavaBean.CustomerListBean;
import com.fentetro.laio.zucheManager.JavaBean.LOJurisdictionManager;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.DialogCardselect;
import com.fentetro.laio.zucheManager.Widget.DialogCarinuseNew;
import com.fentetro.laio.zucheManager.Widget.DialogCarusephoneNew;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.ConfigAll;
import com.fentetro.laio.zucheManager.utils.DialogUtils;
import com.fentetro.laio.zucheManager.utils.PermissionUtils;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.IDCard;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户登记信息
 */

public class AddCstmrInfActivity extends BaseActivity {
    /**
     * 信息登记类型
     */
    public static final int SD_FROM = 0x100;//自驾

    /**
     * Read from the FROM extra together with SD_FROM; it selects the validation rules, field
     * labels and save-button text, and any other value hides the save button and skips every
     * validation branch.
     */
    public static final int OD_FROM = 0x101;//交车

    /**
     * 取值的键
     */
    public static final String FROM = "from";

    /**
     * The same key carries a Parcelable SendBean in both directions: initParms reads it to prefill
     * an earlier entry, and the result Intent returns the newly built bean under it.
     */
    public static final String SEND_BEAN = "send_bean";//客户信息发送键

    /**
     * Read as a String in initParms and written back in every result Intent; saveCusInfo also
     * copies it into the bean's totaluuid.
     */
    public static final String ORDER_UUID = "order_uuid";//订单uuid
    /**
     * Bundle.getInt returns 0 when this extra is absent, so a bundle without it selects the
     * personal panel.
     */
    public static final String CUSTOMER_TYPE = "customer_type";//客户类型

    /**
     * Request codes passed to SearchActivity and matched in onActivityResult; the two codes keep
     * personal and company results apart.
     */
    private final static int REQUEST_SEARCH_CUSTOMER_PERSON_NAME = 10;//个人客户-客户名称
    private final static int REQUEST_SEARCH_CUSTOMER_COMPANY_NAME = 11;//公司客户-公司名称

    /**
     * Stays -1 only if no bundle is passed; with -1 neither validation branch in widgetClick runs
     * and saveCusInfo fills no name or phone fields.
     */
    private int mCustomerType = -1;// 客户类型（个人=0,公司=1）

    /**
     * 个人客户组件
     */
    private LinearLayout wrapper_person;
    private EditText et_person_customer_name;//客户姓名
    private EditText et_person_customer_id_card;//客户身份证
    private EditText et_person_customer_phone;//客户电话
    private EditText et_person_customer_driver_name;//司机姓名
    private EditText et_person_customer_driver_phone;//司机电话
    private EditText et_person_customer_address;//客户地址

    /**
     * 公司客户组件
     */
    private LinearLayout wrapper_company;
    private EditText et_company_name;//公司名称
    private EditText et_company_id_card;//公司证件编码
    private EditText et_company_phone;//公司客户电话
    private EditText et_company_contact_name;//公司联系人
    private EditText et_company_contact_phone;//公司联系人手机
    private EditText et_company_customer_address;//公司客户地址

    //编辑框的搜索 ，左边的个人客户、公司客户
    private EditText et_customer_search;
    private EditText et_company_search;
    //保存与提交
    private TextView tv_save;
    private RadioButton rb_person_customer;
    private RadioButton rb_company_customer;


    /**
     * 客户登记信息
     */
    private CustomerInfoRegBean.SendBean mCurrentSendBean;


    private CustomerListBean.ListBean mCurrentCustomerBean;//当前客户


    /**
     * Overwritten in onSuccess by the Cusuuid of a registration reply before it is returned under
     * ORDER_UUID.
     */
    private String mCurrOrderUuid;//当前订单UUID


    /**
     * 当前客户UUID
     * 用来判断当前客户是否通过搜索客户来选择
     */
    private String mCurrentCustomerUuid;

    /**
     * Defaults to 0 when the FROM extra is missing, which equals neither SD_FROM (0x100) nor
     * OD_FROM (0x101).
     */
    private int from;

    private RadioGroup rg_customer_type;
    private TextView tv_hint;
    private TextView tv_person_4;
    private TextView tv_person_5;


    /**
     * Reassigned on every blacklist reply; the dismiss button inside each dialog closes whichever
     * instance this field holds at that moment.
     */
    Dialog blackDialog;

    /**
     * Built once when the class loads; the trailing slash lets copy append a bare file name to it.
     */
    static final String TESSBASE_PATH = Environment.getExternalStorageDirectory().getPath() + "/tesseract/tessdata/";

    /**
     * Runs every time the screen becomes visible, but copy returns early once the file exists, so
     * only the first successful run writes anything; the thread keeps file I/O off the UI thread.
     */
    @Override
    protected void onStart() {
        super.onStart();

        new Thread(new Runnable() {
            @Override
            public void run() {
                copyTraineddata();
            }
        }).start();
    }

    /**
     * Single click dispatcher for the views registered in setListener; the tv_save case holds the
     * whole validate-then-save flow.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_scanSFZ:
                // Asks for storage and camera permissions under REQUEST_CODE_CAMERA; a denial is
                // handled in onRequestPermissionsResult.
                PermissionUtils.checkAndRequestMorePermissions(this,
                        PERMISSION_CAMERA,
                        REQUEST_CODE_CAMERA,
                        new PermissionUtils.PermissionRequestSuccessCallBack() {
                            @Override
                            public void onHasPermission() {
                            }
                        });
                break;
            case R.id.et_customer_search://个人客户
            case R.id.et_person_customer_name://个人客户姓名
                // Both the search box and the name field open the same search screen, so the
                // personal name can only be filled through SearchActivity or the scan result, not
                // typed here directly.
                Bundle bundleCompany = new Bundle();
                bundleCompany.putInt("search_type", 1002);
                bundleCompany.putString("hint_string", "搜索客户信息");
                startActivityForResult(SearchActivity.class, bundleCompany, REQUEST_SEARCH_CUSTOMER_PERSON_NAME);
                break;
            case R.id.txt_cardType_od://证件类型
                // The spinner shown here is hidden by Loading.hide at the top of onSuccess and
                // onFailed; the reply opens the card-type picker.
                Loading.show(this, "正在加载证件类型...");
                HttpMethods.getInstance(this).postNormalRequest("card_type_list", null, this);
                break;
            case R.id.et_company_search:
            case R.id.et_company_name:
                //公司搜索，接口
                Bundle bundle = new Bundle();
                bundle.putInt("search_type", 1003);
                bundle.putString("hint_string", "搜索公司信息");
                startActivityForResult(SearchActivity.class, bundle, REQUEST_SEARCH_CUSTOMER_COMPANY_NAME);
                break;
            case R.id.tv_save:
                //以下是缺省判断
                if (mCustomerType == 0) {//个人客户验证
                    String name = et_person_customer_name.getText().toString();
                    // Validation reads the text shown in txt_cardType, while saveCusInfo stores
                    // the separate cardType field; both are set together by the card picker.
                    String cardType = txt_cardType.getText().toString();
                    String idCard = et_person_customer_id_card.getText().toString();
                    String phone = et_person_customer_phone.getText().toString();
                    // Self-drive requires name, card type, number and phone. IDCardValidate runs
                    // before the empty checks, even on an empty number, and its non-empty result
                    // is treated as the error message.
                    if (from == SD_FROM) {
                        String msg = "";
                        try {
                            String IdCardErrorinfo = "";
                            if (cardType.equals("居民身份证")) {
                                IdCardErrorinfo = IDCard.IDCardValidate(idCard);
                            }

                            if (TextUtils.isEmpty(name)) {
                                msg = "客户名称不可为空!";
                            } else if (TextUtils.isEmpty(cardType)) {
                                msg = "请选择证件类型!";
                            } else if (TextUtils.isEmpty(idCard)) {
                                msg = "证件号码不可为空!";
                            } else if (!TextUtils.isEmpty(IdCardErrorinfo)) {
                                msg = IdCardErrorinfo;
                            } else if (TextUtils.isEmpty(phone)) {
                                msg = "联系电话不可为空!";
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            if (cardType.equals("居民身份证")) {
                                msg = "身份证号码有误";
                            }
                        }

                        if (!TextUtils.isEmpty(msg)) {
                            showShortToast(msg);
                            return;
                        }
                    } else if (from == OD_FROM) {
                        String msg = "";
                        try {
                            String IdCardErrorinfo = "";
                            if (cardType.equals("居民身份证")) {
                                if (!TextUtils.isEmpty(idCard)) {
                                    IdCardErrorinfo = IDCard.IDCardValidate(idCard);
                                }
                            }

                            if (TextUtils.isEmpty(name)) {
                                msg = "客户名称不可为空";
                            } else if (!TextUtils.isEmpty(IdCardErrorinfo)) {
                                msg = IdCardErrorinfo;
                            } else if (TextUtils.isEmpty(phone)) {
                                msg = "联系电话不可为空!";
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            if (cardType.equals("居民身份证")) {
                                msg = "身份证号码有误";
                            }
                        }

                        if (!TextUtils.isEmpty(msg)) {
                            showShortToast(msg);
                            return;
                        }
                    }
                } else if (mCustomerType == 1) {//公司客户验证
                    String name = et_company_name.getText().toString();
                    String idCard = et_company_id_card.getText().toString();
                    String phone = et_company_phone.getText().toString();

                    if (from == SD_FROM) {
                        String msg = "";
                        if (TextUtils.isEmpty(name)) {
                            msg = "公司名称不可为空";
                        } else if (TextUtils.isEmpty(idCard)) {
                            msg = "社会信用代码不可为空";
                        } else if (TextUtils.isEmpty(phone)) {
                            msg = "联系电话不可为空!";
                        }

                        if (!TextUtils.isEmpty(msg)) {
                            showShortToast(msg);
                            return;
                        }
                    } else if (from == OD_FROM) {
                        String msg = "";

                        if (TextUtils.isEmpty(name)) {
                            msg = "公司名称不可为空!";
                        }else if (TextUtils.isEmpty(phone)) {
                            msg = "联系电话不可为空!";
                        }

                        if (!TextUtils.isEmpty(msg)) {
                            showShortToast(msg);
                            return;
                        }
                    }
                }


                // && binds tighter than ||, so this reads (SD_FROM with selfDriver_check) or
                // OD_FROM; the else branch covers SD_FROM without that permission, matching
                // refreshSaveOrSubmitBtn's button text.
                if (from == SD_FROM && LOJurisdictionManager.selfDriver_check || from == OD_FROM) {
                    //判断客户是否为新客
                    if (TextUtils.isEmpty(mCurrentCustomerUuid)) {
                        //说明当前客户是新客户，客户信息不是用客户搜索获取的，需要走登记逻辑，需要登记
                        showPromptDialog("此客户为新客户，是否确认登记？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The request body is taken from the panel matching mCustomerType;
                                // the driver and contact fields are not sent here and are only
                                // carried in the SendBean built later by saveCusInfo.
                                JSONObject jsonObject = new JSONObject();
                                if (mCustomerType == 0) {//个人客户类型

                                    try {
                                        jsonObject.put("Name", et_person_customer_name.getText().toString());
                                        jsonObject.put("Idcardnum", et_person_customer_id_card.getText().toString());
                                        jsonObject.put("Phone", et_person_customer_phone.getText().toString());
                                        jsonObject.put("Address", et_person_customer_address.getText().toString());

                                        jsonObject.put("Customertype", mCustomerType);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else if (mCustomerType == 1) {//公司客户类型
                                    try {
                                        jsonObject.put("Name", et_company_name.getText().toString());
                                        jsonObject.put("Idcardnum", et_company_id_card.getText().toString());
                                        jsonObject.put("Phone", et_company_phone.getText().toString());
                                        jsonObject.put("Address", et_company_customer_address.getText().toString());

                                        jsonObject.put("Customertype", mCustomerType);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                //登记客户
                                Loading.show(AddCstmrInfActivity.this, "登记中...");
                                // The reply goes to onSuccess "add_customer", which stores the
                                // returned Cusuuid and then calls saveCusInfo; a failure shows a
                                // toast in onFailed and leaves the form open.
                                HttpMethods.getInstance(AddCstmrInfActivity.this).postNormalRequest("add_customer", jsonObject, AddCstmrInfActivity.this);
                            }
                        });
                        // Returning here means nothing is saved until the user confirms and the
                        // server answers; without it saveCusInfo would run with no customer UUID.
                        return;
                    } else {//客户不为新客，有客户登记UUID，直接实例化对象
                        // An existing customer, picked through search or restored from the saved
                        // bean, already has its UUID, so the result is built and returned at once.
                        saveCusInfo();
                    }
                } else if (from == SD_FROM && !LOJurisdictionManager.selfDriver_check) {
                    //直接提交登记，提交审核
                    String name = et_person_customer_name.getText().toString();
                    String idCard = et_person_customer_id_card.getText().toString();
                    String phone = et_person_customer_phone.getText().toString();
                    // In the review-submission path only personal customers send a request; for a
                    // company customer this branch does nothing and the screen stays open.
                    if (from == SD_FROM && mCustomerType == 0) {//个人客户信息是需要提交给服务器的
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("Name", name);
                            jsonObject.put("Idcardnum", idCard);
                            jsonObject.put("Phone", phone);
                            jsonObject.put("Addr", et_person_customer_address.getText().toString());
                            jsonObject.put("Drivername", et_person_customer_driver_name.getText().toString());
                            jsonObject.put("Driverphone", et_person_customer_driver_phone.getText().toString());
                            HttpMethods.getInstance(this).postNormalRequest("submit_customer_info", jsonObject, this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

                break;
            case R.id.tv_hint:
                // carUseNew is filled only by a rental reply that was shown, so the hint does
                // nothing until such a reply arrives.
                if (carUseNew == null || carUseNew.size() == 0) {
                    return;
                }
                // The call chain is wired only for personal customers: the dialog's button opens
                // the phone list, and tapping an entry asks to dial that entry's number.
                final DialogCarinuseNew dialogCarinuse = new DialogCarinuseNew(AddCstmrInfActivity.this, carUseNew, mCustomerType);
                if (mCustomerType == 0) {
                    dialogCarinuse.setOnButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogCarinuse.dismiss();
                            DialogCarusephoneNew dialogCarusephoneNew = new DialogCarusephoneNew(AddCstmrInfActivity.this, carUseNew);
                            dialogCarusephoneNew
                                    .setOnlistviewClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(
                                                AdapterView<?> parent, View view,
                                                int position, long id) {
                                            phoneDialog(carUseNew
                                                    .get(position)
                                                    .getPhone());
                                        }
                                    });
                        }
                    });
                } else if (mCustomerType == 1) {

                }
                break;
        }
    }

    /**
     * 拨打电话的Dialog
     *
     * @param phone 电话
     */
    public void phoneDialog(final String phone) {
        // Confirmation before dialing; only the positive button calls Tel, and the negative button
        // just lets the dialog close.
        DialogUtils.showAboutUsDialog(AddCstmrInfActivity.this, "是否拨打电话 - " + phone, "拨打", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Tel.getInstence().dial(AddCstmrInfActivity.this, phone);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * Used only after a permanent denial, since the system will no longer show its own permission
     * prompt.
     */
    private void showToAppSettingDialog() {

        new AlertDialog.Builder(this)
                .setTitle("需要权限")
                .setMessage("我们需要相关权限，才能实现功能，点击前往，将转到应用的设置界面，请开启应用的相关权限。")
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        PermissionUtils.toAppSetting(AddCstmrInfActivity.this);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Only REQUEST_CODE_CAMERA is handled. Any denial shows a toast listing the permissions, and a
     * "don't ask again" denial also offers the app settings screen.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                PermissionUtils.onRequestMorePermissionsResult(mContext, PERMISSION_CAMERA,
                        new PermissionUtils.PermissionCheckCallBack() {

                            @Override
                            public void onHasPermission() {
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDown(String... permission) {
                                Toast.makeText(mContext, "我们需要" + Arrays.toString(permission) + "权限", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                                Toast.makeText(mContext, "我们需要" + Arrays.toString(permission) + "权限", Toast.LENGTH_SHORT).show();
                                showToAppSettingDialog();
                            }
                        });
                break;
        }
    }

    /**
     * 保存客户登记信息
     */
    private void saveCusInfo() {
        // Builds the result bean from the visible panel and returns it to the caller; it assumes
        // widgetClick has already validated the fields and that new customers already have a UUID
        // from add_customer.
        CustomerInfoRegBean.SendBean sendBean = new CustomerInfoRegBean.SendBean();

        // Cusuuid and Totaluuid are set only when known, so an empty value leaves the bean's own
        // default in place instead of storing "".
        if (!TextUtils.isEmpty(mCurrentCustomerUuid)) {
            sendBean.setCusuuid(mCurrentCustomerUuid);
        }

        if (!TextUtils.isEmpty(mCurrOrderUuid)) {
            sendBean.setTotaluuid(mCurrOrderUuid);
        }

        // The type is always stored, including -1, so the caller can tell which panel the fields
        // came from.
        sendBean.setCustype(mCustomerType);
        if (mCustomerType == 0) {//个人客户数据
            String name = et_person_customer_name.getText().toString();
            String idCard = et_person_customer_id_card.getText().toString();

            sendBean.setPrecusname(name);
            sendBean.setPrecusidno(idCard);
            sendBean.setPrecusphone(et_person_customer_phone.getText().toString());
            // For personal customers the driver fields go into the passenger slots; for companies
            // the contact person's fields fill the same slots.
            sendBean.setPassenger(et_person_customer_driver_name.getText().toString());
            sendBean.setPassengerphone(et_person_customer_driver_phone.getText().toString());
            sendBean.setPrecusaddress(et_person_customer_address.getText().toString());
        } else if (mCustomerType == 1) {//公司客户数据
            String name = et_company_name.getText().toString();
            String idCard = et_company_id_card.getText().toString();

            sendBean.setPrecusname(name);
            sendBean.setPrecusidno(idCard);
            sendBean.setPrecusphone(et_company_phone.getText().toString());
            sendBean.setPassenger(et_company_contact_name.getText().toString());
            sendBean.setPassengerphone(et_company_contact_phone.getText().toString());
            sendBean.setPrecusaddress(et_company_customer_address.getText().toString());
        }


        mCurrentSendBean = sendBean;


        // Uses the cardType field, which the radio-group listener resets to null, so after
        // switching customer type no card type is stored unless one is picked again.
        if (!TextUtils.isEmpty(cardType)) {
            mCurrentSendBean.setPrecusidtype(cardType);
            mCurrentSendBean.setPrecusidtypeid(cardTypeId);
        }

        try {
            // If this conversion throws JSONException, the catch skips setResult and finish, and
            // the user stays on the form with no message.
            CommonUtil.bean2JSONObject(sendBean);
            //保存数据通知
            if (from == SD_FROM) { //自驾
                Intent intent = new Intent();
                intent.putExtra(ORDER_UUID, mCurrOrderUuid);
                intent.putExtra(CUSTOMER_TYPE, mCustomerType);
                intent.putExtra(SEND_BEAN, mCurrentSendBean);
                setResult(RESULT_OK, intent);
                finish();
            } else if (from == OD_FROM) { //交车
                Intent intent = new Intent();
                intent.putExtra(ORDER_UUID, mCurrOrderUuid);
                intent.putExtra(CUSTOMER_TYPE, mCustomerType);
                intent.putExtra(SEND_BEAN, mCurrentSendBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every reply first hides the loading spinner, then is dispatched by method name; names not
     * listed fall through to BaseActivity.
     */
    @Override
    public void onSuccess(String methodName, String result) {
        Loading.hide();
        switch (methodName) {

            // Shows only the first blacklist entry; a null list is skipped here and an empty one
            // inside dialog.
            case "BLACKLIST"://查询
                //黑名单查询
                BlacklistBean dataBlack = JSON.parseObject(result, BlacklistBean.class);
                List<BlacklistBean.Blackinfo> list = dataBlack.getList();
                if (list != null) {
                    dialog(list);
                }
                break;
            // After review submission this opens SelfDriveActivity with a "from" marker instead of
            // returning a result, and this activity is not finished.
            case "submit_customer_info"://提交
                Bundle bundle = new Bundle();
                bundle.putString("from","sd_person_customer_reg_from");
                startActivity(SelfDriveActivity.class,bundle);
                break;
            // getString throws JSONException when Cusuuid is missing, which shows the
            // parse-failure toast and leaves the customer unregistered.
            case "add_customer"://添加客户返回
                try {
                    JSONObject addCustomerJSONObject = new JSONObject(result);
                    String tempCusUuid = addCustomerJSONObject.getString("Cusuuid");//返回新增客户的客户UUID

                    mCurrentCustomerUuid = tempCusUuid;

                    saveCusInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showShortToast("数据解析失败！");
                }

                break;
            case "SD_REG_ON_SITE_FOR_CUSTOMER_INF": //自驾登记
            case "od_on_reg_customer_info": //交车登记

                // Both registration replies share this path: the returned Cusuuid becomes the
                // order UUID, and an empty value keeps the screen open with an error toast.
                CustomerInfoRegBean.ReceivedBean receivedBean = JSON.parseObject(result, CustomerInfoRegBean.ReceivedBean.class);

                mCurrOrderUuid = receivedBean.getCusuuid();
                if (TextUtils.isEmpty(mCurrOrderUuid)) {
                    showShortToast("录入客户信息异常");
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra(ORDER_UUID, mCurrOrderUuid);
                intent.putExtra(CUSTOMER_TYPE, mCustomerType);
                intent.putExtra(SEND_BEAN, mCurrentSendBean);
                setResult(RESULT_OK, intent);
                finish();


                break;
            // Counts cars still out on rent for the id just looked up; a null list hides the hint.
            case "QUERY_CAR_RENTING_NEW":
                AddCstmrInfRentInfoBean bean = JSON.parseObject(result, AddCstmrInfRentInfoBean.class);
                List<AddCstmrInfRentInfoBean.RentInfo> listRent = bean.getList();
                if (listRent == null) {
                    tv_hint.setVisibility(View.GONE);
                    tv_hint.setText("");
                } else {
                    // Only entries with a non-empty Compuuid are kept; e.g. counts 2, 1 and 3
                    // where the middle entry has no Compuuid give two entries and carCount 5.
                    List<AddCstmrInfRentInfoBean.RentInfo> list1 = new ArrayList<>();
                    for (AddCstmrInfRentInfoBean.RentInfo listBean : listRent) {
                        if (!TextUtils.isEmpty(listBean.getCompuuid())) {
                            list1.add(listBean);
                        }
                    }

                    int carCount = 0;

                    for (int i = 0; i < list1.size(); i++) {
                        carCount += list1.get(i).getCarcount();
                    }
                    if (list1.size() == 0) {
                        tv_hint.setVisibility(View.GONE);
                        tv_hint.setText("");
                    } else {
                        // The hint is shown only if the reply matches the customer type whose id
                        // was looked up last, so a reply for the other panel's id stays hidden.
                        if (isPersonCustTypeFocus == mCustomerType) {
                            tv_hint.setVisibility(View.VISIBLE);
                            tv_hint.setText(carCount + "台在租车辆未还，点击查看详情");
                            // The list is replaced only when the hint is shown; when hidden, the
                            // older list stays but cannot be opened because the hint is gone.
                            carUseNew = list1;
                        } else {
                            tv_hint.setVisibility(View.GONE);
                            tv_hint.setText("");
                        }
                    }
                }
                break;
            // The parsed card types are stored in ConfigAll.cardTypeBean before the picker opens;
            // choosing an item updates the label and both card fields at once.
            case "card_type_list"://获取证件类型返回
                CardTypeBean cardTypeBean = JSON.parseObject(result, CardTypeBean.class);
                ConfigAll.cardTypeBean = cardTypeBean;
                new DialogCardselect(AddCstmrInfActivity.this, new DialogCardselect.ItemClickedListener() {
                    @Override
                    public void onItemListener(String cardType, int id) {
                        txt_cardType.setText(cardType);

                        AddCstmrInfActivity.this.cardType = cardType;
                        AddCstmrInfActivity.this.cardTypeId = id;
                    }
                });
                break;

            default:
                super.onSuccess(methodName, result);
                break;
        }
    }

    /**
     * Hides the spinner, shows a toast only for a failed registration, and always passes the
     * failure on to BaseActivity.
     */
    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        switch (methodName) {

            case "add_customer"://添加客户返回

                showShortToast("客户信息登记失败！");

                break;
            case "card_type_list":
                break;
        }
        super.onFailed(methodName, e);
    }

    /**
     * 解析参数
     *
     * @param parms
     */
    @Override
    public void initParms(Bundle parms) {
        // With a null bundle every field keeps its default (type -1, from 0, no saved bean); a
        // saved bean also restores the card type so saveCusInfo can return it unchanged.
        if (parms != null) {
            mCurrentSendBean = parms.getParcelable(SEND_BEAN);
            if (mCurrentSendBean != null) {
                cardType = mCurrentSendBean.getPrecusidtype();
                cardTypeId = mCurrentSendBean.getPrecusidtypeid();
            }

            mCurrOrderUuid = parms.getString(ORDER_UUID);
            mCustomerType = parms.getInt(CUSTOMER_TYPE);
            from = parms.getInt(FROM);
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_add_customer;
    }


    private TextView tvScanSFZ;

    /**
     * The right title button is first labelled only from the authentication permission;
     * refreshTitleRightText later decides whether it stays visible.
     */
    @Override
    public void initView() {
        setMyTitle("信息登记");
        setRightBtnVisible(true);
        if (LOJurisdictionManager.selfDriver_clientAuthentication) {
            if (from == SD_FROM) {
                setRightText("客户验证");
            }
        }

        rg_customer_type = (RadioGroup) $(R.id.rg_customer_type);
        rb_person_customer = (RadioButton) $(R.id.rb_person_customer);
        rb_company_customer = (RadioButton) $(R.id.rb_company_customer);

        wrapper_person = (LinearLayout) $(R.id.wrapper_person);
        wrapper_company = (LinearLayout) $(R.id.wrapper_company);

        et_person_customer_name = (EditText) $(R.id.et_person_customer_name);
        et_person_customer_id_card = (EditText) $(R.id.et_person_customer_id_card);
        et_person_customer_phone = (EditText) $(R.id.et_person_customer_phone);
        et_person_customer_driver_name = (EditText) $(R.id.et_person_customer_driver_name);
        et_person_customer_driver_phone = (EditText) $(R.id.et_person_customer_driver_phone);
        et_person_customer_address = (EditText) $(R.id.et_person_customer_address);

        et_company_name = (EditText) $(R.id.et_company_name);
        et_company_id_card = (EditText) $(R.id.et_company_id_card);
        et_company_phone = (EditText) $(R.id.et_company_phone);
        et_company_contact_name = (EditText) $(R.id.et_company_contact_name);
        et_company_contact_phone = (EditText) $(R.id.et_company_contact_phone);
        et_company_customer_address = (EditText) $(R.id.et_company_customer_address);


        tv_save = (TextView) $(R.id.tv_save);
        tv_hint = (TextView) $(R.id.tv_hint);

        tv_person_4 = (TextView) $(R.id.tv_person_4);
        tv_person_5 = (TextView) $(R.id.tv_person_5);


        et_customer_search = (EditText) $(R.id.et_customer_search);
        et_company_search = (EditText) $(R.id.et_company_search);

        tvScanSFZ = (TextView) $(R.id.tv_scanSFZ);
        txt_cardType = (TextView) $(R.id.txt_cardType_od);

    }

    /**
     * Always sends the personal fields, since refreshTitleRightText shows this button only for
     * personal self-drive customers; the "0x02" flag is passed to CreditInvestigationActivity as
     * it stands.
     */
    @Override
    protected void handleRightTitle() {
        if (LOJurisdictionManager.selfDriver_clientAuthentication) {
            Intent intent = new Intent(AddCstmrInfActivity.this, CreditInvestigationActivity.class);
            String flag = "0x02";
            String name = et_person_customer_name.getText().toString().trim();
            String idcard = et_person_customer_id_card.getText().toString().trim();
            String phone = et_person_customer_phone.getText().toString().trim();
            String address = et_person_customer_address.getText().toString().trim();
            intent.putExtra("flag", flag);
            intent.putExtra("name", name);
            intent.putExtra("idcard", idcard);
            intent.putExtra("phone", phone);
            intent.putExtra("address", address);
            startActivity(intent);
        }
    }

    /**
     * Registers this activity as the click listener for every view that widgetClick handles.
     */
    @Override
    public void setListener() {
        txt_cardType.setOnClickListener(this);//下拉选择证件类型的点击事件

        et_customer_search.setOnClickListener(this);//搜索个人客户
        et_company_search.setOnClickListener(this);//搜索公司

        et_person_customer_name.setOnClickListener(this);//搜索个人客户
        et_company_name.setOnClickListener(this);//搜索公司

        tv_save.setOnClickListener(this);
        tv_hint.setOnClickListener(this);

        tvScanSFZ.setOnClickListener(this);

        // Switching type wipes both panels, the customer UUID and the card type, so the form
        // always restarts as a new customer; if this listener is attached when doBusiness checks a
        // button, this clearing runs first and the saved values written afterwards survive.
        rg_customer_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                switch (checkedId) {
                    case R.id.rb_person_customer:
                        mCustomerType = 0;
                        wrapper_person.setVisibility(View.VISIBLE);
                        wrapper_company.setVisibility(View.GONE);
                        break;
                    case R.id.rb_company_customer:
                        mCustomerType = 1;
                        wrapper_person.setVisibility(View.GONE);
                        wrapper_company.setVisibility(View.VISIBLE);
                        break;
                }

                clearText();
                mCurrentCustomerUuid = null;
                cardType = null;
                cardTypeId = 0;

                refreshTitleRightText();//每次切换客户类型刷新title和客户验证

            }
        });
        // Leaving the personal id field triggers a rental lookup only when the number is non-empty
        // and passes IDCardValidate; otherwise the hint is hidden. A ParseException is only logged
        // and leaves the hint unchanged.
        et_person_customer_id_card.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    try {
                        String idcard = et_person_customer_id_card.getText().toString().trim();
                        String validateMsg = IDCard.IDCardValidate(idcard);
                        if (!TextUtils.isEmpty(idcard) && TextUtils.isEmpty(validateMsg)) {
                            isPersonCustTypeFocus = 0;//个人证件号失去焦点标识
                            addCheck(idcard, 0);
                        } else {
                            tv_hint.setVisibility(View.GONE);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Company ids get no format check: any non-empty value triggers the lookup.
        et_company_id_card.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String companyIdCard = et_company_id_card.getText().toString().trim();
                    if (!TextUtils.isEmpty(companyIdCard)) {
                        isPersonCustTypeFocus = 1;//企业证件号失去焦点标识
                        addCheck(companyIdCard, 1);
                    } else {
                        tv_hint.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Clears both panels and the card-type label but leaves carUseNew and the cardType fields as
     * they are; the radio listener resets the card fields itself.
     */
    private void clearText() {
        et_person_customer_name.setText("");
        txt_cardType.setText("");
        et_person_customer_id_card.setText("");
        et_person_customer_phone.setText("");

        et_person_customer_driver_name.setText("");
        et_person_customer_driver_phone.setText("");
        et_person_customer_address.setText("");

        et_company_name.setText("");
        et_company_id_card.setText("");
        et_company_phone.setText("");

        et_company_contact_name.setText("");
        et_company_contact_phone.setText("");
        et_company_customer_address.setText("");

        tv_hint.setVisibility(View.GONE);
    }

    /**
     * Hides the hint before sending, so a count for the previous id is not shown while the new
     * request is pending; blank ids send nothing.
     */
    private void addCheck(String idcard, int cusType) {
        //这里先清空客户在租信息的提示状态
        tv_hint.setText("");
        tv_hint.setVisibility(View.GONE);

        if (idcard == null || idcard.trim().length() < 1) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // Requests the first page of 20 entries filtered by customer type and id number; the
            // reply is handled in onSuccess under the same method name.
            jsonObject.put("PageIndex", 0);
            jsonObject.put("PageSize", 20);// 每次请求20条数据
            jsonObject.put("Whereparamint", cusType);// 客户类型
            jsonObject.put("Whereparamstr", idcard);// 客户证件号码
            HttpMethods.getInstance(AddCstmrInfActivity.this)
                    .postNormalRequest(
                            "QUERY_CAR_RENTING_NEW",
                            jsonObject,
                            AddCstmrInfActivity.this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the views bound in initView. It sets the save button, the title button and the labels
     * for the entry mode, then prefills a saved entry.
     */
    @Override
    public void doBusiness(Context mContext) {
        tv_hint.setVisibility(View.GONE);

        refreshSaveOrSubmitBtn();//刷新登记 或者 提交审核按键

        refreshTitleRightText();//刷新title

        // Delivery marks the card type, id and contact fields as optional in their hints, matching
        // the looser delivery validation in widgetClick.
        switch (from) {
            case SD_FROM://自驾
                tv_person_4.setText("驾驶员：");
                tv_person_5.setText("驾驶员电话：");
                et_person_customer_driver_name.setHint("请输入驾驶员姓名(非必填)");
                et_person_customer_driver_phone.setHint("请输入驾驶员电话(非必填)");
                break;
            case OD_FROM://交车
                tv_person_4.setText("乘车人：");
                tv_person_5.setText("乘车人电话：");
                et_person_customer_driver_name.setHint("请输入乘车人姓名(非必填)");
                et_person_customer_driver_phone.setHint("请输入乘车人电话(非必填)");

                txt_cardType.setHint("请选择证件类型(非必选)");
                et_person_customer_id_card.setHint("请输入身份证号(非必填)");
                et_company_id_card.setHint("请输入社会信用代码(非必填)");

                et_company_contact_name.setHint("请输入经办人姓名(非必填)");
                et_company_contact_phone.setHint("请输入经办人电话(非必填)");
                break;
        }


        // Checking the radio button also shows the matching panel when the group listener is
        // attached; the saved bean's fields are then written into that panel.
        if (mCustomerType == 0) {//个人客户
            rb_person_customer.setChecked(true);
            if (mCurrentSendBean != null) {//如果是编辑保存的
                et_person_customer_name.setText(mCurrentSendBean.getPrecusname());
                et_person_customer_id_card.setText(mCurrentSendBean.getPrecusidno());
                et_person_customer_phone.setText(mCurrentSendBean.getPrecusphone());
                et_person_customer_driver_name.setText(mCurrentSendBean.getPassenger());
                et_person_customer_driver_phone.setText(mCurrentSendBean.getPassengerphone());
                et_person_customer_address.setText(mCurrentSendBean.getPrecusaddress());

                txt_cardType.setText(mCurrentSendBean.getPrecusidtype());
                cardType = mCurrentSendBean.getPrecusidtype();
                cardTypeId = mCurrentSendBean.getPrecusidtypeid();

                // Restoring the UUID marks the customer as already registered, so saving again
                // skips the "new customer" registration.
                mCurrentCustomerUuid = mCurrentSendBean.getCusuuid();
            }
        } else if (mCustomerType == 1) {//公司客户
            rb_company_customer.setChecked(true);
            if (mCurrentSendBean != null) {//如果是编辑保存的
                et_company_name.setText(mCurrentSendBean.getPrecusname());
                et_company_id_card.setText(mCurrentSendBean.getPrecusidno());
                et_company_phone.setText(mCurrentSendBean.getPrecusphone());

                et_company_contact_name.setText(mCurrentSendBean.getPassenger());
                et_company_contact_phone.setText(mCurrentSendBean.getPassengerphone());
                et_company_customer_address.setText(mCurrentSendBean.getPrecusaddress());
                cardType = mCurrentSendBean.getPrecusidtype();
                cardTypeId = mCurrentSendBean.getPrecusidtypeid();

                mCurrentCustomerUuid = mCurrentSendBean.getCusuuid();
            }
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    //自驾客户信息登记用到的属性---------------------------------------------------------------------------------------------------------------------------

    private TextView txt_cardType; //证件类型
    List<CarqueryRentingBean.ListBean> carUse;
    /**
     * Rental entries from the last shown rental reply, each with a non-empty Compuuid; read when
     * the hint is tapped.
     */
    List<AddCstmrInfRentInfoBean.RentInfo> carUseNew;
    List<CarqueryRentingBean.ListBean> carUsecype = new ArrayList<>();
    int inttype;
    List<String> tmp = new ArrayList<>();

    //自驾客户信息登记用到的属性--------------------------

    private final int REQUEST_CODE_CAMERAACTIVITY = 0x00000003;//启动扫描界面取返回值

    /**
     * Requested together, so the success callback fires only when storage and camera are both
     * granted.
     */
    private final String[] PERMISSION_CAMERA = new String[]{//相机的权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    /**
     * Matched in onRequestPermissionsResult to route the camera permission answer.
     */
    private final int REQUEST_CODE_CAMERA = 0x00000001;

    /**
     * Starts at 0, so before any id field loses focus or a customer is picked, a rental reply is
     * shown only for personal customers.
     */
    private int isPersonCustTypeFocus = 0;//最近失去焦点的证件号所属客户类型


    /**
     * Queries the blacklist by name, id and phone; a reply with a non-null list opens the detail
     * dialog through onSuccess "BLACKLIST".
     */
    public void blackList(String name, String idCard, String phone) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("PageIndex", 0);
            jsonObject.put("PageSize", 0);
            jsonObject.put("Name", name);
            jsonObject.put("Idcard", idCard);
            jsonObject.put("Tel", phone);
            HttpMethods.getInstance(AddCstmrInfActivity.this)
                    .postNormalRequest(
                            "BLACKLIST", jsonObject, AddCstmrInfActivity.this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows name, phone and reason of the first entry only; a null or empty list opens nothing.
     */
    public void dialog(List<BlacklistBean.Blackinfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Extra entries beyond the first are not displayed.
        BlacklistBean.Blackinfo blackinfo = list.get(0);
        blackDialog = new Dialog(this, R.style.DefaultDialog);
        blackDialog.show();
        View dialogView = View.inflate(this,
                R.layout.item_dialog_blacklist_detail, null);
        TextView tvName = (TextView) dialogView
                .findViewById(R.id.tv_name);
        TextView tvPhone = (TextView) dialogView
                .findViewById(R.id.tv_phone);
        TextView tvCause = (TextView) dialogView
                .findViewById(R.id.tv_cause);
        tvName.setText("客户姓名："
                +blackinfo.getName());
        tvPhone.setText("客户电话："
                + blackinfo.getTel());
        tvCause.setText("原因："
                + blackinfo.getNote());
        dialogView.findViewById(R.id.bt_dismiss)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blackDialog.dismiss();
                    }
                });
        blackDialog.setCanceledOnTouchOutside(true);
        blackDialog.getWindow().setContentView(dialogView);
        WindowManager.LayoutParams lp = blackDialog.getWindow()
                .getAttributes();
        blackDialog.getWindow().setAttributes(lp);
    }

    /**
     * Mirrors the branch choice in widgetClick: e.g. SD_FROM without selfDriver_check reads "提交审核"
     * and saving submits for review, while an unknown mode hides the button.
     */
    private void refreshSaveOrSubmitBtn() {
        if (from == SD_FROM && LOJurisdictionManager.selfDriver_check || from == OD_FROM) {

            tv_save.setText("保存");

        } else if (from == SD_FROM && !LOJurisdictionManager.selfDriver_check) {

            tv_save.setText("提交审核");
        } else {
            tv_save.setVisibility(View.GONE);//隐藏保存和修改按键
        }
    }


    /**
     * The button appears only for self-drive personal customers when both the authentication and
     * check permissions are granted; every other case hides it.
     */
    private void refreshTitleRightText() {
        if (from == SD_FROM && mCustomerType == 0 && LOJurisdictionManager.selfDriver_clientAuthentication && LOJurisdictionManager.selfDriver_check) {
            setRightBtnVisible(true);
            setRightText("客户验证");
        } else {
            setRightBtnVisible(false);
        }
    }

    /**
     * Card type name and id chosen in the picker or restored from the saved bean; these, not the
     * label text, go into the SendBean.
     */
    private String cardType;
    private int cardTypeId;

    /**
     * Only RESULT_OK results are handled; a cancelled search leaves the form and the customer UUID
     * untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SEARCH_CUSTOMER_PERSON_NAME:

                    // Cleared first so that free text typed in the search screen counts as a new
                    // customer and goes through registration on save.
                    mCurrentCustomerUuid = null;// 选择完清空
                    // When the search returns plain text under this key, the Parcelable read
                    // yields null and the else branch uses the text as a new customer's name.
                    final CustomerListBean.ListBean itemPerson = data.getParcelableExtra("item_key");
                    if (itemPerson != null) {
                        mCurrentCustomerBean = itemPerson;
                        mCurrentCustomerUuid = itemPerson.getUuid();
                        et_person_customer_name.setText(itemPerson.getName());
                        et_person_customer_id_card.setText(itemPerson.getIdcardnum());
                        et_person_customer_phone.setText(itemPerson.getPhone());

                        // The driver defaults to the customer themself; the user can still edit
                        // these fields.
                        et_person_customer_driver_name.setText(itemPerson.getName());
                        et_person_customer_driver_phone.setText(itemPerson.getPhone());

                        // Marks the picked person's id as the latest lookup, so its rental reply
                        // is shown.
                        isPersonCustTypeFocus = mCustomerType;
                        addCheck(itemPerson.getIdcardnum(), mCustomerType);
                        // The blacklist check runs only for customers picked from the list, not
                        // for names typed as new customers.
                        blackList(itemPerson.getName(), itemPerson.getIdcardnum(), itemPerson.getPhone());
                    } else {
                        String itemValue = data.getStringExtra("item_key"); /*个人客户，未从列表选取，直接输入的名称，按新客户处理*/
                        et_person_customer_name.setText(itemValue);
                        et_person_customer_driver_name.setText(itemValue);
                        tv_hint.setVisibility(View.GONE);
                        tv_hint.setText("");
                    }
                    break;
                case REQUEST_SEARCH_CUSTOMER_COMPANY_NAME:

                    mCurrentCustomerUuid = null;// 选择完清空
                    final CustomerListBean.ListBean itemCustomer = data.getParcelableExtra("item_key");
                    if (itemCustomer != null) {
                        mCurrentCustomerBean = itemCustomer;
                        mCurrentCustomerUuid = itemCustomer.getUuid();

                        et_company_name.setText(itemCustomer.getName());
                        et_company_id_card.setText(itemCustomer.getIdcardnum());
                        et_company_phone.setText(itemCustomer.getPhone());

                        // The company phone is copied into the contact phone, while the contact
                        // name stays as it was.
                        et_company_contact_phone.setText(itemCustomer.getPhone());

                        isPersonCustTypeFocus = mCustomerType;
                        addCheck(itemCustomer.getIdcardnum(), mCustomerType);

                        blackList(itemCustomer.getName(), itemCustomer.getIdcardnum(), itemCustomer.getPhone());
                    } else {
                        String itemValue = data.getStringExtra("item_key"); /*公司客户，未从列表选取，直接输入的名称，按新客户处理*/
                        et_company_name.setText(itemValue);

                        tv_hint.setVisibility(View.GONE);
                        tv_hint.setText("");
                    }
                    break;

                // Fills only the personal name and id from the scan result; the address extra is
                // read but not shown.
                case REQUEST_CODE_CAMERAACTIVITY:
                    // Setting scanType stops onResume from overwriting these fields with the
                    // values stored in MyApplication.
                    MyApplication.scanType = true;
                    String CameraNmame = data.getStringExtra("name");
                    data.getStringExtra("address");
                    String CameraCardId = data.getStringExtra("cardId");
                    et_person_customer_name.setText(CameraNmame);
                    et_person_customer_id_card.setText(CameraCardId);
                    break;
            }
        }
    }
    //----------------------------------------------------------------------------------------------

    @Override
    protected void onResume() {
        super.onResume();
        // When a scanned name is stored in MyApplication and scanType is false, it is copied into
        // the personal name and id fields every time the screen resumes.
        if (!(MyApplication.CameraNmame.isEmpty())) {
            if (!(MyApplication.scanType)) {
                et_person_customer_name.setText(MyApplication.CameraNmame);
                et_person_customer_id_card.setText(MyApplication.CameraCardId);
            }
        }
    }


    //身份证OCR扫描功能用到的属性---------------------------------------------------------------------------------------------------------------------------
    private void copyTraineddata() {
        // Creates the tessdata folder first, since FileOutputStream cannot create missing parent
        // folders.
        File dir = new File(TESSBASE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        copy(AddCstmrInfActivity.this, "chi_sim.traineddata", TESSBASE_PATH, "chi_sim.traineddata");
    }


    /**
     * Copies one asset file to external storage unless it already exists; any failure is only
     * logged, and the next onStart tries again.
     */
    private void copy(Context myContext, String ASSETS_NAME, String savePath, String saveName) {

        try {
            // The existence check lets later onStart calls skip the copy once a complete file has
            // been written.
            if (!(new File(TESSBASE_PATH + ASSETS_NAME)).exists()) {
                InputStream is = null;
                FileOutputStream fos = null;
                File outFile = new File(TESSBASE_PATH + "/chi_sim.traineddata");
                try {
                    is = myContext.getResources().getAssets()
                            .open(ASSETS_NAME);
                    fos = new FileOutputStream(outFile);
                    byte[] buffer = new byte[1024];
                    int count = 0;
                    // read returns -1 at end of stream, which stops the loop; each pass writes
                    // only the count bytes actually read.
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                    fos.close();
                    fos = null;
                } catch (Exception e) {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception ignored) {
                        }
                    }
                    // Deleting the partial file keeps the existence check from treating a
                    // truncated copy as complete, so the next run starts over.
                    outFile.delete();
                    throw e;
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }


}
