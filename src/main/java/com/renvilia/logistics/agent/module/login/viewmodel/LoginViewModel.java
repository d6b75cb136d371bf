/*
 * Drives the phone-and-password login screen. It validates the bound mobile and password fields,
 * sends a User to LoginModel, and handles the results delivered as EventMessage objects on the
 * event bus. A successful login broadcasts the returned Agent within the app, opens the main
 * screen and closes the tracked activities. An unregistered-number result shows a dialog that is
 * built once, reused, and offers SMS-code login. The title's right-hand text also links to code
 * login. The title view model and model are built in the constructor; onCreate registers the event
 * subscriber and onDestroy unregisters it.
 */
package com.renvilia.logistics.agent.module.login.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.application.JuBaoApplication;
import com.renvilia.logistics.agent.base.common.EventMessage;
import com.renvilia.logistics.agent.base.common.IViewModel;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.User;
import com.renvilia.logistics.agent.base.utils.EventBusUtil;
import com.renvilia.logistics.agent.base.utils.ResourceUtil;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.module.login.model.LoginModel;
import com.renvilia.logistics.agent.module.login.view.CodeLoginActivity;
import com.renvilia.logistics.agent.module.login.view.ForgetPasswordActivity;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.agent.toolbar.ViewTitleViewModel;
import com.renvilia.logistics.lib.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginViewModel implements IViewModel {

    private ObservableField<String> mobileText = new ObservableField<>();
    private ObservableField<String> passwordText = new ObservableField<>();

    private ViewTitleViewModel titleViewModel;
    private final Activity mActivity;
    private final LoginModel model;
    /**
     * Created on first need by initUnRegisterDialog and reused for every later show.
     */
    private Dialog unRegisterDialog;

    public LoginViewModel(Activity activity) {
        this.mActivity = activity;
        titleViewModel = new ViewTitleViewModel(mActivity);
        model = new LoginModel();
    }

    public ObservableField<String> getPasswordText() {
        return passwordText;
    }

    public ObservableField<String> getMobileText() {
        return mobileText;
    }

    public ViewTitleViewModel getTitleViewModel() {
        return titleViewModel;
    }

    @Override
    public void onCreate() {
        EventBusUtil.INSTANCE.register(this);
    }


    /**
     * Makes the title's right-hand text a blue link to the SMS-code login screen.
     */
    public void renderView() {
        titleViewModel.getRightTextVisible().set(true);
        titleViewModel.getRightTextColor().set(ResourceUtil.getColor(R.color.login_blue));
        titleViewModel.getRightText().set(ResourceUtil.getString(R.string.code_login));
        titleViewModel.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mActivity, CodeLoginActivity.class);
                mActivity.startActivity(it);
            }
        });
    }

    /**
     * 手机号密码登录
     */
    public void onLoginClick() {
        String mobile = mobileText.get();
        String password = passwordText.get();
        if (check(mobile, password)) return;
        // Sends the trimmed phone and password; the middle User argument is always an empty string
        // from this screen.
        User user = new User(mobile.trim(), "", password.trim());
        model.requestLogin(user, mActivity);

    }

    //验证手机号密码合法性
    private boolean check(String mobile, String password) {
        // Returns true, after a long toast, when input is rejected, and callers stop on true.
        // Every phone problem (null, blank, or refused by Util.isMobileNO) shares one message and
        // is checked before the password. The password's format check receives the untrimmed
        // string, while its emptiness check trims.
        if (mobile == null || TextUtils.isEmpty(mobile.trim()) || !Util.isMobileNO(mobile.trim())) {
            ToastUtils.showLongToast(mActivity, "手机号输入错误");
            return true;
        } else if (password == null || TextUtils.isEmpty(password.trim()) || !Util.isValidatePasswd(password)) {
            ToastUtils.showLongToast(mActivity, "密码输入错误");
            return true;
        }
        return false;
    }

    public static final String LOGIN_RESPONSE_SUCCESS = "login_response_success";
    public static final String LOGIN_RESPONSE_ERROR = "login_response_error";
    public static final String LOGIN_RESPONSE_ERROR_SHOW_UNREGISTER = "login_response_error_show_unregister";

    /**
     * Runs on the main thread, so the toasts, the dialog and the activity starts touch the UI
     * there. Error events carry a message string, and success events carry an Agent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceivePasswordLoginEvent(EventMessage eventMessage) {
        switch (eventMessage.getMTag()) {
            case LOGIN_RESPONSE_ERROR: {
                String str = (String) eventMessage.getMObj();
                ToastUtils.showShortToast(mActivity, str);
                break;
            }
            case LOGIN_RESPONSE_ERROR_SHOW_UNREGISTER: {
                showUnRegisterDialog();
                break;
            }
            case LOGIN_RESPONSE_SUCCESS: {
                Agent agent = (Agent) eventMessage.getMObj();
                // The main screen is started before the tracked activities are closed, which is
                // the reverse of the order used in CodeLoginViewModel.
                sendBroadcast(agent);
                Intent mIntent = new Intent(mActivity, MainActivity.class);
                mActivity.startActivity(mIntent);

                JuBaoApplication.getInstance().finishAllActivity();
                break;

            }
        }
    }

    /**
     * Sends the Agent under the login action; setPackage limits delivery to receivers in this
     * app's own package.
     */
    private void sendBroadcast(Agent agent) {
        Intent intent = new Intent("com.renvilia.action.login");
        intent.setPackage(mActivity.getPackageName());
        intent.putExtra("agent", agent);
        mActivity.sendBroadcast(intent);
    }

    /**
     * Builds the dialog only on the first call, so its views and listeners are set up once and
     * later calls just show it again.
     */
    private void showUnRegisterDialog() {

        if (unRegisterDialog == null) {
            initUnRegisterDialog();
        }
        unRegisterDialog.show();

    }

    private void initUnRegisterDialog() {

        unRegisterDialog = new Dialog(mActivity, R.style.MyDialog);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_no_register, null);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvCodeLogin = dialogView.findViewById(R.id.tv_code_login);
        unRegisterDialog.setContentView(dialogView);
        Window dialogWindow = unRegisterDialog.getWindow();
        // Width is fixed at 320 dp, converted to pixels for the device density, and the height
        // wraps the content.
        dialogWindow.setLayout(SizeUtils.dp2px(320), ViewGroup.LayoutParams.WRAP_CONTENT);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unRegisterDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unRegisterDialog.dismiss();
            }
        });
        tvCodeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog before opening code login, so it is not left showing over
                // this activity.
                unRegisterDialog.dismiss();
                Intent intent = new Intent(mActivity, CodeLoginActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * 跳转忘记密码界面
     */
    public void onForgetPasswordClick() {
        Intent it = new Intent(mActivity, ForgetPasswordActivity.class);
        mActivity.startActivity(it);
    }

    @Override
    public void onDestroy() {
        EventBusUtil.INSTANCE.unRegister(this);
    }
}
