/*
 * Shows a placeholder screen: it reveals the empty-state layout with a planning image and text,
 * and titles the toolbar. The toolbar's left layout closes it. The binding returned by ButterKnife
 * is not stored, so these views are never unbound.
 */
package com.renvilia.logistics.agent.module.home.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.logistics.agent.R;

public class BossTalkActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.iv_empty_image)
    ImageView ivEmptyImage;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    private RelativeLayout emptyView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss_talk);
        ButterKnife.bind(this);
        // The empty-state container is not a bound field, so it is fetched directly; this only
        // works after setContentView.
        emptyView = (RelativeLayout)this.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.VISIBLE);
        ivEmptyImage.setImageResource(R.drawable.ic_planning);
        tvEmptyText.setText(R.string.tv_column_planning);
        toolbarTitleTv.setVisibility(View.VISIBLE);
        toolbarTitleTv.setText(R.string.boss_talk_show);
    }

    /**
     * The click ignores which view was passed and always closes the screen.
     */
    @OnClick(R.id.toolbar_left_layout)
    public void onViewClicked(View view) {
        finish();
    }
}
