/*
 * Declares the article detail screen in three roles that report back through CallBack. IView is
 * filled by the presenter with the page URL, date, overview, title, share result, related
 * articles, trainings, network state and scroll position. IPresenter takes load and click requests
 * from the view. IMode, implemented by ArticleModel, performs the network requests.
 */
package com.renvilia.logistics.agent.module.marketing.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.home.pojo.Article;
import com.renvilia.logistics.agent.module.training.pojo.Training;
import com.renvilia.logistics.agent.module.training.pojo.TrainingBean;

import java.util.List;

/**
 * @描述: 文章详情的契约接口
 */

public interface IArticleContract {
    interface IView extends BaseView{
        void setWebView(String url); //加载H5视图
        void setDateView(String data); //设置日期
        void setOverviewView(String overview); //设置概述
        void setTitleView(String title);//设置标题
        void setShareView(boolean isShareSuccess); //分享回调
        void setRelativeArticleListView(List<Article> articles); //设置相关文章的列表视图
        void setTrainingListView(List<Training> trainings);
        void setNetworkStateView(int networkState); //设置网络状态
        void setScrollView(int top);
    }

    interface IPresenter{
        void loadData(); //加载数据
        /**
         * The two doItemClickEvent overloads are chosen at compile time by the argument's type,
         * Training or Article.
         */
        void doItemClickEvent(Training training); //培训列表子项事件
        void doItemClickEvent(Article article); //文章列表子项事件
        void doClickEvent(int viewId); //点击事件
    }

    interface IMode{
        void requestArticleDetail(String token, int article_id,CallBack<Article> callBack);
        /**
         * callBack is raw here, while the other two requests are typed; ArticleModel passes it an
         * ArticleBean.
         */
        void requestRelativeArticle(String token, int products_id, int category_id,int page,boolean isIndex,CallBack callBack);
        void requestTrainingList(String token,int products_id,int page,boolean isIndex, CallBack<TrainingBean> callBack);
    }
}
