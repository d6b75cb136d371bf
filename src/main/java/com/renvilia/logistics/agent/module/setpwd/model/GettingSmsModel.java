package com.renvilia.logistics.agent.module.setpwd.model;

import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.setpwd.contract.IGettingSmsContract;

/**
 * model class of GettingSms: the SMS request is the resend one, the update the payment one
 */
public class GettingSmsModel extends ResetPaymentModel implements IGettingSmsContract.IModel {

    @Override
    public void requestSmsCode(String mobile, CallBack callBack) {
        new RecaptureSmsModel().requestSmsCode(mobile, callBack);
    }
}
