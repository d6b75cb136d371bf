/*
 * MVP contract for searching training courseware. The presenter's loadData reads the query from
 * IView.getSearchContent and calls IModel.requestProductInfoData with the token, that title and a
 * page index, receiving results through a CallBack instead of a returned request. Results go to
 * setListView with the same isLoadMore flag, and finishRefresh or finishLoadMore ends the matching
 * indicator.
 */
package com.renvilia.logistics.agent.module.training.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.training.pojo.Training;
import com.renvilia.logistics.agent.module.training.presenter.TrainingPresenter;

import java.util.List;

/**
 *
 * 搜索课件MVP接口
 */

public interface ISearchContract {
    /**
     * getItemCount lets the presenter ask how many rows the view already shows.
     */
    interface IView extends BaseView {
        /**
         * 设置ListView
         */
        void setListView(List<Training> trainings, boolean isLoadMore);

        /**
         * Both status setters take an int code whose values are defined by the implementers.
         */
        void setContentView(int status);

        void setNetworkStateView(int status);

        /**
         * 结束刷新
         */
        void finishRefresh();

        /**
         * 完成加载更多
         */
        void finishLoadMore();

        /**
         * @return ListView adapter item数量
         */
        int getItemCount();

        /**
         * 获取搜索框输入内容
         *
         * @return 输入内容
         */
        String getSearchContent();

        /**
         * Exposes another screen's presenter to the search presenter, tying this contract to
         * TrainingPresenter.
         */
        TrainingPresenter getTrainingPresenter();


    }


    interface IPresenter {

        /**
         * isLoadMore tells loadData whether to request the first page or a further one.
         */
        void loadData(boolean isLoadMore);

        /**
         * Called with the tapped row's Training object.
         */
        void onTrainingItemClick(Training t);

    }
    /**
     * The model returns nothing; all results arrive through the supplied CallBack.
     */
    interface IModel {

        /**
         * 请求课件列表数据
         *
         * @param token 用户令牌
         * @param title 请求条件
         * @param page  页数索引
         */
        void requestProductInfoData(String token, String title, int page, CallBack callBack);
    }
}
