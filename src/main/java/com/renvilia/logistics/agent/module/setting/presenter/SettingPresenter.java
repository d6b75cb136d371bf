/*
 * Presenter role of the settings contract whose BasePresenter lifecycle hooks are left empty, so
 * creating or destroying it does nothing here.
 */
package com.renvilia.logistics.agent.module.setting.presenter;

import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.setting.contract.ISettingContract;

public class SettingPresenter extends BasePresenter implements ISettingContract.IPresenter
{
    @Override
    public void onCreate()
    {

    }

    @Override
    public void onDestroy()
    {

    }
}
