/*
 * Shows a full-screen, immersive guide pager whose pages are image URLs taken from the launching
 * intent's "data" string-list extra, loading one image per page. The page indicator follows the
 * pager. Selecting the last page fades the login button in over one second, and selecting any
 * other page hides it. Tapping login opens the login screen; tapping skip opens the main screen
 * with a custom transition. Either tap then finishes this screen. initView must bind the views
 * before setData, because setData wires the bound pager and indicator.
 */
package com.renvilia.logistics.agent.module.welcome.view;

import android.animation.ObjectAnimator;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.login.view.LoginActivity;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.agent.widgets.PagerIndicatorView;

import java.util.List;

/***
 * 引导页
 */

public class WelcomeActivity extends AppActivity {

    @BindView(R.id.vp_welcome)
    ViewPager vpWelcome;
    @BindView(R.id.indicator)
    PagerIndicatorView indicator;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * Image URLs, one per guide page. The adapter count and the last-page check read this list
     * directly, so the extra must be present before the pager is shown.
     */
    private List<String> guideList;
    private GuidePagerAdapter pagerAdapter;

    @Override
    public BasePresenter buildPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        guideList = getIntent().getStringArrayListExtra("data");
        // Runs after binding and after the list is read, because the adapter's first count query
        // uses guideList.
        setData();
    }

    private void setData() {
        pagerAdapter = new GuidePagerAdapter();
        vpWelcome.setAdapter(pagerAdapter);
        // Hooked up after the adapter is set, so the indicator can see the pager's populated page
        // set.
        indicator.setUpWithViewPager(vpWelcome);
        vpWelcome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index of the last page. For example, with three URLs the button appears only
                // when position 2 is selected.
                if (position == guideList.size() - 1) {
                    tvLogin.setVisibility(View.VISIBLE);
                    // The fade restarts from fully transparent each time the last page is selected
                    // again.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tvLogin, "alpha", 0f, 1.0f);
                    objectAnimator.setDuration(1000).start();
                } else {
                    // GONE rather than INVISIBLE, so the button takes no space on earlier pages.
                    tvLogin.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.tv_login, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                startActivity(LoginActivity.class);
                break;
            case R.id.tv_skip:
                startActivity(MainActivity.class);
                overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
                break;
        }
        // Runs after either branch, so the guide is removed from the back stack whichever button
        // is tapped.
        finish();
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isImmersiveMode() {
        return true;
    }

    /**
     * Builds each page on demand from guideList and removes it when the pager drops it.
     */
    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guideList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent; the page is attached to the pager container a few lines
            // below.
            View view = getLayoutInflater().inflate(R.layout.view_guides, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_guides);
            ImageLoaderHelper.star().with(getContext()).
                    load(guideList.get(position)).
                    crossFade().
                    centerCrop().
                    into(imageView);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem returned, since that view is the page's
            // key object.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page's key object is its view itself, so identity comparison is enough.
            return view == object;
        }
    }
}
