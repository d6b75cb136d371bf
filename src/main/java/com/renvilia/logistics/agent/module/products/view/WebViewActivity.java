/*
 * Shows an insurance product's web page in a WebView, with a bottom bar for sharing, the total
 * premium and starting an insurance form. initView reads the product name from the intent and the
 * cached agent and config objects, sets up the WebView, then asks the presenter for the product
 * detail. showLoadSuccess stores that detail, derives intendId from it, and either loads the
 * detail's jump URL or, on a refresh, only retitles the toolbar. Page scripts push the premium
 * through the JSBridge interface, and links or back navigation carrying a product_name parameter
 * trigger a title-only refresh. The insure button routes by intendId to a form activity or, for
 * one id, asks the presenter for a user list whose outcome returns through showUserSuccessful or
 * showDialog.
 */
package com.renvilia.logistics.agent.module.products.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebBackForwardList;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.utils.ShareUtil;
import com.renvilia.logistics.agent.module.about.model.AppInfoModel;
import com.renvilia.logistics.agent.module.car.view.CarInsureActivity;
import com.renvilia.logistics.agent.module.dchy.view.DchyInsureActivity;
import com.renvilia.logistics.agent.module.hynb.view.HynbInsureActivity;
import com.renvilia.logistics.agent.module.person.view.PersonInsureActivity;
import com.renvilia.logistics.agent.module.products.contract.IWebViewContract;
import com.renvilia.logistics.agent.module.products.entity.ProductDetail;
import com.renvilia.logistics.agent.module.products.entity.ProductsMapEntity;
import com.renvilia.logistics.agent.module.products.presenter.WebViewPresenter;
import com.renvilia.logistics.agent.module.shop.view.ShopInsureActivity;
import com.renvilia.logistics.agent.module.zxb.view.ZxbInsureActivity;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class WebViewActivity extends AppActivity<WebViewPresenter>
        implements View.OnClickListener,IWebViewContract.IView {

    /**
     * The binding class assigns these views when ButterKnife.bind runs in initView, so they are
     * null before that call.
     */
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.toolbar_left_layout)
    RelativeLayout rlBack;
    @BindView(R.id.toolbar_title_tv)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_share_customer)
    TextView tvShareCustomer;
    @BindView(R.id.tv_insure_immediately)
    TextView tvInsureImmediately;
    @BindView(R.id.tv_total_insurance)
    TextView tvTotalInsurance;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Read from the cached agent and left null when no agent was saved; its alias is appended to
     * the share link.
     */
    private UserInfo userInfo;
    /**
     * Product name from the "name" extra; it is used for the first detail request and as the
     * fallback when going back to a page without product_name.
     */
    private String title;

    private UMWeb web;
    private UMImage umImage;
    /**
     * Set by showLoadSuccess and read by the progress callback, the URL override, and the share
     * and insure clicks.
     */
    private ProductDetail.DataBean detail;
    /**
     * Cached app config; its phone number is what doCustomerService dials.
     */
    private AppInfoModel.DataBean appInfoModel;

    /**
     * These three fields are non-null only while a video is fullscreen, and customView is the flag
     * that showCustomView and hideCustomView test.
     */
    private FrameLayout fullscreenContainer;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Shared match-parent params, used both for the video inside the holder and for the holder
     * inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


    /**
     * Set by initIntentId from the product name; it is 0 when the name is null or unknown, and it
     * selects the target in onClick.
     */
    private int intendId;

    @Override
    public WebViewPresenter buildPresenter() {
        return new WebViewPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    /**
     * initData must run first because the toolbar text and the presenter request both use title,
     * and the WebView is configured before the presenter's result can call loadUrl on it.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        initData();
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(title);
        initWebView();
        initListener();
        // Passing false makes showLoadSuccess load the jump URL instead of only updating the
        // title.
        presenter.getProductDetail(title,false);
    }

    private void initData() {
        title=getIntent().getStringExtra("name");
        Agent agent = (Agent) SpUtil.readObject(this, "agent");
        if (null != agent) {
            userInfo = agent.getUserInfo();
        }
        appInfoModel = (AppInfoModel.DataBean) SpUtil.readObject(this, "config_model");
    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        tvShareCustomer.setOnClickListener(this);
        tvInsureImmediately.setOnClickListener(this);
    }


    private void initWebView(){
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        // Together with clearCache(true) below, this makes pages load from the network instead of
        // from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes PriceJs to page scripts as the JSBridge object, so the page can call
        // JSBridge.priceIos(price).
        webView.addJavascriptInterface(new PriceJs(), "JSBridge");
        webView.clearCache(true);
        initWebClient();
        initWebChromeClient();
        initDownload();
    }

    private void initDownload() {
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not started; a toast says that downloading is not supported.
                ToastUtils.showShortToast(WebViewActivity.this,"暂不支持下载");
            }
        });
    }

    private void initWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // When loading completes, the share button and the total are shown. The insure
                // button appears only if the detail allows insuring; otherwise the share button
                // gets the common background so it stands alone.
                if (newProgress==100){
                    tvShareCustomer.setVisibility(View.VISIBLE);
                    tvTotalInsurance.setVisibility(View.VISIBLE);
                    if (detail.isEnabled_insure()){
                        tvInsureImmediately.setVisibility(View.VISIBLE);
                    }else{
                        tvShareCustomer.setBackgroundResource(R.drawable.bg_tv_common_selector);
                    }
                }
            }
            @Override
            public View getVideoLoadingProgressView() {
                // Supplies an empty full-size frame as the placeholder while a video loads.
                FrameLayout frameLayout = new FrameLayout(WebViewActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // 播放网络视频和本地视频全屏调用的方法
                showCustomView(view, callback);
            }
            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
    }

    /**
     * Methods annotated with JavascriptInterface are called off the UI thread, so priceIos posts
     * its view update through runOnUiThread.
     */
    class PriceJs {
        // 由网页调用，更新底部总保费
        @JavascriptInterface
        public void priceIos(final String price){
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvTotalInsurance.setText(price);
                }
            });
        }
    }

    /**
     * For a URL the current jump URL does not contain, the override reads product_name and maps it
     * through ProductsMapEntity.products, then requests a title-only refresh. For example,
     * ".../p?product_name=abc" leads to getProductDetail(products.get("abc"), true). In every case
     * the URL loads in this WebView, and returning true keeps it out of any other app.
     */
    private void initWebClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 跳转到其他产品页时，按链接中的 product_name 重新获取产品信息
                if (!detail.getJump_url().contains(url)) {
                    Uri uri = Uri.parse(url);
                    String key = uri.getQueryParameter("product_name");
                    if (null != key){
                        presenter.getProductDetail(ProductsMapEntity.products.get(key),true);
                    }
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The bottom bar stays hidden until a page finishes loading.
                llBottom.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }
        });
    }


    /**
     * If a video is already fullscreen, the new callback is told it is hidden and nothing else
     * changes. Otherwise the video view is wrapped in a black FullscreenHolder laid over the whole
     * decor view, the status bar is hidden, and the callback is kept for hideCustomView.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decorView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * 隐藏视频全屏
     */
    private void hideCustomView() {
        // The early return makes extra onHideCustomView calls harmless. The steps then undo
        // showCustomView: restore the status bar, remove the holder, clear the state, and tell the
        // WebView through the saved callback.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToast(this,msg);
    }

    @Override
    public void showUserSuccessful() {
        // This is the presenter's success path after getUserList. It opens the car form with a
        // fresh intent, so no insure_id or name extra is passed.
        Intent intent = new Intent();
        intent.setClass(WebViewActivity.this, CarInsureActivity.class);
        startActivity(intent);
    }

    @Override
    public void showDialog() {
        // Hint dialog for the no-user-list case: confirming opens the dialer with the support
        // number, and both buttons dismiss it.
        final Dialog ensureDialog = new Dialog(WebViewActivity.this, R.style.MyDialog);
        ensureDialog.setContentView(R.layout.dialog_dial_hint);
        ((TextView) ensureDialog.findViewById(R.id.tv_message)).setText(getString(R.string.tv_hint_no_user_list));
        ensureDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
            }
        });
        ensureDialog.findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCustomerService();
                ensureDialog.dismiss();
            }
        });
        ensureDialog.show();
    }

    @Override
    public void showLoadError() {
        ToastUtils.showShortToast(this,"获取产品失败");
    }

    @Override
    public void showLoadSuccess(ProductDetail.DataBean data, boolean onlyGetTitle) {
        // onlyGetTitle is true for refreshes caused by in-page navigation, where the page is
        // already loading and only the title changes; false loads the jump URL.
        detail = data;
        // intendId is recomputed for every detail, so the insure button follows the product
        // currently shown.
        initIntentId(detail);
        if (onlyGetTitle)
            tvToolbarTitle.setText(detail.getProduct_name());
        else
            webView.loadUrl(detail.getJump_url());
    }

    /**
     * Maps the product name to an id by comparing it with string resources. For example, a name
     * equal to R.string.person_insurance gives 14, which onClick sends to PersonInsureActivity. An
     * unmatched name leaves 0 and shows a long "product not found" toast.
     */
    private void initIntentId(ProductDetail.DataBean data) {
        String productName = data.getProduct_name();
        intendId=0;
        if (productName==null) return;
        if (productName.equals(getString(R.string.truck_insurance)))
            intendId=10;
        else if (productName.equals(getString(R.string.person_insurance)))
            intendId=14;
        else if (productName.equals(getString(R.string.warehouse_insurance)))
            intendId=15;
        else if (productName.equals(getString(R.string.freight_insurance)))
            intendId=19;
        else if (productName.equals(getString(R.string.annual_insurance)))
            intendId=17;
        else if (productName.equals(getString(R.string.accident_insurance)))
            intendId=16;
        else if (productName.equals(getString(R.string.zxb_insurance)))
            intendId=18;
        else if (productName.equals(getString(R.string.phb_insurance)))
            intendId=11;
        else if (productName.equals(getString(R.string.cold_insurance)))
            intendId=12;
        else if (productName.equals(getString(R.string.lot_insurance)))
            intendId=13;
        else if (productName.equals(getString(R.string.dd_phb_insurance)))
            intendId=20;
        else if (productName.equals(getString(R.string.axjkx_insurance)))
            intendId=21;
        else{
            ToastUtils.showLongToast(this,"很抱歉，没有找到该产品!");
            return;
        }

    }

    private void doCustomerService() {

        // ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs
        // no call permission.
        Uri uri = Uri.parse("tel:" + appInfoModel.getPhone());
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(dialIntent);
    }

    /**
     * Black fullscreen wrapper whose onTouchEvent returns true, consuming touches so they do not
     * reach the views underneath.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }

    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // FLAG_FULLSCREEN is the mask, so passing 0 clears the flag and shows the status bar,
        // while passing the flag sets it and hides the bar.
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.tv_share_customer:
                // The share link is share_url followed by a query string with the agent's alias;
                // the detail's title, description and image fill the card shown in the share
                // dialog.
                web = new UMWeb(detail.getShare_url().concat("?alias="+userInfo.getAlias()+"&AppKey=YOUR_APP_KEY"));
                web.setTitle(detail.getShare_title());
                web.setDescription(detail.getShare_desc());
                umImage = new UMImage(WebViewActivity.this,detail.getShare_image_url());
                web.setThumb(umImage);
                ShareUtil.showShareDialog(WebViewActivity.this).withMedia(web);
                break;
            case R.id.tv_insure_immediately:
                Intent intent = new Intent();
                // Every form started below receives the product id and the product name as extras.
                intent.putExtra("insure_id", intendId);
                intent.putExtra("name",detail.getProduct_name());
                switch (intendId) {
                    case 14://个险
                        intent.setClass(WebViewActivity.this, PersonInsureActivity.class);
                        startActivity(intent);
                        break;
                    case 10://车险 步骤: 动态获取用户列表
                        // The car product first loads the user list; the presenter then calls
                        // showUserSuccessful or showDialog.
                        presenter.getUserList();
                        break;
                    case 15://仓储
                        intent.setClass(WebViewActivity.this, ShopInsureActivity.class);
                        startActivity(intent);
                        break;
                    case 20:
                    case 11:
                    case 12://冷货保
                    case 13://批量保
                        intent.setClass(WebViewActivity.this, DchyInsureActivity.class);
                        startActivity(intent);
                        break;
                    case 17://年保
                    case 16://意外险
                        intent.setClass(WebViewActivity.this, HynbInsureActivity.class);
                        startActivity(intent);
                        break;
                    case 18:
                        intent.setClass(WebViewActivity.this, ZxbInsureActivity.class);
                        startActivity(intent);
                        break;
                    // Ids 19 and 21, like 0 from an unknown name, start no activity.
                    case 19://货运险
                    case 21:
                        break;
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The previous entry's URL is read before goBack, because goBack changes the current
        // index. That entry's product_name selects which detail to refresh; without it, the
        // original title is used. Returning true consumes the key, and without history the default
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            WebBackForwardList history = webView.copyBackForwardList();
            String backUrl = history.getItemAtIndex(history.getCurrentIndex() - 1).getOriginalUrl();
            webView.goBack();
            Uri parse = Uri.parse(backUrl);
            String productName = parse.getQueryParameter("product_name");
            if (null!=productName){
                presenter.getProductDetail(ProductsMapEntity.products.get(productName),true);
            }else{
                presenter.getProductDetail(title,true);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so it receives the outcome of the screens it
        // launches.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears cache, child views and form data before destroy, then nulls the field so this
        // cleanup runs only once.
        if (webView != null) {
            webView.clearCache(true);
            webView.removeAllViews();
            webView.clearFormData();
            webView.destroy();
            webView = null;
        }
    }
}
