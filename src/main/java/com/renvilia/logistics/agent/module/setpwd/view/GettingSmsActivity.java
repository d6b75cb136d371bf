/*
 * Shows the SMS-code entry step. The layout's views are looked up, and taps on the next-step
 * button, the back icon and the "not received" text each go to the matching presenter call. The
 * presenter drives the screen back through the contract methods, which set the mobile label, clear
 * the code field and read the typed code. Results from activities started from here go straight to
 * the presenter's onActivityResult.
 */
package com.renvilia.logistics.agent.module.setpwd.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.module.setpwd.contract.IGettingSmsContract;
import com.renvilia.logistics.agent.module.setpwd.presenter.GettingSmsPresenter;

public class GettingSmsActivity extends AppActivity<GettingSmsPresenter> implements IGettingSmsContract.IView, View.OnClickListener {

    private EditText etSmsCode;
    private TextView tvMobile, tvNotReceiveSms;
    private Button btnNextStep;
    private ImageView ivBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the translucency flag is already set when the base class's
        // onCreate executes.
        setTranslucent_2(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public GettingSmsPresenter buildPresenter() {
        return new GettingSmsPresenter();
    }

    @Override
    public void initView() {
        initTopBar();
        initContentView();
    }

    private void initTopBar() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
    }

    private void initContentView() {
        tvMobile = findViewById(R.id.tv_payment_phone);
        etSmsCode = findViewById(R.id.et_sms_code);

        btnNextStep = findViewById(R.id.btn_next_step);
        btnNextStep.setOnClickListener(this);

        tvNotReceiveSms = findViewById(R.id.tv_not_receive_sms);
        tvNotReceiveSms.setOnClickListener(this);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_getting_sms;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only these three ids get listeners in initTopBar and initContentView; any other view id
        // lands in default and is ignored.
        switch (v.getId()) {
            case R.id.btn_next_step:
                presenter.doNextStep();
                break;
            case R.id.iv_back:
                presenter.doBack();
                break;
            case R.id.tv_not_receive_sms:
                presenter.doNotSmsCode();
                break;
            default:
                break;
        }
    }

    @Override
    public void setMobileTextView(String smsText) {
        // The presenter calls this from its onCreate, before initView has found the views.
        ((TextView) findViewById(R.id.tv_payment_phone)).setText(smsText);
    }

    @Override
    public void clearSmsCodeEditText() {
        // Empties the field and puts focus back on it so the user can type a new code straight
        // away.
        etSmsCode.setText("");
        etSmsCode.requestFocus();
    }

    @Override
    public String getSmsCode() {
        // Returns an empty string, not null, when nothing has been typed.
        return etSmsCode.getEditableText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result is passed through unchanged; this class does not inspect the request or
        // result code itself.
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
