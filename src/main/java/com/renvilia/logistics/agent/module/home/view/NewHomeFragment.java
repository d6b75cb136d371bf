/*
 * Runs the home screen: a title, an unread-message badge, a banner carousel and a product list
 * topped by a header, all filled from HomePresenterNew through the IView callbacks. initView binds
 * the views, reads the stored agent to get the token, builds the list, header and banner, then
 * wires the listeners. loadData and both refresh listeners send the banner, product and message
 * requests with the saved token. Banner taps, product taps and the four header and toolbar clicks
 * each pass through a login gate first. The gate reads the stored agent and sends the user to the
 * code-login screen when it is missing, has no token or is expired, and runs the click's body only
 * when none of these holds.
 */
package com.renvilia.logistics.agent.module.home.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.aop.login.CheckLogin;
import com.renvilia.logistics.agent.base.aop.login.CheckLoginAspect;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.fragment.AppFragment;
import com.renvilia.logistics.agent.base.imageloader.ImageLoader;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.module.home.contract.IHomeContractNew;
import com.renvilia.logistics.agent.module.home.pojo.Banner;
import com.renvilia.logistics.agent.module.home.presenter.HomePresenterNew;
import com.renvilia.logistics.agent.module.login.view.CodeLoginActivity;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.agent.module.material.view.MarketingMaterialsActivity;
import com.renvilia.logistics.agent.module.message.view.MessageActivity;
import com.renvilia.logistics.agent.module.products.adapters.ProductItemAdapter;
import com.renvilia.logistics.agent.module.products.entity.CategoryProduct;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.renvilia.logistics.lib.widget.banner.BannerAdapter;
import com.renvilia.logistics.lib.widget.banner.BannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class NewHomeFragment extends AppFragment<HomePresenterNew> implements IHomeContractNew.IView, View.OnClickListener {

    /**
     * Static descriptions of the three login-checked click methods, built once in initJoinPoints
     * and reused to build a fresh JoinPoint on every click.
     */
    private static JoinPoint.StaticPart bannerClickJoinPoint;
    private static JoinPoint.StaticPart productClickJoinPoint;
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        // Runs when the class loads, so the static parts already exist before any click reaches
        // Factory.makeJP.
        initJoinPoints();
    }

    @BindView(R.id.iv_customer_service)
    ImageView ivCustomerService;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_un_read)
    TextView tvUnRead;

    @BindView(R.id.re_products)
    RecyclerView reProducts;
    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private RelativeLayout rlEarn;
    private RelativeLayout rlLearn;

    /**
     * Set by ButterKnife.bind in initView and released in onDestroyView.
     */
    Unbinder unbinder;
    private ProductItemAdapter adapter;
    /**
     * Backing list handed to ProductItemAdapter in initProduct; doProductClickBody indexes it by
     * the clicked position.
     */
    private List<CategoryProduct> products = new ArrayList<>();
    /**
     * Backing list handed to BannerAdapter in initBanner; showBanner refills this same object, and
     * doBannerClickBody reads target URLs from it.
     */
    private List<Banner> banners = new ArrayList<>();
    private BannerAdapter bannerAdapter;
    /**
     * Found in the inflated header rather than bound by ButterKnife, so it is null until
     * getHeaderView has run.
     */
    private BannerView bannerHome;
    private boolean isDispatch = false;
    /**
     * Token of the stored agent, or null when no agent is stored; sent with every message-list
     * request.
     */
    private String token;

    private static void initJoinPoints() {
        Factory factory = new Factory("NewHomeFragment.java", NewHomeFragment.class);
        // Each static part records the method name, declaring class, parameter type and name, and
        // return type, so the aspect can tell which method a join point belongs to.
        bannerClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "doBannerClick",
                        "com.renvilia.logistics.agent.module.home.view.NewHomeFragment", "int", "position", "",
                        "void"), 207);
        productClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "doProductClick",
                        "com.renvilia.logistics.agent.module.home.view.NewHomeFragment", "int", "position", "",
                        "void"), 212);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.renvilia.logistics.agent.module.home.view.NewHomeFragment", "android.view.View", "v", "",
                        "void"), 318);
    }

    /**
     * Packs the position into a JoinPoint and hands it to the login-gate helper, so the banner
     * body is reached only through that gate.
     */
    @CheckLogin
    private void doBannerClick(int position) {
        JoinPoint joinPoint =
                Factory.makeJP(bannerClickJoinPoint, this, this, Conversions.intObject(position));
        NewHomeFragment.doBannerClickAdvice(this, position, joinPoint, CheckLoginAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Same packing for product taps; the product body runs only if doProductClickAdvice finds a
     * logged-in agent.
     */
    @CheckLogin
    private void doProductClick(int position) {
        JoinPoint joinPoint =
                Factory.makeJP(productClickJoinPoint, this, this, Conversions.intObject(position));
        NewHomeFragment.doProductClickAdvice(this, position, joinPoint, CheckLoginAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Shared handler for the learn, earn, customer-service and message views; the login gate runs
     * before the id switch in onClickBody.
     */
    @CheckLogin
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        NewHomeFragment.onClickAdvice(this, v, joinPoint, CheckLoginAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public HomePresenterNew buildPresenter() {
        return new HomePresenterNew();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void initView() {
        // Must run first, because every bound field used below stays null until this returns.
        unbinder = ButterKnife.bind(this, rootView);
        // Shows the loading state until the presenter reports a result through
        // setNetworkStateView.
        setNetworkStateView(1);
        // The title falls back to the app_name string resource when no appName preference is
        // saved, since the lookup defaults to an empty string.
        String name = SpUtil.getString(getContext(), "appName", "");
        if (name.equals("")) {
            name = getContext().getResources().getString(R.string.app_name);
        }
        tvTitle.setText(name);
        // The token is kept even when it is empty or expired; isDispatch is set when the agent is
        // missing, has an empty token or is expired.
        Agent agent = (Agent) SpUtil.readObject(getContext(), "agent");
        if (agent != null) {
            token = agent.getToken();
            if (TextUtils.isEmpty(agent.getToken())) {
                isDispatch = true;
            }
            if (agent.isExpired()) {
                isDispatch = true;
            }
        } else {
            isDispatch = true;
        }
        // 初始化产品列表和Header
        initProduct();
        //初始化banner
        initBanner();
        // Order matters: initProduct inflates the header that assigns bannerHome, rlEarn and
        // rlLearn, initBanner then needs bannerHome, and initListener needs all of them plus the
        // adapter.
        initListener();
    }

    @Override
    protected void loadData() {
        // Sends the banner, product and message requests with load state 0, the same value the
        // error-view retry uses; pull-to-refresh passes 1 instead.
        super.loadData();
        // 查找需要的显示的数据
        mPresenter.setLoadState(0);
        mPresenter.getBannerData();
        mPresenter.getRefinedProduct();
        mPresenter.getMessageList(token);
    }

    @Override
    public void setNetworkStateView(int state) {
        // Codes 1, 2, 3 and 5 select loading, success, error and no-network; any other value, such
        // as 0 or 4, leaves the view as it is.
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

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showShortToast(getContext(), msg);
    }

    @Override
    public void showBanner(List<Banner> banners) {
        // Clears and refills the list in place instead of reassigning the field, so the list
        // object given to BannerAdapter is the one that holds the new banners.
        this.banners.clear();
        this.banners.addAll(banners);
        bannerHome.notifyDataHasChanged();
    }

    @Override
    public void showProduct(List<CategoryProduct> list) {
        // Goes through the adapter, which initProduct built over products.
        adapter.replaceData(list);
    }

    @Override
    public void showMsg(int size) {
        // For example, size 3 shows the badge reading 3; a size of zero or less hides it
        // completely.
        if (size > 0) {
            tvUnRead.setVisibility(View.VISIBLE);
            tvUnRead.setText(String.valueOf(size));
        } else {
            tvUnRead.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshComplete() {
        // Ends the pull-to-refresh animation that refreshLayout's listener started.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, the banner's auto-scroll pauses; when shown again, scrolling resumes and
        // the messages are fetched again, so the badge updates each time the fragment reappears.
        if (hidden) {
            bannerHome.pauseScroll();
            onStop();
        } else {
            bannerHome.goScroll();
            mPresenter.getMessageList(token);
        }
    }

    private void initBanner() {
        // Loads each banner image through ImageLoaderHelper with a cross-fade, the ROUND
        // transformation and the default banner placeholder.
        bannerAdapter = new BannerAdapter<Banner>(banners) {

            @Override
            public void bindImage(ImageView imageView, Banner banner) {
                ImageLoaderHelper.star()
                        .with(mActivity)
                        .load(banner.getImage_url())
                        .crossFade()
                        .transformation(ImageLoader.TransformationType.ROUND, 8)
                        .placeholder(R.drawable.ic_banner_default)
                        .into(imageView);
            }

            @Override
            protected void bindTips(TextView tv, Banner o) {

            }
        };
        bannerHome.setBannerAdapter(bannerAdapter);
    }

    private void initProduct() {
        // The header is attached to the adapter, so it sits above the first product and scrolls
        // with the list.
        reProducts.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ProductItemAdapter(R.layout.item_center_product, products);
        adapter.addHeaderView(getHeaderView());
        reProducts.setAdapter(adapter);
    }

    private View getHeaderView() {
        View headerView =
                LayoutInflater.from(getContext()).inflate(R.layout.view_home_head, null);
        bannerHome = headerView.findViewById(R.id.banner_home);
        rlEarn = headerView.findViewById(R.id.rl_earn);
        rlLearn = headerView.findViewById(R.id.rl_learn);
        return headerView;
    }

    private void initListener() {
        rlLearn.setOnClickListener(this);
        rlEarn.setOnClickListener(this);
        ivCustomerService.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        // Passes the position straight to doProductClick, which indexes products with it.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                doProductClick(position);
            }
        });
        bannerHome.setOnBannerItemClickListener(new BannerView.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                doBannerClick(position);
            }
        });
        // Retry from the error view resets the presenter's request count, then sends all three
        // requests again with load state 0, as loadData does.
        nsvStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.resetRequestCount();
                mPresenter.setLoadState(0);
                mPresenter.getBannerData();
                mPresenter.getRefinedProduct();
                mPresenter.getMessageList(token);
            }
        });
        // Pull-to-refresh does the same with load state 1; refreshComplete later stops the
        // animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.resetRequestCount();
                mPresenter.setLoadState(1);
                mPresenter.getBannerData();
                mPresenter.getRefinedProduct();
                mPresenter.getMessageList(token);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the seven ButterKnife-bound fields; the header views found in getHeaderView are
        // not touched.
        unbinder.unbind();
    }

    private void doCustomerService() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Uri uri = Uri.parse("tel:" + UrlConstant.CUSTOMER_PHONE);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        getContext().startActivity(intent);
    }

    private void doMessage() {
        Intent intent = new Intent(getContext(), MessageActivity.class);
        intent.putExtra("index", 1);
        startActivity(intent);
    }

    /**
     * Login gate for banner taps. It finds the Activity behind the join point's this object and
     * drops the tap when there is none. It redirects to CodeLoginActivity when the stored agent is
     * null, has an empty token or is expired.
     */
    private static final void doBannerClickAdvice(NewHomeFragment fragment, int position,
            JoinPoint point, CheckLoginAspect aspectOf, ProceedingJoinPoint joinPoint) {
        Activity activity = null;
        Object thiz = joinPoint.getThis();
        LogUtils.e(thiz.getClass().getName());
        if (thiz instanceof Context) {
            // Reached only if the object is a Context; the cast then treats it as an Activity.
            activity = (Activity) thiz;
        } else if (thiz instanceof Fragment) {
            activity = ((Fragment) thiz).getActivity();
        } else if (thiz instanceof android.support.v4.app.Fragment) {
            activity = ((android.support.v4.app.Fragment) thiz).getActivity();
        }
        // A fragment with no Activity makes this return, so the tap is ignored instead of
        // redirected.
        if (activity == null) {
            return;
        }
        Agent user = (Agent) SpUtil.readObject(activity, "agent");
        // Not logged in: show the no_login toast, open the login screen and finish the current
        // Activity, skipping the body.
        if (user == null || TextUtils.isEmpty(user.getToken()) || user.isExpired()) {
            ToastUtils.showLongToast(activity, Util.getString(R.string.no_login));
            Intent intent = new Intent(activity, CodeLoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        // Any Throwable from the body is printed and swallowed, so nothing it throws escapes the
        // click handler.
        try {
            doBannerClickBody(fragment, position, joinPoint);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private static final void doBannerClickBody(NewHomeFragment fragment, int position,
            JoinPoint point) {
        // Reads the tapped banner's target URL and passes it to the presenter's doPresenterClick.
        fragment.mPresenter.doPresenterClick(fragment.banners.get(position).getTarget_url());
    }

    /**
     * Same login gate as doBannerClickAdvice, ending in doProductClickBody.
     */
    private static final void doProductClickAdvice(NewHomeFragment fragment, int position,
            JoinPoint point, CheckLoginAspect aspectOf, ProceedingJoinPoint joinPoint) {
        Activity activity = null;
        Object thiz = joinPoint.getThis();
        LogUtils.e(thiz.getClass().getName());
        if (thiz instanceof Context) {
            activity = (Activity) thiz;
        } else if (thiz instanceof Fragment) {
            activity = ((Fragment) thiz).getActivity();
        } else if (thiz instanceof android.support.v4.app.Fragment) {
            activity = ((android.support.v4.app.Fragment) thiz).getActivity();
        }
        if (activity == null) {
            return;
        }
        // The agent is read again at click time, so logging out or expiring after initView is
        // still caught here.
        Agent user = (Agent) SpUtil.readObject(activity, "agent");
        if (user == null || TextUtils.isEmpty(user.getToken()) || user.isExpired()) {
            ToastUtils.showLongToast(activity, Util.getString(R.string.no_login));
            Intent intent = new Intent(activity, CodeLoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        try {
            // Runs only after the gate passes; any failure inside is printed, not rethrown.
            doProductClickBody(fragment, position, joinPoint);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private static final void doProductClickBody(NewHomeFragment fragment, int position,
            JoinPoint point) {
        // Opens MarketingMaterialsActivity with the tapped product's name and id as the name and
        // product_id extras.
        Intent intent = new Intent(fragment.getContext(), MarketingMaterialsActivity.class);
        intent.putExtra("name", fragment.products.get(position).getProduct_name());
        intent.putExtra("product_id", fragment.products.get(position).getProduct_id());
        fragment.startActivity(intent);
    }

    /**
     * Same login gate again, ending in onClickBody for the clicked view.
     */
    private static final void onClickAdvice(NewHomeFragment fragment, View v, JoinPoint point,
            CheckLoginAspect aspectOf, ProceedingJoinPoint joinPoint) {
        Activity activity = null;
        Object thiz = joinPoint.getThis();
        LogUtils.e(thiz.getClass().getName());
        if (thiz instanceof Context) {
            activity = (Activity) thiz;
        } else if (thiz instanceof Fragment) {
            activity = ((Fragment) thiz).getActivity();
        } else if (thiz instanceof android.support.v4.app.Fragment) {
            activity = ((android.support.v4.app.Fragment) thiz).getActivity();
        }
        if (activity == null) {
            return;
        }
        // All three gates apply the same rule, so a change to the login condition has to be made
        // in each one.
        Agent user = (Agent) SpUtil.readObject(activity, "agent");
        if (user == null || TextUtils.isEmpty(user.getToken()) || user.isExpired()) {
            ToastUtils.showLongToast(activity, Util.getString(R.string.no_login));
            Intent intent = new Intent(activity, CodeLoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        try {
            onClickBody(fragment, v, joinPoint);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private static final void onClickBody(NewHomeFragment fragment, View v, JoinPoint point) {
        // rl_learn and rl_earn switch MainActivity to the training or products-center fragment,
        // which requires the host Activity to be a MainActivity; any id not listed does nothing.
        switch (v.getId()) {
            case R.id.rl_learn:
                MainActivity act = (MainActivity) fragment.getActivity();
                act.startFragment(AppConstant.INDEX_FRAGMENT_TRAINING);
                break;
            case R.id.rl_earn:
                MainActivity act2 = (MainActivity) fragment.getActivity();
                act2.startFragment(AppConstant.INDEX_FRAGMENT_PRODUCTS_CENTER);
                break;
            case R.id.iv_customer_service:
                // Both remaining cases hand off to instance helpers on the fragment that the gate
                // passed in.
                fragment.doCustomerService();
                break;
            case R.id.iv_message:
                fragment.doMessage();
                break;
        }
    }
}
