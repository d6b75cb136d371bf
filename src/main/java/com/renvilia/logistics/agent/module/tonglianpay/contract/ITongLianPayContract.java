/*
 * Empty view, model and presenter roles for the card payment screen's MVP.
 */
package com.renvilia.logistics.agent.module.tonglianpay.contract;

public interface ITongLianPayContract {

    interface IView {

    }

    interface IModel {

    }

    interface IPresenter {

    }
}
