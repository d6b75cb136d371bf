/*
 * Pairs a view that shows settled income rows, an error or a loading state with a presenter that
 * fetches them by page or by year and month.
 */
package com.renvilia.logistics.agent.module.mypremium.contract;

import com.renvilia.logistics.agent.module.mypremium.model.MyPremiumModel;

public interface IMyPremiumContract {
    interface IView{
        void showSuccessful(MyPremiumModel model);
        void showError(String message);
        void showLoading();
    }
    interface IPresenter{
        void getMyPremium(int page,int rows);
        void selectMyPremium(String year,String month);
    }
    interface IModel{

    }
}
