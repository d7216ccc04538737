/*
 * Binds each check-list entry into a row with name, ID number, clerk name and submit time. It then
 * picks the status text, the status color and whether the operation area shows, using the
 * constructor's from code and the entry's poststatus. Only from values 4100 and 4101 set the
 * status and operation text; any other value leaves those views as the layout or an earlier bind
 * left them. Taps on tv_operation go to the adapter's child-click listener.
 */
package com.fentetro.laio.zucheManager.Adapter.selfdrive;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentetro.laio.zucheManager.JavaBean.LOJurisdictionManager;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.CheckCstInfoListBean;
import com.fentetro.laio.zucheManager.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;

public class SDWaitCheckAdapter extends BaseQuickAdapter<CheckCstInfoListBean.ListBean, BaseViewHolder> {
    /**
     * Set once per adapter and compared against 4100 and 4101 on every bind.
     */
    private int from;

    public SDWaitCheckAdapter(@LayoutRes int layoutResId, @Nullable List<CheckCstInfoListBean.ListBean> data, int from) {
        super(layoutResId, data);
        this.from = from;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckCstInfoListBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_id_card, item.getIdcardnum());
        helper.setText(R.id.tv_clerk_name, item.getSubusername());
        helper.setText(R.id.tv_apply_time, CommonUtil.RFC3339ToSimpleDate(item.getSubtime()));
        // The operation area shows when the global selfDriver_check flag is true and from is 4100,
        // or when the flag is false, from is 4101 and poststatus is 1; for example, flag false,
        // from 4101 and poststatus -1 hides it.
        if ((LOJurisdictionManager.selfDriver_check && from == 4100) || (!LOJurisdictionManager.selfDriver_check && from == 4101 && item.getPoststatus() == 1)) {
            helper.getView(R.id.ll_operation).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_operation).setVisibility(View.GONE);
        }
        // 4100 rows read "pending review" with a "go review" action, while 4101 rows get a "go
        // register" action and a status taken from poststatus.
        if (from == 4100) {
            helper.setText(R.id.tv_status, "待审核");
            helper.setText(R.id.tv_operation, "去审核");
        } else if (from == 4101) {
            helper.setText(R.id.tv_operation, "去登记");
            if (item.getPoststatus() == 1) {
                helper.setText(R.id.tv_status, "已通过");
                // Colors are ARGB with full alpha, so 0xFF4CBF4C is an opaque green, 0xFFDC2D2D an
                // opaque red and 0xFF0000FF an opaque blue.
                helper.setTextColor(R.id.tv_status, 0xFF4CBF4C);
            } else if (item.getPoststatus() == -1) {
                helper.setText(R.id.tv_status, "未通过");
                helper.setTextColor(R.id.tv_status, 0xFFDC2D2D);
            } else {
                helper.setText(R.id.tv_status, "未知状态");
                helper.setTextColor(R.id.tv_status, 0xFF0000FF);
            }
        }
        helper.addOnClickListener(R.id.tv_operation);
    }
}
