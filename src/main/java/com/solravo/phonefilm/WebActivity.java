package com.solravo.phonefilm;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zh.common.base.mvp.BaseActivity;

/**
 * Shows the web page given as the extra h5_xieyi (route /app/Web).
 */
public class WebActivity extends BaseActivity {
    LinearLayout container;
    /** Filled by WebActivity$$ARouter$$Autowired. */
    String h5_xieyi;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        WebView webView = new WebView(this);
        container.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(h5_xieyi);
    }

    @Override
    protected void initData() {
    }
}
