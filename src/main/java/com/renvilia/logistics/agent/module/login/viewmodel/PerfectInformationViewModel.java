/*
 * Collects a nickname, real name, password and password confirmation through two-way bound
 * observable fields, validates them, and submits them with the stored agent token through
 * PerfectInformationModel. The outcome comes back as an EventMessage tagged SAVE_INFO_SUCCESS or
 * SAVE_INFO_FAIL, which onEventViewModelEvent turns into a toast and, on success, navigation to
 * MainActivity. initData must run before onCommitClick because it creates the model and reads the
 * token. renderView builds the title view model, so getTitleViewModel returns null until
 * renderView has been called.
 */
package com.renvilia.logistics.agent.module.login.viewmodel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.application.JuBaoApplication;
import com.renvilia.logistics.agent.base.activity.BaseActivityViewModel;
import com.renvilia.logistics.agent.base.common.EventMessage;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.utils.ResourceUtil;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.module.login.entity.FirstSaveUserInfo;
import com.renvilia.logistics.agent.module.login.model.PerfectInformationModel;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.agent.toolbar.ViewTitleViewModel;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

/**
 * @desc 完善信息
 */
public class PerfectInformationViewModel extends BaseActivityViewModel {

  /**
   * Tags compared in onEventViewModelEvent; the save result must arrive as an EventMessage
   * carrying exactly one of these strings or it is ignored.
   */
  public static final String SAVE_INFO_SUCCESS = "save_info_success";
  public static final String SAVE_INFO_FAIL = "save_info_fail";
  private PerfectInformationModel model;

  private ObservableField<String> userName = new ObservableField<>();
  private ObservableField<String> userPassword = new ObservableField<>();
  private ObservableField<String> passwordConfirm = new ObservableField<>();
  private ObservableField<String> realName = new ObservableField<>();
  private ViewTitleViewModel titleViewModel;
  /**
   * Read from the persisted "agent" object in initData; stays null when no agent is stored and is
   * passed to saveInfo as it is.
   */
  private String token;

  public PerfectInformationViewModel() {}

  public ObservableField<String> getUserName() {
    return userName;
  }

  public ObservableField<String> getUserPassword() {
    return userPassword;
  }

  public ObservableField<String> getPasswordConfirm() {
    return passwordConfirm;
  }

  public ViewTitleViewModel getTitleViewModel() {
    return titleViewModel;
  }

  @Override protected void initData() {
    // Same "agent" key that MainPresenter reads and rewrites, so this sees whatever agent was last
    // stored.
    Agent agent = (Agent) SpUtil.readObject(activity, "agent");
    if (agent != null) {
      token = agent.getToken();
    }
    model = new PerfectInformationModel();
  }

  public ObservableField<String> getRealName() {
    return realName;
  }

  public void renderView() {
    titleViewModel = new ViewTitleViewModel(activity);
    titleViewModel.getTitleVisible().set(true);
    titleViewModel.getTitle().set("完善信息");
  }

  @Override protected void onEventViewModelEvent(EventMessage event) {
    switch (event.getMTag()) {
      case SAVE_INFO_SUCCESS:
        // Success opens MainActivity with the custom transition and then closes every activity the
        // application tracks.
        ToastUtils.showShortToast(activity, "信息提交成功！");
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
        JuBaoApplication.getInstance().finishAllActivity();
        break;
      case SAVE_INFO_FAIL:
        // The failure payload is cast to String, so the event object must be the message text.
        ToastUtils.showShortToast(activity, (String) event.getMObj());
        break;
    }
  }

  public void onCommitClick() {
    // Nothing is sent unless every check passes; each failing check has already shown its own
    // toast.
    boolean checkInfo = checkSaveInfo();
    if (!checkInfo) {
      return;
    }
    // Only nickname, password and real name go into the payload; the confirmation is used only for
    // comparison.
    FirstSaveUserInfo userInfo =
        new FirstSaveUserInfo(userName.get(), userPassword.get(), realName.get());
    model.saveInfo(token, userInfo);
  }

  /**
   * 保存信息之前检查用户名和密码
   */
  private boolean checkSaveInfo() {
    // Checks run in order and stop at the first failure, so one toast shows at a time: an empty
    // nickname plus mismatched passwords yields only the nickname message.
    Bundle bundle = activity.getIntent().getExtras();
    String mobile = bundle.getString("mobile");

    if (TextUtils.isEmpty(userName.get())) {
      ToastUtils.showLongToast(activity, ResourceUtil.getString(R.string.empty_nick_name));
      return false;
    }

    if (TextUtils.isEmpty(realName.get())) {
      ToastUtils.showLongToast(activity, ResourceUtil.getString(R.string.empty_real_name));
      return false;
    }

    if (TextUtils.isEmpty(userPassword.get())) {
      ToastUtils.showLongToast(activity, ResourceUtil.getString(R.string.error_password));
      return false;
    }
    if (!Util.isValidatePasswd(userPassword.get())) {
      ToastUtils.showLongToast(activity, ResourceUtil.getString(R.string.error_format_password));
      return false;
    }

    // userPassword is non-empty here, so calling equals on it is safe; a null confirmation simply
    // compares unequal.
    if (!userPassword.get().equals(passwordConfirm.get())) {
      ToastUtils.showLongToast(activity, ResourceUtil.getString(R.string.error_two_password));
      return false;
    }

    // A missing mobile extra fails the check without any toast.
    if (TextUtils.isEmpty(mobile)) {
      return false;
    }

    return true;
  }
}
