/*
 * Declares the settle screen's interfaces: the presenter submits a settlement request and the view
 * shows the outcome as text.
 */
package com.renvilia.logistics.agent.module.incomesettle.contract;

public interface IIncomeSettleContract {

    interface IModel {
    }

    interface IView {
        void showSuccessful(String message);
        void showError(String errMsg);

    }

    interface IPresenter {
        /**
         * 提交申请
         */
        void applySettle();

    }
}
