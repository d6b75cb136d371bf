/*
 * Shows the bank card bound to the stored agent: the holder's name, plus the bank name with the
 * card's last four digits. Tapping the card row opens ValidateBankCardActivity, and the back icon
 * just finishes. No presenter is used; buildPresenter returns null.
 */
package com.renvilia.logistics.agent.module.setpwd.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.lib.utils.SpUtil;

public class SettingPaymentActivity extends AppActivity{

    private Agent agent;
    private UserInfo userInfo;

    private void initData(){
        agent = (Agent) SpUtil.readObject(this, "agent");
        // If readObject returns null this line throws NullPointerException, and a null user info
        // fails later in initContentView.
        userInfo = agent.getUserInfo();
    }

    @Override
    public void initView() {
        // initData must run first because initContentView reads userInfo.
        initData();
        initTopBar();
        initContentView();
    }

    private void initTopBar(){
        View view = findViewById(R.id.iv_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initContentView(){
        TextView tvValidateTitle = findViewById(R.id.tv_validate_user);
        tvValidateTitle.setText(userInfo.getName()+"银行卡信息");

        TextView tvBoundBankCard = findViewById(R.id.tv_bound_bank_card);
        String bankCardNumber = userInfo.getBank_number();
        // Example: bank name B and number 1234567890123456 give "B 储蓄卡 (3456)". A number shorter
        // than four characters makes substring throw StringIndexOutOfBoundsException.
        String bankCardInfo= userInfo.getBank_name() + " 储蓄卡 ("+bankCardNumber.substring(bankCardNumber.length()-4)+")";
        tvBoundBankCard.setText(bankCardInfo);

        View viewCard = findViewById(R.id.ll_bound_bank_card);
        viewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingPaymentActivity.this, ValidateBankCardActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting_payment;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public BasePresenter buildPresenter() {
        return null;
    }
}
