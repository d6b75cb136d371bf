/*
 * Shows the outcome of a payment and lets the user retry or move on. initView binds the views and
 * calls initData, which reads the SMS code and both order ids from the intent and packs the SMS
 * code and payment order id into one confirm body. A WeChat payment is shown as successful at
 * once. Any other pay way is sent to the presenter for confirmation, which answers through
 * showSuccess or showError. Those callbacks hide the processing panel, fill in the status panel
 * and set isPaySuccess, and that flag then decides what the status button and the back key do.
 */
package com.renvilia.logistics.agent.module.orderpay.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.application.JuBaoApplication;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.module.order.view.OrderActivity;
import com.renvilia.logistics.agent.module.orderpay.contract.IBaofuBankPayContract;
import com.renvilia.logistics.agent.module.orderpay.entity.BaofuConfirmBody;
import com.renvilia.logistics.agent.module.orderpay.presenter.BaofuConfirmPayPresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;

public class BaofuPayResultActivity extends AppActivity<BaofuConfirmPayPresenter> implements IBaofuBankPayContract.IConfirmView {


    private String smsCode;
    private int baofuOrderId;
    private BaofuConfirmBody baofuConfirmBody;
    private int orderId;
    private String productName;
    /**
     * Starts false and is written only by showSuccess and showError, so until a result arrives the
     * status button retries rather than leaving.
     */
    private boolean isPaySuccess;
    private int payWay;
    @BindView(R.id.btn_pay_status)
    Button btnPayStatus;
    @BindView(R.id.iv_pay_status)
    ImageView ivPayStatus;
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.ll_pay_status)
    LinearLayout llPayStatus;
    @BindView(R.id.toolbar_left_btn)
    Button toolbarLeftBtn;
    @BindView(R.id.rl_processing)
    RelativeLayout rlProcessing;

    @Override
    public BaofuConfirmPayPresenter buildPresenter() {
        return new BaofuConfirmPayPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_baofu_pay_result;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        toolbarLeftBtn.setVisibility(View.GONE);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();

        smsCode = intent.getStringExtra("smsCode");
        // A missing extra yields 0, and the body is still built and sent with that id.
        baofuOrderId = intent.getIntExtra("baofuOrderId", 0);
        orderId = intent.getIntExtra("orderId", 0);
        productName = intent.getStringExtra("productName");
        payWay = intent.getIntExtra("payWay", 0);

        // The body is built once and reused by every retry from onViewClicked, so a retry resends
        // the same SMS code and order id.
        baofuConfirmBody = new BaofuConfirmBody();
        baofuConfirmBody.setSms_code(smsCode);
        baofuConfirmBody.setBaofu_order_id(baofuOrderId);

        // With no presenter neither branch runs, and the processing panel stays on screen with no
        // result.
        if (presenter != null) {
            // WeChat payments are already confirmed; bank payments still need confirming
            if (payWay == PayWayActivity.WX_PAY) {
                showSuccess();
            } else {
                presenter.baofuConfirmPay(baofuConfirmBody);
            }
        }
    }


    @Override
    public void showError(String msg) {
        // Swapping the processing panel for the status panel is what reveals the result, and
        // failure relabels the button so the next tap resends the confirmation.
        rlProcessing.setVisibility(View.GONE);
        llPayStatus.setVisibility(View.VISIBLE);
        ivPayStatus.setImageResource(R.drawable.ic_pay_fail);
        tvPayStatus.setText("支付失败，请重新支付！");
        btnPayStatus.setText("重新支付");
        isPaySuccess = false;
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void showSuccess() {
        rlProcessing.setVisibility(View.GONE);
        llPayStatus.setVisibility(View.VISIBLE);
        ivPayStatus.setImageResource(R.drawable.ic_pay_success);
        tvPayStatus.setText("支付成功！");
        btnPayStatus.setText("完成");
        isPaySuccess = true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @OnClick(R.id.btn_pay_status)
    public void onViewClicked() {
        // After a failure the tap sends the stored body again, and the presenter replies through
        // showSuccess or showError as before.
        if (isPaySuccess) {
            jumpToOrder();
        } else {
            presenter.baofuConfirmPay(baofuConfirmBody);
        }
    }

    private void jumpToOrder() {
        // finishOutActivity runs before the order screen is started, so the new screen opens after
        // that call returns.
        JuBaoApplication.getInstance().finishOutActivity();
        startActivity(OrderActivity.class);
    }

    @Override
    public void onBackPressed() {
        // After success, back goes through the same application call as the finish button but
        // opens no order screen; after failure, only this screen closes.
        if (isPaySuccess) {
            JuBaoApplication.getInstance().finishOutActivity();
        } else {
            finish();
        }
    }
}
