/*
 * Loads an article detail screen from the launching activity's extras: the article id, product id,
 * category id, an index flag and a training flag. loadData starts two requests at once: the
 * article detail, and either the training list or the related articles. Each success stores its
 * data, sets its flag and calls setContentView, which fills the view only once both flags are true
 * and then posts a delayed message so the handler reveals the content. A failure shows a toast and
 * the failure view once per load. List clicks reopen this screen or the video screen with the same
 * category context, and share builds a link from the loaded article.
 */
package com.renvilia.logistics.agent.module.marketing.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.ShareUtil;
import com.renvilia.logistics.agent.module.home.pojo.Article;
import com.renvilia.logistics.agent.module.marketing.contract.IArticleContract;
import com.renvilia.logistics.agent.module.marketing.model.ArticleModel;
import com.renvilia.logistics.agent.module.marketing.pojo.ArticleBean;
import com.renvilia.logistics.agent.module.marketing.view.ArticleDetailActivity;
import com.renvilia.logistics.agent.module.training.pojo.Training;
import com.renvilia.logistics.agent.module.training.pojo.TrainingBean;
import com.renvilia.logistics.agent.module.training.view.VideoTrainingActivity;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

public class ArticlePresenter extends BasePresenter<IArticleContract.IView> implements IArticleContract.IPresenter {
    private IArticleContract.IMode model;
    private UserInfo userInfo;
    private String token;
    private int id;
    private int productId;
    private boolean is_index;
    private int category_id;
    private boolean isFromTraining;
    /**
     * Set by whichever second request runs, the training list or the related articles, so
     * setContentView needs only one flag for both.
     */
    private boolean isRelativeArticleSuccess;
    private boolean isArticleDetailSuccess;
    private Article article;
    private ArticleBean articleBean;
    private TrainingBean trainingBean;
    private Context context;
    /**
     * Keeps the failure view from being applied twice when both requests fail during one load.
     */
    private boolean isNetworkFail;

    // Shows the content once both requests have finished
    private Handler handler = new Handler() {
        // Only setContentView sends a message (what 1), and only after both results are in, so
        // this always follows a filled view.
        @Override
        public void handleMessage(Message msg) {
            mView.setNetworkStateView(2);
            mView.setScrollView(View.VISIBLE);
        }
    };

    public ArticlePresenter() {
        isArticleDetailSuccess = false;
        isRelativeArticleSuccess = false;
        isNetworkFail = false;

    }

    @Override
    public void onCreate() {
        // Must come first: getBundle casts this context to an Activity to read its intent extras.
        context = mView.getContext();
        model = new ArticleModel();
        Bundle bundle = getBundle();
        id = bundle.getInt("id");
        productId = bundle.getInt("product_id");
        // Bundle.getInt returns 0 for a missing key, so screens opened without "product_id" end up
        // with productId 0.
        LogUtils.e(productId+"");
        category_id = bundle.getInt("category_id");
        is_index = bundle.getBoolean("is_index");
        isFromTraining = bundle.getBoolean("isFromTraining");
        // Reads the token before loadData, because both requests send it.
        initConfig();
        loadData();
    }

    private void initConfig() {
        Object agent = SpUtil.readObject(context, "agent");
        if (agent != null) {
            token = ((Agent) agent).getToken();
            userInfo = ((Agent) agent).getUserInfo();
        }
    }

    @Override
    public void loadData() {
        // Cleared so that a retry after a failure can show the failure view again.
        isNetworkFail = false;
        requestArticleDetail(id);
        if (isFromTraining)
            requestTrainingContent(id);
        else
            requestRelativeArticle(id);
    }

    private void requestTrainingContent(int id) {
        model.requestTrainingList(token, category_id, id, is_index, new CallBack<TrainingBean>() {
            // The training list takes the place of the related articles when the screen was opened
            // from training.
            @Override
            public void onSuccess(TrainingBean data) {
                isRelativeArticleSuccess = true;
                trainingBean = data;
                setContentView(isArticleDetailSuccess, isRelativeArticleSuccess);
            }

            @Override
            public void onFail(String msg) {
                isRelativeArticleSuccess = false;
                ToastUtils.showLongToast(context, msg);
                setNetworkFailView();
            }
        });
    }

    /**
     * Returns null when the activity was started without extras, and onCreate reads from it right
     * away.
     */
    private Bundle getBundle() {
        return ((Activity) context).getIntent().getExtras();
    }

    private void requestArticleDetail(int id) {
        model.requestArticleDetail(token, id, new CallBack<Article>() {
            @Override
            public void onSuccess(Article data) {
                isArticleDetailSuccess = true;
                article = data;
                setContentView(isArticleDetailSuccess, isRelativeArticleSuccess);
            }

            @Override
            public void onFail(String msg) {
                isArticleDetailSuccess = false;
                ToastUtils.showLongToast(context, msg);
                setNetworkFailView();
            }
        });
    }

