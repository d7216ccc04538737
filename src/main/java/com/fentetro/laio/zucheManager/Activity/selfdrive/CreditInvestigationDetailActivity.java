/*
 * Shows a credit-check result as plain text rows created at runtime. initParms takes the bean,
 * initView finds the vertical container, and doBusiness appends one row per field, so the order of
 * the addRow calls is the order on screen. Each check's code and message are joined with spaces,
 * with text turning null messages into empty strings.
 */
package com.fentetro.laio.zucheManager.Activity.selfdrive;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.CreditgetBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

/**
 * Result of a customer credit check (extra "credit_get", a CreditgetBean): the checked person's
 * details, then one row per check with its result code and message as the service returned them.
 */
public class CreditInvestigationDetailActivity extends BaseActivity {

    private CreditgetBean bean;
    private LinearLayout ll_content;

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            // Null when the extra is missing; doBusiness then adds no rows and the screen stays
            // empty.
            bean = (CreditgetBean) parms.getSerializable("credit_get");
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_credit_investigation_detail;
    }

    @Override
    public void initView() {
        setMyTitle("客户验证结果");
        setSepLineVisible(false);
        ll_content = $(R.id.ll_content);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void doBusiness(Context mContext) {
        if (bean == null) {
            return;
        }
        addRow("姓名", bean.getName());
        addRow("身份证号", bean.getIDCardNum());
        addRow("手机号", bean.getMobile());
        addRow("银行卡号", bean.getBankCardNum());
        addRow("地址", bean.getAddr());
        // The code is joined as is and only the message goes through text; a code "1" with a null
        // message gives "1 ", which addRow trims to "1".
        addRow("身份证检测", bean.getId5PoliceCode() + " " + text(bean.getId5PoliceMessage()));
        addRow("三要素检测", bean.getId5TnidCode() + " " + text(bean.getId5TnidMessage()));
        addRow("在网状态", text(bean.getId5TnidTelStatusMsg()));
        addRow("在网时长", text(bean.getId5TnidInUseTimeMsg()));
        addRow("异常名单检测", bean.getId5BadCode() + " " + text(bean.getId5BadMessage()));
        addRow("银行卡检测", bean.getId5AcctNoCode() + " " + text(bean.getId5AcctNoMessage()));
        // Three risk messages follow the code, each after a space; empty ones in the middle leave
        // double spaces that trim does not remove.
        addRow("风险检测", bean.getId5RenRiskCode() + " " + text(bean.getId5RenRiskSHIXINMsg()) + " "
                + text(bean.getId5RenRiskFYGGMsg()) + " " + text(bean.getId5RenRiskWDHMDMsg()));
        addRow("黑名单检测", bean.getBlacklistCode() + " " + text(bean.getBlacklistReason()));
        addRow("同行在租车辆", String.valueOf(bean.getRentingCars()));
        addRow("反欺诈", String.valueOf(bean.getAliAntifraudCode()));
        addRow("信用评分", bean.getAliScoreAdmitScore() + " " + text(bean.getAliScoreIsAdmittance()));
        addRow("关注名单", bean.getAliWatchlistBriefCode() + " " + text(bean.getAliWatchLevel()));
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private void addRow(String label, String value) {
        TextView row = new TextView(this);
        int pad = CommonUtil.dip2px(this, 10);
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(15);
        // Label and value are split by a full-width colon; trimming drops the trailing space left
        // when the last message is empty.
        row.setText(label + "：" + text(value).trim());
        ll_content.addView(row);
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }
}
