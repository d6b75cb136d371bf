/*
 * Shows the invoice-qualification screen. It prefills an email field from the stored agent, builds
 * a download address for a PDF form keyed by the intent's "id" extra, and makes part of a hint
 * text clickable. Button taps go through one onClick switch to the presenter, together with the
 * email, the address and the intent extras. ButterKnife.bind in initView must run before any bound
 * view is touched, and the matching unbind runs in onDestroy.
 */
package com.renvilia.logistics.agent.module.qualification.view;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.base.utils.MyClickableSpan;
import com.renvilia.logistics.agent.module.qualification.contract.IInvoiceQualificationContract;
import com.renvilia.logistics.agent.module.qualification.presenter.InvoiceQualificationPresenter;
import com.renvilia.logistics.lib.utils.SpUtil;

public class InvoiceQualificationActivity extends AppActivity<InvoiceQualificationPresenter> implements IInvoiceQualificationContract.IView {


    /**
     * Bound views are filled by ButterKnife.bind in initView and set back to null by unbind, so
     * they can be used only between initView and onDestroy.
     */
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.tv_mode1)
    TextView tvMode1;
    @BindView(R.id.et_input_email)
    EditText etInputEmail;
    @BindView(R.id.tv_link_address)
    TextView tvLinkAddress;
    private Unbinder unbinder;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Built once in initView and passed to the presenter when sending mail; the copy button
     * instead reads the text shown in tvLinkAddress, which holds the same value.
     */
    private String downloadUrl;
    /**
     * Taken from the intent's "name" extra; it is null when the extra is absent, and is passed on
     * unchanged to the mail request.
     */
    private String productName;

    @Override
    public InvoiceQualificationPresenter buildPresenter() {
        return new InvoiceQualificationPresenter();
    }

    @Override
    public void initView() {
        // Registers this screen in ActivityList; binding comes next because every view field stays
        // null until ButterKnife.bind runs.
        ActivityList.addActivity(this);
        unbinder = ButterKnife.bind(this);
        toolbarTitleTv.setText(getString(R.string.invoice_qualification));
        toolbarTitleTv.setVisibility(View.VISIBLE);
        // Reads the agent object saved under the key "agent"; both the agent and its user info are
        // checked for null, so the email field stays empty when either is missing.
        Agent agent = (Agent) SpUtil.readObject(this, "agent");
        if (agent != null && agent.getUserInfo() != null) {
            etInputEmail.setText(agent.getUserInfo().getEmail());
        }
        productName = getIntent().getStringExtra("name");

        // The query is appended to the path literal before it is joined to the base address, e.g.
        // id 42 gives baseHttpsUrl followed by the table.pdf path and ?id=42; a missing extra
        // gives id=0.
        downloadUrl = UrlConstant.baseHttpsUrl + "/v1/cmn/invoice/common/table.pdf".concat("?id=" + getIntent().getIntExtra("id", 0));
        tvLinkAddress.setText(downloadUrl);

        initHint();

    }

    private void initHint() {
        String hintText = getString(R.string.single_qualification_explain);
        SpannableStringBuilder builder = new SpannableStringBuilder(hintText);
        // The span runs from the opening 【 to the closing 】; incrementing end makes the exclusive
        // end one past the closing bracket so the bracket itself is clickable, e.g. brackets at 4
        // and 9 give the range 4 to 10.
        int start = hintText.indexOf("【");
        int end = hintText.indexOf("】");
        // Tapping the bracketed text opens the same demo as the tv_look_demo button.
        builder.setSpan(new MyClickableSpan(this, R.color.blue_mine) {
            @Override
            public void onClick(View widget) {
                presenter.lookDemo();
            }
        }, start, ++end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvHint.setText(builder);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps, and the transparent
        // highlight hides the default press colour.
        tvHint.setMovementMethod(LinkMovementMethod.getInstance());
        tvHint.setHighlightColor(Color.TRANSPARENT);
    }

    @OnClick({R.id.toolbar_left_layout, R.id.btn_send_email, R.id.btn_copy_link, R.id.btn_upload_stamp_ticket, R.id.tv_look_demo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.tv_look_demo:
                presenter.lookDemo();
                break;
            case R.id.btn_send_email:
                presenter.clickSendMail(etInputEmail.getText().toString(), downloadUrl, productName);
                break;
            case R.id.btn_copy_link:
                presenter.clickCopyLink(tvLinkAddress.getText().toString());
                break;
            case R.id.btn_upload_stamp_ticket:
                // Reads the id extra again rather than storing it; the default 0 matches the one
                // used in the download address.
                presenter.clickUploadStampTicket(getIntent().getIntExtra("id", 0));
                break;
            default:
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; a second call would throw, because the binding clears its
        // target on the first unbind.
        unbinder.unbind();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_invoice_qualification;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }
}
