/*
 * Sends an agent's email change to the server on behalf of BindEmailActivity. onCreate caches the
 * activity and the bearer token from the stored Agent, so it must run before updateEmail. Each
 * update is a JSON POST whose outcome is reported back through the activity's showSuccessful or
 * showError.
 */
package com.renvilia.logistics.agent.module.bindemail.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.bindemail.contract.IBindEmailContract;
import com.renvilia.logistics.agent.module.bindemail.view.BindEmailActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;
import okhttp3.MediaType;

public class BindEmailPresenter extends BasePresenter implements IBindEmailContract.IPresenter {

    private BindEmailActivity activity;
    private String token;

    @Override
    public void onCreate() {
        // Casts mView, so the attached view must be a BindEmailActivity.
        activity = (BindEmailActivity) mView;
        Agent account = (Agent) SpUtil.readObject(activity, "agent");
        token = account.getToken();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void updateEmail(UpdateUserInfo userInfo) {
        // Gson leaves out null fields by default, so the body carries only the fields the caller
        // set; the token is sent as a Bearer Authorization header.
        OkHttpUtils.postString().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/channel/update")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(userInfo))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception message is mapped through ErrorCode before it reaches the
                        // view.
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        activity.showSuccessful();
                    }
                });
    }
}
