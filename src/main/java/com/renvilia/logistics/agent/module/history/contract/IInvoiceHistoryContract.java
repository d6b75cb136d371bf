/*
 * MVP contract for invoice history. The presenter fetches one page of rows for a platform type,
 * and the view receives either the row list or an error message. IModel declares no methods.
 */
package com.renvilia.logistics.agent.module.history.contract;

import com.renvilia.logistics.agent.module.history.model.InvoiceHistoryBean;

import java.util.List;

public interface IInvoiceHistoryContract {
    interface IView{
        void showHistorySuccessful(List<InvoiceHistoryBean.RowsBean> list);

        void showError(String message);
    }

    interface IPresenter{
        void getHistoryList(int platform, int page,int rows);

    }
    interface IModel{

    }
}
