/*
 * Defines the marketing showcase screen in three roles. The view shows a video, a tag list of
 * categories, a list of marketing articles, the network state and the end of a refresh or
 * load-more. The presenter loads data, reacts to tab and article selections and refreshes the
 * columns for a parent name. The model, implemented by ShowingModel, fetches the media, the
 * category columns and a page of articles per category.
 */
package com.renvilia.logistics.agent.module.marketing.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.home.pojo.Article;
import com.renvilia.logistics.agent.module.marketing.pojo.Category;
import com.renvilia.logistics.agent.module.marketing.pojo.Media;

import java.util.List;

/**
 * @描述: 营销推广模块中展示界面的契约接口
 */

public interface IShowingContract {
    interface IView extends BaseView {
        boolean isLoadMore(); //是否加载更多
        /**
         * Returns long, while the search view's getItemCount returns int.
         */
        long getItemCount();
        void setVideoView(Media media);//设置视频
        void setTagRecycleView(List<Category> categories);  //设置Tag
        void refreshTagRecycleView(List<Category> categories); //刷新Tag
        void setMarketingInfoListView(List<Article> articles);  //设置营销资讯
        void setContentView(int visibility); //设置显示界面
        void setNetworkStateView(int networkState); //设置网络状态
        void addTab(); //添加标签
        void finishRefresh();  //刷新完成
        void finishLoadMore();  //完成加载
    }

    interface IPresenter {
        void loadData(); //加载数据
        void doCheckEvent(String content); //选中tab
        void onArticleItemClick(Article article); //列表子项事件
        /**
         * The presenter receives a whole Category, while the model's request takes only its
         * numeric id.
         */
        void requestProductInfo(Category category); //请求栏目下的文章列表数据
        void refreshColumn(String parentName); //刷新栏目
    }

    /**
     * Callbacks are raw; ShowingModel hands them a Media, a List of Category and an ArticleBean
     * respectively.
     */
    interface IModel {
        //请求视频数据
        void requestVideoData(String token,CallBack callBack);
        // 请求栏目数据
        void requestColumnData(String token,String parentName, CallBack callBack);
        //请求营销资讯的网络数据
        void requestProductInfoData(String token,int categoryId, int page, CallBack callBack);
    }
}
