/*
 * Presenter for the order confirmation screen that fetches an order's details and requests a
 * payment link over authenticated HTTP calls. onCreate must run first: it binds the view as the
 * confirmation activity and reads the bearer token from the stored agent. Both request methods put
 * that token in their Authorization header. Each request parses the JSON reply with Gson and
 * forwards either the data or the server's error message to the activity.
 */
package com.renvilia.logistics.agent.module.car.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.car.contract.ICarConfirmContract;
import com.renvilia.logistics.agent.module.car.model.CarResultModel;
import com.renvilia.logistics.agent.module.car.model.TaipingRequestModel;
import com.renvilia.logistics.agent.module.car.model.TaipingResultModel;
import com.renvilia.logistics.agent.module.car.view.CarConfirmActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;
import okhttp3.MediaType;

public class CarConfirmPresenter extends BasePresenter implements ICarConfirmContract.IPresenter {

    private CarConfirmActivity activity;

    /**
     * Bearer token taken from the saved agent in onCreate; it is null until then, so a request
     * sent earlier would carry "Bearer null".
     */
    String token;

    @Override
    public void onCreate() {
        // The cast throws ClassCastException if the attached view is any other type.
        activity = ((CarConfirmActivity) mView);
        Agent agent = (Agent) SpUtil.readObject(activity, "agent");
        token = agent.getToken();
    }

    @Override
    public void onDestroy() {

    }
    public void getInfo(int id) {
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/zcb/order/info")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("id", String.valueOf(id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures go through ErrorCode to get a displayable message,
                        // unlike getPayUrl, which shows the raw exception text.
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //解析response
                        CarResultModel carResultModel = new Gson().fromJson(response, CarResultModel.class);
                        // An err_code of 0 means success; any other value shows the server's
                        // err_msg instead.
                        if (carResultModel.getErr_code() == 0) {
                            activity.showInfoSuccessful(carResultModel);
                        } else {
                            activity.showError(carResultModel.getErr_msg());
                        }
                    }
                });
    }

    public void getPayUrl(TaipingRequestModel requestModel) {
        // Sends the request model as a JSON body rather than as query parameters.
        OkHttpUtils.postString()
                .url(UrlConstant.baseHttpsUrl + "/v1/zcb/deposit/new")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(requestModel))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //解析response
                        TaipingResultModel resultModel = new Gson().fromJson(response, TaipingResultModel.class);
                        // Gson returns null for an empty reply body; in that case the presenter
                        // calls showBaofuPay instead of reporting an error.
                        if(resultModel != null){
                            if (resultModel.getErr_code() == 0) {
                                activity.showPayUrlSuccessful(resultModel.getData());
                            } else {
                                activity.showError(resultModel.getErr_msg());
                            }
                        }else {
                            activity.showBaofuPay();
                        }
                    }
                });
    }
}
