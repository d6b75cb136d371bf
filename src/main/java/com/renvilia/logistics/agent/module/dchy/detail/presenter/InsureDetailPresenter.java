/*
 * Drives the insurance detail screen: it reads the saved agent's token once, then makes authorized
 * requests for order details and policy details, and downloads plain files and the policy PDF.
 * JSON replies are parsed with Gson; an err_code of 0 means success, and any other code shows
 * err_msg. Policy details are polled by re-requesting from the response callback until the reply
 * is final. Every path that ends a dialog-backed request dismisses the dialog before it shows a
 * result or an error.
 */
package com.renvilia.logistics.agent.module.dchy.detail.presenter;

import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.module.car.model.CarResultModel;
import com.renvilia.logistics.agent.module.dchy.detail.contract.IInsureDetailContract;
import com.renvilia.logistics.agent.module.dchy.detail.view.InsureDetailActivity;
import com.renvilia.logistics.agent.module.dchy.model.InsureResultModel;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.FileCallBack;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import java.io.File;

import okhttp3.Call;

public class InsureDetailPresenter extends BasePresenter<InsureDetailActivity> implements IInsureDetailContract.IPresenter {
    /**
     * Same object as mView, typed as the activity; the callbacks use both.
     */
    private InsureDetailActivity activity;
    /**
     * Bearer token for the Authorization headers, read once in onCreate.
     */
    private String token;

    @Override
    public void onCreate() {
        activity = mView;
        // Expects an Agent object saved under the "agent" key before this screen opens; the token
        // is then reused for the rest of the presenter's life.
        token = ((Agent) SpUtil.readObject(activity, "agent")).getToken();
    }

    @Override
    public void downloadList(String url) {
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(Environment.getExternalStoragePublicDirectory
                        (Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),
                        System.currentTimeMillis() + "_" + URLUtil.guessFileName(url, null, null)) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        activity.showDownloadSuccessful(response);
                    }
                });
    }

    @Override
    public void getCarInfo(int orderId) {
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/zcb/order/info")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("id", String.valueOf(orderId))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is dismissed on both outcomes so it never stays up after the
                        // request ends.
                        mView.dismissDialog();
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CarResultModel model = new Gson().fromJson(response, CarResultModel.class);
                        mView.dismissDialog();
                        // Only err_code 0 counts as success; any other code shows the server's
                        // err_msg.
                        if (0 == model.getErr_code()) {
                            activity.showInfoSuccessful(model.getData());
                        } else {
                            activity.showError(model.getErr_msg());
                        }
                    }
                });
    }

    @Override
    public void getPhbInfo(final int orderId) {
        // Registered through addRequest, as loadPhbPdf is; getCarInfo is not.
        addRequest(OkHttpUtils
                .get()
                .url(UrlConstant.baseHttpsUrl + "/v1/dchyb/order/info")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("id", String.valueOf(orderId))
                .build())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissDialog();
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        InsureResultModel model = new Gson().fromJson(response, InsureResultModel.class);
                        if (0 == model.getErr_code()) {
                            // Poll again until the policy is issued or the order reaches status 2 or 8
                            if (TextUtils.isEmpty(model.getData().getPolicy_no())
                                    && model.getData().getStatus() != 2
                                    && model.getData().getStatus() != 8) {
                                // The dialog stays up while polling, so a status 1 reply with no
                                // policy number triggers another request with the same orderId,
                                // while status 2 gives a final answer.
                                getPhbInfo(orderId);
                                return;
                            }
                            // Reached only for a final reply: a policy number exists, or the
                            // status is 2 or 8.
                            mView.dismissDialog();
                            activity.showInfoSuccessful(model.getData());
                        } else {
                            // An error code also ends polling.
                            mView.dismissDialog();
                            activity.showError(model.getErr_msg());
                        }
                    }
                });
    }

    @Override
    public void loadPhbPdf(int orderId, String orderNo) {
        // Dismissed in both callbacks below.
        mView.showDialog();
        // The order id goes in the query string rather than through addParams.
        addRequest(OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/dchyb/order/policy"
                + "?order_id=" + orderId)
                .build())
                .execute(new FileCallBack(FileUtils.getPicPath(
                        "policy"), orderNo.concat("普货保.pdf")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissDialog();
                        mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        mView.dismissDialog();
                        mView.showLoadPdfSuccess(response);
                    }
                });
    }

    /**
     * Holds nothing to release.
     */
    @Override
    public void onDestroy() {

    }
}
