/*
 * Base fragment that owns a presenter made by the subclass, ties that presenter to the fragment
 * lifecycle and gives subclasses navigation helpers. The presenter is built in onCreate, then
 * attached and started in onCreateFinish before loadData runs, so loadData can already use it. On
 * teardown the presenter is told first, then the fragment's own onDestroy and onDetach run. A null
 * presenter is allowed; every presenter call is guarded.
 */
package com.renvilia.logistics.agent.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.lib.fragment.BaseFragment;

/*
 * @Description: 常规业务-fragment基类
 *
 */
public abstract class AppFragment<T extends BasePresenter> extends BaseFragment implements BaseView
{
    protected T mPresenter;

    /**
     * Empty by default; subclasses override it to fetch data, and it runs after the presenter is
     * attached and started.
     */
    protected void loadData()
    {
    }

    private void initPresenter()
    {
        mPresenter = buildPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    protected void onCreateFinish()
    {
        super.onCreateFinish();
        // buildPresenter may return null for screens without a presenter, so attach and start are
        // skipped.
        if (mPresenter != null)
        {
            mPresenter.attachView(this);
            mPresenter.onCreate();
        }
        loadData();
    }

    @Override
    public void onDestroy()
    {
        if (mPresenter != null)
        {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach()
    {
        if (mPresenter != null)
        {
            mPresenter.dettachView();
        }
        super.onDetach();
    }

    /**
     * ------------------------------------------View层方法---------------------------------------------
     */

    @Override
    public BaseFragment getFragment()
    {
        return this;
    }

    @Override
    public void onBack()
    {
        getFragmentManager().popBackStack();
    }

    @Override
    public void startFragment(Fragment fragment)
    {
        startFragment(fragment, null);
    }

    @Override
    public void startFragment(Fragment fragment, String tag)
    {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The current fragment is hidden rather than replaced, so its view and state stay alive
        // under the new one, which is added over the activity's content root.
        transaction.hide(AppFragment.this).add(android.R.id.content, fragment, tag);
        // The tag doubles as the back stack entry name, so onBack's popBackStack brings this
        // fragment back.
        transaction.addToBackStack(tag);
        // Allows the commit even after state is saved, at the cost of the transaction being lost
        // if the activity is restored.
        transaction.commitAllowingStateLoss();
    }


    public abstract T buildPresenter();
}
