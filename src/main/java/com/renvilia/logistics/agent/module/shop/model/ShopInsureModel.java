/*
 * Implements the insurance form's network calls on top of OkHttpUtils: each method builds a
 * request against UrlConstant.baseHttpsUrl, parses the JSON reply with Gson and hands the result
 * to the caller's callback. Every response handler follows the same pattern. An err_code of 0 goes
 * to onSuccess with the parsed object, any other code goes to onFail with the server's err_msg,
 * and a transport error goes to onFail with the text from ErrorCode.getErrorMessage. The token set
 * by setToken is shared by all authorized calls, so it must be set before the first of them.
 */
package com.renvilia.logistics.agent.module.shop.model;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.interfaces.UploadCallBack;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;
import com.renvilia.logistics.agent.module.person.pojo.CompanyBean;
import com.renvilia.logistics.agent.module.shop.contract.IShopInsureContract;
import com.renvilia.logistics.agent.module.shop.pojo.SpbPrice;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

public class ShopInsureModel implements IShopInsureContract.IModel {

    /**
     * Sent as "Bearer " + token; if setToken was never called the header reads "Bearer null",
     * because Java string concatenation prints null.
     */
    private String token;

    /**
     * Affects only requests built after this call, since each request reads the field while its
     * header is being built.
     */
    public void setToken(String token) {

        this.token = token;
    }

    @Override
    public void requestUserList(String productName, final CallBack<UserModel> callBack) {

        // The user list is filtered by product name, which is passed as the product_name query
        // parameter.
        String url = UrlConstant.baseHttpsUrl + "/v1/cmn/channel/user/list";

        OkHttpUtils.get()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("product_name", productName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // The reply is parsed into UserModel before err_code is checked, so the
                        // server's own error text can reach onFail.
                        UserModel userModel = new Gson().fromJson(response,UserModel.class);
                        if (userModel.getErr_code() == 0) {
                            callBack.onSuccess(userModel);
                        } else {
                            callBack.onFail(userModel.getErr_msg());
                        }
                    }
                });

    }

    @Override
    public void requestCompanyInfo(String companyName, final CallBack<CompanyBean> callBack) {

        String url = UrlConstant.baseHttpsUrl + "/v1/cmn/company/list";

        OkHttpUtils.get()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("name", companyName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        CompanyBean companyBean = new Gson().fromJson(response,CompanyBean.class);
                        if (companyBean.getErr_code() == 0) {
                            callBack.onSuccess(companyBean);
                        } else {
                            callBack.onFail(companyBean.getErr_msg());
                        }
                    }
                });
    }

    @Override
    public void requestUploadFile(String url, File file,final UploadCallBack<UploadResultModel> callBack) {

        // Requests always go to this fixed endpoint; the url argument becomes the file name of the
        // fileVal form part.
        String baseUrl = UrlConstant.baseHttpsUrl + "/res/file/upload";

        OkHttpUtils.post()
                .url(baseUrl)
                .addHeader("Content-Disposition", "form-data;filename=enctype")
                .addFile("fileVal", url, file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        // onBefore and onAfter are forwarded so the caller can show a loading
                        // state while the upload runs.
                        callBack.onBefore();
                    }

                    @Override
                    public void onAfter(int id) {
                        callBack.onAfter();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        UploadResultModel resultBean = new Gson().fromJson(response, UploadResultModel.class);

                        if (resultBean.getErr_code() == 0) {
                            callBack.onSuccess(resultBean);
                        } else {
                            callBack.onFail(resultBean.getErr_msg());
                        }
                    }
                });
    }

    @Override
    public void requestInsurePriceList(final CallBack<SpbPrice> callBack) {

        // The price list is fetched without an Authorization header, so it does not depend on
        // setToken.
        String url = UrlConstant.baseHttpsUrl + "/v1/spb/price";

        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        SpbPrice priceBean = new Gson().fromJson(response,SpbPrice.class);

                        if (priceBean.getErr_code() == 0) {
                            callBack.onSuccess(priceBean);
                        } else {
                            callBack.onFail(priceBean.getErr_msg());
                        }
                    }
                });
    }

    @Override
    public void requestBuildOrder(ShopRequestModel model, final CallBack<ShopResultModel> callBack) {

        String url = UrlConstant.baseHttpsUrl + "/v1/spb/order/channel/save";

        // The whole ShopRequestModel is serialized by Gson when the request is built, so its field
        // names are the keys the server receives.
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization","Bearer " + token)
                .content(new Gson().toJson(model))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        ShopResultModel resultModel = new Gson().fromJson(response,ShopResultModel.class);
                        if (resultModel.getErr_code() == 0) {
                            callBack.onSuccess(resultModel);
                        } else {
                            callBack.onFail(resultModel.getErr_msg());
                        }
                    }
                });
    }

    @Override
    public void requestOrderData(int orderId, final CallBack<ShopResultModel> callBack) {

        String url = UrlConstant.baseHttpsUrl + "/v1/spb/order/info";

        // The order id is sent in text form as the id query parameter; for example, 42 becomes
        // id=42.
        OkHttpUtils.get()
                .url(url)
                .addHeader("Authorization","Bearer " + token)
                .addParams("id",String.valueOf(orderId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        ShopResultModel resultModel = new Gson().fromJson(response,ShopResultModel.class);

                        if (resultModel.getErr_code() == 0) {
                            callBack.onSuccess(resultModel);
                        } else {
                            callBack.onFail(resultModel.getErr_msg());
                        }
                    }
                });
    }
}
