/*
 * Pairs a view that shows loading, a fetched result or an error with a presenter that loads info
 * by order id; the model role is empty.
 */
package com.renvilia.logistics.agent.module.hynb.contract;

import com.renvilia.logistics.agent.module.hynb.model.HynbResultModel;

public interface IHynbConfirmContract {

    interface IView {

        void showLoading();

        void showInfoSuccessful(HynbResultModel resultModel);

        void showError(String error);
    }

    interface IPresenter {

        void getInfo(int order_id);
    }

    interface IModel {

    }
}
