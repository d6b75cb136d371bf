package com.renvilia.logistics.agent.module.setpwd.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;

/**
 * the interface of ResetPayment, including the interfaces of Presenter、Model and View.
 */

public interface IResetPaymentContract {

    interface IPresenter {

        //点击返回
        void doBack();

        //修改成功，跳转到userinfoActivity页面
        void doFinish();

        //跳转页面
        void startActivity(Class<?> clz);
    }

    interface IView extends BaseView {

        //获取输入的密码
        String getPasswordText();

        //重新进入该界面，设置为“密码设置”页面
        void setPaymentTitleTextView();

        //设置最后一个item为空格，使密码输入框上下对齐
        void setSpaceView();
    }

    interface IModel {

        //更新用户信息
        void updateUserInfo(UpdateUserInfo updateUserInfo, CallBack callBack);
    }
}
