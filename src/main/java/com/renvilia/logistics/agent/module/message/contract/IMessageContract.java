/*
 * Declares the roles for the message list: the presenter fetches pages and marks messages read,
 * and the view receives loading, error, page and read results.
 */
package com.renvilia.logistics.agent.module.message.contract;

import com.renvilia.logistics.agent.module.message.model.MessageModel;

public interface IMessageContract {
    interface IView {
        void showLoading();
        void showError(String msg);
        void showSuccessful(MessageModel model);
        void readSuccessful();

    }
    interface IModel {
    }

    interface IPresenter {
        void getMessageList(int page, int rows);
        void readMessage(int id);
    }
}
