/*
 * Declares the contract for the screen that sends an SMS code to the stored mobile number and
 * collects it before the payment password reset. The presenter handles back, next step, resend and
 * result callbacks. The view shows the masked number, returns the typed code and clears it. The
 * model requests codes and updates user info through callbacks.
 */
package com.renvilia.logistics.agent.module.setpwd.contract;

import android.content.Intent;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;

/**
 * the interface of GettingSms, including the interfaces of Presenter、Model and View.
 */

public interface IGettingSmsContract {

    interface IPresenter {

        //点击返回
        void doBack();

        //执行下一步操作，跳转到重置支付密码页面
        void doNextStep();

        //跳转到重新获取验证码页面
        void doNotSmsCode();

        //获取验证码
        void getSmsCode();

        //从重新获取验证码页面返回，清空验证码输入框
        void onActivityResult(int requestCode, int resultCode, Intent data);

        //跳转页面
        void startActivity(Class<?> clz);
    }

    interface IView extends BaseView {

        //清空验证码输入框
        void clearSmsCodeEditText();

        //获取验证码
        String getSmsCode();

        //设置电话号码
        void setMobileTextView(String mobile);
    }

    interface IModel {

        //获取验证码
        void requestSmsCode(String mobile, CallBack callBack);

        //更新用户信息
        void updateUserInfo(UpdateUserInfo updateUserInfo, CallBack callBack);
    }
}
