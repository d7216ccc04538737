/*
 * Runs a chain of requests for each opened message. A static smsHanle overload saves the message's
 * position, Typekey, title and body, then posts the read mark through the calling activity. That
 * activity forwards the reply to smsPostback on an instance registered with it. smsPostback drops
 * the list row when there is one and calls openTarget. openTarget splits the Typekey at its first
 * colon and either posts a detail request or opens the plain text screen. A detail reply comes
 * back through smsPostback again and starts the matching screen.
 */
package com.fentetro.laio.zucheManager.Activity.nativeSms;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.DialogActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdUnfinishedDtlActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDOderDetailActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDVerifyActivity;
import com.fentetro.laio.zucheManager.BuildConfig;
import com.fentetro.laio.zucheManager.JavaBean.ChauffeurlistBean;
import com.fentetro.laio.zucheManager.JavaBean.SmsonlinBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.CheckCstInfoListBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDOrderListBean;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.ApiErrorHelper;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opening a message, from a message list row or from a push dialog: marks it read
 * (user_msgread), then opens what its Typekey (push: LaioTypeKey) points at.
 * Typekey is "kind:key":
 * <ul>
 * <li>"selfdrive:&lt;Totaluuid&gt;" → selfdrive_orddetail → SDOderDetailActivity</li>
 * <li>"chauffeur:&lt;Totaluuid&gt;" → chauffeur_orddetail → OdUnfinishedDtlActivity</li>
 * <li>"customercheck:&lt;Id&gt;" → user_customercheck_getbyid → SDVerifyActivity</li>
 * <li>"appversion" in the system message list → checkappversion (SmsToSysActivity handles it)</li>
 * <li>anything else → SmsWorkDetailActivity with the message title and text</li>
 * </ul>
 * The screen that sent a request gets its reply and forwards it here through smsBackInterface
 * (registered by the setsms...Activity methods). The static smsHanle runs before that
 * instance exists, so the opened message is kept in static fields.
 */
public class SmsHttpDetail implements smsBackInterface {

    /**
     * -1 marks a message opened from a push, which has no list row to remove. Only the message
     * opened last is kept, so every reply is handled with those values.
     */
    private static int sPosition = -1;
    private static String sTypekey, sTitle, sContent;

    /**
     * Stays null unless setsmsRead is called; no row is removed while it is null.
     */
    private SmsReadInterface smsRead;

