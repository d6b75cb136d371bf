/*
 * Shows the outcome of a payment with two panels from activity_pay_result: a processing panel, and
 * a status panel holding an icon, a message and one button. The presenter drives the screen by
 * toggling each panel with a boolean and filling in the status icon, text and button label. A tap
 * on the button is forwarded to the presenter, which can read the current label back through
 * getPayStatusButton. Every view field is bound in initView and the setters dereference them, so
 * the setters work only after initView has run.
 */
package com.renvilia.logistics.agent.module.payment.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.module.payment.contract.IResultContract;
import com.renvilia.logistics.agent.module.payment.presenter.ResultPresenter;

public class ResultActivity extends AppActivity<ResultPresenter> implements IResultContract.IView {

    // Pay processing view
    private RelativeLayout rlProcessing;

    // Pay status view
    private LinearLayout llPayStatus;
    private ImageView ivPayStatus;
    private TextView tvPayStatus;
    private Button btnPayStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityList.addActivity(this);
    }

    @Override
    public ResultPresenter buildPresenter() {
        return new ResultPresenter();
    }

    @Override
    public void initView() {
        initPayStatusView();
        initPayProcessingView();
    }

    private void initPayProcessingView() {
        rlProcessing = (RelativeLayout) findViewById(R.id.rl_processing);
    }

    private void initPayStatusView() {
        llPayStatus = (LinearLayout) findViewById(R.id.ll_pay_status);
        ivPayStatus = (ImageView) findViewById(R.id.iv_pay_status);
        tvPayStatus = (TextView) findViewById(R.id.tv_pay_status);
        btnPayStatus = (Button) findViewById(R.id.btn_pay_status);
        btnPayStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.clickButton();
            }
        });
    }


    @Override
    public void setPayProcessingView(boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden panel also gives up its space in the layout.
        rlProcessing.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPayStatusView(boolean isShow) {
        llPayStatus.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPayStatusTextView(String payStatus) {
        tvPayStatus.setText(payStatus);
    }

    @Override
    public void setPayStatusImageView(int resId) {
        // Expects a resource id; the image comes from app resources, not from a file or URL.
        ivPayStatus.setImageResource(resId);
    }

    @Override
    public void setPayStatusButton(String text) {
        btnPayStatus.setText(text);
    }

    @Override
    public String getPayStatusButton() {
        // Reads the label back from the button, so it reflects the last setPayStatusButton value,
        // or the layout text if none was set.
        return btnPayStatus.getText().toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_result;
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
