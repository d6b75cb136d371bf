/*
 * Displays an article page driven by ArticlePresenter. The activity builds the presenter and finds
 * its views in initView. It then serves as the IView whose setters the presenter calls to fill the
 * title, date, count line, HTML body, share icon and a list of related articles or trainings.
 * Loading, success, error and no-network states go to a NetworkStateView, and the content scroll
 * view is shown through setScrollView. Toolbar and list-item clicks are passed to the presenter as
 * events, and UMShareAPI and the WebView are released on destroy.
 */
package com.renvilia.logistics.agent.module.marketing.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.adapters.ProductInfoAdapter;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.imageloader.ImageLoader;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.module.home.pojo.Article;
import com.renvilia.logistics.agent.module.marketing.contract.IArticleContract;
import com.renvilia.logistics.agent.module.marketing.presenter.ArticlePresenter;
import com.renvilia.logistics.agent.module.training.pojo.Training;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情：标题、日期、阅读数、正文，以及相关文章或培训列表（extras id, product_id, category_id,
 * is_index, isFromTraining，由 ArticlePresenter 读取）
 */
public class ArticleDetailActivity extends AppActivity<ArticlePresenter> implements IArticleContract.IView, View.OnClickListener {
    /**
     * Covers the content with loading, error and no-network states; its refresh callback reloads
     * through the presenter.
     */
    private NetworkStateView nsvStateView;
    private ScrollView svContent;
    private ImageView ivShare;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvCount;
    private WebView wbContent;
    private RecyclerView recyclerView;

    @Override
    public ArticlePresenter buildPresenter() {
        return new ArticlePresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.screens_article_detail;
    }

    @Override
    public void initView() {
        TextView tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title_tv);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText("文章详情");
        ivShare = (ImageView) findViewById(R.id.toolbar_right_iv);
        // The right toolbar image serves as the share button; setShareView later shows or hides
        // it.
        ivShare.setImageResource(R.drawable.ic_share_black);
        nsvStateView = (NetworkStateView) findViewById(R.id.nsv_state_view);
        svContent = (ScrollView) findViewById(R.id.sv_content);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvCount = (TextView) findViewById(R.id.tv_count);
        wbContent = (WebView) findViewById(R.id.wb_content);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list moves with the enclosing ScrollView instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);

        findViewById(R.id.toolbar_left_layout).setOnClickListener(this);
        ivShare.setOnClickListener(this);
        // The presenter has already started loading in its onCreate; the content shows once both
        // requests succeed.
        svContent.setVisibility(View.GONE);
        nsvStateView.showLoading();
        nsvStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry shows loading again before reloading, so the error view does not stay up
                // while the request runs.
                nsvStateView.showLoading();
                presenter.loadData();
            }
        });
    }

    /**
     * Only the back area and the share icon use this listener, so any id other than the back area
     * is sent as share.
     */
    @Override
    public void onClick(View v) {
        // 1 back, 2 share
        presenter.doClickEvent(v.getId() == R.id.toolbar_left_layout ? AppConstant.TYPE_ARTICLE_DETAIL_BACK : AppConstant.TYPE_ARTICLE_DETAIL_SHARE);
    }

    @Override
    public void setWebView(String url) {
        // A null body is ignored and the WebView keeps whatever it showed.
        if (url == null) return;
        // Every img tag gets an inline style that caps its width at 100% with auto height, so wide
        // images shrink to fit; for example <img src=a> becomes <img
        // style='max-width:100%;height:auto;' src=a>.
        String result = url.replace("<img", "<img style='max-width:100%;height:auto;'");
        // The HTML is loaded from the string itself with a null base URL, so no page address is
        // fetched.
        wbContent.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
    }

    @Override
    public void setDateView(String data) {
        tvTime.setText(data);
    }

    @Override
    public void setOverviewView(String overview) {
        tvCount.setText(overview);
    }

    @Override
    public void setTitleView(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setShareView(boolean isShareSuccess) {
        // true shows the share icon; false hides it without keeping its space.
        ivShare.setVisibility(isShareSuccess ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRelativeArticleListView(final List<Article> articles) {
        // A null list becomes an empty one, so the adapter and the click handler below work on the
        // same non-null list.
        final List<Article> data = articles == null ? new ArrayList<Article>() : articles;
        ProductInfoAdapter<Article> adapter = new ProductInfoAdapter<Article>(R.layout.item_lv_product_info, data) {
            @Override
            public void bindView(BaseViewHolder holder, Article article) {
                // The cover image is preferred; the index image is used only when the cover URL is
                // null.
                String url = article.getCover_image_url() != null ? article.getCover_image_url() : article.getIndex_image_url();
                // The shown count is the virtual count plus the real views; for example 100
                // virtual and 23 views display 123.
                bindItem(holder, url, article.getTitle(), article.getNewAbstract(), article.getVirtual_count() + article.getView_count());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up in the same list the adapter shows, so a position maps
                // straight to its item.
                presenter.doItemClickEvent(data.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setTrainingListView(List<Training> trainings) {
        final List<Training> data = trainings == null ? new ArrayList<Training>() : trainings;
        ProductInfoAdapter<Training> adapter = new ProductInfoAdapter<Training>(R.layout.item_lv_product_info, data) {
            @Override
            public void bindView(BaseViewHolder holder, Training training) {
                bindItem(holder, training.getCover_image_url(), training.getTitle(), training.getNewAbstract(), training.getVirtual_count() + training.getView_count());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                presenter.doItemClickEvent(data.get(position));
            }
        });
        // Each list setter replaces the adapter, so whichever of the two runs last decides what
        // the list shows.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds a row for both list types. It loads the image with a cross-fade, center crop, the
     * default placeholder and a ROUND transformation given 8, then sets the title, summary and
     * count text.
     */
    private void bindItem(BaseViewHolder holder, String imageUrl, String title, String content, int count) {
        ImageLoaderHelper.star().with(this)
                .load(imageUrl)
                .crossFade()
                .centerCrop()
                .placeholder(R.drawable.ic_item_default)
                .transformation(ImageLoader.TransformationType.ROUND, 8)
                .into((ImageView) holder.getView(R.id.iv_profile));
        holder.setText(R.id.tv_title, title);
        holder.setText(R.id.tv_content, content);
        // The count is turned into a String so setText treats it as text and not as a resource id.
        holder.setText(R.id.tv_count, String.valueOf(count));
    }

    @Override
    public void setNetworkStateView(int networkState) {
        // Codes 1, 2, 3 and 5 map to loading, success, error and no network; any other code, 4
        // included, leaves the state view unchanged.
        switch (networkState) {
            case 1:
                nsvStateView.showLoading();
                break;
            case 2:
                nsvStateView.showSuccess();
                break;
            case 3:
                nsvStateView.showError();
                break;
            case 5:
                nsvStateView.showNoNetwork();
                break;
        }
    }

    @Override
    public void setScrollView(int top) {
        // top is passed straight to setVisibility, so callers must send View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        svContent.setVisibility(top);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to UMShareAPI after the default handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Share resources and the WebView are released before the superclass teardown runs.
        UMShareAPI.get(this).release();
        wbContent.destroy();
        super.onDestroy();
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }
}
