/*
 * Shows an agreement page. initView reads the title and a relative page path from the intent
 * extras and sets the toolbar title. It makes the left toolbar area close the screen and loads
 * baseHttpsUrl plus the path in a WebView. The screen builds no presenter and opts out of
 * full-screen and immersive mode.
 */
package com.renvilia.logistics.agent.module.login.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;

/**
 * 协议页：extras "title" 为标题，"agreementUrl" 为 baseHttpsUrl 下的页面路径
 */
public class ProtocolActivity extends AppActivity {

    @Override
    public BasePresenter buildPresenter() {
        // Returns null because this screen has no presenter; the page is loaded directly in
        // initView.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.screens_protocol;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras leave the title and path null instead of throwing.
        String title = bundle == null ? null : bundle.getString("title");
        String agreementUrl = bundle == null ? null : bundle.getString("agreementUrl");
        TextView tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title_tv);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(title);
        findViewById(R.id.toolbar_left_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // With no path nothing is loaded, so the page stays blank rather than opening baseHttpsUrl
        // followed by the text "null".
        if (agreementUrl != null) {
            webView.loadUrl(UrlConstant.baseHttpsUrl + agreementUrl);
        }
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }
}
