package com.fentetro.laio.zucheManager.Interface;

/**
 * description：刷新列表
 */
public interface OnRefreshListener {

    /**
     * 大刷新--请求数据
     */
    void onRefreshList(int operation);

}
