/*
 * Shows a shop fire-insurance order for confirmation or as a read-only policy detail. initView
 * reads the extras and, for a positive order id, shows the loading dialog and asks the presenter
 * for the order. showInfoSuccessful and showError both dismiss that dialog. showInfoSuccessful
 * keeps the order in data, which the continue button needs, because the button does nothing until
 * data is set. The button then opens the payment screen when insure_detail is -1 and the ticket
 * download screen otherwise, passing the price, id, product name and invoice type.
 */
package com.renvilia.logistics.agent.module.shop.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.base.utils.NumberToChinese;
import com.renvilia.logistics.agent.module.orderpay.ui.PayWayActivity;
import com.renvilia.logistics.agent.module.person.view.DownloadTicketActivity;
import com.renvilia.logistics.agent.module.products.invoice.InvoiceConfirmView;
import com.renvilia.logistics.agent.module.shop.contract.IShopConfirmContract;
import com.renvilia.logistics.agent.module.shop.model.ShopResultModel;
import com.renvilia.logistics.agent.module.shop.model.ShopsBean;
import com.renvilia.logistics.agent.module.shop.presenter.ShopConfirmPresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;

/**
 * 商铺档口火灾保投保信息确认 / 保单详情。Extras: "order_id"; "insure_detail" -1 goes on to payment,
 * otherwise to the policy form upload; "id" 15 shows the read-only detail.
 */
public class ShopConfirmActivity extends AppActivity<ShopConfirmPresenter> implements IShopConfirmContract.IView, View.OnClickListener {
    private TextView tvToolbarTitle;
    private TextView tvPolicyHolder;
    private TextView tvTheInsured;
    private TextView tvTotalPrice;
    private TextView tvBackAndModify;
    private TextView tvConfirmAndContinue;
    private LinearLayout llContainer;
    private InvoiceConfirmView invoiceConfirmView;

    /**
     * A copy of the insure_detail extra. The value -1 both hides the back button and sends the
     * continue button to payment.
     */
    private int insuranceDetailId;
    /**
     * The order from the last successful info reply. It stays null until then, which keeps the
     * continue button inert.
     */
    private ShopResultModel.DataBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this screen to the ActivityList registry, as ShopInsureActivity also does.
        ActivityList.addActivity(this);
    }

    @Override
    public ShopConfirmPresenter buildPresenter() {
        return new ShopConfirmPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.screens_shop_confirm;
    }

    @Override
    public void initView() {
        tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title_tv);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText("投保信息确认");
        tvPolicyHolder = (TextView) findViewById(R.id.tv_policy_holder);
        tvTheInsured = (TextView) findViewById(R.id.tv_the_insured_person);
        tvTotalPrice = (TextView) findViewById(R.id.tv_all_insurance_money);
        tvBackAndModify = (TextView) findViewById(R.id.tv_back_and_modify);
        tvConfirmAndContinue = (TextView) findViewById(R.id.tv_confirm_and_continue);
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        invoiceConfirmView = (InvoiceConfirmView) findViewById(R.id.voice_confirm_view);
        findViewById(R.id.toolbar_left_layout).setOnClickListener(this);
        tvBackAndModify.setOnClickListener(this);
        tvConfirmAndContinue.setOnClickListener(this);

        Intent intent = getIntent();
        // Missing extras read as 0, so without order_id no request is sent and the screen stays
        // blank.
        int orderId = intent.getIntExtra("order_id", 0);
        insuranceDetailId = intent.getIntExtra("insure_detail", 0);
        // For the payment route the back-and-modify button is hidden, while the toolbar back still
        // finishes the screen.
        if (insuranceDetailId == -1) {
            tvBackAndModify.setVisibility(View.GONE);
        }
        // id 15 makes the screen a read-only detail: it gets a new title and both bottom buttons
        // are hidden, so only the toolbar back is left.
        if (intent.getIntExtra("id", 0) == 15) {
            tvToolbarTitle.setText("保单详情");
            tvBackAndModify.setVisibility(View.GONE);
            tvConfirmAndContinue.setVisibility(View.GONE);
        }
        // Only a positive id is fetched; 0 or a negative id leaves data null.
        if (orderId > 0) {
            dialog.show();
            presenter.getInfo(orderId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_layout:
            case R.id.tv_back_and_modify:
                finish();
                break;
            case R.id.tv_confirm_and_continue:
                // A tap before the info reply arrives, or after a failed one, is ignored.
                if (data == null) return;
                // Keys as DownloadPresenter and the pay screen read them.
                Bundle bundle = new Bundle();
                bundle.putInt("amount", data.getPrice());
                bundle.putInt("orderId", data.getId());
                bundle.putString("product_name", getString(R.string.warehouse_insurance));
                bundle.putInt("vat_invoice_type", data.getVat_invoice_type());
                // -1 goes to payment; any other value, including the default 0, goes to
                // DownloadTicketActivity.
                startActivity(insuranceDetailId == -1 ? PayWayActivity.class : DownloadTicketActivity.class, bundle);
                break;
        }
    }

    @Override
    public void showError(String msg) {
        // Closes the dialog opened in initView and leaves data as it was, so an earlier order
        // stays usable.
        dialog.dismiss();
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void showInfoSuccessful(ShopResultModel.DataBean data) {
        dialog.dismiss();
        this.data = data;
        // The beneficiary fills both the policy holder and the insured fields.
        tvPolicyHolder.setText(data.getBeneficiary());
        tvTheInsured.setText(data.getBeneficiary());
        // The price is in hundredths, so 12345 is handed to the format as 123.45f.
        tvTotalPrice.setText(String.format(getString(R.string.tv_price_with_symbol), data.getPrice() / 100f));
        // Clearing first keeps a repeated reply from listing the shops twice.
        llContainer.removeAllViews();
        if (data.getShops() != null) {
            for (int i = 0; i < data.getShops().size(); i++) {
                ShopsBean shop = data.getShops().get(i);
                TextView tvShop = new TextView(this);
                tvShop.setPadding(30, 20, 30, 20);
                // Each shop gets a plain TextView numbered by NumberToChinese from i + 1, with its
                // address parts joined and its coverage in units of 10000. For example, 150000
                // shows as 15万.
                tvShop.setText("商铺档口" + NumberToChinese.PositiveChangeToCN(String.valueOf(i + 1),
                        NumberToChinese.getCNHash(), NumberToChinese.getUnitHash())
                        + "\n地址：" + text(shop.getProvince()) + text(shop.getCity()) + text(shop.getDistrict()) + text(shop.getAddress())
                        + "\n保额：" + shop.getCoverage() / 10000 + "万");
                llContainer.addView(tvShop);
            }
        }
        // The invoice block shows only when the order asks for a VAT invoice, and it is hidden
        // again if a later reply does not.
        if (data.isVat_invoice_open()) {
            invoiceConfirmView.setVisibility(View.VISIBLE);
            invoiceConfirmView.setData(data, 15);
        } else {
            invoiceConfirmView.setVisibility(View.GONE);
        }
    }

    /**
     * Turns null into an empty string, so a missing address part adds nothing rather than the text
     * "null".
     */
    private static String text(String s) {
        return s == null ? "" : s;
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
