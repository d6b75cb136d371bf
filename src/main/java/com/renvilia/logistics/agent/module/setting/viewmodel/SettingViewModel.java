/*
 * Backs the settings layout's click handlers: it sets up the title bar, reads the saved agent and
 * its user info through SpUtil, and launches the profile, bank card, agreement and about screens.
 * Logging out asks for confirmation, then clears the agent's user info and token, saves it back,
 * sends an in-package exit broadcast, finishes the tracked activities and opens the code login
 * screen. renderView must run before the handlers that use mAgent or mUserInfo, since only
 * initData fills them.
 */
package com.renvilia.logistics.agent.module.setting.viewmodel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.application.JuBaoApplication;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.utils.ResourceUtil;
import com.renvilia.logistics.agent.module.about.view.AboutActivity;
import com.renvilia.logistics.agent.module.login.view.CodeLoginActivity;
import com.renvilia.logistics.agent.module.login.view.ProtocolActivity;
import com.renvilia.logistics.agent.module.mybank.view.MyBankCardActivity;
import com.renvilia.logistics.agent.module.userinfo.view.UserInfoActivity;
import com.renvilia.logistics.agent.toolbar.ViewTitleViewModel;
import com.renvilia.logistics.lib.utils.SpUtil;

public class SettingViewModel {

    private final Activity mActivity;
    private ViewTitleViewModel titleViewModel;
    /**
     * Shared by every handler below; each sets its target class on this same instance before
     * starting it.
     */
    private Intent intent = new Intent();
    private Agent mAgent;
    private UserInfo mUserInfo;

    public SettingViewModel(Activity activity) {
        mActivity = activity;
    }

    public ViewTitleViewModel getTitleViewModel() {
        return titleViewModel;
    }

    public void renderView() {
        titleViewModel = new ViewTitleViewModel(mActivity);
        titleViewModel.getTitle().set(ResourceUtil.getString(R.string.tv_setting));
        titleViewModel.getTitleVisible().set(true);

        initData();
    }

    private void initData() {
        // Yields null when nothing is saved under "agent", which leaves both fields null; the
        // profile handler then adds no email extra.
        mAgent = (Agent) SpUtil.readObject(mActivity, "agent");
        if (mAgent != null) {
            mUserInfo = mAgent.getUserInfo();
        }
    }

    /**
     * 个人资料
     */
    public void onPersonalDataClick() {
        if (mUserInfo != null) {
            intent.putExtra("email", mUserInfo.getEmail());
        }
        intent.setClass(mActivity, UserInfoActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 我绑定的银行卡
     */
    public void onMyBindBankClick() {
        intent.setClass(mActivity, MyBankCardActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 用户协议
     */
    public void onProtocolClick(){
        Bundle bundle = new Bundle();
        bundle.putString("title", "用户协议");
        // Passes a title and a relative agreement path as extras.
        bundle.putString("agreementUrl", "/share/agreement.html");

        intent.setClass(mActivity, ProtocolActivity.class);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    /**
     * 关于
     */
    public void onAboutClick(){
        intent.setClass(mActivity, AboutActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 退出登录
     */
    public void onExitLoginClick(){
        new AlertDialog.Builder(mActivity)
                .setTitle("退出")
                .setMessage("确定退出登录吗")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the login fields are cleared; the same agent object is written back
                        // under the same key, so its other stored data is kept.
                        mAgent.setUserInfo(null);
                        mAgent.setToken(null);
                        SpUtil.putObject(mActivity, "agent", mAgent);

                        intent.setClass(mActivity, CodeLoginActivity.class);

                        // This local Intent shadows the field, which is why the login screen is
                        // later started through SettingViewModel.this.intent.
                        Intent intent = new Intent("com.renvilia.action.exit");
                        intent.putExtra("data", false);
                        intent.putExtra("agent", mAgent);
                        // Restricting the broadcast to this package limits it to receivers inside
                        // the app.
                        intent.setPackage(mActivity.getPackageName());
                        mActivity.sendBroadcast(intent);

                        // The login screen is started only after the tracked activities are
                        // finished, so it is not one of those closed.
                        JuBaoApplication.getInstance().finishAllActivity();

                        mActivity.startActivity(SettingViewModel.this.intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
