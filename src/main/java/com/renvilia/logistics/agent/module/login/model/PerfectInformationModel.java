/*
 * Sends a first-time user profile with the given token as a Bearer header. It posts
 * "save_info_success" for any response body, without reading its contents, and "save_info_fail"
 * with the throwable's message on an error.
 */
package com.renvilia.logistics.agent.module.login.model;

import android.annotation.SuppressLint;

import com.renvilia.logistics.agent.base.common.EventMessage;
import com.renvilia.logistics.agent.base.rxhttp.HttpFactory;
import com.renvilia.logistics.agent.module.login.entity.FirstSaveUserInfo;
import com.renvilia.logistics.lib.http.RxUtils;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class PerfectInformationModel {

    @SuppressLint("CheckResult")
    public void saveInfo(String token, FirstSaveUserInfo userInfo){
        // The token is passed without the prefix; this method adds "Bearer ".
        HttpFactory.getAppHttpService().firstSaveUserInfo("Bearer "+token,userInfo)
                .compose(RxUtils.applySchedulers())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody)  {
                        // The body is not inspected, so any successfully delivered reply counts as
                        // success.
                        EventMessage message = new EventMessage<>("save_info_success");
                        EventBus.getDefault().post(message);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        EventMessage message = new EventMessage<>("save_info_fail", e.getMessage());
                        EventBus.getDefault().post(message);
                    }
                });
    }
}
