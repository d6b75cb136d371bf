/*
 * Drives SMS-code login. getSmsCode asks the server to send a code, and login exchanges the phone
 * and code for a token. login then fetches the user profile, builds an Agent and saves it to
 * preferences. Neither method returns a value: each result is posted on the default EventBus as an
 * EventMessage, keyed by a string that subscribers match on. Within login, mToken is written in
 * the flatMap step and read later in the map step, so one instance running two logins at once
 * would share that field.
 */
package com.renvilia.logistics.agent.module.login.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.EventMessage;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.rxhttp.AppHttpService;
import com.renvilia.logistics.agent.base.rxhttp.HttpFactory;
import com.renvilia.logistics.agent.module.login.entity.LoginResult;
import com.renvilia.logistics.agent.module.login.entity.Phone;
import com.renvilia.logistics.agent.module.login.entity.UserInfoResult;
import com.renvilia.logistics.agent.module.login.entity.Verification;
import com.renvilia.logistics.agent.module.login.entity.VerifyCodeBean;
import com.renvilia.logistics.lib.constant.AppConfig;
import com.renvilia.logistics.lib.http.RxUtils;
import com.renvilia.logistics.lib.utils.SpUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

public class CodeLoginModel {

    private String mToken;
    /**
     * Passed as the third Agent constructor argument in login; nothing in this class assigns it,
     * so it keeps Java's default false.
     */
    private boolean mIsNew;

    @SuppressLint("CheckResult")
    public void getSmsCode(Phone phone,Context context) {
        // Overwrites the stored AppKey with an empty value before the request. A key kept from an
        // earlier session is therefore gone until login succeeds and writes the new one.
        SpUtil.putString(context,"AppKey","");
        HttpFactory.getAppHttpService()
                .requestCodeLoginSmsCode(phone)
                .compose(RxUtils.applyFSchedulers())
                .compose(RxUtils.backStrategy(BackpressureStrategy.BUFFER))
                .subscribe(new Consumer<VerifyCodeBean>() {
                               @Override
                               public void accept(VerifyCodeBean response) {
                                   // An err_code of 0 means the code was sent. Any other value is
                                   // reported with the server's own err_msg text rather than an
                                   // ErrorCode lookup.
                                   if (response.getErr_code()==0) {
                                       EventMessage message = new EventMessage<>("request_sms_code_response_success");
                                       EventBus.getDefault().post(message);
                                   } else {
                                       EventMessage message = new EventMessage<>("request_sms_code_response_error", response.getErr_msg());
                                       EventBus.getDefault().post(message);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) {
                                   // Network or parsing failures use the same error key as a
                                   // server-side rejection. The payload is the exception message,
                                   // which can be null.
                                   EventMessage message = new EventMessage<>("request_sms_code_response_error", e.getMessage());
                                   EventBus.getDefault().post(message);
                               }
                           }
                );
    }

    @SuppressLint("CheckResult")
    public void login(String phone, String smsCode,Context context) {
        // Builds the code-login request from the phone, the SMS code and a fixed 1.
        Verification verification = new Verification(phone, smsCode, 1);
        AppHttpService appService = HttpFactory.getAppHttpService();
        // Chain order matters: verify, then fetch the user info with the new token, then reject
        // error codes, build the Agent, persist it, and only then apply schedulers and subscribe.
        appService.requestVerifyCode(verification)
                .flatMap(new Function<LoginResult, Publisher<UserInfoResult>>() {
                    @Override
                    public Publisher<UserInfoResult> apply(LoginResult loginResult) {
                        if (loginResult.getErr_code() == 0) {
                            // Kept in a field because the map step that builds the Agent needs the
                            // same token.
                            mToken = loginResult.getData().getAccess_token();
                            // These globals and preferences are written before the user-info
                            // request. They stay set even if that later request fails.
                            AppConfig.APP_KEY_VALUE=loginResult.getData().getApp_key();
                            SpUtil.putString(context,"AppKey",loginResult.getData().getApp_key());
                            SpUtil.putString(context,"appName",loginResult.getData().getApp_name());
                            SpUtil.putString(context,"app_alias",loginResult.getData().getApp_alias());
                            AppConstant.APP_ID=loginResult.getData().getApp_id();
                            // The token is sent as a standard Bearer authorization value; this
                            // call's output becomes the downstream stream.
                            return appService.requestUserInfo("Bearer " + mToken);
                        }
                        // A non-zero code becomes an error Flowable, so every later step is
                        // skipped and the error consumer posts the ErrorCode text for that code.
                        return Flowable.error(new Throwable(ErrorCode.getErrorMessage(loginResult.getErr_code())));
                    }
                })
                .doOnNext(new Consumer<UserInfoResult>() {
                    @Override
                    public void accept(UserInfoResult userInfoResult) {
                        // A profile reply with a non-zero code is rejected by throwing. RxJava
                        // turns the exception into an error signal, so no Agent is built or saved.
                        if (userInfoResult.getErr_code()!= 0) {
                            throw new RuntimeException(ErrorCode.getErrorMessage(userInfoResult.getErr_code()));
                        }
                    }
                })
                .map(new Function<UserInfoResult, Agent>() {
                    @Override
                    public Agent apply(UserInfoResult userInfoResult) {
                        return new Agent(userInfoResult.getData(), mToken, mIsNew);
                    }
                })
                .doOnNext(new Consumer<Agent>() {
                    @Override
                    public void accept(Agent agent) {
                        // Runs before the subscriber sees the item, so the Agent is stored under
                        // "agent" before the success event is posted.
                        SpUtil.putObject(context, "agent", agent);
                    }
                })
                .compose(RxUtils.applyFSchedulers())
                .compose(RxUtils.backStrategy(BackpressureStrategy.BUFFER))
                .subscribe(new Consumer<Agent>() {
                    @Override
                    public void accept(Agent agent) {
                        // The success event carries the saved Agent as its payload.
                        EventMessage message = new EventMessage<>("request_login_response_success", agent);
                        EventBus.getDefault().post(message);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        EventMessage message = new EventMessage<>("request_login_response_error", e.getMessage());
                        EventBus.getDefault().post(message);
                    }
                });
    }
}
