/*
 * Presenter for the download contract. Both lifecycle hooks do nothing, and MyDownloadActivity
 * builds no presenter, so nothing uses it there.
 */
package com.renvilia.logistics.agent.module.mydownload.presenter;

import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.mydownload.contract.IMyDownloadContract;

/**
 * 我的下载的P层
 */

public class MyDownloadPresenter extends BasePresenter implements IMyDownloadContract.IPresenter {

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
