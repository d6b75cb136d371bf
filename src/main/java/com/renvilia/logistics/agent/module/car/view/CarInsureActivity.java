/*
 * Drives a vehicle cargo insurance form: the user picks start and end province and city from list
 * dialogs, picks one of two compensation-limit options, picks the insured party from a popup of
 * users, and attaches loading-list images before submitting. User actions call the presenter, and
 * its callbacks (province, city, price, user, upload and save results) fill the dialog lists and
 * views. State shared across methods includes coverage, customerId, saveCarModel, carList (the
 * image grid's data, with a "default" placeholder entry) and fileList (uploaded image URLs sent as
 * cargos). A price request is made only when all four address fields are filled, either from the
 * city-text watcher or after the coverage or customer changes.
 */
package com.renvilia.logistics.agent.module.car.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.adapter.MyItemDecoration;
import com.renvilia.logistics.agent.base.adapter.SelectNameAdapter;
import com.renvilia.logistics.agent.base.common.RequestCode;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.base.utils.MyClickableSpan;
import com.renvilia.logistics.agent.base.utils.TextCheckUtil;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.base.view.ChooseAddressDialog;
import com.renvilia.logistics.agent.base.view.ScrollRecyclerView;
import com.renvilia.logistics.agent.module.car.contract.ICarInsureContract;
import com.renvilia.logistics.agent.module.car.model.CarResultModel;
import com.renvilia.logistics.agent.module.car.model.PriceModel;
import com.renvilia.logistics.agent.module.car.presenter.CarInsurePresenter;
import com.renvilia.logistics.agent.module.dchy.model.AddModel;
import com.renvilia.logistics.agent.module.dchy.model.CargosBean;
import com.renvilia.logistics.agent.module.dchy.model.CityModel;
import com.renvilia.logistics.agent.module.dchy.model.ProvinceModel;
import com.renvilia.logistics.agent.module.dchy.model.SaveCarModel;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;
import com.renvilia.logistics.agent.module.dchy.view.InsureProtocolActivity;
import com.renvilia.logistics.agent.module.zxb.adapter.UploadImgAdapter;
import com.renvilia.logistics.agent.module.zxb.entity.UploadImgBean;
import com.renvilia.logistics.lib.utils.ScreenUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.NativeUtil;

public class CarInsureActivity extends AppActivity<CarInsurePresenter> implements ICarInsureContract.IView {

