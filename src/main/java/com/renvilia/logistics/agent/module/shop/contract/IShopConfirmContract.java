/*
 * View and presenter roles for a confirm screen: getInfo(id) loads data that comes back through
 * showInfoSuccessful or showError.
 */
package com.renvilia.logistics.agent.module.shop.contract;

import com.renvilia.logistics.agent.module.shop.model.ShopResultModel;

public interface IShopConfirmContract {

    interface IModel {

    }

    interface IView{

        void showError(String msg);

        void showInfoSuccessful(ShopResultModel.DataBean data);
    }

    interface IPresenter{

        void getInfo(int id);
    }
}
