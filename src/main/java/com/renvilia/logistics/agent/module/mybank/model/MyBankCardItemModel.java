/*
 * Sends an unbind-card request and reports the outcome over the default EventBus, not through a
 * return value or callback. The token is sent as a Bearer header. A reply with err_code 0 posts
 * the success key. A nonzero code or a transport failure posts the error key with a message.
 * Subscribers must be registered on the bus to receive the result.
 */
package com.renvilia.logistics.agent.module.mybank.model;

import android.annotation.SuppressLint;

import com.renvilia.logistics.agent.base.common.EventMessage;
import com.renvilia.logistics.agent.base.rxhttp.HttpFactory;
import com.renvilia.logistics.agent.module.dchy.model.BaseModel;
import com.renvilia.logistics.lib.http.RxUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class MyBankCardItemModel {

    @SuppressLint("CheckResult")
    public void requestUnBindBankCard(String token, UnbindBankRequestModel requestModel) {
        HttpFactory.getAppHttpService().requestUnBindBankCard("Bearer " + token, requestModel)
                .compose(RxUtils.applyFSchedulers())
                .compose(RxUtils.backStrategy(BackpressureStrategy.BUFFER))
                .subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel baseModel) {
                        EventMessage eventMessage;
                        // err_code 0 is the only success case. Any other code becomes an error
                        // event carrying the server's err_msg.
                        if (baseModel.getErr_code() == 0) {
                            eventMessage = new EventMessage<>("unbind_bank_card_success");
                        } else {
                            eventMessage = new EventMessage<>("unbind_bank_card_error", baseModel.getErr_msg());
                        }
                        EventBus.getDefault().post(eventMessage);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network and parsing failures share the same event key as server errors,
                        // so a subscriber cannot tell them apart by key alone.
                        EventMessage eventMessage = new EventMessage<>("unbind_bank_card_error", throwable.getMessage());
                        EventBus.getDefault().post(eventMessage);
                    }
                });
    }
}
