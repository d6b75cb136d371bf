/*
 * Handles the forgotten-password flow: requesting an SMS code and sending a password reset. Each
 * call subscribes to an AppHttpService request and reports the outcome only through EventBus
 * messages. getSmsCode uses the same endpoint and the same event names as the code-login model's
 * getSmsCode. A subscriber listening for those names therefore gets both, with no field telling
 * which model posted them.
 */
package com.renvilia.logistics.agent.module.login.model;

import android.annotation.SuppressLint;

import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.EventMessage;
import com.renvilia.logistics.agent.base.pojo.AgentAccount;
import com.renvilia.logistics.agent.base.rxhttp.HttpFactory;
import com.renvilia.logistics.agent.module.login.entity.Phone;
import com.renvilia.logistics.agent.module.login.entity.RspResetPassword;
import com.renvilia.logistics.agent.module.login.entity.VerifyCodeBean;
import com.renvilia.logistics.lib.http.RxUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class ForgetPasswordModel {
    @SuppressLint("CheckResult")
    public void getSmsCode(Phone phone) {
        HttpFactory.getAppHttpService()
                .requestCodeLoginSmsCode(phone)
                .compose(RxUtils.applyFSchedulers())
                .compose(RxUtils.backStrategy(BackpressureStrategy.BUFFER))
                .subscribe(new Consumer<VerifyCodeBean>() {
                               @Override
                               public void accept(VerifyCodeBean response) {
                                   if (response.getErr_code()==0) {
                                       EventMessage message = new EventMessage<>("request_sms_code_response_success");
                                       EventBus.getDefault().post(message);
                                   } else {
                                       // Here a rejection is reported through ErrorCode's message
                                       // for err_code, not the server's err_msg.
                                       EventMessage message = new EventMessage<>("request_sms_code_response_error", ErrorCode.getErrorMessage(response.getErr_code()));
                                       EventBus.getDefault().post(message);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) {
                                   // Transport or parsing failures share the error event name,
                                   // carrying the exception message, which may be null.
                                   EventMessage message = new EventMessage<>("request_sms_code_response_error", e.getMessage());
                                   EventBus.getDefault().post(message);
                               }
                           }
                );
    }

    @SuppressLint("CheckResult")
    public void resetPassword(AgentAccount agentAccount) {
        HttpFactory.getAppHttpService()
                .requestResetPassword(agentAccount)
                .compose(RxUtils.applySchedulers())
                .subscribe(new Consumer<RspResetPassword>() {
                               @Override
                               public void accept(RspResetPassword response) {
                                   // Success is judged only by err_code being 0. Any other code is
                                   // turned into readable text by ErrorCode.
                                   if (response.getErr_code()==0) {
                                       EventMessage message = new EventMessage<>("request_reset_password_response_success");
                                       EventBus.getDefault().post(message);
                                   } else {
                                       EventMessage message = new EventMessage<>("request_reset_password_response_error", ErrorCode.getErrorMessage(response.getErr_code()));
                                       EventBus.getDefault().post(message);
                                   }

                               }

                           }
                        , new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) {
                                   // Failures before a reply is parsed post the same error event,
                                   // carrying the throwable's message.
                                   EventMessage message = new EventMessage<>("request_reset_password_response_error", e.getMessage());
                                   EventBus.getDefault().post(message);
                               }
                           }
                );
    }
}
