/*
 * Lets the user pick a policyholder for an invoice setting, then opens the policy screen with that
 * choice. On start it asks the presenter for the full list and shows each holder as a tag in a
 * flow layout. Typing in the search box schedules a delayed search, and its results replace the
 * tags with a list. A tap on a tag or on a list row goes through intentApplyInvoice. The presenter
 * calls back into showPolicyHolder and showError, and the isInit flag decides whether a result
 * builds tags or fills the list.
 */
package com.renvilia.logistics.agent.module.policyholder.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.base.view.ClearEditText;
import com.renvilia.logistics.agent.module.policy.view.PolicyActivity;
import com.renvilia.logistics.agent.module.policyholder.contract.IPolicyHolderContract;
import com.renvilia.logistics.agent.module.policyholder.model.PolicyHolderEntity;
import com.renvilia.logistics.agent.module.policyholder.presenter.PolicyHolderPresenter;
import com.renvilia.logistics.agent.module.singleinvoice.adapter.PolicyholderAdapter;
import com.renvilia.logistics.agent.widgets.FlowLayout;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PolicyHolderActivity extends AppActivity<PolicyHolderPresenter> implements IPolicyHolderContract.IView, TextWatcher, BaseQuickAdapter.OnItemClickListener {

    private String searchPolicyholder;
    private Unbinder unbinder;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_header)
    RelativeLayout llHeader;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.flow_tag)
    FlowLayout flowTag;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private PolicyholderAdapter adapter;
    private int invoiceSettingId;
    /**
     * Stays true until a response with at least one row has built the tags; after that every
     * result goes to the list.
     */
    private boolean isInit = true;
    private List<PolicyHolderEntity.RowsBean> mDatas;

    /**
     * Latest search text; the handler compares each message against it to drop stale ones.
     */
    private String searchContent;
    // Searches only once the text has stayed unchanged for the delay
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String message = (String) msg.obj;
            // Example: typing a and then ab 200 ms apart posts two messages. At 500 ms the a
            // message no longer equals searchContent and is ignored, and at 700 ms ab matches and
            // triggers one request. Empty text skips the request and brings the tags back.
            if(TextUtils.isEmpty(message)){
                recyclerView.setVisibility(View.GONE);
                flowTag.setVisibility(View.VISIBLE);
            } else {
                if(message.equals(searchContent)){
                    presenter.getPolicyHolder(invoiceSettingId,message);
                }
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_choose_policyholder;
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
    public PolicyHolderPresenter buildPresenter() {
        return new PolicyHolderPresenter();
    }

    @Override
    public void initView() {
        ActivityList.addActivity(this);
        unbinder = ButterKnife.bind(this);
        // Defaults to -1 when the caller passes no id.
        invoiceSettingId = getIntent().getIntExtra("id",-1);
        mDatas = new ArrayList<>();
        // An empty search string asks for the whole list, which showPolicyHolder turns into tags
        // while isInit is true.
        presenter.getPolicyHolder(invoiceSettingId,"");
        etSearch.addTextChangedListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PolicyholderAdapter(mDatas);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Adds one tag per row in mDatas; each tag keeps the company id as its view id, so a tap can
     * pass on both the name and the id.
     */
    private void initData() {
        List<Boolean> list = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            list.add(false);
            final TextView textView = new TextView(this);
            textView.setText(mDatas.get(i).getPolicyholder());
            searchPolicyholder = mDatas.get(i).getPolicyholder();
            textView.setId(mDatas.get(i).getCompany_id());
            textView.setPadding(DisplayUtil.dip2px(this, 10), DisplayUtil.dip2px(this, 5), DisplayUtil.dip2px(this, 10), DisplayUtil.dip2px(this, 5));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(15);
            textView.setClickable(true);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intentApplyInvoice(textView.getText().toString(),textView.getId());
                }
            });
            textView.setTextColor(getResources().getColorStateList(R.color.tv_policyholder_selector));
            textView.setBackgroundResource(R.drawable.bg_policyholder_blue_selector);
            flowTag.addView(textView);
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if(handler != null){
            // Drops pending delayed searches so that none reaches the presenter after the screen
            // is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void showPolicyHolder(PolicyHolderEntity entity) {
        if(isInit){
            flowTag.setVisibility(View.VISIBLE);
            // If the first result is empty, isInit stays true and the next result is also treated
            // as the initial one.
            if(entity.getRows().size() > 0){
                mDatas.clear();
                mDatas.addAll(entity.getRows());
                initData();
                isInit = false;
            }
        } else{
            // Search results refill the list the adapter was built with and hide the tags.
            mDatas.clear();
            mDatas.addAll(entity.getRows());
            flowTag.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.showShortToast(this, message);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        searchContent = s.toString();
        Message message = Message.obtain();
        message.obj = searchContent;
        // Each keystroke posts its own message, so earlier ones are not cancelled; the equality
        // check in the handler filters them out.
        handler.sendMessageDelayed(message,500);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the adapter's own data at the tapped position.
        PolicyHolderEntity.RowsBean rowsBean = ((List<PolicyHolderEntity.RowsBean>) adapter.getData()).get(position);
        intentApplyInvoice(rowsBean.getPolicyholder(),rowsBean.getCompany_id());
    }

    private void intentApplyInvoice(String name,int id) {
        Intent intent = new Intent(this, PolicyActivity.class);
        intent.putExtra("id", invoiceSettingId);
        // min_amount and name are copied through from this screen's intent; min_amount falls back
        // to 0.
        intent.putExtra("min_amount", getIntent().getIntExtra("min_amount",0));
        intent.putExtra("policyholder_name", name);
        intent.putExtra("policyholder_id", id);
        intent.putExtra("name", getIntent().getStringExtra("name"));
        // Setting the text fires onTextChanged, so a search for the chosen name is scheduled as
        // well; the cursor is then placed at the end.
        etSearch.setText(name);
        etSearch.setSelection(name.length());
        startActivity(intent);
    }
}
