/*
 * Collects a shop fire-insurance application and leaves the requests and rules to
 * ShopInsurePresenter, which the IView methods let it drive the screen through. The insured name
 * is typed, or picked from a company list in a popup built by setPopupWindowView and filled by
 * setPopupWindowContent. Each change to that name is copied into the policy holder and the invoice
 * view. Shop rows are views added to and removed from llContainer, and the total price arrives
 * through setShopMoneyTextView. Next step checks the agreement box when it is shown and passes the
 * insured name, the button and the invoice view to saveInfo. saveInfoSuccessful then hands the new
 * order id back.
 */
package com.renvilia.logistics.agent.module.shop.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;
import com.renvilia.logistics.agent.module.person.adapter.CompanyAdapter;
import com.renvilia.logistics.agent.module.person.pojo.CompanyBean;
import com.renvilia.logistics.agent.module.products.invoice.InvoiceContentView;
import com.renvilia.logistics.agent.module.shop.contract.IShopInsureContract;
import com.renvilia.logistics.agent.module.shop.model.ShopResultModel;
import com.renvilia.logistics.agent.module.shop.presenter.ShopInsurePresenter;
import com.renvilia.logistics.lib.utils.ScreenUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.util.List;

/**
 * 商铺档口火灾保投保页：被保险人、若干商铺（ShopView）、营业执照、开票信息和条款。A positive "order_id"
 * extra shows that stored order instead of a new form.
 */
public class ShopInsureActivity extends AppActivity<ShopInsurePresenter> implements IShopInsureContract.IView, View.OnClickListener {
    private EditText etTheInsured;
    /**
     * Mirrors the insured name through the watcher, and can also be set directly through
     * setPolicyHolderEditText.
     */
    private EditText etPolicyHolder;
    private ImageView ivTheInsured;
    private LinearLayout llTheInsured;
    private LinearLayout llContainer;
    private ImageView ivUploadBusinessLicense;
    private InvoiceContentView voiceView;
    private CheckBox cbClauseAndNotice;
    private TextView tvInsurePrice;
    private TextView btnNextStep;

