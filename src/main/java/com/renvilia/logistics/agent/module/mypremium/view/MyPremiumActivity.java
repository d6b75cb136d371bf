/*
 * Lists the agent's settled income, with pull-to-refresh, load-more and a bottom dialog that
 * filters by year and month. The page field drives both the requests and the rendering:
 * pull-to-refresh and the date filter reset it to 1, load-more adds 1, and showSuccessful reads it
 * to decide whether to replace or append rows. It also decides whether an empty reply means no
 * data at all or only no more. NetworkStateView switches between loading, content, empty and
 * no-network states.
 */
package com.renvilia.logistics.agent.module.mypremium.view;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.adapter.MyPremiumAdapter;
import com.renvilia.logistics.agent.base.view.loopview.LoopView;
import com.renvilia.logistics.agent.base.view.loopview.OnItemSelectedListener;
import com.renvilia.logistics.agent.module.mypremium.contract.IMyPremiumContract;
import com.renvilia.logistics.agent.module.mypremium.model.MyPremiumModel;
import com.renvilia.logistics.agent.module.mypremium.presenter.MyPremiumPresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyPremiumActivity extends AppActivity<MyPremiumPresenter> implements View.OnClickListener,IMyPremiumContract.IView, OnRefreshListener, OnLoadmoreListener {
    private TextView tvToolbarTitle;
    private RelativeLayout rlBack;
    private ImageView ivToolbarRight;
    private RecyclerView recyclerViewPremium;
    private MyPremiumAdapter adapter;
    /**
     * After the first reply this holds only that reply's rows, because showSuccessful reassigns
     * it; the displayed rows are changed through adapter.getData(). onLoadmore checks its size
     * against the page size of 10.
     */
    private List<MyPremiumModel.RowsBean> premiumList= new ArrayList<>();
    private Dialog dialog;
    private RefreshLayout refreshLayout;
    /**
     * Page number sent with paged requests, starting at 1; its value when a reply arrives decides
     * between replacing and appending.
     */
    private int page=1;
    private int rows=10;
    private NetworkStateView networkStateView;
    private String selectYear;
    private String selectMonth;//用于最终确定的月份

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_premium;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public MyPremiumPresenter buildPresenter() {
        return new MyPremiumPresenter();
    }

    @Override
    public void initView() {
        tvToolbarTitle=findViewById(R.id.toolbar_title_tv);
        rlBack=findViewById(R.id.toolbar_left_layout);
        ivToolbarRight=findViewById(R.id.toolbar_right_iv);
        ivToolbarRight.setVisibility(View.VISIBLE);
        ivToolbarRight.setImageResource(R.drawable.ic_sift_date);
        recyclerViewPremium=findViewById(R.id.recycler_view_premium);
        recyclerViewPremium.setLayoutManager(new LinearLayoutManager(this));
        tvToolbarTitle.setVisibility(View.VISIBLE);
        rlBack.setOnClickListener(this);
        ivToolbarRight.setOnClickListener(this);
        tvToolbarTitle.setText(R.string.tv_my_premium);
        networkStateView=findViewById(R.id.nsv_state_view);
        // Starts in the loading state; the first request is sent at the end of initView, once the
        // adapter and listeners exist.
        networkStateView.showLoading();
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Retries with whatever page is current rather than resetting it to 1.
                presenter.getMyPremium(page,rows);
            }
        });
        adapter = new MyPremiumAdapter(premiumList,this);
        recyclerViewPremium.setAdapter(adapter);
        refreshLayout=findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        presenter.getMyPremium(page,rows);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.toolbar_right_iv:
                showSelectDateDialog();
                break;
            case R.id.tv_retry:
                page=1;
                presenter.getMyPremium(page,rows);
                break;
        }
    }

    /**
     * 弹出选择日期的对话框
     */
    private void showSelectDateDialog() {
        // A new Dialog is built on each tap and kept in dialog so that showSuccessful can dismiss
        // it.
        dialog = new Dialog(this, R.style.GetCodeDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_date, null);
        // 将布局设置给Dialog
        dialog.setContentView(view);
        // 对话框宽度设为屏幕宽度
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);

        // 设置Dialog从窗体底部弹出
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        LoopView loopYear = (LoopView) dialog.findViewById(R.id.loop_year);
        LoopView loopMonth = (LoopView) dialog.findViewById(R.id.loop_month);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final List<String> listYear = new ArrayList<>();
        // 年份从2013起算
        for(int i=1;i<=6;i++){
            listYear.add((2012+i)+"年") ;

        }
        final List<String> listMonth = new ArrayList<>();
        for(int i=1;i<=12;i++){
            listMonth.add(i+"月") ;

        }
        // Both wheels start at index 3, so before any scroll the filter is 2016年 and 4月; tv_ensure
        // sends these defaults if the wheels are not moved.
        selectYear=initSelectData(listYear,loopYear,3);
        selectMonth=initSelectData(listMonth,loopMonth,3);

        //选择年份
        loopYear.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectYear=listYear.get(index);
            }
        });

        //监听选择月份
        loopMonth.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectMonth=listMonth.get(index);
            }
        });

        dialog.findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=1;
                // Drops the last character of each label, so 2016年 and 4月 become 2016 and 4. page
                // is reset so the reply replaces the list instead of being appended.
                presenter.selectMyPremium(selectYear.substring(0,selectYear
                        .length()-1),selectMonth.substring(0,selectMonth.length()-1));
            }
        });
    }

    /**
     * Configures a wheel with the given items and start index, and returns the item at that index
     * so the stored selection matches what the wheel first shows; position must be within the list
     * or get throws.
     */
    private String initSelectData (List<String> list,LoopView loop,int position){
        loop.setItems(list);
        loop.setInitPosition(position);
        loop.setTextSize(18);
        //设置原始状态下可见条目
        loop.setItemsVisibleCount(7);
        //设置选中字体颜色
        loop.setCenterTextColor(getResources().getColor(R.color.black));
        //设置分割线颜色
        loop.setDividerColor(getResources().getColor(R.color.divider_color));
        //设置不可循环滚动
        loop.setNotLoop();
        return list.get(position);
    }

    @Override
    public void showSuccessful(MyPremiumModel model) {
        // Closes the filter dialog on any successful reply, paged ones included; dialog is null
        // until the filter has been opened once.
        if (dialog!=null)
            dialog.dismiss();
        networkStateView.showSuccess();
        finishRefreshLayout();
        premiumList=model.getRows();
        if(premiumList!=null && premiumList.size()>0){
            refreshLayout.getLayout().setVisibility(View.VISIBLE);
            //如果是第一页,先清空list,再把数据重新加入list
            if(page==1){
                adapter.getData().clear();
            }
            adapter.getData().addAll(premiumList);
            adapter.notifyDataSetChanged();
        }else {
            // An empty first page hides the list and shows the empty state; an empty later page
            // only means the end was reached, and the current rows stay.
            if(page==1){
                refreshLayout.getLayout().setVisibility(View.GONE);
                networkStateView.showEmpty(R.drawable.ic_empty_premium,getString(R.string.tv_empty_premium_hint));
            }else {
                ToastUtils.showShortToast(this,"没有更多数据了");
            }
        }

    }

    private void finishRefreshLayout() {
        // Finishes both header and footer and ends both refresh and load-more, because this runs
        // after either kind of request without knowing which one ran.
        refreshLayout.getRefreshHeader().onFinish(refreshLayout,true);
        refreshLayout.getRefreshFooter().onFinish(refreshLayout,true);
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showError(String message) {
        // Any failure hides the list and shows the no-network state, whatever page was loading, so
        // rows already on screen are hidden too.
        networkStateView.showNoNetwork();
        finishRefreshLayout();
        refreshLayout.getLayout().setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        networkStateView.showLoading();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page=1;
        presenter.getMyPremium(page,rows);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page is raised before the request, so the reply counts as a later page and is appended.
        page++;
        presenter.getMyPremium(page,rows);
        // Checks the previous reply: fewer than 10 rows, the page size, suggests there is no
        // further page, so the toast shows while the request still goes out.
        if (premiumList==null || premiumList.size()<10){
            ToastUtils.showShortToast(this,"没有更多数据了");
        }
    }
}
