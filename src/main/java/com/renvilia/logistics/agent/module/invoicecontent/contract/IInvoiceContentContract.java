/*
 * Declares the invoice-content screen's contract: the presenter fetches entries by invoice id and
 * reports a PolicyEntity or an error string to the view.
 */
package com.renvilia.logistics.agent.module.invoicecontent.contract;

import com.renvilia.logistics.agent.module.policy.model.PolicyEntity;

/**
 * <br> ClassName:   IInvoiceContentContract
 */

public interface IInvoiceContentContract {
    interface IModel {}

    interface IView {
        void showPolicySuccessful(PolicyEntity entity);

        void showError(String s);
    }

    interface IPresenter {
        void getPolicyList(int id);
    }
}
