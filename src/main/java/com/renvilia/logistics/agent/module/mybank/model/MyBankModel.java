/*
 * Fetches the user's bound bank cards and publishes the result on the default EventBus. The
 * RowsBean list goes out under the success key, and any failure posts a bare error key. The token
 * is sent as a Bearer header, and the schedulers and backpressure set by RxUtils are applied
 * before subscribing.
 */
package com.renvilia.logistics.agent.module.mybank.model;

import android.annotation.SuppressLint;

import com.renvilia.logistics.agent.base.common.EventMessage;
import com.renvilia.logistics.agent.base.rxhttp.HttpFactory;
import com.renvilia.logistics.lib.http.RxUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyBankModel {

    @SuppressLint("CheckResult")
    public void getBindingBankList(String token) {
        HttpFactory.getAppHttpService().requestBindingBankList("Bearer " + token)
                .compose(RxUtils.applyFSchedulers())
                .compose(RxUtils.backStrategy(BackpressureStrategy.BUFFER))
                .subscribe(new Consumer<MyBankResponse>() {
                    @Override
                    public void accept(MyBankResponse myBankResponse) {
                        // The rows from the parsed response become the event payload as they are.
                        List<MyBankResponse.RowsBean> rows = myBankResponse.getRows();
                        EventMessage<MyBankResponse.RowsBean> eventMessage = new EventMessage<>("my_bank_response_success", rows);
                        EventBus.getDefault().post(eventMessage);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error event carries no message, so subscribers can only react to the
                        // key.
                        EventMessage eventMessage = new EventMessage<>("my_bank_response_error");
                        EventBus.getDefault().post(eventMessage);
                    }
                });
    }
}
