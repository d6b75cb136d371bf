/*
 * Pairs the payment screen's view, model and presenter roles, none of which declare members of
 * their own.
 */
package com.renvilia.logistics.agent.module.payment.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;

public interface IPaymentContract {

    interface IView extends BaseView{

    }

    interface IModel{

    }

    interface IPresenter{

    }

}
