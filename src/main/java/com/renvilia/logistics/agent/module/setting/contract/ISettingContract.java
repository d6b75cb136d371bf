/*
 * Groups the empty presenter, view and model roles for the settings screen.
 */
package com.renvilia.logistics.agent.module.setting.contract;

public interface ISettingContract {

    interface IPresenter {
    }

    interface IView {
    }

    interface IModel{
    }
}
