/*
 * Performs mobile-and-password login. It verifies the credentials, uses the returned token to
 * fetch the user profile, wraps the result in an Agent and stores it in preferences. The outcome
 * is then posted on EventBus as "login_response_success" or "login_response_error". The chain
 * mirrors the code-login flow, except that it builds the request from the password and always
 * marks the Agent's third argument false. mToken links the first request to the Agent-building
 * step, so concurrent logins on one instance would share it.
 */
package com.renvilia.logistics.agent.module.login.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.EventMessage;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.User;
import com.renvilia.logistics.agent.base.rxhttp.AppHttpService;
import com.renvilia.logistics.agent.base.rxhttp.HttpFactory;
import com.renvilia.logistics.agent.module.login.entity.LoginResult;
import com.renvilia.logistics.agent.module.login.entity.UserInfoResult;
import com.renvilia.logistics.agent.module.login.entity.Verification;
import com.renvilia.logistics.lib.constant.AppConfig;
import com.renvilia.logistics.lib.http.RxUtils;
import com.renvilia.logistics.lib.utils.SpUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

public class LoginModel {
    public static final String TAG = "LoginModel";

    private static final int USER_UNREGISTER = 113;

    /**
     * Set by the verification step and read when the Agent is built later in the same chain.
     */
    private String mToken;

    @SuppressLint("CheckResult")
    public void requestLogin(User user,Context context) {

        // Takes the mobile and password from the User; the fixed 1 sits in the middle slot, unlike
        // the code-login constructor.
        Verification verification = new Verification(user.getMobile(), 1, user.getPassword());
        AppHttpService appService = HttpFactory.getAppHttpService();
        appService.requestVerifyCode(verification)
                .flatMap(new Function<LoginResult, Publisher<UserInfoResult>>() {
                    @Override
                    public Publisher<UserInfoResult> apply(LoginResult loginResult) {
                        // Only an err_code of 0 continues to the profile request. Before that, the
                        // token, app key, app name, alias and app id are stored globally and in
                        // preferences.
                        if (loginResult.getErr_code() == 0) {
                            mToken = loginResult.getData().getAccess_token();
                            AppConfig.APP_KEY_VALUE=loginResult.getData().getApp_key();
                            SpUtil.putString(context,"AppKey",loginResult.getData().getApp_key());
                            SpUtil.putString(context,"appName",loginResult.getData().getApp_name());
                            SpUtil.putString(context,"app_alias",loginResult.getData().getApp_alias());
                            // Written before the user-info request, so the app id stays set even
                            // if that request later fails.
                            AppConstant.APP_ID=loginResult.getData().getApp_id();
                            return appService.requestUserInfo("Bearer " + mToken);
                        }
                        // A failed verification becomes an error stream. The error consumer then
                        // posts ErrorCode's text for the code, and the later steps never run.
                        return Flowable.error(new Throwable(ErrorCode.getErrorMessage(loginResult.getErr_code())));
                    }
                })
                .doOnNext(new Consumer<UserInfoResult>() {
                    @Override
                    public void accept(UserInfoResult userInfoResult) {
                        // A non-zero profile code throws inside doOnNext, which RxJava delivers as
                        // an error, so nothing is saved.
                        if (userInfoResult.getErr_code()!= 0) {
                            throw new RuntimeException(ErrorCode.getErrorMessage(userInfoResult.getErr_code()));
                        }
                    }
                })
                .map(new Function<UserInfoResult, Agent>() {
                    @Override
                    public Agent apply(UserInfoResult userInfoResult) {
                        // The third argument is always false for password logins.
                        return new Agent(userInfoResult.getData(), mToken, false);
                    }
                })
                .doOnNext(new Consumer<Agent>() {
                    @Override
                    public void accept(Agent agent) {
                        // Persisted upstream of the subscriber, so "agent" is already in
                        // preferences when the success event arrives.
                        SpUtil.putObject(context, "agent", agent);
                    }
                })
                .compose(RxUtils.applyFSchedulers())
                .compose(RxUtils.backStrategy(BackpressureStrategy.BUFFER))
                .subscribe(new Consumer<Agent>() {
                    @Override
                    public void accept(Agent agent) {
                        EventMessage message = new EventMessage<>("login_response_success", agent);
                        EventBus.getDefault().post(message);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Covers both server rejections and network failures; the payload is the
                        // throwable's message.
                        EventMessage message = new EventMessage<>("login_response_error", e.getMessage());
                        EventBus.getDefault().post(message);
                    }
                });
    }
}
