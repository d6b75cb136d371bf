/*
 * Declares empty presenter, view and model roles under one contract.
 */
package com.renvilia.logistics.agent.module.authsuccess.contract;

public interface IAuthSuccessContract {

    interface IPresenter {
    }

    interface IView {
    }

    interface IModel {
    }
}
