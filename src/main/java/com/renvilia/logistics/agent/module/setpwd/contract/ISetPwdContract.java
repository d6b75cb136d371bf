/*
 * Declares the set-password screen: a presenter that requests a code for a mobile number and
 * submits user updates, and a view showing errors, the received code and update success.
 */
package com.renvilia.logistics.agent.module.setpwd.contract;

import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;

public interface ISetPwdContract {

    interface IModel {

    }

    interface IView {

        //显示错误信息
        void showError(String error);

        //显示获取验证码成功
        void showGetCodeSuccessful(String code);

        //显示更新成功
        void showUpdateSuccessful();
    }

    interface IPresenter {

        //获取验证码
        void getCode(String mobile);

        //更新用户信息
        void updateUserInfo(UpdateUserInfo updateUserInfo);
    }
}
