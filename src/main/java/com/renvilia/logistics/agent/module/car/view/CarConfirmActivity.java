/*
 * Shows a car insurance order for confirmation and starts payment for it. initView binds the
 * views, reads the order id and a detail flag from the launching Intent, and asks the presenter
 * for the order when the id is positive. The presenter answers through showInfoSuccessful, which
 * stores the data and fills the screen in setData. Tapping commit builds a payment request from
 * the stored data and hands it to the presenter, which replies through showPayUrlSuccessful,
 * showError or showBaofuPay. The commit button is made unclickable between the request and those
 * callbacks, and each callback makes it clickable again.
 */
package com.renvilia.logistics.agent.module.car.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.common.RequestCode;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.base.view.ScrollRecyclerView;
import com.renvilia.logistics.agent.module.car.contract.ICarConfirmContract;
import com.renvilia.logistics.agent.module.car.model.CarResultModel;
import com.renvilia.logistics.agent.module.car.model.TaipingRequestModel;
import com.renvilia.logistics.agent.module.car.model.TaipingResultModel;
import com.renvilia.logistics.agent.module.car.presenter.CarConfirmPresenter;
import com.renvilia.logistics.agent.module.dchy.adapter.DisplayImageAdapter;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:车险信息确认.
 */

public class CarConfirmActivity extends AppActivity<CarConfirmPresenter> implements ICarConfirmContract.IView {

