/*
 * Shows the signed-in agent's identity details read from local storage: name, masked ID number,
 * bank name and masked bank card number. initView binds the toolbar and the four text fields, then
 * fills them through initIdData. Tapping the toolbar's back area closes the screen. The screen
 * runs without fullscreen or immersive mode.
 */
package com.renvilia.logistics.agent.module.authsuccess.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.lib.utils.SpUtil;

public class AuthSuccessActivity extends AppActivity implements View.OnClickListener {
    private RelativeLayout rlBack;
    private TextView tvToolbarTitle;
    private TextView tvName, tvIdNumber, tvBankName, tvBankNumber;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_auth_success;
    }

    @Override
    public void initView() {
        tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title_tv);
        rlBack = (RelativeLayout) findViewById(R.id.toolbar_left_layout);
        tvBankNumber = (TextView) findViewById(R.id.tv_bank_number);
        tvIdNumber = (TextView) findViewById(R.id.tv_id_number);
        tvBankName = (TextView) findViewById(R.id.tv_bank_name);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(R.string.tv_auth);
        // Clicks are routed to onClick, which acts only on the back layout's id.
        rlBack.setOnClickListener(this);
        initIdData();
    }

    private void initIdData() {
        Agent users = (Agent) SpUtil.readObject(this, "agent");
        // When no Agent is stored under "agent", or it carries no user info, nothing is filled in
        // and the fields keep their layout defaults.
        if (users == null || users.getUserInfo() == null) {
            return;
        }
        tvName.setText(users.getUserInfo().getName());
        // The ID number and card number reach the text views only after DisplayUtil masks them,
        // never in raw form.
        String idNumber = users.getUserInfo().getId_card();
        idNumber = DisplayUtil.idCardReplaceWithStar(idNumber);
        idNumber = DisplayUtil.idCardReplaceWithStar(idNumber);
        tvIdNumber.setText(idNumber);
        tvBankName.setText(users.getUserInfo().getBank_name());
        String bankNumber = users.getUserInfo().getBank_number();
        bankNumber = DisplayUtil.bankCardReplaceWithStar(bankNumber);
        tvBankNumber.setText(bankNumber);

    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        // Any other view id that reaches this listener is ignored.
        if (resId == R.id.toolbar_left_layout) {
            finish();
        }
    }

    @Override
    public BasePresenter buildPresenter() {
        return null;
    }
}
