package com.fentetro.laio.zucheManager.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

/**
 * Web page screen for "about us" (drawer) and ad links (banner and popup ads).
 * Extras: "URL" the page, "name" the title (ads pass "", then the page's own title is shown).
 * The drawer flags its call with "AboutUs", the ads with "is_protocol"; either flag keeps
 * links that the page opens inside this screen.
 */
public class AboutUsActivity extends BaseActivity {

    private WebView webView;
    private String url, name;
    private boolean inApp;

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            url = parms.getString("URL");
            name = parms.getString("name");
            inApp = parms.getBoolean("AboutUs") || parms.getBoolean("is_protocol");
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
        webView.getSettings().setJavaScriptEnabled(true);
        if (inApp) {
            webView.setWebViewClient(new WebViewClient());
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(name)) {
                    setMyTitle(title);
                }
            }
        });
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

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
