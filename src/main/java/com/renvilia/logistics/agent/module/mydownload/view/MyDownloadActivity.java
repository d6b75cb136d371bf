/*
 * Shows the "my download" screen as a fixed page with no data. initView looks up the toolbar and
 * empty-state views in the layout named by getContentViewId. It then shows the toolbar title and
 * an empty view with a planning image and text. The back layout is the only view given a click
 * listener, and clicking it finishes the activity. Because buildPresenter returns null, the screen
 * has no presenter. It also opts out of immersive and full-screen modes.
 */
package com.renvilia.logistics.agent.module.mydownload.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;

public class MyDownloadActivity extends AppActivity implements View.OnClickListener {

    private TextView tvToolbarTitle;

    private RelativeLayout rlBack;

    private ImageView ivEmptyImage;

    private TextView tvEmptyText;

    private RelativeLayout emptyView;


    @Override
    public int getContentViewId() {
        return R.layout.activity_my_download;
    }


    @Override
    public void initView() {
        tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title_tv);
        rlBack = (RelativeLayout) findViewById(R.id.toolbar_left_layout);

        ivEmptyImage = (ImageView) findViewById(R.id.iv_empty_image);
        tvEmptyText = (TextView) findViewById(R.id.tv_empty_text);
        emptyView = (RelativeLayout) findViewById(R.id.empty_view);
        // The empty view is made visible right away, because nothing on this screen ever loads
        // content to replace it.
        emptyView.setVisibility(View.VISIBLE);
        ivEmptyImage.setImageResource(R.drawable.ic_planning);
        tvEmptyText.setText(R.string.tv_column_planning);

        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(R.string.tv_my_download);

        rlBack.setOnClickListener(this);
    }


    @Override
    public BasePresenter buildPresenter() {
        return null;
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
    public void onClick(View view) {
        // No view id is checked, because only the back layout is registered with this listener.
        finish();
    }
}
