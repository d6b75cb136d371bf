/*
 * Form screen for replacing the bound phone number. The user requests an SMS code for the new
 * number, which the presenter sends while a 60-second CountDown on the code label blocks repeats.
 * The user then submits the code, login password and new number. Fields are checked locally before
 * any request. showSaveSuccessful ends the screen with RESULT_OK, which BindPhoneActivity uses to
 * refetch the profile.
 */
package com.renvilia.logistics.agent.module.bindphone.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.base.utils.ResourceUtil;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.base.view.CountDown;
import com.renvilia.logistics.agent.module.bindphone.contract.IChangePhoneContract;
import com.renvilia.logistics.agent.module.bindphone.presenter.ChangePhonePresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;

public class ChangePhoneActivity extends AppActivity<ChangePhonePresenter>
    implements View.OnClickListener, IChangePhoneContract.IView {

  private RelativeLayout rlBack;
  private TextView tvToolbarTitle;
  private TextView tvPhone;
  private TextView tvSmsCode;
  private EditText editSmsCode;
  private EditText editPwd;
  private EditText editPhone;
  private View commitView;
  /**
   * Bound to the get-code label; the presenter drives it through startCountTime and stopCountTime.
   */
  private CountDown countDown;
  /**
   * The new number. This field feeds both the code request and the final submit.
   */
  private EditText etNewPhone;

  @Override
  public ChangePhonePresenter buildPresenter() {
    return new ChangePhonePresenter();
  }

  @Override
  public void initView() {
    tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title_tv);
    rlBack = (RelativeLayout) findViewById(R.id.toolbar_left_layout);
    rlBack.setOnClickListener(this);
    tvPhone = (TextView) findViewById(R.id.tv_phone);
    editPhone = (EditText) findViewById(R.id.edit_phone);
    commitView = findViewById(R.id.tv_commit);
    commitView.setOnClickListener(this);
    tvSmsCode = (TextView) findViewById(R.id.tv_get_code);
    tvSmsCode.setOnClickListener(this);
    // Built with 60000 and 1000 and tied to tvSmsCode, which it updates while running.
    countDown = new CountDown(60000, 1000, tvSmsCode);
    etNewPhone = (EditText) findViewById(R.id.edit_new_phone);
    editSmsCode = (EditText) findViewById(R.id.edit_code);
    editPwd = (EditText) findViewById(R.id.edit_pwd);
    tvToolbarTitle.setVisibility(View.VISIBLE);
    tvToolbarTitle.setText(R.string.tv_change_phone);
    // The reminder resource is used as a format string, and the current number from the "phone"
    // extra fills its placeholder.
    String text = ResourceUtil.getString(R.string.change_phone_reminder);
    String phone = getIntent().getStringExtra("phone");
    tvPhone.setText(String.format(text, phone));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.toolbar_left_layout:
        finish();
        break;
      case R.id.toolbar_right_tv:
        if (!Util.isMobileNO(editPhone.getText().toString().trim())) {
          ToastUtils.showShortToast(this,"手机号有误");
          return;
        }
        presenter.getCode(editPhone.getText().toString());
        break;
      case R.id.tv_commit:
        // All three inputs are trimmed, so input made only of spaces counts as empty.
        commit(editSmsCode.getText().toString().trim(),editPwd.getText().toString().trim(),etNewPhone.getText().toString().trim());
        break;
      case R.id.tv_get_code:
        // Validates the new-number field before asking the presenter for a code.
        checkMobile();
        break;
    }
  }

  /**
   * Checks run in order: an empty code or password fails first, then a missing or malformed phone.
   * Only fully valid input reaches saveInfo.
   */
  private void commit(String code,String pwd,String phone){
    if (TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
      ToastUtils.showShortToast(this,"内容为空");
      return;
    }
    if (TextUtils.isEmpty(phone) || !Util.isMobileNO(phone)) {
      ToastUtils.showLongToast(this, getString(R.string.error_phone));
      return;
    }
    // Unlike VerifyCodeActivity, no user id is set here; the request carries the code, password
    // and new mobile.
    UpdateUserInfo info = new UpdateUserInfo();
    info.setSms_code(code);
    info.setLogin_password(pwd);
    info.setMobile(phone);
    presenter.saveInfo(info);
  }

  /**
   * 检查手机号
   */
  private void checkMobile() {
    String phone = etNewPhone.getText().toString().trim();
    // An empty field gets its own hint, separate from the invalid-format message.
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.showLongToast(this, getString(R.string.tv_empty_phone_hint));
      return;
    } else if (!Util.isMobileNO(phone)) {
      ToastUtils.showLongToast(this, getString(R.string.error_phone));
      return;
    }
    // The code is requested for the new number, not the current one.
    presenter.getCode(phone);
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_change_phone;
  }

  @Override
  public boolean isFullScreen() {
    return false;
  }

  @Override
  public boolean isImmersiveMode() {
    return false;
  }

  /**
   * The returned code is ignored; the user only sees a sent confirmation.
   */
  @Override public void showSuccessful(String code) {
    Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
  }

  @Override public void showSaveSuccessful() {
    // Signals the caller to refetch the profile before this screen closes.
    setResult(RESULT_OK);
    finish();
  }

  @Override public void showError(String error) {
    Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
  }

  @Override public void startCountTime() {
    // Guarded because the presenter can call in before initView has created the countdown.
    if (countDown != null) {
      countDown.start();
    }
  }

  @Override public void stopCountTime() {
    if (countDown != null) {
      countDown.cancel();
    }
  }
}
