/*
 * Contract for the bank card screen. The presenter loads the bound cards, removes a card by id and
 * refreshes the agent's profile, and the view receives each result, its errors and the loading
 * state.
 */
package com.renvilia.logistics.agent.module.mybank.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.module.mybank.model.MyBankResponse;

import java.util.List;

public interface IMyBankContract {

    interface IView extends BaseView {
        void showBindingBankList(List<MyBankResponse.RowsBean> list);

        void showUnbindSuccessful();

        void showUserInfoSuccessful(Agent agent);

        void showError(String msg);

        void startLoading();

        void stopLoading();

    }

    interface IPresenter {
        void getBindingBankList();

        void requestUserInfo();

        /**
         * cardId is sent as the bind-card id in the removal request body.
         */
        void unbindBank(int cardId);

    }

    interface IModel {

    }

}
