/*
 * Drives a product detail screen through three independent requests, each registered with
 * addRequest. getProductDetail fetches product info by name and passes the web flag through to the
 * view unchanged. loadPdfFile downloads a URL into a timestamp-named PDF, asks the media scanner
 * to index it and reports it a second later. getUserList queries the channel user list and chooses
 * between a success callback and a dialog depending on whether any users came back. onCreate must
 * run first, because it loads the token used by the authorised calls.
 */
package com.renvilia.logistics.agent.module.material.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;
import com.renvilia.logistics.agent.module.material.contract.ProductWebViewContract;
import com.renvilia.logistics.agent.module.products.entity.ProductDetail;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.FileCallBack;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import java.io.File;
import java.util.Date;

import okhttp3.Call;

public class ProductWebViewPresenter extends BasePresenter<ProductWebViewContract.IView> implements ProductWebViewContract.IPresenter {
    private String token;
    @Override
    public void onCreate() {
        // The token stays null when no agent is stored.
        Agent agent = (Agent) SpUtil.readObject(mView.getContext(), "agent");
        if (agent!=null)
            token=agent.getToken();
    }

    @Override
    public void getProductDetail(String productName, final boolean web) {
        // Requests product info by name for this app's id, with the bearer token.
        addRequest(OkHttpUtils.get().url(UrlConstant.baseHttpsUrl+"/v1/cmn/service/product/info")
                .addHeader("Authorization","Bearer "+token)
                .addParams("app_id", String.valueOf(AppConstant.APP_ID))
                .addParams("product_name", productName)
                .build())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showLoadError();
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        ProductDetail bean=new Gson().fromJson(body,ProductDetail.class);
                        // Both transport failures and a nonzero error code end in the same
                        // showLoadError, so the view cannot tell them apart.
                        if (bean.getErr_code()==0){
                            mView.showLoadSuccess(bean.getData(),web);
                        }else{
                            mView.showLoadError();
                        }
                    }
                });
    }

    @Override
    public void loadPdfFile(String url) {
        // Loading stays visible until the error path or the delayed success path dismisses it.
        mView.showLoading();
        final Date date=new Date();
        addRequest(OkHttpUtils.get().url(url).build())
                .execute(new FileCallBack(FileUtils.getPicPath("policy"), date.getTime()+".pdf") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(final File response, int id) {
                        // Tells the media scanner about the saved file so other apps can see it.
                        mView.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(response)));
                        // The view is told about the file one second after the broadcast, on a
                        // Handler created in this callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mView.dismissLoading();
                                mView.showLoadPdfSuccess(response);
                            }
                        },1000);
                    }
                });
    }

    @Override
    public void getUserList() {
        // The user list is always queried for a fixed product name, whatever product is shown.
        addRequest(OkHttpUtils.get().url(UrlConstant.baseHttpsUrl+"/v1/cmn/channel/user/list")
                .addHeader("Authorization","Bearer "+token)
                .addParams("product_name","整车保")
                .build()).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String body, int id) {
                UserModel model=new Gson().fromJson(body,UserModel.class);
                if (model.getErr_code()==0){
                    // A successful response with a null or empty rows list opens the dialog; at
                    // least one user means success.
                    if (model.getRows()!=null&&model.getRows().size()>0){
                        mView.showUserSuccessful();
                    }else{
                        mView.showDialog();
                    }
                }else{
                    // The server's own error message is shown as is for a nonzero code.
                    mView.showError(model.getErr_msg());
                }
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
