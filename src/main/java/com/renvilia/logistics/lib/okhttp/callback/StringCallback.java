/*
 * Callback that reads the whole response body into a String on the background thread, for
 * onResponse.
 */
package com.renvilia.logistics.lib.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Gives the response body as text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        // string() loads the entire body into memory and decodes it with the charset from
        // Content-Type, or UTF-8 when none is given.
        return response.body().string();
    }
}
