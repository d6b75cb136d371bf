/*
 * Switches one container between two child fragments, a showing list and a search results
 * fragment, using the view's child fragment manager. Each switch opens a transaction, adds the
 * target fragment if it is not added yet, shows it, hides every other added fragment and commits.
 * A search keyword from the view reaches the search fragment either through a registered
 * OnSearchListener or, if none is registered yet, as a "search" argument on that fragment.
 * onCreate must run before any click, because it creates the fragment list and the manager.
 */
package com.renvilia.logistics.agent.module.marketing.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.fragment.AppFragment;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.marketing.contract.IMarketingContract;
import com.renvilia.logistics.agent.module.marketing.view.SearchFragment;
import com.renvilia.logistics.agent.module.marketing.view.ShowingFragment;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketingPresenter extends BasePresenter<IMarketingContract.IView> implements IMarketingContract.IPresenter{
    public static final String TAG = "MarketingPresenter";
    private Context context;
    /**
     * List order must match the index constants: the showing fragment is added first and the
     * search fragment second.
     */
    private List<AppFragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * Shared by selectFragment and showFragment, so showFragment may only run between
     * beginTransaction and commit in selectFragment.
     */
    private FragmentTransaction transaction;
    private OnSearchListener onSearchListener;

    @Override
    public void onCreate() {
        this.context = mView.getContext();
        initFragments();
    }

    private void initFragments() {
        fragmentManager = mView.getAppChildFragmentManager();
        fragments = new ArrayList<>();
        fragments.add(new ShowingFragment());
        fragments.add(new SearchFragment());
        selectFragment(AppConstant.INDEX_SHOWING_FRAGMENT);
    }

    @Override
    public void selectFragment(int position) {
        transaction = fragmentManager.beginTransaction();
        showFragment(position);
        transaction.setCustomAnimations(R.anim.anim_in_from_right, 0);
        // Allows the commit even after the host state has been saved, at the cost of that change
        // possibly being lost.
        transaction.commitAllowingStateLoss();
    }

    private void showFragment(int position) {
        // The fragment is added lazily, so only fragments that have been selected at least once
        // are in the container.
        AppFragment fragment = fragments.get(position);
        if (!fragment.isAdded())
            transaction.add(R.id.fl_container, fragment);
        for (int i = 0; i < fragments.size(); i++) {
            if (position == i)
                transaction.show(fragment);
            else if(fragments.get(i).isAdded())
                transaction.hide(fragments.get(i));
        }
    }

    // 1: prepare search, 2: close search, 3: search
    @Override
    public void doClickEvent(int state) {
        switch (state) {
            case 1:
                doPrepareSearchArticle();
                break;
            case 2:
                doCloseSearchArticle();
                break;
            case 3:
                doSearchArticle();
                break;
        }
    }

    private void doPrepareSearchArticle() {
        // Only switches the view's content mode; the fragments stay as they are until a search
        // runs.
        mView.setContentView(false);
    }

    private void doCloseSearchArticle() {
        mView.setContentView(true);
        // Closing the search always returns to the showing fragment.
        selectFragment(AppConstant.INDEX_SHOWING_FRAGMENT);
    }

    @Override
    public void doSearchArticle() {
        String searchContent = mView.getEditText();
        // The keyboard is closed before the empty check, so it also closes when the input is
        // empty.
        mView.closeKeyBoard();
        if (TextUtils.isEmpty(searchContent)) {
            ToastUtils.showShortToast(context, R.string.et_hint_input_search_key_word);
            return;
        }
        // A listener is present once the search fragment's presenter has registered itself; that
        // presenter then reruns the search for the new keyword.
        if (onSearchListener != null) {
            selectFragment(AppConstant.INDEX_SEARCH_FRAGMENT);
            onSearchListener.onSearch(searchContent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("search", searchContent);
            // Without a listener the keyword travels as the fragment's "search" argument.
            fragments.get(AppConstant.INDEX_SEARCH_FRAGMENT).setArguments(bundle);
            selectFragment(AppConstant.INDEX_SEARCH_FRAGMENT);
        }
    }

    @Override
    public void onHidden(boolean hidden) {
        // Only the showing fragment is told about the hidden change, whichever fragment is
        // visible.
        fragments.get(AppConstant.INDEX_SHOWING_FRAGMENT).onHiddenChanged(hidden);
    }

    private void startActivity(Class<?> aClass) {
        startActivity(aClass, null);
    }

    private void startActivity(Class<?> aClass, Bundle bundle) {
        Intent intent = new Intent(context, aClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }


    @Override
    public void onDestroy() {

    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void setOnSearchLister(OnSearchListener listener) {
        onSearchListener = listener;
    }

    public interface OnSearchListener{
        void onSearch(String content);
    }
}
