/*
 * Hosts two child fragments in one container and switches between them by list index:
 * ShowingFragment at one index and SearchFragment at the other, in the order set up in
 * initFragments. Every switch goes through selectFragment, which opens a fresh transaction in the
 * shared transaction field, lets showFragment add show and hide steps to it, then commits. Click
 * ids from the view switch the view's content mode and run searches. A search either hands the key
 * to a registered OnSearchListener or stores it in the search fragment's arguments before showing
 * that fragment.
 */
package com.renvilia.logistics.agent.module.training.presenter;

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
import com.renvilia.logistics.agent.module.training.contract.ITrainingContract;
import com.renvilia.logistics.agent.module.training.view.SearchFragment;
import com.renvilia.logistics.agent.module.training.view.ShowingFragment;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainingPresenter extends BasePresenter<ITrainingContract.IView> implements ITrainingContract.IPresenter {
    private Context context;

    private FragmentManager fragmentManager;
    private List<AppFragment> fragments;
    /**
     * Holds the transaction currently being built; selectFragment creates it before calling
     * showFragment, so showFragment must only run from inside selectFragment.
     */
    private FragmentTransaction transaction;

    /**
     * Optional; while null, searches pass the key through the search fragment's arguments instead
     * of a callback.
     */
    private OnSearchListener onSearchListener;

    @Override
    public void onCreate() {
        context = mView.getContext();
        initFragments();
    }

    private void initFragments() {
        fragmentManager = mView.getAppChildFragmentManager();
        // The AppConstant.INDEX_* values are used as positions in this list, so they must match
        // the order in which the fragments are added.
        fragments = new ArrayList<>();
        fragments.add(new ShowingFragment());
        fragments.add(new SearchFragment());
        //显示首页
        selectFragment(AppConstant.INDEX_SHOWING_FRAGMENT);
    }

    /**
     * 选中不同的页面
     *
     * @param position 角标
     */
    @Override
    public void selectFragment(int position) {
        // A committed transaction cannot be reused, so each selection starts a new one.
        this.transaction = fragmentManager.beginTransaction();
        showFragment(position);
        this.transaction.setCustomAnimations(R.anim.anim_in_from_right, 0);
        // Commits even after the host's state has been saved instead of throwing, so this switch
        // may be lost if that state is restored.
        this.transaction.commitAllowingStateLoss();
    }

    /**
     * 显示Fragment
     *
     * @param position 角标
     */
    private void showFragment(int position) {
        AppFragment currentFragment = fragments.get(position);
        // A fragment is added only on its first selection; later selections only show or hide it,
        // so each instance and its state persist.
        if (!currentFragment.isAdded()) {
            this.transaction.add(R.id.fl_container, currentFragment);
        }
        // For example, position 1 with both added shows SearchFragment and hides ShowingFragment;
        // a fragment that was never added is skipped, since only added fragments are hidden.
        for (int i = 0; i < fragments.size(); i++) {
            if (position == i) {
                this.transaction.show(currentFragment);
            } else {
                if (fragments.get(i).isAdded()) {
                    this.transaction.hide(fragments.get(i));
                }
            }
        }
    }

    @Override
    public void doClickEvent(int id) {
        // Ids other than 1, 2 and 3 are ignored.
        switch (id) {
            case 1:
                doPrepareSearchArticle();
                break;
            case 2:
                doCloseSearchArticle();
                break;
            case 3:
                doSearchTrainingCourse();
                break;
        }
    }

    private void doPrepareSearchArticle() {
        mView.setContentView(false);
    }

    private void doCloseSearchArticle() {
        mView.setContentView(true);
        selectFragment(AppConstant.INDEX_SHOWING_FRAGMENT);
    }

    @Override
    public void doSearchTrainingCourse() {
        String key = mView.getEditText();
        mView.closeKeyBoard();
        // The keyboard is closed before the empty check, so it closes even when the toast is
        // shown.
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showShortToast(context, R.string.et_hint_input_search_key_word);
            return;
        }

        if (null != onSearchListener) {
            //如果存在方法就调用方法
            selectFragment(AppConstant.INDEX_SEARCH_FRAGMENT);
            onSearchListener.onSearch(key);
        } else {
            // The search fragment reads the key from the "search" argument.
            Bundle bundle = new Bundle();
            bundle.putString("search", key);
            fragments.get(AppConstant.INDEX_SEARCH_FRAGMENT).setArguments(bundle);
            selectFragment(AppConstant.INDEX_SEARCH_FRAGMENT);
        }
    }

    @Override
    public void onHidden(boolean hidden) {
        // Forwards the host's hidden state only to ShowingFragment; SearchFragment gets no such
        // call.
        if (!hidden) {
            fragments.get(AppConstant.INDEX_SHOWING_FRAGMENT).onHiddenChanged(false);
        } else {
            fragments.get(AppConstant.INDEX_SHOWING_FRAGMENT).onHiddenChanged(true);
        }
    }

    private void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    private void startActivity(Class<?> clazz, Bundle bundle) {
        // The explicit intent gets extras only when a bundle is given.
        Intent intent = new Intent(context, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public interface OnSearchListener {
        void onSearch(String key);
    }

    public void setOnSearchLister(OnSearchListener onSearchLister) {
        this.onSearchListener = onSearchLister;
    }

    @Override
    public void onDestroy() {

    }
}
