/*
 * Contract for changing the phone number. The presenter requests a verification code for an
 * account and saves updated user info. The view reports code-request and save results separately,
 * shows errors, and starts or stops a countdown.
 */
package com.renvilia.logistics.agent.module.bindphone.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;

public interface IChangePhoneContract {

    interface IPresenter {
        void saveInfo(UpdateUserInfo userInfo);

        void getCode(String account);
    }

    interface IView extends BaseView {
        void showSuccessful(String message);

        void showError(String message);

        void showSaveSuccessful();

        void startCountTime();

        void stopCountTime();
    }

    interface IModel {
    }
}
