/*
 * Defines the contract for the payment result screen. The model submits the final payment with the
 * SMS code. The view switches from a processing state to a status state with an icon, text and
 * button label, and the presenter handles the one button.
 */
package com.renvilia.logistics.agent.module.payment.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.payment.pojo.PayParam;
import com.renvilia.logistics.agent.module.payment.pojo.PayResult;

public interface IResultContract {

    interface IView extends BaseView{

        void setPayProcessingView(boolean b);

        void setPayStatusView(boolean b);

        void setPayStatusImageView(int icSuccess);


        void setPayStatusTextView(String success);

        String getPayStatusButton();

        void setPayStatusButton(String success);
    }

    interface IModel{

        /**
         * 宝付支付
         * @param r
         * @param callBack
         */
        void requestBaoFuPay(PayParam r, CallBack<PayResult> callBack);
    }

    interface IPresenter{


        void clickButton();

    }

}
