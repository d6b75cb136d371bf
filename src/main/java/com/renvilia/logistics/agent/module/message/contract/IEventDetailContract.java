/*
 * Declares the view, model and presenter roles for one event's detail: the presenter asks the
 * model to fetch it by token and id, then hands the view the event or an error message.
 */
package com.renvilia.logistics.agent.module.message.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.message.model.SpecialEventModel;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

public interface IEventDetailContract {
    interface IView extends BaseView {
        void showError(String msg);
        void loadDetailSuccess(SpecialEventModel.RowsBean data);
    }
    interface IModel {
        void loadEventDetail(String token, int id, StringCallback callback);
    }

    interface IPresenter {
        void loadEventDetail(String token, int id);
    }
}
