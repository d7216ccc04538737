/*
 * Wraps ImagePicListBean.ListBean items for a sectioned list. The two-argument constructor makes a
 * header row carrying a title, and the one-argument constructor makes a content row holding one
 * image; headerOfImgCount carries a number for each header.
 */
package com.fentetro.laio.zucheManager.JavaBean.selfdrive;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySectionPicBean extends SectionEntity<ImagePicListBean.ListBean> {
    private int headerOfImgCount;//显示在每一个头部下面 有XX张照片

    public int getHeaderOfImgCount() {
        return headerOfImgCount;
    }

    public void setHeaderOfImgCount(int headerOfImgCount) {
        this.headerOfImgCount = headerOfImgCount;
    }

    public MySectionPicBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MySectionPicBean(ImagePicListBean.ListBean imageListBean) {
        super(imageListBean);
    }
}
