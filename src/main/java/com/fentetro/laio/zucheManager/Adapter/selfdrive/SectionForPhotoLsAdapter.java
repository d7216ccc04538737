/*
 * Lists photos grouped under section headers. Header entries show their header text, and ordinary
 * entries load the wrapped image's URL into an ImageView with Glide. Both kinds come from one
 * MySectionPicBean list, which the base section adapter routes to convertHead or convert.
 */
package com.fentetro.laio.zucheManager.Adapter.selfdrive;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.fentetro.laio.zucheManager.JavaBean.selfdrive.ImagePicListBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.MySectionPicBean;
import com.fentetro.laio.zucheManager.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SectionForPhotoLsAdapter extends BaseSectionQuickAdapter<MySectionPicBean, BaseViewHolder> {
    public SectionForPhotoLsAdapter(@LayoutRes int layoutResId, int sectionHeadResId, List<MySectionPicBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, MySectionPicBean mySectionPLvModel) {
        baseViewHolder.setText(R.id.header, mySectionPLvModel.header);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MySectionPicBean mySectionPLvModel) {
        // Item entries carry their image bean in the t field; header entries are handled by
        // convertHead instead.
        ImagePicListBean.ListBean imageListBean =  mySectionPLvModel.t;
        Glide.with(mContext)
                .load(imageListBean.getUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存原图及转换后的图片
                .placeholder(R.mipmap.icon_loading)//占位图
                .error(R.mipmap.icon_loadfail)//加载异常或失败是图
                .centerCrop()
                .crossFade()
                .into((ImageView) baseViewHolder.getView(R.id.iv));
    }
}
