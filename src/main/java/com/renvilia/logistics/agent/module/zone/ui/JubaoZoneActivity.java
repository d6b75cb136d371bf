/*
 * Shows a toolbar with a back action over a tab strip and a ViewPager with one JubaoZoneFragment
 * page per category. initView binds the views, shows the loading state and asks the presenter for
 * the categories. The presenter answers through showTypes or setNetworkStateView. showTypes puts a
 * fixed entry with id 0 in front, builds one fragment per category carrying its RowsBean as the
 * "type" argument, and links the tabs to the pager. Each time the activity restarts, it passes a
 * "zoneImg" picture directory to ImageFileUtil.deleteImgDir.
 */
package com.renvilia.logistics.agent.module.zone.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.adapters.MyFragmentAdapter;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.base.utils.ImageFileUtil;
import com.renvilia.logistics.agent.base.utils.TabLayoutUtil;
import com.renvilia.logistics.agent.module.zone.contract.JubaoZoneContract;
import com.renvilia.logistics.agent.module.zone.entity.JubaoZoneCategoryBean;
import com.renvilia.logistics.agent.module.zone.presenter.JubaoZonePresenter;
import com.renvilia.logistics.lib.widget.NetworkStateView;

import java.io.File;
import java.util.List;

/**
 * Desc：助手首页
 */
public class JubaoZoneActivity extends AppActivity<JubaoZonePresenter> implements JubaoZoneContract.IView {

    @BindView(R.id.toolbar_left_btn)
    Button toolbarLeftBtn;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @BindView(R.id.toolbar_left_layout)
    RelativeLayout toolbarLeftLayout;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_right_btn)
    Button toolbarRightBtn;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @BindView(R.id.toolbar_right_layout)
    RelativeLayout toolbarRightLayout;
    @BindView(R.id.toolbar_content_rlyt)
    RelativeLayout toolbarContentRlyt;
    @BindView(R.id.tab_zone)
    TabLayout tabZone;
    @BindView(R.id.vp_zone)
    ViewPager vpZone;
    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;
    /**
     * Created only in showTypes, so it stays null until the categories arrive and is replaced if
     * showTypes runs again.
     */
    private MyFragmentAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_jubao_zone;
    }

    @Override
    public JubaoZonePresenter buildPresenter() {
        return new JubaoZonePresenter();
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
    public void initView() {
        // Binding has to come first, because the toolbar and state view fields are null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        toolbarTitleTv.setVisibility(View.VISIBLE);
        toolbarTitleTv.setText(getResources().getString(R.string.zone_helper));
        // Loading is shown before the request, so the page stays covered until showTypes or an
        // error state replaces it.
        setNetworkStateView(1);
        presenter.loadType();
    }

    @Override
    public void showTypes(List<JubaoZoneCategoryBean.RowsBean> types) {
        // The state view switches to success even when types is null, and in that case no tabs or
        // pages are created.
        setNetworkStateView(2);
        if (types != null) {
            JubaoZoneCategoryBean.RowsBean latestTab = new JubaoZoneCategoryBean.RowsBean();
            latestTab.setId(0);
            latestTab.setName("最新");
            // The added entry goes in at index 0, so it becomes the first tab and the first page;
            // the list passed in is changed in place.
            types.add(0, latestTab);
            adapter = new MyFragmentAdapter(getSupportFragmentManager());
            for (int i = 0; i < types.size(); i++) {
                adapter.addFragment(getFragment(types.get(i)), types.get(i).getName());
            }
            vpZone.setAdapter(adapter);
            // Keeps every page alive besides the current one. With three server categories plus
            // the added entry, size is 4 and the limit is 3, so switching tabs never destroys a
            // fragment. With no server categories the limit is 0, which ViewPager raises to its
            // minimum of 1.
            vpZone.setOffscreenPageLimit(types.size() - 1);
            // Must follow setAdapter, because the tab titles come from the names given to
            // addFragment.
            tabZone.setupWithViewPager(vpZone);
            TabLayoutUtil.setTabLine(tabZone, 8);
        }
    }

    private Fragment getFragment(JubaoZoneCategoryBean.RowsBean bean) {
        JubaoZoneFragment fragment = new JubaoZoneFragment();
        Bundle bundle = new Bundle();
        // The fragment reads this key back in its onCreate and casts the value to RowsBean, so the
        // key and the type must match there.
        bundle.putSerializable("type", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setNetworkStateView(int state) {
        // The codes are 1 for loading, 2 for success, 3 for error and 5 for no network; any other
        // value leaves the view unchanged.
        switch (state) {
            case 1:
                nsvStateView.showLoading();
                break;
            case 2:
                nsvStateView.showSuccess();
                break;
            case 3:
                nsvStateView.showError();
                break;
            case 5:
                nsvStateView.showNoNetwork();
                break;
        }
    }

    @OnClick({R.id.toolbar_left_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the stopped activity comes back to the front, so the directory is cleared on
        // each return and not on the first start.
        ImageFileUtil.deleteImgDir(new File(FileUtils.getPicPath("zoneImg")),JubaoZoneActivity.this);
    }
}
