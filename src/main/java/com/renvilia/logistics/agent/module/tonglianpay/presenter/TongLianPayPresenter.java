/*
 * Presenter for the card payment screen whose onCreate and onDestroy hooks do nothing;
 * TongLianPayActivity's buildPresenter returns null, so the activity does not attach it.
 */
package com.renvilia.logistics.agent.module.tonglianpay.presenter;

import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.tonglianpay.contract.ITongLianPayContract;

public class TongLianPayPresenter extends BasePresenter implements
        ITongLianPayContract.IPresenter {
    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
