/*
 * Saves edited profile text by posting updateUserInfo as JSON to the same channel update endpoint
 * the card edit presenter uses. The request is authorised with the token loaded in onCreate, so
 * onCreate must run first. Otherwise the token is null and the header becomes "Bearer null".
 */
package com.renvilia.logistics.agent.module.card.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.card.contract.IEditTextContract;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Description:文本编辑p层
 */
public class EditTextPresenter extends BasePresenter<IEditTextContract.IView> implements IEditTextContract.IPresenter {

    /**
     * This is taken from the "agent" object stored in preferences, when the presenter is created.
     */
    private String token;

    @Override
    public void onCreate() {
        Agent agent = (Agent) SpUtil.readObject(mView.getContext(), "agent");
        token = agent.getToken();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void saveInfo(UpdateUserInfo updateUserInfo) {
        OkHttpUtils
                .postString()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/channel/update")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(updateUserInfo))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures are turned into readable text by ErrorCode before
                        // they reach the view.
                        mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any response that reaches this method counts as saved, and its body is
                        // never read.
                        mView.showSaveSuccessful();
                    }
                });
    }
}
