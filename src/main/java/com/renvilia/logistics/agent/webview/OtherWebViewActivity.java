/*
 * Shows one web page on a screen with a toolbar. The launching intent supplies an id and a URL.
 * initView binds the views, then initData reads the extras, and initHeaderView may swap the URL
 * and sets the toolbar title before the WebView is configured and loaded. Back steps through the
 * WebView's history before closing the screen, and the right toolbar icon opens a share dialog for
 * the URL that was first loaded. Activity results are passed on to the share SDK, and onDestroy
 * tears the WebView down before releasing the view bindings.
 */
package com.renvilia.logistics.agent.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.ShareUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMWeb;

public class OtherWebViewActivity extends AppActivity implements View.OnClickListener {
    /**
     * Intent extra key under which the caller passes the page URL.
     */
    public static final String WEB_URL = "web_url";
    /**
     * initData always overwrites this with the WEB_URL extra before any load, so this starting
     * value is never the one loaded.
     */
    private String url = "https://hao.360.cn/?src=lm&ls=n5e0c2e8998";
    /**
     * Copy of the passed URL, taken before initHeaderView may overwrite url.
     */
    private String mWebUrl;

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.toolbar_left_layout)
    RelativeLayout rlBack;
    @BindView(R.id.toolbar_title_tv)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar_right_iv)
    ImageView ivToolbarRight;

    private Unbinder unbinder;

    /**
     * Page selector from the "id" extra, 0 when the extra is absent; initHeaderView switches on
     * it.
     */
    private int id;

    /**
     * String resource id for the toolbar title, or 0 when the loaded page's own title should be
     * shown.
     */
    private int title;

    @Override
    public void initView() {

        // Binding must come first, because initData and initHeaderView both touch the bound
        // toolbar views.
        unbinder = ButterKnife.bind(this);
        initData();
        initHeaderView();
    }

    private void initData() {

        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        // Null when the extra is missing; ids 8 to 10 replace it anyway.
        url = intent.getStringExtra(WEB_URL);
        mWebUrl = url;

        tvToolbarTitle.setVisibility(View.VISIBLE);

    }

    private void initHeaderView() {

        // Ids 8, 9 and 10 replace url with fixed pages under baseHttpsUrl. Id 100 keeps the
        // passed URL, and 101 swaps in mWebUrl.
        switch (id) {
            case 8: {
                title = R.string.tv_jubao_comminution;
                url = UrlConstant.baseHttpsUrl + "/share/lapping.html";
                break;
            }
            case 9: {
                title = R.string.tv_gold_compensation;
                url = UrlConstant.baseHttpsUrl + "/share/goldClaims.html";
                break;
            }
            case 10: {
                title = R.string.tv_settle_rule;
                url = UrlConstant.baseHttpsUrl + "/share/settleRule.html";
                break;
            }
            // Only 100 sets both a fixed title and the share icon; 101 shows the icon but keeps
            // the title at 0.
            case 100: {
                title = R.string.mine_weizhan;
                ivToolbarRight.setImageResource(R.drawable.ic_weizhan_share);
                ivToolbarRight.setVisibility(View.VISIBLE);
                break;
            }
            case 101: {
                ivToolbarRight.setVisibility(View.VISIBLE);
                url = mWebUrl;
                break;
            }
        }

        // A title of 0 means no fixed title; the page title is then applied when each page
        // finishes loading instead.
        if (title != 0) {
            tvToolbarTitle.setText(title);
        }

        initWebView(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String url) {
        // JavaScript is on, while file access, access from file URLs and universal access are off.
        // Nothing is cached: the cache is wiped, and LOAD_NO_CACHE sends every load to the
        // network.
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.clearCache(true);
        // The client is set before loadUrl, so the first page's onPageFinished already updates the
        // title.
        initWebClient();

        webView.loadUrl(url);
        Log.i("OtherWebViewActivity", "loadUrl: "+url);
    }

    private void initWebClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (title == 0) {
                    tvToolbarTitle.setText(view.getTitle());
                }
            }
        });
    }

    @Override
    public BasePresenter buildPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_other_web_view;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }


    @OnClick({R.id.toolbar_left_layout, R.id.toolbar_right_iv})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.toolbar_right_iv:
                // Shares the url field, which holds the page chosen at start, not whatever page
                // the user has navigated to since.
                ShareUtil.showShareDialog(this).withMedia(new UMWeb(url));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {   //表示按返回键 时的操作
            webView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so the share SDK can complete callbacks from screens started by the
        // share dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The WebView is destroyed and dropped here; the later unbind only clears the remaining
        // references and listeners.
        if (webView != null) {
            webView.clearCache(true);
            webView.removeAllViews();
            webView.clearFormData();
            webView.destroy();
            webView = null;
        }
        unbinder.unbind();

    }
}
