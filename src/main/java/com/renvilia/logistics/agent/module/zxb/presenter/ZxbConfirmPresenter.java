/*
 * Loads one order for the confirm view: onCreate reads the saved agent token and creates the
 * model, then getOrderInfo builds the request, runs it through addRequest and sends either the
 * parsed data or an error text to the view. onCreate must run before getOrderInfo, since the model
 * is only created there.
 */
package com.renvilia.logistics.agent.module.zxb.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.zxb.contract.IZxbConfirmContract;
import com.renvilia.logistics.agent.module.zxb.entity.ZxbSaveResultBean;
import com.renvilia.logistics.agent.module.zxb.model.ZxbConfirmModel;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class ZxbConfirmPresenter extends BasePresenter<IZxbConfirmContract.IView> implements IZxbConfirmContract.IPresenter {

    private Context context;
    private String token;
    private IZxbConfirmContract.IModel iModel;

    @Override
    public void onCreate() {
        // token stays null when no agent object is stored under this key.
        Agent agent = (Agent) SpUtil.readObject(mView.getContext(), "agent");
        if (agent != null) {
            token = agent.getToken();
        }
        iModel = new ZxbConfirmModel();
        context = mView.getContext();
    }

    @Override
    public void getOrderInfo(int id) {

        RequestCall call = iModel.getOrderInfo(token, id);
        addRequest(call).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {

                // The whole reply is parsed into ZxbSaveResultBean and only its data part is
                // passed on.
                ZxbSaveResultBean bean = new Gson().fromJson(response, ZxbSaveResultBean.class);
                mView.updateView(bean.getData());

            }
        });


    }

    @Override
    public void onDestroy() {
    }
}
