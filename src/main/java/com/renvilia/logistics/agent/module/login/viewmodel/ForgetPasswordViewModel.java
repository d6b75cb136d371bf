/*
 * Drives the password-reset screen. Bound fields for the phone, the SMS code, the new password and
 * its confirmation are validated one step at a time. The values then go to ForgetPasswordModel,
 * either as a Phone for a code request or as an AgentAccount for the reset. Results come back as
 * EventMessage objects on the event bus; the subscriber shows toasts, starts the countdown
 * supplied by renderView, or returns to the password login screen once the reset succeeds. The
 * title view model and model are built in the constructor, so renderView may run before onCreate.
 * onCreate registers for events, and onDestroy cancels the countdown and unregisters.
 */
package com.renvilia.logistics.agent.module.login.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.EventMessage;
import com.renvilia.logistics.agent.base.common.IViewModel;
import com.renvilia.logistics.agent.base.pojo.AgentAccount;
import com.renvilia.logistics.agent.base.utils.EventBusUtil;
import com.renvilia.logistics.agent.base.utils.ResourceUtil;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.base.view.CountDown;
import com.renvilia.logistics.agent.module.login.entity.Phone;
import com.renvilia.logistics.agent.module.login.model.ForgetPasswordModel;
import com.renvilia.logistics.agent.module.login.view.LoginActivity;
import com.renvilia.logistics.agent.toolbar.ViewTitleViewModel;
import com.renvilia.logistics.lib.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPasswordViewModel implements IViewModel {

    private ObservableField<String> phoneText = new ObservableField<>();
    private ObservableField<String> smsCodeText = new ObservableField<>();
    private ObservableField<String> passwordText = new ObservableField<>();
    private ObservableField<String> confirmPasswordText = new ObservableField<>();

    private Activity mActivity;
    /**
     * Set by renderView and null until then, which is why onDestroy and the SMS-success branch
     * both check it before use.
     */
    private CountDown mCountDown;
    private final ForgetPasswordModel model;
    private ViewTitleViewModel titleViewModel;

    public ForgetPasswordViewModel(Activity activity) {
        this.mActivity = activity;
        titleViewModel = new ViewTitleViewModel(mActivity);
        model = new ForgetPasswordModel();
    }

    public ObservableField<String> getConfirmPasswordText() {
        return confirmPasswordText;
    }

    public ObservableField<String> getPasswordText() {
        return passwordText;
    }

    public ObservableField<String> getSmsCodeText() {
        return smsCodeText;
    }

    public ObservableField<String> getPhoneText() {
        return phoneText;
    }

    public ViewTitleViewModel getTitleViewModel() {
        return titleViewModel;
    }

    @Override
    public void onCreate() {
        EventBusUtil.INSTANCE.register(this);
    }

    @Override
    public void onDestroy() {
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        EventBusUtil.INSTANCE.unRegister(this);
    }

    /**
     * Stores the countdown and shows the forget-password title in the toolbar.
     */
    public void renderView(CountDown countDown) {
        this.mCountDown = countDown;
        titleViewModel.getTitleVisible().set(true);
        titleViewModel.getTitle().set(ResourceUtil.getString(R.string.tv_forget_password));
    }

    /**
     * Only the phone is checked before a code is requested; the trimmed number is wrapped in a
     * Phone for the model.
     */
    public void onGetSmsCodeClick() {
        String phone = phoneText.get();
        if (checkPhone(phone)) return;
        model.getSmsCode(new Phone(phone.trim()));
    }

    /**
     * Returns true, after a long toast, when the number is null, blank after trimming, or refused
     * by Util.isMobileNO; callers stop on true.
     */
    private boolean checkPhone(String phone) {
        if (phone == null || TextUtils.isEmpty(phone.trim())) {
            ToastUtils.showLongToast(mActivity, ResourceUtil.getString(R.string.tv_empty_phone_hint));
            return true;
        } else if (!Util.isMobileNO(phone.trim())) {
            ToastUtils.showLongToast(mActivity, ResourceUtil.getString(R.string.error_phone));
            return true;
        }
        return false;
    }

    /**
     * 完成重置密码
     */
    public void onFinishResetPasswordClick() {

        // Checks run in field order and stop at the first failure, so each tap shows at most one
        // toast. Each check rejects null, so the trims further down never meet a null value.
        String phone = phoneText.get();
        if (checkPhone(phone)) return;

        String smsCode = smsCodeText.get();
        if (checkSmsCode(smsCode)) return;

        String password = passwordText.get();
        if (checkPassword(password)) return;

        String confirmPassword = confirmPasswordText.get();
        if (checkConfirm(password, confirmPassword)) return;
        // The confirmation is only compared and never sent; the account carries the trimmed
        // mobile, code and new password.
        AgentAccount agentAccount = new AgentAccount();
        agentAccount.setMobile(phone.trim());
        agentAccount.setSms_code(smsCode.trim());
        agentAccount.setLogin_password(password.trim());
        model.resetPassword(agentAccount);
    }

    /**
     * Null or empty confirmation is rejected first. Whitespace-only confirmation passes that test
     * but is then compared after trimming, so "   " fails against any password that checkPassword
     * accepted. password is non-null here because checkPassword runs before this check.
     */
    private boolean checkConfirm(String password, String confirmPassword) {
        if (confirmPassword == null || TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showShortToast(mActivity, ResourceUtil.getString(R.string.empty_confirm_password));
            return true;
        } else if (!password.trim().equals(confirmPassword.trim())) {
            ToastUtils.showLongToast(mActivity, ResourceUtil.getString(R.string.error_two_password));
            return true;
        }
        return false;
    }

    /**
     * Blank passwords get the empty message; otherwise the trimmed value must satisfy
     * Util.isValidatePasswd.
     */
    private boolean checkPassword(String password) {
        if (password == null || TextUtils.isEmpty(password.trim())) {
            ToastUtils.showLongToast(mActivity, ResourceUtil.getString(R.string.tv_empty_pwd_hint));
            return true;
        } else if (!Util.isValidatePasswd(password.trim())) {
            ToastUtils.showLongToast(mActivity, ResourceUtil.getString(R.string.error_format_password));
            return true;
        }
        return false;
    }

    /**
     * Requires exactly six characters after trimming, so "12345" is rejected and " 123456"
     * accepted. The empty case here uses a short toast rather than a long one.
     */
    private boolean checkSmsCode(String smsCode) {
        if (smsCode == null || TextUtils.isEmpty(smsCode.trim())) {
            ToastUtils.showShortToast(mActivity, ResourceUtil.getString(R.string.tv_empty_code_hint));
            return true;
        } else if (smsCode.trim().length() != 6) {
            ToastUtils.showLongToast(mActivity, ResourceUtil.getString(R.string.error_code_length));
            return true;
        }
        return false;
    }

    public static final String REQUEST_SMS_CODE_RESPONSE_SUCCESS = "request_sms_code_response_success";
    public static final String REQUEST_SMS_CODE_RESPONSE_ERROR = "request_sms_code_response_error";
    public static final String REQUEST_RESET_PASSWORD_RESPONSE_SUCCESS = "request_reset_password_response_success";
    public static final String REQUEST_RESET_PASSWORD_RESPONSE_ERROR = "request_reset_password_response_error";

    /**
     * Both error tags share one branch that shows the message string carried by the event. The SMS
     * tag strings equal those in CodeLoginViewModel, so a registered instance of that class also
     * receives these results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventForgetPasswordReceiveEvent(EventMessage event) {
        switch (event.getMTag()) {
            case REQUEST_SMS_CODE_RESPONSE_ERROR:
            case REQUEST_RESET_PASSWORD_RESPONSE_ERROR: {
                String str = (String) event.getMObj();
                ToastUtils.showShortToast(mActivity, str);

                break;
            }
            case REQUEST_SMS_CODE_RESPONSE_SUCCESS: {
                // Covers a success event that arrives before renderView has supplied the
                // countdown.
                if (mCountDown != null) {
                    mCountDown.start();
                }
                ToastUtils.showLongToast(mActivity, "验证码发送成功");
                break;
            }
            // Opens the login screen and finishes this one, so this reset screen is removed from
            // the back stack and Back does not return to it.
            case REQUEST_RESET_PASSWORD_RESPONSE_SUCCESS: {
                ToastUtils.showLongToast(mActivity, "重置密码成功");
                mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                mActivity.finish();
                break;
            }

        }
    }
}
