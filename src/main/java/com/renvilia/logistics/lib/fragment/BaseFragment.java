/*
 * Abstract Fragment base for screens. onAttach keeps the host as mActivity, and onCreateView
 * inflates the subclass's layout into rootView, then calls initView() and onCreateFinish() in that
 * order before returning it. findViewById searches only inside rootView, so it works only after
 * onCreateView has set it. Subclasses also supply navigation through getFragment, onBack and
 * startFragment.
 */
package com.renvilia.logistics.lib.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment base: inflates getContentViewId() into rootView, then runs initView() and onCreateFinish().
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other Context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getContentViewId(), container, false);
        initView();
        onCreateFinish();
        return rootView;
    }

    /**
     * Runs each time the view has been built and initView() has bound it.
     */
    protected void onCreateFinish() {
    }

    public View findViewById(int id) {
        // Throws NullPointerException if called before onCreateView has set rootView.
        return rootView.findViewById(id);
    }

    public Bundle getBundle() {
        return getArguments();
    }

    public abstract int getContentViewId();

    public abstract void initView();

    public abstract BaseFragment getFragment();

    public abstract void onBack();

    public abstract void startFragment(Fragment fragment);

    public abstract void startFragment(Fragment fragment, String tag);
}
