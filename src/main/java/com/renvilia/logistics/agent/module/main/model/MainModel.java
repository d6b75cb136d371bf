/*
 * Performs the main screen's HTTP requests through OkHttpUtils: product list, upgrade check, APK
 * download and user info. The product list is written straight to SpUtil under "product" with
 * errors toasted, while the other three hand their results to the caller's CallBack or
 * ProgressCallBack. Token-based requests send it as "Bearer " plus the token.
 */
package com.renvilia.logistics.agent.module.main.model;

import android.content.Context;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.interfaces.ProgressCallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.module.main.contract.IMainContract;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.FileCallBack;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainModel implements IMainContract.IModel {

  /**
   * Fire-and-forget: the only visible results are a toast on transport error or the stored rows.
   */
  @Override public void requestProductData(String token, final Context context) {
    OkHttpUtils.get()
        .url(UrlConstant.baseHttpsUrl + "/v1/cmn/product/list")
        .addHeader("Authorization", "Bearer " + token)
        .build()
        .execute(new StringCallback() {
          @Override public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast(context, ErrorCode.getErrorMessage(e.getMessage()));
          }

          @Override public void onResponse(String response, int id) {
            Gson gson = new Gson();
            ProductListModel model = gson.fromJson(response, ProductListModel.class);
            // A non-zero err_code leaves any previously stored product list untouched and shows
            // nothing.
            if (model.getErr_code() == 0) {
              SpUtil.putObject(context, "product", model.getRows());
            }
          }
        });
  }

  // 检测更新
  @Override public void updateVersion(final CallBack<UpdateModel.DataBean> callback) {
    // Unauthenticated; identifies the app only by the os_type and app_id query parameters from
    // AppConstant.
    OkHttpUtils.get()
        .url(UrlConstant.baseHttpsUrl + "/v1/cmn/app/upgrade/check")
        .addParams("os_type", String.valueOf(AppConstant.OS_TYPE))
        .addParams("app_id", String.valueOf(AppConstant.APP_ID))
        .build()
        .execute(new StringCallback() {
          @Override public void onError(Call call, Exception e, int id) {
            callback.onFail(ErrorCode.getErrorMessage(e.getMessage()));
          }

          @Override public void onResponse(String response, int id) {
            Gson gson = new Gson();
            UpdateModel model = gson.fromJson(response, UpdateModel.class);
            // err_code 0 delivers the data block; any other code is turned into a message by
            // ErrorCode before onFail.
            if (model.getErr_code() == 0) {
              callback.onSuccess(model.getData());
            } else {
              callback.onFail(ErrorCode.getErrorMessage(model.getErr_code()));
            }
          }
        });
  }

  // 下载apk
  @Override public void downloadApk(String url, final Context context,
      final ProgressCallBack<File> callBack) {
    // Saves into the app's private files directory under the fixed name "jubao.apk", so each
    // download writes to the same path.
    OkHttpUtils.get()
        .url(url)
        .build()
        .execute(new FileCallBack(context.getFilesDir().getAbsolutePath(), "jubao.apk") {
          @Override public void onError(Call call, Exception e, int id) {
            // Passes the raw exception message, not one mapped through ErrorCode as the other
            // requests do.
            callBack.onFail(e.getMessage());
          }

          @Override public void onResponse(File response, int id) {
            callBack.onSuccess(response);
          }

          @Override public void inProgress(float progress, long total, int id) {
            callBack.onProgress(progress, total);
          }
        });
  }

  // 通过token获取个人信息
  @Override public void requestUserInfo(final String token, final CallBack model) {
    OkHttpUtils.get()
        .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/channel/info")
        .addHeader("Authorization", "Bearer " + token)
        .build()
        .execute(new StringCallback() {
          @Override public void onError(Call call, Exception e, int id) {
            model.onFail(ErrorCode.getErrorMessage(e.getMessage()));
          }

          @Override public void onResponse(String response, int id) {
            try {
              JSONObject object = new JSONObject(response);
              // The code is read from the parsed JSON object, and "data" is parsed into UserInfo
              // only when it is 0.
              int errCode = ErrorCode.getErrorCode(object);
              if (errCode == 0) {
                String result = object.getString("data");
                Gson gson = new Gson();
                UserInfo user = gson.fromJson(result, UserInfo.class);
                // The resulting Agent pairs the fetched user with the token the request was made
                // with, so the caller gets an object ready to persist.
                Agent agent = new Agent(user, token);
                model.onSuccess(agent);
              } else {
                model.onFail(ErrorCode.getErrorMessage(errCode));
              }
            } catch (JSONException e) {
              // Covers both malformed JSON and a missing "data" key, reporting a fixed message.
              model.onFail("JSON解析错误");
            }
          }
        });
  }
}
