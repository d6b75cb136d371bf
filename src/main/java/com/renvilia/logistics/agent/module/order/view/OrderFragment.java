/*
 * Shows one tab's order list with paging and pull-to-refresh, plus cancel and pay actions for each
 * row. It listens for the activity's local broadcast, which replaces its filter (requestModel) and
 * reloads page 1. Pull-to-refresh and load-more copy that filter into a reused model with the
 * current page. The shared page counter decides whether results replace the list or are appended
 * to it. Cancel remembers the row position so the row can be removed once the presenter reports
 * success.
 */
package com.renvilia.logistics.agent.module.order.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.fragment.AppFragment;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.module.car.view.CarConfirmActivity;
import com.renvilia.logistics.agent.module.dchy.view.DchyConfirmActivity;
import com.renvilia.logistics.agent.module.hynb.view.HynbConfirmActivity;
import com.renvilia.logistics.agent.module.order.adapter.OrderAdapter;
import com.renvilia.logistics.agent.module.order.contract.IOrderContract;
import com.renvilia.logistics.agent.module.order.model.CancelRequestModel;
import com.renvilia.logistics.agent.module.order.model.OrderRequestModel;
import com.renvilia.logistics.agent.module.order.pojo.Order;
import com.renvilia.logistics.agent.module.order.presenter.OrderPresenter;
import com.renvilia.logistics.agent.module.person.view.PersonConfirmActivity;
import com.renvilia.logistics.agent.module.shop.view.ShopConfirmActivity;
import com.renvilia.logistics.agent.module.zxb.view.ZxbConfirmActivity;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 订单列表信息展示界面
 */
