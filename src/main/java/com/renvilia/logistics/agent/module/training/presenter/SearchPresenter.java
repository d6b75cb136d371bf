/*
 * Runs a paged search over training items and opens the chosen item's detail screen. onCreate
 * takes the context, creates the model, loads the first page for the view's current search text
 * and registers itself with the view's TrainingPresenter, so later searches arrive through
 * onSearch. The fields search, page and total are shared between loadData and its callbacks: page
 * is raised before a load-more and lowered again on failure, and the total from the last reply
 * decides when load-more stops. An empty search text clears the list without making any request.
 */
package com.renvilia.logistics.agent.module.training.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.marketing.view.ArticleDetailActivity;
import com.renvilia.logistics.agent.module.training.contract.ISearchContract;
import com.renvilia.logistics.agent.module.training.model.SearchModel;
import com.renvilia.logistics.agent.module.training.pojo.Training;
import com.renvilia.logistics.agent.module.training.pojo.TrainingBean;
import com.renvilia.logistics.agent.module.training.view.VideoTrainingActivity;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

public class SearchPresenter extends BasePresenter<ISearchContract.IView> implements ISearchContract.IPresenter, TrainingPresenter.OnSearchListener {

    /**
     * Taken from the view in onCreate; used to read the saved agent, show toasts and start
     * activities.
     */
    private Context context;
    private ISearchContract.IModel model;
    private String token;
    private String search;
    /**
     * Page currently shown; 1 after a fresh search.
     */
    private int page = 1;
    /**
     * Total reported by the last successful reply; 0 before any reply, so load-more does nothing
     * until a first page arrives.
     */
    private int total = 0;

    @Override
    public void onCreate() {
        this.context = mView.getContext();
        model = new SearchModel();
        // initConfig starts a load and uses both model and context, so it must come after both are
        // set.
        initConfig();
        // From here on, searches entered through the TrainingPresenter reach this presenter via
        // onSearch.
        mView.getTrainingPresenter().setOnSearchLister(this);
    }

    private void initConfig() {
        Agent agent = (Agent) SpUtil.readObject(context, "agent");
        if (agent != null) {
            token = agent.getToken();
        }
        search = mView.getSearchContent();
        // State 1 with the content hidden while the first page loads; the success callback
        // switches to state 2 and shows the content.
        mView.setNetworkStateView(1);
        mView.setContentView(View.GONE);
        loadData(false);
    }


    @Override
    public void onTrainingItemClick(Training training) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", training.getId());
        // Search results carry no category, so 0 is passed where ShowingPresenter passes its
        // current category.
        bundle.putInt("category_id", 0);
        bundle.putBoolean("isFromTraining", true);
        bundle.putBoolean("is_index", false);
        // Items whose type is exactly article open the article screen; every other type, including
        // null, opens the video screen.
        if ("article".equals(training.getType())) {
            startActivity(ArticleDetailActivity.class, bundle);
        } else {
            startActivity(VideoTrainingActivity.class, bundle);
        }
    }

    @Override
    public void loadData(final boolean isLoadMore) {
        // With no search text, both spinners are stopped and the view gets a null list, and no
        // request is made.
        if (TextUtils.isEmpty(search)) {
            mView.finishRefresh();
            mView.finishLoadMore();
            mView.setListView(null, false);
            return;
        }
        if (isLoadMore) {
            // Example: with 10 items shown and a total of 10 the last page is in, so load-more
            // just stops its spinner.
            if (mView.getItemCount() >= total) {
                mView.finishLoadMore();
                return;
            }
            // page is raised before the request and is lowered again if the request fails.
            page++;
        } else {
            // A fresh load restarts from page 1, and the view replaces its list because isLoadMore
            // is false.
            page = 1;
        }
        model.requestProductInfoData(token, search, page, new CallBack<TrainingBean>() {
            @Override
            public void onSuccess(TrainingBean trainingData) {
                mView.finishRefresh();
                mView.finishLoadMore();
                // A null result stops the spinners but leaves the views and total as they were.
                if (trainingData != null) {
                    SearchPresenter.this.total = trainingData.getTotal();
                    mView.setContentView(View.VISIBLE);
                    mView.setNetworkStateView(2);
                    // isLoadMore tells the view whether to append the rows or replace the list.
                    mView.setListView(trainingData.getRows(), isLoadMore);
                }
            }

            @Override
            public void onFail(String message) {
                if (isLoadMore) {
                    // Undoes the page++ so the next load-more asks for the same page again.
                    page--;
                }
                mView.finishRefresh();
                mView.finishLoadMore();
                // Any failure, even of a load-more, hides the content and shows state 5 along with
                // the message.
                mView.setContentView(View.GONE);
                mView.setNetworkStateView(5);
                ToastUtils.showLongToast(context, message);
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSearch(String search) {
        // Replaces the search text, then reloads from page 1 in the loading state, as initConfig
        // does.
        this.search = search;
        mView.setNetworkStateView(1);
        mView.setContentView(View.GONE);
        loadData(false);
    }

    private void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * The bundle is attached only when one is given; the activity is started from the presenter's
     * context.
     */
    private void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
