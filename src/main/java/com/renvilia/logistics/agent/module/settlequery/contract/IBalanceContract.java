/*
 * Defines the settlement list screen's roles: the model fetches a page of records by status using
 * a token, the presenter loads by type, and the view receives the resulting list.
 */
package com.renvilia.logistics.agent.module.settlequery.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.settlequery.pojo.Settlement;
import com.renvilia.logistics.agent.module.settlequery.pojo.SettlementBean;

import java.util.List;

public interface IBalanceContract {

    interface IView extends BaseView {
        void setListView(List<Settlement> data);
    }

    interface IPresenter {
        void loadData(int type);
    }

    interface IModel {
        void requestBalanceData(String token, int status, int requestPage, CallBack<SettlementBean> callBack);
    }
}
