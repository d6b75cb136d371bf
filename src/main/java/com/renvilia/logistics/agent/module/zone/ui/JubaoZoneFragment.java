/*
 * Lists the posts of one category in a pull-to-refresh RecyclerView and handles sharing and image
 * viewing for them. The category arrives as the "type" argument. It is passed with a mode to the
 * presenter's loadZoneItems: 0 for the first load or a retry from the state view, 1 for
 * pull-to-refresh and 2 for loading more. The presenter answers through loadZoneItemsSuccess or
 * loadError with the same mode, and it drives the share dialog through showShareLoading,
 * shareError and dismissShareLoading. The first load waits until both onActivityCreated and
 * setUserVisibleHint(true) have happened, so pages the ViewPager builds off screen fetch nothing
 * until they are shown.
 */
package com.renvilia.logistics.agent.module.zone.ui;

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
import com.renvilia.logistics.agent.module.zone.adapter.ZoneAdapter;
import com.renvilia.logistics.agent.module.zone.contract.ZoneDetailContract;
import com.renvilia.logistics.agent.module.zone.entity.JubaoZoneCategoryBean;
import com.renvilia.logistics.agent.module.zone.entity.ZoneItem;
import com.renvilia.logistics.agent.module.zone.presenter.ZoneDetailPresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc：助手首页Fragment
 */

