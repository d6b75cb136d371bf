/*
 * Shows a product's page in a WebView and offers sharing, related questions, document downloads
 * and insuring. initView reads the product id and name from the arguments and sets up the WebView.
 * loadData asks ProductWebViewPresenter for the detail by name, and showLoadSuccess stores it,
 * toggles the insure button and may load the jump URL. share and insure both read that stored
 * detail and do nothing while it is null. Page downloads go to the presenter; showLoadPdfSuccess
 * opens a returned file in a PDF viewer. For the truck product, insure calls getUserList:
 * showUserSuccessful opens CarInsureActivity, and showDialog offers to dial the configured phone
 * number.
 */
package com.renvilia.logistics.agent.module.material.view;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.fragment.AppFragment;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.utils.ShareUtil;
import com.renvilia.logistics.agent.module.about.model.AppInfoModel;
import com.renvilia.logistics.agent.module.car.view.CarInsureActivity;
import com.renvilia.logistics.agent.module.dchy.view.DchyInsureActivity;
import com.renvilia.logistics.agent.module.hynb.view.HynbInsureActivity;
import com.renvilia.logistics.agent.module.material.contract.ProductWebViewContract;
import com.renvilia.logistics.agent.module.material.presenter.ProductWebViewPresenter;
import com.renvilia.logistics.agent.module.person.view.PersonInsureActivity;
import com.renvilia.logistics.agent.module.products.entity.ProductDetail;
import com.renvilia.logistics.agent.module.shop.view.ShopInsureActivity;
import com.renvilia.logistics.agent.module.zxb.view.ZxbInsureActivity;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * 了解产品：按产品名取详情并在 WebView 中展示其页面，可分享、查看相关问答、下载 PDF 和立即投保。
 * Arguments "product_id" and "name" come from MarketingMaterialsActivity.
 */
public class ProductWebViewFragment extends AppFragment<ProductWebViewPresenter> implements ProductWebViewContract.IView, View.OnClickListener {
    private WebView webView;
    private View pbLoading;
    private TextView tvInsureImmediately;
    /**
     * Only passed on to the related-question screen; the detail request uses productName.
     */
    private int productId;
    private String productName;
    /**
     * Null until showLoadSuccess runs; share and insure return early while it is null.
     */
    private ProductDetail.DataBean detail;

