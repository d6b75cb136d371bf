/*
 * Runs a paged article search for a keyword. onCreate reads the token, takes the first keyword
 * from the view, shows state 1, loads page 1 and registers itself with the marketing presenter, so
 * later keywords arrive through onSearch. A fresh load resets to page 1. Load-more moves to the
 * next page only while fewer items are shown than the total from the last response. Tapping a
 * result opens the article detail screen with category 0 and the index flag set.
 */
package com.renvilia.logistics.agent.module.marketing.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.home.pojo.Article;
import com.renvilia.logistics.agent.module.marketing.contract.ISearchContract;
import com.renvilia.logistics.agent.module.marketing.model.SearchModel;
import com.renvilia.logistics.agent.module.marketing.pojo.ArticleBean;
import com.renvilia.logistics.agent.module.marketing.view.ArticleDetailActivity;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

public class SearchPresenter extends BasePresenter<ISearchContract.IView> implements ISearchContract.IPresenter
     , MarketingPresenter.OnSearchListener{

    private Context context;
    private ISearchContract.IModel model;
    private String token;
    private int page = 1;
    /**
     * Holds the total from the last successful response; while it is still 0, any load-more
     * returns at once.
     */
    private int total = 0;
    private String search;

    @Override
    public void onCreate() {
        this.context = mView.getContext();
        this.model = new SearchModel();
        initConfig();
        mView.getMarketingPresenter()
                .setOnSearchLister(this);
    }

    private void initConfig() {
        Object object = SpUtil.readObject(context, "agent");
        if (object != null) {
            token = ((Agent) object).getToken();
        }
        search = mView.getSearchContent();
        mView.setNetworkStateView(1);
        mView.setContentView(View.GONE);
        loadData(false);
    }

    @Override
    public void onArticleItemClick(Article item) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", item.getId());
        bundle.putInt("category_id", 0);
        bundle.putBoolean("is_index", true);
        startActivity(ArticleDetailActivity.class, bundle);
    }

    @Override
    public void loadData(final boolean isLoadMore) {
        // With no keyword, both indicators are stopped and the list is cleared with null rather
        // than sending a request.
        if (TextUtils.isEmpty(search)) {
            mView.finishRefresh();
            mView.finishLoadMore();
            mView.setListView(null, false);
            return;
        }
        if (isLoadMore) {
            // More pages are requested only while the shown item count is below the total from the
            // last response. The page number is advanced before the request and lowered again if it
            // fails.
            if (mView.getItemCount() >= total) {
                mView.finishLoadMore();
                return;
            } else {
                page++;
            }
        } else {
            page = 1;
        }
        model.requestProductInfoData(token, search, page, new CallBack<ArticleBean>() {
            @Override
            public void onSuccess(ArticleBean data) {
                mView.finishRefresh();
                mView.finishLoadMore();
                // A null result only stops the indicators, and the list, total and state views
                // stay as they were.
                if (data != null) {
                    total = data.getTotal();
                    mView.setContentView(View.VISIBLE);
                    mView.setNetworkStateView(2);
                    mView.setListView(data.getRows(), isLoadMore);
                }
            }

            @Override
            public void onFail(String msg) {
                if (isLoadMore) {
                    page--;
                }
                mView.finishRefresh();
                mView.finishLoadMore();
                // Any failure hides the content and shows state 5, even when earlier pages are
                // already on screen.
                mView.setContentView(View.GONE);
                mView.setNetworkStateView(5);
                ToastUtils.showLongToast(context, msg);
            }
        });
    }

    @Override
    public void onSearch(String content) {
        // Replaces the keyword and reloads from page 1, showing state 1 while the request runs.
        this.search = content;
        mView.setNetworkStateView(1);
        mView.setContentView(View.GONE);
        loadData(false);
    }

    @Override
    public void onDestroy() {

    }

    private void startActivity(Class<?> aClass) {
        startActivity(aClass, null);
    }

    private void startActivity(Class<?> aClass, Bundle bundle) {
        Intent intent = new Intent(context, aClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

}
