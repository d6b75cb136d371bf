/*
 * Holds an attached view for a presenter and tracks the RequestCalls the presenter starts.
 * Subclasses register calls through addRequest. dettachView cancels every tracked call before
 * clearing mView, so code that runs after detaching sees a null view.
 */
package com.renvilia.logistics.agent.base.presenter;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenter<T extends BaseView> {

    protected T mView;
    private List<RequestCall> requestCalls;

    public abstract void onCreate();

    public abstract void onDestroy();

    public void attachView(T view) {
        mView = view;
    }

    public void dettachView() {
        cancelRequests();
        mView = null;
    }

    /**
     * Creates the list on first use and skips null, yet returns the argument unchanged so a call
     * can be wrapped inline.
     */
    protected RequestCall addRequest(RequestCall requestCall) {
        if (requestCalls == null) {
            requestCalls = new ArrayList<>();
        }
        if (requestCall != null) {
            requestCalls.add(requestCall);
        }
        return requestCall;
    }

    protected void cancelRequests() {
        if (this.requestCalls != null) {
            for (RequestCall rCall : requestCalls) {
                rCall.cancel();
            }
        }
    }
}
