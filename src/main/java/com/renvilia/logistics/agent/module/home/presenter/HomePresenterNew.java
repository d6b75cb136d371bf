package com.renvilia.logistics.agent.module.home.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.card.view.BusinessCardActivity;
import com.renvilia.logistics.agent.module.home.contract.IHomeContractNew;
import com.renvilia.logistics.agent.module.home.model.HomeModelNew;
import com.renvilia.logistics.agent.module.home.pojo.Banner;
import com.renvilia.logistics.agent.module.home.pojo.ProductsResponse;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.agent.module.marketing.view.ArticleDetailActivity;
import com.renvilia.logistics.agent.module.material.view.MarketingMaterialsActivity;
import com.renvilia.logistics.agent.module.message.model.MessageModel;
import com.renvilia.logistics.agent.module.message.view.EventDetailActivity;
import com.renvilia.logistics.agent.module.poster.view.MyPosterActivity;
import com.renvilia.logistics.agent.module.training.view.VideoTrainingActivity;
import com.renvilia.logistics.agent.module.zone.ui.JubaoZoneActivity;
import com.renvilia.logistics.agent.webview.OtherWebViewActivity;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenterNew extends BasePresenter<IHomeContractNew.IView> implements IHomeContractNew.IPresenter {
    private IHomeContractNew.IModel mModel;
    private Context mContext;
    private int requestCount;
    private boolean isLoadProductSuccess;
    private boolean isLoadBannerSuccess;
    private int loadState;

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    @Override
    public void onCreate() {
        this.mModel = new HomeModelNew();
        this.mContext = mView.getContext();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getBannerData() {
        addRequest(mModel.requestBannerData())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        requestCount++;
                        isLoadBannerSuccess=false;
                        updateNetWorkView();
                        mView.showErrorMsg(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        requestCount++;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (ErrorCode.getErrorCode(jsonObject) == 0) {
                                Gson gson = new Gson();
                                List<Banner> rows = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<Banner>>() {
                                }.getType());
                                isLoadBannerSuccess=true;
                                updateNetWorkView();
                                LogUtils.e(rows.size() + "");
                                mView.showBanner(rows);
                            } else {
                                isLoadBannerSuccess=false;
                                updateNetWorkView();
                                mView.showErrorMsg(ErrorCode.getErrorMessage(jsonObject));
                            }
                        } catch (JSONException e) {
                            isLoadBannerSuccess=false;
                            updateNetWorkView();
                            mView.showErrorMsg("数据格式错误");
                        }
                    }
                });
    }

    @Override
    public void getRefinedProduct() {
        addRequest(mModel.requestRefinedProduct()).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                requestCount++;
                isLoadProductSuccess=false;
                mView.showErrorMsg(ErrorCode.getErrorMessage(e.getMessage()));
                updateNetWorkView();
            }

            @Override
            public void onResponse(String response, int id) {
                requestCount++;
                ProductsResponse productresponse = new Gson().fromJson(response, ProductsResponse.class);
                if (productresponse.getErr_code() == 0) {
                    isLoadProductSuccess=true;
                    updateNetWorkView();
                    mView.showProduct(productresponse.getData());
                } else {
                    isLoadProductSuccess=false;
                    updateNetWorkView();
                    mView.showErrorMsg(ErrorCode.getErrorMessage(productresponse.getErr_code()));
                }
            }
        });
    }


    private void updateNetWorkView() {
        // banner and product requests both finished
        if (requestCount == 2) {
            if (!isLoadProductSuccess&&!isLoadBannerSuccess){
                if (loadState==0){
                    mView.setNetworkStateView(3);
                }else{
                    mView.refreshComplete();
                }
            }else{
                if (loadState==0){
                    mView.setNetworkStateView(2);
                }else{
                    mView.refreshComplete();
                }
            }

        }
    }

    @Override
    public void resetRequestCount() {
        requestCount = 0;
    }

    @Override
    public void getMessageList(String token) {
        addRequest(mModel.requestMessageList(token)).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.showErrorMsg(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                MessageModel messageModel = new Gson().fromJson(response, MessageModel.class);
                if (messageModel.getErr_code() == 0) {
                    mView.showMsg(messageModel.getUnread());
                } else {
                    mView.showErrorMsg(ErrorCode.getErrorMessage(messageModel.getErr_code()));
                }
            }
        });
    }

    @Override
    public void doPresenterClick(String url) {
        openActivity(url);
    }

    private void openActivity(String url) {
        if (url != null && !url.equals("")) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();

            Intent intent;
            Bundle bundle = new Bundle();
            if (scheme.equals("jubao")) {
                switch (host) {
                    case "product":
                        openProduct(mContext, uri);
                        break;
                    case "activity":
                        intent = new Intent(mContext, EventDetailActivity.class);
                        bundle.putInt("id", Integer.parseInt(uri.getQueryParameter("id")));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        break;
                    case "article":
                        int articleId = Integer.parseInt(uri.getQueryParameter("id"));
                        intent = new Intent(mContext, ArticleDetailActivity.class);
                        bundle.putInt("id", articleId);
                        bundle.putInt("category_id", 0);
                        bundle.putBoolean("is_index", false);
                        bundle.putBoolean("isFromTraining", false);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        break;
                    case "course":
                        int courseId = Integer.parseInt(uri.getQueryParameter("id"));
                        intent = new Intent(mContext, VideoTrainingActivity.class);
                        bundle.putInt("id", courseId);
                        bundle.putInt("category_id", 0);
                        bundle.putBoolean("is_index", false);
                        bundle.putBoolean("isFromTraining", true);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        break;
                    case "poster":
                        intent = new Intent(mContext, MyPosterActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "moments":
                        intent = new Intent(mContext, JubaoZoneActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "businesscard":
                        intent = new Intent(mContext, BusinessCardActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "marketing":
                        intent = new Intent(mContext, MainActivity.class);
                        bundle.putInt("index", 2);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        break;
                }
            } else {
                intent = new Intent(mContext, OtherWebViewActivity.class);
                bundle.putString("web_url", url);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        }
    }


    private void openProduct(Context context, Uri uri) {
        String pro_name = uri.getQueryParameter("name");
        int productId = Integer.valueOf(uri.getQueryParameter("id"));
        Intent intent = new Intent(context, MarketingMaterialsActivity.class);
        if (pro_name == null) {
            return;
        }
        intent.putExtra("name", pro_name);
        intent.putExtra("product_id", productId);
        context.startActivity(intent);
    }
}
