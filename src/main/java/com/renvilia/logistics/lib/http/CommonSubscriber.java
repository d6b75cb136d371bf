package com.renvilia.logistics.lib.http;

import android.util.Log;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber that hands each item to onSuccess; errors are logged unless overridden.
 */
public abstract class CommonSubscriber<T> extends DisposableSubscriber<T> {

    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("CommonSubscriber", "onError: " + e.getMessage(), e);
    }

    @Override
    public void onComplete() {
    }
}
