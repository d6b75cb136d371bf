/*
 * Contract for saving a user's profile details: the presenter takes a filled FirstSaveUserInfo,
 * the model builds the request for a given URL, and the view reports success or a failure message.
 */
package com.renvilia.logistics.agent.module.login.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.login.entity.FirstSaveUserInfo;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

public interface IPerfectInformationContract {

    interface IPresenter {
        void saveInfo(FirstSaveUserInfo info);
    }

    interface IModel {
        RequestCall saveInfo(String url, FirstSaveUserInfo info);
    }

    interface IView extends BaseView {
        void showSaveSuccess();

        void showSaveFail(String msg);
    }
}
