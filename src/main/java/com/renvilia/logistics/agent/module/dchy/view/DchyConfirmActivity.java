/*
 * Displays an insurance order for confirmation and then starts payment for it. initView shows the
 * loading dialog, binds the views and reads the intent extras: a serialized DataBean, a product
 * name, an order id and a numeric entry id. It then asks the presenter for the order by id.
 * showInfoSuccessful swaps in the fetched bean and fills the screen through setData. Tapping
 * commit builds a pay request from that bean and disables the button until showError or
 * showPayUrlSuccessful re-enables it. The entry id decides whether the back text stays visible and
 * which payment screen opens next.
 */
package com.renvilia.logistics.agent.module.dchy.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.base.view.ScrollRecyclerView;
import com.renvilia.logistics.agent.module.dchy.adapter.DisplayImageAdapter;
import com.renvilia.logistics.agent.module.dchy.contract.IDchyConfirmContract;
import com.renvilia.logistics.agent.module.dchy.model.InsureResultModel;
import com.renvilia.logistics.agent.module.dchy.presenter.DchyConfirmPresenter;
import com.renvilia.logistics.agent.module.orderpay.ui.PayWayActivity;
import com.renvilia.logistics.agent.module.tonglianpay.model.TongLianRequestModel;
import com.renvilia.logistics.agent.module.tonglianpay.model.TongLianResultModel;
import com.renvilia.logistics.agent.module.tonglianpay.view.TongLianPayActivity;
import com.renvilia.logistics.lib.utils.ToastUtils;

/**
 * Serves as the presenter's view: the presenter answers its getInfo and getPayUrl calls through
 * showError, showInfoSuccessful and showPayUrlSuccessful.
 */
