/*
 * Changes the login password. initView loads the stored Agent, shows its mobile number and builds
 * a 60-second countdown on the get-code text. Tapping get-code validates the phone and asks the
 * presenter to send a code; the presenter answers through showGetCodeSuccessful, which starts the
 * countdown, or through showError. Tapping commit runs phone, code, format and match checks in
 * order, then sends an UpdateUserInfo. On showUpdateSuccessful the agent is saved, returned as the
 * activity result, and the screen closes.
 */
package com.renvilia.logistics.agent.module.setpwd.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.base.view.CountDown;
import com.renvilia.logistics.agent.module.setpwd.contract.ISetPwdContract;
import com.renvilia.logistics.agent.module.setpwd.presenter.SetPwdPresenter;
import com.renvilia.logistics.agent.module.userinfo.view.UserInfoActivity;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

/**
 * Describe：设置密码
 */
public class SetPwdActivity extends AppActivity<SetPwdPresenter> implements View.OnClickListener, ISetPwdContract.IView {

    private TextView tvToolbarTitle;
    private RelativeLayout rlBack;
    private TextView tvCommit;
    private EditText editCode;
    private EditText editPwd;
    private EditText editPwdEnsure;
    private TextView getCode;
    private TextView tvPhone;
    /**
     * Read from storage in initView and reused to build the update request and the result intent.
     */
    private Agent agent;
    private CountDown countDown;//倒计时


    @Override
    public SetPwdPresenter buildPresenter() {
        return new SetPwdPresenter();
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
        // If readObject returns null, the getUserInfo call below throws NullPointerException.
        agent = (Agent) SpUtil.readObject(this, "agent");
        tvToolbarTitle = findViewById(R.id.toolbar_title_tv);
        rlBack = findViewById(R.id.toolbar_left_layout);
        tvCommit = findViewById(R.id.tv_commit);
        tvPhone = findViewById(R.id.tv_phone);
        // The phone label keeps its layout text when the stored mobile is null or empty.
        if (!TextUtils.isEmpty(agent.getUserInfo().getMobile())) {
            tvPhone.setText(agent.getUserInfo().getMobile());
        }
        editCode = findViewById(R.id.edit_code);
        editPwd = findViewById(R.id.edit_pwd);
        editPwdEnsure = findViewById(R.id.edit_pwd_ensure);
        getCode = findViewById(R.id.tv_get_code);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvCommit.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        getCode.setOnClickListener(this);
        tvToolbarTitle.setText("修改登录密码");
        // Sixty seconds in one-second ticks, bound to the get-code text; it is only started once a
        // code has been sent successfully.
        countDown = new CountDown(60 * 1000L, 1000L, getCode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.tv_commit:
                // Checks run in order and the first failing one ends the click handler, so a bad
                // phone number is reported before a bad code or password.
                if (!DisplayUtil.checkPhone(SetPwdActivity.this, tvPhone.getText().toString())) {
                    return;
                } else if (!DisplayUtil.checkCode(SetPwdActivity.this, editCode.getText().toString())) {
                    return;
                } else if (!Util.isValidatePasswd(editPwd.getText().toString())) {
                    ToastUtils.showLongToast(SetPwdActivity.this, "请输入正确的密码格式");
                    // Only the first password field is cleared on a format error; the confirm
                    // field keeps its text.
                    editPwd.setText("");
                    return;
                } else if (!DisplayUtil.checkPwdEnsure(SetPwdActivity.this, editPwd.getText().toString(), editPwdEnsure.getText().toString())) {
                    ToastUtils.showLongToast(SetPwdActivity.this, "两次密码不一致");
                    // On a mismatch only the first field is cleared as well.
                    editPwd.setText("");
                    return;
                }
                // The id and mobile come from the stored agent, not from the screen, so the
                // request targets the stored user and number.
                UpdateUserInfo updateUserInfo = new UpdateUserInfo();
                updateUserInfo.setId(agent.getUserInfo().getId());
                updateUserInfo.setMobile(agent.getUserInfo().getMobile());
                updateUserInfo.setSms_code(editCode.getText().toString());
                updateUserInfo.setLogin_password(editPwd.getText().toString());

                presenter.updateUserInfo(updateUserInfo);

                break;
            case R.id.tv_get_code:
                if (!DisplayUtil.checkPhone(SetPwdActivity.this, tvPhone.getText().toString())) {
                    return;
                }
                // The countdown does not start here; it starts only when the presenter calls
                // showGetCodeSuccessful.
                presenter.getCode(tvPhone.getText().toString());
                break;

            case R.id.tv_phone:
                Intent intent = new Intent();
                intent.setClass(this, UserInfoActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showGetCodeSuccessful(String code) {
        countDown.start();
        Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUpdateSuccessful() {
        // The agent object loaded in initView is written back to storage and returned in the
        // result intent under the key "agent", with RESULT_OK.
        SpUtil.putObject(this, "agent", agent);
        Intent intent = new Intent();
        intent.putExtra("agent", agent);
        setResult(RESULT_OK, intent);
        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        countDown.cancel();
    }
}
