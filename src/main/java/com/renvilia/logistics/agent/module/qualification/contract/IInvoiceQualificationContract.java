/*
 * Contract for the invoice qualification screen. Only the model declares a method, which sends an
 * email with a bearer token and reports a Result through a callback.
 */
package com.renvilia.logistics.agent.module.qualification.contract;

import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.person.pojo.Email;
import com.renvilia.logistics.agent.module.person.pojo.Result;

public interface IInvoiceQualificationContract {


    interface IPresenter {

    }

    interface IModel {
        void requestSendEmail(Email email, CallBack<Result> resultCallBack, String token);
    }

    interface IView {
    }
}
