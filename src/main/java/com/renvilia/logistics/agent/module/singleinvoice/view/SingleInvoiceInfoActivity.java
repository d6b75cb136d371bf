/*
 * Collects the details for one product's invoice and submits the application. initView reads the
 * invoice setting id, policyholder name and policyholder id from the starting Intent and asks the
 * presenter for that policyholder's company info, which arrives in showCompanySuccessful. It also
 * hands the presenter to the form view. On commit, the form's data are copied field by field into
 * requestEntity, which also receives the license URL from showUploadSuccessful, and the request is
 * passed to applyOpenInvoice. On success, invoice type 1 leads to invoice history after the
 * screens in ActivityList are cleared, and any other type leads to the qualification screen with
 * the new id.
 */
package com.renvilia.logistics.agent.module.singleinvoice.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.module.history.view.InvoiceHistoryActivity;
import com.renvilia.logistics.agent.module.products.entity.InvoiceEntity;
import com.renvilia.logistics.agent.module.products.invoice.InvoiceContentView;
import com.renvilia.logistics.agent.module.qualification.view.InvoiceQualificationActivity;
import com.renvilia.logistics.agent.module.singleinvoice.contract.ISingleInvoiceInfoContract;
import com.renvilia.logistics.agent.module.singleinvoice.model.CompanyInfo;
import com.renvilia.logistics.agent.module.singleinvoice.model.InvoiceRequestEntity;
import com.renvilia.logistics.agent.module.singleinvoice.model.InvoiceResultModel;
import com.renvilia.logistics.agent.module.singleinvoice.presenter.SingleInvoiceInfoPresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.io.File;

public class SingleInvoiceInfoActivity extends AppActivity<SingleInvoiceInfoPresenter> implements ISingleInvoiceInfoContract.IView {

    @BindView(R.id.toolbar_title_tv)
    TextView tvToolbarTitle;
    @BindView(R.id.invoice_view)
    InvoiceContentView invoiceView;

    private Unbinder unbinder;
    /**
     * Created once in initView and reused across submits. Every commit overwrites the form fields,
     * while the license URL set in showUploadSuccessful carries over.
     */
    private InvoiceRequestEntity requestEntity;
    /**
     * 0 when the starting Intent has no id extra.
     */
    private int invoiceSettingId;
    private String policyholderName;

    @Override
    public int getContentViewId() {
        return R.layout.activity_single_invoice_info;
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
    public SingleInvoiceInfoPresenter buildPresenter() {
        return new SingleInvoiceInfoPresenter();
    }

    @Override
    public void initView() {
        // Registers this screen so that removeAllAcitvity in showApplySuccessful clears it along
        // with the other registered screens.
        ActivityList.addActivity(this);
        unbinder = ButterKnife.bind(this);
        tvToolbarTitle.setText("开票信息填写");
        tvToolbarTitle.setVisibility(View.VISIBLE);
        invoiceSettingId = getIntent().getIntExtra("id",0);
        policyholderName = getIntent().getStringExtra("policyholder_name");
        // Uses 0 when no policyholder_id extra is present. The result comes back through
        // showCompanySuccessful.
        presenter.getCompanyInfo(getIntent().getIntExtra("policyholder_id",0));
        invoiceView.setName(policyholderName);
        invoiceView.setPresenter(presenter);
        requestEntity = new InvoiceRequestEntity();
    }

    @OnClick({R.id.toolbar_left_layout, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.tv_commit:
                // A true result from checkText ends the commit with no request sent.
                if (invoiceView.checkText()) return;
                // Each commit takes a fresh snapshot of the form.
                InvoiceEntity invoiceEntity = invoiceView.getData();
                requestEntity.setInvoice_setting_id(invoiceSettingId);
                requestEntity.setPolicyholder(policyholderName);
                requestEntity.setType(invoiceEntity.getSingleInvoiceType());
                requestEntity.setInvoice_title_type(invoiceEntity.getInvoiceTitle());
                requestEntity.setInvoice_title_name(invoiceEntity.getIndividualName());
                requestEntity.setTax_name(invoiceEntity.getCompanyName());
                requestEntity.setTax_no(invoiceEntity.getTaxNumber());
                requestEntity.setTax_address(invoiceEntity.getTaxAddress());
                requestEntity.setTax_mobile(invoiceEntity.getTaxMobile());
                requestEntity.setTax_bank(invoiceEntity.getTaxBank());
                requestEntity.setTax_bank_no(invoiceEntity.getTaxBankNo());
                requestEntity.setSend_name(invoiceEntity.getSendName());
                requestEntity.setSend_moblie(invoiceEntity.getSendMobile());
                requestEntity.setSend_province(invoiceEntity.getSendProvince());
                requestEntity.setSend_city(invoiceEntity.getSendCity());
                requestEntity.setSend_district(invoiceEntity.getSendDistrict());
                requestEntity.setSend_street(invoiceEntity.getSendStreet());
                // The license URL is not set here. It is only whatever the last
                // showUploadSuccessful stored, or unset if no upload succeeded.
                presenter.applyOpenInvoice(requestEntity);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showCompanySuccessful(CompanyInfo.DataBean data) {
        invoiceView.setData(data);
    }

    @Override
    public void showApplySuccessful(InvoiceResultModel model) {
        Intent intent = new Intent();
        // Reads the form again rather than the submitted request, so the branch follows the form's
        // current invoice type.
        if (invoiceView.getData().getInvoiceType() == 1) {
            intent.setClass(this, InvoiceHistoryActivity.class);
            // Called before startActivity. Because initView registered this activity, it is among
            // the screens cleared.
            ActivityList.removeAllAcitvity();
        } else {
            intent.putExtra("id",model.getId());
            // The name is forwarded from this activity's own starting Intent, not from the form.
            intent.putExtra("name",getIntent().getStringExtra("name"));
            intent.setClass(this, InvoiceQualificationActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showShortToast(this, errorMsg);
    }

    @Override
    public void showUploadError(String errorMsg) {
        ToastUtils.showShortToast(this, errorMsg);
    }

    @Override
    public void showLoading() {
        // dialog comes from AppActivity and is shown and dismissed in pairs by the presenter's
        // loading callbacks.
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public void showUploadSuccessful(String url, File file) {
        // Stored for the next commit, which sends it with the rest of requestEntity.
        requestEntity.setLicense_file_url(url);
        // The preview loads the local file path, not the returned URL, so it shows what was picked
        // even before the URL is used.
        ImageLoaderHelper.star().with(this).load(file.getPath()).crossFade().centerCrop().into(invoiceView.getDisplayBusinessLicense());
        invoiceView.getUploadBusinessLicense().setVisibility(View.GONE);
        invoiceView.getTvHint().setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the form view after the superclass has handled it.
        // This lets the form view act on results of activities it started.
        invoiceView.onActivityResult(requestCode, resultCode, data);
    }
}
