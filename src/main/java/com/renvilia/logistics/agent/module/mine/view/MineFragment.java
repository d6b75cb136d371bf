/*
 * Shows the agent's profile header, the premium totals and a six-entry function menu, and routes
 * taps to other screens. On setup, and whenever one of four broadcasts arrives, the profile is
 * read from SpUtil under the "agent" key and the cached statistics under "premium". onResume
 * re-reads the agent, then asks the presenter for the unread message count and fresh premium data,
 * which come back through showMessageSuccessful and showDataSuccessful. Most destinations need a
 * saved agent with a non-empty token and otherwise open CodeLoginActivity. The receiver and the
 * ButterKnife bindings are created in initView and released in onDestroyView, so those two steps
 * must stay paired.
 */
package com.renvilia.logistics.agent.module.mine.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.fragment.AppFragment;
import com.renvilia.logistics.agent.base.imageloader.ImageLoader;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.EditNameStatic;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.module.authsuccess.view.AuthSuccessActivity;
import com.renvilia.logistics.agent.module.login.view.CodeLoginActivity;
import com.renvilia.logistics.agent.module.message.view.MessageActivity;
import com.renvilia.logistics.agent.module.mine.adapter.MineFunctionItemAdapter;
import com.renvilia.logistics.agent.module.mine.contract.IMineContract;
import com.renvilia.logistics.agent.module.mine.model.MinePremiumModel;
import com.renvilia.logistics.agent.module.mine.pojo.MineFunctionBean;
import com.renvilia.logistics.agent.module.mine.presenter.MinePresenter;
import com.renvilia.logistics.agent.module.mypremium.view.MyPremiumActivity;
import com.renvilia.logistics.agent.module.order.view.OrderActivity;
import com.renvilia.logistics.agent.module.poster.view.MyPosterActivity;
import com.renvilia.logistics.agent.module.qrcode.view.MyQrCodeActivity;
import com.renvilia.logistics.agent.module.setting.view.SettingActivity;
import com.renvilia.logistics.agent.module.singleinvoice.view.SingleInvoiceActivity;
import com.renvilia.logistics.agent.module.userauth.view.UserAuthActivity;
import com.renvilia.logistics.agent.module.userinfo.view.EditUserNameActivity;
import com.renvilia.logistics.agent.module.userinfo.view.UserInfoActivity;
import com.renvilia.logistics.agent.module.weizhan.view.WeiZhanActivity;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends AppFragment<MinePresenter> implements IMineContract.IView
{
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_month_total)
    TextView tvMonthTotal;
    @BindView(R.id.tv_yesterday_total)
    TextView tvYesterdayTotal;
    @BindView(R.id.re_function)
    RecyclerView reFunction;
    /**
     * Released in onDestroyView; views bound through it must not be touched after that.
     */
    Unbinder unbinder;

    private MineFunctionItemAdapter adapter;
    /**
     * The same list instance is shared with the adapter, so calling setNotice on an entry and then
     * notifyDataSetChanged updates that row.
     */
    private List<MineFunctionBean> mineFunctionBeanList;
    /**
     * Reloaded from storage in onResume and by the receiver; the login checks in both click
     * handlers read this field, so they reflect the last reload.
     */
    private Agent agent;

    /**
     * Set only when a stored agent exists; onViewClicked treats null as logged out.
     */
    private UserInfo userInfo;
    private MinePremiumReceiver receiver;
    /**
     * Premium statistics last read from the "premium" cache key; fresh network results go straight
     * to setData and are not stored here.
     */
    private MinePremiumModel model;

    @Override
    public MinePresenter buildPresenter()
    {
        return new MinePresenter();
    }


    @Override
    public void initView()
    {
        // Binding must come first because initData and initRecyclerView write to the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        //读取本地用户信息
        agent = (Agent) SpUtil.readObject(getActivity(), "agent");
        if (agent != null) {
            userInfo = agent.getUserInfo();

            // A logged-in user with no real name is sent straight to the name editor in real-name
            // mode, and the setup below still runs.
            if (userInfo.getRealname() == null || userInfo.getRealname().equals("")) {
                Intent intent = new Intent(getContext(), EditUserNameActivity.class);
                intent.putExtra("edit_which", EditNameStatic.EDIT_REAL_NAME);
                startActivity(intent);
            }
        }
        // Runs with a null userInfo when nobody is logged in, which skips the header but still
        // fills the premium totals from the cache.
        initData(userInfo);
        initRecyclerView();
        initListener();
        registerBroadcast();
    }

    private void initData(UserInfo userInfo){

        if (userInfo != null)
        {
            tvNick.setText(userInfo.getMobile());
            if (userInfo.isCertified()) {
                tvAuth.setText(R.string.tv_authenticated);
            } else {
                tvAuth.setText(R.string.unauth);
            }
            setAvatar(userInfo);
        }

        model = (MinePremiumModel) SpUtil.readObject(getActivity(), "premium");
        setData(model);
    }

    private void setAvatar(UserInfo userInfo)
    {
        // An empty avatar URL leaves whatever image the view already shows.
        if (!TextUtils.isEmpty(userInfo.getAvatar()))
        {
            ImageLoaderHelper.star().with(getActivity())
                    .load(userInfo.getAvatar())
                    .transformation(ImageLoader.TransformationType.CIRCLE)
                    .crossFade()
                    .centerCrop()
                    .into(ivAvatar);
        }
    }

    private void    initRecyclerView()
    {
        // Entry order matters: the click switch in initListener maps positions 0 to 5 to screens
        // in this order, and showMessageSuccessful flags index 4, the message entry.
        mineFunctionBeanList = new ArrayList<>();
        mineFunctionBeanList.add(new MineFunctionBean(R.drawable.ic_mine_profit, "我的战绩"));
        mineFunctionBeanList.add(new MineFunctionBean(R.drawable.ic_my_weizhan, "我的微站"));
        mineFunctionBeanList.add(new MineFunctionBean(R.drawable.ic_mine_invoice, "单票开票"));
        mineFunctionBeanList.add(new MineFunctionBean(R.drawable.ic_my_poster, "我的海报"));
        mineFunctionBeanList.add(new MineFunctionBean(R.drawable.ic_mine_message_read, "我的消息"));
        mineFunctionBeanList.add(new MineFunctionBean(R.drawable.ic_setting, "我的设置"));
        adapter = new MineFunctionItemAdapter(R.layout.item_mine_function, mineFunctionBeanList);

        reFunction.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        reFunction.setAdapter(adapter);
    }

    private void registerBroadcast() {
        //注册通讯广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.renvilia.action.exit");
        intentFilter.addAction("com.renvilia.action.login");
        intentFilter.addAction("com.renvilia.action.premium");
        intentFilter.addAction("com.renvilia.action.userinfo");
        receiver = new MinePremiumReceiver();
        // Registered on the hosting activity, so onDestroyView must unregister it there; all four
        // actions trigger the same reload in MinePremiumReceiver.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    //初始化监听
    private void    initListener()
    {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Positions follow the list built in initRecyclerView; entries 0, 4 and 5 need a
                // token, while entries 1 to 3 open directly.
                switch (position) {
                    case 0:
                        if (agent != null && !TextUtils.isEmpty(agent.getToken()))
                            intent.setClass(getActivity(), MyPremiumActivity.class);
                        else {
                            intent.setClass(getActivity(), CodeLoginActivity.class);
                        }
                        break;
                    case 1:
                        intent.setClass(getActivity(), WeiZhanActivity.class);
                        break;
                    case 2:
                        intent.setClass(getActivity(), SingleInvoiceActivity.class);
                        break;
                    case 3:
                        intent.setClass(getActivity(), MyPosterActivity.class);
                        break;
                    case 4:
                        if (agent != null && !TextUtils.isEmpty(agent.getToken()))
                            intent.setClass(getActivity(), MessageActivity.class);
                        else {
                            intent.setClass(getActivity(), CodeLoginActivity.class);
                        }
                        break;
                    case 5:
                        if (agent != null && !TextUtils.isEmpty(agent.getToken()))
                            intent.setClass(getActivity(), SettingActivity.class);
                        else
                            intent.setClass(getActivity(), CodeLoginActivity.class);
                        break;
                    default:
                        break;
                }
                MineFragment.this.startActivity(intent);
            }
        });
    }

    private void    setData(MinePremiumModel premiumModel)
    {
        //初始化数据
        if (premiumModel != null
                && premiumModel.getData() != null) {
            if (premiumModel.getData().getAll() != null) {
                // Amounts are divided by 100.00 before formatting, so a total of 12345 becomes
                // 123.45 before the price_value pattern is applied.
                tvTotal.setText(String.format(getString(R.string.price_value),
                        premiumModel.getData().getAll().getTotal() / 100.00));
                tvMonthTotal.setText(String.format(getString(R.string.price_value),
                        premiumModel.getData().getAll().getMonth() / 100.00));
                tvYesterdayTotal.setText(String.format(getString(R.string.price_value),
                        premiumModel.getData().getAll().getYesterday() / 100.00));
            } else {
                // Missing statistics show zero as plain text instead of going through the price
                // pattern.
                tvTotal.setText("0.00");
                tvMonthTotal.setText("0.00");
                tvYesterdayTotal.setText("0.00");
            }
        } else {
            tvTotal.setText("0.00");
            tvMonthTotal.setText("0.00");
            tvYesterdayTotal.setText("0.00");
        }
    }

    /**
     * Handles the exit, login, premium and userinfo broadcasts alike: it re-reads the agent, then
     * refreshes the header and the cached premium totals.
     */
    public class MinePremiumReceiver extends BroadcastReceiver
    {
        /** 接收广播 */
        @Override
        public void onReceive(Context context, Intent intent)
        {
            agent = (Agent) SpUtil.readObject(getActivity(), "agent");
            // When nothing is stored, agent becomes null, but userInfo and the header on screen
            // keep their previous values.
            if (agent != null) {
                userInfo = agent.getUserInfo();
                initData(agent.getUserInfo());
            }
        }
    }

    @Override
    public void     showMessageSuccessful(int unread) {

        // Index 4 is the message entry; the dot is set or cleared on every response, so a count of
        // 0 removes it.
        if (mineFunctionBeanList != null && mineFunctionBeanList.size() > 0) {
            if (unread > 0) {
                mineFunctionBeanList.get(4).setNotice(true);

            } else {
                mineFunctionBeanList.get(4).setNotice(false);
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void     showDataSuccessful(MinePremiumModel model) {

        setData(model);
    }

    @Override
    public void     showError(String message) {

        ToastUtils.showShortToast(getActivity(), message);
    }

    @OnClick({R.id.tv_nick, R.id.iv_qr_code, R.id.tv_auth,
            R.id.ll_wait_pay, R.id.ll_guarantee, R.id.ll_valid_policy,
            R.id.ll_invalid_policy})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // The auth label opens login when there is no user, the success screen for a certified
            // user, and the verification flow otherwise.
            case R.id.tv_auth:
                if (userInfo == null) {
                    intent.setClass(getActivity(), CodeLoginActivity.class);
                } else if (userInfo.isCertified()) {
                    intent.setClass(getActivity(), AuthSuccessActivity.class);
                } else {
                    intent.setClass(getActivity(), UserAuthActivity.class);
                }
                break;
            case R.id.tv_nick:
                if (agent != null && !TextUtils.isEmpty(agent.getToken()))
                    intent.setClass(getActivity(), UserInfoActivity.class);
                else
                    intent.setClass(getActivity(), CodeLoginActivity.class);
                break;
            case R.id.iv_qr_code:
                if (agent != null && !TextUtils.isEmpty(agent.getToken()))
                    intent.setClass(getActivity(), MyQrCodeActivity.class);
                else
                    intent.setClass(getActivity(), CodeLoginActivity.class);
                break;
            // The order entries differ only in the tab_selected extra, which carries a tab's label
            // string; the guarantee entry sends none.
            case R.id.ll_wait_pay:
                if (agent != null && !TextUtils.isEmpty(agent.getToken())) {
                    intent.putExtra("tab_selected", mActivity.getResources().getString(R.string.tab_prepare_pay));
                    intent.setClass(getActivity(), OrderActivity.class);
                } else
                    intent.setClass(getActivity(), CodeLoginActivity.class);
                break;
            case R.id.ll_guarantee:
                if (agent != null && !TextUtils.isEmpty(agent.getToken()))
                    intent.setClass(getActivity(), OrderActivity.class);
                else
                    intent.setClass(getActivity(), CodeLoginActivity.class);
                break;
            case R.id.ll_valid_policy:
                if (agent != null && !TextUtils.isEmpty(agent.getToken())) {
                    intent.putExtra("tab_selected", mActivity.getResources().getString(R.string.tab_validate_insurance));
                    intent.setClass(getActivity(), OrderActivity.class);
                } else
                    intent.setClass(getActivity(), CodeLoginActivity.class);
                break;
            case R.id.ll_invalid_policy:
                if (agent != null && !TextUtils.isEmpty(agent.getToken())) {
                    intent.putExtra("tab_selected", mActivity.getResources().getString(R.string.tab_invalidate_insurance));
                    intent.setClass(getActivity(), OrderActivity.class);
                } else
                    intent.setClass(getActivity(), CodeLoginActivity.class);
                break;
        }
        // Every bound view has a case above that sets a target class, and the intent is started
        // after the switch.
        MineFragment.this.startActivity(intent);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Pairs with the registration in initView, because each view creation registers a new
        // receiver.
        getActivity().unregisterReceiver(receiver);
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Calls the lifecycle methods directly, so showing the fragment again reloads the agent
        // and fetches data again through onResume.
        if (hidden) {
            onStop();
        } else {
            onResume();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the avatar is refreshed here; the name and certification status are updated by the
        // receiver.
        agent = (Agent) SpUtil.readObject(getActivity(), "agent");
        if (agent != null) {
            setAvatar(agent.getUserInfo());
        }

        // Both requests go out on every resume and every unhide, and their results arrive
        // asynchronously through the IView callbacks.
        mPresenter.getMessageUnread();
        mPresenter.getPremiumData();
    }

    @Override
    public int getContentViewId()
    {
        return R.layout.fragment_mine;
    }
}
