/*
 * Collects an employee insurance order on one screen: holder and insured names, company address,
 * edition, three groups of insured people, effective date, business licence photo and invoice
 * details. A PersonInsurePresenter holds the flow; this activity forwards taps to it and answers
 * its IView calls by filling or reading widgets. The total price is kept in cents and rebuilt from
 * the three list sizes and the per-person prices for the chosen edition, which exist only after
 * showProductsPrice has stored the price map. The insured-company popup must be built by
 * setPopupWindowView before setPopupWindowContent or showPopWindow use it.
 */
package com.renvilia.logistics.agent.module.person.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.base.utils.PickPhotoUtil;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.base.view.CalendarDialog;
import com.renvilia.logistics.agent.base.view.ISCameraNoCropActivity;
import com.renvilia.logistics.agent.base.view.ImageSelectorDialog;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;
import com.renvilia.logistics.agent.module.person.adapter.CompanyAdapter;
import com.renvilia.logistics.agent.module.person.adapter.OperatorAdapter;
import com.renvilia.logistics.agent.module.person.contract.IPersonInsureContract;
import com.renvilia.logistics.agent.module.person.pojo.CompanyBean;
import com.renvilia.logistics.agent.module.person.pojo.Operator;
import com.renvilia.logistics.agent.module.person.presenter.PersonInsurePresenter;
import com.renvilia.logistics.agent.module.products.invoice.InvoiceContentView;
import com.renvilia.logistics.lib.utils.ScreenUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.renvilia.logistics.lib.widget.ScrollListView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityPickerView;
import com.squareup.picasso.Picasso;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The view side of the insure contract; the presenter comes from buildPresenter, and the popup,
 * price map and operator lists below are shared across its callbacks.
 */
public class PersonInsureActivity extends AppActivity<PersonInsurePresenter> implements IPersonInsureContract.IView {

