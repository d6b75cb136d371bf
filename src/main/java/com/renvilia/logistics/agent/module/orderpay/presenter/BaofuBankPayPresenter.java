/*
 * Runs the prepare step of the card payment together with a 60-second countdown that locks the
 * get-code control. baofuPrepare starts the countdown before it sends the request, so the control
 * stays locked for the full minute whether or not the request succeeds. The view gets the
 * baofu_order_id on success, or a message mapped by ErrorCode otherwise. onCreate must run first,
 * because it creates the model and loads the token; onDestroy disposes the countdown.
 */
package com.renvilia.logistics.agent.module.orderpay.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.orderpay.contract.IBaofuBankPayContract;
import com.renvilia.logistics.agent.module.orderpay.entity.BaofuPrepareBody;
import com.renvilia.logistics.agent.module.orderpay.entity.BaofuPrepareResponse;
import com.renvilia.logistics.agent.module.orderpay.modle.BaofuBankPayModle;
import com.renvilia.logistics.lib.http.CommonSubscriber;
import com.renvilia.logistics.lib.http.RxUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.reactivestreams.Subscription;

public class BaofuBankPayPresenter extends BasePresenter<IBaofuBankPayContract.IView> implements IBaofuBankPayContract.IPresenter {

    /**
     * Created in onCreate; null before then.
     */
    private IBaofuBankPayContract.IModel model;
    /**
     * Bearer token from the stored agent. It stays null when no agent is saved.
     */
    private String token;

    @Override
    public void baofuPrepare(BaofuPrepareBody baofuBody) {
        // The countdown starts before the request and runs on its own, so an error response does
        // not unlock the control early.
        countDown();
        addRequest(model.baofuPrepare(token, baofuBody))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // err_code 0 is success; any other code is turned into text through
                        // ErrorCode.getErrorMessage.
                        BaofuPrepareResponse baofuResponse = new Gson().fromJson(response, BaofuPrepareResponse.class);

                        if (baofuResponse.getErr_code() == 0) {
                            // This id is what the confirm step later sends in BaofuConfirmBody.
                            mView.showSuccess(baofuResponse.getData().getBaofu_order_id());
                        } else {
                            mView.showError(ErrorCode.getErrorMessage(baofuResponse.getErr_code()));
                        }

                    }
                });

    }

    /**
     * interval emits 0, 1, 2 … once a second, with the first value at once, and take(60) stops
     * after 59. map turns these into 60 down to 1, so the view shows 60 immediately and 1 after 59
     * seconds. Completion then unlocks the control.
     */
    private void countDown() {
        countDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long count) throws Exception {
                        return 60L - count;
                    }
                })
                .compose(RxUtils.applyFSchedulers())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        // The control is locked at subscription time. If the view is already gone,
                        // the subscription is cancelled so no ticks are delivered.
                        if (mView != null) {
                            mView.setGetCodeEnable(false);
                        } else {
                            subscription.cancel();
                        }
                    }
                })
                .subscribeWith(new CommonSubscriber<Long>() {

                    @Override
                    public void onSuccess(Long count) {
                        if (mView != null) {
                            mView.setCountDownView(count);
                        }
                    }

                    @Override
                    public void onComplete() {
                        mView.setGetCodeEnable(true);
                        super.onComplete();
                    }
                });
    }

    /**
     * Handle for the running countdown, kept so onDestroy can stop it. It is null until
     * baofuPrepare is first called.
     */
    private Disposable countDisposable;

    @Override
    public void onCreate() {
        model = new BaofuBankPayModle();
        // mView must already be attached here, because its context is used to read the agent saved
        // under the key "agent".
        Agent agent = (Agent) SpUtil.readObject(mView.getContext(), "agent");
        if (agent != null)
            token = agent.getToken();
    }

    @Override
    public void onDestroy() {
        if (countDisposable != null)
            countDisposable.dispose();
    }


}
