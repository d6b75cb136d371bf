package com.renvilia.logistics.agent.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.lib.utils.StatusBarUtil;

/*
 * @Description: 常规业务-activity基类
 *
 */
public abstract class AppActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * Null when buildPresenter returns null.
     */
    protected T presenter;
    /**
     * Loading dialog; screens show it while a request runs and dismiss it when it ends.
     */
    protected Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (isImmersiveMode()) {
            StatusBarUtil.transparencyBar(this);
        }
        setContentView(getContentViewId());
        dialog = new Dialog(this);
        dialog.setContentView(new ProgressBar(this));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        presenter = buildPresenter();
        // The presenter is attached and created before initView, so initView may use it.
        if (presenter != null) {
            presenter.attachView(this);
            presenter.onCreate();
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter.dettachView();
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Translucent status bar; called before super.onCreate, when the window already exists.
     */
    protected void setTranslucent_2(boolean translucent) {
        if (translucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public abstract T buildPresenter();

    public abstract int getContentViewId();

    public abstract void initView();

    /**
     * Hides the status bar.
     */
    public abstract boolean isFullScreen();

    /**
     * Lays the content out under a transparent status bar.
     */
    public abstract boolean isImmersiveMode();
}
