/*
 * A lazily created singleton that passes a phone number to the system as a tel: URI, either
 * placing the call (call) or opening the dialer (dial).
 */
package com.fentetro.laio.zucheManager.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

public class Tel {
	private static Tel self;

	private Tel() {
	}

	public static Tel getInstence() {
		if (self == null) {
			self = new Tel();
		}
		return self;
	}

	public void call(Activity act, String number) {
		call(act, number, Intent.ACTION_CALL);
	}

	public void dial(Activity act, String number) {
		call(act, number, Intent.ACTION_DIAL);
	}

	private void call(Activity act, String number, String action) {
		try {
			Uri uri = Uri.parse("tel:" + number);
			Intent intent = new Intent();
			intent.setAction(action);
			intent.setData(uri);
			act.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtil.ToastUtil("此设备不具备通话功能！", act);
		}
	}

}
