/*
 * Preview screen that shows the stored agent's avatar, nickname and intro, read once when the view
 * is set up. It has no presenter: buildPresenter returns null, and all data comes from local
 * storage rather than the network. A click on the back view closes the screen.
 */
package com.renvilia.logistics.agent.module.weizhan.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.imageloader.ImageLoader;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.StatusBarUtil;

public class WeiZhanServiceActivity extends AppActivity implements View.OnClickListener {


    private Unbinder unbinder;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    @Override
    public void initView() {
        // Views are bound before initData writes to them.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.INSTANCE.changeStatusBarColor(this,R.color.blue_mine);
        StatusBarUtil.INSTANCE.setStatusBarLightMode(this);
        initData();
    }

    private void initData() {
        Agent agent= (Agent) SpUtil.readObject(this,"agent");
        // With no stored agent or user info, every card view stays as the layout defines it.
        if (agent==null||agent.getUserInfo() == null) {
            return;
        }

        if (!TextUtils.isEmpty(agent.getUserInfo().getAvatar())) {
            ImageLoaderHelper.star().with(this)
                    .load(agent.getUserInfo().getAvatar())
                    .transformation(ImageLoader.TransformationType.CIRCLE)
                    .crossFade()
                    .centerCrop()
                    .into(ivAvatar);
        }
        // The nickname is written even when empty; unlike WeiZhanActivity, there is no fallback to
        // the mobile number.
        tvNickName.setText(agent.getUserInfo().getNickname());

        // The intro is set only when non-empty.
        if (!TextUtils.isEmpty(agent.getUserInfo().getIntro())) {
            tvIntroduce.setText(agent.getUserInfo().getIntro());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_enter_service})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_enter_service:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and listeners; the binder comes from initView, so that must have
        // run first.
        unbinder.unbind();
    }

    @Override
    public BasePresenter buildPresenter() {
        // No presenter is used; this screen makes no requests.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wei_zhan_service;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

}
