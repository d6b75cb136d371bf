/*
 * Shows poster categories as tabs over a pager. initView shows a loading state and asks the
 * presenter for the category tags. The presenter answers through showSuccessful or showError. On
 * success, each returned row, plus one name-only row inserted first, becomes one MyPosterFragment
 * tab. The nested Adapter holds the fragments and the tab titles in two parallel lists. After an
 * error, the network state view's refresh callback sends the same tag request again.
 */
package com.renvilia.logistics.agent.module.poster.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.module.poster.contract.IMyPosterContract;
import com.renvilia.logistics.agent.module.poster.model.MyPosterModel;
import com.renvilia.logistics.agent.module.poster.presenter.MyPosterPresenter;
import com.renvilia.logistics.lib.widget.NetworkStateView;

import java.util.ArrayList;
import java.util.List;

public class MyPosterActivity extends AppActivity<MyPosterPresenter> implements View.OnClickListener, IMyPosterContract.IView {
    private RelativeLayout rlBack;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Adapter adapter;
    private TextView tvToolbarTitle;

    /**
     * Holds the category rows from the last successful response. Index i here matches tab i,
     * because initTabLayout and getFragment both read this list by position.
     */
    private List<MyPosterModel.RowsBean> tagList;
    private NetworkStateView networkStateView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_poster;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public MyPosterPresenter buildPresenter() {
        return new MyPosterPresenter();
    }

    @Override
    public void initView() {
        tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title_tv);
        rlBack = (RelativeLayout) findViewById(R.id.toolbar_left_layout);
        networkStateView = (NetworkStateView) findViewById(R.id.nsv_state_view);
        // Loading stays visible until showSuccessful or showError replaces it.
        networkStateView.showLoading();
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This is the retry path from the no-network state that showError sets.
                presenter.getPosterTag();
            }
        });

        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(R.string.tv_my_poster);
        rlBack.setOnClickListener(this);
        presenter.getPosterTag();
    }

    /**
     * Called only from showSuccessful after tagList is filled. Each call builds a fresh adapter
     * and rebinds the pager and the tabs.
     */
    private void initTabLayout() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        adapter = new Adapter(getSupportFragmentManager());
        for (int i = 0; i < tagList.size(); i++) {
            adapter.addFragment(getFragment(i), tagList.get(i).getName());
        }

        viewPager.setAdapter(adapter);
        // The limit equals the page count, so every tab's fragment stays alive. For example, 4
        // categories plus the inserted row give 5 pages and a limit of 5.
        viewPager.setOffscreenPageLimit(tagList.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    private Fragment getFragment(int position) {
        MyPosterFragment fragment = new MyPosterFragment();
        Bundle bundle = new Bundle();
        // MyPosterFragment.onCreate reads this same key to learn which category to request.
        bundle.putInt("biz_poster_category_id", tagList.get(position).getId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar's left layout registers this listener, so any click here closes the
        // screen.
        finish();
    }


    @Override
    public void showSuccessful(MyPosterModel model) {
        networkStateView.showSuccess();
        // For a null or empty response, the success state is still shown but no tabs are built.
        if (model != null && model.getRows() != null && model.getRows().size() > 0) {
            tagList = model.getRows();
            MyPosterModel.RowsBean rowsBean = new MyPosterModel.RowsBean();
            rowsBean.setName("最新");
            // Inserting at index 0 makes this name-only row the first tab. It changes the list
            // held by the model.
            tagList.add(0, rowsBean);
            initTabLayout();
        }
    }

    @Override
    public void showError(String msg) {
        // The message is ignored. The no-network view's refresh listener sends the tag request
        // again.
        networkStateView.showNoNetwork();
    }

    /**
     * Fragments and titles are matched by index. All addFragment calls happen in initTabLayout
     * before setAdapter, because nothing here calls notifyDataSetChanged.
     */
    protected static class Adapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<CharSequence> titles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, CharSequence title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
