/*
 * Runs a freight insurance application form: the user picks a coverage amount, names the insured
 * party, enters plate numbers, chooses start and end provinces and cities, attaches loading-list
 * photos and submits. The presenter fills in data through the view callbacks: coverage options,
 * province and city lists, the insured-party list, distance and price, upload results and the save
 * result. Route choices are kept twice, as text in the TextViews and as the province and city
 * string fields. A city can only be picked after its province, because picking the province clears
 * that city list and asks the presenter for new cities. carList always ends with a placeholder
 * entry whose path is "default".
 */
package com.renvilia.logistics.agent.module.zxb.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.adapter.ZxbCoverageAdapter;
import com.renvilia.logistics.agent.base.utils.PickPhotoUtil;
import com.renvilia.logistics.agent.base.utils.TextCheckUtil;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.base.view.ChooseAddressDialog;
import com.renvilia.logistics.agent.base.view.ISCameraNoCropActivity;
import com.renvilia.logistics.agent.base.view.ImageSelectorDialog;
import com.renvilia.logistics.agent.base.view.ScrollRecyclerView;
import com.renvilia.logistics.agent.module.dchy.model.AddModel;
import com.renvilia.logistics.agent.module.dchy.model.CargosBean;
import com.renvilia.logistics.agent.module.dchy.model.CityModel;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;
import com.renvilia.logistics.agent.module.person.adapter.CompanyAdapter;
import com.renvilia.logistics.agent.module.person.view.PictureActivity;
import com.renvilia.logistics.agent.module.zxb.adapter.UploadImgAdapter;
import com.renvilia.logistics.agent.module.zxb.contract.IZxbInsureContract;
import com.renvilia.logistics.agent.module.zxb.entity.DistanceAndPriceBean;
import com.renvilia.logistics.agent.module.zxb.entity.SaveZxbBean;
import com.renvilia.logistics.agent.module.zxb.entity.UploadImgBean;
import com.renvilia.logistics.agent.module.zxb.entity.ZxbSaveResultBean;
import com.renvilia.logistics.agent.module.zxb.presenter.ZxbInsurePresenter;
import com.renvilia.logistics.lib.utils.ScreenUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZxbInsureActivity extends AppActivity<ZxbInsurePresenter> implements IZxbInsureContract.IView {

    @BindView(R.id.toolbar_left_layout)
    RelativeLayout toolbarLeftLayout;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.h_scroll_view)
    HorizontalScrollView hScrollView;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.re_coverage)
    RecyclerView reCoverage;
    @BindView(R.id.toolbar_left_btn)
    Button toolbarLeftBtn;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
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
    @BindView(R.id.et_insured_name)
    EditText etInsuredName;
    @BindView(R.id.ll_insured_name)
    LinearLayout llInsuredName;
    @BindView(R.id.iv_pull_down_insured)
    ImageView ivPullDownInsured;
    @BindView(R.id.edit_head_car_number)
    EditText editHeadCarNumber;
    @BindView(R.id.tv_first_car)
    TextView tvFirstCar;
    @BindView(R.id.tv_second_car)
    TextView tvSecondCar;
    @BindView(R.id.ll_car_type)
    LinearLayout llCarType;
    @BindView(R.id.edit_trailer_car_number)
    EditText editTrailerCarNumber;
    @BindView(R.id.ll_trailer_car_number)
    LinearLayout llTrailerCarNumber;
    @BindView(R.id.tv_start_province)
    TextView tvStartProvince;
    @BindView(R.id.tv_start_city)
    TextView tvStartCity;
    @BindView(R.id.tv_end_province)
    TextView tvEndProvince;
    @BindView(R.id.tv_end_city)
    TextView tvEndCity;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.ll_loaded_list)
    LinearLayout llLoadedList;
    @BindView(R.id.gv_car_list)
    ScrollRecyclerView gvCarList;
    @BindView(R.id.cb_clause_and_notice)
    CheckBox cbClauseAndNotice;
    @BindView(R.id.tv_insurance_clause)
    TextView tvInsuranceClause;
    @BindView(R.id.tv_insurance_notice)
    TextView tvInsuranceNotice;
    @BindView(R.id.tv_total_insurance)
    TextView tvTotalInsurance;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_coverage)
    TextView tvCoverage;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_liability_limit)
    LinearLayout llLiabilityLimit;
    /**
     * Coverage options shown in the horizontal picker. The list is refilled in place by
     * updateCoverageView, and selectCoverage holds the chosen value from it.
     */
    private List<Integer> coverages = new ArrayList<>();
    private ZxbCoverageAdapter zxbCoverageAdapter;
    private View view;
    private PopupWindow popupWindow;
    private List<UserModel.RowsBean> userList = new ArrayList<>();
    /**
     * Start and end provinces are separate AddModel objects, so a check state set through one
     * dialog does not show in the other.
     */
    private List<AddModel> addPListStart = new ArrayList<>();
    private List<AddModel> addPListEnd = new ArrayList<>();
    /**
     * City lists for the start and end points. They are cleared when a new province is picked and
     * refilled by loadCitySuccess.
     */
    private List<AddModel> addCListStart = new ArrayList<>();
    private List<AddModel> addCListEnd = new ArrayList<>();
    /**
     * Photos for the grid. The entry with file path "default" opens the picker, and exchangeFile
     * keeps it last, so the real photos are all entries except the last one.
     */
    private List<UploadImgBean> carList = new ArrayList<>();
    /**
     * Route values set by the dialogs. checkInfo validates these fields, not the TextViews, and
     * sends them to the server.
     */
    private String starProvince = "";
    private String starCity = "";
    private String endProvince = "";
    private String endCity = "";
    /**
     * Separate request codes let onActivityResult tell apart the viewer, camera, library and
     * confirm-screen results.
     */
    private static final int REQUEST_CODE_LARGE_PICTURE = 0;
    private static final int CODE_CAMERA = 1;
    private static final int CODE_LIBRARY = 2;
    private static final int CODE_COMMIT = 3;
    /**
     * Last completion flag from the city watcher. A coverage change only asks for a new price when
     * this is true.
     */
    private boolean addressFill;
    private UploadImgAdapter carListAdapter;
    /**
     * Record id returned by the confirm screen. It is sent as the id of the next save and stays 0
     * until then.
     */
    private int id;
    private int selectCoverage = 0;
    /**
     * Set just before the popup writes the insured name, so the text watcher skips one reset of
     * userId.
     */
    private boolean isSelectUser = false;
    /**
     * Id of the party chosen from the popup. It is 0 whenever the name was typed by hand.
     */
    private int userId = 0;

    /**
     * True means head-plus-trailer mode, where the trailer plate is shown, required and sent.
     */
    private boolean carRequire = true;

    @Override
    public int getContentViewId() {
        return R.layout.activity_zxb_insure;
    }

    @Override
    public ZxbInsurePresenter buildPresenter() {
        return new ZxbInsurePresenter();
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
    public void initView() {
        // Views must be bound before the adapters and listeners below use them.
        ButterKnife.bind(this);
        zxbCoverageAdapter = new ZxbCoverageAdapter(coverages);
        reCoverage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        reCoverage.setAdapter(zxbCoverageAdapter);
        // Matches the default carRequire of true, which selects head-plus-trailer mode.
        tvFirstCar.setSelected(true);
        tvSecondCar.setSelected(false);
        toolbarTitleTv.setVisibility(View.VISIBLE);
        toolbarTitleTv.setText(R.string.tv_insure_info);
        // initCarList must run before initListener, because initListener sets a click listener on
        // carListAdapter, which is created here.
        initCarList();
        initListener();
        getDistance();
    }

    private void initCarList() {
        UploadImgBean uploadImgBean = new UploadImgBean();
        uploadImgBean.setFilePath("default");
        uploadImgBean.setFilename("default");
        carList.add(uploadImgBean);
        carListAdapter = new UploadImgAdapter(R.layout.re_img_item, carList);
        // Four-column grid. The single placeholder entry is what the user taps to add the first
        // photo.
        gvCarList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        gvCarList.setAdapter(carListAdapter);
    }

    private void getDistance() {
        /*等城市选择完毕后获取距离*/
        new TextCheckUtil(tvStartCity, tvEndCity).setListener(new TextCheckUtil.OnCompleteListener() {
            @Override
            public void isComplete(boolean complete) {
                // Cached so a later coverage change can decide whether a price request makes
                // sense.
                addressFill = complete;
                if (complete) {
                    // Uses the current view text. Coverage changes use the string fields instead,
                    // and both hold the same values after a dialog pick.
                    presenter.getDistanceAndPrice(tvStartProvince.getText().toString().trim(),
                            tvStartCity.getText().toString().trim(),
                            tvEndProvince.getText().toString().trim(),
                            tvEndCity.getText().toString().trim(), selectCoverage);
                } else {
                    // An incomplete route resets the totals to zero instead of keeping a stale
                    // price.
                    tvTotalInsurance.setText(String.format(getString(R.string.tv_price_with_symbol), 0.0));
                    tvDistance.setText("0");
                }
            }
        });
    }

    private void initListener() {
        zxbCoverageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter is told the new position and redrawn so the highlight moves before
                // the value is read.
                zxbCoverageAdapter.setCurrentPosition(position);
                zxbCoverageAdapter.notifyDataSetChanged();
                // Reads the value at the tapped position. For example, with options [50, 100],
                // tapping position 1 sets selectCoverage to 100.
                selectCoverage = coverages.get(position);
                if (addressFill) {
                    presenter.getDistanceAndPrice(starProvince, starCity, endProvince, endCity, selectCoverage);
                }
            }
        });
        carListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The placeholder starts the photo picker, while any real photo opens the full
                // list in the viewer.
                if (carList.get(position).getFilePath().equals("default")) {
                    showGetPhotoDialog();
                } else {
                    enlargeImage(carList);
                }
            }
        });
        etInsuredName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A popup pick calls setText, which also fires this watcher. That one call only
                // clears the flag and keeps the chosen userId.
                if (isSelectUser) {
                    isSelectUser = false;
                } else {
                    // Typing by hand drops any chosen party id and copies the text into tvName, so
                    // the policyholder follows the insured name.
                    userId = 0;
                    tvName.setText(s.toString());
                }
            }
        });
    }

    private void showGetPhotoDialog() {
        ImageSelectorDialog dialog = new ImageSelectorDialog(this);
        dialog.show();
        dialog.setListener(new ImageSelectorDialog.OnPickPictureListener() {
            @Override
            public void onTakePicture() {
                // The camera returns one path under CODE_CAMERA, and the library allows several
                // and returns a list under CODE_LIBRARY.
                ISCameraNoCropActivity.startForResult(ZxbInsureActivity.this, PickPhotoUtil.configCamera, CODE_CAMERA);
            }

            @Override
            public void onPickPicture() {
                ISListActivity.startForResult(ZxbInsureActivity.this, PickPhotoUtil.isMulti(true), CODE_LIBRARY);
            }
        });
    }

    /**
     * 查看大图
     */
    private void enlargeImage(List<UploadImgBean> carList) {
        Intent intent = new Intent(this, PictureActivity.class);
        Bundle bundle = new Bundle();
        // Sends the whole list, placeholder included. A delete comes back under
        // REQUEST_CODE_LARGE_PICTURE with the flags is_delete and path.
        bundle.putSerializable("data", (Serializable) carList);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_LARGE_PICTURE);
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public void updateCoverageView(List<Integer> coverageList) {
        // An empty option list keeps the previous selectCoverage. Otherwise the first option
        // becomes the selection.
        if (coverageList.size() > 0) {
            selectCoverage = coverageList.get(0);
        }
        // The list is cleared and refilled in place, and then the adapter is notified.
        coverages.clear();
        coverages.addAll(coverageList);
        zxbCoverageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        ToastUtils.showShortToast(getContext(), error);
    }

    @Override
    public void setupPopWindow(final List<UserModel.RowsBean> rows) {
        // Builds the insured-party dropdown. showUserPop uses popupWindow, so this must run first.
        view = LayoutInflater.from(ZxbInsureActivity.this).inflate(R.layout.view_the_insured, null);
        popupWindow = new PopupWindow(view);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Fixed height of 200dp. The popup is focusable and dismissed by an outside touch, and any
        // dismiss restores the window alpha.
        popupWindow.setHeight(ScreenUtil.dp2px(200));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ListView listView = (ListView) view.findViewById(R.id.lv_show_the_insured);
        CompanyAdapter adapter = new CompanyAdapter(this, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismissUserPop();
                // The flag must be set before setText so the watcher keeps the userId assigned
                // just below.
                isSelectUser = true;
                etInsuredName.setText(rows.get(position).getCompany_name());
                tvName.setText(rows.get(position).getCompany_name());
                userId = rows.get(position).getId();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    @Override
    public void loadProvinceSuccess(List<String> pList) {
        addPListStart.clear();
        addPListEnd.clear();
        // Both lists are rebuilt from scratch and start with nothing checked.
        for (String p : pList) {
            AddModel addModel = new AddModel();
            addModel.setCheck(false);
            addModel.setAdd(p);
            AddModel addModel1 = new AddModel();
            addModel1.setCheck(false);
            addModel1.setAdd(p);
            addPListStart.add(addModel);
            addPListEnd.add(addModel1);
        }
    }

    @Override
    public void loadCitySuccess(List<CityModel.DataBean> data, boolean isStart) {
        // Appends without clearing, because the province dialog clears the matching list before
        // asking for cities. Null or empty data leaves the list empty, so tapping the city then
        // asks for a province first.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                AddModel addModel = new AddModel();
                addModel.setAdd(data.get(i).getCity());
                addModel.setCheck(false);
                if (isStart) {
                    addCListStart.add(addModel);
                } else {
                    addCListEnd.add(addModel);
                }
            }
        }
    }

    /**
     * Adds the uploaded image after the placeholder, then moves the placeholder back to the end.
     */
    @Override
    public void upLoadImgSuccess(UploadResultModel model, File file) {
        UploadImgBean uploadImgBean = new UploadImgBean();
        String completePath = "file://" + file.getAbsolutePath();
        uploadImgBean.setFilePath(completePath);
        uploadImgBean.setUrl(model.getData());
        carList.add(uploadImgBean);
        // Example: with [default, A], adding B gives [default, A, B], and the swap gives [B, A,
        // default].
        exchangeFile(carList);
        carListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUploadSuccess() {
        ToastUtils.showShortToast(getContext(), "上传图片成功");
    }

    @Override
    public void updateDistanceAndPrice(DistanceAndPriceBean.DataBean bean) {
        tvDistance.setText(String.valueOf(bean.getDistance()));
        // The price is divided by 100 before formatting. For example, 12345 is shown as 123.45 in
        // both the price and the total.
        tvPrice.setText(getString(R.string.tv_price_format_symbol, (double) bean.getPrice() / 100));
        tvTotalInsurance.setText(getString(R.string.tv_price_with_symbol, (double) bean.getPrice() / 100));
    }

    @Override
    public void showSaveSuccessful(ZxbSaveResultBean bean) {
        ToastUtils.showShortToast(this, "提交成功");
        // Opens the confirm screen with the saved id. Its result arrives under CODE_COMMIT and
        // updates the id field.
        Intent intent = new Intent(this, ZxbConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", bean.getData().getId());
        intent.putExtras(bundle);
        startActivityForResult(intent, CODE_COMMIT);
    }

    /**
     * 上传包含default的list才执行
     */
    private void exchangeFile(List<UploadImgBean> carList) {
        // Swaps the first placeholder found with the last entry and stops. A list without a
        // placeholder is left unchanged.
        for (int y = 0; y < carList.size(); y++) {
            if (carList.get(y).getFilePath().equals("default")) {
                UploadImgBean bean = carList.get(y);
                carList.set(y, carList.get(carList.size() - 1));
                carList.set(carList.size() - 1, bean);
                break;
            }
        }
    }

    @Override
    public void showUserPop() {
        // Shown below the insured row, moved up by 50dp, and the rest of the window is dimmed to
        // half alpha.
        popupWindow.showAsDropDown(llInsuredName, 0, -ScreenUtil.dp2px(50));
        setBackgroundAlpha(0.5f);
    }

    private void dismissUserPop() {
        // Alpha is restored here and in the dismiss listener, which also covers dismissal by an
        // outside touch.
        setBackgroundAlpha(1f);
        popupWindow.dismiss();
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @OnClick({R.id.toolbar_left_layout, R.id.tv_first_car, R.id.tv_second_car, R.id.tv_start_province,
            R.id.tv_start_city, R.id.tv_end_province, R.id.tv_end_city, R.id.tv_insurance_clause, R.id.tv_insurance_notice,
            R.id.tv_commit, R.id.iv_pull_down_insured})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.tv_first_car:
                carRequire = true;
                changeCarType(carRequire);
                break;
            case R.id.tv_second_car:
                carRequire = false;
                changeCarType(carRequire);
                break;
            case R.id.tv_start_province:
                showChooseProvinceDialog(addPListStart, tvStartProvince, tvStartCity, true);
                break;
            case R.id.tv_start_city:
                showChooseCityDialog(addCListStart, tvStartCity, true);
                break;
            case R.id.tv_end_province:
                showChooseProvinceDialog(addPListEnd, tvEndProvince, tvEndCity, false);
                break;
            case R.id.tv_end_city:
                showChooseCityDialog(addCListEnd, tvEndCity, false);
                break;
            case R.id.tv_insurance_clause:
                presenter.clickInsureNotice("无车承运人责任保险条款");
                break;
            case R.id.tv_insurance_notice:
                presenter.clickInsureNotice("投保须知");
                break;
            case R.id.tv_commit:
                checkInfo();
                break;
            case R.id.iv_pull_down_insured:
                // An empty userList makes the presenter fetch the list. Otherwise the existing
                // popup is shown again.
                if (userList.size() == 0) {
                    presenter.getUserList();
                } else {
                    showUserPop();
                }
                break;
        }
    }

    private void changeCarType(boolean b) {
        // Single mode hides the trailer row. checkInfo then skips the trailer check and leaves the
        // trailer plate out of the request.
        llTrailerCarNumber.setVisibility(b ? View.VISIBLE : View.GONE);
        tvFirstCar.setSelected(b);
        tvSecondCar.setSelected(!b);
        if (b) {
            editHeadCarNumber.setHint("请输入头车车牌号");
        } else {
            editHeadCarNumber.setHint("请输入车牌号");
        }
    }

    private void checkInfo() {
        // Checks run in order, and only the first failure is shown as a toast. tvName is the
        // policyholder and etInsuredName is the beneficiary.
        if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "投保人不能为空");
        } else if (TextUtils.isEmpty(etInsuredName.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "被保险人不能为空");
        } else if (!Util.isValidateCarNum(editHeadCarNumber.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "头车牌号填写有误");
        } else if (carRequire && TextUtils.isEmpty(editTrailerCarNumber.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "挂车牌号不能为空");
        } else if (TextUtils.isEmpty(starProvince.trim())) {
            ToastUtils.showShortToast(this, "始发地省份不能为空");
        } else if (TextUtils.isEmpty(starCity.trim())) {
            ToastUtils.showShortToast(this, "始发地城市不能为空");
        } else if (TextUtils.isEmpty(endProvince.trim())) {
            ToastUtils.showShortToast(this, "目的地省份不能为空");
        } else if (TextUtils.isEmpty(endCity.trim())) {
            ToastUtils.showShortToast(this, "目的地城市不能为空");
        } else if (!cbClauseAndNotice.isChecked()) {
            ToastUtils.showShortToast(this, "请先同意保险协议以及投保须知");
        } else if (carList.size() <= 1) {
            ToastUtils.showShortToast(this, "装车清单图片不能为空");
        } else {
            /*提交投保单*/
            SaveZxbBean bean = new SaveZxbBean();
            bean.setBeneficiary(etInsuredName.getText().toString());
            bean.setCustomer_id(userId);
            bean.setId(id);
            if (carRequire) {
                bean.setPlate_extra_no(editTrailerCarNumber.getText().toString().trim());
            }
            bean.setPlate_no(editHeadCarNumber.getText().toString().trim());
            bean.setCoverage(selectCoverage);
            bean.setStart_province(starProvince);
            bean.setStart_city(starCity);
            bean.setEnd_province(endProvince);
            bean.setEnd_city(endCity);
            List<CargosBean> cargosBeans = new ArrayList<>();
            // Stops before the last entry, which is the placeholder. For example, 3 entries
            // produce 2 cargo urls.
            for (int i = 0; i < carList.size() - 1; i++) {
                CargosBean cargosBean = new CargosBean();
                cargosBean.setFile_url(carList.get(i).getUrl());
                cargosBeans.add(cargosBean);
            }
            bean.setCargos(cargosBeans);
            LogUtils.e(bean.toString());
            presenter.saveZxbInfo(bean);
        }
    }

    private void showChooseCityDialog(List<AddModel> cItem, TextView ceArea, boolean isStart) {
        // An empty city list means no province has been chosen yet, or the city load has not
        // filled it.
        if (cItem.size() == 0) {
            ToastUtils.showShortToast(this, R.string.tv_choose_province_first);
        } else {
            ChooseAddressDialog dialog = new ChooseAddressDialog(this, cItem);
            dialog.show();
            dialog.setListener(new ChooseAddressDialog.ChooseAddListener() {
                @Override
                public void chooseAdd(String add) {
                    // Updates both the visible text and the string field used for validation and
                    // submit.
                    ceArea.setText(add);
                    if (isStart) {
                        starCity = add;
                    } else {
                        endCity = add;
                    }
                }
            });
        }

    }

    private void showChooseProvinceDialog(List<AddModel> pItem, final TextView ceCity, final TextView ceArea, final boolean start) {
        ChooseAddressDialog dialog = new ChooseAddressDialog(this, pItem);
        dialog.show();
        dialog.setListener(new ChooseAddressDialog.ChooseAddListener() {
            @Override
            public void chooseAdd(String add) {
                // ceCity gets the province name and ceArea, the matching city view, is cleared, so
                // a city from another province cannot stay selected.
                ceCity.setText(add);
                ceArea.setText("");
                // Distance, price and total are reset until the city is picked again.
                tvDistance.setText("0");
                tvPrice.setText("0.00");
                tvTotalInsurance.setText("¥0.00");
                if (start) {
                    // The city list is cleared before the request because loadCitySuccess appends
                    // to it.
                    addCListStart.clear();
                    starProvince = add;
                    starCity = "";
                } else {
                    addCListEnd.clear();
                    endProvince = add;
                    endCity = "";
                }
                // The start flag comes back through loadCitySuccess and chooses which city list is
                // filled.
                presenter.getCityList(add, start);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and library results are used only when they are RESULT_OK and carry data.
        if (requestCode == CODE_CAMERA && resultCode == Activity.RESULT_OK && data != null) {
            addFile(data.getStringExtra("result"));
        } else if (requestCode == CODE_LIBRARY && resultCode == Activity.RESULT_OK && data != null) {
            addMultiFiles(data.getStringArrayListExtra("result"));
        } else if (requestCode == REQUEST_CODE_LARGE_PICTURE) {
            if (data == null) {
                return;
            }
            boolean isDelete = data.getBooleanExtra("is_delete", false);
            if (isDelete) {
                removeFile(data, carList);
                carListAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == CODE_COMMIT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A missing id extra gives 0.
                id = data.getIntExtra("id", 0);
            }
        }
    }

    private void addMultiFiles(List<String> imgUrls) {
        List<File> list = new ArrayList<>();
        for (String imgUrl : imgUrls) {
            File file = checkImagePath(imgUrl);
            // One missing file stops the whole batch, and nothing is uploaded.
            if (file == null) {
                return;
            }
            list.add(file);
        }
        presenter.submitImg(list);
    }

    private void addFile(final String imgUrl) {
        File file = checkImagePath(imgUrl);
        if (file == null) {
            return;
        }
        List<File> list = new ArrayList<>();
        list.add(file);
        presenter.submitImg(list);
    }

    @Nullable
    private File checkImagePath(String imgUrl) {
        // A null or missing path shows a toast and returns null, so the caller uploads nothing.
        if (null == imgUrl) {
            Toast.makeText(this, "文件不存在，请修改文件路径", Toast.LENGTH_LONG).show();
            return null;
        }
        File file = new File(imgUrl);
        if (null != file && file.exists()) {
            return file;
        }
        Toast.makeText(this, "文件不存在，请修改文件路径", Toast.LENGTH_LONG).show();
        return null;
    }

    private void removeFile(Intent data, List<UploadImgBean> fileList) {
        String deletePath = data.getStringExtra("path");
        for (UploadImgBean bean : fileList) {
            if (bean.getFilePath().equals(deletePath)) {
                // Returns right after removing, so iteration never continues over the changed
                // list. If nothing matches, the list is unchanged.
                fileList.remove(bean);
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first and the views are bound after it.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
