package com.renvilia.logistics.lib.http;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class RxUtils {

    /**
     * Flowable: works on the io scheduler, delivers on the main thread.
     */
    public static <T> FlowableTransformer<T, T> applyFSchedulers() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Observable: works on the io scheduler, delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Applies the backpressure strategy (BUFFER, DROP or LATEST) to a Flowable; other values leave it as is.
     */
    public static <T> FlowableTransformer<T, T> backStrategy(final BackpressureStrategy strategy) {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                switch (strategy) {
                    case BUFFER:
                        return upstream.onBackpressureBuffer();
                    case DROP:
                        return upstream.onBackpressureDrop();
                    case LATEST:
                        return upstream.onBackpressureLatest();
                    default:
                        return upstream;
                }
            }
        };
    }
}