public class DchyConfirmActivity extends AppActivity<DchyConfirmPresenter> implements
    IDchyConfirmContract.IView, View.OnClickListener {
    @BindView(R.id.toolbar_left_layout)
    RelativeLayout rlBack;
    @BindView(R.id.toolbar_title_tv)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_insured_name)
    TextView tvInsuredName;
    @BindView(R.id.tv_cargo_name)
    TextView tvCargoName;
    @BindView(R.id.tv_package_number)
    TextView tvPackageNumber;
    @BindView(R.id.tv_start_site)
    TextView tvStartSite;
    @BindView(R.id.tv_end_site)
    TextView tvEndSite;
    @BindView(R.id.tv_head_car_number)
    TextView tvHeadNumber;
    @BindView(R.id.tv_trailer_car_number)
    TextView tvTrailerNumber;
    @BindView(R.id.tv_freight_number)
    TextView tvFreightNumber;
    @BindView(R.id.tv_insure_money)
    TextView tvInsuredMoney;
    @BindView(R.id.tv_total_insurance)
    TextView tvTotalInsurance;
    @BindView(R.id.tv_insure_rate)
    TextView tvInsureRate;
    @BindView(R.id.tv_minimum_insurance)
    TextView tvMinimumInsurance;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_trailer_car_number)
    LinearLayout llTrailerCarNumber;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.re_car_list)
    ScrollRecyclerView reCarList;
    /**
     * Kept so onDestroy can release the view bindings made in initView.
     */
    private Unbinder unbinder;
    /**
     * Starts as the intent extra, which may be null if absent, and is replaced by the presenter's
     * result whenever that result is non-null; both the display and the pay request read from it.
     */
    private InsureResultModel.DataBean resultModel;
    private String productName;
    /**
     * Defaults to -1 when the extra is missing; it is sent to getInfo and forwarded to whichever
     * payment screen opens.
     */
    private int orderId;
    /**
     * Defaults to -1; the value 20 keeps the back text visible and 11 changes both the pay request
     * and the next screen.
     */
    private int intentId;

    @Override
    public DchyConfirmPresenter buildPresenter() {
        return new DchyConfirmPresenter();
    }

    @Override
    public void initView() {
        // The dialog stays up until showInfoSuccessful or showError dismisses it.
        dialog.show();
        ActivityList.addActivity(this);
        // Binding has to come before initData, which touches tvToolbarTitle and tvBack.
        unbinder = ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(R.string.tv_ensure_info);
        Intent intent = getIntent();
        resultModel = (InsureResultModel.DataBean) intent.getSerializableExtra(
            "ensure_info_internet");
        productName = intent.getStringExtra("name");
        orderId = intent.getIntExtra("order_id", -1);
        intentId = intent.getIntExtra("id", -1);
        if (intentId != 20) {
            tvBack.setVisibility(View.GONE);
        }
        // The fetch reports back asynchronously, so the views stay unfilled until
        // showInfoSuccessful arrives.
        presenter.getInfo(orderId);
    }

    /**
     * Needs a non-null resultModel; the only caller shown checks this first.
     */
    private void setData() {
        tvName.setText(resultModel.getPolicyholder());
        tvInsuredName.setText(resultModel.getBeneficiary());
        tvCargoName.setText(resultModel.getCargo_name());
        tvPackageNumber.setText(resultModel.getQuantity());
        tvStartSite.setText(resultModel.getStart_province() + resultModel.getStart_city());
        tvEndSite.setText(resultModel.getEnd_province() + resultModel.getEnd_city());
        tvHeadNumber.setText(resultModel.getPlate_no());
        tvTrailerNumber.setText(resultModel.getPlate_extra_no());
        tvFreightNumber.setText(resultModel.getTrack_no());
        // Coverage is divided by 10000.0 and the unit "万元" is appended, so 500000 shows as
        // "50.0万元".
        tvInsuredMoney.setText(String.valueOf(resultModel.getCoverage()/10000.0).concat("万元"));
        // Price is divided by 100.0 before formatting, so 12345 is passed as 123.45.
        tvTotalInsurance.setText(String.format(getString(R.string.tv_price_with_symbol),resultModel.getPrice()/100.0));
        // The minimum premium is converted to a Double so the format string receives a floating
        // value.
        tvMinimumInsurance.setText(String.format(getString(R.string.price_value_unit),Double.valueOf(resultModel.getMin_premium())));
        // The rate is divided by 10000.0 through DisplayUtil.divide, with 4 as its last argument,
        // and shown with a "%" suffix; a rate of 25 gives 0.0025 before the sign is added.
        tvInsureRate.setText(DisplayUtil.divide(resultModel.getRate(),10000.0,4).toString().concat("%"));
        // Type 1 reveals the container and any other type reveals the image list; neither is
        // hidden here, so the other keeps its layout visibility.
        if (resultModel.getType() == 1) {
            llContainer.setVisibility(View.VISIBLE);
        }else {
            reCarList.setVisibility(View.VISIBLE);
        }
        // TextUtils.isEmpty treats null and "" alike, so the trailer row hides for both.
        if (TextUtils.isEmpty(resultModel.getPlate_extra_no())) {
            llTrailerCarNumber.setVisibility(View.GONE);
        }else {
            llTrailerCarNumber.setVisibility(View.VISIBLE);
        }
        // Cargo file URLs are shown in a four-column vertical staggered grid.
        reCarList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        reCarList.setAdapter(new DisplayImageAdapter(resultModel.getCargo_file_urls()));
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
    public int getContentViewId() {
        return R.layout.activity_dchy_confirm;
    }

    /**
     * The back arrow and the back text both just finish the screen.
     */
    @OnClick({R.id.toolbar_left_layout, R.id.tv_back, R.id.tv_commit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_commit:
                // Ignores a tap that comes before any bean is available.
                if (resultModel == null) return;
                TongLianRequestModel requestModel = new TongLianRequestModel();
                // The order id sent for payment is the bean's own id, not the orderId extra.
                requestModel.setOrder_id(resultModel.getId());
                requestModel.setAmount(resultModel.getPrice());
                if (intentId == 11) {
                    // A jump URL is set only when the entry id is 11.
                    requestModel.setJump_url("www.baidu.com");
                }
                presenter.getPayUrl(requestModel);
                // Blocks repeated requests while one is pending; both presenter callbacks
                // re-enable the button.
                tvCommit.setClickable(false);
                break;
            default:
                break;
        }
    }

    /**
     * Serves failures of both the info fetch and the pay-URL request, so it dismisses the dialog
     * and re-enables commit together.
     */
    @Override
    public void showError(String error) {
        dialog.dismiss();
        tvCommit.setClickable(true);
        ToastUtils.showShortToast(this, error);
    }

    @Override
    public void showInfoSuccessful(InsureResultModel.DataBean result) {
        dialog.dismiss();
        if (result != null) {
            resultModel = result;
            setData();
        }
    }

    @Override
    public void showPayUrlSuccessful(TongLianResultModel result) {
        tvCommit.setClickable(true);
        if (intentId == 11) {
            Bundle bundle = new Bundle();
            bundle.putInt("amount", resultModel.getPrice());
            bundle.putInt("orderId", orderId);
            bundle.putString("product_name", productName);
            bundle.putString("payUrl", result.getData().getPay_url());
            startActivity(PayWayActivity.class, bundle);
        }else {
            Intent intent = new Intent(this, TongLianPayActivity.class);
            intent.putExtra("id", intentId);
            // Logs the pay URL at error level before it is passed on.
            LogUtils.e(result.getData().getPay_url());
            intent.putExtra("payUrl", result.getData().getPay_url());
            intent.putExtra("order_id", orderId);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls every bound view field, so nothing may touch the views after this point.
        unbinder.unbind();
    }
}
