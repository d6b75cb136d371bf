/*
 * Submits a request to settle all unsettled income for the logged-in agent and reports the outcome
 * to IncomeSettleActivity as a short message. onCreate only captures the view and the token, and
 * nothing is sent until the activity calls applySettle. The reply is read with org.json and turned
 * into text through ErrorCode.
 */
package com.renvilia.logistics.agent.module.incomesettle.presenter;

import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.incomesettle.contract.IIncomeSettleContract;
import com.renvilia.logistics.agent.module.incomesettle.view.IncomeSettleActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class IncomeSettlePresenter extends BasePresenter implements IIncomeSettleContract.IPresenter {

    private IncomeSettleActivity activity;
    String token;

    @Override
    public void onCreate() {
        activity = (IncomeSettleActivity) mView;
        // Requires an Agent stored under the "agent" key; its token signs every applySettle
        // request.
        token = ((Agent) SpUtil.readObject(activity, "agent")).getToken();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 提交申请
     */
    @Override
    public void applySettle() {
        // The POST carries no parameters beyond the bearer header.
        OkHttpUtils.post()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/channel/income/unsettled/requestall")
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            JSONObject object = new JSONObject(response);
                            // A code of zero gives the fixed success text; otherwise the message
                            // is taken from the same JSON object.
                            if (ErrorCode.getErrorCode(object) == 0) {
                                activity.showSuccessful("操作成功");
                            } else {
                                activity.showError(ErrorCode.getErrorMessage(object));
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON gets its message from the fixed code
                            // 80002.
                            activity.showError(ErrorCode.getErrorMessage(80002));
                        }
                    }
                });
    }

}
