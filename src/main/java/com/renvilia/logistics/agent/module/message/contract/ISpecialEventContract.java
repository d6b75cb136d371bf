/*
 * Declares the roles for the event list: the presenter fetches pages by number and size, and the
 * view receives loading, an error or a loaded page.
 */
package com.renvilia.logistics.agent.module.message.contract;

import com.renvilia.logistics.agent.module.message.model.SpecialEventModel;

public interface ISpecialEventContract {
    interface IView {
        void showLoading();
        void showError(String msg);
        void showSuccessful(SpecialEventModel model);
    }
    interface IModel {
    }

    interface IPresenter {
        void getEventList(int page, int rows);
    }
}
