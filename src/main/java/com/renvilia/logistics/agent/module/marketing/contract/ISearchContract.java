/*
 * Defines the article search screen in three roles. The view supplies the search text and current
 * item count, and shows results, network state and the end of a refresh or load-more. The
 * presenter loads the first or a further page and handles article clicks. The model, implemented
 * by SearchModel, searches articles by title one page at a time.
 */
package com.renvilia.logistics.agent.module.marketing.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.home.pojo.Article;
import com.renvilia.logistics.agent.module.marketing.presenter.MarketingPresenter;

import java.util.List;

/**
 * @描述: 搜索界面的契约接口
 */

public interface ISearchContract {
    interface IView extends BaseView{
        int getItemCount();
        String getSearchContent();
        /**
         * Through this getter the search view hands out a MarketingPresenter, so this contract
         * depends on that concrete presenter class, not on an interface.
         */
        MarketingPresenter getMarketingPresenter();
        void setListView(List<Article> articles,boolean isLoadMore); //设置列表视图
        void setContentView(int visibility); // 设置页面显示
        void finishRefresh();
        void finishLoadMore();
        void setNetworkStateView(int networkState);
    }

    interface IPresenter{
        void loadData(boolean isLoadMore); //加载数据
        void onArticleItemClick(Article article); //文章子项事件
    }

    interface IModel{
        /**
         * SearchModel sends the title, the page and a fixed page size of 10, and reports an
         * ArticleBean through the raw callBack.
         */
        void requestProductInfoData(String token,String title,int page, CallBack callBack); //按标题搜索文章
    }
}
