/*
 * Runs the screen that gives the user a policy file to stamp and upload. init reads the cached
 * agent's token and the extras ConfirmPresenter writes (product_name, orderId, amount,
 * vat_invoice_type). It picks a download URL and an info text by exact product-name match, then
 * colours fixed ranges of that text before passing both to the view. clickSendMail validates an
 * email address and asks the model to mail the URL; clickCopyLink puts the view's link text on the
 * clipboard. clickUploadStampTicket forwards order id, product name, price and invoice type to the
 * upload screen. onCreate must run first, as it sets the context and model the others use.
 */
package com.renvilia.logistics.agent.module.person.presenter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.MyClickableSpan;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.module.person.contract.IDownloadContract;
import com.renvilia.logistics.agent.module.person.model.DownloadModel;
import com.renvilia.logistics.agent.module.person.pojo.Email;
import com.renvilia.logistics.agent.module.person.pojo.Result;
import com.renvilia.logistics.agent.module.person.view.DownloadTicketActivity;
import com.renvilia.logistics.agent.module.person.view.UploadInsureActivity;
import com.renvilia.logistics.lib.utils.SpUtil;

public class DownloadPresenter
        extends BasePresenter<IDownloadContract.IView>
        implements IDownloadContract.IPresenter {

    private Context context;
    private DownloadTicketActivity activity;
    private DownloadModel model;
    private String token;
    private String productName;
    private String ticketInfo;
    private int order_id;
    private int insure_price; //保费
    private int invoiceType; //发票类型
    private String policyUploadUrl;

    @Override
    public void onCreate() {
        context = mView.getContext();
        // The view's context must be a DownloadTicketActivity, or this cast throws
        // ClassCastException.
        activity = (DownloadTicketActivity) context;
        model = new DownloadModel();
    }

    public void init() {
        Agent agent = (Agent) SpUtil.readObject(context, "agent");
        token = agent.getToken();
        model.setToken(token);

        Intent intent = activity.getIntent();
        // Created before the branch, so an unmatched product name still gives the view an empty,
        // non-null builder.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (intent != null) {
            Bundle bundle = intent.getExtras();
            productName = bundle.getString("product_name");
            order_id = bundle.getInt("orderId");
            insure_price = bundle.getInt("amount");
            invoiceType = bundle.getInt("vat_invoice_type");
            // Matching is exact and case-sensitive; a name that matches none of the three branches
            // leaves policyUploadUrl null and the builder empty.
            if (productName.equals("员工保")) {
                policyUploadUrl = UrlConstant.baseHttpsUrl + "/v1/ygb/order/policyfile?order_id=" + order_id;
                ticketInfo = context.getString(R.string.tv_insurance_ticket_person_info);
                setTextColor(builder);
            } else if (productName.equals("商铺档口火灾保")) {
                policyUploadUrl = UrlConstant.baseHttpsUrl + "/v1/spb/order/spb.pdf?order_id=" + order_id;
                ticketInfo = context.getString(R.string.tv_insurance_ticket_shop_info);
                builder.append(ticketInfo);
                // The offsets index into the shop resource string, which must be at least 24
                // characters long or setSpan throws IndexOutOfBoundsException.
                builder.setSpan(new MyClickableSpan(context, R.color.red), 5, 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new MyClickableSpan(context, R.color.red), 18, 24, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // Covers the last 11 characters: for a 40-character string that is the range 29 to
                // 40.
                builder.setSpan(new MyClickableSpan(context, R.color.red), ticketInfo.length() - 11, ticketInfo.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            } else if (productName.equals("货车重大事故保") || productName.equals("定车货运年保")) {
                policyUploadUrl = UrlConstant.baseHttpsUrl + "/v1/hynb/order/hynb.pdf?order_id=" + order_id;
                ticketInfo = context.getString(R.string.tv_insurance_ticket_hynb_info);
                setTextColor(builder);
            }
        }
        // Runs whether or not the intent was present, so the view always receives a URL, possibly
        // null, and a builder.
        mView.setCopyLinkTextView(policyUploadUrl, builder);
    }

    /**
     * 设置颜色
     *
     * @param builder
     */
    private void setTextColor(SpannableStringBuilder builder) {
        // The text is appended first because every span below indexes into it; the resource string
        // needs at least 31 characters for the 25–31 range.
        builder.append(ticketInfo);
        builder.setSpan(new MyClickableSpan(context, R.color.red), 5, 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new MyClickableSpan(context, R.color.red), 8, 17, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new MyClickableSpan(context, R.color.red), 25, 31, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge of a range take that span
        // too.
        builder.setSpan(new MyClickableSpan(context, R.color.red), ticketInfo.length() - 11, ticketInfo.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    @Override
    public void clickSendMail() {
        String emailStr = mView.getEmailEditText();
        // Empty or null input stops with its own toast before the format check runs.
        if (TextUtils.isEmpty(emailStr)) {
            Toast.makeText(context, "邮箱不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (!Util.isEmail(emailStr)) {
            Toast.makeText(context, "邮箱错误", Toast.LENGTH_LONG).show();
            return;
        }
        Email email = new Email();
        email.setReceiver(emailStr);
        // Subject and body embed productName, so they follow whichever product branch init took.
        String subject = "安运物流保险服务平台" + productName + "专属投保单";
        email.setSubject(subject);
        // The body mixes text with HTML line breaks and an inline-styled span before the URL;
        // policyUploadUrl is inserted as is, even when null.
        String content = "投保单是重要的保险资料,请务必认真阅读，充分了解您的保险权利与义务。然后将您的" + productName + "专属投保单下载并打印，加盖公司公章，将盖章后的投保单拍照照片上传到您的" + productName + "订单。<br>" +
                "<span style='color: red;'>投保单下载地址：</span>" + policyUploadUrl + "<br>" +
                "移动端官网链接：http://www.anyun-insure.example/m ";
        email.setContent(content);
        model.requestSendEmail(email, new CallBack<Result>() {
            @Override
            public void onSuccess(Result result) {
                Toast.makeText(context, "邮箱成功发送到您的邮箱", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void clickCopyLink() {
        String copyLinkStr = mView.getCopyLinkTextView();
        // Copies the text the view currently shows, not the policyUploadUrl field itself.
        if (TextUtils.isEmpty(copyLinkStr)) {
            Toast.makeText(context, "复制内容为空", Toast.LENGTH_LONG).show();
            return;
        }
        ClipboardManager cmbManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmbManager.setText(copyLinkStr);
    }

    @Override
    public void clickUploadStampTicket() {
        Bundle bundle = new Bundle();
        // This bundle uses the keys order_id and insure_price, unlike the orderId and amount keys
        // this presenter reads in init.
        bundle.putInt("order_id", order_id);
        bundle.putString("product_name", productName);
        bundle.putInt("insure_price", insure_price);
        bundle.putInt("vat_invoice_type", invoiceType);
        startActivity(UploadInsureActivity.class, bundle);
    }

    private void startActivity(Class clazz) {
        startActivity(clazz, null);
    }

    private void startActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {

    }
}
