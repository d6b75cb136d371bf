/*
 * Wraps one built request and runs it on a single OkHttpClient shared by all calls. The
 * constructor builds the Request and Call at once and keeps any RuntimeException, so that execute
 * reports it through onError instead of throwing. execute enqueues the call; on OkHttp's thread
 * the callback's parseNetworkResponse turns a 2xx response into a result. deliver then posts
 * onResponse or onError, followed by onAfter, to the main thread. The volatile canceled flag, set
 * by cancel(), is checked both before posting and again on the main thread.
 */
package com.renvilia.logistics.lib.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.renvilia.logistics.lib.okhttp.builder.OkHttpRequestBuilder;
import com.renvilia.logistics.lib.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request. execute(callback) runs it in the background; the callback's methods run on the main
 * thread, and none of them once cancel() has been called.
 */
public class RequestCall {

    /**
     * One client for every request, so the connection pool and dispatcher threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Request request;
    private Call call;
    /**
     * Set only when buildRequest or newCall threw; call is then null.
     */
    private RuntimeException buildError;
    /**
     * volatile because cancel() runs on the caller's thread while deliver reads the flag on
     * OkHttp's thread and on the main thread.
     */
    private volatile boolean canceled;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        try {
            request = builder.buildRequest();
            call = CLIENT.newCall(request);
        } catch (RuntimeException e) {
            buildError = e;
        }
    }

    /**
     * onBefore runs at once; then onResponse, or onError (transport failure, a non-2xx status whose message
     * ends with ":<status code>", or a parse failure), then onAfter.
     */
    public <T> void execute(final Callback<T> callback) {
        // request is null here when the constructor failed while building it.
        callback.onBefore(request, 0);
        if (call == null) {
            // A build failure still goes through the main-thread post, so onError arrives after
            // onBefore has returned.
            deliver(callback, null, buildError, null);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(callback, c, e, null);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // e.g. a 404 gives the message "request failed, response code is :404".
                        throw new IOException("request failed, response code is :" + response.code());
                    }
                    // parseNetworkResponse runs here on OkHttp's thread; anything it throws
                    // becomes onError.
                    deliver(callback, c, null, callback.parseNetworkResponse(response, 0));
                } catch (Exception e) {
                    deliver(callback, c, e, null);
                } finally {
                    // Closes the response on every path, whether the parser read the body fully or
                    // threw.
                    response.close();
                }
            }
        });
    }

    public void cancel() {
        canceled = true;
        if (call != null) {
            // Cancelling the OkHttp call makes an in-flight request fail, and the canceled check
            // in deliver drops that failure.
            call.cancel();
        }
    }

    private <T> void deliver(final Callback<T> callback, final Call c, final Exception e, final T result) {
        // The first check skips posting at all; the second, inside run(), covers a cancel() that
        // comes after the post was queued.
        if (canceled) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (canceled) {
                    return;
                }
                if (e != null) {
                    callback.onError(c, e, 0);
                } else {
                    callback.onResponse(result, 0);
                }
                // onAfter runs after either outcome, in the same main-thread task.
                callback.onAfter(0);
            }
        });
    }
}
