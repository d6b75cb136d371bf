/*
 * Fetches one order with an authorized GET, parses the JSON reply into an OrderBean and delivers
 * it to a CallBack. The token is read when the request is built, so setToken must run before
 * requestOrderDetail.
 */
package com.renvilia.logistics.agent.module.person.model;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.person.contract.IConfirmContract;
import com.renvilia.logistics.agent.module.person.pojo.OrderBean;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ConfirmModel implements IConfirmContract.IModel
{
    /**
     * Bearer token for the Authorization header. If it is never set, string concatenation writes
     * the text null in its place.
     */
    private String token;

    public void setToken(String token)
    {
        this.token = token;
    }

    @Override
    public void requestOrderDetail(int agentId, final CallBack<OrderBean> callBack)
    {
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/ygb/order/info")
                .addHeader("Authorization", "Bearer " + this.token)
                .addParams("id", String.valueOf(agentId))
                .addParams("platform_type", String.valueOf(2))
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // Network-level failures arrive here, and the exception message is mapped
                        // through ErrorCode before it reaches the caller.
                        callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        Gson gson = new Gson();
                        OrderBean orderBean = gson.fromJson(response, OrderBean.class);
                        // Success is decided by err_code, not by the HTTP status. For example, a
                        // reply carrying err_code 5 goes to onFail with that reply's err_msg text.
                        if (orderBean.getErr_code() == 0)
                        {
                            callBack.onSuccess(orderBean);
                        } else
                        {
                            callBack.onFail(orderBean.getErr_msg());
                        }
                    }
                });
    }
}
