/*
 * Shows the agent's business card from the Agent object cached under the "agent" key. initView
 * binds the views, then setBusinessCard fills the avatar, name, intro, phone and QR code from that
 * agent's UserInfo. The edit button opens BusinessCardEditActivity with request code 3, and
 * onActivityResult redraws the card from the UserInfo that screen returns. The share button builds
 * a web share item from the same userInfo, which all three paths read. When nothing is cached,
 * userInfo stays null, the card stays blank and sharing does nothing.
 */
package com.renvilia.logistics.agent.module.card.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.imageloader.ImageLoader;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.utils.QRCodeUtil;
import com.renvilia.logistics.agent.base.utils.ShareUtil;
import com.renvilia.logistics.agent.module.card.contract.IBusinessCardContract;
import com.renvilia.logistics.agent.module.card.presenter.BusinessCardPresenter;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 电子名片
 */
public class BusinessCardActivity extends AppActivity<BusinessCardPresenter> implements IBusinessCardContract.IView {

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    /**
     * Profile the card is drawn from; null until a cached agent with user info is found or the
     * editor returns one.
     */
    private UserInfo userInfo;
    /**
     * QR bitmap currently shown in ivQrCode, replaced on every setBusinessCard call.
     */
    private Bitmap qrImage;

    @Override
    public int getContentViewId() {
        return R.layout.activity_business_card;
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
    public BusinessCardPresenter buildPresenter() {
        return new BusinessCardPresenter();
    }

    @Override
    public void initView() {
        // Views must be bound before initData runs, because setBusinessCard writes straight into
        // the bound fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Reads the same "agent" key that the edit screen rewrites when it closes.
        Agent agent = (Agent) SpUtil.readObject(this, "agent");
        if (agent != null)
            userInfo = agent.getUserInfo();
        // Both checks matter: a missing agent or an agent without user info leaves userInfo null,
        // and setBusinessCard dereferences it without a check.
        if (userInfo != null)
            setBusinessCard();
    }

    /**
     * 名片详情
     */
    private void setBusinessCard() {
        // The avatar loads only when a URL is present; otherwise ivAvatar keeps what the layout
        // shows.
        if (!TextUtils.isEmpty(userInfo.getAvatar()))
            ImageLoaderHelper.star().with(this).load(userInfo.getAvatar()).
                    transformation(ImageLoader.TransformationType.CIRCLE).crossFade().centerCrop().into(ivAvatar);
        // Falls back to the mobile number when no nickname is set, the same choice the share title
        // makes.
        if (TextUtils.isEmpty(userInfo.getNickname()))
            tvNickName.setText(userInfo.getMobile());
        else
            tvNickName.setText(userInfo.getNickname());

        // An empty intro leaves tvIntroduce as it was rather than clearing it.
        if (!TextUtils.isEmpty(userInfo.getIntro()))
            tvIntroduce.setText(userInfo.getIntro());
        tvPhone.setText(userInfo.getMobile());

        // The QR text is the mobile home URL plus an alias query, e.g. base + "/m/#/home?alias=" +
        // alias + "&AppKey=...", drawn as a 260 by 260 bitmap; the alias is appended as is, so a
        // null alias becomes the text "null".
        String url = UrlConstant.baseHttpsUrl + "/m/#/home";
        url = url.concat("?alias=" + userInfo.getAlias() + "&AppKey=YOUR_APP_KEY");
        qrImage = QRCodeUtil.createQRImage(url, 260, 260);
        ivQrCode.setImageBitmap(qrImage);
    }

    /**
     * One handler serves the back, edit and share views, dispatching on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.iv_edit, R.id.tv_share_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                Intent intent = new Intent(this, BusinessCardEditActivity.class);
                // Request code 3 must match the check in onActivityResult, the only path that
                // refreshes the card after editing.
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_share_qr_code:
                // Sharing needs the alias and a name, so it does nothing until a profile is
                // loaded.
                if (userInfo == null)
                    break;
                String shareUrl = UrlConstant.baseShareUrl + "/m/vueStatic/share/businessCard.html";
                shareUrl = shareUrl.concat("?alias=" + userInfo.getAlias() + "&AppKey=YOUR_APP_KEY");
                UMWeb web = new UMWeb(shareUrl);
                // The title wraps the nickname, or the mobile number when the nickname is empty,
                // in a fixed greeting.
                String title = "我是" + (TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getMobile() : userInfo.getNickname()) + ",愿用专业为你服务";
                web.setTitle(title);//标题
                UMImage image;
                // The thumbnail is the default avatar drawable when no avatar URL is set,
                // otherwise the avatar URL.
                if (TextUtils.isEmpty(userInfo.getAvatar()))
                    image = new UMImage(this, R.drawable.ic_avatar_default);
                else
                    image = new UMImage(this, userInfo.getAvatar());
                web.setThumb(image);  //缩略图
                web.setDescription(getString(R.string.introduce_default));//描述
                // The description is always the default introduce string, not the user's own
                // intro.
                ShareUtil.showShareDialog(this).
                        withMedia(web);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with data from request 3 replaces userInfo; cancelled or
        // data-less returns keep the current card. The editor puts its UserInfo under the "agent"
        // extra.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                if (requestCode == 3) {
                    userInfo = (UserInfo) data.getSerializableExtra("agent");
                    setBusinessCard();
                }
            }
        }
    }
}
