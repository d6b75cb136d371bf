/*
 * Collects a cargo insurance application and submits it through DchyInsurePresenter: insured
 * party, tractor and optional trailer plates, start and end province and city, insured amount, and
 * either single-shipment fields or uploaded packing-list images. On start it asks the presenter
 * for the user list and the product price. The presenter answers through the show* callbacks,
 * which fill the address lists, the rate and limits, and the computed premium. One
 * dchyRequestModel is filled step by step as those callbacks and user picks arrive (customer id,
 * price id, price), and checkInputInfo completes it just before saving. The order id returned by a
 * save is kept in SPUtils under "dchy_order_id" and cleared when the screen is destroyed.
 */
package com.renvilia.logistics.agent.module.dchy.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.adapter.MyItemDecoration;
import com.renvilia.logistics.agent.base.adapter.SelectNameAdapter;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.common.RequestCode;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.base.utils.MyClickableSpan;
import com.renvilia.logistics.agent.base.utils.TextCheckUtil;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.base.view.ChooseAddressDialog;
import com.renvilia.logistics.agent.base.view.CustomEdittext;
import com.renvilia.logistics.agent.base.view.CustomViewPager;
import com.renvilia.logistics.agent.base.view.ScrollRecyclerView;
import com.renvilia.logistics.agent.module.dchy.adapter.InsureTypeAdapter;
import com.renvilia.logistics.agent.module.dchy.contract.IDchyInsureContract;
import com.renvilia.logistics.agent.module.dchy.model.AddModel;
import com.renvilia.logistics.agent.module.dchy.model.CityModel;
import com.renvilia.logistics.agent.module.dchy.model.DchyRequestModel;
import com.renvilia.logistics.agent.module.dchy.model.InsurePriceModel;
import com.renvilia.logistics.agent.module.dchy.model.InsureResultModel;
import com.renvilia.logistics.agent.module.dchy.model.ProductPriceModel;
import com.renvilia.logistics.agent.module.dchy.model.ProvinceModel;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;
import com.renvilia.logistics.agent.module.dchy.presenter.DchyInsurePresenter;
import com.renvilia.logistics.agent.module.zxb.adapter.UploadImgAdapter;
import com.renvilia.logistics.agent.module.zxb.entity.UploadImgBean;
import com.renvilia.logistics.lib.utils.ScreenUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.NativeUtil;

/**
 * Acts as the presenter's view and as the click target for both the ButterKnife bindings and the
 * image grid.
 */
public class DchyInsureActivity extends AppActivity<DchyInsurePresenter> implements IDchyInsureContract.IView, View.OnClickListener {

