/*
 * Declares three roles for fetching one order by id: a model that builds the request from a token
 * and id, a presenter that runs it, and a view that shows the data or an error.
 */
package com.renvilia.logistics.agent.module.zxb.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.zxb.entity.ZxbSaveResultBean;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

public interface IZxbConfirmContract {

    interface IView extends BaseView {

        void showError(String s);

        void updateView(ZxbSaveResultBean.DataBean data);
    }

    interface IPresenter {
        void getOrderInfo(int id);
    }

    interface IModel {

        RequestCall getOrderInfo(String token,int id);

    }
}