    /**
     * Each view field is assigned by ButterKnife.bind in initView and is null before that call, so
     * no method that touches views may run earlier.
     */
    @BindView(R.id.toolbar_title_tv)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar_left_layout)
    RelativeLayout rlBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_insured_name)
    TextView tvInsuredName;
    @BindView(R.id.tv_start_site)
    TextView tvStartSite;
    @BindView(R.id.tv_end_site)
    TextView tvEndSite;
    @BindView(R.id.tv_head_car_number)
    TextView tvHeadNumber;
    @BindView(R.id.tv_trailer_car_number)
    TextView tvTrailerNumber;
    @BindView(R.id.tv_total_insurance)
    TextView tvTotalInsurance;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_compensate)
    TextView tvCompensate;
    @BindView(R.id.gv_car_list)
    ScrollRecyclerView gvCarList;
    /**
     * Holds the order_id extra, or -1 when the Intent lacks it. Only a value above zero triggers
     * the lookup, and the same value is forwarded to the payment screen.
     */
    public int orderId;
    /**
     * Stays null until showInfoSuccessful receives non-null data. setData reads it without a null
     * check, and the commit branch of onClick ignores the tap while it is null.
     */
    private CarResultModel.DataBean carResultModel;
    /**
     * Defaults to 0 when the extra is missing. Only the value -1 changes the screen, by hiding the
     * bottom back button.
     */
    private int insuranceDetailId;
    /**
     * Loaded from the stored agent at start and replaced when a successful user-auth result comes
     * back in onActivityResult.
     */
    private UserInfo userInfo;

    @Override
    public CarConfirmPresenter buildPresenter() {
        return new CarConfirmPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_car_info;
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityList.addActivity(this);
    }

    @Override
    public void initView() {
        // Binding must come before initData, which immediately writes to tvToolbarTitle and
        // tvBack.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(R.string.tv_ensure_info);
        Intent intent = getIntent();
        if (null != intent) {
            orderId = intent.getIntExtra("order_id", -1);
            insuranceDetailId = intent.getIntExtra("insure_detail", 0);
        }
        Agent agent = (Agent) SpUtil.readObject(this, "agent");
        if (null != agent) {
            userInfo = agent.getUserInfo();
        }
        if (insuranceDetailId == -1) {
            tvBack.setVisibility(View.GONE);
        }
        //查询车险信息
        if (orderId > 0) {
            // The result arrives later through showInfoSuccessful. When orderId is -1 or 0 no
            // request is made, carResultModel stays null and commit taps are ignored.
            presenter.getInfo(orderId);
        }
    }

    private void setData() {
        //投保人和被保险人信息
        tvName.setText(carResultModel.getPolicyholder());
        tvInsuredName.setText(carResultModel.getBeneficiary());
        //起始地和目的地
        tvStartSite.setText(carResultModel.getStart_province() + carResultModel.getStart_city());
        tvEndSite.setText(carResultModel.getEnd_province() + carResultModel.getEnd_city());
        //车头车牌号
        tvHeadNumber.setText(carResultModel.getPlate_no());
        //车行里程
        tvDistance.setText(String.valueOf(carResultModel.getDistance()));
        //挂车车牌号
        tvTrailerNumber.setText(carResultModel.getPlate_extra_no());
        //保费
        tvTotalInsurance.setText(String.format(getString(R.string.tv_price_with_symbol), carResultModel.getPrice() / 100.0));
        //保额
        tvCompensate.setText(String.valueOf(carResultModel.getCoverage()));
        //货物图片列表
        gvCarList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        // Collects one URL per cargo entry, in list order. An empty cargo list gives an empty
        // grid.
        List<String> carList = new ArrayList<>();
        for (int i = 0; i < carResultModel.getCargos().size(); i++) {
            carList.add(carResultModel.getCargos().get(i).getFile_url());
        }
        DisplayImageAdapter adapter = new DisplayImageAdapter(carList);
        gvCarList.setAdapter(adapter);

    }

    @OnClick({R.id.toolbar_left_layout, R.id.tv_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the toolbar back area and the bottom back button fall through to finish.
            case R.id.toolbar_left_layout:
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_commit:
                //确认提交
                if (null == carResultModel) {
                    break;
                }
                // The request takes its order id from the loaded data, while the payment screen
                // later receives orderId from the Intent.
                TaipingRequestModel taipingRequestModel = new TaipingRequestModel();
                taipingRequestModel.setType(2);
                taipingRequestModel.setAmount(carResultModel.getPrice() / 100);
                taipingRequestModel.setOrder_id(carResultModel.getId());
                taipingRequestModel.setRedirect_url("http://www.company.example/#/");
                presenter.getPayUrl(taipingRequestModel);
                // Blocks repeated taps while the request is outstanding. The button is made
                // clickable again by showError, showBaofuPay or showPayUrlSuccessful.
                tvCommit.setText("正在跳转支付.....");
                tvCommit.setClickable(false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful user-auth result is handled. A missing Intent or a missing agent
        // leaves userInfo unchanged.
        if (requestCode == RequestCode.USER_AUTH_SUCCESSFUL && resultCode == RESULT_OK){
            if (null == data){
                return;
            }
            Agent agent = (Agent) data.getSerializableExtra("agent");
            if (null != agent) {
                userInfo = agent.getUserInfo();
            }
        }
    }

    @Override
    public void showError(String message) {
        // Restores the commit label and makes the button clickable so the user can retry after a
        // failed request.
        tvCommit.setText("支付");
        tvCommit.setClickable(true);
        ToastUtils.showShortToast(this,message);
    }

    @Override
    public void showInfoSuccessful(CarResultModel resultModel) {
        if (null != resultModel && null != resultModel.getData()) {
            carResultModel = resultModel.getData();
            setData();
        }
    }

    @Override
    public void showBaofuPay() {
        tvCommit.setClickable(true);
        ToastUtils.showShortToast(this, "太平支付平台连接失败");
    }

    @Override
    public void showPayUrlSuccessful(TaipingResultModel.DataBean payUrlModel) {
        tvCommit.setClickable(true);
        //跳转支付界面
        Intent intent = new Intent(this, TaipingWebViewActivity.class);
        intent.putExtra("taiping_url", payUrlModel.getPay_url());
        intent.putExtra("pay_order_id", payUrlModel.getId());
        //下单的订单号
        intent.putExtra("order_id", orderId);
        intent.putExtra("id", 10);
        startActivity(intent);
        // The label is reset after startActivity so the button reads as payable when the user
        // returns to this screen.
        tvCommit.setText("支付");
    }

}
