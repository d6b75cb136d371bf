/*
 * Builds the training showing screen from two parallel requests, a featured video and a column
 * list, and pages the training items of the selected column. loadData fires both requests; each
 * success sets its flag, and the content is shown only once both flags are true, whichever reply
 * comes last. A failure of either request shows the failure view once, guarded by isNetworkFail.
 * doRequestCourseList keeps page, total and the chosen category in fields, and doItemClickEvent
 * passes that category on when it opens an item.
 */
package com.renvilia.logistics.agent.module.training.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.marketing.pojo.Category;
import com.renvilia.logistics.agent.module.marketing.pojo.Media;
import com.renvilia.logistics.agent.module.marketing.view.ArticleDetailActivity;
import com.renvilia.logistics.agent.module.training.contract.IShowingContract;
import com.renvilia.logistics.agent.module.training.model.ShowingModel;
import com.renvilia.logistics.agent.module.training.pojo.Training;
import com.renvilia.logistics.agent.module.training.pojo.TrainingBean;
import com.renvilia.logistics.agent.module.training.view.VideoTrainingActivity;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowingPresenter extends BasePresenter<IShowingContract.IView> implements IShowingContract.IPresenter {

    private Context context;
    private IShowingContract.IModel model;

    private Media videoMedia;
    /**
     * Contents are replaced in place on each column success, so the list handed to addTab is
     * always this same instance.
     */
    private List<Category> categoryList = new ArrayList<>();

    private boolean isLoadingVideoSuccess = false;
    private boolean isLoadingColumnSuccess = false;
    /**
     * Set by the first failure so the failure view is applied once; it is reset only in onCreate,
     * so a failure during a later loadData call does not show the failure view again.
     */
    private boolean isNetworkFail = false;

    /**
     * Empty until requestVideoData reads the saved agent; the column and course requests reuse
     * whatever it holds.
     */
    private String token = "";
    /**
     * Column of the last course list request; -1 until doRequestCourseList runs, and passed on to
     * item detail screens.
     */
    private int category_id = -1;
    private int page = 1;
    /**
     * Total from the last course list reply; while it is 0, load-more stops right away.
     */
    private long total = 0;

    @Override
    public void onCreate() {
        this.context = mView.getContext();
        this.model = new ShowingModel();
        isNetworkFail = false;
        // State 1 while the first loads are in flight.
        mView.setNetworkStateView(1);
        loadData();
    }

    @Override
    public void loadData() {
        // The video request goes first because it reads the token that requestColumnData then
        // sends; both calls only start their requests.
        requestVideoData();
        requestColumnData();
    }

    private void requestVideoData() {
        Agent agent = (Agent) SpUtil.readObject(context, "agent");
        if (agent != null) {
            token = agent.getToken();
        }
        model.requestVideoData(token, new CallBack<Media>() {
            @Override
            public void onSuccess(final Media media) {
                videoMedia = media;
                // The content appears only if the column list has already arrived; otherwise the
                // column callback will show it.
                isLoadingVideoSuccess = true;
                setTrainingView(isLoadingVideoSuccess, isLoadingColumnSuccess);
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showLongToast(context, message);
                // Clearing the flag keeps a later success of the other request from showing the
                // content.
                isLoadingVideoSuccess = false;
                setNetworkFailView();
            }
        });
    }

    private void requestColumnData() {
        model.requestColumnData(token, "培训中心", new CallBack<List<Category>>() {
            @Override
            public void onSuccess(List<Category> list) {
                // Clear, then add, so a reload replaces the columns instead of appending to them.
                categoryList.clear();
                categoryList.addAll(list);
                isLoadingColumnSuccess = true;
                setTrainingView(isLoadingVideoSuccess, isLoadingColumnSuccess);
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showLongToast(context, message);
                isLoadingColumnSuccess = false;
                setNetworkFailView();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the model, so loadData and doRequestCourseList must not run after this.
        model = null;
    }

    @Override
    public void doRequestCourseList(int category_id, final boolean isLoadMore) {

        if (isLoadMore) {
            // Example: with 12 items shown and a total of 12, load-more stops without a request.
            if (mView.getItemCount() >= total) {
                mView.finishLoadMore();
                return;
            }
            // Raised before the request and lowered in onFail, so a failed load-more retries the
            // same page.
            page++;
        } else {
            page = 1;
        }

        // Stored so that doItemClickEvent passes the column of the list being shown.
        this.category_id = category_id;
        model.requestTrainingList(token, this.category_id, page, new CallBack<TrainingBean>() {
            @Override
            public void onSuccess(TrainingBean trainingBean) {
                mView.finishLoadMore();
                mView.finishRefresh();
                // Replaced by each reply, including a refresh.
                total = trainingBean.getTotal();
                mView.setTrainingListView(trainingBean.getRows(), isLoadMore);
            }

            @Override
            public void onFail(String message) {
                // A failure only stops the spinners; the list stays as it was and no message is
                // shown.
                if (isLoadMore) {
                    page--;
                }
                mView.finishRefresh();
                mView.finishLoadMore();
            }
        });
    }

    @Override
    public void doItemClickEvent(Training training) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", training.getId());
        // Uses the column of the last course list request, or -1 if none was made.
        bundle.putInt("category_id", category_id);
        bundle.putBoolean("isFromTraining", true);
        bundle.putBoolean("is_index", false);
        // Only a type of exactly article opens the article screen; any other type opens the video
        // screen.
        if ("article".equals(training.getType())) {
            startActivity(ArticleDetailActivity.class, bundle);
        } else {
            startActivity(VideoTrainingActivity.class, bundle);
        }
    }

    private void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    private void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    private void setTrainingView(boolean isLoadingVideoSuccess, boolean isLoadingColumnSuccess) {
    	// Both flags must be set, so the reply that arrives first does nothing here.
    	if (isLoadingVideoSuccess && isLoadingColumnSuccess) {
            mView.setNetworkStateView(2);
            mView.setContentView(View.VISIBLE);
            mView.setVideoView(videoMedia);
            mView.addTab(categoryList);
    	}
    }

    private void setNetworkFailView() {
    	// Only the first failure changes the view; a second failure from the other request only
    	// adds its toast.
    	if (!isNetworkFail) {
            isNetworkFail = true;
            mView.setNetworkStateView(5);
            mView.setContentView(View.GONE);
    	}
    }
}
