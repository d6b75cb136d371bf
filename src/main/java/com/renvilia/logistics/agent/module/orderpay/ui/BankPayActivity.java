/*
 * Runs the bank card payment step for one order. It reads the chosen card, amount, order id,
 * product name and product type from the launching Intent, then shows the amount and card details
 * and handles two buttons. The get-code button builds a BaofuPrepareBody and sends it through
 * BaofuBankPayPresenter. The presenter's callbacks toast the result, store the returned payment
 * order id, and drive the button's enabled state and countdown text. The commit button checks the
 * typed SMS code and opens BaofuPayResultActivity with the code and both ids, so the code has to
 * be requested first for baofuOrderId to hold anything but 0.
 */
package com.renvilia.logistics.agent.module.orderpay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.module.mybank.model.MyBankResponse;
import com.renvilia.logistics.agent.module.orderpay.contract.IBaofuBankPayContract;
import com.renvilia.logistics.agent.module.orderpay.entity.BaofuPrepareBody;
import com.renvilia.logistics.agent.module.orderpay.presenter.BaofuBankPayPresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;

/**
 * 功能：宝付银行卡支付
 */

public class BankPayActivity extends AppActivity<BaofuBankPayPresenter> implements IBaofuBankPayContract.IView {
    @BindView(R.id.toolbar_left_btn)
    Button toolbarLeftBtn;

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    /**
     * Card chosen on the card list screen. It must be present in the Intent, because initView
     * reads its fields right after initData.
     */
    private MyBankResponse.RowsBean bankCard;
    /**
     * Amount in hundredths of the displayed unit: 12345 is shown as 123.45 and sent as 12345 in
     * the prepare request.
     */
    private int amount;
    private int orderId;
    /**
     * Payment order id returned by the prepare call. It stays 0 until showSuccess sets it.
     */
    private int baofuOrderId;
    private String productName;
    private int productType;

    @Override
    public BaofuBankPayPresenter buildPresenter() {
        return new BaofuBankPayPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bank_pay;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        toolbarTitleTv.setVisibility(View.VISIBLE);
        toolbarTitleTv.setText("银行卡支付");
        toolbarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run before the lines below, which read amount and bankCard.
        initData();
        // Floating division keeps the cents: 12345 / 100.0 = 123.45, which then fills the price
        // format string.
        tvAmount.setText(String.format(getString(R.string.tv_price_with_symbol), amount / 100.0));


        // Bank name is followed directly by the card number, then a suffix. Type 1 adds the
        // savings-card label, type 2 the credit-card label, and any other type adds nothing.
        StringBuffer buffer = new StringBuffer(bankCard.getBank_name().concat(bankCard.getBank_number()));
        if (bankCard.getBank_card_type() == 1) {
            buffer.append("(储蓄卡)");
        } else if (bankCard.getBank_card_type() == 2) {
            buffer.append("(信用卡)");
        }
        tvBankNumber.setText(buffer.toString());
        tvName.setText(bankCard.getName());
        tvPhone.setText(bankCard.getMobile());
    }

    private void initData() {
        Intent intent = getIntent();
        bankCard = (MyBankResponse.RowsBean) intent.getSerializableExtra("bankCard");
        amount = intent.getIntExtra("amount", 0);
        orderId = intent.getIntExtra("orderId", 0);
        productName = intent.getStringExtra("product_name");

        productType = intent.getIntExtra("productType", 0);
    }

    /**
     * Both buttons are routed here by BankPayActivity_ViewBinding, and the view id picks the
     * branch.
     */
    @OnClick({R.id.tv_commit, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                String smsCode = etSmsCode.getText().toString();
                // An empty or wrong-length code shows a long toast and stops without leaving the
                // screen.
                if (TextUtils.isEmpty(smsCode)) {
                    Toast.makeText(this, "短信验证码为空", Toast.LENGTH_LONG).show();
                    break;
                }
                // Only the length is tested, so any six characters pass here.
                if (smsCode.length() != 6) {
                    Toast.makeText(this, "短信验证码错误", Toast.LENGTH_LONG).show();
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("smsCode", smsCode);
                // Sent as 0 if no code has been requested successfully yet.
                bundle.putInt("baofuOrderId", baofuOrderId);
                bundle.putInt("orderId", orderId);
                bundle.putString("productName", productName);
                bundle.putInt("payWay", 0);
                startActivity(BaofuPayResultActivity.class, bundle);

                break;
            case R.id.tv_get_code:
                // The prepare request carries the order, the amount, the bound card id and the
                // product type. The card id comes from bankCard, so initData must have run.
                BaofuPrepareBody baofuPrepareBody = new BaofuPrepareBody();
                baofuPrepareBody.setOrder_id(orderId);
                baofuPrepareBody.setAmount(amount);
                baofuPrepareBody.setBaofu_bind_card_id(bankCard.getId());
                baofuPrepareBody.setProduct_type(productType);
                presenter.baofuPrepare(baofuPrepareBody);
                break;
        }


    }

    @Override
    public void showError(String message) {
        ToastUtils.showShortToast(this, message);
    }

    @Override
    public void showSuccess(int baofuOrderId) {
        ToastUtils.showShortToast(this, "获取验证码成功！");
        // Kept for the commit branch, which passes it on to the result screen.
        BankPayActivity.this.baofuOrderId = baofuOrderId;
    }

    @Override
    public void setGetCodeEnable(boolean isEnable) {
        tvGetCode.setEnabled(isEnable);
    }

    /**
     * For second = 59 this shows 获取验证码59s.
     */
    @Override
    public void setCountDownView(Long second) {
        tvGetCode.setText("获取验证码" + second + "s");
    }

}
