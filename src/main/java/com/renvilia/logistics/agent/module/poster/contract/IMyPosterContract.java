/*
 * Declares the poster-category exchange: the presenter fetches categories, and the view gets the
 * parsed model or an error message.
 */
package com.renvilia.logistics.agent.module.poster.contract;

import com.renvilia.logistics.agent.module.poster.model.MyPosterModel;

public interface IMyPosterContract {
    interface IModel {
    }

    interface IView {
        void showSuccessful(MyPosterModel model);

        void showError(String msg);
    }

    interface IPresenter {
        void getPosterTag();
    }
}
