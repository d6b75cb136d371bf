/*
 * Declares the invoice-detail screen's contract: the presenter loads one invoice by id and gives
 * the view its data section or an error string.
 */
package com.renvilia.logistics.agent.module.invoicedetail.contract;

import com.renvilia.logistics.agent.module.incomedetail.model.InvoiceDetailBean;

/**
 * <br> ClassName:   IInvoiceDetailContract
 */

public interface IInvoiceDetailContract {
    interface IModel {}

    interface IView {
        void showDetailSuccessful(InvoiceDetailBean.DataBean entity);

        void showError(String s);
    }

    interface IPresenter {
        void getDetail(int id);
    }
}
