/*
 * Wraps the HTTP calls behind the insurance-order form: user and company lookups, a file upload, a
 * price-list request and order submission. Each call that is executed here parses its JSON reply
 * with Gson. An err_code of 0 means success, any other code becomes a failure carrying err_msg,
 * and transport errors pass through ErrorCode. The Bearer token from setToken is sent with the
 * lookups and the order submission, but not with the upload or the price list.
 */
package com.renvilia.logistics.agent.module.person.model;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.interfaces.UploadCallBack;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;
import com.renvilia.logistics.agent.module.person.contract.IPersonInsureContract;
import com.renvilia.logistics.agent.module.person.pojo.CompanyBean;
import com.renvilia.logistics.agent.module.person.pojo.PersonInsurance;
import com.renvilia.logistics.agent.module.person.pojo.PersonOrder;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

public class PersonInsureModel implements IPersonInsureContract.IModel
{
    /**
     * Read on every authorized request, so setToken must be called before those requests run.
     */
    private String token;

    public void setToken(String token)
    {
        this.token = token;
    }


    @Override
    public void requestUserList(String productName, final CallBack callback)
    {
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/channel/user/list")
                .addHeader("Authorization", "Bearer " + this.token)
                .addParams("product_name", productName)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        callback.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        UserModel model = new Gson().fromJson(response, UserModel.class);
                        // err_code 0 passes the whole model on. Any other value, for example 3,
                        // sends err_msg to onFail instead.
                        if (model.getErr_code() == 0)
                        {
                            callback.onSuccess(model);
                        } else
                        {
                            callback.onFail(model.getErr_msg());
                        }
                    }
                });
    }

    @Override
    public void requestCompanyInfo(String name, final CallBack<CompanyBean> callback)
    {
        // Looks companies up by the given name. The entire reply is handed over as one
        // CompanyBean, not as a single company.
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/company/list")
                .addHeader("Authorization", "Bearer " + this.token)
                .addParams("name", name)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        callback.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        CompanyBean bean = new Gson().fromJson(response, CompanyBean.class);
                        if (bean.getErr_code() == 0)
                        {
                            callback.onSuccess(bean);
                        } else
                        {
                            callback.onFail(bean.getErr_msg());
                        }
                    }
                });
    }

    @Override
    public void requestUploadFile(String type, File path, final UploadCallBack<UploadResultModel> callback)
    {
        // No Authorization header is added here, unlike in the lookups. The file goes out as a
        // multipart part named fileVal, with the type argument as its file name.
        OkHttpUtils.post()
                .url(UrlConstant.baseHttpsUrl + "/res/file/upload")
                .addHeader("Content-Disposition", "form-data;filename=enctype")
                .addFile("fileVal", type, path)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        callback.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        UploadResultModel model = new Gson().fromJson(response, UploadResultModel.class);
                        if (model.getErr_code() == 0)
                        {
                            callback.onSuccess(model);
                        } else
                        {
                            callback.onFail(model.getErr_msg());
                        }
                    }

                    // Relays the start hook with no arguments, so the caller can react before the
                    // upload begins.
                    @Override
                    public void onBefore(Request request, int id)
                    {
                        callback.onBefore();
                    }

                    // Relays the end hook, so UploadCallBack hears that the request finished as
                    // well as getting its result.
                    @Override
                    public void onAfter(int id)
                    {
                        callback.onAfter();
                    }
                });
    }

    @Override
    public RequestCall requestInsurePriceList()
    {

        // Only builds the request. The caller must execute the returned RequestCall and parse the
        // price list itself, and no token is attached.
        return OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/ygb/product/pricelist")
                .build();
    }


    @Override
    public void requestBuildOrder(PersonInsurance param, final CallBack<PersonOrder> callback)
    {
        // Gson serializes the whole PersonInsurance, so its field names, unless annotated
        // otherwise, become the JSON keys the server receives.
        OkHttpUtils.postString()
                .url(UrlConstant.baseHttpsUrl + "/v1/ygb/order/channel/save")
                .addHeader("Authorization", "Bearer " + this.token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(param))
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        callback.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        PersonOrder order = new Gson().fromJson(response, PersonOrder.class);
                        // A nonzero err_code means the order was not saved, and its err_msg is
                        // passed to onFail.
                        if (order.getErr_code() == 0)
                        {
                            callback.onSuccess(order);
                        } else
                        {
                            callback.onFail(order.getErr_msg());
                        }
                    }
                });

    }
}
