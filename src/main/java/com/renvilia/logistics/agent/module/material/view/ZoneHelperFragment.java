/*
 * Lists feed items for one product in a pull-to-refresh list, with paging, full-screen image
 * viewing and sharing. Requests go to ZoneHelperPresenter with a load type: 0 for the initial
 * load, 1 for pull-to-refresh, 2 for load-more. The presenter answers through loadZoneItemsSuccess
 * or loadError with the same type. That type decides whether the state view, the refresh header or
 * the load-more footer is finished, and whether the rows replace or extend the list. The first
 * load waits until the view exists and the fragment is visible. showShareLoading, shareError and
 * dismissShareLoading drive a lazily built share dialog.
 */
package com.renvilia.logistics.agent.module.material.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.fragment.AppFragment;
import com.renvilia.logistics.agent.module.material.contract.ZoneHelperContract;
import com.renvilia.logistics.agent.module.material.presenter.ZoneHelperPresenter;
import com.renvilia.logistics.agent.module.zone.adapter.ZoneAdapter;
import com.renvilia.logistics.agent.module.zone.entity.ZoneItem;
import com.renvilia.logistics.agent.module.zone.ui.ZonePhotoPagerActivity;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZoneHelperFragment extends AppFragment<ZoneHelperPresenter>
    implements ZoneHelperContract.IView, OnRefreshListener, OnLoadmoreListener {

  /**
   * Backing list for the adapter. Load types 0 and 1 clear and refill it; type 2 appends through
   * adapter.addData.
   */
  private List<ZoneItem.RowsBean> zoneItemList;

  /**
   * These dialog views are assigned in initDialog rather than bound, so they stay null until the
   * first share dialog is built.
   */
  TextView tvTwo;
  TextView tvOne;
  ProgressBar pbLoading;
  ImageView ivClose;
  ImageView ivError;
  @BindView(R.id.re_zone)
  RecyclerView reZone;
  @BindView(R.id.nsv_state_view)
  NetworkStateView nsvStateView;

  /**
   * Returned by ButterKnife.bind in initView and released in onDestroyView.
   */
  Unbinder unbinder;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  private ZoneAdapter zoneAdapter;
  private Dialog dialog;
  /**
   * Read from the "product_id" argument in onCreate and sent with every load request.
   */
  public int productId;
  private String productName;
  private boolean isViewCreated;// 控件是否初始化完成.
  /**
   * lazyLoad requests data only when both this flag and isViewCreated are true.
   */
  private boolean isUIVisible;

  @Override
  public ZoneHelperPresenter buildPresenter() {
    return new ZoneHelperPresenter();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Arguments are optional; without them productId stays 0 and productName stays null.
    Bundle bundle = getArguments();
    if (bundle != null) {
      productId = bundle.getInt("product_id");
      productName = bundle.getString("name");
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The visibility hint can arrive before or after onActivityCreated. Both paths call lazyLoad,
    // and whichever arrives second triggers the load.
    if (isVisibleToUser) {
      isUIVisible = true;
      lazyLoad();

    } else {
      isUIVisible = false;
    }

  }

  /**
   * Example: the hint arrives first, so isUIVisible is true and isViewCreated is false and nothing
   * happens. onActivityCreated then sets isViewCreated, and the type 0 load runs.
   */
  private void lazyLoad() {
    if (isViewCreated && isUIVisible) {
      mPresenter.loadZoneItems(productId, 0);
      //数据加载完毕,恢复标记,防止重复加载
      isViewCreated = false;
      isUIVisible = false;
    }

  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    isViewCreated = true;
    lazyLoad();
  }

  @Override
  public int getContentViewId() {
    return R.layout.fragment_jubao_zone;
  }

  @Override
  public void initView() {
    unbinder = ButterKnife.bind(this, rootView);
    zoneItemList = new ArrayList<>();
    reZone.setLayoutManager(new LinearLayoutManager(getContext()));
    zoneAdapter = new ZoneAdapter(R.layout.item_zone,zoneItemList);
    reZone.setAdapter(zoneAdapter);
    // Loading is shown up front. A type 0 success switches the view to success, and a type 0 error
    // switches it to the error view.
    nsvStateView.showLoading();
    nsvStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // A retry from the error view repeats the type 0 load, so the state view is updated again
        // on the answer.
        mPresenter.loadZoneItems(productId,0);
      }
    });
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadmoreListener(this);
    zoneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the share icon is handled; taps on other child views are ignored.
        switch (view.getId()) {
          case R.id.iv_share:
            mPresenter.doShare(zoneItemList.get(position));
            break;
        }
      }
    });
    zoneAdapter.setOnImageItemClickListener(new ZoneAdapter.OnImageItemClickListener() {
      @Override
      public void imageItemClick(int itemPosition, int imageIndex) {
        Intent intent = new Intent(getContext(), ZonePhotoPagerActivity.class);
        // The item's image list is cast to Serializable for the pager, along with the index of the
        // tapped image.
        intent.putExtra("imgs", (Serializable) zoneItemList.get(itemPosition).getImages());
        intent.putExtra("index", imageIndex);
        startActivity(intent);
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The dialog is dismissed and dropped along with the views, so the next share call builds a
    // fresh one through initDialog.
    unbinder.unbind();
    dismissShareLoading();
    dialog = null;
  }

  @Override
  public void onResume() {
    super.onResume();

  }

  /**
   * Called lazily by showShareLoading or shareError when dialog is null. It fills the five dialog
   * view fields those methods use and sizes the window to 320 by 200 dp, converted to pixels.
   */
  private void initDialog() {
    dialog = new Dialog(getContext(), R.style.MyDialog);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_zone_share, null);
    ivError = (ImageView) view.findViewById(R.id.iv_error);
    tvTwo = (TextView) view.findViewById(R.id.tv_two);
    tvOne = (TextView) view.findViewById(R.id.tv_one);
    ivClose = (ImageView) view.findViewById(R.id.iv_close);
    pbLoading = (ProgressBar) view.findViewById(R.id.pb_loading);

    dialog.setContentView(view);
    dialog.getWindow().setLayout(SizeUtils.dp2px(320.0F), SizeUtils.dp2px(200.0F));
    ivClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The close button only hides the dialog; the instance is kept and reused by later share
        // calls.
        dialog.dismiss();
      }
    });
  }

  @Override
  public void setNetworkStateView(int state) {
    // Same state codes as the other views: 1 loading, 2 success, 3 error, 5 no network. Other
    // codes do nothing.
    switch ((state)) {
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
  public void loadZoneItemsSuccess(List<ZoneItem.RowsBean> rows,int loadType) {
    // Type 0 ends the state view's loading, type 1 ends the refresh header, and type 2 ends the
    // load-more footer. Types 0 and 1 replace the list.
    switch (loadType){
      case 0:
        setNetworkStateView(2);
        zoneItemList.clear();
        zoneItemList.addAll(rows);
        zoneAdapter.notifyDataSetChanged();
        break;
      case 1:
        refreshLayout.finishRefresh();
        zoneItemList.clear();
        zoneItemList.addAll(rows);
        zoneAdapter.notifyDataSetChanged();
        break;
      case 2:
        refreshLayout.finishLoadmore();
        // An empty page from load-more leaves the list unchanged and only shows a toast.
        if(rows.size()>0){
          zoneAdapter.addData(rows);
        }else {
          ToastUtils.showShortToast(getContext(),R.string.zone_no_more_data);
        }
        break;
    }
    // The empty view is attached after the first response, so an empty list shows nothing while
    // the first load is still pending.
    if(zoneAdapter.getEmptyView()==null){
      zoneAdapter.setEmptyView(getEmptyView());
    }
  }

  /**
   * Inflates a new view on each call; the guard above limits it to one call per adapter.
   */
  private View getEmptyView() {
    View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
    ImageView imageView = (ImageView) emptyView.findViewById(R.id.iv_empty_image);
    TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty_text);
    imageView.setImageResource(R.drawable.ic_empty_msg);
    textView.setText(getString(R.string.tv_empty_msg));
    return emptyView;
  }

  @Override
  public void showShareLoading() {
    if (dialog == null) {
      initDialog();
    }
    // While loading, touching outside does not close the dialog. The error state allows it and
    // also shows the close icon.
    dialog.setCanceledOnTouchOutside(false);
    ivError.setVisibility(View.GONE);
    ivClose.setVisibility(View.GONE);
    pbLoading.setVisibility(View.VISIBLE);
    tvOne.setText("正在打开微信朋友圈");
    tvTwo.setText("请稍等...");
    dialog.show();
  }

  @Override
  public void shareError() {
    if (dialog == null) {
      initDialog();
    }
    dialog.setCanceledOnTouchOutside(true);
    ivError.setVisibility(View.VISIBLE);
    ivClose.setVisibility(View.VISIBLE);
    pbLoading.setVisibility(View.GONE);
    tvOne.setText("分享异常");
    tvTwo.setText("请重试");
    dialog.show();
  }

  @Override
  public void dismissShareLoading() {
    // Does nothing if the dialog was never built or is already hidden.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  @Override
  public void showNoWx() {
    ToastUtils.showShortToast(getContext(), R.string.no_wx);
  }

  @Override
  public void loadError(int loadType, String message) {
    // Finishes the indicator that matches the failed load type, the same way as the success path.
    switch (loadType){
      case 0:
        setNetworkStateView(3);
        break;
      case 1:
        refreshLayout.finishRefresh();
        break;
      case 2:
        refreshLayout.finishLoadmore();
        break;
    }
    // The presenter's message is shown when it is non-empty; a null or empty message falls back to
    // a generic failure text.
    if(!TextUtils.isEmpty(message)){
      ToastUtils.showShortToast(getContext(),message);
    }else {
      ToastUtils.showShortToast(getContext(),R.string.zone_load_fail);
    }

  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Pull-to-refresh uses type 1, so the answer finishes the refresh header and replaces the
    // list.
    mPresenter.loadZoneItems(productId,1);
  }

  @Override
  public void onLoadmore(RefreshLayout refreshLayout) {
    // Load-more uses type 2, so the answer finishes the footer and appends rows.
    mPresenter.loadZoneItems(productId,2);
  }
}
