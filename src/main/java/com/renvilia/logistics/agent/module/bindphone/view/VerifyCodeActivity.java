/*
 * Screen where the user enters an SMS code to confirm a new phone number. The number comes from
 * the "phone" intent extra and the cached Agent is read in initView. Submit sends the agent's user
 * id, the shown number and the code to VerifyCodePresenter.updateUserInfo. A bottom dialog offers
 * a resend, and it is dismissed when a code is sent. On success the cached Agent is updated with
 * the new mobile, saved, and passed to UserInfoActivity, and this screen finishes.
 */
package com.renvilia.logistics.agent.module.bindphone.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.module.bindphone.contract.IVerifyCodeContract;
import com.renvilia.logistics.agent.module.bindphone.presenter.VerifyCodePresenter;
import com.renvilia.logistics.agent.module.userinfo.view.UserInfoActivity;
import com.renvilia.logistics.lib.utils.SpUtil;

public class VerifyCodeActivity extends AppActivity<VerifyCodePresenter>
    implements View.OnClickListener,IVerifyCodeContract.IView {

  private RelativeLayout rlBack;
  private TextView tvToolbarTitle;
  private TextView tvCommit;
  private TextView tvPhone;
  private EditText editCode;
  /**
   * Holds the latest resend dialog, so showGetCodeSuccessful can dismiss it from the presenter
   * callback.
   */
  private Dialog dialog;
  private TextView getCodeDialog;
  /**
   * Cached profile loaded in initView; it supplies the user id for submits and is rewritten on
   * success.
   */
  private Agent agent;

  @Override
  public VerifyCodePresenter buildPresenter() {
    return new VerifyCodePresenter();
  }

  @Override
  public void initView() {
    // Read from the same "agent" key the presenters use for the token.
    agent = (Agent) SpUtil.readObject(this, "agent");
    tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title_tv);
    tvPhone = (TextView) findViewById(R.id.tv_phone);
    editCode = (EditText) findViewById(R.id.edit_code);
    tvCommit =  (TextView) findViewById(R.id.tv_commit);
    getCodeDialog = (TextView) findViewById(R.id.tv_get_code_dialog);
    rlBack = (RelativeLayout) findViewById(R.id.toolbar_left_layout);
    tvPhone.setText(getIntent().getStringExtra("phone"));
    tvCommit.setOnClickListener(this);
    getCodeDialog.setOnClickListener(this);
    rlBack.setOnClickListener(this);
    tvToolbarTitle.setVisibility(View.VISIBLE);
    tvToolbarTitle.setText("填写验证码");
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.toolbar_left_layout:
        finish();
        break;
      case R.id.tv_commit:
        String code = editCode.getText().toString();
        // DisplayUtil.checkCode decides whether the code is acceptable; a false result stops the
        // submit with no request sent.
        if (!DisplayUtil.checkCode(this, code)) {
          return;
        }
        UpdateUserInfo info = new UpdateUserInfo();
        info.setId(agent.getUserInfo().getId());
        // The submitted mobile is the number shown from the intent extra, not user-edited input.
        info.setMobile(tvPhone.getText().toString());
        info.setSms_code(code);
        presenter.updateUserInfo(info);
        break;
      case R.id.tv_get_code_dialog:
        // A new dialog is created on each tap and replaces the field's reference.
        dialog = new Dialog(this, R.style.GetCodeDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_get_code, null);
        dialog.setContentView(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Stretches the dialog content to the full screen width, and the bottom gravity anchors it
        // as a sheet.
        params.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

        view.findViewById(R.id.tv_get_code_again).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Resends to the same displayed number; success closes this dialog through
            // showGetCodeSuccessful.
            presenter.getCode(tvPhone.getText().toString());
          }
        });


        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.dismiss();
          }
        });
    }
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_verify_code;
  }

  @Override
  public boolean isFullScreen() {
    return false;
  }

  @Override
  public boolean isImmersiveMode() {
    return false;
  }

  @Override public void showGetCodeSuccessful(String code) {
    // Null when the code was never requested through the dialog.
    if (dialog != null) {
      dialog.dismiss();
    }
    Toast.makeText(this,"验证码已发送", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showUpdateSuccessful() {
    UserInfo userInfo = agent.getUserInfo();
    // Updates the cached profile in place with the confirmed number before it is persisted.
    userInfo.setMobile(tvPhone.getText().toString());
    // Saving under "agent" means later screens and presenters read the new mobile.
    SpUtil.putObject(this,"agent",agent);
    Intent intent = new Intent();
    // The updated Agent is passed to UserInfoActivity as an extra; it is then started as a new
    // screen, and this one finishes.
    intent.putExtra("agent",agent);
    agent.setUserInfo(userInfo);
    intent.setClass(this,UserInfoActivity.class);
    startActivity(intent);

    Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();
    finish();
  }

  @Override
  public void showError(String error) {
    Toast.makeText(this,error,Toast.LENGTH_SHORT).show();
  }

}
