/*
 * Shows a payment web page from the payUrl extra in a WebView and sends the user on to
 * InsureDetailActivity once payment ends. initView reads the extras, then initWebView configures
 * the WebView, attaches both clients and loads the page. The WebViewClient checks URLs against
 * patterns chosen by the id extra: navigations set isPaySuccessful, while a finished completion
 * page calls intentDetail at once. The hardware back key and the toolbar back button share
 * onBackClick, which reads isPaySuccessful to either open the detail screen or ask before
 * abandoning payment.
 */
package com.renvilia.logistics.agent.module.tonglianpay.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.application.JuBaoApplication;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.dchy.detail.view.InsureDetailActivity;

public class TongLianPayActivity extends AppActivity {

    @BindView(R.id.web_view)
    WebView       webView;
    @BindView(R.id.toolbar_title_tv)
    TextView      toolbarTitleTv;
    @BindView(R.id.progress_bar)
    ProgressBar   progressBar;
    private Unbinder unbinder;
    /**
     * Defaults to 0 when the order_id extra is absent; it is only forwarded unchanged to the
     * detail screen.
     */
    private int      orderId;
    /**
     * Selects which URL patterns count as success; only 11 and 20 are checked, so any other value
     * never sets isPaySuccessful and never opens the detail screen automatically.
     */
    private int      intentId;
    /**
     * Written by shouldOverrideUrlLoading and read by onBackClick; nothing resets it to false once
     * set.
     */
    private boolean  isPaySuccessful;
    /**
     * Stays null if the activity was started without an intent or without the payUrl extra, and is
     * then passed to loadUrl as is.
     */
    private String   url;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public BasePresenter buildPresenter() {
        // No presenter is built for this screen; all logic lives in the activity.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_tonglian_pay;
    }

    @Override
    public void initView() {
        // Must run before toolbarTitleTv is touched, because the bound fields are null until then;
        // the returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        toolbarTitleTv.setVisibility(View.VISIBLE);
        toolbarTitleTv.setText("银联卡支付");
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("payUrl");
            //产品详情需要传入订单id
            orderId = intent.getIntExtra("order_id", 0);
            intentId = intent.getIntExtra("id", 0);
        }
        initWebView(url);
    }

    private void initWebView(String url) {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        // Disabling the cache and clearing it makes each payment page be fetched again instead of
        // replaying a stored one.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        // Both clients are attached before loadUrl so the first page's navigations, progress and
        // finish events are all observed.
        initWebClient();
        initWebChromeClient();
        webView.loadUrl(url);
    }

    private void initWebClient() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (intentId == 11) {
                    // With intentId 11, any URL containing pwd= counts, e.g. a redirect ending in
                    // ?pwd=abc sets the flag before the page loads.
                    if (url.contains("pwd=")) {
                        isPaySuccessful = true;
                    }
                } else if (intentId == 20) {
                    if (url.contains("mobile/mobilePaySuccess.htm")) {
                        isPaySuccessful = true;
                    }
                }
                // Loading the URL here and returning true keeps every link inside this WebView
                // rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Unlike the navigation checks, a match here leaves the page immediately, whether
                // or not isPaySuccessful was set.
                if (intentId == 11) {
                    if (url.contains("/deposit/tonglian/www.baidu.com") || url.contains("deposit/tonglian/pickupurl?jump_url=www.baidu.com")) {
                        intentDetail();
                    }
                } else if (intentId == 20) {
                    if (url.contains("m/vueStatic/paySuccess.html")) {
                        intentDetail();
                    }
                }
            }
        });
    }

    private void intentDetail() {
        // The WebView is destroyed before switching screens, so no page callback can fire after
        // intentDetail runs.
        webView.destroy();
        JuBaoApplication.getInstance().finishOutActivity();
        Intent intentDetail = new Intent(TongLianPayActivity.this, InsureDetailActivity.class);
        intentDetail.putExtra("order_id", orderId);
        intentDetail.putExtra("id", intentId);
        startActivity(intentDetail);
        // Finishing removes the payment page from the back stack, so backing out of the detail
        // screen does not return here.
        finish();
    }

    private void initWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            /**
             * 进度变化
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is only hidden, at 100, and nothing makes it visible again for later
                // pages.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                }
            }
        });
    }

    @OnClick(R.id.toolbar_left_layout)
    public void onClick(View view) {
        onBackClick();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen directly and always goes
        // through onBackClick.
        onBackClick();
    }

    private void onBackClick() {
        // After a detected success, back opens the detail screen; otherwise a dialog asks. The
        // positive button has no listener, so it only closes the dialog and payment continues,
        // while the negative button finishes the activity without opening the detail screen.
        if (isPaySuccessful) {
            intentDetail();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("确认取消支付")
                    .setPositiveButton("继续支付", null)
                    .setNegativeButton("取消支付", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        // Called after intentDetail too, so the WebView may receive destroy twice; unbind runs
        // last and nulls the bound fields.
        webView.destroy();
        super.onDestroy();
        unbinder.unbind();
    }
}
