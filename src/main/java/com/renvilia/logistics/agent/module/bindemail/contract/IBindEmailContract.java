/*
 * Contract for saving an agent's email address: the presenter sends the update, and the view
 * reports either success or an error message.
 */
package com.renvilia.logistics.agent.module.bindemail.contract;

import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;

public interface IBindEmailContract {

    interface IPresenter {
        void updateEmail(UpdateUserInfo userInfo);
    }

    interface IView {
        void showSuccessful();

        void showError(String message);
    }

    interface IModel {
    }
}