    private View popupView;
    /**
     * Null until setPopupWindowView runs. showPopWindow and dismissPopWindow need it built, and
     * only the arrow tap checks for that.
     */
    private PopupWindow popupWindow;
    /**
     * True while the insured name is set by the screen itself, so the watcher keeps the chosen id.
     */
    private boolean settingInsured;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in ActivityList, as the confirm screen is.
        ActivityList.addActivity(this);
    }

    @Override
    public ShopInsurePresenter buildPresenter() {
        return new ShopInsurePresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.screens_shop_insure;
    }

    /**
     * The presenter is created before initView and adds the shop views once its requests answer,
     * so every view it writes to is looked up here first.
     */
    @Override
    public void initView() {
        TextView tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title_tv);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(R.string.tv_insure_info);
        etTheInsured = (EditText) findViewById(R.id.et_the_insured);
        etPolicyHolder = (EditText) findViewById(R.id.et_policy_holder);
        ivTheInsured = (ImageView) findViewById(R.id.iv_the_insured);
        llTheInsured = (LinearLayout) findViewById(R.id.ll_the_insured);
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        ivUploadBusinessLicense = (ImageView) findViewById(R.id.iv_upload_business_license);
        voiceView = (InvoiceContentView) findViewById(R.id.voice_view);
        cbClauseAndNotice = (CheckBox) findViewById(R.id.cb_clause_and_notice);
        tvInsurePrice = (TextView) findViewById(R.id.tv_insure_price);
        btnNextStep = (TextView) findViewById(R.id.btn_next_step);

        findViewById(R.id.toolbar_left_layout).setOnClickListener(this);
        ivTheInsured.setOnClickListener(this);
        ivUploadBusinessLicense.setOnClickListener(this);
        findViewById(R.id.tv_insurance_clause).setOnClickListener(this);
        findViewById(R.id.tv_insurance_notice).setOnClickListener(this);
        btnNextStep.setOnClickListener(this);

        etTheInsured.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The policy holder follows the insured; a typed name drops the chosen company's
                // id and its tax details.
                etPolicyHolder.setText(s.toString());
                // The invoice view takes the same name, and its tax details are cleared even when
                // the screen itself set the name.
                voiceView.setName(s.toString());
                voiceView.clearInfo();
                if (!settingInsured) {
                    presenter.setAgent_id(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.iv_the_insured:
                // The arrow does nothing until the company popup has been built.
                if (popupWindow != null) {
                    showPopWindow();
                }
                break;
            case R.id.iv_upload_business_license:
                // The license picture flow belongs to the presenter, and onActivityResult below
                // forwards each result to it.
                presenter.checkPicture();
                break;
            case R.id.tv_insurance_clause:
                presenter.clickInsureClause();
                break;
            case R.id.tv_insurance_notice:
                presenter.clickInsureNotice();
                break;
            case R.id.btn_next_step:
                // The agreement row is hidden for a stored order, which was agreed when created.
                if (((View) cbClauseAndNotice.getParent()).getVisibility() == View.VISIBLE && !cbClauseAndNotice.isChecked()) {
                    ToastUtils.showShortToast(this, "未同意保险条款和须知");
                    return;
                }
                // The trimmed name, the button and the invoice view go to the presenter. This
                // screen only sets the button clickable again, in showError and onRestart.
                presenter.saveInfo(etTheInsured.getText().toString().trim(), btnNextStep, voiceView);
                break;
        }
    }

    @Override
    public void setShopMoneyTextView(int money) {
        // money is in hundredths, so 25000 is handed to the price format as 250.0f.
        tvInsurePrice.setText(String.format(getString(R.string.tv_price_with_symbol), money / 100f));
    }

    @Override
    public void setPolicyHolderEditText(String name) {
        etPolicyHolder.setText(name);
    }

    @Override
    public void setTheInsuredEditText(String name) {
        // The flag brackets setText because the watcher runs inside that call. While the flag is
        // set, the presenter's agent id is left alone, so a picked company keeps its id.
        settingInsured = true;
        etTheInsured.setText(name);
        settingInsured = false;
    }

    @Override
    public void setPopupWindowView(int type) {
        // type is a layout resource inflated without a parent. The popup spans the screen width,
        // is 200dp tall, and is focusable and outside-touchable, so an outside tap closes it.
        popupView = LayoutInflater.from(this).inflate(type, null);
        popupWindow = new PopupWindow(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ScreenUtil.dp2px(200));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, whether by an outside tap or by dismissPopWindow, undoes the
                // dimming from showPopWindow.
                setBackgroundAlpha(1.0f);
            }
        });
    }

    @Override
    public void setPopupWindowContent(final List<UserModel.RowsBean> rows) {
        // Having a list to pick from shows the arrow; hideArrow hides it again.
        ivTheInsured.setVisibility(View.VISIBLE);
        ListView listView = (ListView) popupView.findViewById(R.id.lv_show_the_insured);
        listView.setAdapter(new CompanyAdapter(this, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row at the tapped position goes to the presenter; rows is the same list the
                // adapter shows.
                presenter.selectTheInsured(rows.get(i));
            }
        });
    }

    @Override
    public void showPopWindow() {
        // Drops below the insured row and dims the window to half alpha until the popup is
        // dismissed.
        popupWindow.showAsDropDown(llTheInsured);
        setBackgroundAlpha(0.5f);
    }

    @Override
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity window's attributes, so 0.5 dims the whole form behind
        // the popup.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void dismissPopWindow() {
        popupWindow.dismiss();
    }

    @Override
    public void setVoiceInfo(CompanyBean.Company company) {
        // Fills the invoice view with the chosen company's details.
        voiceView.setData(company);
    }

    @Override
    public void setBusinessLicense(String fileURL) {
        // A null or empty URL leaves the current image in place.
        if (TextUtils.isEmpty(fileURL)) return;
        ImageLoaderHelper.star().with(this).load(fileURL).crossFade().centerCrop().into(ivUploadBusinessLicense);
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void showError(String msg) {
        dialog.dismiss();
        // Re-enables next step so that a failed save can be tried again.
        btnNextStep.setClickable(true);
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void addShopView(View view) {
        llContainer.addView(view);
    }

    @Override
    public void hideArrow() {
        // Hides only the picker arrow; any popup already built stays as it is.
        ivTheInsured.setVisibility(View.GONE);
    }

    @Override
    public void removeShopView(View view) {
        // Removes the given shop row from the container.
        llContainer.removeView(view);
    }

    /**
     * A stored order keeps its insured party and was agreed when it was created.
     */
    @Override
    public void hideProtocolView(ShopResultModel.DataBean data) {
        ((View) cbClauseAndNotice.getParent()).setVisibility(View.GONE);
        // Set through setTheInsuredEditText so the agent id is kept. The watcher still copies the
        // name to the policy holder and the invoice view and clears the invoice details.
        setTheInsuredEditText(data.getBeneficiary());
        // Locks the stored insured party, and hideArrow removes the company picker as well.
        etTheInsured.setEnabled(false);
        hideArrow();
    }

    @Override
    public void setMailInfo(ShopResultModel.DataBean data) {
        // Passes the stored order's mailing details to the invoice view.
        voiceView.setMailInfo(data);
    }

    @Override
    public void saveInfoSuccessful(int orderID) {
        // Later saves from this form edit the same order, whose id the presenter keeps.
        presenter.intentAndOrderId(orderID);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the confirm screen the form may be changed and submitted again.
        btnNextStep.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the presenter unfiltered, leaving the choice by request code to it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }
}
