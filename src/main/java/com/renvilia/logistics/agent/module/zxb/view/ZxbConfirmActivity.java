/*
 * Shows a read-only confirmation screen for one order: the order id comes from the launching
 * intent, the presenter is asked to load it, and the presenter answers through updateView or
 * showError. updateView fills the text fields, converting coverage and price, and rebuilds a
 * four-column image grid from the order's cargo list. The back key, the toolbar back area and the
 * back-and-modify button all finish with RESULT_OK and the same id. The commit button only shows a
 * fixed toast and leaves the screen open.
 */
package com.renvilia.logistics.agent.module.zxb.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.view.ScrollRecyclerView;
import com.renvilia.logistics.agent.module.zxb.adapter.ZxbUrlImgAdapter;
import com.renvilia.logistics.agent.module.zxb.contract.IZxbConfirmContract;
import com.renvilia.logistics.agent.module.zxb.entity.ZxbSaveResultBean;
import com.renvilia.logistics.agent.module.zxb.presenter.ZxbConfirmPresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认信息 Activity
 */
public class ZxbConfirmActivity extends AppActivity<ZxbConfirmPresenter> implements
                                                                         IZxbConfirmContract.IView {


    @BindView(R.id.toolbar_content_rlyt)
    RelativeLayout toolbarContentRlyt;
    @BindView(R.id.toolbar_left_btn)
    Button toolbarLeftBtn;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @BindView(R.id.toolbar_left_layout)
    RelativeLayout toolbarLeftLayout;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_right_btn)
    Button toolbarRightBtn;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @BindView(R.id.toolbar_right_layout)
    RelativeLayout toolbarRightLayout;
    @BindView(R.id.tv_insure_name)
    TextView tvInsureName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_insured_name)
    TextView tvInsuredName;
    @BindView(R.id.ll_insured_name)
    LinearLayout llInsuredName;
    @BindView(R.id.tv_head_car_number)
    TextView tvHeadCarNumber;
    @BindView(R.id.tv_trailer_car_number)
    TextView tvTrailerCarNumber;
    @BindView(R.id.tv_start_site)
    TextView tvStartSite;
    @BindView(R.id.tv_end_site)
    TextView tvEndSite;
    @BindView(R.id.tv_coverage)
    TextView tvCoverage;
    @BindView(R.id.re_car_list)
    ScrollRecyclerView reCarList;
    @BindView(R.id.ll_loaded_list)
    LinearLayout llLoadedList;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_back_and_modify)
    TextView tvBackAndModify;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Backing list for the grid adapter; initData creates it and each updateView clears and
     * refills it, so initData must run before the first update arrives.
     */
    private List<ZxbSaveResultBean.DataBean.CargosBean> cargosBeanList;
    private ZxbUrlImgAdapter adapter;
    /**
     * Order id read from the intent extras; it is sent to the presenter and put back into every
     * result intent.
     */
    private int id;

    @Override
    public ZxbConfirmPresenter buildPresenter() {
        return new ZxbConfirmPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_zxb_confirm;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initView() {

        ButterKnife.bind(this);
        toolbarTitleTv.setVisibility(View.VISIBLE);
        toolbarTitleTv.setText(R.string.tv_confirm_info);
        // The load starts only after the views are bound, because the presenter's answer is
        // written into them.
        initData();
    }

    private void initData() {
        cargosBeanList = new ArrayList<>();
        // The launching intent must carry an extras bundle; if the bundle has no "id" key, getInt
        // yields 0 and that id is both requested and returned.
        id = getIntent().getExtras().getInt("id");
        presenter.getOrderInfo(id);
    }

    @Override
    public void showError(String s) {

        ToastUtils.showShortToast(getContext(), s);
    }

    @Override
    public void updateView(ZxbSaveResultBean.DataBean data) {

        tvInsureName.setText(data.getPolicyholder());
        tvInsuredName.setText(data.getBeneficiary());
        tvHeadCarNumber.setText(data.getPlate_no());
        tvTrailerCarNumber.setText(data.getPlate_extra_no());
        // Province and city are joined with no separator between them.
        tvStartSite.setText(data.getStart_province() + data.getStart_city());
        tvEndSite.setText(data.getEnd_province() + data.getEnd_city());
        // Coverage is divided by 10000 and given the suffix 万, the ten-thousand unit; a coverage
        // of 500000 yields 50 before the suffix.
        tvCoverage.setText(String.valueOf(data.getCoverage() / 10000).concat("万"));
        // Price is cast to double before dividing by 100 so the fraction survives: 12345 becomes
        // 123.45, which is passed into the format resource.
        tvPrice.setText(String.format(getString(R.string.tv_price_format_symbol), (double) data
                .getPrice() / 100));
        // Clearing first keeps a repeated update from piling cargos onto those of an earlier
        // response; getCargos() must not return null or the loop throws.
        cargosBeanList.clear();
        for (ZxbSaveResultBean.DataBean.CargosBean cargosBean : data.getCargos()) {
            cargosBeanList.add(cargosBean);
        }
        // A new adapter and layout manager are installed on every update rather than notifying the
        // previous adapter.
        adapter = new ZxbUrlImgAdapter(R.layout.re_img_item, cargosBeanList);
        // A staggered grid with 4 vertical spans lays the cargo images out four per row.
        reCarList.setLayoutManager(new StaggeredGridLayoutManager(4,
                StaggeredGridLayoutManager.VERTICAL));
        reCarList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling without calling super: it returns RESULT_OK with the
        // order id, the same result the toolbar back area and back-and-modify button produce.
        Intent intent = new Intent();
        intent.putExtra("id", id);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.toolbar_left_layout, R.id.tv_back_and_modify, R.id.tv_commit})
    public void onViewClicked(View view) {

        // The toolbar back area and the back-and-modify button both finish with RESULT_OK and the
        // id; commit shows a toast and does not finish.
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
                Intent intent = new Intent();
                intent.putExtra("id", id);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_back_and_modify:
                Intent intentS = new Intent();
                intentS.putExtra("id", id);
                setResult(Activity.RESULT_OK, intentS);
                finish();
                break;
            case R.id.tv_commit:
                ToastUtils.showShortToast(getContext(), "专线保试用功能已结束");
                break;
            default:

                break;
        }
    }
}
