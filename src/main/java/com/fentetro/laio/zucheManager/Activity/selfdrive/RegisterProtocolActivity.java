package com.fentetro.laio.zucheManager.Activity.selfdrive;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

/**
 * Shows the customer-verification agreement: web page from extra "URL", title from extra "name".
 */
public class RegisterProtocolActivity extends BaseActivity {

    private WebView webView;
    private String url, name;

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            url = parms.getString("URL");
            name = parms.getString("name");
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        setMyTitle(name);
        setSepLineVisible(false);
        webView = $(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void setListener() {
    }

    @Override
    public void doBusiness(Context mContext) {
        webView.loadUrl(url);
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }
}
