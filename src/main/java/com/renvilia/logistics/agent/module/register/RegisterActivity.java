/*
 * Registration screen that checks phone, code, password and invite-code fields, requests an SMS
 * code with a 60-second countdown, and on register chains a register call and a user-info call
 * before saving the session and opening the main screen. onViewClicked dispatches taps, checkInfo
 * gates register, and register keeps the access token in mToken so a later step in the same chain
 * can build the Agent. Static config values and shared preferences are written partway through the
 * chain, before the user-info reply is checked, so a failed user-info call leaves them set.
 */
package com.renvilia.logistics.agent.module.register;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.application.JuBaoApplication;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.rxhttp.AppHttpService;
import com.renvilia.logistics.agent.base.rxhttp.HttpFactory;
import com.renvilia.logistics.agent.base.utils.ResourceUtil;
import com.renvilia.logistics.agent.base.view.CountDown;
import com.renvilia.logistics.agent.module.login.entity.LoginResult;
import com.renvilia.logistics.agent.module.login.entity.Phone;
import com.renvilia.logistics.agent.module.login.entity.UserInfoResult;
import com.renvilia.logistics.agent.module.login.entity.Verification;
import com.renvilia.logistics.agent.module.login.entity.VerifyCodeBean;
import com.renvilia.logistics.agent.module.login.view.CodeLoginActivity;
import com.renvilia.logistics.agent.module.login.view.ProtocolActivity;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.lib.constant.AppConfig;
import com.renvilia.logistics.lib.http.RxUtils;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class RegisterActivity extends AppActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_input_phone)
    MaterialEditText etInputPhone;
    @BindView(R.id.et_input_code)
    MaterialEditText etInputCode;
    @BindView(R.id.et_input_password)
    MaterialEditText etInputPassword;
    @BindView(R.id.et_input_yqm)
    MaterialEditText etInputYqm;

    private CountDown countDown;
    /**
     * Written by the register step and read by the later Agent-building step of the same chain, so
     * that order must hold.
     */
    private String mToken;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Blanks any stored app key on entry, so a value left by an earlier session is not reused
        // until registration stores a new one.
        SpUtil.putString(this, "AppKey", "");
        // Counts down 60 seconds in one-second steps on the get-code view; it starts only after
        // the server accepts a code request.
        countDown = new CountDown(60 * 1000, 1000, (TextView) findViewById(R.id.tv_get_verification));
    }

    @OnClick({R.id.btn_register, R.id.toolbar_left_layout, R.id.tv_agreement, R.id.tv_login, R.id.tv_get_verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                // checkInfo returns true when a field is missing, so the request goes out only
                // when it returns false.
                if (!checkInfo()) {
                    register();
                }
                break;
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.tv_agreement:
                Bundle bundle = new Bundle();
                // ProtocolActivity receives a title and a relative page path as extras.
                bundle.putString("title", "用户协议");
                bundle.putString("agreementUrl", "/share/agreement.html");
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_login:
                startActivity(new Intent(this, CodeLoginActivity.class));
                // The code-login screen replaces this one rather than stacking on top of it.
                finish();
                break;
            case R.id.tv_get_verification:
                // Only an exactly empty phone field is caught here; a value made of spaces is
                // still sent.
                if (etInputPhone.getText().toString().equals("")) {
                    ToastUtils.showShortToast(this, "请输入手机号");
                } else {
                    getSmsCode(new Phone(etInputPhone.getText().toString()));
                }
                break;
        }
    }

    /**
     * Runs in this order: register, store token and app settings, fetch user info with a Bearer
     * token, build an Agent, save it, then broadcast the login and open MainActivity. Any non-zero
     * err_code becomes an error that ends in a toast with the mapped message.
     */
    private void register() {
        Verification verification = new Verification(etInputPhone.getText().toString(), etInputCode.getText().toString(), etInputPassword.getText().toString(), etInputYqm.getText().toString());
        final AppHttpService apiService = HttpFactory.getAppHttpService();
        apiService.requestRegister(verification)
                .flatMap((Function<LoginResult, Publisher<UserInfoResult>>) loginResult -> {
                    // A zero err_code is success; any other code ends the chain here with
                    // ErrorCode's message, so user info is never requested.
                    if (loginResult.getErr_code() == 0) {
                        mToken = loginResult.getData().getAccess_token();
                        AppConfig.APP_KEY_VALUE = loginResult.getData().getApp_key();
                        SpUtil.putString(RegisterActivity.this, "AppKey", loginResult.getData().getApp_key());
                        SpUtil.putString(RegisterActivity.this, "appName", loginResult.getData().getApp_name());
                        SpUtil.putString(RegisterActivity.this, "app_alias",loginResult.getData().getApp_alias());
                        AppConstant.APP_ID = loginResult.getData().getApp_id();
                        return apiService.requestUserInfo("Bearer " + mToken);
                    } else {
                        return Flowable.error(new Throwable(ErrorCode.getErrorMessage(loginResult.getErr_code())));
                    }
                }).doOnNext(userInfoResult -> {
            // Throwing here sends the chain to the error toast, so no Agent is built or saved.
            if (userInfoResult.getErr_code() != 0) {
                throw new Exception(ErrorCode.getErrorMessage(userInfoResult.getErr_code()));
            }
        }).map(userInfoResult -> new Agent(userInfoResult.getData(), mToken, false))
                .doOnNext(agent -> {
                    SpUtil.putObject(RegisterActivity.this, "agent", agent);
                })
                .compose(RxUtils.applyFSchedulers())
                .compose(RxUtils.backStrategy(BackpressureStrategy.BUFFER))
                .subscribe(agent -> {
                    // The login action is broadcast only inside this app's own package, and it
                    // carries the new Agent.
                    Intent intent2 = new Intent("com.renvilia.action.login");
                    intent2.setPackage(getPackageName());
                    intent2.putExtra("agent", agent);
                    sendBroadcast(intent2);
                    // The application is asked to finish its open activities before MainActivity
                    // starts, so the user lands on the main screen.
                    JuBaoApplication.getInstance().finishAllActivity();
                    startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                }, e -> ToastUtils.showShortToast(RegisterActivity.this, e.getMessage()));
    }

    /**
     * Checks the fields in the order phone, code, password, invite code, shows a long toast for
     * the first empty one and returns true; it returns false only when all four are filled.
     */
    private boolean checkInfo() {
        if (TextUtils.isEmpty(etInputPhone.getText().toString())) {
            ToastUtils.showLongToast(this, ResourceUtil.getString(R.string.tv_empty_phone_hint));
            return true;
        }
        // The server checks the code on register; the app never gets it.
        if (TextUtils.isEmpty(etInputCode.getText().toString())) {
            ToastUtils.showLongToast(this, "验证码错误");
            return true;
        }
        if (TextUtils.isEmpty(etInputPassword.getText().toString())) {
            ToastUtils.showLongToast(this,"请设置密码");
            return true;
        }
        if (TextUtils.isEmpty(etInputYqm.getText().toString())) {
            ToastUtils.showLongToast(this,"请输入邀请码");
            return true;
        }
        return false;
    }

    /**
     * Lint's unused-result warning is suppressed because the subscription returned by subscribe is
     * not kept.
     */
    @SuppressLint("CheckResult")
    public void getSmsCode(Phone phone) {
        HttpFactory.getAppHttpService().requestCodeLoginSmsCode(phone)
                .compose(RxUtils.applyFSchedulers())
                .compose(RxUtils.backStrategy(BackpressureStrategy.BUFFER))
                .subscribe(verifyCodeBean -> {
                    // A zero err_code starts the countdown; any other code cancels a running one
                    // and shows the server's message. A network failure only shows a fixed toast.
                    if (verifyCodeBean.getErr_code() == 0) {
                        countDown.start();

                    } else {
                        countDown.cancel();
                        ToastUtils.showShortToast(RegisterActivity.this, verifyCodeBean.getErr_msg());
                    }
                }, throwable -> ToastUtils.showShortToast(RegisterActivity.this, "获取验证码失败"));
    }

    @Override
    public BasePresenter buildPresenter() {
        // Returns no presenter; this screen makes its requests directly through HttpFactory.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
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
    protected void onDestroy() {
        // Stops the countdown so it does not keep updating the view after the screen is gone.
        countDown.cancel();
        super.onDestroy();
    }
}
