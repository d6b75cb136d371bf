/*
 * A presenter for the QR code contract whose create and destroy lifecycle hooks do nothing and
 * which keeps no state.
 */
package com.renvilia.logistics.agent.module.qrcode.presenter;

import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.qrcode.contract.IMyQrCodeContract;

public class MyQrCodePresenter extends BasePresenter implements IMyQrCodeContract.IPresenter {

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {

    }
}