    @BindView(R.id.toolbar_title_tv)
    TextView tvToolbarTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.divider_pop)
    View viewPop;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.edit_insured_name)
    EditText editInsuredName;
    @BindView(R.id.edit_head_car_number)
    EditText editHeadNumber;
    @BindView(R.id.edit_insure_money)
    CustomEdittext editInsureMoney;
    @BindView(R.id.tv_start_province)
    TextView tvStartProvince;
    @BindView(R.id.tv_start_city)
    TextView tvStartCity;
    @BindView(R.id.tv_end_province)
    TextView tvEndProvince;
    @BindView(R.id.tv_end_city)
    TextView tvEndCity;
    @BindView(R.id.edit_trailer_car_number)
    EditText editTrailerNumber;
    /**
     * These three fields sit in the first pager page, which is inflated by hand, so they are
     * looked up in initTabLayout rather than bound by ButterKnife.
     */
    private EditText editFreightNumber;
    private EditText editCargoName;
    private EditText editPackageNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_minimum_insurance)
    TextView tvMinimumInsurance;
    @BindView(R.id.tv_insure_rate)
    TextView tvInsuranceRate;
    @BindView(R.id.tv_total_insurance)
    TextView tvTotalInsurance;
    @BindView(R.id.iv_pull_down_insured)
    ImageView ivPullDownInsured;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;
    @BindView(R.id.ll_trailer_car_number)
    LinearLayout llTrailerCarNumber;
    @BindView(R.id.tv_first_car)
    TextView tvFirstCar;
    @BindView(R.id.tv_second_car)
    TextView tvSecondCar;
    @BindArray(R.array.lot_cargo)
    String[] lotCargo;
    @BindArray(R.array.cold_chain_cargo)
    String[] coldChainCargo;
    /**
     * Tab titles, in the same order as the pages added to the pager: single shipment first, fleet
     * images second.
     */
    @BindArray(R.array.dchy_insure_type)
    String[] insureType;
    private Unbinder unbinder;
    private ChooseAddressDialog addressDialog;
    private PopupWindow popupWindow;
    /**
     * Scratch reference reused while building the province and city lists; each loop pass assigns
     * a fresh AddModel.
     */
    private AddModel addModel;
    /**
     * Start and end sides keep separate lists, so each address dialog keeps its own items and
     * check flags.
     */
    private List<AddModel> addPListStart;
    private List<AddModel> addPListEnd;
    private List<AddModel> addCListStart;
    private List<AddModel> addCListEnd;
    /**
     * Starts empty, so the name watcher matches nothing before showUserSuccessful replaces the
     * list with the server rows.
     */
    private List<UserModel.RowsBean> userList = new ArrayList<>();
    private DchyRequestModel dchyRequestModel;
    /**
     * Product selector read from the "insure_id" extra; the values 11 and 20 switch the pricing
     * triggers, the protocol text and the error handling.
     */
    private int intentId;
    private int minPrice;
    /**
     * Id of the first price row from showProductPriceSuccessful; every premium quote and the saved
     * request use it.
     */
    private int priceId;
    /**
     * Upper coverage limit from the server; the hint and the error reset divide it by 10000 to
     * show it in units of ten thousand.
     */
    private int maxCoverage;
    /**
     * Lowest coverage implied by the minimum premium and the rate; only the id 20 hint uses it.
     */
    private double protect;
    /**
     * Server rate divided by 10000 and kept to four decimal places.
     */
    private BigDecimal rate;
    private String productName;//产品名称
    private String name;
    private UploadImgAdapter carListAdapter;
    private List<UploadImgBean> carList = new ArrayList<>();
    private List<String> pathList = new ArrayList<>();
    /**
     * 1 for the single-shipment tab and 2 for the fleet tab; it is set from the tab position plus
     * one.
     */
    private int type = 1;
    /**
     * Starts true to match the first car option, which initData selects.
     */
    private boolean isTrailer = true;
    /**
     * Hint text for the amount field; showInsurePriceError also shows it as the error toast.
     */
    private String insureMaxLimit;

    @Override
    public int getContentViewId() {
        return R.layout.activity_dchy_insure;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public DchyInsurePresenter buildPresenter() {
        return new DchyInsurePresenter();
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public void initView() {
        // Binding must run first, because initTabLayout and initListener use the bound views at
        // once. dchyRequestModel must exist before the watchers that write into it.
        ActivityList.addActivity(this);
        unbinder = ButterKnife.bind(this);
        dchyRequestModel = new DchyRequestModel();
        popupWindow = new PopupWindow(this);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(R.string.tv_insure_info);
        initTabLayout();
        initData();
        initListener();
    }

    /**
     * Builds the two pager pages. initDefaultImage must run before the grid is set up, because it
     * creates carListAdapter, which is handed to the grid a few steps later.
     */
    private void initTabLayout() {
        initDefaultImage();
        View viewSingle = LayoutInflater.from(this).inflate(R.layout.layout_dchy_single, null);
        editFreightNumber = viewSingle.findViewById(R.id.edit_freight_number);
        editCargoName = viewSingle.findViewById(R.id.edit_cargo_name);
        editPackageNumber = viewSingle.findViewById(R.id.edit_package_number);
        View viewFleet = LayoutInflater.from(this).inflate(R.layout.layout_dchy_car, null);
        ScrollRecyclerView gvCarList = viewFleet.findViewById(R.id.gv_car_list);
        // The images are laid out in four vertical columns.
        gvCarList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        gvCarList.setAdapter(carListAdapter, this);
        List<View> viewList = new ArrayList<>();
        viewList.add(viewSingle);
        viewList.add(viewFleet);
        InsureTypeAdapter adapter = new InsureTypeAdapter(viewList);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per page, so insureType must have no more entries
        // than the two pages, or getTabAt returns null.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < insureType.length; i++) {
            tabLayout.getTabAt(i).setText(insureType[i]);
        }
    }

    /**
     * Puts the placeholder entry (path "default") into carList. Validation and the URL loop rely
     * on it, since a list of size one holds only the placeholder.
     */
    private void initDefaultImage() {
        UploadImgBean imgBean = new UploadImgBean();
        imgBean.setFilePath("default");
        imgBean.setFilename("default");
        carList.add(imgBean);
        carListAdapter = new UploadImgAdapter(R.layout.re_img_item, carList);
    }

    /**
     * Selecting the first car option matches isTrailer's default, so the trailer row starts
     * visible and is validated.
     */
    private void initData() {
        tvFirstCar.setSelected(true);
        addPListStart = new ArrayList<>();
        addCListStart = new ArrayList<>();
        addCListEnd = new ArrayList<>();
        addPListEnd = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            // An absent extra gives 0, which matches none of the branches below, so productName
            // and name stay null when passed on.
            intentId = intent.getIntExtra("insure_id", 0);
            if (intentId == AppConstant.INTENT_LOT_ID) {
                productName = "大宗货物保";
            } else if (intentId == AppConstant.INTENT_COLD_ID) {
                productName = "冷链保";
            } else if (intentId == AppConstant.INTENT_NORMAL_ID) {
                productName = "普货保";
                name = "信达普货保";
            } else if (intentId == AppConstant.INTENT_DD_NORMAL_ID) {
                productName = getString(R.string.dd_phb_insurance);
                name = "普货保-大地财险";
            }
            LogUtils.e(productName);
            presenter.getUserList(productName);
            presenter.getProductPrice(name);
        }
        // Runs after intentId is read, because the protocol text and its link ranges depend on it.
        initProtocol();
    }

    /**
     * For id 11, premiums are quoted by the text checker in setPrice. For id 20, they are quoted
     * when the keyboard closes (below) and when the field loses focus (controlInsureMoney).
     */
    private void initListener() {
        setName();
        if (intentId == 11) {
            setPrice();
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                viewPager.resetHeight(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 gives type 1 and position 1 gives type 2. checkInputInfo uses this to
                // choose which set of fields to validate.
                type = tab.getPosition() + 1;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        llRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The root view height minus the content height estimates the keyboard height. For
                // example, 2000 px minus 1900 px gives 100 px; if that is at or below 200 dp, the
                // keyboard counts as closed. The check runs on every layout pass, so a quote can
                // be requested more than once.
                int keypadHeight = llRootView.getRootView().getHeight() - llRootView.getHeight();
                if (keypadHeight <= SizeUtils.dp2px(200)) {//小于200则为收起软键盘
                    if (intentId == 20 && editInsureMoney.isFocused()) {
                        String moneyStr = editInsureMoney.getText().toString();
                        // Skipping "" and "." keeps Double.parseDouble from receiving text it
                        // cannot parse.
                        if (!moneyStr.equals("") && !moneyStr.equals(".")) {
                            if (moneyStr.endsWith(".")) {//删除.
                                // Drops a trailing dot, so "12." becomes "12" and then parses as
                                // 12.
                                editInsureMoney.setText(moneyStr.substring(0, moneyStr.length() - 1));
                            }
                            double insureMoney = Double.parseDouble(editInsureMoney.getText().toString());
                            if (insureMoney != 0) {
                                // The amount is entered in units of ten thousand and sent as a
                                // whole number after multiplying, with the fraction dropped: 1.5
                                // becomes 15000 and 1.23456 becomes 12345.
                                presenter.getInsurePrice(priceId, (int) (insureMoney * 10000));
                            }
                        }
                    }
                }
            }
        });
    }

    private void setPrice() {
        new TextCheckUtil(editInsureMoney).setListener(new TextCheckUtil.OnCompleteListener() {
            @Override
            public void isComplete(boolean isAble) {
                // isAble comes from TextCheckUtil. Text starting with ".", such as ".5", is not
                // priced here.
                if (isAble && !editInsureMoney.getText().toString().startsWith(".")) {
                    double insureMoney = Double.parseDouble(editInsureMoney.getText().toString());
                    if (insureMoney != 0) {
                        presenter.getInsurePrice(priceId, (int) (insureMoney * 10000));
                    }
                }
            }
        });
    }

    /**
     * Copies the typed name to tvName and tries to link it to a loaded customer.
     */
    private void setName() {
        editInsuredName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = s.toString();
                tvName.setText(name);
                // Each non-matching row before a match resets customer_id to 0, and the first
                // exact company-name match sets its id and stops the loop. Example: rows [A, B]
                // with name "B" give 0 and then B's id. With an empty list the id is not touched.
                for (int i = 0; i < userList.size(); i++) {
                    if (!TextUtils.isEmpty(name) && name.equals(userList.get(i).getCompany_name())) {
                        dchyRequestModel.setCustomer_id(userList.get(i).getId());
                        break;
                    } else {
                        dchyRequestModel.setCustomer_id(0);
                    }
                }
            }
        });
    }

    @OnClick({R.id.toolbar_left_layout, R.id.iv_pull_down_insured,
            R.id.tv_start_province, R.id.tv_end_province, R.id.tv_start_city,
            R.id.tv_end_city, R.id.tv_commit, R.id.tv_first_car, R.id.tv_second_car})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.iv_pull_down_insured:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // The drop-down opens only once showUserSuccessful has loaded at least one
                    // user.
                    if (userList != null && userList.size() > 0) {
                        showPopWindow();
                    }
                }
                break;
            case R.id.tv_start_province:
                showChooseProvinceDialog(addPListStart, tvStartProvince, true);
                break;
            case R.id.tv_end_province:
                showChooseProvinceDialog(addPListEnd, tvEndProvince, false);
                break;
            case R.id.tv_start_city:
                // The city dialog needs a chosen province. Its text is passed as the key for the
                // city request.
                isStartCity(addCListStart, true, tvStartProvince.getText().toString());
                break;
            case R.id.tv_end_city:
                isStartCity(addCListEnd, false, tvEndProvince.getText().toString());
                break;
            case R.id.tv_commit:
                checkInputInfo();
                break;
            case R.id.tv_first_car:
                setCheckedCar(true);
                break;
            case R.id.tv_second_car:
                setCheckedCar(false);
                break;
            default:
                break;
        }
    }

    /**
     * true selects the tractor with trailer, shows the trailer plate row, and makes checkInputInfo
     * require a trailer plate. false hides the row and skips that check.
     */
    private void setCheckedCar(boolean isCheck) {
        tvFirstCar.setSelected(isCheck);
        tvSecondCar.setSelected(!isCheck);
        llTrailerCarNumber.setVisibility(isCheck ? View.VISIBLE : View.GONE);
        isTrailer = isCheck;
    }

    /**
     * The span ranges are fixed character offsets into the string resources: 7–19 and 20–end for
     * id 20, and 7–24 and 25–end otherwise. If the text changes, the offsets must change too,
     * because setSpan throws when a range lies outside the text.
     */
    private void initProtocol() {
        if (intentId == 20) {
            SpannableStringBuilder spannableStrBuilder = new SpannableStringBuilder(getString(R.string.insure_dd_normal_protocol));
            spannableStrBuilder.setSpan(new MyClickableSpan(this, R.color.blue_mine) {
                @Override
                public void onClick(View view) {
                    intentProtocolActivity("公路货物运输保险条款");
                }
            }, 7, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStrBuilder.setSpan(new MyClickableSpan(this, R.color.blue_mine) {
                @Override
                public void onClick(View view) {
                    intentProtocolActivity("投保须知");
                }
            }, 20, getString(R.string.insure_dd_normal_protocol).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvProtocol.setText(spannableStrBuilder);
            // LinkMovementMethod is needed for the clickable spans to receive taps. The
            // transparent highlight hides the tap colour.
            tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
            tvProtocol.setHighlightColor(Color.TRANSPARENT);
        } else {
            SpannableStringBuilder spannableStrBuilder = new SpannableStringBuilder(getString(R.string.insure_normal_protocol));
            spannableStrBuilder.setSpan(new MyClickableSpan(this, R.color.blue_mine) {

                @Override
                public void onClick(View view) {
                    intentProtocolActivity("国内水路、陆路货物运输保险条款");
                }
            }, 7, 24, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStrBuilder.setSpan(new MyClickableSpan(this, R.color.blue_mine) {

                @Override
                public void onClick(View view) {
                    intentProtocolActivity("投保须知");
                }
            }, 25, getString(R.string.insure_normal_protocol).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvProtocol.setText(spannableStrBuilder);
            tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
            tvProtocol.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Passes the product id along with the title, so the protocol screen can pick the terms for
     * this product.
     */
    private void intentProtocolActivity(String title) {
        Intent intent = new Intent(this, InsureProtocolActivity.class);
        intent.putExtra("insure_id", intentId);
        intent.putExtra("product_title", title);
        startActivity(intent);
    }

    /**
     * Builds a new list view on each opening but reuses the single PopupWindow, which is full
     * screen width and 200 dp tall and is anchored below viewPop. Being focusable and
     * outside-touchable lets a tap outside close it.
     */
    private void showPopWindow() {
        View popView = View.inflate(this, R.layout.pop_check_name, null);
        RecyclerView recyclerView = popView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MyItemDecoration(this, LinearLayout.VERTICAL));
        SelectNameAdapter adapter = new SelectNameAdapter(userList, this);
        recyclerView.setAdapter(adapter);
        popupWindow.setContentView(popView);
        popupWindow.setWidth(DisplayUtil.getScreenWidth(this));
        popupWindow.setHeight(ScreenUtil.dp2px(200));
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_item_white_shape));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(viewPop);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                tvName.setText(userList.get(i).getCompany_name());
                // Setting this text also fires the name watcher, which matches the name again. The
                // explicit id below still wins if two companies share a name.
                editInsuredName.setText(userList.get(i).getCompany_name());
                // Moves the cursor to the end of the inserted name.
                editInsuredName.setSelection(userList.get(i).getCompany_name().length());
                dchyRequestModel.setCustomer_id(userList.get(i).getId());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Checks the fields in screen order. The first failure shows a toast and stops, so only one
     * message appears per tap.
     */
    private void checkInputInfo() {
        if (TextUtils.isEmpty(editInsuredName.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "被保险人不能为空");
            return;
        }
        if (!Util.isValidateCarNum(editHeadNumber.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "头车牌号填写有误");
            return;
        }
        if (isTrailer && TextUtils.isEmpty(editTrailerNumber.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "挂车牌号填写有误");
            return;
        }
        if (TextUtils.isEmpty(tvStartProvince.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "始发地省份不能为空");
            return;
        }
        if (TextUtils.isEmpty(tvStartCity.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "始发地城市不能为空");
            return;
        }
        if (TextUtils.isEmpty(tvEndProvince.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "目的地省份不能为空");
            return;
        }
        if (TextUtils.isEmpty(tvEndCity.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "目的地城市不能为空");
            return;
        }
        // A lone "." counts as empty, because it would fail to parse below.
        if (TextUtils.isEmpty(editInsureMoney.getText().toString().trim()) || ".".equals(editInsureMoney.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "保险金额不能为空");
            return;
        }
        if (type == 1) {
            if (TextUtils.isEmpty(editFreightNumber.getText().toString().trim())) {
                ToastUtils.showShortToast(this, "运单号不能为空");
                return;
            }
            if (TextUtils.isEmpty(editCargoName.getText().toString().trim())) {
                ToastUtils.showShortToast(this, "货物名称不能为空");
                return;
            }
            if (TextUtils.isEmpty(editPackageNumber.getText().toString().trim())) {
                ToastUtils.showShortToast(this, "数量包装不能为空");
                return;
            }
        } else {
            // A size below two means only the placeholder is present, so no image has been
            // uploaded.
            if (carList.size() < 2) {
                ToastUtils.showShortToast(this, "装箱清单不能为空");
                return;
            }
        }
        if (!cbAgree.isChecked()) {
            ToastUtils.showShortToast(this, "投保前请阅读并同意协议");
            return;
        }
        // 0 when nothing has been saved from this screen yet. After a save, the id stored by
        // showSaveSuccessful is sent again on the next submit.
        dchyRequestModel.setId(SPUtils.getInstance().getInt("dchy_order_id", 0));
        // Same conversion as the quotes: the entered amount times 10000, with the fraction
        // dropped, so "12." becomes 120000.
        dchyRequestModel.setCoverage((int) (Double.parseDouble(editInsureMoney.getText().toString()) * 10000));
        dchyRequestModel.setBeneficiary(editInsuredName.getText().toString());
        // The single-shipment fields and the trailer plate are copied whatever the selected tab or
        // car option, so hidden fields are sent as they stand.
        dchyRequestModel.setCargo_name(editCargoName.getText().toString());
        dchyRequestModel.setQuantity(editPackageNumber.getText().toString());
        dchyRequestModel.setStart_province(tvStartProvince.getText().toString());
        dchyRequestModel.setStart_city(tvStartCity.getText().toString());
        dchyRequestModel.setEnd_province(tvEndProvince.getText().toString());
        dchyRequestModel.setEnd_city(tvEndCity.getText().toString());
        dchyRequestModel.setPlate_no(editHeadNumber.getText().toString());
        dchyRequestModel.setPlate_extra_no(editTrailerNumber.getText().toString());
        dchyRequestModel.setTrack_no(editFreightNumber.getText().toString());
        dchyRequestModel.setType(type);
        List<String> imgPath = new ArrayList<>();
        // Stops before the last entry, which exchangeFile keeps as the placeholder. Example:
        // [img1, img2, default] yields the URLs of img1 and img2.
        for (int i = 0; i < carList.size() - 1; i++) {
            imgPath.add(carList.get(i).getUrl());
        }
        dchyRequestModel.setCargo_file_urls(imgPath);
        presenter.saveInsureInfo(dchyRequestModel);
    }

    /**
     * Requests the cities and opens the dialog on the same list object; showCitySuccessful later
     * clears and refills that object in place.
     */
    private void isStartCity(List<AddModel> addCList, boolean isStart, String province) {
        if (TextUtils.isEmpty(province)) {
            ToastUtils.showShortToast(this, R.string.tv_choose_province_first);
            return;
        } else {
            presenter.getCityList(province, isStart);
            showChooseCityDialog(addCList, isStart);
        }
    }

    /**
     * Each call replaces addressDialog with a new dialog. The flag decides which city label the
     * pick fills.
     */
    private void showChooseCityDialog(List<AddModel> addCList, final boolean isStartCity) {
        addressDialog = new ChooseAddressDialog(this, addCList);
        addressDialog.show();
        addressDialog.setListener(new ChooseAddressDialog.ChooseAddListener() {
            @Override
            public void chooseAdd(String add) {
                if (isStartCity) {
                    tvStartCity.setText(add);
                } else {
                    tvEndCity.setText(add);
                }
            }
        });
    }

    private void showChooseProvinceDialog(List<AddModel> addPList, TextView tvProvince, boolean isStart) {
        addressDialog = new ChooseAddressDialog(this, addPList);
        addressDialog.show();
        addressDialog.setListener(new ChooseAddressDialog.ChooseAddListener() {
            @Override
            public void chooseAdd(String add) {
                // A new province empties that side's city list and label, then fetches its cities,
                // so no city from the old province remains.
                tvProvince.setText(add);
                if (isStart) {
                    addCListStart.clear();
                    tvStartCity.setText("");
                    presenter.getCityList(add, true);
                } else {
                    addCListEnd.clear();
                    tvEndCity.setText("");
                    presenter.getCityList(add, false);
                }
            }
        });
    }

    @Override
    public void showError(String err) {
        ToastUtils.showShortToast(this, err);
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
     * Fills both sides with separate AddModel objects, so a check mark on one side does not show
     * on the other.
     */
    @Override
    public void showProvinceSuccessful(ProvinceModel provinceModel) {
        addPListStart.clear();
        addPListEnd.clear();
        addProvinceData(provinceModel, addPListStart);
        addProvinceData(provinceModel, addPListEnd);
    }

    private void addProvinceData(ProvinceModel provinceModel, List<AddModel> addPList) {
        for (String province : provinceModel.getData()) {
            addModel = new AddModel();
            addModel.setAdd(province);
            addModel.setCheck(false);
            addPList.add(addModel);
        }
    }

    /**
     * Only the side named by isStart is filled; a null or empty data list leaves the lists empty.
     */
    @Override
    public void showCitySuccessful(CityModel cityModel, boolean isStart) {
        addCListStart.clear();
        addCListEnd.clear();
        List<CityModel.DataBean> dataBeanList = cityModel.getData();
        if (dataBeanList != null && dataBeanList.size() > 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                addModel = new AddModel();
                addModel.setAdd(dataBeanList.get(i).getCity());
                addModel.setCheck(false);
                if (isStart) {
                    addCListStart.add(addModel);
                } else {
                    addCListEnd.add(addModel);
                }
            }
        }
    }

    @Override
    public void showUserSuccessful(UserModel userModel) {
        // Null rows leave the previous list in place. An empty list hides the drop-down arrow.
        if (userModel.getRows() == null) {
            return;
        }
        userList = userModel.getRows();
        if (userList != null && userList.size() > 0) {
            ivPullDownInsured.setVisibility(View.VISIBLE);
        } else {
            ivPullDownInsured.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSaveSuccessful(InsureResultModel result) {
        ToastUtils.showShortToast(this, "提交成功");
        Intent intent = new Intent(this, InsureProtocolActivity.class);
        intent.putExtra("insure_id", intentId);
        intent.putExtra("product_title", "不保货物告知");
        intent.putExtra("order_id", result.getData().getId());
        // Stores the new order id, which checkInputInfo reads as the request id on the next submit
        // and onDestroy removes.
        SPUtils.getInstance().put("dchy_order_id", result.getData().getId());
        startActivity(intent);
    }

    @Override
    public void showProductPriceSuccessful(ProductPriceModel priceModel) {
        // Only the first price row is used; min premium, rate, id and max coverage all come from
        // it.
        minPrice = priceModel.getRows().get(0).getMin_premium();
        tvMinimumInsurance.setText(String.format(getString(R.string.price_value_unit), (double) minPrice));
        // Example: a server rate of 30 becomes 0.0030, shown as "0.0030%".
        rate = DisplayUtil.divide(priceModel.getRows().get(0).getRate(), 10000, 4);
        tvInsuranceRate.setText(rate.toString().concat("%"));
        priceId = priceModel.getRows().get(0).getId();
        dchyRequestModel.setPrice_id(priceId);
        maxCoverage = priceModel.getRows().get(0).getMax_coverage();
        // Example: minPrice 50 and rate 0.0030 give 5000 / 0.003 ≈ 1666666.67.
        protect = minPrice * 100 / rate.doubleValue();//最小保额
        if (intentId == 20) {
            // Rounds up in steps of 100 and then divides by 100: 1666666.67 / 100 = 16666.67,
            // which rounds up to 16667 and is shown as 166.67. maxCoverage / 10000 is integer
            // division, so 1500000 shows as 150.
            double ceil = Math.ceil(protect / 100);
            insureMaxLimit = "保额范围" + "（" + String.format(getString(R.string.tv_price_format_symbol), ceil / 100) + "万元~" + maxCoverage / 10000 + "万元）";
        } else {
            insureMaxLimit = "保额不能超过" + maxCoverage / 10000 + "万元";
        }
        editInsureMoney.setHint(insureMaxLimit);
        editInsureMoney.setTextWatcher();
        // The focus listener is installed only after this callback, so priceId is set before any
        // focus-loss quote.
        controlInsureMoney();
    }

    /**
     * For id 20 only. When the amount field loses focus, it trims a trailing dot and requests a
     * quote, the same steps as the keyboard-close check.
     */
    private void controlInsureMoney() {
        if (intentId == 20) {
            editInsureMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (!b) {
                        String moneyStr = editInsureMoney.getText().toString();
                        if (!moneyStr.equals("") && !moneyStr.equals(".")) {
                            if (moneyStr.endsWith(".")) {//删除.
                                editInsureMoney.setText(moneyStr.substring(0, moneyStr.length() - 1));
                            }
                            double insureMoney = Double.parseDouble(editInsureMoney.getText().toString());
                            if (insureMoney != 0) {
                                presenter.getInsurePrice(priceId, (int) (insureMoney * 10000));
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showInsurePriceSuccessful(InsurePriceModel priceModel) {
        // The price is kept on the request so that checkInputInfo submits the last quoted premium.
        dchyRequestModel.setPrice(priceModel.getPrice());
        // Divided by 100.0 for display, so 12345 shows as 123.45.
        tvTotalInsurance.setText(String.format(getString(R.string.tv_price_with_symbol), priceModel.getPrice() / 100.0));
    }

    @Override
    public void showInsurePriceError() {
        // Reuses the limit hint as the error message.
        ToastUtils.showShortToast(this, insureMaxLimit);
        if (intentId == 11) {
            // For id 11, the field is reset to the upper limit in units of ten thousand, for
            // example 1500000 becomes "150". For id 20, the field is cleared and the total is
            // shown as 0.
            editInsureMoney.setText(String.valueOf(maxCoverage / 10000));
        } else if (intentId == 20) {
            editInsureMoney.setText("");
            tvTotalInsurance.setText(String.format(getString(R.string.tv_price_with_symbol), 0.0));
        }
    }


    @Override
    public void showUploadSuccessful() {
        ToastUtils.showShortToast(getContext(), "上传图片成功");
        // setImageList appends new images after the placeholder; the swap moves the placeholder
        // back to the last position before the grid refreshes.
        exchangeFile(carList);
        carListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUploadError(String err) {
        ToastUtils.showShortToast(this, err);
    }

    @Override
    public void setImageList(UploadResultModel model, File file) {
        UploadImgBean imgBean = new UploadImgBean();
        imgBean.setFilePath("file://" + file.getAbsolutePath());
        imgBean.setUrl(model.getData());
        carList.add(imgBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Removing the id means a fresh screen starts with order id 0.
        SPUtils.getInstance().remove("dchy_order_id");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 returns one path and code 101 returns a list. A delete result removes the entry
        // whose path matches.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            addFile(data.getStringExtra("result"));
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            pathList = data.getStringArrayListExtra("result");
            addMultiFiles(pathList);
        } else if (requestCode == RequestCode.DELETE_IMAGE) {
            if (data != null && data.getBooleanExtra("is_delete", false)) {
                removeFile(data, carList);          //删除图片
                carListAdapter.notifyDataSetChanged();
            }
        }
    }

    private void addFile(String path) {
        // Clears the shared pathList so the upload carries only this one path.
        pathList.clear();
        File file = checkImagePath(path);
        if (file == null) {
            return;
        }
        List<File> fileList = new ArrayList<>();
        fileList.add(file);
        pathList.add(path);
        uploadFile(file, pathList);
    }

    private void uploadFile(File file, List<String> pathList) {
        // A millisecond timestamp makes each compressed file name differ between uploads.
        File compressedFile = new File(FileUtils.getPicPath("compressImg"), "compress_" + System.currentTimeMillis() + ".jpg");
        NativeUtil.compressBitmap(file.getAbsolutePath(), compressedFile.getAbsolutePath());
        // Both the original and the compressed file go to the presenter, with a fixed display
        // name.
        presenter.uploadFile("装车清单.jpg", file, compressedFile, pathList);
    }

    /**
     * A missing file is dropped from the path list, so the other files are still uploaded and
     * counted. Each upload receives the whole path list.
     */
    private void addMultiFiles(List<String> paths) {
        List<File> fileList = new ArrayList<>();
        // Loops over a copy so that removing missing paths from the caller's list does not break
        // the iteration.
        for (String path : new ArrayList<>(paths)) {
            File file = checkImagePath(path);
            if (file == null) {
                paths.remove(path);
                continue;
            }
            fileList.add(file);
            uploadFile(file, paths);
        }
    }

    //删除图片
    private void removeFile(Intent data, List<UploadImgBean> fileList) {
        // Removes only the first bean with a matching path. Breaking right after the removal keeps
        // the for-each from stepping on, which would throw ConcurrentModificationException.
        for (UploadImgBean bean : fileList) {
            if (bean.getFilePath().equals(data.getStringExtra("path"))) {
                fileList.remove(bean);
                break;
            }
        }
    }

    //使默认图片位置靠后
    private void exchangeFile(List<UploadImgBean> fileList) {
        // Swaps the placeholder with the last entry. If it is already last, it swaps with itself:
        // [default, img] becomes [img, default].
        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i).getFilePath().equals("default")) {
                UploadImgBean imgBean = fileList.get(i);   //获取默认图片
                fileList.set(i, fileList.get(fileList.size() - 1));//将默认图片移至后面
                fileList.set(fileList.size() - 1, imgBean);
                break;
            }
        }
    }

    /**
     * Returns null for a null path or a missing file, after showing a long toast. Callers skip
     * that path.
     */
    private File checkImagePath(String path) {
        if (path == null) {
            Toast.makeText(this, "文件不存在，请修改文件路径", Toast.LENGTH_LONG).show();
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在，请修改文件路径", Toast.LENGTH_LONG).show();
            return null;
        }
        return file;
    }
}
