/*
 * Shows a QR code for the signed-in agent's alias and lets the user share that image or leave the
 * screen. initView binds the views and sets the toolbar title. It then calls initData, which reads
 * the cached agent and renders the bitmap, and then initListener, which sends both clicks to
 * onClick. The bitmap kept in qrImage is the same object the share action sends, so sharing uses
 * whatever initData produced.
 */
package com.renvilia.logistics.agent.module.qrcode.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.QRCodeUtil;
import com.renvilia.logistics.agent.base.utils.ShareUtil;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.umeng.socialize.media.UMImage;

public class MyQrCodeActivity extends AppActivity implements View.OnClickListener {

    private TextView tvToolbarTitle;
    private RelativeLayout rlBack;
    private ImageView ivQrCode;
    private TextView tvShareQrCode;
    private Bitmap qrImage;
    private UserInfo userInfo;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_qr_code;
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
        // Returns null, so this screen has no presenter and its logic lives in the activity's own
        // methods.
        return null;
    }

    @Override
    public void initView() {
        tvToolbarTitle = findViewById(R.id.toolbar_title_tv);
        rlBack = findViewById(R.id.toolbar_left_layout);
        ivQrCode = findViewById(R.id.iv_qr_code);
        tvShareQrCode = findViewById(R.id.tv_share_qr_code);

        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(R.string.tv_my_qr_code);

        // initData must run after the views are found because it writes the bitmap into ivQrCode.
        initData();
        initListener();
    }

    private void  initData(){
        Agent agent = (Agent) SpUtil.readObject(this, "agent");
        if (agent != null) {
            userInfo = agent.getUserInfo();
        }
        // Covers both a missing cached agent and an agent without user info: the screen closes
        // rather than build a code without an alias. initView still goes on to register the
        // listeners after this return.
        if (userInfo == null) {
            finish();
            return;
        }
        String url= UrlConstant.baseHttpsUrl + "/m/#/home";

        // Appends the query after the hash route. For alias a1, the URL ends in
        // /m/#/home?alias=a1&AppKey= followed by the fixed key.
        url = url.concat("?" + "alias=" + userInfo.getAlias() + "&" + "AppKey=YOUR_APP_KEY");
        // Encodes the URL into a 260 by 260 bitmap and keeps it in qrImage so the share action can
        // reuse it.
        qrImage = QRCodeUtil.createQRImage(url,260,260);
        ivQrCode.setImageBitmap(qrImage);
    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        tvShareQrCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.tv_share_qr_code:
                // Wraps the on-screen bitmap as a UMImage and attaches it to the share dialog.
                ShareUtil.showShareDialog(this).withMedia(new UMImage(this,qrImage));
                break;
        }
    }
}
