/*
 * Fetches app configuration for the splash screen through the Rx service from HttpFactory, sending
 * app_id and os_type, and passes the result to SplashActivity's showAppSuccessful or showError.
 * onCreate must run before getAppConfig because it captures the activity. The subscription is held
 * in disposable and disposed in onDestroy.
 */
package com.renvilia.logistics.agent.module.main.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.rxhttp.HttpFactory;
import com.renvilia.logistics.agent.module.about.model.AppInfoModel;
import com.renvilia.logistics.agent.module.main.contract.ISplashContract;
import com.renvilia.logistics.agent.module.main.view.SplashActivity;
import com.renvilia.logistics.lib.http.CommonSubscriber;
import com.renvilia.logistics.lib.http.RxUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SplashPresenter extends BasePresenter implements ISplashContract.IPresenter {

    private Disposable disposable;
    private SplashActivity activity;

    @Override
    public void onCreate() {
        // The presenter only works with a SplashActivity view; other views fail this cast.
        activity=(SplashActivity)mView;
    }

    @Override
    public void onDestroy() {
        disposable.dispose();
    }



    @Override
    public void getAppConfig() {
        Map<String,String> map=new HashMap<String, String>();
        map.put("app_id", String.valueOf(AppConstant.APP_ID));
        map.put("os_type",String.valueOf(AppConstant.OS_TYPE));
        // The request is composed through two RxUtils helpers, the second applying
        // BackpressureStrategy.BUFFER, and the returned subscriber is kept so onDestroy can
        // dispose it.
        disposable = HttpFactory.getAppHttpService().getAppInfo(map)
                .compose(RxUtils.applyFSchedulers())
                .compose(RxUtils.backStrategy(BackpressureStrategy.BUFFER))
                .subscribeWith(new CommonSubscriber<AppInfoModel>() {
                    @Override
                    public void onSuccess(AppInfoModel model) {
                        LogUtils.e(model.toString());
                        // err_code 0 delivers the data block; otherwise the server's err_msg is
                        // shown as it is, unlike transport errors, which are mapped through
                        // ErrorCode.
                        if (model.getErr_code()== 0) {
                            activity.showAppSuccessful(model.getData());

                        } else {
                            activity.showError(model.getErr_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // CommonSubscriber's own error handling runs first, then the view gets the
                        // mapped message.
                        super.onError(e);
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }
                });
    }
}
