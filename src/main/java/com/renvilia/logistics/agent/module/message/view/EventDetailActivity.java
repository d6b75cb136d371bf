/*
 * Shows one event's HTML body in a WebView, with a share action. The event arrives either
 * serialised in the launching intent or, when it is absent, is fetched by id through
 * EventDetailPresenter, which calls back loadDetailSuccess or showError. Both paths set data and
 * call setUpView, which renders the body and shows the share button only for shareable events. The
 * share click then builds its link from data and the user's alias.
 */
package com.renvilia.logistics.agent.module.message.view;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.utils.ShareUtil;
import com.renvilia.logistics.agent.module.message.contract.IEventDetailContract;
import com.renvilia.logistics.agent.module.message.model.SpecialEventModel;
import com.renvilia.logistics.agent.module.message.presenter.EventDetailPresenter;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.umeng.socialize.media.UMWeb;

public class EventDetailActivity extends AppActivity<EventDetailPresenter> implements View.OnClickListener, IEventDetailContract.IView {

    private RelativeLayout rlBack;
    private TextView tvToolbarTitle;
    private TextView tvShareCustomer;
    private WebView wbContent;

    /**
     * The event being shown; it is set from the intent or by loadDetailSuccess, and read when
     * sharing.
     */
    private SpecialEventModel.RowsBean data;
    public String title;
    public String productName;
    /**
     * userInfo and token stay null when no Agent is saved under "agent".
     */
    private UserInfo userInfo;
    private String token;

    @Override
    public int getContentViewId() {
        return R.layout.activity_insure_web_view;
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
    public EventDetailPresenter buildPresenter() {
        return new EventDetailPresenter();
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.toolbar_left_layout);
        tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title_tv);
        tvShareCustomer = (TextView) findViewById(R.id.tv_share_customer);
        wbContent = (WebView) findViewById(R.id.wb_content);

        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText("活动详情");

        rlBack.setOnClickListener(this);
        tvShareCustomer.setOnClickListener(this);

        // initWebView runs before initData so that the settings are in place before any content
        // loads.
        initWebView();
        initData();
    }

    private void initWebView() {
        wbContent.getSettings().setJavaScriptEnabled(true);
        wbContent.getSettings().setBlockNetworkLoads(false);
        wbContent.getSettings().setDefaultTextEncodingName("UTF-8");
    }

    private void initData() {
        // The agent is read first because the fallback fetch below needs its token.
        Agent agent = (Agent) SpUtil.readObject(this, "agent");
        if (agent != null) {
            userInfo = agent.getUserInfo();
            token = agent.getToken();
        }

        Intent intent = getIntent();
        if (intent != null) {
            data = (SpecialEventModel.RowsBean) intent.getSerializableExtra("data");
            if (data != null) {
                setUpView(data);
            } else {
                // Without a serialised event the id extra is used, which defaults to 0 when
                // missing.
                int id = intent.getIntExtra("id",0);
                presenter.loadEventDetail(token, id);
            }
        }
    }

    private void setUpView(SpecialEventModel.RowsBean rowsBean) {
        // The body is treated as HTML; the replace below turns "<img src=a>" into "<img
        // style='max-width:100%;height:auto;' src=a>" and applies to every img tag.
        String content = rowsBean.getBody();
        // Scale images down to the screen width
        content = content.replace("<img", "<img style='max-width:100%;height:auto;'");
        wbContent.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        // The share button is shown only when the event's is_shared flag is true.
        if(rowsBean.isIs_shared()) {
            tvShareCustomer.setVisibility(View.VISIBLE);
        } else {
            tvShareCustomer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.tv_share_customer:
                // The share link carries the event id and the user's alias as query parameters;
                // the title and abstract come from the same event.
                UMWeb web = new UMWeb(UrlConstant.baseShareUrl + "/m/vueStatic/share/active.html?id="+data.getId()+"&alias="+userInfo.getAlias()+"&AppKey=APP_KEY");
                web.setTitle(data.getTitle());
                web.setDescription(data.getAbstractX());
                ShareUtil.showShareDialog(this).withMedia(web);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and its field cleared after the base class cleanup.
        super.onDestroy();
        if(wbContent != null) {
            wbContent.destroy();
            wbContent = null;
        }
    }

    @Override
    public void showError(String msg) {
        // Errors are shown only as a short toast, and the page stays as it was.
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void loadDetailSuccess(SpecialEventModel.RowsBean data) {
        // Stores the fetched event so that the share click can read it.
        this.data = data;
        setUpView(data);
    }

}
