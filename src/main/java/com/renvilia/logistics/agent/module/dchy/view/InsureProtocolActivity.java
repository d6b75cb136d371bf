/*
 * Shows an insurance product's protocol in a WebView and, when the user taps the acknowledge
 * button, may open DchyConfirmActivity. initView binds the views, then calls initWebView, then
 * initData. initData maps the "insure_id" extra to a product name and asks the presenter for the
 * protocol by that name and the "product_title" extra. The presenter answers through one of two
 * callbacks. showSuccessful fills the toolbar title and the page from the first row and only then
 * makes the acknowledge button visible; showError shows a toast.
 */
package com.renvilia.logistics.agent.module.dchy.view;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.module.dchy.contract.IInsureProtocolContract;
import com.renvilia.logistics.agent.module.dchy.model.ProtocolModel;
import com.renvilia.logistics.agent.module.dchy.presenter.InsureProtocolPresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;

/**
 * describe：保险条款界面
 */

public class InsureProtocolActivity extends AppActivity<InsureProtocolPresenter> implements IInsureProtocolContract.IView, View.OnClickListener {
    private TextView tvISee;
    private TextView tvToolbarTitle;
    private RelativeLayout rlBack;
    private WebView wbContent;
    /**
     * Product kind read from the "insure_id" extra, or 0 when the extra is missing; both initData
     * and onClick branch on it.
     */
    private int id;
    public String title;
    /**
     * Stays null when id matches none of the AppConstant ids checked in initData, and that null is
     * then passed to the presenter.
     */
    public String productName;
    /**
     * Set to -1 when the "order_id" extra is absent; onClick forwards to the confirmation screen
     * only when it is positive.
     */
    private int orderId;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_insure_web_view;
    }

    @Override
    public InsureProtocolPresenter buildPresenter() {
        return new InsureProtocolPresenter();
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.toolbar_left_layout);
        tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title_tv);
        tvISee = (TextView) findViewById(R.id.tv_i_see);
        wbContent = (WebView) findViewById(R.id.wb_content);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        rlBack.setOnClickListener(this);
        tvISee.setOnClickListener(this);
        // The WebView is configured here, before initData starts the request whose result is
        // loaded into it.
        initWebView();
        initData();
    }

    private void initWebView() {
        wbContent.getSettings().setJavaScriptEnabled(true); //支持js
        wbContent.getSettings().setBlockNetworkLoads(false);
        wbContent.getSettings().setDefaultTextEncodingName("UTF-8");
    }


    private void initData() {
        Intent intent = getIntent();
        id = intent.getIntExtra("insure_id", 0);
        // Each matching AppConstant id picks one product name; INTENT_NORMAL_ID and
        // INTENT_DD_NORMAL_ID pick the same one.
        if (id == AppConstant.INTENT_CAR_ID) {
            productName = "整车保";
        } else if (id == AppConstant.INTENT_NORMAL_ID) {
            productName = "普货保";
        }else  if (id == AppConstant.INTENT_DD_NORMAL_ID) {
            productName = "普货保";
        }
        else if (id == AppConstant.INTENT_LOT_ID) {
            productName = "大宗货物保";
        } else if (id == AppConstant.INTENT_COLD_ID) {
            productName = "冷链保";
        } else if (id == AppConstant.INTENT_PERSONAL_ID) {
            productName = "员工保";
        } else if (id == AppConstant.INTENT_SHOP_ID) {
            productName = "商铺档口火灾保";
        } else if (id == AppConstant.INTENT_ACCIDENT_ID) {
            productName = "货车重大事故保";
        } else if (id == AppConstant.INTENT_DING_CAR_ID) {
            productName = "定车货运年保";
        } else if (id == AppConstant.INTENT_ZXB_ID) {
            productName = "专线保";
        }
        orderId = intent.getIntExtra("order_id", -1);
        title = intent.getStringExtra("product_title");
        presenter.getCarProtocol(productName, title);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.tv_i_see:
                // Only ids 11 and 20 with a positive order id open the confirmation screen,
                // passing the name, id and order id. The activity finishes in every case, so id 11
                // with orderId -1 just closes.
                if (id == 11 || id == 20) {
                    if (orderId > 0) {
                        Intent intent = new Intent(InsureProtocolActivity.this, DchyConfirmActivity.class);
                        intent.putExtra("name", productName);
                        intent.putExtra("id", id);
                        intent.putExtra("order_id", orderId);
                        startActivity(intent);
                    }

                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void showError(String msg) {
        ToastUtils.showShortToast(InsureProtocolActivity.this, msg);
    }

    @Override
    public void showSuccessful(ProtocolModel protocolModel) {
        if (protocolModel != null) {
            // Only the first row is used. An empty row list leaves the title and page unfilled and
            // does not make the acknowledge button visible.
            if (protocolModel.getRows().size() > 0) {
                tvToolbarTitle.setText(protocolModel.getRows().get(0).getTitle());
                // Injects an inline style into every img tag so images scale to the view width;
                // for example "<img src=a>" becomes "<img style='max-width:100%;height:auto;'
                // src=a>".
                String data = protocolModel.getRows().get(0).getContent().replace("<img", "<img style='max-width:100%;height:auto;'");
                wbContent.loadDataWithBaseURL(null, data, "text/html", "uft-8", null);
                tvISee.setVisibility(View.VISIBLE);
            }
        }

    }
}
