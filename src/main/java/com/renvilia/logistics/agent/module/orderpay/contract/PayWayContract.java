/*
 * Declares the MVP roles for the weixin payment flow. The presenter asks for pay data for an order
 * and later checks whether it was paid. The model builds those two requests. The view receives the
 * pay data, a success, a failure, or an error message.
 */
package com.renvilia.logistics.agent.module.orderpay.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.orderpay.entity.WxPayRequestBody;
import com.renvilia.logistics.agent.module.orderpay.entity.WxPayResult;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

public interface PayWayContract {
    interface IPresenter {
        /**
         * The three values are copied unchanged into WxPayRequestBody by PayWayPresenter.
         */
        void getPayUrl(int amount, int product_type, int order_id);

        void checkWxPayStatus(int weixin_order_id);
    }

    interface IModel {
        RequestCall requestPayUrl(String token, WxPayRequestBody requestBody);

        RequestCall getWxPayStatus(String token, int weixin_order_id);
    }

    interface IView extends BaseView {

        void showError(String err_msg);

        void showWxPay(WxPayResult.DataBean dataBean);

        void showPaySuccess();

        void payFail();
    }
}
