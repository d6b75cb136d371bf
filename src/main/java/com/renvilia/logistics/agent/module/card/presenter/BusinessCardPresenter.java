/*
 * Presenter for the business card screen. It only caches the view's Context in onCreate, makes no
 * requests, and releases nothing in onDestroy.
 */
package com.renvilia.logistics.agent.module.card.presenter;

import android.content.Context;

import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.card.contract.IBusinessCardContract;

/**
 * Description:我的名片p层
 */
public class BusinessCardPresenter extends BasePresenter<IBusinessCardContract.IView> implements IBusinessCardContract.IPresenter {

    private Context mContext;

    @Override
    public void onCreate() {
        mContext = mView.getContext();
    }

    @Override
    public void onDestroy() {
    }
}