    /** A message list row was tapped: adapter item at position is a SmsonlinBean.ListBean. */
    public static void smsHanle(BaseQuickAdapter adapter, int position, BaseActivity activity) {
        SmsonlinBean.ListBean item = (SmsonlinBean.ListBean) adapter.getItem(position);
        sPosition = position;
        sTypekey = item.getTypekey();
        sTitle = item.getShowname();
        sContent = item.getMsgbody();
        JSONObject json = new JSONObject();
        try {
            json.put("Msgid", item.getMsgid());
            json.put("Typekey", item.getTypekey());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply goes to the activity, not here, so that activity must already have an instance
        // registered to forward it to.
        HttpMethods.getInstance(activity).postNormalRequest("user_msgread", json, activity);
    }

    /** The push dialog was confirmed; the push carries no message id, only its LaioTypeKey. */
    public static void smsHanle(DialogActivity activity, String title, String content, String laioTypeKey) {
        sPosition = -1;
        sTypekey = laioTypeKey;
        sTitle = title;
        sContent = content;
        JSONObject json = new JSONObject();
        try {
            json.put("Typekey", laioTypeKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(activity).postNormalRequest("user_msgread", json, activity);
    }

    public void setsmsToSysActivity(SmsToSysActivity activity) {
        // Each registration hands this instance to an activity, which then forwards its replies to
        // smsPostback and smsPostFailback.
        activity.setsmsBack(this);
    }

    public void setsmsToWorkActivity(SmsToWorkActivity activity) {
        activity.setsmsBack(this);
    }

    public void setSmsToAuditActivity(SmsToAuditActivity activity) {
        activity.setsmsBack(this);
    }

    public void setsmsDialogActivity(DialogActivity activity) {
        activity.setsmsBack(this);
    }

    /** The list that removes the row once the message is read. */
    public void setsmsRead(SmsReadInterface smsRead) {
        this.smsRead = smsRead;
    }

    @Override
    public void smsPostback(String methodName, String result, Context context) {
        switch (methodName) {
            case "user_msgread":
                // The row is removed before any navigation. Messages opened from a push have
                // position -1 and skip this step.
                if (smsRead != null && sPosition >= 0) {
                    smsRead.setSmsread(sPosition);
                }
                // The context is the activity that forwarded the reply. It is used both as the
                // listener for the next request and to start screens.
                openTarget(context);
                break;
            case "selfdrive_orddetail": {
                SDOrderListBean.ListBean order = JSON.parseObject(result, SDOrderListBean.ListBean.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("item_key", order);
                int fromType;
                // Example: status 1 gives form type 1, status 3 with tripend 1 gives 2, and status
                // 3 with tripend 2 or status 4 gives 3.
                if (order.getStatus() < 3) {
                    fromType = 1;
                } else if (order.getStatus() == 3 && order.getTripend() != 2) {
                    fromType = 2;
                } else {
                    fromType = 3;
                }
                bundle.putInt(SDOderDetailActivity.FORM_TYPE, fromType);
                start(context, SDOderDetailActivity.class, bundle);
                break;
            }
            case "chauffeur_orddetail": {
                ChauffeurlistBean.ListBean trip = JSON.parseObject(result, ChauffeurlistBean.ListBean.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("item_key", trip);
                bundle.putInt("current_status", trip.getTripstatus() == 2 ? 4097 : 4096);
                start(context, OdUnfinishedDtlActivity.class, bundle);
                break;
            }
            case "user_customercheck_getbyid": {
                CheckCstInfoListBean.ListBean check = JSON.parseObject(result, CheckCstInfoListBean.ListBean.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("item_key", check);
                start(context, SDVerifyActivity.class, bundle);
                break;
            }
        }
    }

    @Override
    public void smsPostFailback(String methodName, Exception e, Context context) {
        // A failure at any step, including the detail requests, ends in a toast, and no screen
        // opens.
        ApiErrorHelper.handCommonError(context, e);
    }

    private void openTarget(Context context) {
        // A null Typekey becomes "" and falls through to the text screen. Example:
        // "selfdrive:ab12" gives kind "selfdrive" and key "ab12", while "appversion" has no colon
        // and keeps an empty key.
        String kind = sTypekey == null ? "" : sTypekey;
        String key = "";
        int colon = kind.indexOf(':');
        if (colon >= 0) {
            key = kind.substring(colon + 1);
            kind = kind.substring(0, colon);
        }
        // The context must implement the listener interface. The detail reply is delivered to it,
        // and it must pass the reply back to smsPostback.
        HttpMethods.IResponseListener listener = (HttpMethods.IResponseListener) context;
        JSONObject json = new JSONObject();
        try {
            switch (kind) {
                case "selfdrive":
                    json.put("Totaluuid", key);
                    HttpMethods.getInstance(context).postNormalRequest("selfdrive_orddetail", json, listener);
                    return;
                case "chauffeur":
                    json.put("Totaluuid", key);
                    HttpMethods.getInstance(context).postNormalRequest("chauffeur_orddetail", json, listener);
                    return;
                case "customercheck":
                    // A non-numeric key throws NumberFormatException, which is caught below, so
                    // the message opens as text instead.
                    json.put("Id", Integer.parseInt(key));
                    HttpMethods.getInstance(context).postNormalRequest("user_customercheck_getbyid", json, listener);
                    return;
                case "appversion":
                    // Only the system message list handles the version check reply. From any other
                    // screen, an appversion message opens as text.
                    if (context instanceof SmsToSysActivity) {
                        json.put("Ver", BuildConfig.VERSION_NAME);
                        json.put("SystemType", "android");
                        json.put("SystemVersion", Build.VERSION.RELEASE);
                        HttpMethods.getInstance(context).postNormalRequest("checkappversion", json, listener);
                        return;
                    }
                    break;
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        // This point is reached for unknown kinds, for appversion outside the system list and
        // after any caught error.
        Bundle bundle = new Bundle();
        bundle.putString("titel", sTitle);
        bundle.putString("count", sContent);
        start(context, SmsWorkDetailActivity.class, bundle);
    }

    /**
     * No new-task flag is added, so this relies on the context being an activity.
     */
    private static void start(Context context, Class<?> cls, Bundle bundle) {
        context.startActivity(new Intent(context, cls).putExtras(bundle));
    }
}
