/*
 * Sends the two HTTP calls behind the display-status screen and routes each outcome back to
 * WeiZhanActivity. getDisplayStatus reads the current flag with a GET, and modifyDisplayStatus
 * posts a new flag as JSON. Both attach the token as a Bearer header and split results the same
 * way: a transport failure or a non-zero err_code ends in showError, while err_code 0 calls the
 * matching success method. The activity reference is cached in onCreate, so that must run before
 * either request.
 */
package com.renvilia.logistics.agent.module.weizhan.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.dchy.model.BaseModel;
import com.renvilia.logistics.agent.module.weizhan.contract.IWeiZhanContract;
import com.renvilia.logistics.agent.module.weizhan.model.ModifyWeiZhanEntity;
import com.renvilia.logistics.agent.module.weizhan.model.WeiZhanEntity;
import com.renvilia.logistics.agent.module.weizhan.view.WeiZhanActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class WeiZhanPresenter extends BasePresenter implements IWeiZhanContract.IPresenter {
    /**
     * Narrowed from the base mView so the callbacks can call the activity's own methods directly.
     */
    private WeiZhanActivity weiZhanActivity;

    @Override
    public void onCreate() {
        weiZhanActivity = (WeiZhanActivity) mView;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void getDisplayStatus(int agentId,String token) {
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/service/channel/userinfo/status")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("id", String.valueOf(agentId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Network or transport failure: ErrorCode maps the exception message to
                        // user text before it is shown.
                        weiZhanActivity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Gson gson = new Gson();
                        WeiZhanEntity weiZhanEntity = gson.fromJson(s,  WeiZhanEntity.class);
                        // Server-level result: err_code 0 passes the parsed entity to the view,
                        // and any other code, positive or negative, shows the server's err_msg.
                        if (weiZhanEntity.getErr_code()==0) {
                            weiZhanActivity.showStatusSuccessful(weiZhanEntity);
                        } else {
                            weiZhanActivity.showError(weiZhanEntity.getErr_msg());
                        }

                    }

                });
    }

    @Override
    public void modifyDisplayStatus(ModifyWeiZhanEntity modifyWeiZhanEntity, String token) {
        // Posts the Gson form of the entity as a UTF-8 JSON body, so its keys are id and
        // show_user_info.
        OkHttpUtils.postString()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/service/channel/userinfo/show")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(modifyWeiZhanEntity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        weiZhanActivity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Gson gson = new Gson();
                        // Only err_code and err_msg are read here, so the success path carries no
                        // data and the view keeps its own toggle state.
                        BaseModel baseModel = gson.fromJson(s,BaseModel.class);
                        if (baseModel.getErr_code()==0) {
                            weiZhanActivity.modifySuccessful();
                        } else {
                            weiZhanActivity.showError(baseModel.getErr_msg());
                        }

                    }

                });
    }

}
