/*
 * Contract pairing a verification-code request with a user-info update; the view reports code
 * success with a message, update success, or an error.
 */
package com.renvilia.logistics.agent.module.bindphone.contract;

import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;

public interface IVerifyCodeContract {

    interface IPresenter {
        void updateUserInfo(UpdateUserInfo userInfo);

        void getCode(String account);
    }

    interface IView {
        void showGetCodeSuccessful(String message);

        void showError(String message);

        void showUpdateSuccessful();
    }

    interface IModel {
    }
}