    @BindView(R.id.et_policy_holder)
    EditText etPolicyHolder;
    @BindView(R.id.et_the_insured)
    EditText etTheInsured;
    @BindView(R.id.et_company_address)
    TextView etCompanyAddress;
    @BindView(R.id.iv_company_address)
    ImageView ivCompanyAddress;
    @BindView(R.id.et_company_detail_address)
    EditText etCompanyDetailAddress;
    @BindView(R.id.rb_standard_edition)
    RadioButton rbStandardEdition;
    @BindView(R.id.rb_preferential_edition)
    RadioButton rbPreferentialEdition;
    @BindView(R.id.rb_respect_and_enjoy_edition)
    RadioButton rbRespectAndEnjoyEdition;
    @BindView(R.id.rg_edition)
    RadioGroup rgEdition;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.tv_truck_driver_price)
    TextView tvTruckDriverPrice;
    @BindView(R.id.tv_truck_driver)
    TextView tvTruckDriver;
    @BindView(R.id.tv_truck_driver_count)
    TextView tvTruckDriverCount;
    @BindView(R.id.slv_truck_driver)
    ScrollListView slvTruckDriver;
    @BindView(R.id.rb_flag_ship)
    RadioButton rbFlagShip;
    @BindView(R.id.rb_time1)
    RadioButton rbTime1;
    @BindView(R.id.rb_time2)
    RadioButton rbTime2;
    @BindView(R.id.rg_taking_effect_time)
    RadioGroup rgTakingEffectTime;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.iv_open_business_license)
    ImageView ivOpenBusinessLicense;
    @BindView(R.id.iv_upload_business_license)
    ImageView ivUploadBusinessLicense;
    @BindView(R.id.tv_field_operator_price)
    TextView tvFieldOperatorPrice;
    @BindView(R.id.tv_field_operator)
    TextView tvFieldOperator;
    @BindView(R.id.tv_field_operator_count)
    TextView tvFieldOperatorCount;
    @BindView(R.id.slv_field_operator)
    ScrollListView slvFieldOperator;
    @BindView(R.id.tv_not_field_operator_price)
    TextView tvNotFieldOperatorPrice;
    @BindView(R.id.tv_not_field_operator)
    TextView tvNotFieldOperator;
    @BindView(R.id.tv_not_field_operator_count)
    TextView tvNotFieldOperatorCount;
    @BindView(R.id.slv_not_field_operator)
    ScrollListView slvNotFieldOperator;
    @BindView(R.id.voice_view)
    InvoiceContentView voiceView;
    @BindView(R.id.cb_clause_and_notice)
    CheckBox cbClauseAndNotice;
    @BindView(R.id.tv_insurance_clause)
    TextView tvInsuranceClause;
    @BindView(R.id.tv_insurance_notice)
    TextView tvInsuranceNotice;
    @BindView(R.id.tv_insure_price)
    TextView tvInsurePrice;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.iv_field_operator)
    ImageView ivFieldOperator;
    @BindView(R.id.iv_not_field_operator)
    ImageView ivNotFieldOperator;
    @BindView(R.id.iv_truck_driver)
    ImageView ivTruckDriver;
    @BindView(R.id.tv_taking_effect)
    TextView tvTakingEffect;
    @BindView(R.id.iv_the_insured)
    ImageView ivTheInsured;
    @BindView(R.id.ll_the_insured)
    LinearLayout llTheInsured;
    /**
     * Root of the popup layout inflated in setPopupWindowView; setPopupWindowContent looks up its
     * list inside it, so it must be set first.
     */
    private View view;
    /**
     * Stays null until setPopupWindowView runs, so showPopWindow and dismissPopWindow depend on
     * that call having come first.
     */
    private PopupWindow popupWindow;
    /**
     * Edition price tables from the presenter; null until showProductsPrice, which is why an
     * edition change before then only shows a wait toast.
     */
    private ArrayMap<String, SparseArray> arrayMap;
    /**
     * Label text of the chosen edition radio button; it doubles as the suffix of the price map key
     * and is what getSupportConceptView returns.
     */
    private String productName;
    /**
     * Per-person prices in cents for the chosen edition; they stay 0 until setUpProductsPrice
     * runs, so earlier totals show zero.
     */
    private int carryPrice, internalPrice, truckPrice;
    /**
     * Each adapter is built over its matching list field below, and the get*OperatorList methods
     * read rows back through two of them.
     */
    private OperatorAdapter fieldAdapter, notFieldAdapter, truckAdapter;
    @BindView(R.id.ll_the_company)
    LinearLayout llTheCompany;

    /**
     * These lists are handed to the adapters, and setUpMoney multiplies their sizes by the prices,
     * so rows added here are what get charged.
     */
    private List<Operator> truckDriverList = new ArrayList<>();
    private List<Operator> fieldList = new ArrayList<>();
    private List<Operator> notFieldList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityList.addActivity(this);
    }

    @Override
    public PersonInsurePresenter buildPresenter() {
        return new PersonInsurePresenter();
    }

    @Override
    public void initView() {
        // Binding must come before initContentView, because every init step below uses the
        // @BindView fields.
        ButterKnife.bind(this);
        initContentView();
    }

    private void initContentView() {
        // Pure wiring of listeners and adapters; no data is shown until the presenter calls back
        // with names, prices and lists.
        initTheInsuredView();
        initCompanyAddressView();
        initSupportConceptView();
        initPerson();
        initTakingEffectView();
    }

    /**
     * Sets up the truck-driver, non-field and field lists the same way: adapter over its list, an
     * add header, and a listener that refreshes the count label and the total.
     */
    private void initPerson() {

        truckAdapter = new OperatorAdapter(this, truckDriverList);
        slvTruckDriver.setAdapter(truckAdapter);
        addHeaderView(truckDriverList, truckAdapter, slvTruckDriver, tvTruckDriverCount);
        // When the adapter reports a changed list, the count label and total follow it, e.g.
        // removing one of three rows shows "2人" and a lower total.
        truckAdapter.setOnUpdateItemCountListener(new OperatorAdapter.OnUpdateItemCountListener() {
            @Override
            public void onUpdateItemCount(List<Operator> operatorList) {
                tvTruckDriverCount.setText(operatorList.size() + "人");
                setUpMoney();
            }
        });

        notFieldAdapter = new OperatorAdapter(this, notFieldList);
        slvNotFieldOperator.setAdapter(notFieldAdapter);
        addHeaderView(notFieldList, notFieldAdapter, slvNotFieldOperator, tvNotFieldOperatorCount);
        notFieldAdapter.setOnUpdateItemCountListener(new OperatorAdapter.OnUpdateItemCountListener() {
            @Override
            public void onUpdateItemCount(List<Operator> operatorList) {
                tvNotFieldOperatorCount.setText(operatorList.size() + "人");
                setUpMoney();
            }
        });

        fieldAdapter = new OperatorAdapter(this, fieldList);
        slvFieldOperator.setAdapter(fieldAdapter);
        addHeaderView(fieldList, fieldAdapter, slvFieldOperator, tvFieldOperatorCount);
        fieldAdapter.setOnUpdateItemCountListener(new OperatorAdapter.OnUpdateItemCountListener() {
            @Override
            public void onUpdateItemCount(List<Operator> operatorList) {
                tvFieldOperatorCount.setText(operatorList.size() + "人");
                setUpMoney();
            }
        });
    }

    /**
     * Puts an add-row header above a list. The first row is added without checks; after that a
     * blank row is added only when the last row passes isItemValidate, so at most one unfinished
     * row exists at a time.
     */
    private void addHeaderView(final List<Operator> operatorList, final OperatorAdapter operatorAdapter, ScrollListView lv, final TextView tv) {
        View headerView = LayoutInflater.from(PersonInsureActivity.this).inflate(R.layout.item_lv_operator_header_view, null);
        View tvNewIncrease = headerView.findViewById(R.id.tv_new_increase);
        tvNewIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty list has no last row to check, so the first blank row is added right
                // away.
                if (operatorList.size() == 0) {
                    operatorList.add(new Operator());
                    operatorAdapter.notifyDataSetChanged();
                    tv.setText(operatorList.size() + "人");
                } else {
                    // only add a new row once the last one is filled in correctly
                    if (isItemValidate(operatorList.get(operatorList.size() - 1))) {
                        operatorList.add(new Operator());
                        operatorAdapter.notifyDataSetChanged();
                        tv.setText(operatorList.size() + "人");
                    }
                }
                // Runs even when the check failed and nothing was added, so the total is simply
                // recomputed from the unchanged sizes.
                setUpMoney();
            }
        });
        // The header has to be added to the ListView to show; its click handler holds the list,
        // adapter and label passed in.
        lv.addHeaderView(headerView);
    }

    /**
     * Example: carryPrice 1550 with two field rows, internalPrice 800 with one non-field row and
     * no trucks gives 3100 + 800 = 3900 cents, divided as a double to 39.0 for the label.
     */
    private void setUpMoney() {
        // prices are kept in cents
        double insurePrice = carryPrice * fieldList.size() + internalPrice * notFieldList.size() + truckPrice * truckDriverList.size();
        tvInsurePrice.setText(String.format(getString(R.string.tv_price_with_symbol), insurePrice / 100));
    }

    /**
     * Checks a row in order: name not empty, id not empty, then Util.verForm on the id; the first
     * check that fails shows its toast and returns false.
     */
    private boolean isItemValidate(Operator operator) {
        String name = operator.getName();
        String id = operator.getId();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "姓名为空，请输入姓名", Toast.LENGTH_LONG).show();
            return false;
        } else if (TextUtils.isEmpty(id)) {
            Toast.makeText(this, "身份证为空，请输入姓名", Toast.LENGTH_LONG).show();
            return false;
        } else if (!Util.verForm(id)) {
            Toast.makeText(this, "身份证输入错误", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The stored map is reused by later edition changes, so from here on a tap on another edition
     * reprices at once.
     */
    @Override
    public void showProductsPrice(ArrayMap<String, SparseArray> arrayMap) {
        this.arrayMap = arrayMap;
        // The first prices shown are for the checked edition, or the preferential edition when
        // none is checked, and productName is set to match. The total is recomputed here.
        RadioButton checkedButton = (RadioButton) findViewById(rgEdition.getCheckedRadioButtonId());
        this.productName = (checkedButton != null ? checkedButton : rbPreferentialEdition).getText().toString();
        setUpProductsPrice(arrayMap, productName);
        setUpMoney();
    }

    @Override
    public List<Operator> getAllTruckOperatorList() {
        return truckDriverList;
    }

    /**
     * Reads the three per-person prices for one edition and shows them. The map must hold an entry
     * for each edition label; if the key is missing, priceArray is null and the next line throws.
     */
    private void setUpProductsPrice(ArrayMap<String, SparseArray> arrayMap, String edition) {
        // The key joins a fixed prefix to the radio button's text, so the button labels and the
        // presenter's map keys must match exactly.
        SparseArray priceArray = arrayMap.get("员工保" + edition);
        // The casts need the array to hold Integer values at keys 4, 1 and 2; key 4 feeds the
        // truck price, key 1 the field price, key 2 the non-field price.
        truckPrice = (int) priceArray.get(4);
        carryPrice = (int) priceArray.get(1);
        internalPrice = (int) priceArray.get(2);
        // These labels divide in int arithmetic, so 1550 cents shows as 15, while setUpMoney
        // divides as a double.
        tvFieldOperatorPrice.setText(String.format(getString(R.string.tv_price_with_person), carryPrice / 100));
        tvNotFieldOperatorPrice.setText(String.format(getString(R.string.tv_price_with_person), internalPrice / 100));
        tvTruckDriverPrice.setText(String.format(getString(R.string.tv_price_with_person), truckPrice / 100));
    }

    /**
     * Ties the insured field to the holder field and to the invoice view, so each edit of the
     * insured name affects both.
     */
    private void initTheInsuredView() {
        etTheInsured.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty edit does not clear the holder, so the holder keeps the last non-empty
                // insured name; the cursor then moves to the end of the text.
                if (!TextUtils.isEmpty(charSequence)) {
                    etPolicyHolder.setText(charSequence.toString());
                    etTheInsured.setSelection(charSequence.length());
                }
                // Any edit, including setTheInsuredEditText, clears the invoice details and sets
                // the customer id back to 0; selectTheInsured sets the picked id after the text.
                voiceView.setName(charSequence.toString());
                voiceView.clearInfo();
                presenter.setCustomerId(0);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The address text and its arrow icon both open the same picker, each closing the soft
     * keyboard first.
     */
    private void initCompanyAddressView() {
        etCompanyAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                popAddressWindow();
            }
        });

        ivCompanyAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                popAddressWindow();
            }
        });
    }

    /**
     * Builds a province, city and district wheel picker with fixed defaults; the address is
     * written only when a choice is confirmed, and cancel leaves it as it was.
     */
    private void popAddressWindow() {
        CityConfig cityConfig = new CityConfig.Builder(PersonInsureActivity.this)
                .title("选择地区").titleBackgroundColor("#E9E9E9")
                .textSize(18).titleTextColor("#585858").confirTextColor("#06acf9").cancelTextColor("#000000")
                .province("湖北").city("武汉").district("江岸").visibleItemsCount(3).provinceCyclic(true)
                .cityCyclic(true).districtCyclic(true).itemPadding(25)
                .setCityInfoType(CityConfig.CityInfoType.BASE)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS).build();

        CityPickerView cityPickerView = new CityPickerView(cityConfig);
        // The listener is attached after show, which works because a choice only arrives after the
        // user acts.
        cityPickerView.show();

        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Suffixes are added here, e.g. the default wheel gives "湖北省", "武汉市" and "江岸"; a
                // null district name becomes an empty string.
                String provinceName = province.getName() + "省";
                String cityName = city.getName() + "市";
                String districtName = "";
                if (district.getName() != null) {
                    districtName = district.getName();
                }
                etCompanyAddress.setText(provinceName + cityName + districtName);
                // This call overwrites the text just set, so the field ends with spaces between
                // parts, e.g. "湖北省 武汉市 江岸".
                setCompanyAddressEditText(provinceName, cityName, districtName);
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Edition changes reprice the lists and the total as soon as the price map is known.
     */
    private void initSupportConceptView() {
        rgEdition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // productName is stored before the null check, so getSupportConceptView reports
                // the tapped edition even before prices arrive. A later showProductsPrice keeps
                // the checked edition.
                RadioButton radioButton = (RadioButton) findViewById(i);
                productName = radioButton.getText().toString();
                // With no prices yet, only productName changes; the per-person prices and total
                // stay as they were until showProductsPrice.
                if (arrayMap == null) {
                    ToastUtils.showShortToast(PersonInsureActivity.this, "正在获取价格方案数据，请稍等");
                    return;
                }
                setUpProductsPrice(arrayMap, productName);
                setUpMoney();
            }
        });
    }

    /**
     * The checked radio id is passed to the presenter as is; the date icon starts not clickable
     * until setDateImageView turns it on.
     */
    private void initTakingEffectView() {
        rgTakingEffectTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                presenter.checkEffectDate(i);
            }
        });
        ivDate.setClickable(false);
    }

    /**
     * One handler for all bound clicks; most cases are passed to the presenter, while the truck
     * list and the insured popup are handled here.
     */
    @OnClick({R.id.iv_back, R.id.btn_next_step, R.id.iv_open_business_license, R.id.iv_upload_business_license,
            R.id.tv_insurance_clause, R.id.tv_insurance_notice, R.id.iv_date, R.id.iv_field_operator,
            R.id.iv_not_field_operator, R.id.iv_truck_driver, R.id.iv_the_insured})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                presenter.doBack();
                break;
            case R.id.btn_next_step:
                presenter.clickNextStep(voiceView);
                break;
            case R.id.iv_open_business_license:
                presenter.clickOpenBusinessLicense();
                break;
            case R.id.iv_upload_business_license:
                presenter.clickUploadBusinessLicense();
                break;
            case R.id.tv_insurance_clause:
                presenter.clickInsureClause();
                break;
            case R.id.tv_insurance_notice:
                presenter.clickInsureNotice();
                break;
            case R.id.iv_date:
                presenter.clickCalendar();
                break;
            case R.id.iv_field_operator:
                presenter.clickFieldOperate();
                break;
            case R.id.iv_not_field_operator:
                presenter.clickNotFieldOperate();
                break;
            case R.id.iv_truck_driver:
                // Unlike the field and non-field lists, which go through the presenter and
                // setFieldImageView or setNotFieldImageView, the truck list toggles here, with the
                // arrow showing whether it is open.
                if (slvTruckDriver.getVisibility() == View.GONE) {
                    slvTruckDriver.setVisibility(View.VISIBLE);
                    ivTruckDriver.setImageResource(R.drawable.ic_arrow_up);
                } else {
                    slvTruckDriver.setVisibility(View.GONE);
                    ivTruckDriver.setImageResource(R.drawable.ic_arrow_down);
                }
                break;
            case R.id.iv_the_insured:
                showPopWindow();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPolicyHolderEditText(String username) {
        // The holder field is left disabled after every call, so the user sees the name but cannot
        // type over it.
        etPolicyHolder.setEnabled(true);
        etPolicyHolder.setText(username);
        etPolicyHolder.setEnabled(false);
    }

    /**
     * Setting the text fires the insured TextWatcher, which clears the invoice view and resets the
     * customer id to 0.
     */
    @Override
    public void setTheInsuredEditText(String username) {
        etTheInsured.setText(username);
    }

    @Override
    public String getTheInsuredEditText() {
        return etTheInsured.getEditableText().toString();
    }

    /**
     * The popup is 200dp tall and full width, and is focusable and outside-touchable, so a touch
     * outside dismisses it; the dismiss listener undoes the dimming set in showPopWindow.
     */
    @Override
    public void setPopupWindowView(int id) {
        view = LayoutInflater.from(this).inflate(id, null);
        popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ScreenUtil.dp2px(200));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Fills the popup list with the given rows and makes the arrow visible so the user can open
     * it; a tapped row is passed to presenter.selectTheInsured.
     */
    @Override
    public void setPopupWindowContent(final List<UserModel.RowsBean> data) {
        ivTheInsured.setVisibility(View.VISIBLE);
        // view is the root inflated in setPopupWindowView; without that call first, this lookup
        // has nothing to search.
        ListView listView = (ListView) view.findViewById(R.id.lv_show_the_insured);
        listView.setAdapter(new CompanyAdapter(this, data));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter was built over the same data, so position i maps straight to
                // data.get(i).
                UserModel.RowsBean authUserModel = data.get(i);
                presenter.selectTheInsured(authUserModel);
            }
        });
    }

    /**
     * Drops the popup below the insured row, shifted up by 50dp, and dims the window to half alpha
     * until onDismiss sets it back to 1.0.
     */
    @Override
    public void showPopWindow() {
        popupWindow.showAsDropDown(llTheInsured, 0, -ScreenUtil.dp2px(50));
        setBackgroundAlpha(0.5f);
    }

    @Override
    public void dismissPopWindow() {
        popupWindow.dismiss();
    }

    /**
     * Changes the alpha of the whole activity window, so the popup and the page behind it are
     * dimmed together.
     */
    @Override
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Can be null before the first edition tap or the first showProductsPrice.
     */
    @Override
    public String getSupportConceptView() {
        return productName;
    }

    /**
     * Joins the parts with single spaces, e.g. "湖北省", "武汉市" and "江岸" give "湖北省 武汉市 江岸".
     */
    @Override
    public void setCompanyAddressEditText(String provinceName, String cityName, String districtName) {
        etCompanyAddress.setText(provinceName + " " + cityName + " " + districtName);
    }

    @Override
    public void setCompanyDetailAddressEditText(String address) {
        etCompanyDetailAddress.setText(address);
    }

    @Override
    public String getCompanyAddressEditText() {
        return etCompanyAddress.getEditableText().toString();
    }

    @Override
    public String getCompanyDetailAddressEditText() {
        return etCompanyDetailAddress.getEditableText().toString();
    }

    /**
     * The arrow points up when the field list is shown and down when it is hidden;
     * setNotFieldImageView does the same for the non-field list.
     */
    @Override
    public void setFieldImageView(boolean isShow) {
        if (isShow) {
            ivFieldOperator.setImageResource(R.drawable.ic_arrow_up);
            slvFieldOperator.setVisibility(View.VISIBLE);
        } else {
            ivFieldOperator.setImageResource(R.drawable.ic_arrow_down);
            slvFieldOperator.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the rows through the adapter, while the truck list getter returns the activity's own
     * list.
     */
    @Override
    public List<Operator> getAllFieldOperatorList() {
        return fieldAdapter.getOperatorList();
    }

    @Override
    public void setNotFieldImageView(boolean isShow) {
        if (isShow) {
            ivNotFieldOperator.setImageResource(R.drawable.ic_arrow_up);
            slvNotFieldOperator.setVisibility(View.VISIBLE);
        } else {
            ivNotFieldOperator.setImageResource(R.drawable.ic_arrow_down);
            slvNotFieldOperator.setVisibility(View.GONE);
        }
    }

    @Override
    public List<Operator> getAllNotFieldOperatorList() {
        return notFieldAdapter.getOperatorList();
    }

    /**
     * Each call makes a new calendar dialog; the picked date string goes to presenter.updateDate,
     * which can pass it back through setDataTextView.
     */
    @Override
    public void showCalendarDialog() {
        CalendarDialog calendarDialog = new CalendarDialog(this);
        calendarDialog.show();
        calendarDialog.setListener(new CalendarDialog.SelectDateListener() {
            @Override
            public void selectDate(String value) {
                presenter.updateDate(value);
            }
        });
    }

    /**
     * Turns the date icon's clicks on or off; it starts off in initTakingEffectView.
     */
    @Override
    public void setDateImageView(boolean clickable) {
        ivDate.setClickable(clickable);
    }

    @Override
    public void setDataTextView(String value) {
        tvDate.setText(value);
    }

    /**
     * Returns whatever the date label shows, which is empty until setDataTextView has been called.
     */
    @Override
    public String getDateTextView() {
        return tvDate.getText().toString();
    }

    /**
     * Request code 100 means a camera shot and 101 a gallery pick; onActivityResult tells the two
     * apart by these codes.
     */
    @Override
    public void showImageDialog() {
        ImageSelectorDialog dialog = new ImageSelectorDialog(this);
        dialog.show();
        dialog.setListener(new ImageSelectorDialog.OnPickPictureListener() {
            @Override
            public void onTakePicture() {
                ISCameraNoCropActivity.startForResult(PersonInsureActivity.this, PickPhotoUtil.configCamera, 100);
            }

            @Override
            public void onPickPicture() {
                // PickPhotoUtil.isMulti(false) sets up a single-image pick, and onActivityResult
                // reads only the first path.
                ISListActivity.startForResult(PersonInsureActivity.this, PickPhotoUtil.isMulti(false), 101);
            }
        });
    }

    /**
     * An empty path hides the open-licence icon and returns; otherwise that icon is shown and the
     * upload view shows the image at 70dp square.
     */
    @Override
    public void setBusinessLicenseImageView(String path) {
        if (TextUtils.isEmpty(path)) {
            LogUtils.e("sss");
            ivOpenBusinessLicense.setVisibility(View.GONE);
            return;
        }
        ivOpenBusinessLicense.setVisibility(View.VISIBLE);
        // Once a licence image is shown, the upload view stops taking taps.
        ivUploadBusinessLicense.setClickable(false);
        Picasso.with(this).load(Uri.parse(path))
                .resize(ScreenUtil.dp2px(70), ScreenUtil.dp2px(70))
                .placeholder(R.drawable.ic_add_loaded_list)
                .into(ivUploadBusinessLicense);
    }

    /**
     * The presenter can read this to check that the clause and notice box is ticked.
     */
    @Override
    public boolean getProtocolCheckBox() {
        return cbClauseAndNotice.isChecked();
    }

    /**
     * Returns the formatted total as shown, symbol and all, not the cent value.
     */
    @Override
    public String getInsurePriceTextView() {
        return tvInsurePrice.getText().toString();
    }

    /**
     * Hides the arrow that setPopupWindowContent showed, so the insured popup can no longer be
     * opened from it.
     */
    @Override
    public void hideArrow() {
        ivTheInsured.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        dialog.show();

    }

    @Override
    public void hideLoading() {
        dialog.dismiss();

    }

    /**
     * Fills the invoice view with the chosen company; an edit in the insured field later clears it
     * again.
     */
    @Override
    public void setVoiceInfo(CompanyBean.Company company) {
        voiceView.setData(company);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_person_insure;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    /**
     * Handles the two photo requests from showImageDialog. A missing file returns before upload
     * and preview; otherwise the file goes to presenter.uploadFile and the same path is previewed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts empty and is set in each case, so the preview after the switch loads whichever
        // path was read.
        String path = "";
        // A cancelled pick or a null intent skips both the upload and the preview.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // The camera result carries one path as a string extra named "result".
                case 100:
                    path = data.getStringExtra("result");
                    File file1 = checkImagePath(path);
                    // checkImagePath has already shown its toast, so this returns without a second
                    // message.
                    if (file1 == null) {
                        return;
                    }
                    presenter.uploadFile("营业执照", file1);
                    break;
                // The gallery result carries a list under the same key, and only the first entry
                // is used.
                case 101:
                    List<String> result = data.getStringArrayListExtra("result");
                    // A null or empty list skips the upload, leaving path unchanged for the
                    // preview below.
                    if (result != null && result.size() > 0) {
                        path = result.get(0);
                        File file = checkImagePath(path);
                        if (file == null) {
                            return;
                        }
                        presenter.uploadFile("营业执照.jpg", file);
                    }
                    break;
            }
            ImageLoaderHelper.star().with(this).load("file://" + path)
                    .crossFade()
                    .centerCrop()
                    .into(ivUploadBusinessLicense);
        }
    }

    /**
     * Returns the file only if it exists on disk, and otherwise shows a toast and returns null for
     * the caller to stop on.
     */
    @Nullable
    private File checkImagePath(String path) {
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在，请修改文件路径", Toast.LENGTH_LONG).show();
            return null;
        }
        return file;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
