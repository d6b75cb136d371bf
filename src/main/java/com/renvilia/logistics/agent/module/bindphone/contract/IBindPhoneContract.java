/*
 * Contract for a phone-binding screen: the presenter fetches user info using a Context, and the
 * view either refreshes from an Agent or shows an error.
 */
package com.renvilia.logistics.agent.module.bindphone.contract;

import android.content.Context;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.pojo.Agent;

public interface IBindPhoneContract {

    interface IPresenter {
        void requestUserInfo(Context context);
    }

    interface IView extends BaseView {
        void refreshUI(Agent account);

        void showError(String message);
    }

    interface IModel {
    }
}
