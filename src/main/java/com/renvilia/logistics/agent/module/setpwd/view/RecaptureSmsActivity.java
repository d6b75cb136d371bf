/*
 * Offers a choice to resend the SMS code or cancel. initView binds the two buttons to this
 * activity's click handler, which forwards them to the presenter's reSendSms and cancel. The
 * system back key is routed to the same cancel call.
 */
package com.renvilia.logistics.agent.module.setpwd.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.module.setpwd.contract.IRecaptureSmsContract;
import com.renvilia.logistics.agent.module.setpwd.presenter.RecaptureSmsPresenter;

public class RecaptureSmsActivity extends AppActivity<RecaptureSmsPresenter> implements IRecaptureSmsContract.IView, View.OnClickListener {

    private Button btnResend, btnCancel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public RecaptureSmsPresenter buildPresenter() {
        return new RecaptureSmsPresenter();
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initView() {
        btnResend = findViewById(R.id.btn_resend_sms);
        btnCancel = findViewById(R.id.btn_cancel);
        btnResend.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_recapture_sms;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // There is no default branch; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.btn_resend_sms:
                presenter.reSendSms();
                break;
            case R.id.btn_cancel:
                presenter.cancel();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so pressing back does not finish the activity by
        // itself; whatever presenter.cancel does is the only outcome.
        presenter.cancel();
    }

}