    @BindView(R.id.iv_pull_down_insured)
    ImageView ivPullDownInsured;
    @BindView(R.id.divider_pop)
    View viewPop;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.edit_head_car_number)
    EditText editHeadNumber;
    @BindView(R.id.edit_trailer_car_number)
    EditText editTrailerNumber;

    @BindView(R.id.tv_start_province)
    TextView tvStartProvince;
    @BindView(R.id.tv_start_city)
    TextView tvStartCity;
    @BindView(R.id.tv_end_province)
    TextView tvEndProvince;
    @BindView(R.id.tv_end_city)
    TextView tvEndCity;
    @BindView(R.id.tv_total_insurance)
    TextView tvTotalInsurance;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_first_compensate)
    TextView tvFirstCompensate;
    @BindView(R.id.tv_second_compensate)
    TextView tvSecondCompensate;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_insured_name)
    TextView tvInsuredName;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @BindView(R.id.gv_car_list)
    ScrollRecyclerView gvCarList;
    @BindView(R.id.toolbar_title_tv)
    TextView tvToolbarTitle;

    /**
     * Shared by both the province and the city pickers, and replaced by a new dialog each time
     * either is opened.
     */
    private ChooseAddressDialog addressDialog;
    /**
     * Start and end lists are kept apart so that one side's province or city choices can be
     * reloaded or cleared without touching the other side.
     */
    private List<AddModel> addPListStart = new ArrayList<>();
    private List<AddModel> addPListEnd = new ArrayList<>();
    private List<AddModel> addCListStart = new ArrayList<>();
    private List<AddModel> addCListEnd = new ArrayList<>();
    private AddModel addModel;
    private SaveCarModel saveCarModel;

    private PopupWindow popupWindow;

    private UploadImgAdapter carListAdapter;
    private TextCheckUtil util;
    /**
     * Raw price parsed from the last price response; the displayed total is this value divided by
     * 100.
     */
    private double price;
    private List<UserModel.RowsBean> userList = new ArrayList<>();
    private List<UploadImgBean> carList = new ArrayList<>();
    private String path = "";
    /**
     * Kept as a digit string because it is sent to getPrice as text and later parsed with
     * Integer.parseInt, so it must stay a plain integer that fits in an int.
     */
    private String coverage = "1500000";
    /**
     * Stays 0 until a user is picked from the popup, so price requests made before then send 0.
     */
    private int customerId;
    /**
     * One CargosBean per uploaded image URL; this list is what gets set as the model's cargos on
     * submit.
     */
    private List<CargosBean> fileList = new ArrayList<>();

    @Override
    public CarInsurePresenter buildPresenter() {
        return new CarInsurePresenter();
    }

    @Override
    public void initView() {
        // Binding must come first because every init step below reads the bound views.
        ButterKnife.bind(this);
        ActivityList.addActivity(this);
        // One PopupWindow is reused for every opening, which lets onClick toggle it by checking
        // isShowing.
        popupWindow = new PopupWindow(this);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(R.string.tv_insure_info);
        initData();
        initCarList();
        initListener();
        initProtocol();
    }

    private void initProtocol() {
        // Builds one string from four resource texts and makes each of the last three clickable by
        // their character ranges.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(getString(R.string.accident_insure_protocol));

        // Offsets are running sums of the resource lengths. For example, with lengths 4, 6 and 5,
        // the first link spans 4 to 10 and the second spans 10 to 15.
        int accidentEnd = getString(R.string.accident_insure_protocol).length();
        int insureEnd = accidentEnd + getString(R.string.zcb_insure_protocol).length();
        spannableString.append(getString(R.string.zcb_insure_protocol));

        spannableString.append(getString(R.string.zcb_logistics_protocol));

        spannableString.append(getString(R.string.with_insure_notification));

        spannableString.setSpan(new MyClickableSpan(this, R.color.blue_mine) {
            @Override
            public void onClick(View widget) {
                String text = getString(R.string.zcb_insure_protocol);
                // Opens the protocol screen with the link text minus its first and last
                // characters; a 6-character string passes its middle 4.
                intentProtocol(text.substring(1, text.length() - 1));
            }
        }, accidentEnd, insureEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        int freightEnd = insureEnd + getString(R.string.zcb_logistics_protocol).length();
        spannableString.setSpan(new MyClickableSpan(this, R.color.blue_mine) {
            @Override
            public void onClick(View widget) {
                String text = getString(R.string.zcb_logistics_protocol);
                intentProtocol(text.substring(1, text.length() - 1));
            }
        }, insureEnd, freightEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        int notificationEnd = freightEnd + getString(R.string.with_insure_notification).length();
        // This range starts one character after the previous link ends, so the first character of
        // the notification text is not clickable, and the click opens a fixed title rather than
        // the displayed text.
        spannableString.setSpan(new MyClickableSpan(this, R.color.blue_mine) {
            @Override
            public void onClick(View widget) {
                String protocolText = "投保须知";
                intentProtocol(protocolText);
            }
        }, freightEnd + 1, notificationEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvProtocol.setText(spannableString);
        // Spans only receive clicks with LinkMovementMethod; the transparent highlight stops a
        // colored box from showing on tap.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(Color.TRANSPARENT);

    }

    private void initData() {
        // These lists are already created at field declaration; creating them again here leaves
        // them empty before any province data arrives.
        addPListStart = new ArrayList<>();
        addPListEnd = new ArrayList<>();
        addCListStart = new ArrayList<>();
        addCListEnd = new ArrayList<>();
        saveCarModel = new SaveCarModel();
        // Selecting the first option at start pairs with the default coverage, so the price
        // watcher can fire before the user touches either option.
        tvFirstCompensate.setSelected(true);
        saveCarModel.setCoverage(Integer.parseInt(coverage));
    }

    /**
     * 添加首图片显示
     */
    private void initCarList() {
        // A placeholder item whose file path is "default"; setNotifyContractList keeps it at the
        // end of the grid after each upload.
        UploadImgBean bean = new UploadImgBean();
        bean.setFilePath("default");
        bean.setFilename("default");
        carList.add(bean);
        carListAdapter = new UploadImgAdapter(R.layout.re_img_item, carList);
        // Four-column vertical staggered grid for the image thumbnails.
        gvCarList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        gvCarList.setAdapter(carListAdapter,(Activity) getContext());
    }

    private void initListener() {
        getDistance();
        setName();
    }

    private void getDistance() {
        // Watches both city fields; the listener decides between requesting a price and resetting
        // the totals.
        util = new TextCheckUtil(tvStartCity, tvEndCity);
        util.setListener(new TextCheckUtil.OnCompleteListener() {
            @Override
            public void isComplete(boolean complete) {
                if (complete) {
                    // A price is requested only if one compensation option is selected, using the
                    // current coverage and customerId.
                    if (tvFirstCompensate.isSelected() || tvSecondCompensate.isSelected()) {
                        presenter.getPrice(tvStartProvince.getText().toString(), tvStartCity.getText().toString(),
                                tvEndProvince.getText().toString(), tvEndCity.getText().toString(), coverage, customerId);
                    }
                } else {
                    // When the check is not complete, the total shows 0.0 through the price format
                    // string and the distance shows "0".
                    tvTotalInsurance.setText(String.format(getString(R.string.tv_price_with_symbol), 0.0));
                    tvDistance.setText("0");
                }
            }
        });

    }

    private void setName() {
        // Mirrors every change of the insured-name text into tvName, so both fields always hold
        // the same name.
        tvInsuredName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputName = s.toString();
                tvName.setText(inputName);
            }
        });

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_car_insure;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @OnClick({R.id.toolbar_left_layout, R.id.tv_start_province, R.id.tv_start_city, R.id.tv_end_province,
            R.id.tv_end_city, R.id.tv_commit, R.id.tv_first_compensate, R.id.tv_second_compensate, R.id.ll_insured_name,
    R.id.iv_pull_down_insured})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.tv_start_province:
                // The province dialog also clears and reloads that side's city list once a
                // province is chosen.
                showChooseProvinceDialog(addPListStart, tvStartProvince, true);
                break;
            case R.id.tv_start_city:
                // The city picker opens only when that side's province text is non-empty;
                // otherwise a hint toast is shown.
                isStartCity(addCListStart, true, this.tvStartProvince.getText().toString());
                break;
            case R.id.tv_end_province:
                showChooseProvinceDialog(addPListEnd, tvEndProvince, false);
                break;
            case R.id.tv_end_city:
                isStartCity(addCListEnd, false, this.tvEndProvince.getText().toString());
                break;
            case R.id.tv_commit:
                checkInputInfo();
                break;
            case R.id.tv_first_compensate:
                String compensate1 = tvFirstCompensate.getText().toString();
                tvFirstCompensate.setSelected(true);
                tvSecondCompensate.setSelected(false);
                // Drops the label's last character and appends four zeros. For example, a label of
                // 150 followed by one unit character gives coverage "1500000", the default.
                coverage = compensate1.substring(0, compensate1.length() - 1).concat("0000");
                getPrice();
                break;
            case R.id.tv_second_compensate:
                String compensate2 = tvSecondCompensate.getText().toString();
                tvFirstCompensate.setSelected(false);
                tvSecondCompensate.setSelected(true);
                coverage = compensate2.substring(0, compensate2.length() - 1).concat("0000");
                getPrice();
                break;
            case R.id.ll_insured_name:
            case R.id.iv_pull_down_insured:
                // The same two views toggle the popup: a tap while it is showing dismisses it,
                // otherwise it is built and shown.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    showPopWindow();
                }
                break;
        }
    }

    private void intentProtocol(String name) {
        Intent intent = new Intent(this, InsureProtocolActivity.class);
        // The protocol screen always receives insure_id 10, and only the title changes between
        // links.
        intent.putExtra("insure_id", 10);
        intent.putExtra("product_title", name);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, and a missing Intent ends handling before any request code
        // is checked.
        if (resultCode == RESULT_OK) {
            if (null == data) {
                return;
            }
            // Request 100 returns one image path as a string extra. The file is compressed into
            // the compressImg folder, and both the original and the compressed file are passed to
            // the upload.
            if (requestCode == 100) {
                path = data.getStringExtra("result");
                File file = checkImagePath(path);
                if (file == null) return;
                // This local list shadows the carList field, so the grid's data is not touched
                // here.
                List<String> carList = new ArrayList<>();
                carList.add(path);
                // The file name uses the current time in milliseconds to keep compressed copies
                // apart.
                File compressFile = new File(FileUtils.getPicPath("compressImg"), "compress_" + System.currentTimeMillis() + ".jpg");
                NativeUtil.compressBitmap(file.getAbsolutePath(), compressFile.getAbsolutePath());
                presenter.uploadFile("整车保装箱清单.jpg", file, compressFile, carList);
            } else if (requestCode == 101) {
                // Request 101 returns a list of paths, and each existing file is compressed and
                // uploaded in its own call, with the whole list passed along each time.
                List<String> carList = data.getStringArrayListExtra("result");
                for (int i = 0; i < carList.size(); i++) {
                    File file = checkImagePath(carList.get(i));
                    // A missing file is dropped from the list, so the remaining selected paths are
                    // still uploaded and counted.
                    if (file == null) {
                        carList.remove(i--);
                        continue;
                    }
                    File compressFile = new File(FileUtils.getPicPath("compressImg"), "compress_" + System.currentTimeMillis() + ".jpg");
                    NativeUtil.compressBitmap(file.getAbsolutePath(), compressFile.getAbsolutePath());
                    presenter.uploadFile("整车保装箱清单.jpg", file, compressFile, carList);
                }
            }else if (requestCode == RequestCode.DELETE_IMAGE){//查看大图 和 删除
                if(data==null)return;
                // The viewer screen reports a deletion with is_delete and the deleted image's
                // path.
                boolean isDelete = data.getBooleanExtra("is_delete", false);
                if(isDelete){
                    setNotifyView(data.getStringExtra("path"));
                }
            }
        }
    }
    /**
     * Finds the first grid entry whose file path equals the given path. It removes that entry from
     * carList and the entry at the same position from fileList, treating the two lists as
     * parallel. The cargos and the grid are then refreshed.
     */
    public void setNotifyView(String path){
        for (int i=0;i<carList.size();i++){
            if(path.equals(carList.get(i).getFilePath())){
                fileList.remove(i);
                carList.remove(i);
                break;
            }
        }
        saveCarModel.setCargos(fileList);
        carListAdapter.notifyDataSetChanged();
    }

    @Nullable
    private File checkImagePath(String imagePath) {
        File file = new File(imagePath);
        if (!file.exists()) {
            ToastUtils.showShortToast(this, "文件不存在，请修改文件路径");
            return null;
        }
        return file;
    }

    @Override
    public void setRequestImageList(String url,File file) {
        UploadImgBean bean = new UploadImgBean();
        bean.setFilePath("file://"+file.getAbsolutePath());
        bean.setUrl(url);
        carList.add(bean);
        CargosBean data = new CargosBean();
        data.setFile_url(url);
        fileList.add(data);
    }