public class OrderFragment extends AppFragment<OrderPresenter> implements IOrderContract.IView, OnLoadmoreListener,
        OnRefreshListener, OrderAdapter.OrderListener {
    private ListView listView;
    /**
     * This is the list instance the adapter is bound to. It is filled in place, never replaced, so
     * notifyDataSetChanged always shows its current contents.
     */
    private List<Order.RowsBean> insurances;
    private OrderAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * page is the page last requested. It goes up by one before each load-more request and is set
     * back to 1 by refresh, retry and broadcast reloads.
     */
    private int page, rows;
    /**
     * This model is reused for every refresh and load-more request. Its page, rows and filter
     * fields are overwritten each time before the request is sent.
     */
    private OrderRequestModel model = new OrderRequestModel();
    private String token;
    private NetworkStateView networkStateView;
    /**
     * The list row of the latest cancelOrder call, which showCancelSuccessful removes once the
     * cancel succeeds.
     */
    private int position;
    private ReceiveBroadCast receiveBroadCast;
    /**
     * Holds the current filter. It starts with only the argument's order_status and is replaced
     * whole by each broadcast.
     */
    private OrderRequestModel requestModel;

    public OrderFragment() {
        insurances = new ArrayList<>();
        page = 1;
        rows = 10;
    }

    @Override
    public OrderPresenter buildPresenter() {
        return new OrderPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_insurance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Built here so that refresh and load-more carry the tab's status even before any
            // broadcast has arrived.
            requestModel = new OrderRequestModel();
            requestModel.setOrder_status(bundle.getInt("order_status"));
        }
    }

    // 广播接收者接收广播意图
    class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // page must be reset before loading so that setListView clears the old rows instead of
            // appending to them.
            page = 1;
            // The broadcast model becomes the current filter, so later refresh and load-more
            // requests keep its status and product id.
            requestModel = (OrderRequestModel) intent.getSerializableExtra("data");
            mPresenter.loadData(token, requestModel);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Registered on attach and removed on detach, so only fragments currently attached to the
        // activity get the reload broadcasts.
        receiveBroadCast = new ReceiveBroadCast();
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.renvilia.action.insurance.detail");
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiveBroadCast, intentFilter);
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // 移除广播
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiveBroadCast);
        super.onDetach();
    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        networkStateView = (NetworkStateView) findViewById(R.id.nsv_state_view);
        networkStateView.showLoading();
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry goes back through the presenter's onCreate. That reloads page 1 using the
                // argument's order_status and the default request, not the current broadcast
                // filter.
                page = 1;
                mPresenter.onCreate();
            }
        });

        listView = (ListView) findViewById(R.id.lv_content);
        adapter = new OrderAdapter(getActivity(), insurances);
        listView.setAdapter(adapter);
        adapter.setListener(this);
        initData();
    }

    /**
     * Reads the token that is passed to the presenter by refresh, load-more, broadcast and cancel
     * requests. It stays null when no agent has been saved.
     */
    private void initData() {
        Agent agent = (Agent) SpUtil.readObject(getActivity(), "agent");
        if (agent != null) {
            token = agent.getToken();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // For example, after page 1 has loaded, load-more asks for page 2 with 10 rows and the
        // same status and product id as the current filter.
        page++;
        model.setPage(page);
        model.setRows(rows);

        if (requestModel != null) {
            model.setProduct_id(requestModel.getProduct_id());
            model.setOrder_status(requestModel.getOrder_status());
        }

        mPresenter.loadData(token, model);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        model.setPage(page);
        model.setRows(rows);

        if (requestModel != null) {
            model.setProduct_id(requestModel.getProduct_id());
            model.setOrder_status(requestModel.getOrder_status());
        }

        mPresenter.loadData(token, model);
    }

    // 刷新布局结束刷新和加载布局
    private void finishRefreshLayout() {
        // Both the header and the footer are finished, because a single result handler serves both
        // refresh and load-more.
        refreshLayout.getRefreshHeader().onFinish(refreshLayout, true);
        refreshLayout.getRefreshFooter().onFinish(refreshLayout, true);
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void setListView(List<Order.RowsBean> insurances) {
        networkStateView.showSuccess();
        finishRefreshLayout();

        // For a non-empty result, page 1 replaces the list and later pages are appended to it. For
        // an empty result, page 1 hides the list and shows the empty state, while a later page
        // only shows a "no more data" toast.
        if (insurances.size() > 0) {
            refreshLayout.getLayout().setVisibility(View.VISIBLE);
            if (page == 1) {
                this.insurances.clear();
            }
            this.insurances.addAll(insurances);
        } else {
            if (page == 1) {
                refreshLayout.getLayout().setVisibility(View.GONE);
                networkStateView.showEmpty(R.drawable.ic_empty_msg, getString(R.string.tv_empty_msg));
            } else {
                ToastUtils.showShortToast(getActivity(), "没有更多数据了");
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCancelSuccessful() {
        ToastUtils.showShortToast(getActivity(), "取消成功");
        // Removes the row stored by the latest cancelOrder call, so only the most recent cancel is
        // tracked by position.
        this.insurances.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNoNet() {
        finishRefreshLayout();
        // The list is hidden and the network state view is shown in its place. Its retry button
        // reloads the list through the presenter's onCreate.
        refreshLayout.getLayout().setVisibility(View.GONE);
        networkStateView.showNoNetwork();
    }

    /**
     * 取消订单
     *
     * @param insuranceName 保险名称
     * @param orderId       订单ID
     * @param position      在列表中的位置
     */
    @Override
    public void cancelOrder(String insuranceName, int orderId, int position) {
        CancelRequestModel requestModel = new CancelRequestModel();
        requestModel.setId(orderId);
        // The cancel request is sent as an order_status update with the value "cancelled" for this
        // order id.
        requestModel.setOrder_status("cancelled");
        this.position = position;

        mPresenter.cancelOrder(token, requestModel);
    }

    /**
     * 去支付
     *
     * @param insuranceName 保险名称
     * @param id            订单ID
     */
    @Override
    public void goToPay(String insuranceName, int id) {
        // 到支付界面，insuranceName传过去判断保险种类
        Intent intent = new Intent();
        // Every confirm screen gets the order id, an insure_detail of -1 and the product name.
        // Only some branches below add an "id" extra as well.
        intent.putExtra("order_id", id);
        intent.putExtra("insure_detail", -1);
        intent.putExtra("name", insuranceName);

        // The target screen is chosen by comparing the row's product name with the string
        // resources. The specialised cases add a fixed id, and the zxb case passes the order id
        // again as "id".
        if (getString(R.string.truck_insurance).equals(insuranceName)) {
            intent.setClass(getActivity(), CarConfirmActivity.class);    //车辆保险
        } else if (getString(R.string.person_insurance).equals(insuranceName)) {
            intent.setClass(getActivity(), PersonConfirmActivity.class); //人身保险
        } else if (getString(R.string.warehouse_insurance).equals(insuranceName)) {
            intent.setClass(getActivity(), ShopConfirmActivity.class);   //货房保险
        } else if (getString(R.string.phb_insurance).equals(insuranceName)) {
            intent.putExtra("id", 11);
            intent.setClass(getActivity(), DchyConfirmActivity.class);   //陪护保险
        } else if (getString(R.string.lot_insurance).equals(insuranceName) ||
                getString(R.string.cold_insurance).equals(insuranceName)) {
            intent.setClass(getActivity(), DchyConfirmActivity.class);   //物流险和冷链险
        } else if (getString(R.string.accident_insurance).equals(insuranceName) ||
                getString(R.string.annual_insurance).equals(insuranceName)) {
            intent.setClass(getActivity(), HynbConfirmActivity.class);   //意外险和年金险
        } else if (getString(R.string.dd_phb_insurance).equals(insuranceName)) {
            intent.putExtra("id", 20);  //司机陪护保险
            intent.setClass(getActivity(), DchyConfirmActivity.class);
        } else if (getString(R.string.zxb_insurance).equals(insuranceName)) {
            intent.putExtra("id", id);  //专线保
            intent.setClass(getActivity(), ZxbConfirmActivity.class);
        }

        // When no product name matches, no class is set and nothing starts, so the tap does
        // nothing.
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }
}
