/*
 * Parses an OkHttp response into a SetAddressModel by reading the whole body as one string and
 * mapping it with Gson. Subclasses inherit this parsing and supply the rest of Callback's
 * behaviour.
 */
package com.renvilia.logistics.agent.base.interfaces;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.module.address.model.SetAddressModel;
import com.renvilia.logistics.lib.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class AddressListCallback extends Callback<SetAddressModel> {

    @Override
    public SetAddressModel parseNetworkResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        Gson gson = new Gson();
        return gson.fromJson(string, SetAddressModel.class);
    }
}
