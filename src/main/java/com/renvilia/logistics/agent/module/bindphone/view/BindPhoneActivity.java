/*
 * Screen that shows the bound phone number and starts the change-number flow. The number first
 * comes from the "phone" intent extra. Tapping change opens ChangePhoneActivity for result with
 * EDIT_PHONE. When that returns RESULT_OK, the presenter refetches the profile and calls
 * refreshUI, which shows the new mobile and sets this screen's own result to RESULT_OK for its
 * caller.
 */
package com.renvilia.logistics.agent.module.bindphone.view;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.common.RequestCode;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.module.bindphone.contract.IBindPhoneContract;
import com.renvilia.logistics.agent.module.bindphone.presenter.BindPhonePresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;

public class BindPhoneActivity extends AppActivity<BindPhonePresenter>
    implements IBindPhoneContract.IView, View.OnClickListener {

  private RelativeLayout rlBack;
  private TextView tvToolbarTitle;
  private TextView tvChangePhone;
  private TextView tvPhone;

  @Override
  public BindPhonePresenter buildPresenter() {
    return new BindPhonePresenter();
  }

  @Override
  public void initView() {
    tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title_tv);
    tvChangePhone = (TextView) findViewById(R.id.tv_change_phone);
    rlBack = (RelativeLayout) findViewById(R.id.toolbar_left_layout);
    tvPhone = (TextView) findViewById(R.id.tv_phone);
    // Initial display comes from the extra; it is replaced only after a successful refetch.
    tvPhone.setText(getIntent().getStringExtra("phone"));
    rlBack.setOnClickListener(this);
    tvToolbarTitle.setVisibility(View.VISIBLE);
    tvChangePhone.setOnClickListener(this);
    tvToolbarTitle.setText(getString(R.string.tv_bind_hone));
  }

  @Override
  public void onClick(View v) {
    // One Intent is built for every click but is used only by the change-phone branch.
    Intent intent = new Intent();
    switch (v.getId()) {
      case R.id.toolbar_left_layout:
        finish();
        break;
      case R.id.tv_change_phone:
        // The number currently shown is passed on, so the next screen can show it in its reminder
        // text.
        intent.putExtra("phone",tvPhone.getText().toString());
        intent.setClass(this, ChangePhoneActivity.class);
        startActivityForResult(intent ,RequestCode.EDIT_PHONE);
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful change triggers a refetch; a cancelled or back-pressed child screen leaves
    // the shown number as it is.
    if (resultCode == RESULT_OK) {
      if (requestCode ==RequestCode.EDIT_PHONE) {
        presenter.requestUserInfo(getContext());
      }
    }
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_bind_phone;
  }

  @Override
  public boolean isFullScreen() {
    return false;
  }

  @Override
  public boolean isImmersiveMode() {
    return false;
  }

  @Override public void showError(String errorStr) {
    ToastUtils.showLongToast(getContext(),errorStr);
  }

  /**
   * If anything in this block throws, for example because the user info is missing, the old number
   * stays shown and no result is set.
   */
  @Override public void refreshUI(Agent agent) {
    try {
      String phone = agent.getUserInfo().getMobile();
      tvPhone.setText(phone);
      // Marks the change as successful so that whoever opened this screen can refresh as well.
      setResult(RESULT_OK);

    }catch (Exception e) {

    }
  }
}
