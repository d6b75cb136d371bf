/*
 * Confirmation and detail screen for the employees on an insurance order. It shows policy holder,
 * insured party, coverage, three employee groups (field, non-field, truck) each with a count and a
 * list, the total price and an invoice block. ConfirmPresenter fills every view through the
 * IConfirmContract.IView setters after initView has looked them up, and it receives the confirm
 * click and activity results. One arrow shows or hides all three groups together, using the truck
 * header's visibility as the only state flag.
 */
package com.renvilia.logistics.agent.module.person.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.module.person.adapter.EmployeeAdapter;
import com.renvilia.logistics.agent.module.person.contract.IConfirmContract;
import com.renvilia.logistics.agent.module.person.pojo.Employee;
import com.renvilia.logistics.agent.module.person.pojo.OrderBean;
import com.renvilia.logistics.agent.module.person.presenter.ConfirmPresenter;
import com.renvilia.logistics.agent.module.products.invoice.InvoiceConfirmView;
import com.renvilia.logistics.lib.widget.ScrollListView;

import java.util.List;

public class PersonConfirmActivity extends AppActivity<ConfirmPresenter> implements IConfirmContract.IView {
    private ImageView ivBack, ivShowEmployeeList;
    private TextView tvTitle,
            tvPolicyHolder,
            tvTheInsured,
            tvSuppportConcept,
            tvFieldCount,
            tvNotFieldCount,
            tvTruckCount,
            tvBackAndModify,
            tvConfirmAndContinue,
            tvTotalInsurePrice;
    private RelativeLayout rlFieldEmployee, rlNotFieldEmployee, rlTruckEmployee;
    private ScrollListView slvField, slvNotField, slvTruck;
    private InvoiceConfirmView invoiceConfirmView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityList.addActivity(this);
    }

    @Override
    public ConfirmPresenter buildPresenter() {
        return new ConfirmPresenter();
    }

    @Override
    public void initView() {
        initTopBar();
        initContentView();
        initBottomView();
        // Called after all lookups, so the setters the presenter invokes during init never hit
        // unbound views.
        presenter.init();
    }

    private void initTopBar() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        invoiceConfirmView = (InvoiceConfirmView) findViewById(R.id.voice_confirm_view);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initContentView() {
        initTheInsuredView();
        initSupportConceptView();
        initEmployeeView();
        initFieldView();
        initNotFieldView();
        initTruckView();
        initTotalInsurePrice();
    }

    private void initBottomView() {
        tvBackAndModify = (TextView) findViewById(R.id.tv_back_and_modify);
        tvBackAndModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An insure_detail extra of -1 hides the back-and-modify button. A missing intent or extra
        // defaults to 0, which keeps the button.
        Intent intent = getIntent();
        int is_detail = 0;
        if (intent != null) {
            is_detail = intent.getIntExtra("insure_detail", 0);
        }
        if (is_detail == -1) {
            tvBackAndModify.setVisibility(View.GONE);
        }
        tvConfirmAndContinue = (TextView) findViewById(R.id.tv_confirm_and_continue);
        tvConfirmAndContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clickConfirmAndContinue();
            }
        });
    }

    private void initTheInsuredView() {
        tvPolicyHolder = (TextView) findViewById(R.id.tv_policy_holder); // 投保人
        tvTheInsured = (TextView) findViewById(R.id.tv_the_insured_person); // 被保险人
    }

    private void initSupportConceptView() {
        tvSuppportConcept = (TextView) findViewById(R.id.tv_support_concept);
    }

    private void initEmployeeView() {
        ivShowEmployeeList = (ImageView) findViewById(R.id.iv_the_insured);
        ivShowEmployeeList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the truck header's visibility is read; the field and non-field groups are
                // forced to match it. The arrow points up while the groups are expanded and down
                // while they are collapsed.
                if (rlTruckEmployee.getVisibility() == View.GONE) {
                    ivShowEmployeeList.setImageResource(R.drawable.ic_arrow_up);
                    rlTruckEmployee.setVisibility(View.VISIBLE);
                    slvTruck.setVisibility(View.VISIBLE);
                    rlFieldEmployee.setVisibility(View.VISIBLE);
                    slvField.setVisibility(View.VISIBLE);
                    rlNotFieldEmployee.setVisibility(View.VISIBLE);
                    slvNotField.setVisibility(View.VISIBLE);
                } else {
                    ivShowEmployeeList.setImageResource(R.drawable.ic_arrow_down);
                    rlTruckEmployee.setVisibility(View.GONE);
                    slvTruck.setVisibility(View.GONE);
                    rlFieldEmployee.setVisibility(View.GONE);
                    slvField.setVisibility(View.GONE);
                    rlNotFieldEmployee.setVisibility(View.GONE);
                    slvNotField.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initFieldView() {
        rlFieldEmployee = (RelativeLayout) findViewById(R.id.rl_field_employee);
        tvFieldCount = (TextView) findViewById(R.id.tv_field_operator_count);
        slvField = (ScrollListView) findViewById(R.id.slv_field_employee);
    }

    private void initNotFieldView() {
        rlNotFieldEmployee = (RelativeLayout) findViewById(R.id.rl_not_field_employee);
        tvNotFieldCount = (TextView) findViewById(R.id.tv_not_field_operator_count);
        slvNotField = (ScrollListView) findViewById(R.id.slv_not_field_operator);
    }

    private void initTruckView() {
        rlTruckEmployee = (RelativeLayout) findViewById(R.id.rl_truck_employee);
        tvTruckCount = (TextView) findViewById(R.id.tv_truck_operator_count);
        slvTruck = (ScrollListView) findViewById(R.id.slv_truck_operator);
    }

    private void initTotalInsurePrice() {
        tvTotalInsurePrice = (TextView) findViewById(R.id.tv_all_insurance_money);
    }

    @Override
    public void setPolicyHolderTextView(String holder) {
        tvPolicyHolder.setText(holder);
    }

    @Override
    public void setTheInsuredTextView(String insured) {
        tvTheInsured.setText(insured);
    }

    @Override
    public void setSupportConceptTextView(String concept) {
        tvSuppportConcept.setText(concept);
    }

    @Override
    public void setShowingEmployeeImageView(int resId) {
        ivShowEmployeeList.setImageResource(resId);
    }

    @Override
    public void setFieldEmployeeRelativeLayout(int visibility) {
        rlFieldEmployee.setVisibility(visibility);
    }

    @Override
    public void setFieldEmployeeCount(int count) {
        tvFieldCount.setText(count + "人");
    }

    @Override
    public void setFieldListViewVisibility(int visibility) {
        slvField.setVisibility(visibility);
    }

    @Override
    public void setFieldListView(List<Employee> employees) {
        EmployeeAdapter employeeAdapter = new EmployeeAdapter(PersonConfirmActivity.this, employees);
        slvField.setAdapter(employeeAdapter);
    }

    @Override
    public void setNotFieldEmployeeRelativeLayout(int visibility) {
        rlNotFieldEmployee.setVisibility(visibility);
    }

    @Override
    public void setNotFieldEmployeeCount(int count) {
        tvNotFieldCount.setText(count + "人");
    }

    @Override
    public void setNotFieldListViewVisibility(int visibility) {
        slvNotField.setVisibility(visibility);
    }

    @Override
    public void setNotFieldListView(List<Employee> employees) {
        EmployeeAdapter employeeAdapter = new EmployeeAdapter(PersonConfirmActivity.this, employees);
        slvNotField.setAdapter(employeeAdapter);
    }

    @Override
    public void setTotalInsurePriceTextView(int price) {
        // The price is in hundredths: the whole part is price / 100, and the remainder is padded
        // to two digits. For example, 12345 gives "¥123.45" and 5 gives "¥0.05".
        tvTotalInsurePrice.setText("¥" + (price / 100) + "." + String.format("%02d", price % 100));
    }

    @Override
    public void setVoiceInfo(OrderBean orderBean) {
        // The invoice block is shown only when the order's VAT invoice flag is set; otherwise it
        // is hidden.
        if (orderBean.getOrder().isVat_invoice_open()) {
            invoiceConfirmView.setVisibility(View.VISIBLE);
            invoiceConfirmView.setData(orderBean, 14);
        } else {
            invoiceConfirmView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDetailView() {
        tvTitle.setText("保单详情");
        tvBackAndModify.setVisibility(View.GONE);
        tvConfirmAndContinue.setVisibility(View.GONE);
    }

    @Override
    public void showEmployeeInfo(List<Employee> field, List<Employee> notField, List<Employee> truck) {
        EmployeeAdapter employeeAdapter = new EmployeeAdapter(PersonConfirmActivity.this, field);
        tvFieldCount.setText(field.size() + "人");
        slvField.setAdapter(employeeAdapter);
        EmployeeAdapter employeeAdapter1 = new EmployeeAdapter(PersonConfirmActivity.this, notField);
        tvNotFieldCount.setText(notField.size() + "人");
        slvNotField.setAdapter(employeeAdapter1);
        LogUtils.e(truck.size() + "");
        EmployeeAdapter employeeAdapter2 = new EmployeeAdapter(PersonConfirmActivity.this, truck);
        tvTruckCount.setText(truck.size() + "人");
        slvTruck.setAdapter(employeeAdapter2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then every result is forwarded to the presenter unfiltered, so request
        // codes are matched there.
        presenter.onActivityResult(requestCode, resultCode, data);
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
        return R.layout.activity_person_confirm;
    }
}
