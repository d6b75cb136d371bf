/*
 * Ties the product list screen's view, presenter and model together. The presenter loads a
 * category's product groups in a LoadState mode. The model only builds the request for a category
 * id. The view learns the outcome through loadSuccess, loadError and refreshComplete.
 */
package com.renvilia.logistics.agent.module.products.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.products.entity.CategoryProductGroup;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import java.util.List;

public interface IProductListContract {
    interface IView extends BaseView {
        /**
         * 刷新成功，关闭进度
         */
        void refreshComplete();

        /**
         * 网络变化，更新 UI
         *
         * @param networkState networkState
         */
        void setNetworkStateView(int networkState);

        /**
         * 加载完成
         *
         * @param dataList dataList
         */
        void loadSuccess(List<CategoryProductGroup> dataList);

        /**
         * 加载失败
         */
        void loadError(String msg);
    }

    interface IPresenter {
        void getCategoryProducts(int CategoryId, int loadState);
    }

    interface IModel {
        RequestCall getCategoryProducts(int categoryId);
    }
}
