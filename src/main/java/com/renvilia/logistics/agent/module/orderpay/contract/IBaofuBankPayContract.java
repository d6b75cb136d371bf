/*
 * Declares the MVP roles for a two-step card payment. IPresenter and IView cover the prepare step,
 * which returns a baofu_order_id and drives a code countdown. IConfirmPresenter and IConfirmView
 * cover confirming with that id and the SMS code. One IModel builds the requests for both steps
 * and for the status query.
 */
package com.renvilia.logistics.agent.module.orderpay.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.orderpay.entity.BaofuConfirmBody;
import com.renvilia.logistics.agent.module.orderpay.entity.BaofuPrepareBody;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

public interface IBaofuBankPayContract {
    interface IPresenter {
        void baofuPrepare(BaofuPrepareBody baofuBody);
    }

    interface IConfirmPresenter {
        void baofuConfirmPay(BaofuConfirmBody confirmBody);
    }
    interface IView extends BaseView {
        void showError(String err_msg);

        /**
         * Receives the order id from the prepare response, which the confirm step must send back.
         */
        void showSuccess(int baofu_order_id);

        void setGetCodeEnable(boolean isEnable);

        /**
         * In BaofuBankPayPresenter this gets the remaining seconds, counting from 60 down to 1.
         */
        void setCountDownView(Long second);
    }

    interface IModel {
        RequestCall baofuPrepare(String token, BaofuPrepareBody body);

        RequestCall baofuConfirmPay(String token, BaofuConfirmBody confirmBody);

        RequestCall requestPayStatus(String token, int Id);
    }

    interface IConfirmView extends BaseView {
        void showError(String err_msg);

        void showSuccess();
    }
}
