/*
 * Groups three view, presenter and model interfaces, none of which declares a method.
 */
package com.renvilia.logistics.agent.module.ccb.contract;

public interface ICcbInsureContract {
    interface IView {

    }

    interface IPresenter {

    }

    interface IModel {

    }
}
