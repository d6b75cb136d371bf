/*
 * Screen for getting a policy ticket: it shows a link, a hint and an email field, and forwards the
 * send-email, copy-link and upload-stamped-ticket clicks to DownloadPresenter. The presenter fills
 * the link and hint through setCopyLinkTextView, and reads the link and the typed email back
 * through the two getters. initView looks up every view before calling presenter.init, so those
 * callbacks find their views set.
 */
package com.renvilia.logistics.agent.module.person.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.module.person.contract.IDownloadContract;
import com.renvilia.logistics.agent.module.person.presenter.DownloadPresenter;
import com.renvilia.logistics.lib.utils.SpUtil;

public class DownloadTicketActivity extends AppActivity<DownloadPresenter> implements IDownloadContract.IView {
    private TextView tvLinkAddress, tvHint;
    private EditText etEmail;
    private ImageView ivBack;
    private Button btnSendEmail, btnCopyLink, btnUploadStampTicket;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this screen to ActivityList, the same list that UploadPresenter clears with
        // removeAllAcitvity.
        ActivityList.addActivity(this);
    }

    @Override
    public DownloadPresenter buildPresenter() {
        return new DownloadPresenter();
    }

    @Override
    public void initView() {
        initTopBar();
        initContentView();
        initBottomView();
        // Runs last, so any view callback the presenter makes during init finds the text views
        // already bound.
        presenter.init();
    }

    private void initTopBar() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initContentView() {
        initEmailView();
        initLinkView();
    }

    private void initEmailView() {
        Agent agent = (Agent) SpUtil.readObject(this, "agent");
        etEmail = (EditText) findViewById(R.id.et_input_email);
        // The email is prefilled only when both the stored agent and its user info exist;
        // otherwise the field starts empty.
        if (agent != null && agent.getUserInfo() != null) {
            etEmail.setText(agent.getUserInfo().getEmail());
        }

        btnSendEmail = (Button) findViewById(R.id.btn_send_email);
        btnSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clickSendMail();
            }
        });
    }

    private void initLinkView() {
        tvLinkAddress = (TextView) findViewById(R.id.tv_link_address);

        btnCopyLink = (Button) findViewById(R.id.btn_copy_link);
        btnCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clickCopyLink();
            }
        });
    }

    private void initBottomView() {
        tvHint = (TextView) findViewById(R.id.tv_hint);

        btnUploadStampTicket = (Button) findViewById(R.id.btn_upload_stamp_ticket);
        btnUploadStampTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clickUploadStampTicket();
            }
        });
    }

    @Override
    public void setCopyLinkTextView(String copyLinkText, SpannableStringBuilder spannableStringBuilder) {
        tvLinkAddress.setText(copyLinkText);
        tvHint.setText(spannableStringBuilder);
        // LinkMovementMethod lets clickable spans in the hint respond to taps. The transparent
        // highlight colour keeps a tapped span from being painted with a background.
        tvHint.setMovementMethod(LinkMovementMethod.getInstance());
        tvHint.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public String getCopyLinkTextView() {
        return tvLinkAddress.getText().toString();
    }

    @Override
    public String getEmailEditText() {
        // Returns the text as currently typed, including any edits made after the prefill.
        return etEmail.getEditableText().toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        return R.layout.activity_download_ticket;
    }
}
