/*
 * Presenter for the ccb contract; onCreate and onDestroy are both empty, so it holds no state.
 */
package com.renvilia.logistics.agent.module.ccb.presenter;

import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.ccb.contract.ICcbInsureContract;

public class CcbPresenter extends BasePresenter implements ICcbInsureContract.IPresenter {
    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
