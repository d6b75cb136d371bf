/*
 * Shows the confirmation screen for an insurance order. initView binds the views and reads the
 * launching intent, and a positive order_id starts a presenter request. The presenter's success
 * callback stores the result, adds one ContentConfirmView card per truck, and fills in the totals
 * and the invoice section. The commit button acts only once that result is stored, and it forwards
 * price, order id, product name and invoice type to either the payment screen or the ticket
 * screen, depending on the insure_detail extra. Every back path returns RESULT_OK with the order
 * id and finishes the screen.
 */
package com.renvilia.logistics.agent.module.hynb.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.module.hynb.contract.IHynbConfirmContract;
import com.renvilia.logistics.agent.module.hynb.model.HynbResultModel;
import com.renvilia.logistics.agent.module.hynb.presenter.HynbConfirmPresenter;
import com.renvilia.logistics.agent.module.orderpay.ui.PayWayActivity;
import com.renvilia.logistics.agent.module.person.view.DownloadTicketActivity;
import com.renvilia.logistics.agent.module.products.invoice.InvoiceConfirmView;
import com.renvilia.logistics.lib.utils.SpUtil;

public class HynbConfirmActivity extends AppActivity<HynbConfirmPresenter>
        implements View.OnClickListener, IHynbConfirmContract.IView {
    private Unbinder unbinder;

    @BindView(R.id.toolbar_title_tv)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_insured_name)
    TextView tvInsuredName;
    @BindView(R.id.tv_car_number)
    TextView tvCount;
    @BindView(R.id.tv_total_insurance)
    TextView tvTotalInsurance;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.toolbar_left_layout)
    RelativeLayout rlBack;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.voice_confirm_view)
    InvoiceConfirmView invoiceConfirmView;
    public int orderId;
    /**
     * A value of -1 sends commit to the payment screen and hides the bottom back button; any other
     * value sends commit to the ticket download screen.
     */
    private int insuranceDetailId;
    private UserInfo userInfo;

    private String productName;
    /**
     * Null until showInfoSuccessful runs, and commit is ignored while it is null.
     */
    private HynbResultModel resultModel;

    @Override
    public int getContentViewId() {
        return R.layout.activity_accident_confirm;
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
    public HynbConfirmPresenter buildPresenter() {
        return new HynbConfirmPresenter();
    }

    @Override
    public void initView() {
        // Binding has to come first, because initData and initDetailView below touch the bound
        // view fields.
        unbinder = ButterKnife.bind(this);
        ActivityList.addActivity(this);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText("投保信息确认");
        initListener();
        initData();
    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        productName = intent.getStringExtra("name");
        // Defaults to 0 when the extra is missing, in which case no info request is made and the
        // screen stays unfilled.
        orderId = intent.getIntExtra("order_id", 0);
        insuranceDetailId = intent.getIntExtra("insure_detail", 0);
        int id = intent.getIntExtra("id", 0);
        initDetailView(id, insuranceDetailId);
        Agent agent = (Agent) SpUtil.readObject(this, "agent");
        if (agent != null) {
            userInfo = agent.getUserInfo();
        }

        // Only a positive id triggers the request, and the screen is filled later, asynchronously,
        // in showInfoSuccessful.
        if (orderId > 0) {
            presenter.getInfo(orderId);
        }

    }

    private void initDetailView(int id, int detailId) {
        if (detailId == -1) {
            tvBack.setVisibility(View.GONE);
        }
        // For id 16 or 17 the screen is read-only: the title changes and both action buttons are
        // hidden, which overrides the detailId check above.
        if (id == 16
                || id == 17) {
            tvToolbarTitle.setText("保单详情");
            tvBack.setVisibility(View.GONE);
            tvCommit.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_layout:
            case R.id.tv_back:
                setResult(new Intent());
                break;
            case R.id.tv_commit:
                // Ignores a tap that comes before the presenter result arrives, since every bundle
                // value below is read from that result.
                if (resultModel == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("amount", resultModel.getData().getPrice());
                bundle.putInt("orderId", resultModel.getData().getId());
                bundle.putString("product_name", productName);
                bundle.putInt("vat_invoice_type", resultModel.getData().getVat_invoice_type());
                if (insuranceDetailId == -1) {
                    startActivity(PayWayActivity.class, bundle);
                } else {
                    startActivity(DownloadTicketActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void showError(String msg) {
        dialog.dismiss();
    }

    @Override
    public void showInfoSuccessful(HynbResultModel resultModel) {
        dialog.dismiss();
        initContentView(resultModel);
    }

    private void initContentView(HynbResultModel resultModel) {
        this.resultModel = resultModel;
        for (int position = 0; position < resultModel.getData().getTruck_count(); position++) {
            ContentConfirmView view = new ContentConfirmView(this);
            view.setData(resultModel.getData().getHynb_truck().get(position), position);
            // Cards are inserted from child index 5 onward, after the first five children of
            // ll_container, and stay in truck order, so the layout needs at least five children
            // before the first card. The loop reads truck_count entries, so hynb_truck must hold
            // at least that many.
            llContainer.addView(view, position + 5);
        }

        tvName.setText(resultModel.getData().getBeneficiary());
        tvInsuredName.setText(resultModel.getData().getBeneficiary());
        tvCount.setText(String.valueOf(resultModel.getData().getTruck_count()));
        // Price is divided by 100 as a float, so 12345 becomes 123.45 before it is formatted with
        // price_value.
        tvTotalInsurance.setText(String.format(getString(R.string.price_value), (float) resultModel.getData().getPrice() / 100));

        // The invoice section appears only when the result marks VAT invoicing as open, and it
        // receives the whole result plus the constant 16.
        if (resultModel.getData().isVat_invoice_open()) {
            invoiceConfirmView.setVisibility(View.VISIBLE);
            invoiceConfirmView.setData(resultModel, 16);
        } else {
            invoiceConfirmView.setVisibility(View.GONE);
        }
    }


    /**
     * super is not called; the helper's finish() closes the screen instead, so the caller still
     * gets RESULT_OK with order_id.
     */
    @Override
    public void onBackPressed() {
        setResult(new Intent());
    }

    /**
     * Shared by the toolbar back button, the bottom back button and system back; order_id is
     * whatever initData read, or 0 if the extra was absent.
     */
    private void setResult(Intent intent) {
        intent.putExtra("order_id", orderId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings, and the binding throws if unbind is called a second
        // time.
        unbinder.unbind();
    }

}
