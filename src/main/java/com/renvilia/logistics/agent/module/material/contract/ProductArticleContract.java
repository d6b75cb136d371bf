/*
 * Defines the MVP roles for a paged product article list: the model builds one page's authorised
 * request, the presenter takes a product id and load state, and the view receives the rows or an
 * error tagged with that same load state.
 */
package com.renvilia.logistics.agent.module.material.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.home.pojo.Article;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import java.util.List;

public interface ProductArticleContract {
    interface IView extends BaseView{
        void loadArticlesSuccess(List<Article> rows,int loadState);

        void showError(String msg, int loadState);

        void setNetworkStateView(int state);
    }
    interface IPresenter{
        void getProductArticleList(int productId, int loadState);
    }
    interface IModel{
        RequestCall getProductArticleList(String token, int productId, int rows, int page);
    }
}
