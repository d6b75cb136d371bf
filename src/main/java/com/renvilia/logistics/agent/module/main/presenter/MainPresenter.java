/*
 * Drives the main activity: onCreate sets up four tab fragments, then init refreshes user info and
 * statistics when a stored agent has a token, and always loads products and checks for an update.
 * Fragments carry tags "0" to "3" matching their list index, so instances the FragmentManager
 * restored after recreation are reused instead of duplicated. The model is created in init, so
 * every method that uses it depends on onCreate having run first.
 */
package com.renvilia.logistics.agent.module.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.interfaces.MinePremiumCallback;
import com.renvilia.logistics.agent.base.interfaces.ProgressCallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.home.view.NewHomeFragment;
import com.renvilia.logistics.agent.module.main.contract.IMainContract;
import com.renvilia.logistics.agent.module.main.model.MainModel;
import com.renvilia.logistics.agent.module.main.model.UpdateModel;
import com.renvilia.logistics.agent.module.mine.model.MinePremiumModel;
import com.renvilia.logistics.agent.module.mine.view.MineFragment;
import com.renvilia.logistics.agent.module.products.view.ProductsFragment;
import com.renvilia.logistics.agent.module.training.view.LearningCenterFragment;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MainPresenter extends BasePresenter<IMainContract.IView>
    implements IMainContract.IPresenter {

  public static final String TAG = "MainPresenter";

  /**
   * Index equals tab position equals fragment tag.
   */
  private List<Fragment> fragments;
  private Fragment currentFragment;
  private FragmentManager fragmentManager;
  private IMainContract.IModel model;
  private Context mContext;

  /**
   * mContext must be set before initFragments casts it, and init must create the model before
   * loadData and updateVersion use it.
   */
  @Override public void onCreate() {
    mContext = mView.getContext();
    initFragments();
    SpUtil.putBoolean(mContext, "first_open", true);
    init();
  }

  //初始化一些fragment
  private void initFragments() {
    // Assumes the view's context is an AppCompatActivity.
    fragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
    fragments = new ArrayList<>();
    fragments.add(restoredOr(0, new NewHomeFragment()));
    fragments.add(restoredOr(1, new ProductsFragment()));
    fragments.add(restoredOr(2, new LearningCenterFragment()));
    fragments.add(restoredOr(3, new MineFragment()));
    // Tab 0 is shown first; only tab 0 is added here if absent, the others are added lazily by
    // switchFragment.
    currentFragment = fragments.get(0);
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    for (int i = 1; i < fragments.size(); i++) {
      if (fragments.get(i).isAdded()) {
        transaction.hide(fragments.get(i));
      }
    }
    if (currentFragment.isAdded()) {
      transaction.show(currentFragment);
    } else {
      transaction.add(R.id.contianer, fragments.get(0), "" + 0);
    }
    // commitAllowingStateLoss lets the transaction commit even if the activity state has already
    // been saved.
    transaction.commitAllowingStateLoss();
  }

  /**
   * For position 2 this looks up tag "2" and returns the restored fragment if one exists,
   * otherwise the new instance passed in.
   */
  private Fragment restoredOr(int position, Fragment fragment) {
    Fragment restored = fragmentManager.findFragmentByTag("" + position);
    return restored != null ? restored : fragment;
  }

  private void init() {
    SpUtil.putBoolean(mContext, "first_open", true);
    Agent agent = (Agent) SpUtil.readObject(mContext, "agent");
    model = new MainModel();
    //是否能下单，如果未登录默认为false，登录后再做判断,是否已经过期
    if (agent != null) {
      String token = agent.getToken();
      if (TextUtils.isEmpty(token)) {
        mView.setDispatchEvent(false);
      } else {
        getUserInfo(token);
        getPremiumData(token);
      }
    } else {
      mView.setDispatchEvent(false);
    }

    // Run whether or not anyone is logged in.
    loadData();
    updateVersion();
  }

  /**
   * Position indexes the fragment list, so only 0 to 3 are valid. The current tab is hidden and
   * the target is added with its tag on first visit or shown afterwards.
   */
  @Override public void switchFragment(int position) {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    if (!fragments.get(position).isAdded()) {
      transaction.hide(currentFragment).add(R.id.contianer, fragments.get(position), "" + position);
    } else {
      transaction.hide(currentFragment).show(fragments.get(position));
    }
    currentFragment = fragments.get(position);
    transaction.commitAllowingStateLoss();
    // The Mine tab gets a blue status bar, every other tab white.
    if (currentFragment instanceof MineFragment) {
      changeFragmentStatusBarBackground(R.color.blue_mine);
    } else {
      changeFragmentStatusBarBackground(R.color.white);
    }
    StatusBarUtil.INSTANCE.setStatusBarLightMode((Activity) mView);
  }

  @Override public void loadData() {
    requestProductData();
  }

  private void requestProductData() {
    Agent agent = (Agent) SpUtil.readObject(mContext, "agent");
    // No stored agent means no request; a stored but empty token is still sent.
    if (agent == null) {
      return;
    }
    String token = agent.getToken();
    model.requestProductData(token, mContext);
  }

  // 改变界面statusbar背景色
  private void changeFragmentStatusBarBackground(int colorId) {
    // A non-zero return from setStatusBarLightMode is taken to mean light mode applied, so the
    // requested color is used; otherwise black.
    if (StatusBarUtil.INSTANCE.setStatusBarLightMode((Activity) mView) != 0) {
      StatusBarUtil.INSTANCE.changeStatusBarColor((Activity) mView, colorId);
    } else {
      // 不支持亮色状态栏时使用黑色背景
      StatusBarUtil.INSTANCE.changeStatusBarColor((Activity) mView, R.color.black);
    }
  }

  /**
   * MinePremiumCallback parses the statistics response into MinePremiumModel before onResponse.
   */
  @Override public void getPremiumData(final String token) {
    OkHttpUtils.get()
        .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/statistics/all")
        .addHeader("Authorization", "Bearer " + token)
        .build()
        .execute(new MinePremiumCallback() {
          @Override public void onError(Call call, Exception e, int id) {
            Log.e(TAG, "onError: " + e.getMessage());
            String errorStr = ErrorCode.getErrorMessage(e.getMessage());
            // When the mapped message equals the 403 message, the stored agent is marked expired,
            // dispatching is disabled and the agent is saved back; the error is shown in every
            // case.
            if (ErrorCode.getErrorMessage(403).equals(errorStr)) {
              Agent agent = (Agent) SpUtil.readObject(mContext, "agent");
              agent.setExpired(true);
              mView.setDispatchEvent(false);
              SpUtil.putObject(mContext, "agent", agent);
            }
            mView.showError(errorStr);
          }

          @Override public void onResponse(MinePremiumModel response, int id) {
            mView.showSuccessful(response);
          }
        });
  }

  @Override public void onDestroy() {

  }

  // 检查版本更新
  @Override public void updateVersion() {
    model.updateVersion(new CallBack<UpdateModel.DataBean>() {
      @Override public void onSuccess(UpdateModel.DataBean result) {
        mView.showUpdateSuccessful(result);
      }

      @Override public void onFail(String message) {
        // A null message is dropped rather than shown.
        if (message != null) {
          mView.showError(message);
        }
      }
    });
  }

  /**
   * Forwards each download callback to the matching view method.
   */
  @Override public void downloadApk(String url) {
    model.downloadApk(url, mContext, new ProgressCallBack<File>() {
      @Override public void onFail(String message) {
        mView.showError(message);
      }

      @Override public void onSuccess(File result) {
        mView.showDownloadSuccessful(result);
      }

      @Override public void onProgress(float progress, long total) {
        mView.showDownloadProgress(progress, total);
      }
    });
  }

  @Override public void getUserInfo(String token) {
    model.requestUserInfo(token, new CallBack() {
      @Override public void onSuccess(Object result) {
        // Overwrites the stored "agent" with the fresh Agent from the model; failure is only
        // logged and leaves the stored agent unchanged.
        SpUtil.putObject(mContext, "agent", result);
      }

      @Override public void onFail(String message) {
        Log.e("信息获取失败",message);
      }
    });
  }
}
