/*
 * Receives Baidu push callbacks. onBind stores the user and channel ids in static fields so other
 * code can read them, and most of the other callbacks only log. When a notification is tapped, it
 * routes the user. With no saved user, it opens the login screen. For a logged-in user addressed
 * by the message, it opens DialogActivity with the title, content and type key. When logged out,
 * it opens the login screen.
 */
package com.fentetro.laio.zucheManager.Activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.fentetro.laio.zucheManager.Activity.nativeSms.SmsActivity;
import com.fentetro.laio.zucheManager.JavaBean.BaiduPushClickBean;
import com.fentetro.laio.zucheManager.JavaBean.UserBean;
import com.fentetro.laio.zucheManager.Widget.MyLog;
import com.example.bs_develop1.zuchelibrary.common.Const;
import com.example.bs_develop1.zuchelibrary.utils.SharePreferenceUtil;

import java.util.List;

public class PushReceiver extends PushMessageReceiver {
	/**
	 * Static, so it is shared process-wide. It is null until the first onBind and is overwritten
	 * on every bind.
	 */
	public static String Baidupushuserid;
	public static String Baidupushchannelid;
	MyLog myLog = new MyLog(getClass());

	@Override
	public void onBind(Context context, int errorcode, String appid, String userId, String channelId, String requestId) {
		myLog.e("onBind: errorcode====" + errorcode + "==appid====" + appid + "==userId====" + userId + "==channelId===" + channelId + "==requestId====" + requestId);
		// errorcode is not checked, so the ids are stored even when the bind reports an error.
		Baidupushuserid = userId;
		Baidupushchannelid = channelId;

	}

	@Override
	public void onUnbind(Context context, int errorcode, String appid) {
		myLog.e("onunBind: errorcode====" + errorcode + "==appid====" + appid);
	}

	@Override
	public void onSetTags(Context context, int errorCode, List<String> successTags,
	                      List<String> failTags, String requestId) {
		myLog.e("onSetTags: =====");
	}

	@Override
	public void onDelTags(Context context, int errorCode, List<String> successTags,
	                      List<String> failTags, String requestId) {
		myLog.e("onDelTags: =====");
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
	                       String requestId) {
		myLog.e("onListTags: =====");
	}

	@Override
	public void onMessage(Context context, String message, String customContent) {
		myLog.e("onMessage: =====");
		myLog.e("onMessage: =====" + message);
		myLog.e("onMessage: =====" + customContent);
	}

	/**
	 * 通知的方法  json:推送携带的数据
	 */
	@Override
	public void onNotificationClicked(Context context, String title, String content, String json) {
		myLog.e("onNotificationClicked:" + title + "/:" + content + "/:" + json);
		// The bean is only read inside the try block below, so an exception raised there is caught
		// and ignored.
		BaiduPushClickBean baiduPushClickBean = JSON.parseObject(json, BaiduPushClickBean.class);
		// Reads the user object saved under "user_info". Null means no user is stored, so the tap
		// leads to the login screen.
		UserBean.ReceivedBean userReceiveBean = (UserBean.ReceivedBean) SharePreferenceUtil.get(context, "user_info", null);
		if (userReceiveBean == null) {
			// Avoids pushing a second login screen when one is already on top.
			if (LoginActivity.isToploginActivity()) {
				return;
			}
			// FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an Activity.
			context.startActivity(new Intent(context, LoginActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			return;
		}
		String userBianHao = userReceiveBean.getUserBianHao();
		String userName = userReceiveBean.getUserName();
		try {
			if (Const.is_login_state) {
				if (!TextUtils.isEmpty(baiduPushClickBean.getLaioUName())) {
					// The target must equal the stored number followed by the name; for example,
					// "A01" + "ops" must arrive as "A01ops". Messages for other users are ignored.
					if (baiduPushClickBean.getLaioUName().equals(userBianHao + userName)) {
						// No dialog is shown while the SMS screen is on top.
						if (!SmsActivity.isTopsmsActivity()) {
							Intent intent = new Intent(context, DialogActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("title", title);
							intent.putExtra("content", content);
							intent.putExtra("laioTypeKey", baiduPushClickBean.getLaioTypeKey());
							myLog.e("tester_laioTypeKey:" + baiduPushClickBean.getLaioTypeKey());
							context.startActivity(intent);
						}
					}
				}
			} else {
				// A user is stored but the login flag is off, so the tap leads to the login
				// screen, unless it is already showing.
				if (!LoginActivity.isToploginActivity()) {
					context.startActivity(new Intent(context, LoginActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 通知到达
	 */
	@Override
	public void onNotificationArrived(Context context, String title, String content,
	                                  String json) {
		myLog.e("onNotificationArrived: =====");
		myLog.e("onNotificationArrived: =====" + title);
		myLog.e("onNotificationArrived: =====" + content);
		myLog.e("onNotificationArrived: =====" + json);
	}

}
