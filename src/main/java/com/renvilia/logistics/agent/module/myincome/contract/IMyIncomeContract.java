/*
 * Pairs an income view, which shows an error text or a loaded model, with a presenter that fetches
 * the model.
 */
package com.renvilia.logistics.agent.module.myincome.contract;

import com.renvilia.logistics.agent.module.myincome.model.MyIncomeModel;

public interface IMyIncomeContract {
    interface IView{
        void showError(String message);

        void showSuccessful(MyIncomeModel model);
    }
    interface IPresenter{
        void getMyIncome();
    }
    interface IModel{

    }
}
