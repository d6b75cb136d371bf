/*
 * Defines the contract for the quick bank-card payment screen. The view exposes setters and
 * getters for the form fields. The model requests an SMS code and a prepayment. The presenter
 * reacts to the get-code and next-step clicks. The prepayment callback supplies the pay order id
 * that the next step needs.
 */
package com.renvilia.logistics.agent.module.payment.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.payment.pojo.PrePayParam;
import com.renvilia.logistics.agent.module.payment.pojo.PrePayResult;

public interface IQuickPaymentContract {

    interface IView extends BaseView {

        void setUserNameTextView(String name);

        void setBankCardTextView(String bankCard);

        void setIdCardTextView(String idCard);

        void setReservedMobileEditText(String mobile);

        void setSmsCodeEditText(String code);

        /**
         * Takes the amount as a float, while getPayableMoneyTextView hands it back as a String.
         */
        void setPayableMoneyTextView(float payableMoney);

        String getUserNameTextView();

        String getBankCardTextView();

        String getIdCardTextView();

        String getReservedMobileEditText();

        String getSmsCodeEditText();

        String getPayableMoneyTextView();

    }

    interface IModel {

        void requestSmsCode(String phone, CallBack<Integer> callBack);

        /**
         * 宝付预支付
         *
         * @param prePayParam
         * @param callBack
         */
        void requestBaoFuPreparePay(PrePayParam prePayParam,
                                    CallBack<PrePayResult> callBack);

    }

    interface IPresenter {

        void clickNextStep();

        void clickGetSmsCode();

    }

}
