/*
 * Talks to the order-flow endpoints for the order screens: it fetches one page of an agent's
 * orders and sends a cancel request. Both calls run through OkHttpUtils with the saved token as a
 * bearer header, and their results go back through the caller's CallBack as either data or an
 * error message. The presenter builds the request models and turns these callbacks into view
 * updates.
 */
package com.renvilia.logistics.agent.module.order.model;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.dchy.model.BaseModel;
import com.renvilia.logistics.agent.module.dchy.model.InsureInfoModel;
import com.renvilia.logistics.agent.module.order.contract.IOrderContract;
import com.renvilia.logistics.agent.module.order.pojo.Order;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 订单管理内容展示的Model
 */

public class OrderModel implements IOrderContract.IModel {
    // 各个保险对应的图片
    private int[] imageIds = {R.drawable.ic_truck_insurance, R.drawable.ic_person_insurance,
            R.drawable.ic_warehouse_insurance, R.drawable.ic_freight_insurance,
            R.drawable.ic_annual_insurance, R.drawable.ic_accident_insurance};

    /**
     * 加载各种保险产品列表数据
     *
     * @param token
     * @param requestModel 请求数据Model
     * @param callBack     回掉
     */
    @Override
    public void requestData(String token, OrderRequestModel requestModel, final CallBack<List<Order.RowsBean>> callBack) {
        // A zero product id is sent as an empty product_id value, so a model that never had a
        // product chosen, or a filter at position 0, sends no product number. A product id of 3 is
        // sent as "3".
        String productId = requestModel.getProduct_id() == 0 ? "" : String.valueOf(requestModel.getProduct_id());
        // The list is fetched with a GET. page, rows and order_status come from the request model,
        // so the caller must have set them before this call.
        OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/channel/orderflow/list.v2")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("page", String.valueOf(requestModel.getPage()))
                .addParams("rows", String.valueOf(requestModel.getRows()))
                .addParams("order_status", String.valueOf(requestModel.getOrder_status()))
                .addParams("product_id", productId)
                .build().execute(new StringCallback() {
            // Transport failures such as timeouts or no connection land here. The exception
            // message is turned into user text by ErrorCode.
            @Override
            public void onError(Call call, Exception e, int id) {
                // 网络错误
                callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                // The body is first read as plain JSON only to get the error code. It is mapped to
                // Order with Gson only when that code is 0, so an error reply is never mapped onto
                // the list type.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errcode = ErrorCode.getErrorCode(jsonObject);
                    if (errcode == 0) {
                        Order order = new Gson().fromJson(response, Order.class);
                        // Only the rows list is handed back. Paging and the other fields of Order
                        // are dropped here.
                        callBack.onSuccess(order.getRows());
                    } else {
                        // 请求错误
                        callBack.onFail(ErrorCode.getErrorMessage(errcode));
                    }
                } catch (JSONException e) {
                    // JSON解析错误
                    System.out.println("JSON解析错误");
                    // A body that is not valid JSON reaches the same onFail path as a network
                    // error, so the caller cannot tell the two apart.
                    callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
                }
            }
        });
    }

    /**
     * 取消订单
     *
     * @param token
     * @param requestModel
     * @param callBack
     */
    @Override
    public void cancelOrder(String token, CancelRequestModel requestModel, final CallBack<BaseModel> callBack) {
        // The cancel request is a POST whose body is the CancelRequestModel written out as JSON by
        // Gson, sent with a UTF-8 JSON content type.
        OkHttpUtils.postString().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/channel/orderflow/update")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(requestModel))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                // Unlike requestData, the reply is mapped to BaseModel in one step. A success or
                // failure is then chosen from err_code, with 0 meaning success.
                BaseModel baseModel = new Gson().fromJson(response, BaseModel.class);
                if (baseModel.getErr_code() == 0) {
                    callBack.onSuccess(baseModel);
                } else {
                    // For a non-zero code the server's own err_msg is passed through as it is,
                    // with no ErrorCode lookup.
                    callBack.onFail(baseModel.getErr_msg());
                }
            }
        });

    }

    @Override
    public void dchyOrderInfo(String token, String orderId, int insureId, final CallBack<InsureInfoModel> callBack) {

    }

}
