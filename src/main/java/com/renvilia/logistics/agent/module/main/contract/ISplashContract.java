/*
 * Declares the splash screen's view callbacks for the app configuration result and the presenter
 * call that requests it.
 */
package com.renvilia.logistics.agent.module.main.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.about.model.AppInfoModel;

public interface ISplashContract {

    interface IView extends BaseView {

        void showAppSuccessful(AppInfoModel.DataBean dataBean);

        void showError(String errMsg);

    }

    interface IPresenter {
        void getAppConfig();

    }
}
