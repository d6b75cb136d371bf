/*
 * Handles the invoice qualification screen's actions: emailing the form download link, copying a
 * link, opening the upload screen and opening a sample screen. onCreate must run first. It takes
 * the activity from mView, creates the model and reads the token from the cached agent; the action
 * methods rely on these. The email action checks the address locally, builds an HTML body and
 * sends it through InvoiceQualificationModel. The outcome is shown in a toast.
 */
package com.renvilia.logistics.agent.module.qualification.presenter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.module.person.pojo.Email;
import com.renvilia.logistics.agent.module.person.pojo.Result;
import com.renvilia.logistics.agent.module.qualification.contract.IInvoiceQualificationContract;
import com.renvilia.logistics.agent.module.qualification.model.InvoiceQualificationModel;
import com.renvilia.logistics.agent.module.qualification.view.InvoiceQualificationActivity;
import com.renvilia.logistics.agent.module.qualification.view.QualificationDemoActivity;
import com.renvilia.logistics.agent.module.qualification.view.UploadQualificationActivity;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

public class InvoiceQualificationPresenter extends BasePresenter implements IInvoiceQualificationContract.IPresenter {


    private InvoiceQualificationActivity activity;
    private InvoiceQualificationModel model;
    /**
     * Stays null when no agent is cached.
     */
    private String token;

    @Override
    public void onCreate() {
        activity = (InvoiceQualificationActivity) mView;
        model = new InvoiceQualificationModel();

        Agent agent = (Agent) SpUtil.readObject(activity, "agent");
        if (agent != null) {
            token = agent.getToken();
        }

    }

    public void clickSendMail(String mail, String downLoadUrl, String companyName) {
        // An empty address is rejected before the format check, and each rejection has its own
        // toast.
        if (TextUtils.isEmpty(mail)) {
            Toast.makeText(activity, "邮箱不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (!Util.isEmail(mail)) {
            Toast.makeText(activity, "邮箱错误", Toast.LENGTH_LONG).show();
            return;
        }
        Email email = new Email();
        email.setReceiver(mail);
        // The subject places companyName between the platform prefix and the form title.
        email.setSubject("保险服务平台" + companyName + "发票信息采集表");
        // The content is HTML: br breaks separate the lines, and a red-styled label precedes
        // downLoadUrl.
        String content = "发票信息采集表是重要的信息,请务必认真阅读，然后将发票信息采集表下载并打印，加盖公司公章，将盖章后的采集表拍照照片上传到您的" + companyName + "开票申请。" +
                "<br><span style='color: red;'>发票信息采集表下载地址：</span>" + downLoadUrl +
                "<br>移动端官网链接：http://www.logistics-platform.example/m ";
        email.setContent(content);
        // Both outcomes only show a toast, so nothing else on the screen changes.
        model.requestSendEmail(email, new CallBack<Result>() {
            @Override
            public void onSuccess(Result result) {
                Toast.makeText(activity, "邮箱成功发送到您的邮箱", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        }, token);
    }

    public void clickCopyLink(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShortToast(activity, "复制内容为空");
            return;
        }
        // Puts the URL on the clipboard as plain text through the framework ClipboardManager.
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(url);
        ToastUtils.showShortToast(activity, "复制成功");
    }

    public void clickUploadStampTicket(int id) {
        // Calls ActivityList.removeAllAcitvity before this activity starts the upload screen.
        ActivityList.removeAllAcitvity();
        Intent uploadIntent = new Intent(activity, UploadQualificationActivity.class);
        // The record id travels to the upload screen under the extra key id.
        uploadIntent.putExtra("id", id);
        activity.startActivity(uploadIntent);
    }

    public void lookDemo() {
        Intent intent = new Intent(activity, QualificationDemoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {

    }
}
