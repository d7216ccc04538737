package com.fentetro.laio.zucheManager.Activity.nativeSms;

public interface SmsReadInterface {

	/**
	 * 删除已读信息
	 * @param posid 列表中的位置
	 */
	public void setSmsread(Integer posid);
}
