/*
 * Loads provinces, cities, channel users, product prices and the insure premium, saves the form
 * and uploads images, passing each parsed reply to DchyInsureActivity. onCreate sets the activity,
 * the bearer token and the insure_id extra, then at once loads provinces, so the province request
 * already depends on that extra. Most calls treat err_code 0 as success and show the server's
 * err_msg otherwise, but the province and city lists are passed on without any check. Image
 * uploads share requestList, which counts successful replies and is compared with the caller's
 * path list to decide when loading ends.
 */
package com.renvilia.logistics.agent.module.dchy.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.module.dchy.contract.IDchyInsureContract;
import com.renvilia.logistics.agent.module.dchy.model.CityModel;
import com.renvilia.logistics.agent.module.dchy.model.DchyRequestModel;
import com.renvilia.logistics.agent.module.dchy.model.InsurePriceModel;
import com.renvilia.logistics.agent.module.dchy.model.InsureResultModel;
import com.renvilia.logistics.agent.module.dchy.model.ProductPriceModel;
import com.renvilia.logistics.agent.module.dchy.model.ProvinceModel;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;
import com.renvilia.logistics.agent.module.dchy.view.DchyInsureActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.builder.GetBuilder;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

public class DchyInsurePresenter extends BasePresenter implements IDchyInsureContract.IPresenter {

    private DchyInsureActivity activity;
    private String             token;
    /**
     * Last upload reply; each response overwrites it, so it is shared across uploads rather than
     * kept per file.
     */
    private UploadResultModel  model;

    /**
     * One entry is added per successful upload reply; only its size is read, and uploadFile clears
     * it at the start of every call.
     */
    private List<Integer> requestList = new ArrayList<>();
    /**
     * Picks the province endpoint; it is 0 when the activity was started without an insure_id
     * extra.
     */
    private int intentId;

    @Override
    public void onCreate() {
        activity = (DchyInsureActivity) mView;
        token = ((Agent) SpUtil.readObject(activity, "agent")).getToken();
        // This must come before getProvinceList below, which picks its URL from intentId; calling
        // that first would always use 0.
        intentId = ((DchyInsureActivity) mView).getIntent().getIntExtra("insure_id", 0);

        getProvinceList();
    }

    @Override
    public void getUserList( String productName) {
        OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/channel/user/list")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("product_name", productName)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                UserModel model = gson.fromJson(response, UserModel.class);
                if (model.getErr_code() == 0) {
                    activity.showUserSuccessful(model);
                }else {
                    activity.showError(model.getErr_msg());
                }
            }
        });
    }

    @Override
    public void getProvinceList() {
        GetBuilder builder = OkHttpUtils.get();
        // Worked case: insure_id 11 loads the all-province list, while 0 or any other value loads
        // the ordinary one. Neither request carries an Authorization header.
        if (intentId == 11) {
            builder.url(UrlConstant.baseHttpsUrl + "/v1/cmn/all/province/list");
        } else {
            builder.url(UrlConstant.baseHttpsUrl + "/v1/cmn/province/list");
        }
        builder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        ProvinceModel model = gson.fromJson(response, ProvinceModel.class);
                        // No err_code check: whatever Gson parses is passed on, an error reply
                        // included.
                        activity.showProvinceSuccessful(model);
                    }
                });
    }

    @Override
    public void getCityList(String province, boolean isStart) {
        // isStart is never sent to the server; the callback captures it and hands it back with the
        // result, so the caller can tell which of its requests the reply answers.
        OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/city/list")
                .addParams("province", province)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        CityModel model = gson.fromJson(response, CityModel.class);
                        activity.showCitySuccessful(model,isStart);
                    }
                });
    }

    @Override
    public void saveInsureInfo(DchyRequestModel model) {
        // The request model is serialized with Gson as the JSON body, so its field names decide
        // the keys the server receives.
        OkHttpUtils.postString().url(UrlConstant.baseHttpsUrl + "/v1/dchyb/order/channel/save")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(model))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        InsureResultModel model = gson.fromJson(response, InsureResultModel.class);
                        if (model.getErr_code() == 0) {
                            activity.showSaveSuccessful(model);
                        }else {
                            activity.showError(model.getErr_msg());
                        }
                    }
                });
    }

    @Override
    public void getProductPrice(String name) {
        // Logs the product name at error level before the request is sent.
        LogUtils.e(name);
        OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/productprice/list")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("name", name)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        ProductPriceModel model = gson.fromJson(response, ProductPriceModel.class);
                        if (model.getErr_code() == 0) {
                            activity.showProductPriceSuccessful(model);
                        } else {
                            activity.showError(model.getErr_msg());
                        }
                    }
                });
    }

    @Override
    public void getInsurePrice(int priceId, int coverage) {
        // Both ints go as query text through String.valueOf, e.g. priceId 3 and coverage 50000
        // become price_id=3 and coverage=50000.
        OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/dchyb/order/price")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("price_id", String.valueOf(priceId))
                .addParams("coverage", String.valueOf(coverage))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        InsurePriceModel model = gson.fromJson(response, InsurePriceModel.class);
                        // Three outcomes: 0 shows the price, 2 calls showInsurePriceError with no
                        // message, and any other code shows the server's err_msg.
                        if (model.getErr_code() == 0) {
                            activity.showInsurePriceSuccessful(model);
                        }else if (model.getErr_code() == 2){
                            activity.showInsurePriceError();
                        } else {
                            activity.showError(model.getErr_msg());
                        }
                    }
                });
    }

    @Override
    public void uploadFile(String fileName, final File file, final File thumbFile, final List<String> pathList) {
        // Clearing here means the count checked in onAfter covers only successes recorded since
        // this call began.
        requestList.clear();
        // Only thumbFile is sent, under form field fileVal with the given fileName; file itself is
        // never uploaded here and is only passed to setImageList on success. No Authorization
        // header is added.
        OkHttpUtils.post().url(UrlConstant.baseHttpsUrl + "/res/file/upload")
                .addHeader("Content-Disposition","form-data;filename=enctype")
                .addFile("fileVal", fileName, thumbFile)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The thumbnail is deleted before the error is shown, so callers must not
                        // reuse thumbFile after this call.
                        FileUtils.deleteFile(thumbFile);
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The thumbnail is deleted on any reply, including one with an error code,
                        // as it is when onError fires.
                        Gson gson = new Gson();
                        //发起请求成功之后删除文件
                        FileUtils.deleteFile(thumbFile);
                        // Stored in the shared field, replacing the previous upload's reply.
                        model = gson.fromJson(response, UploadResultModel.class);
                        // 请求成功
                        if (model.getErr_code() == 0) {
                            requestList.add(1);
                            activity.setImageList(model,file);

                        } else {
                            // 请求报错
                            activity.showUploadError(model.getErr_msg());
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        activity.showLoading();
                    }

                    @Override
                    public void onAfter(int id) {
                        // Worked case: with one path and a success already recorded by onResponse,
                        // both sizes are 1, so loading is hidden and success is shown. On a
                        // transport error or non-zero err_code nothing is added, so with a
                        // non-empty pathList this branch is skipped and the loading indicator is
                        // left as it was.
                        if (pathList.size() == requestList.size()) {
                            // 上传完所有文件，隐藏进度条
                            activity.hideLoading();
                            activity.showUploadSuccessful();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {

    }


}
