/*
 * Hosts a two-tab pager: the first tab is the special event list and the second is the message
 * list, each built as a fragment with its tab title passed in its arguments. The intent's "index"
 * extra picks the starting tab, and the toolbar back button closes the activity.
 */
package com.renvilia.logistics.agent.module.message.view;

import android.content.Intent;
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
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.TabLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends AppActivity implements View.OnClickListener {


    private RelativeLayout rlBack;
    private TextView tvToolbarTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Adapter adapter;
    /**
     * Tab titles in page order; the array's length sets the page count, the offscreen limit and
     * the tab line count.
     */
    private String[] tagList = {"精选活动","系统消息"};

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_message;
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
    public BasePresenter buildPresenter() {
        return null;
    }

    @Override
    public void initView() {
        tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title_tv);
        rlBack = (RelativeLayout) findViewById(R.id.toolbar_left_layout);

        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(R.string.tv_my_message);
        rlBack.setOnClickListener(this);
        initTabLayout();
    }

    private void initTabLayout() {
        Intent intent = getIntent();
        // Defaults to 0, the event tab, when the extra is absent.
        int index = intent.getIntExtra("index",0);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        adapter = new Adapter(getSupportFragmentManager());
        for (int i=0;i<tagList.length;i++){
            adapter.addFragment(getFragment(i),tagList[i]);
        }
        viewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps both pages' fragments retained instead of destroyed
        // when swiping between them.
        viewPager.setOffscreenPageLimit(tagList.length);
        viewPager.setCurrentItem(index);
        // The tabs are created from the adapter's page titles, so this call follows setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // Deferred with post so that the line adjustment runs after the tabs just created are
        // attached.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtil.setTabLine(MessageActivity.this, tabLayout,tagList.length);
            }
        });
    }

    /**
     * Index 0 gives the event fragment and any other index gives the message fragment; both
     * receive their tab title under "title".
     */
    private Fragment getFragment(int index){
        Bundle data = new Bundle();
        if (index == 0){
            SpecialEventFragment f = new SpecialEventFragment();
            data.putString("title", tagList[index]);
            f.setArguments(data);
            return f;
        }else{
            MessageFragment f = new MessageFragment();
            data.putString("title", tagList[index]);
            f.setArguments(data);
            return f;
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back layout registers this listener, so any click closes the screen.
        finish();
    }

    /**
     * Holds fragments and titles in two parallel lists; addFragment appends to both, so index i in
     * each list belongs to the same page.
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
