/*
 * Declares the callbacks for the car order confirmation screen: the presenter loads an order by id
 * and requests a payment link, and reports each result back through the view.
 */
package com.renvilia.logistics.agent.module.car.contract;

import com.renvilia.logistics.agent.module.car.model.CarResultModel;
import com.renvilia.logistics.agent.module.car.model.TaipingRequestModel;
import com.renvilia.logistics.agent.module.car.model.TaipingResultModel;

public interface ICarConfirmContract {

    interface IModel {
    }

    interface IView {
        void showError(String msg);

        void showInfoSuccessful(CarResultModel model);

        void showPayUrlSuccessful(TaipingResultModel.DataBean model);

        void showBaofuPay();
    }

    interface IPresenter {
        void getInfo(int id);

        void getPayUrl(TaipingRequestModel model);
    }
}
