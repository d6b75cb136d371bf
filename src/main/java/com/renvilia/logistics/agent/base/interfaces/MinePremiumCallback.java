/*
 * Parses an OkHttp response into a MinePremiumModel. The entire body is read into one string,
 * which consumes it, and a new Gson then maps it. Subclasses add the rest of Callback.
 */
package com.renvilia.logistics.agent.base.interfaces;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.module.mine.model.MinePremiumModel;
import com.renvilia.logistics.lib.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class MinePremiumCallback extends Callback<MinePremiumModel> {

    @Override
    public MinePremiumModel parseNetworkResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        Gson gson = new Gson();
        return gson.fromJson(string, MinePremiumModel.class);
    }
}
