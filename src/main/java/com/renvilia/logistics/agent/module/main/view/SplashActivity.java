/*
 * Shows a splash image from the app config fetched by the presenter, then after two seconds opens
 * either the guide screen or MainActivity. Whether the guide shows depends on a stored first-open
 * flag and on whether the first guide image differs from the config saved on the previous run. A
 * failed config request or a null guide list goes straight to MainActivity. Launch extras are
 * forwarded to MainActivity so push payloads still reach it.
 */
package com.renvilia.logistics.agent.module.main.view;

import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.module.about.model.AppInfoModel;
import com.renvilia.logistics.agent.module.main.contract.ISplashContract;
import com.renvilia.logistics.agent.module.main.presenter.SplashPresenter;
import com.renvilia.logistics.agent.module.welcome.view.WelcomeActivity;
import com.renvilia.logistics.lib.constant.AppConfig;
import com.renvilia.logistics.lib.utils.SpUtil;

import java.util.ArrayList;

public class SplashActivity extends AppActivity<SplashPresenter> implements ISplashContract.IView {
    private ImageView ivSplash;
    private Handler handler;
    /**
     * The guide screen is shown when this is true once the delay ends.
     */
    private boolean isFirstOpen = true;
    private AppInfoModel.DataBean appInfoModel;

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        ivSplash = (ImageView) findViewById(R.id.iv_splash);
        // Defaults to true when the "first_open" key has never been stored.
        isFirstOpen = SpUtil.getBoolean(this, "first_open", true);
        // Reads the previous run's config before showAppSuccessful overwrites it, so the two guide
        // lists can be compared.
        appInfoModel = (AppInfoModel.DataBean) SpUtil.readObject(this, "config_model");
        AppConfig.APP_KEY_VALUE = SpUtil.getString(this, "AppKey", "");
        // Its outcome arrives through either showAppSuccessful or showError.
        presenter.getAppConfig();
    }

    @Override
    public SplashPresenter buildPresenter() {
        return new SplashPresenter();
    }

    @Override
    public void showAppSuccessful(final AppInfoModel.DataBean infoModel) {
        //打开闪屏
        SpUtil.putObject(this, "config_model", infoModel);
        // size() is never negative, so only a null guide list takes the else branch.
        if (infoModel.getGuide() != null && infoModel.getGuide().size() >= 0) {
            if (appInfoModel != null && appInfoModel.getGuide() != null && appInfoModel.getGuide().size() > 0
                    && infoModel.getGuide().size() > 0) {
                // A changed first guide image shows the guide again even when the stored flag was
                // false. For example, a stored "a.png" against a new "b.png" sets the flag to
                // true. Without a stored config, the stored flag stands.
                if(!appInfoModel.getGuide().get(0).equals(infoModel.getGuide().get(0))) {
                    isFirstOpen = true;
                } else {
                    isFirstOpen = false;
                }
            }
            ImageLoaderHelper.star().with(getContext()).load(infoModel.getSplash()).crossFade().centerCrop().into(ivSplash);
            // Kept in a field so onDestroy can cancel the delayed navigation.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    if (isFirstOpen) {
                        intent.setClass(SplashActivity.this, WelcomeActivity.class);
                        intent.putStringArrayListExtra("data", (ArrayList<String>) infoModel.getGuide());
                    } else {
                        intent.setClass(SplashActivity.this, MainActivity.class);
                        // A push opened while the app was not running came to the launcher: hand its extras on.
                        intent.putExtras(getIntent());
                    }
                    startActivity(intent);
                    // The transition is applied after the next screen starts and before this one
                    // finishes.
                    overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
                    finish();
                }
            }, 2000);
        } else {
            intentMainActivity();
        }
    }

    @Override
    public void showError(String errorMsg) {
        intentMainActivity();
    }

    private void intentMainActivity() {
        // Forwards all launch extras so a push payload reaches MainActivity.initData.
        startActivity(new Intent(this, MainActivity.class).putExtras(getIntent()));
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending runnable so it cannot start a screen after this activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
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
