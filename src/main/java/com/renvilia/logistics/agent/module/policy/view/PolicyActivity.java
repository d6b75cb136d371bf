/*
 * Lets the user review the policy orders available for one invoice setting and continue to invoice
 * details once their total reaches a minimum. initView reads the invoice setting id, minimum
 * amount and policyholder from the launching intent and asks the presenter for the list;
 * showPolicySuccessful then records the total, writes the summary text and fills a month-grouped
 * list. The commit button compares that stored total with the minimum and passes the same intent
 * values on to SingleInvoiceInfoActivity. Amounts are integers in hundredths, divided by 100 only
 * for display.
 */
package com.renvilia.logistics.agent.module.policy.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.base.utils.MyClickableSpan;
import com.renvilia.logistics.agent.base.view.StickyDecoration;
import com.renvilia.logistics.agent.module.policy.adapter.PolicyAdapter;
import com.renvilia.logistics.agent.module.policy.contract.IPolicyContract;
import com.renvilia.logistics.agent.module.policy.model.PolicyEntity;
import com.renvilia.logistics.agent.module.policy.presenter.PolicyPresenter;
import com.renvilia.logistics.agent.module.singleinvoice.view.SingleInvoiceInfoActivity;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择保单页面
 */
public class PolicyActivity extends AppActivity<PolicyPresenter> implements IPolicyContract.IView {

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * Minimum invoice amount in hundredths, from the min_amount extra, defaulting to 0.
     */
    private int minAmount;
    private int invoiceSettingId;
    private String policyholderName;
    private Unbinder unbinder;
    /**
     * Total of the listed orders in hundredths, set by showPolicySuccessful; it stays 0 until a
     * list arrives, so commit is blocked whenever min_amount is positive.
     */
    private int sum;
    private int policyholderId;
    /**
     * Year-month label of each row, index-aligned with the rows so the sticky header can look up a
     * row's group by position.
     */
    private List<String> dataList;


    @Override
    public int getContentViewId() {
        return R.layout.activity_choose_policy;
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
    public PolicyPresenter buildPresenter() {
        return new PolicyPresenter();
    }

    @Override
    public void initView() {
        ActivityList.addActivity(this);
        unbinder =ButterKnife.bind(this);
        toolbarTitleTv.setText(getString(R.string.choose_policy));
        toolbarTitleTv.setVisibility(View.VISIBLE);
        // Missing extras fall back to 0 for the ids and the amount, and to null for the name.
        minAmount = getIntent().getIntExtra("min_amount",0);
        invoiceSettingId = getIntent().getIntExtra("id",0);
        policyholderName = getIntent().getStringExtra("policyholder_name");
        policyholderId = getIntent().getIntExtra("policyholder_id",0);
        presenter.getPolicyList(invoiceSettingId,2,policyholderName);

    }

    @OnClick({R.id.toolbar_left_layout, R.id.tv_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;

            case R.id.tv_commit:
                // The minimum is read again from the intent here, which gives the same value
                // initView stored in minAmount.
                if (sum<getIntent().getIntExtra("min_amount",0)){
                    // The fraction is kept: a min_amount of 15050 shows as 150.5, and 20000 as 200.
                    ToastUtils.showShortToast(this,"开票金额不足"+BigDecimal.valueOf(minAmount,2).stripTrailingZeros().toPlainString());
                    return;
                }
               // 开票提交
                Intent intent = new Intent(this, SingleInvoiceInfoActivity.class);
                intent.putExtra("policyholder_id",policyholderId);
                intent.putExtra("id",invoiceSettingId);
                intent.putExtra("policyholder_name",policyholderName);
                intent.putExtra("name",getIntent().getStringExtra("name"));
                startActivity(intent);
                break;

            default:
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showPolicySuccessful(PolicyEntity data) {
        sum = data.getSum();
        // The format takes the order count, the total as a double (for example 25000 becomes
        // 250.0) and the minimum as plain text.
        String string = String.format(getString(R.string.invoice_policy_value), data.getTotal(), data.getSum()/100.0,BigDecimal.valueOf(minAmount,2).stripTrailingZeros().toPlainString());
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        // The span ranges depend on the formatted text: the first runs from the start up to the
        // first 个, the second from just after the first 共 up to the first 元, so the text must
        // contain all three characters.
        int index = string.indexOf("个");
        int index1 = string.indexOf("共")+1;
        int index2 = string.indexOf("元");
        builder.setSpan(new MyClickableSpan(this, R.color.blue_mine), 0, index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new MyClickableSpan(this, R.color.blue_mine), index1, index2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTotal.setText(builder);

        // dataList must be rebuilt before the decoration is created, because the decoration and
        // its callbacks read it by row position.
        setPullAction(data.getRows());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        StickyDecoration headerLineDecoration = new StickyDecoration(dataList, this, new StickyDecoration.DecorationCallback() {
            @Override
            public String getGroupId(int position) {
                // A null month gets the group id -1 here and an empty first line below, so rows
                // without a month still fall into a group.
                if (dataList.get(position) != null) {
                    return dataList.get(position);
                }
                return "-1";
            }

            @Override
            public String getGroupFirstLine(int position) {
                if (dataList.get(position) != null) {
                    return dataList.get(position);
                }

                return "";
            }
        });
        recyclerView.addItemDecoration(headerLineDecoration);
        // Passing true shows the selection checkbox on every order row.
        PolicyAdapter policyAdapter = new PolicyAdapter(data.getRows(),true);
        recyclerView.setAdapter(policyAdapter);
    }

    /**
     * Collects each row's year_month in row order, keeping nulls, so the list size equals the row
     * count.
     */
    private void setPullAction(List<PolicyEntity.RowsBean> rows) {
        dataList = new ArrayList<>();
        for (int i = 0;i<rows.size();i++){
            String month = rows.get(i).getYear_month();
            dataList.add(month);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToast(this,msg);
    }
}
