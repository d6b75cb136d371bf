/*
 * Contract for account registration: the presenter receives the mobile number, verify code,
 * password and invite code, the model sends an Account and replies through a CallBack, and the
 * view shows success or a failure message.
 */
package com.renvilia.logistics.agent.module.login.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.login.entity.Account;

public interface IRegisterInfoContract {
    interface IPresenter {
        void doRegisterProcess(String inputMobile, String verifyCode, String password, String inviteCode);
    }

    interface IModel {
        void requestRegister(Account account, CallBack callBack);
    }


    interface IView extends BaseView {
        void showLoadFail(String msg);
        void showRegisterSuccess();

    }
}
