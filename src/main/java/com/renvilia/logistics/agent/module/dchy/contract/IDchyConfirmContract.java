/*
 * The presenter loads an insurance record by id and requests a payment URL; the view receives
 * either result, or an error message string.
 */
package com.renvilia.logistics.agent.module.dchy.contract;

import com.renvilia.logistics.agent.module.dchy.model.InsureResultModel;
import com.renvilia.logistics.agent.module.tonglianpay.model.TongLianRequestModel;
import com.renvilia.logistics.agent.module.tonglianpay.model.TongLianResultModel;

public interface IDchyConfirmContract {
    interface IPresenter {
        void getInfo(int id);

        void getPayUrl(TongLianRequestModel tongLianRequestModel);
    }

    interface IView {
        void showInfoSuccessful(InsureResultModel.DataBean dataBean);

        void showPayUrlSuccessful(TongLianResultModel model);

        void showError(String error);
    }

    interface IModel {

    }
}
