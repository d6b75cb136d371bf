/*
 * Shows one invoice's details: initView reads the invoice id from the launching intent and asks
 * the presenter for it, and the presenter answers through showDetailSuccessful or showError.
 * showDetailSuccessful fills the bound views and stores the period label, which onClick later
 * forwards with the id to InvoiceContentActivity. onClick also closes the screen or copies the
 * tracking number to the clipboard. The view fields are bound in initView and released in
 * onDestroy, so they can only be used between those two calls.
 */
package com.renvilia.logistics.agent.module.invoicedetail.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.module.incomedetail.model.InvoiceDetailBean;
import com.renvilia.logistics.agent.module.invoicecontent.view.InvoiceContentActivity;
import com.renvilia.logistics.agent.module.invoicedetail.contract.IInvoiceDetailContract;
import com.renvilia.logistics.agent.module.invoicedetail.presenter.InvoiceDetailPresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;

public class InvoiceDetailActivity extends AppActivity<InvoiceDetailPresenter> implements IInvoiceDetailContract.IView {
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.tv_addressee_value)
    TextView tvAddresseeValue;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_detail_address_value)
    TextView tvDetailAddressValue;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_tax_no)
    TextView tvTaxNo;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_periods_time)
    TextView tvPeriodsTime;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.ll_tax_number)
    LinearLayout llTaxNumber;
    @BindView(R.id.tv_express_info)
    TextView tvExpressInfo;
    @BindView(R.id.ll_express_name)
    LinearLayout llExpressName;
    @BindView(R.id.ll_express_no)
    LinearLayout llExpressNo;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_express_no)
    TextView tvExpressNo;

    /**
     * Invoice id from the intent extra "id", or 0 when the extra is absent; it is reused when
     * opening the content screen.
     */
    private int id;
    /**
     * Handle returned by ButterKnife.bind in initView; onDestroy unbinds it, which nulls every
     * bound view field.
     */
    private Unbinder unbinder;
    /**
     * Period label built in showDetailSuccessful; if the detail never loaded it stays null and is
     * passed to InvoiceContentActivity as null.
     */
    private String periods;

    @Override
    public InvoiceDetailPresenter buildPresenter() {
        return new InvoiceDetailPresenter();
    }


    @Override
    public void initView() {
        // Binding must come before any view access below, because the @BindView fields are null
        // until it runs.
        unbinder = ButterKnife.bind(this);
        toolbarTitleTv.setText(getString(R.string.invoice_detail));
        toolbarTitleTv.setVisibility(View.VISIBLE);
        id = getIntent().getIntExtra("id", 0);
        // The presenter reports back through showDetailSuccessful or showError.
        presenter.getDetail(id);
    }

    @OnClick({R.id.toolbar_left_layout, R.id.ll_content, R.id.tv_copy_express_no})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.ll_content:
                Intent intent = new Intent(this, InvoiceContentActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("periods", periods);
                startActivity(intent);
                break;
            case R.id.tv_copy_express_no:
                // Copying is skipped when the tracking number field is empty.
                if (TextUtils.isEmpty(tvExpressNo.getText().toString()))
                    return;
                ClipboardManager manager= (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setText(tvExpressNo.getText().toString());
                // This is the last case, so it needs no break.
                ToastUtils.showShortToast(this,"复制成功");

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super clears every bound field and click listener; the binding throws if
        // it is unbound a second time.
        unbinder.unbind();
    }

    @Override
    public void showDetailSuccessful(InvoiceDetailBean.DataBean data) {
        tvAddresseeValue.setText(data.getSend_name());
        tvPhone.setText(data.getSend_mobile());
        tvDetailAddressValue.setText(data.getSend_address());
        // Type 1 gets the normal invoice label, and any other type gets the special label with the
        // company label and tax row left as laid out. Under type 1, a title type other than 1
        // switches the label to a person name and hides both the divider and the tax number row.
        if (data.getType() == 1) {
            tvInvoiceType.setText(getString(R.string.voice_normal));
            if (data.getInvoice_title_type() != 1) {
                tvCompany.setText(getString(R.string.invoice_person_name));
                viewDivider.setVisibility(View.GONE);
                llTaxNumber.setVisibility(View.GONE);
            } else {
                tvCompany.setText(getString(R.string.invoice_company_name));
            }
        } else {
            tvInvoiceType.setText(getString(R.string.voice_special));
        }
        tvCompanyName.setText(data.getTax_name());
        tvTaxNo.setText(data.getTax_no());
        // Amount is in hundredths: the cast to double keeps the fraction, so 12345 becomes 123.45
        // rather than the 123 that integer division would give.
        tvPrice.setText(String.format(getString(R.string.price_value_unit), ((double) data.getAmount()) / 100));
        // created_at is turned into a long time value by DisplayUtil and then reformatted with the
        // pattern year-month-day hour:minute.
        tvApplyTime.setText(DisplayUtil.formatDateForNormal(
                DisplayUtil.getLongTime(data.getCreated_at()), "yyyy-MM-dd HH:mm"));
        // Kept in a field so that onClick can forward the same label to the content screen.
        periods = "时间段(" + data.getBegin_date() + "-" + data.getEnd_date() + ")";
        tvPeriodsTime.setText(periods);
        // The express rows are only made visible when a deliverer is present, and nothing here
        // hides them again, so their starting visibility comes from the layout.
        if (!TextUtils.isEmpty(data.getDeliverer())) {
            tvExpressInfo.setVisibility(View.VISIBLE);
            llExpressName.setVisibility(View.VISIBLE);
            llExpressNo.setVisibility(View.VISIBLE);
            tvExpressName.setText(data.getDeliverer());
            tvExpressNo.setText(data.getTracking_no());
        }
    }


    @Override
    public void showError(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    /**
     * Opts this screen out of the immersive and full-screen modes that AppActivity asks about.
     */
    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_invoice_detail;
    }




}
