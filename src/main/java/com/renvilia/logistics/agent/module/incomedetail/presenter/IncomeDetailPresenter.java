/*
 * Loads the agent's unsettled income list over HTTPS and hands the result to IncomeDetailActivity.
 * onCreate takes the view and the bearer token, then starts the first request, and later requests
 * reuse the stored token. Gson parses the response into IncomeDetailModel, and the result goes to
 * showSuccessful or showError. onDestroy clears the activity so that late callbacks do nothing.
 */
package com.renvilia.logistics.agent.module.incomedetail.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.incomedetail.contract.IIncomeDetailContract;
import com.renvilia.logistics.agent.module.incomedetail.model.IncomeDetailModel;
import com.renvilia.logistics.agent.module.incomedetail.view.IncomeDetailActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class IncomeDetailPresenter extends BasePresenter implements IIncomeDetailContract.IPresenter {

    private IncomeDetailActivity activity;
    String token;

    @Override
    public void onCreate() {
        // mView is cast straight to IncomeDetailActivity, so this presenter only pairs with that
        // activity.
        activity = (IncomeDetailActivity) mView;
        // Requires an Agent saved under the "agent" key; the token is read once here and reused by
        // every later getSettleAmount call.
        token = ((Agent) SpUtil.readObject(activity, "agent")).getToken();
        // 获取结算详情
        getSettleAmount();
    }

    @Override
    public void onDestroy() {
        // Both callbacks test this reference for null, so a reply that arrives after the screen
        // closes is dropped.
        activity = null;
    }

    /**
     * 获取结算信息和明细
     */
    @Override
    public void getSettleAmount() {
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/channel/income/unsettled/list")
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (activity == null) {
                            return;
                        }
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (activity == null) {
                            return;
                        }
                        // A body that is not JSON, or a non-zero err_code, shows the error page.
                        IncomeDetailModel model;
                        try {
                            model = new Gson().fromJson(response, IncomeDetailModel.class);
                        } catch (JsonSyntaxException e) {
                            activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                            return;
                        }
                        // Zero means success; any other code, for example 5, is turned into text
                        // by getErrorMessage(5) and shown as an error.
                        if (model.getErr_code() != 0) {
                            activity.showError(ErrorCode.getErrorMessage(model.getErr_code()));
                            return;
                        }
                        activity.showSuccessful(model);
                    }
                });
    }

}
