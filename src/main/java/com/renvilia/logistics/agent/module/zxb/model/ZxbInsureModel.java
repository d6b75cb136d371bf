/*
 * Builds the request objects for each insurance-form server call without executing them; the
 * presenter runs each one and parses its reply. Calls that need a login put the token into a
 * Bearer Authorization header, plain lookups send only their parameters, numbers are turned into
 * strings, the image upload goes as a multipart post, and the save sends the whole form as a JSON
 * body.
 */
package com.renvilia.logistics.agent.module.zxb.model;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.module.zxb.contract.IZxbInsureContract;
import com.renvilia.logistics.agent.module.zxb.entity.SaveZxbBean;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import java.io.File;

import okhttp3.MediaType;

public class ZxbInsureModel implements IZxbInsureContract.IModel {

    @Override
    public RequestCall requestUserList(String token, String productName) {

        return OkHttpUtils
                .get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/channel/user/list")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("product_name", productName)
                .build();
    }

    @Override
    public RequestCall requestProvinceList() {

        RequestCall build = OkHttpUtils
                .get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/province/list")
                .build();

        return build;
    }

    @Override
    public RequestCall requestCityList(String province) {

        return OkHttpUtils
                .get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/city/list")
                .addParams("province", province)
                .build();
    }

    @Override
    public RequestCall requestDistanceAndPrice(String startProvince, String startCities, String endProvince, String endCities, int coverage) {

        // All five route values go as parameters, coverage converted with String.valueOf, so one
        // request carries both the route and the coverage.
        return OkHttpUtils
                .get()
                .url(UrlConstant.baseHttpsUrl + "/v1/zxb/route/price")
                .addParams("start_province", startProvince)
                .addParams("start_city", startCities)
                .addParams("end_province", endProvince)
                .addParams("end_city", endCities)
                .addParams("coverage", String.valueOf(coverage))
                .build();
    }

    @Override
    public RequestCall requestCoverageList(String token) {
        return OkHttpUtils
                .get()
                .url(UrlConstant.baseHttpsUrl + "/v1/zxb/coverage/list")
                .build();
    }

    @Override
    public RequestCall upLoadImg(String picName, File file) {

        // Posts the file as a form part named fileVal with picName as its upload file name; the
        // presenter passes the same fixed name for every image.
        return OkHttpUtils
                .post()
                .url(UrlConstant.baseHttpsUrl + "/res/file/upload")
                .addHeader("Content-Disposition", "form-data;filename=enctype")
                .addFile("fileVal", picName, file)
                .build();
    }

    @Override
    public RequestCall saveZxbInfo(String token, SaveZxbBean localInfo) {

        // Gson turns the bean into JSON with its field names as keys, and the body is tagged as
        // UTF-8 JSON; a new Gson instance is made per call.
        return OkHttpUtils
                .postString()
                .url(UrlConstant.baseHttpsUrl + "/v1/zxb/order/try/save")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(localInfo))
                .build();
    }


}