    /**
     * The count shown is the sum of real and virtual views, e.g. 120 + 30 displays "150".
     */
    private void setArticleContent(Article data) {
        mView.setTitleView(data.getTitle());
        mView.setOverviewView(String.valueOf(data.getView_count() + data.getVirtual_count()));
        try {
            // The same formatter first parses the full timestamp, then is switched to a date-only
            // pattern for output; if parsing fails, the date view is left unset but the body is
            // still shown.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");
            Date date = sdf.parse(data.getCreated_at());
            sdf.applyPattern("yyyy-MM-dd");
            mView.setDateView(sdf.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mView.setWebView(data.getBody());
    }

    private void requestRelativeArticle(final int id) {
        model.requestRelativeArticle(token, productId, category_id, id, is_index, new CallBack<ArticleBean>() {
            @Override
            public void onSuccess(ArticleBean data) {
                isRelativeArticleSuccess = true;
                articleBean = data;
                // Drop the current article from its related list
                if(productId!=0)
                {
                    // Only the first row with the current id is removed, and only when a product
                    // id was passed in; with productId 0 the list is shown as returned.
                    Iterator<Article> iterator =articleBean.getRows().iterator();
                    while (iterator.hasNext())
                    {
                        Article item =iterator.next();
                        if(item.getId()==id)
                        {
                            iterator.remove();
                            break;
                        }
                    }
                }
                setContentView(isArticleDetailSuccess, isRelativeArticleSuccess);
            }

            @Override
            public void onFail(String msg) {
                isRelativeArticleSuccess = false;
                ToastUtils.showLongToast(context, msg);
                setNetworkFailView();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops a pending reveal message so the handler does not touch the view after the screen
        // is destroyed.
        handler.removeMessages(1);
    }

    @Override
    public void doItemClickEvent(Article article) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", article.getId());
        bundle.putInt("product_id",productId);
        bundle.putInt("category_id", category_id);
        bundle.putBoolean("is_index", is_index);
        // Passing productId and a false training flag makes the next screen load related articles
        // and drop itself from that list.
        bundle.putBoolean("isFromTraining", false);
        startActivity(ArticleDetailActivity.class, bundle);
    }

    @Override
    public void doItemClickEvent(Training trainingBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", trainingBean.getId());
        bundle.putInt("category_id", category_id);
        bundle.putBoolean("is_index", is_index);
        bundle.putBoolean("isFromTraining", true);
        if ("article".equals(trainingBean.getType()))
            startActivity(ArticleDetailActivity.class, bundle);
        else
            startActivity(VideoTrainingActivity.class, bundle);
    }

    // 1: back, 2: share
    @Override
    public void doClickEvent(int state) {
        switch (state) {
            case AppConstant.TYPE_ARTICLE_DETAIL_BACK:
                doBack();
                break;
            case AppConstant.TYPE_ARTICLE_DETAIL_SHARE:
                doShare();
                break;
        }
    }

    private void doBack() {
        ((Activity)context).finish();
    }

    /**
     * Needs the article to be loaded and the agent read from storage. Example: article 7, product
     * 3, category 5, not index, not training gives
     * ".../m/vueStatic/share/article.html?article_id=7&product_id=3&alias=<alias>&AppKey=<key>&category_id=5".
     */
    private void doShare() {

        StringBuilder url = new StringBuilder(UrlConstant.baseShareUrl);
        url.append("/m/vueStatic/share/article.html?");
        url.append("article_id=");
        url.append(article.getId());
        url.append("&");
        url.append("product_id=");
        url.append(productId);
        url.append("&");
        url.append("alias=");
        url.append(userInfo.getAlias());
        url.append("&");
        url.append("AppKey=");
        url.append(SpUtil.getString(context, "AppKey", ""));
        if (isFromTraining)
            url.append("&is_courses=true");
        // The query carries either is_index=true or the category id, never both.
        if (is_index)
            url.append("&is_index=").append(is_index);
        else
            url.append("&category_id=").append(category_id);
        UMWeb umWeb = new UMWeb(url.toString());
        umWeb.setTitle(article.getTitle());
        // An empty abstract becomes a single space before it is set as the description.
        String desc = article.getNewAbstract();
        if (TextUtils.isEmpty(desc))
            desc = " ";
        // The cover image is preferred, then the index image; if both are empty the link is shared
        // with no thumbnail.
        String imageUrl = article.getCover_image_url();
        if (TextUtils.isEmpty(imageUrl))
            imageUrl = article.getIndex_image_url();
        if (!TextUtils.isEmpty(imageUrl))
            umWeb.setThumb(new UMImage(context, imageUrl));
        umWeb.setDescription(desc);
        ShareUtil.showShareDialog((Activity) context).withMedia(umWeb);
    }

    private void startActivity(Class<?> aClass){
        startActivity(aClass, null);
    }

    private void startActivity(Class<?> aClass, Bundle bundle){
        Intent intent = new Intent(context, aClass);
        if(bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The parameters shadow the fields of the same names and are always passed those fields.
     */
    private void setContentView(boolean isArticleDetailSuccess, boolean isRelativeArticleSuccess) {
        if (isArticleDetailSuccess && isRelativeArticleSuccess) {
            mView.setShareView(article.is_shared());
            setArticleContent(article);
            if (isFromTraining)
                mView.setTrainingListView(trainingBean.getRows());
            else
                mView.setRelativeArticleListView(articleBean.getRows());
            // The 200 ms delay leaves the filled views a moment before the handler switches the
            // state view and shows the scroll view.
            handler.sendEmptyMessageDelayed(1, 200);
        }
    }

    /**
     * Shows network state 5 and hides the scroll view, only on the first failure since the last
     * loadData.
     */
    private void setNetworkFailView() {
        if (!isNetworkFail) {
            isNetworkFail = true;
            mView.setNetworkStateView(5);
            mView.setScrollView(View.GONE);
        }
    }
}
