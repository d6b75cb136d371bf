/*
 * MVP contract for the product training screen, whose presenter loads categories for a course type
 * and passes them to the view.
 */
package com.renvilia.logistics.agent.module.training.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.marketing.pojo.Category;

import java.util.List;

/**
 * No IModel is declared, so the presenter performs its own requests.
 */
public interface IProductTrainingContract {

    interface IView extends BaseView {

        /**
         * 设置网络状态界面
         */
        void setNetworkStateView(int what);

        /**
         * 设置栏目
         */
        void loadCategoriesSuccess(List<Category> data);

    }


    /**
     * The courseType argument selects which categories are requested.
     */
    interface IPresenter {

        /**
         * 获取栏目,更新界面
         */
        void getCategoryList(int courseType);
    }


}