@Override
    public void showUploadError(String error) {
        ToastUtils.showShortToast(this, error);
    }

    //获取保费
    private void getPrice() {
        // Unlike the city watcher, this path does not check which compensation option is selected;
        // it needs only all four trimmed address fields to be non-empty.
        boolean status = checkProvinceAndCity();
        if (status) {
            presenter.getPrice(tvStartProvince.getText().toString(), tvStartCity.getText().toString(),
                    tvEndProvince.getText().toString(), tvEndCity.getText().toString(), coverage, customerId);
        }
    }

    private boolean checkProvinceAndCity() {
        if (TextUtils.isEmpty(this.tvStartProvince.getText().toString().trim()))
            return false;
        if (TextUtils.isEmpty(this.tvStartCity.getText().toString().trim()))
            return false;
        if (TextUtils.isEmpty(this.tvEndProvince.getText().toString().trim()))
            return false;
        if (TextUtils.isEmpty(this.tvEndCity.getText().toString().trim()))
            return false;
        return true;
    }

    private void showPopWindow() {
        // The list content is inflated again on every opening, from whatever userList holds at
        // that moment.
        View anchor = View.inflate(this, R.layout.pop_check_name, null);
        RecyclerView mRecyclerView = (RecyclerView) anchor.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new MyItemDecoration(this, LinearLayoutManager.VERTICAL));
        SelectNameAdapter adapter = new SelectNameAdapter(userList, this);
        mRecyclerView.setAdapter(adapter);
        popupWindow.setContentView(anchor);
        // The popup is 200dp tall and as wide as the screen, and it is anchored below the divider
        // view.
        popupWindow.setHeight(ScreenUtil.dp2px(200));
        popupWindow.setWidth(DisplayUtil.getScreenWidth(this));
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_item_white_shape));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The window is dimmed to half alpha while the popup is open; the dismiss listener
        // restores full alpha however the popup closes.
        setBackground(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackground(1);
            }
        });
        popupWindow.showAsDropDown(viewPop);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a user fills both name fields, stores the id for pricing and for the
                // saved model, and refreshes the price before closing.
                tvName.setText(userList.get(position).getCompany_name());
                tvInsuredName.setText(userList.get(position).getCompany_name());
                customerId = userList.get(position).getId();
                getPrice();
                saveCarModel.setCustomer_id(customerId);
                popupWindow.dismiss();
            }
        });
    }

    private void setBackground(float alpha) {
        // Changes the activity window's alpha through its layout params; the new attributes must
        // be set back for the change to show.
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.alpha = alpha;
        getWindow().setAttributes(attr);
    }

    private void checkInputInfo() {
        // Checks run in form order, and the first failure shows its toast and stops the submit.
        if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "投保人不能为空");
            return;
        }
        if (TextUtils.isEmpty(tvInsuredName.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "被保险人不能为空");
            return;
        }
        // Only the head plate goes through Util.isValidateCarNum; the trailer plate is sent as
        // typed.
        if (!Util.isValidateCarNum(editHeadNumber.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "头车牌号填写有误");
            return;
        }
        if (TextUtils.isEmpty(this.tvStartProvince.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "始发地省份不能为空");
            return;
        }
        if (TextUtils.isEmpty(this.tvStartCity.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "始发地城市不能为空");
            return;
        }
        if (TextUtils.isEmpty(this.tvEndProvince.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "目的地省份不能为空");
            return;
        }
        if (TextUtils.isEmpty(this.tvEndCity.getText().toString().trim())) {
            ToastUtils.showShortToast(this, "目的地城市不能为空");
            return;
        }
        // This fails only when both option labels are empty; selection state is not checked.
        if (TextUtils.isEmpty(this.tvFirstCompensate.getText().toString()) &&
                TextUtils.isEmpty(this.tvSecondCompensate.getText().toString())) {
            ToastUtils.showShortToast(this, "赔偿限额不能为空");
            return;
        }
        if (!this.cbAgree.isChecked()) {
            ToastUtils.showShortToast(this, "请先同意保险协议以及投保须知");
            return;
        }
        // At least one uploaded image URL is required before submitting.
        if (this.fileList != null && this.fileList.size() <= 0) {
            ToastUtils.showShortToast(this, "装车清单图片不能为空");
            return;
        }
        // Copies the trimmed form values into the shared model. Customer id and cargos were
        // already set by earlier callbacks.
        saveCarModel.setBeneficiary(tvInsuredName.getText().toString().trim());
        saveCarModel.setPlate_no(editHeadNumber.getText().toString().trim());
        saveCarModel.setPlate_extra_no(editTrailerNumber.getText().toString().trim());
        saveCarModel.setCoverage(Integer.parseInt(coverage));
        saveCarModel.setStart_province(tvStartProvince.getText().toString().trim());
        saveCarModel.setStart_city(tvStartCity.getText().toString().trim());
        saveCarModel.setEnd_province(tvEndProvince.getText().toString().trim());
        saveCarModel.setEnd_city(tvEndCity.getText().toString().trim());
        presenter.saveCarInfo(saveCarModel);
    }

    private void isStartCity(List<AddModel> addCList, boolean start, String pName) {
        // The province name is the gate; an empty one means no city list has been requested for
        // that side.
        boolean isStart = !TextUtils.isEmpty(pName);
        if (isStart) {
            showChooseCityDialog(addCList, start);
        } else {
            ToastUtils.showShortToast(this, R.string.tv_choose_province_first);
        }
    }

    private void showChooseCityDialog(List<AddModel> addCList, final boolean isStartCity) {
        // The chosen city is written to the start or end field, which the city watcher then sees.
        addressDialog = new ChooseAddressDialog(this, addCList);
        addressDialog.show();
        addressDialog.setListener(new ChooseAddressDialog.ChooseAddListener() {
            @Override
            public void chooseAdd(String address) {
                if (isStartCity) {
                    tvStartCity.setText(address);
                } else {
                    tvEndCity.setText(address);
                }
            }
        });
    }

    private void showChooseProvinceDialog(List<AddModel> addPList, final TextView tv, final boolean isStart) {
        addressDialog = new ChooseAddressDialog(this, addPList);
        addressDialog.show();
        addressDialog.setListener(new ChooseAddressDialog.ChooseAddListener() {
            @Override
            public void chooseAdd(String address) {
                // Choosing a province clears that side's city choices and city text before the new
                // city list is requested, so stale cities from the old province cannot be picked.
                tv.setText(address);
                if (isStart) {
                    addCListStart.clear();
                    tvStartCity.setText("");
                    presenter.getCityList(address, true);
                } else {
                    addCListEnd.clear();
                    tvEndCity.setText("");
                    presenter.getCityList(address, false);
                }
            }
        });

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    //省列表
    @Override
    public void showProvinceSuccessful(ProvinceModel provinceModel) {
        // Both lists are filled from the same response but with separate AddModel objects, so the
        // start and end lists share no entries.
        addPListStart.clear();
        addPListEnd.clear();
        addProvinceData(provinceModel, addPListStart);
        addProvinceData(provinceModel, addPListEnd);
    }

    private void addProvinceData(ProvinceModel provinceModel, List<AddModel> addPList) {
        for (String pName : provinceModel.getData()) {
            addModel = new AddModel();
            addModel.setAdd(pName);
            addModel.setCheck(false);
            addPList.add(addModel);
        }
    }

    //市列表
    @Override
    public void showCitySuccessful(CityModel cityModel, boolean isStart) {
        // An empty or missing response leaves the city list as it was cleared; otherwise cities
        // are appended to the side given by isStart.
        List<CityModel.DataBean> dataBeans = cityModel.getData();
        if (dataBeans == null || dataBeans.size() <= 0) return;
        for (int i = 0; i < dataBeans.size(); i++) {
            addModel = new AddModel();
            addModel.setAdd(dataBeans.get(i).getCity());
            addModel.setCheck(false);
            if (isStart) {
                addCListStart.add(addModel);
            } else {
                addCListEnd.add(addModel);
            }
        }
    }

    @Override
    public void showPriceSuccessful(PriceModel priceModel) {
        if (priceModel.getData() != null) {
            // The price string is parsed as a double and divided by 100 for display; for example,
            // "12345" shows as 123.45 through the format string.
            price = Double.parseDouble(priceModel.getData().getPrice());
            tvTotalInsurance.setText(String.format(getString(R.string.tv_price_with_symbol), price / 100));
            tvDistance.setText(String.valueOf(priceModel.getData().getDistance()));
        }
    }

    @Override
    public void showUserSuccessful(UserModel userModel) {
        // userList is replaced only when rows are present, and the drop-down arrow is shown only
        // when at least one user is available.
        if (userModel.getRows() != null) {
            userList = userModel.getRows();
            if (userList != null && userList.size() > 0) {//有联系人可以选择
                ivPullDownInsured.setVisibility(View.VISIBLE);
            } else {
                ivPullDownInsured.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showUploadSuccessful(UploadResultModel uploadResultModel) {
        dialog.dismiss();
        ToastUtils.showShortToast(this, "上传成功");
        // Moves the placeholder to the end so that the new image appears before the add button,
        // then stores the current cargos on the model.
        setNotifyContractList(carList);
        saveCarModel.setCargos(fileList);
    }
    /**
     * 设置装车清单集合，把默认添加项移到末尾
     */
    public void setNotifyContractList(List<UploadImgBean> contractLists) {
        // Swaps the first "default" entry with the last element instead of shifting the list. For
        // example, [default, a] becomes [a, default].
        for (int i = 0; i < contractLists.size(); i++) {
            if (contractLists.get(i).getFilePath().equals("default")) {
                UploadImgBean temp = contractLists.get(i);
                contractLists.set(i, contractLists.get(contractLists.size() - 1));
                contractLists.set(contractLists.size() - 1, temp);
                break;
            }
        }
        carListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSaveSuccessful(CarResultModel carResultModel) {
        ToastUtils.showShortToast(this, "提交成功");
        Intent intent = new Intent(this, CarConfirmActivity.class);
        // The returned order id goes both to the confirm screen and into saveCarModel.
        intent.putExtra("order_id", carResultModel.getData().getId());
        saveCarModel.setId(carResultModel.getData().getId());
        startActivity(intent);
    }
}
