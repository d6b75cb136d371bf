/*
 * Loads one order's details for the confirmation screen. onCreate must run first: it takes the
 * base view as the confirmation activity and reads the bearer token from the stored agent. getInfo
 * then sends both in a GET request and hands the parsed data or error text back to that activity.
 */
package com.renvilia.logistics.agent.module.shop.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.shop.contract.IShopConfirmContract;
import com.renvilia.logistics.agent.module.shop.model.ShopResultModel;
import com.renvilia.logistics.agent.module.shop.view.ShopConfirmActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class ShopConfirmPresenter extends BasePresenter implements IShopConfirmContract.IPresenter {
    private ShopConfirmActivity activity;
    String token;

    @Override
    public void onCreate() {
        activity = (ShopConfirmActivity) mView;
        // The token is read once here and reused by every getInfo call, so onCreate has to run
        // before getInfo.
        token = ((Agent) SpUtil.readObject(activity, "agent")).getToken();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getInfo(int id) {
        // The order id goes out as a query parameter next to the bearer header. A transport
        // failure reaches onError, where ErrorCode turns the exception message into display text.
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/spb/order/info")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("id",String.valueOf(id))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                ShopResultModel model = new Gson().fromJson(response,ShopResultModel.class);
                // An err_code of 0 marks success; any other value shows the server's err_msg
                // instead of the data.
                if (model.getErr_code() == 0) {
                    activity.showInfoSuccessful(model.getData());
                }else {
                    activity.showError(model.getErr_msg());
                }
            }
        });
    }
}
