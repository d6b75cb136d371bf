/*
 * Defines the MVP roles for a product detail screen: the presenter fetches product detail, checks
 * the channel user list and downloads a PDF, and the view gets loading, success, error and dialog
 * callbacks for each. The model role declares no methods.
 */
package com.renvilia.logistics.agent.module.material.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.products.entity.ProductDetail;

import java.io.File;

public interface ProductWebViewContract {
    interface IView extends BaseView{
        void showLoading();

        void dismissLoading();

        void showLoadError();

        void showLoadSuccess(ProductDetail.DataBean data,boolean webLoad);

        void showError(String msg);

        void showLoadPdfSuccess(File file);

        void showUserSuccessful();

        void showDialog();
    }
    interface IPresenter{
        void getProductDetail(String productName,boolean webLoad);

        void getUserList();

        void loadPdfFile(String url);
    }
    interface IModel{

    }
}
