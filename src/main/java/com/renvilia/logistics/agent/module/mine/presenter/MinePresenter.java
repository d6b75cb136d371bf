/*
 * Fetches data for the mine screen from two authenticated GET endpoints and passes the results to
 * its view. onCreate reads the stored agent and keeps its token, and both requests send that token
 * in a Bearer Authorization header, so onCreate has to run before either request. The unread count
 * is parsed from the raw string with Gson, while the premium statistics arrive already parsed
 * through MinePremiumCallback.
 */
package com.renvilia.logistics.agent.module.mine.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.MinePremiumCallback;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.message.model.MessageModel;
import com.renvilia.logistics.agent.module.mine.contract.IMineContract;
import com.renvilia.logistics.agent.module.mine.model.MinePremiumModel;
import com.renvilia.logistics.agent.module.mine.view.MineFragment;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class MinePresenter extends BasePresenter<IMineContract.IView> implements IMineContract.IPresenter
{
    private String  token           = null;
    private MineFragment fragment   = null;

    @Override
    public void    onCreate()
    {
        // Casts the view to MineFragment to get a Context for reading preferences, so this
        // presenter works only with that fragment.
        fragment = (MineFragment) mView;
        Agent agent = (Agent) SpUtil.readObject(fragment.getContext(), "agent");
        // token stays null when no agent has been saved.
        if (agent != null)
        {
            token = agent.getToken();
        }
    }

    @Override
    public void getMessageUnread() {
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/message/list")
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new StringCallback() {
                    // Failures leave the notice dot as it is; nothing is sent to the view.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        MessageModel model = new Gson().fromJson(response, MessageModel.class);

                        // Only an err_code of 0 updates the view; responses with any other code
                        // are dropped.
                        if (model.getErr_code() == 0) {
                            mView.showMessageSuccessful(model.getUnread());
                        }

                    }
                });
    }

    @Override
    public void getPremiumData() {
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/statistics/all")
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new MinePremiumCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // The exception message is mapped through ErrorCode before it reaches the
                        // view, which shows it as a toast.
                        mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(MinePremiumModel model, int id)
                    {
                        mView.showDataSuccessful(model);
                    }
                });
    }

    @Override
    public void    onDestroy()
    {

    }
}
