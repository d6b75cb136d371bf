package com.renvilia.logistics.lib.okhttp;

import com.renvilia.logistics.lib.okhttp.builder.GetBuilder;
import com.renvilia.logistics.lib.okhttp.builder.PostFormBuilder;
import com.renvilia.logistics.lib.okhttp.builder.PostStringBuilder;

/**
 * Entry point of the request builders: build() gives a RequestCall, whose execute(callback) runs it.
 */
public class OkHttpUtils {

    /**
     * GET; addParams go into the query string.
     */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /**
     * POST of a multipart form (files and params); without files, an url-encoded form.
     */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * POST of a String body (content) with its mediaType.
     */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
