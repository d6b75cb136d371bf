/*
 * Drives the SMS-code login screen. It holds the phone and code text bound from the layout and
 * validates them. It then asks CodeLoginModel to send a code or log in, and reacts to the results,
 * which arrive as EventMessage objects on the event bus. onCreate must run first, because it
 * registers for events and builds the title view model and the model that renderView and the click
 * handlers use. renderView then supplies the countdown that the SMS-result events start and
 * cancel, and onDestroy unregisters and cancels it.
 */
package com.renvilia.logistics.agent.module.login.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.application.JuBaoApplication;
import com.renvilia.logistics.agent.base.common.EventMessage;
import com.renvilia.logistics.agent.base.common.IViewModel;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.utils.EventBusUtil;
import com.renvilia.logistics.agent.base.utils.ResourceUtil;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.base.view.CountDown;
import com.renvilia.logistics.agent.module.login.entity.Phone;
import com.renvilia.logistics.agent.module.login.model.CodeLoginModel;
import com.renvilia.logistics.agent.module.login.view.LoginActivity;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.agent.module.register.RegisterActivity;
import com.renvilia.logistics.agent.toolbar.ViewTitleViewModel;
import com.renvilia.logistics.lib.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CodeLoginViewModel implements IViewModel {

    /**
     * Two-way bound text whose get() can return null before the user types anything; the check
     * methods treat null the same as blank input.
     */
    private ObservableField<String> phoneText = new ObservableField<>();
    private ObservableField<String> smsCodeText = new ObservableField<>();

    private ViewTitleViewModel titleViewModel;

    /**
     * Countdown handed in by renderView. It is started only when the model reports that a code was
     * sent, and is cancelled on a send error or in onDestroy.
     */
    private CountDown mCountDown;
    private CodeLoginModel model;
    private final Activity mActivity;

    public CodeLoginViewModel(Activity activity) {
        this.mActivity = activity;
    }

    public ObservableField<String> getPhoneText() {
        return phoneText;
    }

    public ObservableField<String> getSmsCodeText() {
        return smsCodeText;
    }

    public ViewTitleViewModel getTitleViewModel() {
        return titleViewModel;
    }

    /**
     * Registering here is what lets onEventReceiveCodeLoginEvent receive the model's results.
     * titleViewModel and model stay null until this runs, so renderView and both click handlers
     * depend on it having been called first.
     */
    @Override
    public void onCreate() {
        EventBusUtil.INSTANCE.register(this);
        titleViewModel = new ViewTitleViewModel(mActivity);
        model = new CodeLoginModel();
    }

    @Override
    public void onDestroy() {
        EventBusUtil.INSTANCE.unRegister(this);
        // Relies on renderView having stored a countdown before the screen is destroyed.
        mCountDown.cancel();
    }


    /**
     * Turns the title's right-hand text into a blue link to the password login screen, and keeps
     * the countdown for the event handler and onDestroy.
     */
    public void renderView(CountDown countDown) {
        titleViewModel.getRightTextVisible().set(true);
        titleViewModel.getRightTextColor().set(ResourceUtil.getColor(R.color.login_blue));
        titleViewModel.getRightText().set(ResourceUtil.getString(R.string.tv_password_login));
        titleViewModel.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mActivity, LoginActivity.class);
                mActivity.startActivity(it);
            }
        });
        this.mCountDown = countDown;

    }

    /**
     * The raw field is validated, and only the trimmed number is sent, so a value typed with
     * surrounding spaces reaches the model without them.
     */
    public void onSmsCodeGetClick() {
        String phone = phoneText.get();
        if (checkSmsCode(phone)) return;
        model.getSmsCode(new Phone(phone.trim()), mActivity);

    }

    /**
     * Returns true, after showing a long toast, when the number is rejected; callers stop on true.
     * Null and whitespace-only input get the empty-phone message, and anything Util.isMobileNO
     * refuses gets the format message.
     */
    private boolean checkSmsCode(String phone) {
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
     * Repeats the phone checks, adds the code checks, and passes the trimmed phone and code to the
     * model together with the activity.
     */
    public void onLoginClick() {
        String phone = phoneText.get();
        String smsCode = smsCodeText.get();
        if (checkLogin(phone, smsCode)) return;
        model.login(phone.trim(), smsCode.trim(), mActivity);
    }

    private boolean checkLogin(String phone, String smsCode) {
        if (phone == null || TextUtils.isEmpty(phone.trim())) {
            ToastUtils.showLongToast(mActivity, ResourceUtil.getString(R.string.tv_empty_phone_hint));
            return true;
        } else if (!Util.isMobileNO(phone.trim())) {
            ToastUtils.showLongToast(mActivity, ResourceUtil.getString(R.string.error_phone));
            return true;
        } else if (smsCode == null || TextUtils.isEmpty(smsCode.trim())) {
            ToastUtils.showLongToast(mActivity, ResourceUtil.getString(R.string.tv_empty_verify_code_hint));
            return true;
        } else if (smsCode.trim().length() != 6) {
            ToastUtils.showLongToast(mActivity, ResourceUtil.getString(R.string.tv_error_code_hint));
            return true;
        }
        return false;
    }

    /**
     * 点击用户协议
     */
    public void onUserAgreementClick() {
        Intent it = new Intent(mActivity, RegisterActivity.class);
        mActivity.startActivity(it);
    }

    /* 短信验证码发送成功 */
    public static final String REQUEST_SMS_CODE_RESPONSE_SUCCESS = "request_sms_code_response_success";
    /* 短信验证码发送失败 */
    public static final String REQUEST_SMS_CODE_RESPONSE_ERROR = "request_sms_code_response_error";

    /**
     * Tag for a successful login, whose event carries an Agent object; the error tags carry a
     * message string instead.
     */
    public static final String REQUEST_LOGIN_RESPONSE_SUCCESS = "request_login_response_success";

    public static final String REQUEST_LOGIN_RESPONSE_ERROR = "request_login_response_error";

    /**
     * Runs on the main thread, so the toasts, the countdown and the activity starts touch the UI
     * there. Tags are matched by string value, and ForgetPasswordViewModel uses the same two SMS
     * tag strings, so an SMS result posted while instances of both are registered reaches both
     * handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveCodeLoginEvent(EventMessage event) {
        switch (event.getMTag()) {
            case REQUEST_SMS_CODE_RESPONSE_ERROR: {
                String str = (String) event.getMObj();
                ToastUtils.showShortToast(mActivity, str);
                mCountDown.cancel();
                break;
            }
            case REQUEST_SMS_CODE_RESPONSE_SUCCESS: {
                ToastUtils.showShortToast(mActivity, "验证码发送成功");
                // The countdown starts only after the model reports success, not when the button
                // is tapped.
                mCountDown.start();
                break;
            }
            case REQUEST_LOGIN_RESPONSE_ERROR: {
                String str = (String) event.getMObj();
                ToastUtils.showShortToast(mActivity, str);
                break;
            }
            case REQUEST_LOGIN_RESPONSE_SUCCESS: {
                // Broadcasts the returned Agent, closes the activities tracked by the application,
                // then opens the main screen.
                Agent agent = (Agent) event.getMObj();
                Intent intent = new Intent("com.renvilia.action.login");
                // setPackage limits delivery of the login broadcast to receivers in this app's own
                // package.
                intent.setPackage(mActivity.getPackageName());
                intent.putExtra("agent", agent);
                mActivity.sendBroadcast(intent);
                JuBaoApplication.getInstance().finishAllActivity();
                mActivity.startActivity(new Intent(mActivity, MainActivity.class));
            }
            break;

        }
    }

}
