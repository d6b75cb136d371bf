package com.renvilia.logistics.lib.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Result handler of a RequestCall. parseNetworkResponse runs on the background thread for a 2xx response;
 * the other methods run on the main thread. id is the request id (0).
 */
public abstract class Callback<T> {

    /**
     * Before the request is sent (request is null when the url could not be used).
     */
    public void onBefore(Request request, int id) {
    }

    /**
     * After onResponse or onError.
     */
    public void onAfter(int id) {
    }

    /**
     * Download progress: progress from 0 to 1 of total bytes.
     */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
