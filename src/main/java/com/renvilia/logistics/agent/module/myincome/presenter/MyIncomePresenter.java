/*
 * Fetches the agent's income summary over HTTP and hands the parsed result to the income screen.
 * onCreate casts the attached view, reads the saved agent to get the bearer token, and then starts
 * the request at once, so the token is set before getMyIncome runs. onDestroy clears the activity
 * reference, and both callbacks check it, so a reply that arrives after the screen is gone is
 * dropped.
 */
package com.renvilia.logistics.agent.module.myincome.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.myincome.contract.IMyIncomeContract;
import com.renvilia.logistics.agent.module.myincome.model.MyIncomeModel;
import com.renvilia.logistics.agent.module.myincome.view.MyIncomeActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class MyIncomePresenter extends BasePresenter implements IMyIncomeContract.IPresenter{
    private MyIncomeActivity activity;
    String token;
    @Override
    public void onCreate() {
        activity= (MyIncomeActivity) mView;
        Agent agent = (Agent) SpUtil.readObject(activity, "agent");
        token=agent.getToken();
        getMyIncome();
    }

    @Override
    public void onDestroy() {
        activity = null;
    }

    @Override
    public void getMyIncome() {
        OkHttpUtils
                .get()
                .url(UrlConstant.baseHttpsUrl+"/v1/cmn/biz/channel/income/info")
                .addHeader("Authorization","Bearer "+token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (activity == null) {
                            return;
                        }
                        // Transport failures become a user-facing message by passing the exception
                        // text through ErrorCode.
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (activity == null) {
                            return;
                        }
                        Gson gson=new Gson();
                        MyIncomeModel model = gson.fromJson(response, MyIncomeModel.class);
                        // A nonzero err_code in the parsed body is a server-side failure even when
                        // the HTTP call succeeded, so it is mapped to a message and showSuccessful
                        // is skipped.
                        if (model.getErr_code() != 0) {
                            activity.showError(ErrorCode.getErrorMessage(model.getErr_code()));
                            return;
                        }
                        activity.showSuccessful(model);
                    }
                });
    }
}
