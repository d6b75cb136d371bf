/*
 * Declares the view, presenter and empty model interfaces for the settlement detail screen; the
 * presenter fetches data and reports back through showSuccessful or showError.
 */
package com.renvilia.logistics.agent.module.incomedetail.contract;

import com.renvilia.logistics.agent.module.incomedetail.model.IncomeDetailModel;

/**
 * 结算明细的契约类：View层、Presenter层、Model层的接口
 */
public interface IIncomeDetailContract {

    interface IModel {
    }

    interface IView {
        void showSuccessful(IncomeDetailModel model);

        void showError(String errMsg);

        void showLoading();

    }

    interface IPresenter {
        /**
         * 获取结算信息
         */
        void getSettleAmount();

    }

}
