/*
 * Shows the signed-in agent's card and a toggle that controls whether that card is displayed. On
 * start it reads the stored agent, fills the card, and asks the presenter for the current flag,
 * which the toggle then mirrors. Tapping the toggle posts its new state. The preview opens
 * WeiZhanServiceActivity, and the edit entry opens BusinessCardEditActivity and redraws the card
 * from the returned UserInfo. The id and token read at start are reused for both requests.
 */
package com.renvilia.logistics.agent.module.weizhan.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.imageloader.ImageLoader;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.module.card.view.BusinessCardEditActivity;
import com.renvilia.logistics.agent.module.weizhan.contract.IWeiZhanContract;
import com.renvilia.logistics.agent.module.weizhan.model.ModifyWeiZhanEntity;
import com.renvilia.logistics.agent.module.weizhan.model.WeiZhanEntity;
import com.renvilia.logistics.agent.module.weizhan.presenter.WeiZhanPresenter;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.StatusBarUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

/**
 * description：为展首页
 */

public class WeiZhanActivity extends AppActivity<WeiZhanPresenter> implements IWeiZhanContract.IView {


    /**
     * Agent user id, sent as the id parameter and in the modify body; it stays 0 if no agent was
     * stored.
     */
    private int id;

    private String token;

    private Unbinder unbinder;

    /**
     * Card source; the edit screen's result replaces it without changing id or token.
     */
    private UserInfo userInfo;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    @BindView(R.id.tb_display)
    ToggleButton tbDisplay;

    @Override
    public WeiZhanPresenter buildPresenter() {
        return new WeiZhanPresenter();
    }

    @Override
    public void initView() {
        // Binding must come before initData, since setBusinessCard writes to the bound views.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.INSTANCE.changeStatusBarColor(this, R.color.blue_mine);
        StatusBarUtil.INSTANCE.setStatusBarLightMode(this);
        initData();
    }

    private void initData() {
        Agent agent = (Agent) SpUtil.readObject(this, "agent");
        // Without a stored agent or its user info, nothing is filled and no status request is
        // made.
        if (agent == null || agent.getUserInfo() == null) {
            return;
        }
        userInfo = agent.getUserInfo();
        id = agent.getUserInfo().getId();
        token = agent.getToken();
        setBusinessCard();
        presenter.getDisplayStatus(id,token);
    }

    private void setBusinessCard() {
        // The avatar is loaded only when present; an empty URL leaves the view's existing image.
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            ImageLoaderHelper.star().with(this)
                    .load(userInfo.getAvatar())
                    .transformation(ImageLoader.TransformationType.CIRCLE)
                    .crossFade()
                    .centerCrop()
                    .into(ivAvatar);
        }
        // An empty nickname falls back to the mobile number.
        if(TextUtils.isEmpty(userInfo.getNickname())){
            tvNickName.setText(userInfo.getMobile());
        }else {
                tvNickName.setText(userInfo.getNickname());
        }
        // The intro is written only when non-empty, so an edit that clears it leaves the old text
        // showing.
        if (!TextUtils.isEmpty(userInfo.getIntro())) {
            tvIntroduce.setText(userInfo.getIntro());
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_preview, R.id.tb_display, R.id.tv_userinfo})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_preview:
                intent.setClass(this, WeiZhanServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_userinfo:
                intent.setClass(this, BusinessCardEditActivity.class);
                // Request code 3 is the one onActivityResult checks for.
                startActivityForResult(intent, 3);
                break;
            // A ToggleButton flips its checked state before the click listener runs, so isChecked
            // here is the new value the user chose.
            case R.id.tb_display:
                ModifyWeiZhanEntity weiZhanEntity = new ModifyWeiZhanEntity();
                weiZhanEntity.setId(id);
                weiZhanEntity.setShow_user_info(tbDisplay.isChecked());
                presenter.modifyDisplayStatus(weiZhanEntity,token);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK && requestCode == 3) {
            // The result extra is keyed "agent" but holds a UserInfo; only the card is redrawn,
            // and id and token stay as read at start.
            userInfo = (UserInfo) data.getSerializableExtra("agent");
            setBusinessCard();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound view fields are null, which is why the status callbacks check
        // tbDisplay first.
        unbinder.unbind();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wei_zhan;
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
    public void showError(String message) {
        ToastUtils.showShortToast(this, message);
    }

    @Override
    public void showStatusSuccessful(WeiZhanEntity weiZhanEntity) {
        // A response can arrive after onDestroy has unbound the views; tbDisplay is then null and
        // the result is dropped.
        if (tbDisplay == null) {
            return;
        }
        tbDisplay.setChecked(weiZhanEntity.getData().isShow_user_info());
    }

    @Override
    public void modifySuccessful() {
        if (tbDisplay == null) {
            return;
        }
        // Re-applies the current checked state, so the toggle keeps the value the user just set.
        tbDisplay.setChecked(tbDisplay.isChecked());
    }

}
