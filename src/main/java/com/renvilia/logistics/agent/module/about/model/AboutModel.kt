/*
 * Requests app info with the app id and OS type, then reports the result through EventBus instead
 * of returning it. The call runs on the IO scheduler, and its outcome is delivered on the Android
 * main thread. Success posts on_about_phone_num_receive carrying the phone. A null response, a
 * nonzero err_code or a thrown error posts on_about_phone_num_error carrying a message.
 */
package com.renvilia.logistics.agent.module.about.model

import com.renvilia.logistics.agent.base.common.AppConstant
import com.renvilia.logistics.agent.base.common.ErrorCode
import com.renvilia.logistics.agent.base.common.EventMessage
import com.renvilia.logistics.agent.base.rxhttp.HttpFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

/**
 *  页面功能：获取关于我们页面展示数据
 */
class AboutModel {


    fun requestPhoneNumData() {
        val map = HashMap<String, String>()
        map["app_id"] = AppConstant.APP_ID.toString()
        map["os_type"] = AppConstant.OS_TYPE.toString()
        HttpFactory.getAppHttpService().getAppInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ appInfoModel ->
                    if (appInfoModel != null && appInfoModel.err_code == 0) {
                        val data = appInfoModel.data
                        val phone = data.phone
                        val message = EventMessage("on_about_phone_num_receive", phone)
                        EventBus.getDefault().post(message)
                    } else {
                        // This branch covers both a null response and a nonzero err_code. For a
                        // null response the posted payload is null.
                        val message = EventMessage("on_about_phone_num_error", appInfoModel?.err_msg)
                        EventBus.getDefault().post(message)
                    }
                }) { throwable ->
                    val message = EventMessage("on_about_phone_num_error", ErrorCode.getErrorMessage(throwable?.message))
                    EventBus.getDefault().post(message)
                }
    }

}
