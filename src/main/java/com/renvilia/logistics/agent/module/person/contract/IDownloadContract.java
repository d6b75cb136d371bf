/*
 * Declares the roles for emailing a link. The view supplies the link text and the typed address,
 * the presenter reacts to send, copy and upload taps, and the model posts an Email and reports
 * back a Result.
 */
package com.renvilia.logistics.agent.module.person.contract;

import android.text.SpannableStringBuilder;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.person.pojo.Email;
import com.renvilia.logistics.agent.module.person.pojo.Result;

public interface IDownloadContract
{
    interface IView extends BaseView
    {
        void setCopyLinkTextView(String link, SpannableStringBuilder builder);

        String getCopyLinkTextView();

        String getEmailEditText();
    }

    interface IModel
    {
        void requestSendEmail(Email param, CallBack<Result> callBack);
    }


    interface IPresenter
    {
        void clickSendMail();

        void clickUploadStampTicket();

        void clickCopyLink();
    }
}
