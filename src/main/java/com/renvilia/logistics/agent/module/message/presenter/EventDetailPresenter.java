/*
 * Loads one event's detail for the attached view: it asks the model to fetch by id, parses the
 * JSON reply with Gson, and passes the view either the event or an error message.
 */
package com.renvilia.logistics.agent.module.message.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.message.contract.IEventDetailContract;
import com.renvilia.logistics.agent.module.message.entity.EventDetailBean;
import com.renvilia.logistics.agent.module.message.model.EventDetailModel;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import okhttp3.Call;

public class EventDetailPresenter extends BasePresenter<IEventDetailContract.IView> implements IEventDetailContract.IPresenter {

    /**
     * Assigned only in onCreate, so loadEventDetail must not be called before onCreate has run.
     */
    private IEventDetailContract.IModel iModel;

    @Override
    public void onCreate() {
        iModel = new EventDetailModel();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadEventDetail(String token, int id) {
        iModel.loadEventDetail(token, id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception message is translated through ErrorCode before it reaches the
                // view.
                String errorMsg = e.getMessage();
                errorMsg = ErrorCode.getErrorMessage(errorMsg);
                mView.showError(errorMsg);
            }

            @Override
            public void onResponse(String response, int id) {
                EventDetailBean bean = new Gson().fromJson(response, EventDetailBean.class);
                // A nonzero err_code counts as failure and shows a fixed message instead of any
                // text from the server.
                if (bean.getErr_code() == 0){
                    mView.loadDetailSuccess(bean.getData());
                } else {
                    mView.showError("获取数据失败！");
                }
            }
        });
    }
}
