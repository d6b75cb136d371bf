/*
 * Presenter for the car insurance entry screen that loads lookup data, quotes a price, uploads
 * images and saves the order through backend HTTP calls. onCreate binds the view as the insurance
 * activity and reads the bearer token from the stored agent. It then starts the province and
 * channel-user requests at once, so those two lists load without the view asking. Only the user
 * list and save requests send the token; the province, city, price and upload requests go out
 * without an Authorization header. Every reply is parsed with Gson and handed to the matching
 * activity callback, and upload state is shared across callbacks through the requestList and model
 * fields.
 */
package com.renvilia.logistics.agent.module.car.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.module.car.contract.ICarInsureContract;
import com.renvilia.logistics.agent.module.car.model.CarResultModel;
import com.renvilia.logistics.agent.module.car.model.PriceModel;
import com.renvilia.logistics.agent.module.car.view.CarInsureActivity;
import com.renvilia.logistics.agent.module.dchy.model.CityModel;
import com.renvilia.logistics.agent.module.dchy.model.ProvinceModel;
import com.renvilia.logistics.agent.module.dchy.model.SaveCarModel;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

public class CarInsurePresenter extends BasePresenter implements ICarInsureContract.IPresenter {

    private CarInsureActivity activity;

    String token;

    /**
     * Gains one entry per successful upload since the last uploadFile call. Only its size is read,
     * as a success counter compared with the image list size in onAfter.
     */
    private List<Integer> requestList = new ArrayList<>();
    /**
     * Last upload reply parsed by onResponse, kept as a field so onAfter can pass it to
     * showUploadSuccessful.
     */
    private UploadResultModel model;

    @Override
    public void onCreate() {
        activity = ((CarInsureActivity) mView);
        Agent agent = (Agent) SpUtil.readObject(activity, "agent");
        token = agent.getToken();
        // These calls come after the token is set because getUserList needs it for its header;
        // both requests are asynchronous and may complete in either order.
        getProvinceList();
        getUserList();
    }

    @Override
    public void onDestroy() {

    }

    public void getProvinceList() {
        // No token is sent here, and the reply goes to the view without any err_code check.
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/province/list")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //解析response
                        ProvinceModel provinceModel = new Gson().fromJson(response, ProvinceModel.class);
                        activity.showProvinceSuccessful(provinceModel);
                    }
                });
    }

    public void getUserList() {
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/channel/user/list")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("product_name", "整车保")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //解析response
                        UserModel userModel = new Gson().fromJson(response, UserModel.class);
                        // err_code 0 means success; any other value shows the server's err_msg.
                        if (userModel.getErr_code() == 0) {
                            activity.showUserSuccessful(userModel);
                        } else {
                            activity.showError(userModel.getErr_msg());
                        }
                    }
                });
    }

    /**
     * isStart is final so the anonymous callback can capture it and hand it back with the city
     * list.
     */
    public void getCityList(String province, final boolean isStart) {
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/city/list")
                .addParams("province", province)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //解析response
                        CityModel cityModel = new Gson().fromJson(response, CityModel.class);
                        activity.showCitySuccessful(cityModel, isStart);
                    }
                });
    }

    /**
     * Sends the route's provinces and cities, the car price as the coverage parameter and the
     * customer id as text; for example, customer_id 42 is sent as "42".
     */
    public void getPrice(String start_province, String start_city, String end_province, String end_city, String carPrice, int customer_id) {
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/zcb/order/price")
                .addParams("start_province", start_province)
                .addParams("start_city", start_city)
                .addParams("end_province", end_province)
                .addParams("end_city", end_city)
                .addParams("coverage", carPrice)
                .addParams("customer_id", String.valueOf(customer_id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //解析response
                        PriceModel model = new Gson().fromJson(response, PriceModel.class);
                        activity.showPriceSuccessful(model);
                    }
                });
    }

    public void uploadFile(final String originalPath, final File imagePath, final File thumbnailImagePath, final List<String> mImageList) {
        // Resetting the counter means the check in onAfter counts only successes from this call
        // onward. For example, with a one-image list, one successful reply makes both sizes 1 and
        // triggers showUploadSuccessful.
        requestList.clear();
        OkHttpUtils.post()
                .url(UrlConstant.baseHttpsUrl + "/res/file/upload")
                .addHeader("Content-Disposition", "form-data;filename=enctype")
                .addFile("fileVal", originalPath, thumbnailImagePath)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The thumbnail is a temporary file, so it is removed on a network failure
                        // too.
                        FileUtils.deleteFile(thumbnailImagePath);
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //解析response
                        Gson gson = new Gson();
                        // The thumbnail is deleted once any response arrives, success or not, as
                        // it is after a network error.
                        FileUtils.deleteFile(thumbnailImagePath);
                        model = gson.fromJson(response, UploadResultModel.class);
                        // On success the counter grows by one and the view gets the server path
                        // paired with the original image file; otherwise the server message goes
                        // to showUploadError.
                        if (model.getErr_code() == 0) {
                            requestList.add(1);
                            activity.setRequestImageList(model.getData(), imagePath);
                        } else {
                            activity.showUploadError(model.getErr_msg());
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // showLoading runs before the request is sent; hideLoading is not called
                        // anywhere in this class.
                        activity.showLoading();
                    }

                    @Override
                    public void onAfter(int id) {
                        // Completion is judged only by count: once the successes recorded since
                        // the last clear equal the number of images, the most recently parsed
                        // reply is reported.
                        if (mImageList.size() == requestList.size()) {
                            activity.showUploadSuccessful(model);
                        }
                    }
                });
    }

    public void saveCarInfo(SaveCarModel saveCarModel) {
        OkHttpUtils.postString()
                .url(UrlConstant.baseHttpsUrl + "/v1/zcb/order/channel/save")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(saveCarModel))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //解析response
                        CarResultModel model = new Gson().fromJson(response, CarResultModel.class);
                        // Only err_code 0 is reported as saved, and the view receives the whole
                        // result model.
                        if (model.getErr_code() == 0) {
                            activity.showSaveSuccessful(model);
                        } else {
                            activity.showError(model.getErr_msg());
                        }
                    }
                });
    }
}
