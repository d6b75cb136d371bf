/*
 * Runs the showing fragment: on create it shows state 1, has the view add its tab and requests the
 * video data. Category tags come from requestColumnData, through doCheckEvent for the first load
 * and refreshColumn for a pull refresh. requestProductInfo pages the articles of one category at a
 * time. category_id remembers the last category requested and total the count from its last
 * response. The token is read from storage in requestVideoData and reused by every later request.
 */
package com.renvilia.logistics.agent.module.marketing.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.home.pojo.Article;
import com.renvilia.logistics.agent.module.marketing.contract.IShowingContract;
import com.renvilia.logistics.agent.module.marketing.model.ShowingModel;
import com.renvilia.logistics.agent.module.marketing.pojo.ArticleBean;
import com.renvilia.logistics.agent.module.marketing.pojo.Category;
import com.renvilia.logistics.agent.module.marketing.pojo.Media;
import com.renvilia.logistics.agent.module.marketing.view.ArticleDetailActivity;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.util.List;

public class ShowingPresenter extends BasePresenter<IShowingContract.IView> implements IShowingContract.IPresenter{
    public static final String TAG = "ShowingPresenter";
    private Context context;
    private IShowingContract.IModel model;
    private String token = "";
    private int page = 1;
    /**
     * Holds the total from the last successful article response and is compared against the view's
     * item count before loading more.
     */
    private long total = 0;
    private int category_id;
    /**
     * True when the last page decision moved to the next page of the same category instead of
     * starting over.
     */
    private boolean isEqualTag = false;

    @Override
    public void onCreate() {
        this.context = mView.getContext();
        this.model = new ShowingModel();
        mView.setNetworkStateView(1);
        loadData();
    }

    private void requestVideoData() {

        Object agent = SpUtil.readObject(context, "agent");
        // Without a stored agent the token stays the empty string set on the field.
        if (agent != null)
            token = ((Agent) agent).getToken();

        model.requestVideoData(token, new CallBack<Media>() {
            @Override
            public void onSuccess(Media data) {
                // The content is shown on any success; the video view is set only when data is not
                // null.
                mView.setContentView(View.VISIBLE);
                mView.setNetworkStateView(2);
                if(data != null)
                    mView.setVideoView(data);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showLongToast(context, msg);
                mView.setContentView(View.GONE);
                mView.setNetworkStateView(5);
            }
        });
    }

    @Override
    public void loadData() {
        mView.addTab();
        requestVideoData();
    }

    @Override
    public void requestProductInfo(Category category) {
        // A null category only stops both indicators.
        if (category == null) {
            mView.finishRefresh();
            mView.finishLoadMore();
            return;
        }
        if (mView.isLoadMore()) {
            // Reads the view's load-more flag; if the same category has no more pages,
            // prepareLoadMore stops the load-more and nothing is requested.
            if (!prepareLoadMore(category)) return;
        } else {
            isEqualTag = false;
            page = 1;
        }
        // Assigned only after prepareLoadMore, which compares against the previous category.
        category_id = category.getId();
        // Fixed for this request so that its failure lowers the page only if this request raised
        // it, even if another request changes isEqualTag first.
        final boolean pageRaised = isEqualTag;
        model.requestProductInfoData(token, category_id, page, new CallBack<ArticleBean>() {
            @Override
            public void onSuccess(ArticleBean data) {
                total = data.getTotal();
                mView.finishRefresh();
                mView.finishLoadMore();
                mView.setMarketingInfoListView(data.getRows());
            }

            @Override
            public void onFail(String msg) {
                // Example: category 4 with total 30 and 20 items shown raises the page to 2, and a
                // failure returns it to 1; a first page or a category switch is not lowered.
                if (pageRaised) {
                    page--;
                }
                Log.e(TAG, msg);
                ToastUtils.showLongToast(context, msg);
                mView.finishRefresh();
                mView.finishLoadMore();
            }
        });
    }

    // Returns false when the current category has no more pages to load
    private boolean prepareLoadMore(Category category) {
        // A load-more on a different category starts that category at page 1 instead of continuing
        // the old count.
        if (category_id == category.getId()) {
            if (mView.getItemCount() >= total) {
                mView.finishLoadMore();
                return false;
            } else {
                page++;
                isEqualTag = true;
            }
        } else {
            page = 1;
            isEqualTag = false;
        }
        return true;
    }

    @Override
    public void doCheckEvent(String tag) {
        model.requestColumnData(token, tag, new CallBack<List<Category>>() {
            @Override
            public void onSuccess(List<Category> data) {
                // Replaces the tag list, while refreshColumn uses the refresh variant and also
                // stops the refresh on failure.
                mView.setTagRecycleView(data);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void onArticleItemClick(Article item) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", item.getId());
        // Sends the last requested category and no product id, so the detail screen reads product
        // 0 and leaves its related list unfiltered.
        bundle.putInt("category_id", category_id);
        bundle.putBoolean("is_index", false);
        startActivity(ArticleDetailActivity.class, bundle);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void refreshColumn(String tag) {
        model.requestColumnData(token, tag, new CallBack<List<Category>>() {
            @Override
            public void onSuccess(List<Category> data) {
                mView.refreshTagRecycleView(data);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showLongToast(context, msg);
                mView.finishRefresh();
            }
        });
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

    /**
     * Exposes whether the last page decision continued the same category.
     */
    public boolean isEqualTag() {
        return isEqualTag;
    }
}
