/*
 * Defines the view, presenter and model roles for the main screen: the presenter asks the model
 * for the product list, upgrade check, APK download and user info, then pushes results to the view
 * methods.
 */
package com.renvilia.logistics.agent.module.main.contract;

import android.content.Context;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.interfaces.ProgressCallBack;
import com.renvilia.logistics.agent.module.main.model.UpdateModel;
import com.renvilia.logistics.agent.module.mine.model.MinePremiumModel;

import java.io.File;

public interface IMainContract {

  interface IView extends BaseView {
    void showSuccessful(MinePremiumModel model);

    void showError(String errMsg);

    void setDispatchEvent(boolean flag);

    void showUpdateSuccessful(UpdateModel.DataBean data);

    /**
     * Receives progress and total exactly as the model's download callback reports them.
     */
    void showDownloadProgress(float progress, long total);

    void showDownloadSuccessful(File file);
  }

  interface IPresenter {
    void getPremiumData(String token);

    void updateVersion();

    void downloadApk(String url);

    void getUserInfo(String token);

    void loadData();

    void switchFragment(int where);

   }

  interface IModel {
    /**
     * Takes no callback; the implementation stores the result itself.
     */
    void requestProductData(String token,Context context);

    void updateVersion(CallBack<UpdateModel.DataBean> callback);

    void downloadApk(String url, Context context, ProgressCallBack<File> callback);

    /**
     * Uses a raw CallBack, so the success result arrives as an untyped Object.
     */
    void requestUserInfo(String token, CallBack model);
  }
}
