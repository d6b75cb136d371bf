/*
 * Converts server error data into display text. err_code and err_msg are read from a response
 * object, and -1 or an empty string is returned when a field is missing or has the wrong type. A
 * code becomes text through the string resource named err_ followed by the code, looked up via the
 * application instance.
 */
package com.renvilia.logistics.agent.base.common;

import android.content.Context;
import android.content.res.Resources;

import com.renvilia.logistics.agent.base.utils.ResourceUtil;
import com.renvilia.logistics.lib.application.BaseApplication;
import com.renvilia.logistics.lib.utils.BaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求错误码统一管理类
 */
public class ErrorCode {
    private static Context getContext() {
        return BaseApplication.getInstance();
    }

    private static Resources getResources() {
        return getContext().getResources();
    }

    /**
     * 根据请求json对象获取返回码
     * @param jsonResponse
     * @return 错误码
     */
    public static int getErrorCode(JSONObject jsonResponse) {
        try {
            return jsonResponse.getInt("err_code");
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 根据请求json对象获取返回消息
     * @param jsonResponse
     * @return 错误消息
     */
    public static String getErrorMessage(JSONObject jsonResponse) {
        try {
            return jsonResponse.getString("err_msg");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 根据错误码获取错误消息
     * @param errorCode
     * @return 错误消息
     */
    public static String getErrorMessage(int errorCode) {
        // A -1 from getErrorCode(JSONObject) ends up here as the fixed unknown-error text.
        if (errorCode < 0) {
            return "未知错误";
        }
        // For code 404 the resource named err_404 is looked up.
        return getContext().getString(ResourceUtil.getStringId("err_"+String.valueOf(errorCode)));
    }

    // 取最后一个冒号之后的数字作为错误码
    public static String getErrorMessage(String throwable_msg) {
        // For "timeout: 503" the text after the last colon trims to "503", which selects err_503;
        // any other form falls back to code 80001.
        int index = throwable_msg.lastIndexOf(':');
        // Excludes a colon at the very end, which would leave an empty code.
        if (index >= 0 && index < throwable_msg.length() - 1) {
            String code = throwable_msg.substring(index + 1).trim();
            if (BaseUtil.isNumeric(code)) {
                return getContext().getString(ResourceUtil.getStringId("err_"+code));
            }
        }
        return getErrorMessage(80001);
    }
}
