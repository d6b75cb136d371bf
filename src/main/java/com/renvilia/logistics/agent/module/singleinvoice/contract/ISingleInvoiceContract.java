/*
 * MVP contract for the product list screen: the presenter fetches one page of products, and the
 * view receives either the rows or an error message.
 */
package com.renvilia.logistics.agent.module.singleinvoice.contract;

import com.renvilia.logistics.agent.module.singleinvoice.model.ProductEntity;

import java.util.List;

public interface ISingleInvoiceContract {

    interface IModel {
    }

    interface IView {
        void showProductSuccessful(List<ProductEntity.RowsBean> data);

        void showError(String msg);
    }

    interface IPresenter {
        /**
         * SingleInvoicePresenter sends page and rows as query parameters of the same names.
         */
        void getProduct(int page, int rows);
    }
}
