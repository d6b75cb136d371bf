/*
 * Lets the agent enter and save an email address. initView loads the stored Agent and pre-fills
 * the field with its current email, with the cursor placed at the end. The right toolbar text
 * validates the input and hands an UpdateUserInfo to BindEmailPresenter. On success the new email
 * is written into the Agent and stored again. The Agent is also returned to the caller as the
 * "agent" extra with RESULT_OK, and the screen closes. On failure a fixed toast is shown.
 */
package com.renvilia.logistics.agent.module.bindemail.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.module.bindemail.contract.IBindEmailContract;
import com.renvilia.logistics.agent.module.bindemail.presenter.BindEmailPresenter;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

public class BindEmailActivity extends AppActivity<BindEmailPresenter> implements View.OnClickListener, IBindEmailContract.IView {

    private TextView tvToolbarTitle;
    private TextView tvToolbarLeft, tvToolbarRight;
    private EditText editEmail;
    private Button btnToolbarLeft;
    /**
     * Loaded in initView; showSuccessful updates and stores this same instance.
     */
    private Agent agent;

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
        return R.layout.activity_email_set;
    }

    @Override
    public BindEmailPresenter buildPresenter() {
        return new BindEmailPresenter();
    }

    @Override
    public void initView() {
        agent = (Agent) SpUtil.readObject(this, "agent");
        tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title_tv);
        tvToolbarLeft = (TextView) findViewById(R.id.toolbar_left_tv);
        tvToolbarRight = (TextView) findViewById(R.id.toolbar_right_tv);
        btnToolbarLeft = (Button) findViewById(R.id.toolbar_left_btn);
        editEmail = (EditText) findViewById(R.id.edit_email);
        // Pre-fill is skipped for a null or empty email, so the field starts blank.
        if (!TextUtils.isEmpty(agent.getUserInfo().getEmail())) {
            editEmail.setText(agent.getUserInfo().getEmail());
            editEmail.setSelection(agent.getUserInfo().getEmail().length());
        }
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarLeft.setVisibility(View.VISIBLE);
        tvToolbarRight.setVisibility(View.VISIBLE);
        // The left button is hidden in favour of the left text, which acts as cancel.
        btnToolbarLeft.setVisibility(View.GONE);
        tvToolbarLeft.setOnClickListener(this);
        tvToolbarRight.setOnClickListener(this);
        tvToolbarTitle.setText(R.string.tv_email_address);
        tvToolbarLeft.setText(R.string.cancel);
        tvToolbarRight.setText(R.string.finish);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_tv:
                finish();
                break;
            case R.id.toolbar_right_tv:
                // Blank input is rejected before the format check; for example, two spaces trim to
                // empty and show the empty-email toast.
                if (TextUtils.isEmpty(editEmail.getText().toString().trim())) {
                    Toast.makeText(this, getResources().getString(R.string.tv_empty_email_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The format check is left to Util.isEmail; an address that fails it stops here
                // and no request is sent.
                if (!Util.isEmail(editEmail.getText().toString().trim())) {
                    ToastUtils.showShortToast(this, R.string.tv_error_email_hint);
                    return;
                }
                // Only the id, the mobile and the new email are sent. The email is taken
                // trimmed, so surrounding spaces are not submitted.
                UpdateUserInfo userInfo = new UpdateUserInfo();
                userInfo.setId(agent.getUserInfo().getId());
                userInfo.setMobile(agent.getUserInfo().getMobile());
                userInfo.setEmail(editEmail.getText().toString().trim());
                presenter.updateEmail(userInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void showSuccessful() {
        // The trimmed text is read from the field again, so it matches what was sent as long as
        // the field was not edited in between.
        UserInfo userInfo = agent.getUserInfo();
        userInfo.setEmail(editEmail.getText().toString().trim());
        agent.setUserInfo(userInfo);
        SpUtil.putObject(this, "agent", agent);
        Intent intent = new Intent();
        intent.putExtra("agent", agent);
        // A caller that started this screen for a result receives the updated Agent under the
        // extra "agent".
        setResult(RESULT_OK, intent);
        finish();
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String message) {
        // The message argument is not shown; the toast text is fixed.
        Toast.makeText(this, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
