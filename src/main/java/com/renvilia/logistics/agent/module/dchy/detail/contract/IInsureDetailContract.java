/*
 * Contract for the insurance detail screen: the presenter loads order details, polls policy
 * details, and downloads files and the policy PDF. The view receives the results, the error
 * messages and the calls that show and dismiss the progress dialog.
 */
package com.renvilia.logistics.agent.module.dchy.detail.contract;

import com.renvilia.logistics.agent.module.car.model.CarResultModel;
import com.renvilia.logistics.agent.module.dchy.model.InsureResultModel;

import java.io.File;

public interface IInsureDetailContract {
    public interface IModel {
    }

    public interface IView {
        void showError(String errorMessage);
        void showDownloadSuccessful(File file);
        /**
         * Overloaded by result type, so each presenter call reaches the right method through the
         * type of the model it parsed.
         */
        void showInfoSuccessful(CarResultModel.DataBean dataBean);
        void showInfoSuccessful(InsureResultModel.DataBean dataBean);
        void showLoadPdfSuccess(File file);
        void showDialog();
        void dismissDialog();
    }

    public interface IPresenter {
        void downloadList(String url);
        void getCarInfo(int orderId);
        void getPhbInfo(int orderId);
        void loadPhbPdf(int orderId, String orderNo);
    }
}
