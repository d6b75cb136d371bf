/*
 * Shows one question and its answer, taken from the row placed in the launching intent under
 * "faq". It has no presenter. initView binds the views, sets a fixed title, makes the left toolbar
 * button finish the screen, and fills the question and answer text views from that row.
 */
package com.renvilia.logistics.agent.module.material.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.material.entity.FaqResponse;

public class RelativeQuestionDetailActivity extends AppActivity {

    @BindView(R.id.toolbar_left_btn)
    Button toolbarLeftBtn;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;


    /**
     * Entry read from the intent. The "faq" extra must be present, because initView calls its
     * getters without a null check.
     */
    private FaqResponse.RowsBean faq;

    @Override
    public int getContentViewId() {
        return R.layout.activity_relative_question_detail;
    }

    @Override
    public BasePresenter buildPresenter() {
        // This screen loads nothing, so the base class is given no presenter.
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
    public void initView() {
        ButterKnife.bind(this);
        faq = (FaqResponse.RowsBean) getIntent().getSerializableExtra("faq");
        toolbarTitleTv.setVisibility(View.VISIBLE);
        toolbarTitleTv.setText("问题详情");
        // The back button gets its listener here because this class has no @OnClick method.
        toolbarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvQuestion.setText(faq.getQuestion());
        tvAnswer.setText(faq.getAnswer());

    }
}
