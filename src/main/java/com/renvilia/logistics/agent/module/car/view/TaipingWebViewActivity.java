/*
 * Shows a payment page in a WebView and, once the presenter returns the payment info, moves on to
 * the insurance detail screen. initView reads the "taiping_url", "order_id", "id" and
 * "pay_order_id" extras from the launching intent, then configures and loads the WebView. Tapping
 * the right toolbar text asks the presenter for info by payOrderId, and the presenter answers
 * through showInfoSuccessful or showError. The back key steps back through the page history before
 * it leaves the activity.
 */
package com.renvilia.logistics.agent.module.car.view;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.module.car.contract.ITaipingPayContract;
import com.renvilia.logistics.agent.module.car.model.TaipingResultModel;
import com.renvilia.logistics.agent.module.car.presenter.TaiPingPayPresenter;
import com.renvilia.logistics.agent.module.dchy.detail.view.InsureDetailActivity;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;

/**
 * Description:太平支付界面
 */
public class TaipingWebViewActivity extends AppActivity<TaiPingPayPresenter> implements ITaipingPayContract.IView {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.toolbar_title_tv)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar_right_tv)
    TextView tvToolbarRightTitle;
    /**
     * 太平支付地址
     */
    private String url;

    /**
     * orderId and intentId are only passed on to InsureDetailActivity, while payOrderId is only
     * sent to the presenter. An id whose extra is missing is 0.
     */
    private int orderId;
    private int intentId;
    private int payOrderId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_other_web_view;
    }

    @Override
    public TaiPingPayPresenter buildPresenter() {
        return new TaiPingPayPresenter();
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public void initView() {
        // Must run before the toolbar views are used, since it assigns webView and both TextViews
        // from the layout, and they are null until then.
        ButterKnife.bind(this);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarRightTitle.setVisibility(View.VISIBLE);
        tvToolbarRightTitle.setText(R.string.finish);
        tvToolbarTitle.setText(R.string.tv_pay_money);
        Intent intent = getIntent();
        // Without an intent the fields keep their defaults, so url stays null and all three ids
        // are 0.
        if (intent != null) {
            url = intent.getStringExtra("taiping_url");
            orderId = intent.getIntExtra("order_id", 0);
            intentId = intent.getIntExtra("id", 0);
            payOrderId = intent.getIntExtra("pay_order_id", 0);
        }
        initWebView(url);
    }

    private void initWebView(String str) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // With caching off and the cache cleared (true also removes the disk files), each opening
        // of this screen fetches the page again instead of showing a stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        webView.clearCache(true); //清除缓存
        webView.loadUrl(str);
    }


    @OnClick({R.id.toolbar_left_layout, R.id.toolbar_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.toolbar_right_tv:
                // The finish button does not close the screen itself. It asks the presenter for
                // the result of payOrderId, and the screen closes only in showInfoSuccessful.
                presenter.getTaipingInfo(payOrderId);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the activity stays open while the page has
        // history. Once the history is empty, the default handling runs and finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the Umeng share SDK, so it receives the results of
        // activities it launched from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's cache, child views, form data and native resources. Nulling the
        // field keeps later code from touching a destroyed view.
        if (webView != null) {
            webView.clearCache(true);
            webView.removeAllViews();
            webView.clearFormData();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void showInfoSuccessful(TaipingResultModel model) {
        // Opens the detail screen with the same "id" and "order_id" values this screen received,
        // and finishes so back does not return to the payment page. The returned model is not
        // read.
        Intent intent = new Intent(this, InsureDetailActivity.class);
        intent.putExtra("id", intentId);
        intent.putExtra("order_id", orderId);
        startActivity(intent);
        finish();
    }
}
