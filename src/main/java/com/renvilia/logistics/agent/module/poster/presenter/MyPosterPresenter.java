/*
 * Loads the poster category list for the signed-in agent and reports to MyPosterActivity. onCreate
 * must run before getPosterTag, because it sets both the activity and the bearer token from the
 * stored agent. With no stored agent, the token stays null and the header reads "Bearer null". A
 * reply is parsed with Gson: an err_code of 0 passes the model to showSuccessful, and any other
 * code shows err_msg.
 */
package com.renvilia.logistics.agent.module.poster.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.poster.contract.IMyPosterContract;
import com.renvilia.logistics.agent.module.poster.model.MyPosterModel;
import com.renvilia.logistics.agent.module.poster.view.MyPosterActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class MyPosterPresenter extends BasePresenter implements IMyPosterContract.IPresenter {
    private MyPosterActivity activity;
    private String token;

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate() {
        // mView must be a MyPosterActivity, or this cast throws ClassCastException.
        activity = (MyPosterActivity) mView;
        Object object = SpUtil.readObject(activity, "agent");
        if (object != null) {
            Agent itemUser = (Agent) object;
            token = itemUser.getToken();
        }
    }


    @Override
    public void getPosterTag() {
        // The type parameter filters categories to the app's poster type.
        OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/poster/category/list")
                .addParams("type", String.valueOf(AppConstant.POSTER_TYPE))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures are turned into user-facing text by passing the
                        // exception message through ErrorCode.
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyPosterModel model = new Gson().fromJson(response, MyPosterModel.class);
                        // A zero code is the only success case. Any other value shows the server's
                        // message instead.
                        if (model.getErr_code() == 0) {
                            activity.showSuccessful(model);
                        } else {
                            activity.showError(model.getErr_msg());
                        }
                    }
                });
    }
}
