/*
 * Runs the main screen: a four-tab bottom bar, routing of push-notification extras to detail
 * screens, and the app-update prompt with its download progress, for MainPresenter. Every tab
 * selection after the first goes through switchFragment, which builds an AspectJ join point and
 * runs a login check before the presenter switches fragments. At startup, requestPermissions
 * passes a closure and the cached NeedPermission annotation to PermissionAspect. initView must
 * bind views before building the tabs, because tabBottom is a bound field. The update dialog,
 * progress bar and download text view are shared fields: the download listener sets them, and the
 * progress and success callbacks later read them.
 */
package com.renvilia.logistics.agent.module.main.view;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.aop.login.CheckLogin;
import com.renvilia.logistics.agent.base.aop.login.CheckLoginAspect;
import com.renvilia.logistics.agent.base.aop.permission.PermissionAspect;
import com.renvilia.logistics.agent.base.aop.permission.annotation.NeedPermission;
import com.renvilia.logistics.agent.base.aop.permission.annotation.PermissionCanceled;
import com.renvilia.logistics.agent.base.aop.permission.annotation.PermissionDenied;
import com.renvilia.logistics.agent.base.aop.permission.bean.CancelBean;
import com.renvilia.logistics.agent.base.aop.permission.bean.DenyBean;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.base.view.UpdateDialog;
import com.renvilia.logistics.agent.module.card.view.BusinessCardActivity;
import com.renvilia.logistics.agent.module.login.view.CodeLoginActivity;
import com.renvilia.logistics.agent.module.main.contract.IMainContract;
import com.renvilia.logistics.agent.module.main.model.UpdateModel;
import com.renvilia.logistics.agent.module.main.presenter.MainPresenter;
import com.renvilia.logistics.agent.module.marketing.view.ArticleDetailActivity;
import com.renvilia.logistics.agent.module.message.view.EventDetailActivity;
import com.renvilia.logistics.agent.module.mine.model.MinePremiumModel;
import com.renvilia.logistics.agent.module.poster.view.MyPosterActivity;
import com.renvilia.logistics.agent.module.products.view.WebViewActivity;
import com.renvilia.logistics.agent.module.training.view.VideoTrainingActivity;
import com.renvilia.logistics.agent.module.zone.ui.JubaoZoneActivity;
import com.renvilia.logistics.agent.receivers.entity.JpushBean;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.io.File;
import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MainActivity extends AppActivity<MainPresenter> implements IMainContract.IView {

    //切面使用的注解缓存与连接点
    private static Annotation needPermissionAnnotation;
    /**
     * Static join point part for switchFragment executions, created once in the static initializer
     * and read by every switchFragment call.
     */
    private static JoinPoint.StaticPart switchFragmentPart = null;
    /**
     * Static join point part for requestPermissions executions, which requestPermissions reads
     * each time it runs.
     */
    private static JoinPoint.StaticPart requestPermissionsPart = null;

    private boolean isDispatch = true;
    /**
     * The first selection event only clears this flag and restyles the icons. It does not call
     * switchFragment, so the login check applies from the second selection onward.
     */
    private boolean isFirst = true;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
     * the first back press always shows the toast instead of exiting.
     */
    private long exitTime = 0;
    @BindView(R.id.tab_bottom)
    TabLayout tabBottom;
    /**
     * Starts at -1 so that no real tab index matches it and the first selection event is not
     * ignored as a repeat.
     */
    private int selectPosition = -1;
    //存放默认的Tab标题
    private String[] tabs = {"首页", "去赚钱", "学习", "我的"};
    //存放默认的Tab图片
    private Integer[] defaultIcons = {
            R.drawable.ic_home_page_default,
            R.drawable.ic_products_default,
            R.drawable.ic_training_default,
            R.drawable.ic_mine_default};
    //存放选中的Tab图片
    private Integer[] selectedIcons = {
            R.drawable.ic_home_page_selected,
            R.drawable.ic_products_selected,
            R.drawable.ic_training_selected,
            R.drawable.ic_mine_selected};
    /**
     * Refreshed from storage on every onNewIntent.
     */
    private Agent agent;
    /**
     * Created in showUpdateSuccessful only when a newer version exists. It is dismissed on a
     * successful download or when the update URL is empty.
     */
    private UpdateDialog dialog;
    /**
     * Download fraction scaled to 0–100 for the progress bar.
     */
    private float newProgress;
    /**
     * Stays null until the user taps download in the update dialog; showError and
     * showDownloadSuccessful use it to toggle clickability.
     */
    private TextView tvDownload;
    /**
     * Handed over by the dialog's download listener. showDownloadProgress ignores updates while it
     * is still null.
     */
    private ProgressBar progressBar;

    static {
        // The static parts must exist before any instance calls switchFragment or
        // requestPermissions, because Factory.makeJP reads them.
        initJoinPoints();
    }

    /**
     * Builds the method signatures that the login and permission aspects see as the intercepted
     * methods, and stores their static parts.
     */
    private static void initJoinPoints() {
        // The factory records the source file name and declaring class for the join points it
        // makes.
        Factory factory = new Factory("MainActivity.java", MainActivity.class);
        switchFragmentPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "switchFragment", "com.renvilia.logistics.agent.module.main.view.MainActivity",
                        "android.support.design.widget.TabLayout$Tab", "tab", "", "void"), 302);
        requestPermissionsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "requestPermissions",
                        "com.renvilia.logistics.agent.module.main.view.MainActivity", "", "", "", "void"), 326);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Binding must come before initTabBottom, which dereferences tabBottom.
        ButterKnife.bind(this);
        initTabBottom();
        // Permissions are requested before any push extras are handled by initData.
        requestPermissions();
        initData();
    }

    private void initData() {
        // Extras come, for example, from SplashActivity forwarding its launch intent or from the
        // marketing push route carrying "index". With only "index", openNotification finds no push
        // payload and does nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Agent agent = (Agent) SpUtil.readObject(this, "agent");
            // A saved agent with a non-null token counts as logged in here. An empty or expired
            // token passes this check, unlike the stricter test in checkLoginAdvice.
            if (agent != null && agent.getToken() != null) {
                openNotification(this, bundle);
            } else {
                Intent intent = new Intent(this, CodeLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ToastUtils.showLongToast(getContext(), Util.getString(R.string.no_login));
                startActivity(intent);
            }
        }
    }

    @Override
    public MainPresenter buildPresenter() {
        return new MainPresenter();
    }

    private void openNotification(Context context, Bundle bundle) {
        // The push payload arrives as a JSON string under this extras key.
        String jpush_extra = bundle.getString("cn.jpush.android.EXTRA");
        Gson gson = new Gson();
        if (jpush_extra != null) {
            JpushBean bean = gson.fromJson(jpush_extra, JpushBean.class);
            // Only action type 2 opens a screen; every other action type is ignored.
            switch (bean.getAction_type()) {
                case TYPE_OPEN_ACTIVITY:
                    openActivity(context, bean);
                    break;
                default:
                    break;
            }
        }
    }

    private static final int TYPE_OPEN_APP = 1;
    private static final int TYPE_OPEN_ACTIVITY = 2;

    private void openActivity(Context context, JpushBean bean) {
        String openUrl = bean.getAction_url();
        Uri uri = Uri.parse(openUrl);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Any scheme other than "jubao" is ignored.
        if (scheme.equals("jubao")) {
            // One bundle is shared by all cases, and each case fills in only the keys its target
            // screen reads.
            Bundle bundle = new Bundle();
            switch (host) {
                case "activity":
                    //活动
                    String activityId = uri.getQueryParameter("id");
                    Intent intent = new Intent(context, EventDetailActivity.class);
                    // A missing or non-numeric id makes parseInt throw NumberFormatException, so
                    // no screen opens.
                    bundle.putInt("id", Integer.parseInt(activityId));
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "poster":
                    //打开宣传海报
                    Intent posterIntent = new Intent(context, MyPosterActivity.class);
                    posterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(posterIntent);
                    break;
                case "marketing":
                    // Relaunches this activity with an "index" extra. onNewIntent reads that extra
                    // to select the marketing tab when this activity receives the intent.
                    Intent marketingIntent = new Intent(context, MainActivity.class);
                    bundle.putInt("index", AppConstant.INDEX_FRAGMENT_MARKETING_CENTER);
                    marketingIntent.putExtras(bundle);
                    marketingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(marketingIntent);
                    break;
                case "moments":
                    Intent momentsIntent = new Intent(context, JubaoZoneActivity.class);
                    momentsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(momentsIntent);
                    break;
                case "businesscard":
                    Intent businessIntent = new Intent(context, BusinessCardActivity.class);
                    businessIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(businessIntent);
                    break;
                case "article":
                    //文章
                    int id = Integer.parseInt(uri.getQueryParameter("id"));
                    Intent intentArticle = new Intent(context, ArticleDetailActivity.class);
                    bundle.putInt("id", id);
                    bundle.putInt("category_id", 0);
                    bundle.putBoolean("is_index", false);
                    bundle.putBoolean("isFromTraining", false);
                    intentArticle.putExtras(bundle);
                    intentArticle.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentArticle);
                    break;
                case "course":
                    //课程
                    int productId = Integer.parseInt(uri.getQueryParameter("id"));
                    Intent intentCourse = new Intent(context, VideoTrainingActivity.class);
                    bundle.putInt("id", productId);
                    bundle.putInt("category_id", 0);
                    bundle.putBoolean("isProduct", false);
                    intentCourse.putExtras(bundle);
                    intentCourse.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentCourse);
                    break;
                case "product":
                    //产品
                    openProduct(context, uri);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * @method 打开产品
     */
    private void openProduct(Context context, Uri uri) {
        // Only the "name" query parameter is passed to the web view screen.
        String name = uri.getQueryParameter("name");
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without a name, the intent is built but never started.
        if (name == null) return;
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    private void initTabBottom() {
        // The listener is registered before the tabs are added, so any selection event fired while
        // adding them reaches it.
        tabBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //切换Fragment
                if (selectPosition == tab.getPosition()) return;
                // Re-selecting the current position has already returned above, so this runs only
                // for a position change.
                if (isFirst) {
                    isFirst = false;
                } else {
                    switchFragment(tab);
                }

                // Restyles every tab. For example, when position 2 is selected, tab 2 gets
                // selectedIcons[2] and the selected color, and tabs 0, 1 and 3 get their default
                // icon and the normal color.
                for (int i = 0; i < tabBottom.getTabCount(); i++) {
                    // getCustomView is non-null here because every tab is created with a custom
                    // view in the loop below.
                    View view = tabBottom.getTabAt(i).getCustomView();
                    ImageView imageView = (ImageView) view.findViewById(R.id.tab_content_image);
                    TextView textView = (TextView) view.findViewById(R.id.tab_content_text);

                    if (i == tab.getPosition()) {
                        imageView.setImageResource(selectedIcons[i]);
                        textView.setTextColor(getResources().getColor(R.color.text_rb_bottom_nav_bar_selected));
                    } else {
                        imageView.setImageResource(defaultIcons[i]);
                        textView.setTextColor(getResources().getColor(R.color.text_rb_bottom_nav_bar_normal));
                    }
                }
                // Recorded after restyling, so the next event for this same position returns
                // early.
                selectPosition = tab.getPosition();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Adds one tab per title. tabs, defaultIcons and selectedIcons are indexed together and
        // must keep the same length (four).
        for (int i = 0; i < tabs.length; i++) {
            tabBottom.addTab(tabBottom.newTab().setCustomView(getTabContentView(i)));
        }
    }

    /**
     * 切换Fragment
     *
     * @param tab 底部button
     */
    @CheckLogin
    private void switchFragment(TabLayout.Tab tab) {
        // Builds a join point with this activity as both this and target and the tab as its single
        // argument.
        JoinPoint point = Factory.makeJP(switchFragmentPart, this, this, tab);
        // The same point is passed both as the plain and as the proceeding join point.
        checkLoginAdvice(this, tab, point, CheckLoginAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * 登录校验：未登录时跳转登录页，否则切换Fragment
     */
    private static final void checkLoginAdvice(MainActivity activity, TabLayout.Tab tab,
            JoinPoint point, CheckLoginAspect aspect, ProceedingJoinPoint proceedingPoint) {
        // getThis returns the object given to makeJP, which is this MainActivity.
        Object target = proceedingPoint.getThis();
        LogUtils.e(target.getClass().getName());
        Activity hostActivity;
        // An activity is a Context, so for MainActivity this first branch supplies the host.
        if (target instanceof Context) {
            hostActivity = (Activity) target;
        } else if (target instanceof Fragment) {
            hostActivity = ((Fragment) target).getActivity();
        } else if (target instanceof android.support.v4.app.Fragment) {
            hostActivity = ((android.support.v4.app.Fragment) target).getActivity();
        } else {
            hostActivity = null;
        }
        // Without a host activity, neither the login page opens nor the fragment switches.
        if (hostActivity == null) {
            return;
        }
        Agent agent = (Agent) SpUtil.readObject(hostActivity, "agent");
        // The user counts as logged out when no agent is saved, the token is empty, or the agent
        // reports it has expired.
        if (agent == null || TextUtils.isEmpty(agent.getToken()) || agent.isExpired()) {
            ToastUtils.showLongToast(hostActivity, Util.getString(R.string.no_login));
            hostActivity.startActivity(new Intent(hostActivity, CodeLoginActivity.class));
            // Finishes the host activity after opening the login page.
            hostActivity.finish();
        } else {
            // Any Throwable from switching is printed rather than propagated, so it never escapes
            // the tab listener.
            try {
                switchFragmentBody(activity, tab, proceedingPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private static final void switchFragmentBody(MainActivity activity, TabLayout.Tab tab, JoinPoint point) {
        // The presenter receives the tab index, 0 to 3, that matches the tabs array.
        activity.presenter.switchFragment(tab.getPosition());
    }

    /**
     * 获取Tab 显示的内容
     *
     * @param position 位置
     * @return Tab
     */
    private View getTabContentView(int position) {
        // Inflated without a parent; the tab layout becomes its host once the tab is added.
        View view = getLayoutInflater().inflate(R.layout.item_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.tab_content_text);
        ImageView img = (ImageView) view.findViewById(R.id.tab_content_image);
        tv.setText(tabs[position]);
        // Every tab starts with its default icon. The listener swaps in the selected icon.
        img.setImageResource(defaultIcons[position]);
        return view;
    }

    @NeedPermission(
            value = {
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_CONTACTS
            },
            requestCode = 123
    )
    private void requestPermissions() {
        try {
            // The join point carries no arguments because requestPermissions takes none.
            JoinPoint point = Factory.makeJP(requestPermissionsPart, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The order must match what MainActivity$AjcClosure3.run reads: index 0 is the
            // activity and index 1 is the join point.
            Object[] state = {this, point};
            // Linking makes the aspect's proceed call run the closure, which calls
            // requestPermissionsBody.
            ProceedingJoinPoint proceedingPoint = new MainActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = needPermissionAnnotation;
            // The annotation is looked up by reflection only once and then cached in the static
            // field for later calls.
            if (annotation == null) {
                annotation = MainActivity.class.getDeclaredMethod("requestPermissions")
                        .getAnnotation(NeedPermission.class);
                needPermissionAnnotation = annotation;
            }
            // requestPermissionsBody is empty, so the whole effect of this call comes from
            // PermissionAspect and the permission list and request code in the annotation.
            aspect.AroundJoinPoint(proceedingPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Rethrows any Throwable, checked ones included, unchanged, without declaring them on
            // this method.
            throw rethrow(throwable);
        }
    }

    /**
     * The empty body that the permission aspect proceeds into.
     */
    static final void requestPermissionsBody(MainActivity activity, JoinPoint point) {
    }

    @PermissionDenied
    public void dealPermission(DenyBean bean) {
        // Denial and cancellation show the same short toast.
        Toast.makeText(this, "需要权限", Toast.LENGTH_SHORT).show();
    }

    @PermissionCanceled
    public void dealCancelPermission(CancelBean bean) {
        Toast.makeText(this, "需要权限", Toast.LENGTH_SHORT).show();

    }

    public void startFragment(int position) {
        // Selecting a tab goes through the listener, so a switch to a new position passes the
        // login check. Selecting the current position changes nothing.
        tabBottom.getTabAt(position).select();
    }

    @Override
    public void setDispatchEvent(boolean event) {
        isDispatch = event;
    }

    @Override
    public void showError(String errorMsg) {
        // Blocks further taps on the download text view after a failure. Only a successful
        // download makes it clickable again.
        if (tvDownload != null)
            tvDownload.setClickable(false);
        ToastUtils.showShortToast(this, errorMsg);
    }

    /**
     * 成功页面填充
     *
     * @param model PremiumModel
     */
    @Override
    public void showSuccessful(MinePremiumModel model) {
        // Caches the premium model under "premium" for other screens that read SpUtil.
        SpUtil.putObject(this, "premium", model);
    }

    @Override
    public void showUpdateSuccessful(final UpdateModel.DataBean updateModel) {
        try {
            // Versions are compared as integers after their dots are removed. For example, a
            // target of "2.1.0" becomes 210 and an installed "2.0.9" becomes 209, so the dialog is
            // shown. A non-numeric result throws NumberFormatException, which the
            // NameNotFoundException catch does not handle.
            String targetVersion = updateModel.getTarget_version().replace(".", "");
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName.replace(".", "");
            if (Integer.parseInt(targetVersion) > Integer.parseInt(version)) {
                dialog = new UpdateDialog(this, updateModel.getUpgrade_tip());
                // For a forced upgrade, the cancel button is hidden and the dialog cannot be
                // dismissed with back or an outside tap.
                dialog.setCancelVisible(updateModel.isForce_upgrade() ? false : true);
                dialog.setCancelable(updateModel.isForce_upgrade() ? false : true);
                dialog.show();
                dialog.setListener(new UpdateDialog.DownloadListener() {
                    @Override
                    public void onDownload(ProgressBar progress, TextView errorListen) {
                        // Stores the dialog's views so the download callbacks, which arrive later,
                        // can update them.
                        tvDownload = errorListen;
                        progressBar = progress;
                        // With no upgrade URL, the dialog closes and no download starts.
                        if (TextUtils.isEmpty(updateModel.getUpgrade_url())) {
                            dialog.dismiss();
                            return;
                        }
                        presenter.downloadApk(updateModel.getUpgrade_url());
                        // Disabled during the download so repeated taps don't start another one.
                        tvDownload.setClickable(false);
                    }
                });
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDownloadProgress(float progress, long total) {
        // Updates that arrive before the user tapped download are ignored.
        if (progressBar != null) {
            // Expects a fraction from 0 to 1. For example, 0.375 becomes 37.5 and is shown as 37
            // after the int cast.
            newProgress = progress * 100;
            progressBar.setMax(100);
            progressBar.setProgress((int) newProgress);
        }
    }

    @Override
    public void showDownloadSuccessful(File file) {
        tvDownload.setClickable(true);
        ToastUtils.showShortToast(this, "下载成功");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24, the APK is shared as a FileProvider content URI with a read grant. Older
        // versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) { // 判读版本是否在7.0以上
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(this, "com.renvilia.logistics.agent.fileProvider", file); // 在AndroidManifest中的android:authorities值
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
        // The dialog closes only after the installer intent has been started.
        dialog.dismiss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the agent, since login may have changed while this activity was in the
        // background.
        agent = (Agent) SpUtil.readObject(this, "agent");
        if (intent != null) {
            // An absent "index" gives -1, which selects the home page. The marketing push route
            // supplies AppConstant.INDEX_FRAGMENT_MARKETING_CENTER instead.
            int tag = intent.getIntExtra("index", -1);
            if (tag != -1) {
                startFragment(tag);
            } else {
                startFragment(AppConstant.INDEX_FRAGMENT_HOME_PAGE);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the video player handles the back press, it is consumed here and the exit logic is
        // skipped.
        if (JZVideoPlayer.backPress()) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms exit. For example, a first press at 10000 ms shows the
            // toast. A second press at 11500 ms (1500 ms later) exits, while one at 12500 ms (2500
            // ms later) shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // Ends the whole process after finishing, not just this activity.
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    //抛出受检异常而无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
