/*
 * Shows the question-and-answer entries for one product and opens a detail screen when an entry is
 * tapped. initView reads the product id from the launching intent, shows the loading state and
 * asks the presenter for the list. The presenter reports back through setNetworkStateView and
 * loadSuccess, which switch the state view and pass the rows to the adapter. The state view's
 * retry listener repeats the same request with the same id. A tapped entry is handed to
 * RelativeQuestionDetailActivity as a serializable intent extra.
 */
package com.renvilia.logistics.agent.module.material.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.module.material.adapter.FaqListAdapter;
import com.renvilia.logistics.agent.module.material.contract.RelativeQuestionContract;
import com.renvilia.logistics.agent.module.material.entity.FaqResponse;
import com.renvilia.logistics.agent.module.material.presenter.RelativeQuestionPresenter;
import com.renvilia.logistics.lib.widget.NetworkStateView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RelativeQuestionActivity extends AppActivity<RelativeQuestionPresenter> implements RelativeQuestionContract.IView {

    @BindView(R.id.toolbar_left_btn)
    Button toolbarLeftBtn;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @BindView(R.id.toolbar_left_layout)
    RelativeLayout toolbarLeftLayout;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_right_btn)
    Button toolbarRightBtn;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @BindView(R.id.toolbar_right_layout)
    RelativeLayout toolbarRightLayout;
    @BindView(R.id.toolbar_content_rlyt)
    RelativeLayout toolbarContentRlyt;
    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;
    @BindView(R.id.re_questions)
    RecyclerView reQuestions;
    /**
     * Product whose entries are listed. It is read once in initView, is 0 when the intent has no
     * "productId" extra, and is reused by the retry listener.
     */
    private int productId;

    private FaqListAdapter adapter;
    /**
     * List handed to the adapter at construction; the item click listener reads the tapped row
     * from it by adapter position.
     */
    private List<FaqResponse.RowsBean> faqs;


    @Override
    public int getContentViewId() {
        return R.layout.activity_relative_question;
    }

    @Override
    public RelativeQuestionPresenter buildPresenter() {
        return new RelativeQuestionPresenter();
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
        toolbarTitleTv.setVisibility(View.VISIBLE);
        toolbarTitleTv.setText("相关问答");
        productId = getIntent().getIntExtra("productId", 0);
        // Code 1 shows the loading state, so the screen is not blank while the first request is
        // pending.
        setNetworkStateView(1);
        // The request goes out before initFaqRecyclerView creates the adapter. loadSuccess uses
        // the adapter, so it must not be called back synchronously from this call.
        presenter.loadFaqList(productId);
        nsvStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadFaqList(productId);
            }
        });
        initFaqRecyclerView();
    }

    private void initFaqRecyclerView() {
        faqs = new ArrayList<>();
        adapter = new FaqListAdapter(R.layout.item_product_faq, faqs);
        reQuestions.setLayoutManager(new LinearLayoutManager(this));
        reQuestions.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(RelativeQuestionActivity.this, RelativeQuestionDetailActivity.class);
                // The row is cast to Serializable to travel in the intent; the detail screen reads
                // it back under the same "faq" key.
                intent.putExtra("faq", (Serializable) faqs.get(position));
                startActivity(intent);
            }
        });
    }


    /**
     * Bound to the toolbar's left button through the binding class; it only closes this screen.
     */
    @OnClick(R.id.toolbar_left_btn)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void setNetworkStateView(int state) {
        // State codes from the presenter: 1 loading, 2 success, 3 error, 5 no network. Any other
        // code leaves the view unchanged.
        switch ((state)) {
            case 1:
                nsvStateView.showLoading();
                break;
            case 2:
                nsvStateView.showSuccess();
                break;
            case 3:
                nsvStateView.showError();
                break;
            case 5:
                nsvStateView.showNoNetwork();
                break;
        }
    }

    @Override
    public void loadSuccess(List<FaqResponse.RowsBean> rows) {
        nsvStateView.showSuccess();
        // The adapter's data is replaced rather than appended to, so a retry after an error shows
        // a single fresh list.
        adapter.replaceData(rows);
    }
}
