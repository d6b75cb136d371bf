/*
 * Presents the wallet contract with lifecycle hooks that do nothing. MyWalletActivity's
 * buildPresenter returns null, so that activity does not create this presenter.
 */
package com.renvilia.logistics.agent.module.mywallet.presenter;

import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.mywallet.contract.IMyWalletContract;

public class MyWalletPresenter extends BasePresenter implements IMyWalletContract.IPresenter {
    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate() {

    }
}
