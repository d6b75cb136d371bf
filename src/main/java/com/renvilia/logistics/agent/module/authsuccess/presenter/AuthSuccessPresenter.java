/*
 * Presenter for the auth-success contract; its create and destroy hooks do nothing, so it keeps no
 * state and sends no requests.
 */
package com.renvilia.logistics.agent.module.authsuccess.presenter;

import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.authsuccess.contract.IAuthSuccessContract;

public class AuthSuccessPresenter extends BasePresenter implements IAuthSuccessContract.IPresenter {

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
