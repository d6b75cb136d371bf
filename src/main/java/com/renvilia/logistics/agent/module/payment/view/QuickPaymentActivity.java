/*
 * Collects the data for a quick card payment: the payable amount, card number, holder name and ID
 * number are shown, and the user types a reserved mobile number and an SMS code. initTopBar,
 * initContentView and initBottomBar bind every view field, after which the presenter fills the
 * fields through the setters and reads them back through the getters. Both buttons validate the
 * phone number on the spot and call the presenter only when their checks pass; the next step also
 * requires a non-empty SMS code.
 */
package com.renvilia.logistics.agent.module.payment.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.module.payment.contract.IQuickPaymentContract;
import com.renvilia.logistics.agent.module.payment.presenter.QuickPaymentPresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;

public class QuickPaymentActivity extends AppActivity<QuickPaymentPresenter> implements IQuickPaymentContract.IView {

    private ImageView ivBack;

    // Content view
    private TextView tvPayableMoney;
    private TextView tvBankCard;
    private TextView tvUserName;
    private TextView tvIdCard;
    private EditText etReservedMoblie;
    private EditText etSmsCode;
    private Button btnGetSmsCode;

    // Bottom bar
    private Button btnNextStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added to the shared ActivityList on creation, as ResultActivity also is.
        ActivityList.addActivity(this);
    }

    @Override
    public QuickPaymentPresenter buildPresenter() {
        return new QuickPaymentPresenter();
    }

    @Override
    public void initView() {
        initTopBar();
        initContentView();
        initBottomBar();

        // Runs after all three init methods because the setters and getters dereference the view
        // fields, which stay null until those methods assign them.
        presenter.initData();
    }

    private void initTopBar() {
        // Back
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initContentView() {
        tvPayableMoney = (TextView) findViewById(R.id.tv_payable_money);
        tvBankCard = (TextView) findViewById(R.id.tv_bank_card);
        tvUserName = (TextView) findViewById(R.id.tv_name);
        tvIdCard = (TextView) findViewById(R.id.tv_id_card);
        etReservedMoblie = (EditText) findViewById(R.id.et_reserved_phone);
        etSmsCode = (EditText) findViewById(R.id.et_sms_code);
        btnGetSmsCode = (Button) findViewById(R.id.btn_get_verification_code);
        btnGetSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs on the trimmed text, so leading or trailing spaces do not make a
                // number fail; on failure a toast is shown and the presenter is not called.
                if (!Util.isMobileNO(etReservedMoblie.getText().toString().trim())) {
                    ToastUtils.showShortToast(QuickPaymentActivity.this, "手机号有误");
                    return;
                }

                presenter.clickGetSmsCode();
            }
        });
    }

    private void initBottomBar() {
        btnNextStep = (Button) findViewById(R.id.btn_next_step);
        btnNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same phone check as the SMS-code button, then the SMS code must be non-empty
                // after trimming; the first failing check shows its toast and returns, so at most
                // one message appears per tap.
                if (!Util.isMobileNO(etReservedMoblie.getText().toString().trim())) {
                    ToastUtils.showShortToast(QuickPaymentActivity.this, "手机号有误");
                    return;
                }

                if (TextUtils.isEmpty(etSmsCode.getText().toString().trim())) {
                    ToastUtils.showShortToast(QuickPaymentActivity.this, "验证码不能为空");
                    return;
                }

                presenter.clickNextStep();
            }
        });
    }

    @Override
    public void setPayableMoneyTextView(float money) {
        // Divides by 100 before formatting with the tv_price_with_symbol string, so a value of
        // 12345 reaches the format as 123.45; the division is done in float arithmetic.
        tvPayableMoney.setText(String.format(getString(R.string.tv_price_with_symbol), money/100));
    }

    @Override
    public String getPayableMoneyTextView() {
        // Returns the formatted text, symbol included, not the numeric amount given to the setter.
        return tvPayableMoney.getText().toString();
    }

    @Override
    public void setBankCardTextView(String cardNumber) {
        tvBankCard.setText(cardNumber);
    }

    @Override
    public String getBankCardTextView() {
        return tvBankCard.getText().toString();
    }

    @Override
    public void setUserNameTextView(String userName) {
        tvUserName.setText(userName);
    }

    @Override
    public String getUserNameTextView() {
        return tvUserName.getText().toString();
    }

    @Override
    public void setIdCardTextView(String idCard) {
        tvIdCard.setText(idCard);
    }

    @Override
    public String getIdCardTextView() {
        return tvIdCard.getText().toString();
    }

    @Override
    public void setReservedMobileEditText(String mobile) {
        etReservedMoblie.setText(mobile);
    }

    @Override
    public String getReservedMobileEditText() {
        // Returns the text as typed, without the trim that the click checks apply.
        return etReservedMoblie.getEditableText().toString();
    }

    @Override
    public void setSmsCodeEditText(String smsCode) {
        etSmsCode.setText(smsCode);
    }

    @Override
    public String getSmsCodeEditText() {
        return etSmsCode.getEditableText().toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_quick_payment;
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
