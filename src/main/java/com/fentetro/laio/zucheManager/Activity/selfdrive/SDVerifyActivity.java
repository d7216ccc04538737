/*
 * Shows a customer's submitted details for review and posts an approve or reject decision to the
 * server. The list item and its position arrive in initParms, and doBusiness fills the views from
 * the item. The agree and disagree buttons call checkCstInfo with status 1 or -1, which is sent as
 * check_customer. A reply containing Cusuuid returns RESULT_OK with the position, while an API
 * error with code 502 returns RESULT_OK with need_refresh instead. The title's right button is
 * shown only with the client-authentication permission and opens the credit investigation screen
 * with the same item.
 */
package com.fentetro.laio.zucheManager.Activity.selfdrive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.LOJurisdictionManager;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.CheckCstInfoListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.example.bs_develop1.zuchelibrary.net.ApiException;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import org.json.JSONException;
import org.json.JSONObject;

public class SDVerifyActivity extends BaseActivity {
    private CheckCstInfoListBean.ListBean item;
    private TextView tv_name,tv_id_card,tv_phone_num,tv_customer_address,tv_drive_name,tv_drive_phone_num,tv_clerk_name,tv_apply_time,tv_agree,tv_disagree;
    /**
     * List position from the caller, or -1; it is returned as item_index only when set.
     */
    private int index=-1;
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agree:
                checkCstInfo(1);
                break;
            case R.id.tv_disagree:
                checkCstInfo(-1);
                break;
        }
    }

    @Override
    protected void handleRightTitle() {
        // Passes the whole customer item under the key CreditInvestigationActivity.
        Bundle bundle=new Bundle();
        bundle.putParcelable("CreditInvestigationActivity", item);
        startActivity(CreditInvestigationActivity.class,bundle);
    }

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            item = parms.getParcelable("item_key");
            index= parms.getInt("item_index",-1);
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sd_verify;
    }

    @Override
    public void initView() {
        setMyTitle("审核客户信息");
        // Without the permission, the button is hidden and its text is left unset.
        setRightBtnVisible(LOJurisdictionManager.selfDriver_clientAuthentication);
        if (LOJurisdictionManager.selfDriver_clientAuthentication) {
            setRightText("客户验证");
        }
        tv_name= $(R.id.tv_name);
        tv_id_card= $(R.id.tv_id_card);
        tv_phone_num= $(R.id.tv_phone_num);
        tv_drive_name= $(R.id.tv_drive_name);
        tv_drive_phone_num= $(R.id.tv_drive_phone_num);
        tv_clerk_name= $(R.id.tv_clerk_name);
        tv_apply_time= $(R.id.tv_apply_time);
        tv_customer_address= $(R.id.tv_customer_address);
        tv_agree= $(R.id.tv_agree);
        tv_disagree= $(R.id.tv_disagree);
    }

    @Override
    public void setListener() {
        tv_agree.setOnClickListener(this);
        tv_disagree.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_name.setText(item.getName());
        tv_id_card.setText(item.getIdcardnum());
        tv_phone_num.setText(item.getPhone());
        tv_customer_address.setText(item.getAddr());
        tv_drive_name.setText(item.getDrivername());
        tv_drive_phone_num.setText(item.getDriverphone());
        tv_clerk_name.setText(item.getSubusername());
        String subTime = item.getSubtime();
        // A null submit time shows as empty instead of being converted.
        if (subTime != null) {
            tv_apply_time.setText(CommonUtil.RFC3339ToSimpleDate(subTime));
        } else {
            tv_apply_time.setText("");
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    /**
     * Sends the decision with the item's id, submitting user, name and version, and Postnote is
     * always empty. A JSONException is only logged, so nothing is sent and no message shows.
     */
    private void checkCstInfo(int status){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Id", item.getId());
            jsonObject.put("Poststatus", status);
            jsonObject.put("Postnote", "");
            jsonObject.put("Subuserid", item.getSubuserid());
            jsonObject.put("Name", item.getName());
            jsonObject.put("Version", item.getVersion());
            HttpMethods.getInstance(this).postNormalRequest("check_customer", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSuccess(String methodName, String result) {
        Intent intent=null;
        switch (methodName) {
            case "check_customer":
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // Only a reply carrying Cusuuid closes the screen. Any other reply, or text
                    // that fails to parse, leaves the screen open with no message.
                    if (jsonObject.has("Cusuuid")){
                        showShortToast("操作成功！");
                        intent  =new Intent();
                        if (index!=-1){
                            intent.putExtra("item_index", index);
                        }
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                super.onSuccess(methodName, result);
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        switch (methodName) {
            case "check_customer":
                // For check_customer, ApiException errors show their message; other exceptions
                // go to the default handling.
                if (e instanceof ApiException) {
                    int errorCode = ((ApiException) e).getErrorCode();
                    String errorMsg = ((ApiException) e).getMessage();
                    showShortToast(errorMsg);
                    // After the toast, error code 502 still closes the screen with RESULT_OK,
                    // flagging need_refresh instead of item_index.
                    if (errorCode == 502){
                        Intent intent  =new Intent();
                        intent.putExtra("need_refresh", true);
                            setResult(RESULT_OK,intent);
                            finish();
                    }
                } else {
                    super.onFailed(methodName, e);
                }
                break;
            default:
                super.onFailed(methodName, e);
                break;
        }
    }
}
