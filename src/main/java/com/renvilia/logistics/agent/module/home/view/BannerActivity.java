/*
 * Shows a web page in a WebView, taking the address from the "url" string extra of the launching
 * intent and putting the page title in the toolbar once loading starts. The toolbar's left layout
 * closes the screen, and its right icon opens a share dialog for the page. The back key first
 * steps back through the WebView's history. ButterKnife binds the views in onCreate, and onDestroy
 * unbinds them after destroying the WebView.
 */
package com.renvilia.logistics.agent.module.home.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.utils.ShareUtil;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class BannerActivity extends AppCompatActivity {
    private Unbinder unbinder;
    private WebSettings mWebSettings;
    @BindView(R.id.pb_Loading)
    ProgressBar pbLoading;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    private String loadUrl;
    /**
     * Stays null until the first progress callback with a positive value, so it is what the share
     * action uses as its title.
     */
    private String urlTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_detail);
        // Binding has to come before any use of toolbarRightIv or mWebView below, because those
        // fields are null until it runs.
        unbinder = ButterKnife.bind(this);
        toolbarRightIv.setImageResource(R.drawable.ic_share_black);
        // Assumes the intent carries extras with a "url" string; a missing bundle would fail when
        // it is read below.
        Bundle bundle = getIntent().getExtras();
        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBlockNetworkImage(false); // 解决图片不显示
        // 5.0以上允许加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Wide viewport plus overview mode start the page zoomed out to the screen width.
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        WindowManager mWm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Raw display width in pixels picks an initial zoom percentage; for example, 600 fails the
        // check against 650 and passes the one against 520, giving 160.
        int mPhoneWidth = mWm.getDefaultDisplay().getWidth();
        if (mPhoneWidth > 650) {
            mWebView.setInitialScale(190);//只能接收一个整型参数
        } else if (mPhoneWidth > 520) {
            mWebView.setInitialScale(160);
        } else if (mPhoneWidth > 450) {
            mWebView.setInitialScale(140);
        } else if (mPhoneWidth > 300) {
            mWebView.setInitialScale(120);
        } else {
            mWebView.setInitialScale(100);
        }

        loadUrl = bundle.getString("url");
        mWebView.loadUrl(loadUrl);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 开始载入即隐藏进度条并显示页面标题
                if (newProgress > 0) {
                    pbLoading.setVisibility(View.GONE);
                    urlTitle = view.getTitle();
                    toolbarTitleTv.setText(urlTitle);
                    toolbarTitleTv.setVisibility(View.VISIBLE);
                    toolbarRightIv.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * One handler serves both bound views and tells them apart by view id.
     */
    @OnClick({R.id.toolbar_right_iv,R.id.toolbar_left_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.toolbar_right_iv:
                // Shares the URL first loaded, not the page the user may have navigated to inside
                // the WebView, because loadUrl is never updated.
                UMWeb web = new UMWeb(loadUrl);
                web.setTitle(urlTitle);//标题
                web.setThumb(new UMImage(BannerActivity.this, R.drawable.ic_logo));  //缩略图
                web.setDescription(" ");//描述
                ShareUtil.showShareDialog(BannerActivity.this)
                        .withMedia(web);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only when the WebView has no history left does the key fall through to default handling,
        // which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before unbinding, since unbinding nulls the field and the view
        // could then no longer be released here.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        unbinder.unbind();
        super.onDestroy();
    }
}
