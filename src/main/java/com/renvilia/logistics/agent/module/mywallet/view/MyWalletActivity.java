/*
 * Shows the agent's wallet screen. It binds the toolbar, income, settlement, bank and invoice
 * rows, and fills the bank row from the agent object saved under the key "agent". Each row tap
 * routes to another screen. initView must run first, because initData and initClickListener use
 * the fields it binds. The bank row opens the card screen for a result only when the saved agent
 * is certified. Otherwise it shows a dialog that leads to identity authentication. A card number
 * returned from that screen replaces the bank row text.
 */
package com.renvilia.logistics.agent.module.mywallet.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.module.incomesettle.view.IncomeSettleActivity;
import com.renvilia.logistics.agent.module.mybank.view.MyBankCardActivity;
import com.renvilia.logistics.agent.module.myincome.view.MyIncomeActivity;
import com.renvilia.logistics.agent.module.settlequery.view.BalanceActivity;
import com.renvilia.logistics.agent.module.userauth.view.UserAuthActivity;
import com.renvilia.logistics.lib.utils.SpUtil;

public class MyWalletActivity extends AppActivity implements View.OnClickListener{
    /**
     * Request code that ties the card screen's result back to onActivityResult, which ignores any
     * other code.
     */
    public final static int BANK_REQUEST_CODE = 123;
    private TextView tvToolbarTitle;
    private RelativeLayout rlBack;
    private LinearLayout llIncome;
    private LinearLayout llSettlementAmount;
    private LinearLayout llSettlementQuery;
    private LinearLayout llBank;
    private LinearLayout llInvoiceGuide;
    private TextView tvAccumulatedIncome;
    private TextView tvSettlementAmount;
    private TextView tvBank;
    /**
     * Stays false unless initData finds a certified user. So a missing agent or missing user info
     * sends bank taps to the dialog.
     */
    private boolean isCertified;
    private String bankNumber;
    private String idCard;
    private String bankName;
    private String name;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_wallet;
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
    public BasePresenter buildPresenter() {
        return null;
    }

    @Override
    public void initView() {
        tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title_tv);
        rlBack = (RelativeLayout) findViewById(R.id.toolbar_left_layout);
        llIncome = (LinearLayout) findViewById(R.id.ll_income);
        llSettlementAmount = (LinearLayout) findViewById(R.id.ll_settlement_amount);
        llSettlementQuery = (LinearLayout) findViewById(R.id.ll_settlement_query);
        llBank = (LinearLayout) findViewById(R.id.ll_bank);
        llInvoiceGuide = (LinearLayout) findViewById(R.id.ll_invoice_guide);
        tvAccumulatedIncome = (TextView) findViewById(R.id.tv_accumulated_income);
        tvSettlementAmount = (TextView) findViewById(R.id.tv_settlement_amount);
        tvBank = (TextView) findViewById(R.id.tv_bank);
        // Order matters: initData and initClickListener dereference the views bound above, so they
        // run only after every findViewById.
        initData();
        initClickListener();
    }

    private void initData() {
        Agent agent = (Agent) SpUtil.readObject(this, "agent");
        // All three checks must pass to load the bank fields. A null agent, null user info or
        // uncertified user leaves isCertified false and clears the bank text.
        if (null != agent && agent.getUserInfo()!=null && agent.getUserInfo().isCertified()){
            isCertified = agent.getUserInfo().isCertified();
            bankNumber = agent.getUserInfo().getBank_number();
            idCard = agent.getUserInfo().getId_card();
            bankName = agent.getUserInfo().getBank_name();
            name = agent.getUserInfo().getName();
            // Shows the card number masked by DisplayUtil rather than the raw number.
            tvBank.setText(DisplayUtil.bankCardReplaceWithStar(agent.getUserInfo().getBank_number()));
        }else{
            tvBank.setText("");
        }
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(R.string.tv_my_wallet);
    }

    private void initClickListener() {
        rlBack.setOnClickListener(this);
        llIncome.setOnClickListener(this);
        llSettlementAmount.setOnClickListener(this);
        llSettlementQuery.setOnClickListener(this);
        llBank.setOnClickListener(this);
        llInvoiceGuide.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each row's id picks its target screen. Ids not listed here fall through with no action.
        switch (view.getId()) {
            //返回
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.ll_income:
                startActivity(new Intent(this,MyIncomeActivity.class));
                break;
            case R.id.ll_settlement_amount:
                startActivity(new Intent(this,IncomeSettleActivity.class));
                break;
            case R.id.ll_settlement_query:
                startActivity(new Intent(this,BalanceActivity.class));
                break;
            case R.id.ll_invoice_guide:
                startActivity(new Intent(this,WeiXinTicketActivity.class));
                break;
            case R.id.ll_bank:
                // Uncertified agents are stopped here with the authentication dialog instead of
                // reaching the bank card screen.
                if (!isCertified){
                    showCheckDialog();
                }else{
                    startActivityForResult(new Intent(this,MyBankCardActivity.class),BANK_REQUEST_CODE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Updates the bank row only for a successful result that carries data. The text is set as
        // returned, without the masking that initData applies.
        if(requestCode == BANK_REQUEST_CODE && resultCode == RESULT_OK && data!=null){
            tvBank.setText(data.getStringExtra("bank_number"));
        }
    }

    //显示用户未认证弹框的方法
    private void showCheckDialog() {
        // Builds a new dialog on each call, styled by MyDialog, from the dialog_my_wallet layout.
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_my_wallet, null);
        dialog.setContentView(dialogView);
        dialog.show();

        // Confirm opens identity authentication and then closes the dialog; cancel only closes it.
        View tv_ensure = dialogView.findViewById(R.id.tv_ensure);
        View tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        tv_ensure.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyWalletActivity.this,UserAuthActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
