/*
 * Groups the home screen's view, presenter and model roles as nested interfaces. The model only
 * builds RequestCall objects for banners, refined products and messages. Presenter methods start
 * those loads and handle a link click. View methods receive banners, categorised products, error
 * text, refresh completion, a network state code and an unread count.
 */
package com.renvilia.logistics.agent.module.home.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.home.pojo.Banner;
import com.renvilia.logistics.agent.module.products.entity.CategoryProduct;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import java.util.List;

public interface IHomeContractNew {
    interface IView extends BaseView {
        void showBanner(List<Banner> bannerList);

        void showProduct(List<CategoryProduct> data);

        void showErrorMsg(String msg);

        void refreshComplete();

        void setNetworkStateView(int status);

        void showMsg(int unread);
    }

    interface IPresenter {
        void getBannerData();

        void getRefinedProduct();

        void resetRequestCount();

        void getMessageList(String token);

        void doPresenterClick(String url);
    }

    interface IModel {
        RequestCall requestBannerData();

        RequestCall requestRefinedProduct();

        RequestCall requestMessageList(String token);
    }
}
