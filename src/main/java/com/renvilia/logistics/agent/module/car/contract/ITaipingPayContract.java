/*
 * Declares the callbacks for the payment status screen: the presenter looks up a deposit by order
 * id and reports an error or the result.
 */
package com.renvilia.logistics.agent.module.car.contract;

import com.renvilia.logistics.agent.module.car.model.TaipingResultModel;

public class ITaipingPayContract {
    public interface IModel {
    }

    public interface IView {
        void showError(String msg);

        void showInfoSuccessful(TaipingResultModel model);
    }

    public interface IPresenter {
        void getTaipingInfo(int order_id);
    }
}
