package com.renvilia.logistics.agent.module.products.contract;

import com.renvilia.logistics.agent.module.products.entity.ProductDetail;

/**
 * Contract for the product detail page. IView does not extend BaseView, so it declares its own
 * dialog and error callbacks.
 */
public interface IWebViewContract {
    interface IView {
        /**
         * 显示加载框
         */
        void showDialog();

        /**
         * 加载详情成功
         *
         * @param data    data
         * @param showDialog showDialog
         */
        void showLoadSuccess(ProductDetail.DataBean data, boolean showDialog);

        /**
         * 加载详情失败
         */
        void showLoadError();

        /**
         * 使用人列表加载完成
         */
        void showUserSuccessful();

        /**
         * 显示错误信息
         *
         * @param msg msg
         */
        void showError(String msg);
    }

    /**
     * Declares no methods.
     */
    interface IModel {

    }

    /**
     * getProductDetail and showLoadSuccess both carry a showDialog flag, so the value given with
     * the request can be handed back with the result.
     */
    interface IPresenter {
        /**
         * 使用人列表
         */
        void getUserList();

        /**
         * 根据productName获取详情
         *
         * @param productName productName
         * @param showDialog showDialog
         */
        void getProductDetail(String productName, boolean showDialog);
    }
}
