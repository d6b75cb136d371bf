/*
 * Backs the web view screen with two authorised requests that it builds directly rather than
 * through a model class. onCreate stores the attached activity and reads the agent's token; both
 * must be set before either request is made. getProductDetail fetches one product's details and
 * passes them to the view together with the caller's webLoad flag. getUserList asks whether any
 * channel users exist for a fixed product name and picks one of three view outcomes.
 */
package com.renvilia.logistics.agent.module.products.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;
import com.renvilia.logistics.agent.module.products.contract.IWebViewContract;
import com.renvilia.logistics.agent.module.products.entity.ProductDetail;
import com.renvilia.logistics.agent.module.products.view.WebViewActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class WebViewPresenter extends BasePresenter<WebViewActivity> implements IWebViewContract.IPresenter {
    /**
     * Refers to the same object as mView; this class reaches the view through both names.
     */
    private WebViewActivity activity;
    /**
     * Stays null if no agent is saved, and then it is sent as is in the Bearer header.
     */
    private String token;

    @Override
    public void onCreate() {
        activity = mView;
        Agent agent = (Agent) SpUtil.readObject(activity, "agent");

        if (agent != null)
            token = agent.getToken();
    }

    @Override
    public void getProductDetail(String productName, final boolean webLoad) {

        // Sends the configured APP_ID together with the product name passed by the caller.
        addRequest(OkHttpUtils
                .get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/service/product/info")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("app_id", String.valueOf(AppConstant.APP_ID))
                .addParams("product_name", productName)
                .build())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors and non-zero err_code both lead to the same
                        // showLoadError, so the view cannot tell them apart.
                        mView.showLoadError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ProductDetail productDetail = new Gson().fromJson(response, ProductDetail.class);
                        if (productDetail.getErr_code() == 0) {//加载成功
                            // webLoad is not used here; it is passed through unchanged so the view
                            // can decide what to do with the data.
                            mView.showLoadSuccess(productDetail.getData(), webLoad);
                        } else {//加载失败
                            mView.showLoadError();
                        }
                    }
                });
    }

    @Override
    public void getUserList() {
        addRequest(OkHttpUtils
                .get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/channel/user/list")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("product_name", "整车保")
                .build())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is mapped to a user message through ErrorCode, while a
                        // server failure further down shows the server's own err_msg.
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserModel userModel = new Gson().fromJson(response, UserModel.class);
                        if (userModel.getErr_code() == 0) {//加载成功
                            // A list with at least one row calls showUserSuccessful, while a null
                            // or empty list calls showDialog; for example, zero rows with err_code
                            // 0 opens the dialog rather than reporting an error.
                            if (userModel.getRows() != null && userModel.getRows().size() > 0) {
                                activity.showUserSuccessful();
                            } else {
                                activity.showDialog();
                            }
                        } else {
                            activity.showError(userModel.getErr_msg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {

    }
}