public class JubaoZoneFragment extends AppFragment<ZoneDetailPresenter> implements ZoneDetailContract.IView, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.re_zone)
    RecyclerView reZone;
    /**
     * The backing list is shared with zoneAdapter and changed in place before the adapter is
     * notified; assigning a new list would detach it from the adapter.
     */
    private List<ZoneItem.RowsBean> zoneItemList;
    private ZoneAdapter zoneAdapter;
    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Null if the fragment was created without arguments; it is still passed to every presenter
     * call.
     */
    public JubaoZoneCategoryBean.RowsBean type;
    private boolean isViewCreated; // 界面是否已创建完成
    private boolean isUIVisible;    // 是否可见状态为true  不可见为false
    /**
     * The share dialog is built on first use by showShareLoading or shareError and set back to
     * null when the view is destroyed.
     */
    private Dialog dialog;
    /**
     * These views belong to the share dialog, not to the fragment layout, and initDialog sets
     * them.
     */
    ImageView ivError;
    TextView tvTwo;
    TextView tvOne;
    ImageView ivClose;
    ProgressBar pbLoading;

    /**
     * Set in initView and used in onDestroyView to clear the bound fields.
     */
    Unbinder unbinder;


    @Override
    public ZoneDetailPresenter buildPresenter() {
        return new ZoneDetailPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // 获取传递过来的fragment type参数
            type = (JubaoZoneCategoryBean.RowsBean) bundle.getSerializable("type");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback can run before the view exists; lazyLoad then does nothing, and the load
        // happens later from onActivityCreated.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * 懒加载:界面已创建且对用户可见时才加载数据,加载后重置标记
     */
    private void lazyLoad() {
        // For the first tab, setUserVisibleHint(true) sets isUIVisible before the view exists,
        // then onActivityCreated sets isViewCreated and the load runs. For an off-screen tab,
        // onActivityCreated finds isUIVisible false, so the load waits for the swipe that makes
        // the tab visible.
        if (isViewCreated && isUIVisible) {
            mPresenter.loadZoneItems(type, 0);
            // Clearing both flags makes the load run once per created view; later visibility
            // changes only set isUIVisible and fetch nothing.
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view hierarchy as ready; if the page is already visible, this starts the first
        // load.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_jubao_zone;
    }

    @Override
    public void initView() {
        // rootView comes from the base fragment, and binding must happen before any of the bound
        // fields below is used.
        unbinder = ButterKnife.bind(this, rootView);
        zoneItemList = new ArrayList<>();
        reZone.setLayoutManager(new LinearLayoutManager(getContext()));
        zoneAdapter = new ZoneAdapter(R.layout.item_zone, zoneItemList);
        reZone.setAdapter(zoneAdapter);
        // The state view covers the list until the mode 0 result or an error arrives.
        nsvStateView.showLoading();
        nsvStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A retry from the error or no-network state uses mode 0, so success replaces the
                // list and shows the success state.
                mPresenter.loadZoneItems(type, 0);
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        zoneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                // Only the share icon is handled; taps on other child views do nothing here.
                if (i == R.id.iv_share) {
                    mPresenter.doShare(zoneItemList.get(position));

                }
            }
        });
        zoneAdapter.setOnImageItemClickListener(new ZoneAdapter.OnImageItemClickListener() {
            @Override
            public void imageItemClick(int position, int i) {
                Intent intent = new Intent(getContext(), ZonePhotoPagerActivity.class);
                // The cast needs the images list to be Serializable at runtime, or it throws
                // ClassCastException; i picks the image that opens first.
                intent.putExtra("imgs", (Serializable) zoneItemList.get(position).getImages());
                intent.putExtra("index", i);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so reZone, nsvStateView and refreshLayout are null until the
        // view is created again.
        unbinder.unbind();
        dismissShareLoading();
        // Dropping the dialog means the next share builds a new one.
        dialog = null;
    }

    private void initDialog() {
        dialog = new Dialog(getContext(), R.style.MyDialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_zone_share, null);
        ivError = view.findViewById(R.id.iv_error);
        tvTwo = view.findViewById(R.id.tv_two);
        tvOne = view.findViewById(R.id.tv_one);
        ivClose = view.findViewById(R.id.iv_close);
        pbLoading = view.findViewById(R.id.pb_loading);
        dialog.setContentView(view);
        // The window is a fixed 320 by 200 dp, converted to pixels for the current screen density.
        dialog.getWindow().setLayout(SizeUtils.dp2px(320), SizeUtils.dp2px(200));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void loadZoneItemsSuccess(List<ZoneItem.RowsBean> items, int mode) {
        // The mode matches the one given to loadZoneItems, so each branch closes the indicator
        // that request opened.
        switch (mode) {
            case 0:
                setNetworkStateView(2);
                // Modes 0 and 1 both replace the whole list; they differ only in which indicator
                // they close.
                zoneItemList.clear();
                zoneItemList.addAll(items);
                zoneAdapter.notifyDataSetChanged();
                break;
            case 1:
                refreshLayout.finishRefresh();
                zoneItemList.clear();
                zoneItemList.addAll(items);
                zoneAdapter.notifyDataSetChanged();
                break;
            case 2:
                refreshLayout.finishLoadmore();
                // Mode 2 appends the new items. An empty page adds nothing and shows a
                // no-more-data toast instead of refreshing the list.
                zoneItemList.addAll(items);
                if (items.size() > 0) {
                    zoneAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToast(getContext(), R.string.zone_no_more_data);
                }
                break;
        }
        // The empty view is attached once, after the first successful load of any mode, and later
        // calls keep it.
        if (zoneAdapter.getEmptyView() == null) {
            zoneAdapter.setEmptyView(getEmptyView());
        }
    }

    private View getEmptyView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        ImageView ivEmptyImage = inflate.findViewById(R.id.iv_empty_image);
        TextView tvEmptyText = inflate.findViewById(R.id.tv_empty_text);
        ivEmptyImage.setImageResource(R.drawable.ic_empty_msg);
        tvEmptyText.setText(getString(R.string.tv_empty_msg));

        return inflate;
    }

    @Override
    public void showShareLoading() {
        // Builds the dialog on first use; later calls reuse it and only reset its views.
        if (dialog == null) {
            initDialog();
        }
        // While loading, an outside touch does not close the dialog and the close icon is hidden;
        // the presenter ends it through dismissShareLoading.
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
        // In the error state the user can close the dialog with an outside touch or the close
        // icon.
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
        // Does nothing when the dialog was never built or is already hidden, so onDestroyView
        // calls it without checking first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showNoWx() {
        ToastUtils.showShortToast(getContext(), R.string.no_wx);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setNetworkStateView(int state) {
        // Uses the same codes as the activity: 1 loading, 2 success, 3 error, 5 no network; other
        // values are ignored.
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
    public void loadError(int mode, String errorString) {
        // Mode 0 shows the error state with its retry. Modes 1 and 2 only stop the refresh or
        // load-more animation and keep the current list.
        switch (mode) {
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
        // Shows the presenter's message when there is one, otherwise a general load-failure
        // string.
        if (!TextUtils.isEmpty(errorString)) {
            ToastUtils.showShortToast(getContext(), errorString);
        } else {
            ToastUtils.showShortToast(getContext(), R.string.zone_load_fail);
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads with mode 1, which replaces the list on success.
        mPresenter.loadZoneItems(type, 1);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Load-more asks for mode 2; the presenter gets only the type and the mode, so it keeps
        // track of which page comes next.
        mPresenter.loadZoneItems(type, 2);
    }


}
