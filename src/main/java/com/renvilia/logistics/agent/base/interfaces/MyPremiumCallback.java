/*
 * Parses an OkHttp response into a MyPremiumModel. The body string is read once, since reading
 * consumes it, and Gson maps it onto the model class.
 */
package com.renvilia.logistics.agent.base.interfaces;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.module.mypremium.model.MyPremiumModel;
import com.renvilia.logistics.lib.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class MyPremiumCallback extends Callback<MyPremiumModel> {

    @Override
    public MyPremiumModel parseNetworkResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        Gson gson = new Gson();
        return gson.fromJson(string, MyPremiumModel.class);
    }
}
