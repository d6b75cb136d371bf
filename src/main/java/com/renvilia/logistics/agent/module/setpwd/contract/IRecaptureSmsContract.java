/*
 * Declares the resend-code screen: a presenter that cancels, resends the SMS and opens screens, a
 * view adding nothing to BaseView, and a model requesting codes.
 */
package com.renvilia.logistics.agent.module.setpwd.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;

public interface IRecaptureSmsContract {

    interface IPresenter {

        //取消
        void cancel();

        //重发短信
        void reSendSms();

        //跳页面
        void startActivity(Class<?> clz);
    }

    interface IView extends BaseView {

    }

    interface IModel {

        //获取验证码
        void requestSmsCode(String mobile, CallBack callBack);
    }
}
