package com.renvilia.logistics.agent.module.products.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.products.entity.CategoryBean;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import java.util.List;

/**
 * MVP contract for loading the product categories.
 */
public interface IProductsContract {
    interface IView extends BaseView {
        /**
         * 更新NetworkUI
         *
         * @param networkState networkState
         */
        void setNetworkStateView(int networkState);

        /**
         * 加载列表成功
         *
         * @param rowsBeans rowsBeans
         */
        void loadCategorySuccess(List<CategoryBean.RowsBean> rowsBeans);
    }

    interface IPresenter {
        /**
         * 根据商品TypeCode 获取列表
         */
        void loadType();
    }

    /**
     * The model takes both a token and a type value. The presenter's loadType has no
     * parameters, so the presenter must supply both itself.
     */
    interface IModel {
        /**
         * 根据类型码获取列表
         *
         * @param token token
         */
        RequestCall loadType(String token,int type);
    }
}
