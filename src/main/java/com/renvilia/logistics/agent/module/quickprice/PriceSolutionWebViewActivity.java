/*
 * Loads a pricing-solution web page, whose URL comes from the intent extra, in a WebView with
 * JavaScript, DOM storage and database storage on and caching off. A WebViewClient toggles the
 * view model's loading flag as pages start and finish, and sends tel: links to an outside
 * activity. Back handling closes the screen on any URL containing "solution?", otherwise steps
 * back through WebView history, and closes the screen when there is no history.
 */
package com.renvilia.logistics.agent.module.quickprice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.databinding.ActivityPriceSolutionWebviewBinding;
import com.renvilia.logistics.agent.module.quickprice.viewmodel.PriceSolutionWebViewModel;
import com.renvilia.logistics.lib.utils.StatusBarUtil;

public class PriceSolutionWebViewActivity extends AppCompatActivity {
    public static final String WEB_VIEW_URL_KEY = "web_view_url_key";


    private ActivityPriceSolutionWebviewBinding mBinding;
    private PriceSolutionWebViewModel mViewModel;

    private WebView mWebView;
    private String mUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.INSTANCE.transparencyBar(this);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_price_solution_webview, null, false);
        setContentView(mBinding.getRoot());
        mViewModel = new PriceSolutionWebViewModel(this);
        mBinding.setViewModel(mViewModel);
        // Must be read before initView(), which loads this URL; a missing extra leaves it null.
        mUrl = getIntent().getStringExtra(WEB_VIEW_URL_KEY);
        initView();
        mViewModel.renderView(mUrl);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"}) private void initView() {
        mWebView = mBinding.webView;
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        // LOAD_NO_CACHE fetches every page from the network instead of reusing cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            // Returning true stops the WebView from loading the tel: URL itself after the
            // ACTION_VIEW intent has been started; any other URL returns false and loads in the
            // WebView.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    return false;
                }
            }

            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Set on every page start, including redirects and in-page navigations, and
                // cleared again in onPageFinished.
                mViewModel.getLoading().set(true);
            }

            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mViewModel.getLoading().set(false);
            }
        });
        mWebView.loadUrl(mUrl);
        Log.i("PriceSolutionWebView","loadUrl: "+mUrl);
    }


    /**
     * 点击手机返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // getUrl() can be null before any page has loaded, hence the null check before contains.
        String url = mWebView.getUrl();
        Log.i("PriceSolutionWebView", "url: " + url);
        // A "solution?" page closes the screen even when WebView history exists, so back never
        // returns to pages before it.
        if (keyCode == KeyEvent.KEYCODE_BACK && url != null && url.contains("solution?")) {
            finish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // Non-back keys, and back with no history, go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onBackPressed() {
        // Same order as onKeyDown, but when there is no history it finishes directly instead of
        // using the default back handling.
        if (mWebView.getUrl() != null && mWebView.getUrl().contains("solution?")){
            finish();
        }else if (mWebView.canGoBack()){
            mWebView.goBack();
        }else {
            finish();
        }
    }
}
