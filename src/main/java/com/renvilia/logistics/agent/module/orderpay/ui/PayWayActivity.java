/*
 * Lets the user choose how to pay for an order and starts that payment. initData reads the amount,
 * order id and product name from the intent, turns the product name into a numeric product type,
 * and fills the list of pay ways. The pay button opens the bank-card screen, or asks the presenter
 * for a pay URL, which comes back in showWxPay and is loaded in a WebView. When the page tries to
 * open a weixin: link, the app hands it to the system and sets isEnterPay. On return to this
 * screen the presenter is asked for the payment status, and it answers through showPaySuccess or
 * payFail.
 */
package com.renvilia.logistics.agent.module.orderpay.ui;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.module.orderpay.adapter.PayWayAdapter;
import com.renvilia.logistics.agent.module.orderpay.contract.PayWayContract;
import com.renvilia.logistics.agent.module.orderpay.entity.PayWayEntity;
import com.renvilia.logistics.agent.module.orderpay.entity.WxPayResult;
import com.renvilia.logistics.agent.module.orderpay.presenter.PayWayPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayWayActivity extends AppActivity<PayWayPresenter> implements PayWayContract.IView {

    /**
     * The values equal list positions, so the switch in onViewClicked matches them to the selected
     * row, and WX_PAY also tells the result screen to skip bank confirmation.
     */
    public static final int BANK_PAY = 0;
    public static final int WX_PAY = 1;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_left_btn)
    Button toolbarLeftBtn;
    private int amount;
    private int orderId;
    private String productName;
    @BindView(R.id.web_pay)
    WebView webPay;
    private int wxOrderId;
    @BindView(R.id.re_pay_way)
    RecyclerView rePayWay;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    private PayWayAdapter payWayAdapter;
    private List<PayWayEntity> payWayEntities = new ArrayList<>();
    /**
     * Set only after a weixin: link is launched and cleared by showPaySuccess and payFail.
     * Returning from another app runs both onRestart and onResume, so each return asks for the
     * status twice.
     */
    private boolean isEnterPay;
    public static final String PD_REALM = "https://www.agentpay.example";
    public static final String QA_REALM = "http://test.agentpay.example";
    // Referer sent with the pay page request
    private static String realm = "pd".equals("qa") ? QA_REALM : PD_REALM;
    private String phbPayUrl;
    private int productType;
    private String payUrl;


    @Override
    protected void onRestart() {
        LogUtils.e("restart");
        super.onRestart();
        if (isEnterPay) {
            presenter.checkWxPayStatus(wxOrderId);
        }
    }

    @Override
    public void onResume() {
        LogUtils.e("resume");
        if (isEnterPay) {
            presenter.checkWxPayStatus(wxOrderId);
        }
        super.onResume();
    }

    @Override
    public PayWayPresenter buildPresenter() {
        return new PayWayPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wx_pay;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        toolbarTitleTv.setVisibility(View.VISIBLE);
        toolbarTitleTv.setText("在线支付");
        toolbarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before the price text below, which reads amount.
        initData();
        initRecyclerView();
        // The amount is divided by 100.0 for display, so an extra of 12345 shows as 123.45 through
        // the price format string.
        tvPay.setText("确认支付" + String.format(getString(R.string.tv_price_with_symbol), amount / 100.0));
    }

    private void initRecyclerView() {
        rePayWay.setLayoutManager(new LinearLayoutManager(this));
        payWayAdapter = new PayWayAdapter(R.layout.item_pay_way, payWayEntities);
        rePayWay.setAdapter(payWayAdapter);
        payWayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter keeps the tapped position, and onViewClicked later reads it back
                // with getSelectItem.
                payWayAdapter.setSelectItem(position);
            }
        });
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
    public void showPaySuccess() {
        // Cleared before leaving so that coming back here does not poll the status again.
        isEnterPay = false;
        Intent intent = new Intent(this, BaofuPayResultActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("orderId", orderId);
        intent.putExtra("product_name", productName);
        intent.putExtra("payWay", WX_PAY);
        startActivity(intent);
    }

    @Override
    public void payFail() {
        isEnterPay = false;
        ToastUtils.showShort("订单未支付");
    }

    private void initData() {
        Intent intent = getIntent();
        amount = intent.getIntExtra("amount", 0);
        orderId = intent.getIntExtra("orderId", 0);
        productName = intent.getStringExtra("product_name");
        // Maps the product name to a type code sent with the pay-URL request. For example the
        // warehouse name gives 8, and both annual and accident give 128. A name matching none of
        // the five strings leaves the type at 0.
        if (productName.equals(getString(R.string.person_insurance))) {
            productType = 4;
        } else if (productName.equals(getString(R.string.warehouse_insurance))) {
            productType = 8;
        } else if (productName.equals(getString(R.string.annual_insurance))) {
            productType = 128;
        } else if (productName.equals(getString(R.string.accident_insurance))) {
            productType = 128;
        } else if (productName.equals(getResources().getString(R.string.phb_insurance))) {
            productType = 64;
            phbPayUrl = intent.getStringExtra("payUrl");
        }
        // The order of the rows sets their positions. Normally bank card is at 0 (BANK_PAY) and
        // WeChat at 1 (WX_PAY); the phb product gets only WeChat at 0, which is why its click path
        // skips the switch.
        if (!productName.equals(getResources().getString(R.string.phb_insurance))) {
            payWayEntities.add(new PayWayEntity("银行卡", R.drawable.ic_bank_pay));
        }
        payWayEntities.add(new PayWayEntity("微信", R.drawable.ic_wx_pay));
    }

    @Override
    public void showError(String msg) {
        // Closes the progress dialog that onViewClicked opened before requesting the pay URL.
        dialog.dismiss();
        ToastUtils.showShort(msg);
    }

    @Override
    public void showWxPay(WxPayResult.DataBean data) {
        dialog.dismiss();
        payUrl = data.getPay_url();
        wxOrderId = data.getWeixin_order_id();
        // The status id is saved here because the later onRestart and onResume checks pass it to
        // the presenter.
        webPay.getSettings().setJavaScriptEnabled(true);
        webPay.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the pay page does not open on that
                // connection.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e(url);
                // Returning true for every URL means the WebView never follows a link itself. Only
                // weixin: links are acted on, by handing them to the system; any other link is
                // only logged.
                if (url.startsWith("weixin:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    isEnterPay = true;
                }
                return true;
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("Referer", realm);
        webPay.loadUrl(payUrl, map);
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
        // The phb product ignores the selected row and always asks for a WeChat pay URL.
        if (productName.equals(getResources().getString(R.string.phb_insurance))) {
            dialog.show();
            presenter.getPayUrl(amount, productType, orderId);
        } else {
            int selectItem = payWayAdapter.getSelectItem();
            // A position other than 0 or 1 matches no case, so the tap does nothing.
            switch (selectItem) {
                case BANK_PAY:
                    Intent intent = new Intent(this, BankPayCardActivity.class);
                    intent.putExtra("amount", amount);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("product_name", productName);
                    intent.putExtra("productType", productType);
                    startActivity(intent);
                    break;
                case WX_PAY:
                    dialog.show();
                    presenter.getPayUrl(amount, productType, orderId);
                    break;
            }
        }
    }
}