    @Override
    public ProductWebViewPresenter buildPresenter() {
        return new ProductWebViewPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.screens_product_web_view;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // Without arguments, productId stays 0 and productName null, and loadData then requests
        // with a null name.
        if (bundle != null) {
            productId = bundle.getInt("product_id");
            productName = bundle.getString("name");
        }
        webView = (WebView) findViewById(R.id.web_view);
        pbLoading = findViewById(R.id.pb_loading);
        tvInsureImmediately = (TextView) findViewById(R.id.tv_insure_immediately);
        findViewById(R.id.tv_question).setOnClickListener(this);
        findViewById(R.id.tv_share_customer).setOnClickListener(this);
        tvInsureImmediately.setOnClickListener(this);

        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for the product page, and LOAD_NO_CACHE makes every load go to the
        // network.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        // Documents linked from the page (clauses, notices) are downloaded and opened outside.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only the download URL is passed on; the user agent, MIME type and length are
                // ignored.
                mPresenter.loadPdfFile(url);
            }
        });
    }

    @Override
    protected void loadData() {
        // The detail is requested by product name, not by id, with false as the second argument.
        mPresenter.getProductDetail(productName, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_question:
                // The question screen receives the numeric id under the key productId, not the
                // product_id key used for this fragment's arguments.
                Intent intent = new Intent(mActivity, RelativeQuestionActivity.class);
                intent.putExtra("productId", productId);
                startActivity(intent);
                break;
            case R.id.tv_share_customer:
                share();
                break;
            case R.id.tv_insure_immediately:
                insure();
                break;
        }
    }

    private void share() {
        // The saved agent supplies the alias for the share link; without a saved agent, its user
        // info or a loaded detail, nothing is shared.
        Agent agent = (Agent) SpUtil.readObject(mActivity, "agent");
        if (detail == null || agent == null || agent.getUserInfo() == null) return;
        // Builds share_url?alias=<alias>&AppKey=<key>; for example alias a1 and key k give
        // share_url?alias=a1&AppKey=k, and a missing AppKey leaves the value empty.
        UMWeb web = new UMWeb(detail.getShare_url().concat("?alias=" + agent.getUserInfo().getAlias() + "&AppKey=" + SpUtil.getString(mActivity, "AppKey", "")));
        web.setTitle(detail.getShare_title());
        web.setDescription(detail.getShare_desc());
        web.setThumb(new UMImage(mActivity, detail.getShare_image_url()));
        // The share dialog takes its title, description and thumbnail from the loaded detail.
        ShareUtil.showShareDialog(mActivity).withMedia(web);
    }

    /**
     * Same product routing as the product detail screen: the truck product first checks that the
     * channel has insured parties.
     */
    private void insure() {
        if (detail == null) return;
        String name = detail.getProduct_name();
        Intent intent = new Intent();
        int id;
        // The routing compares the product name with string resources, so it follows the resource
        // text and not an id.
        if (getString(R.string.truck_insurance).equals(name)) {
            mPresenter.getUserList();
            // The truck product returns here without starting anything; CarInsureActivity is
            // opened only from showUserSuccessful.
            return;
        } else if (getString(R.string.person_insurance).equals(name)) {
            id = 14;
            intent.setClass(mActivity, PersonInsureActivity.class);
        } else if (getString(R.string.warehouse_insurance).equals(name)) {
            id = 15;
            intent.setClass(mActivity, ShopInsureActivity.class);
        } else if (getString(R.string.phb_insurance).equals(name) || getString(R.string.cold_insurance).equals(name)
                || getString(R.string.lot_insurance).equals(name) || getString(R.string.dd_phb_insurance).equals(name)) {
            // The nested conditional picks 11 for phb, 12 for cold, 13 for lot and otherwise 20
            // for dd_phb, and all four open the same activity.
            id = getString(R.string.phb_insurance).equals(name) ? 11 : getString(R.string.cold_insurance).equals(name) ? 12
                    : getString(R.string.lot_insurance).equals(name) ? 13 : 20;
            intent.setClass(mActivity, DchyInsureActivity.class);
        } else if (getString(R.string.accident_insurance).equals(name) || getString(R.string.annual_insurance).equals(name)) {
            // accident gives 16 and annual gives 17; both open HynbInsureActivity.
            id = getString(R.string.accident_insurance).equals(name) ? 16 : 17;
            intent.setClass(mActivity, HynbInsureActivity.class);
        } else if (getString(R.string.zxb_insurance).equals(name)) {
            id = 18;
            intent.setClass(mActivity, ZxbInsureActivity.class);
        } else {
            // Any other product name starts no screen.
            return;
        }
        // Every routed screen receives the numeric id as insure_id and the product name as name.
        intent.putExtra("insure_id", id);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoadError() {
        ToastUtils.showShortToast(mActivity, "获取产品失败");
    }

    @Override
    public void showLoadSuccess(ProductDetail.DataBean data, boolean webLoad) {
        detail = data;
        // The insure button is shown only when the product allows insuring.
        tvInsureImmediately.setVisibility(data.isEnabled_insure() ? View.VISIBLE : View.GONE);
        // When webLoad is true, only the stored detail and the button are updated and the WebView
        // keeps its current page.
        if (!webLoad) {
            webView.loadUrl(data.getJump_url());
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToast(mActivity, msg);
    }

    @Override
    public void showLoadPdfSuccess(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The read grant lets the chosen viewer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", file), "application/pdf");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        }
        // Wrapping the intent in a chooser lets the user pick which app opens the PDF.
        startActivity(Intent.createChooser(intent, "Open File"));
    }

    @Override
    public void showUserSuccessful() {
        startActivity(new Intent(mActivity, CarInsureActivity.class));
    }

    @Override
    public void showDialog() {
        // The message comes from tv_hint_no_user_list; cancel only closes the dialog.
        final Dialog ensureDialog = new Dialog(mActivity, R.style.MyDialog);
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
                ensureDialog.dismiss();
                // The phone number comes from the config saved under config_model; if none is
                // saved, confirm only closes the dialog.
                AppInfoModel.DataBean config = (AppInfoModel.DataBean) SpUtil.readObject(mActivity, "config_model");
                if (config != null) {
                    // ACTION_DIAL opens the dialer with the number filled in and places no call by
                    // itself.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + config.getPhone())));
                }
            }
        });
        ensureDialog.show();
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the rest of the view hierarchy is torn down.
        webView.destroy();
        super.onDestroyView();
    }
}
