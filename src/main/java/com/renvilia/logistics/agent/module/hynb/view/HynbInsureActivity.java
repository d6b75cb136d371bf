/*
 * Collects an insurance order for one or more vehicles and submits it through the presenter. The
 * presenter drives the flow: initView asks it to load, showProjectSuccessful stores the product
 * data and adds the first vehicle card, and later callbacks report picked images, company lookups
 * and the saved order id. Vehicle cards are HynbView children added to llContainer from child
 * position 5 on, and each card is paired by position with a HynbTruckBean in contentList.
 * imageIndex records which slot the next picked image fills. The commit button runs checkOrder,
 * which builds requestModel and asks the presenter to save it; success opens HynbConfirmActivity.
 */
package com.renvilia.logistics.agent.module.hynb.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;
import com.renvilia.logistics.agent.module.hynb.contract.IHynbInsureContract;
import com.renvilia.logistics.agent.module.hynb.model.HynbModel;
import com.renvilia.logistics.agent.module.hynb.model.HynbRequestModel;
import com.renvilia.logistics.agent.module.hynb.presenter.HynbInsurePresenter;
import com.renvilia.logistics.agent.module.person.pojo.CompanyBean;
import com.renvilia.logistics.agent.module.products.invoice.InvoiceContentView;
import com.renvilia.logistics.agent.module.zxb.entity.UploadImgBean;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for insuring one or more vehicles in a single order. Each vehicle is a HynbView inserted
 * into llContainer, and contentList holds one HynbTruckBean per vehicle in the same order.
 * contentModel and contentView always refer to the last vehicle in the list.
 */
public class HynbInsureActivity extends AppActivity<HynbInsurePresenter> implements IHynbInsureContract.IView, HynbView.OnVehicleListener, HynbContentView.OnPriceListener, HynbContentView.OnImageListener {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.voice_view)
    InvoiceContentView voiceView;
    @BindView(R.id.iv_pull_down_insured)
    ImageView ivPullDownInsured;
    @BindView(R.id.iv_add_loaded_list)
    ImageView ivLicence;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_total_insurance)
    TextView tvTotalPrice;
    @BindView(R.id.edit_insured_name)
    EditText editInsuredName;
    @BindView(R.id.divider_pop)
    View viewPop;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.toolbar_title_tv)
    TextView tvToolbarTitle;

    /**
     * Set by the presenter through setOrderId and sent as the request id; it stays 0 until then.
     */
    private int orderId;
    /**
     * Slot the next picked or uploaded image belongs to: 0 is a lease contract, 1 the driving
     * licence original, 2 its copy, 3 the transport certificate and 5 the business licence.
     * setRequestImageList and onActivityResult both route by it.
     */
    private int imageIndex;

    /**
     * Panel of the last vehicle card; its price id is the one createRequestParams sends.
     */
    HynbContentView contentView;
    HynbView vehicleView;

    private HynbRequestModel requestModel;
    private HynbRequestModel.HynbTruckBean contentModel;

    private String productName;
    /**
     * Filled either by an upload in slot 5 or by a company lookup that returns a licence URL;
     * checkOrder refuses to submit while it is empty.
     */
    private String licencePath;//营业执照

    /**
     * Uploaded lease contract URLs of the last vehicle; uploads and setNotifyView write this list
     * into that vehicle's bean.
     */
    private List<String> contractList;

    /**
     * Image entries for the last vehicle's lease contract grid, starting with an entry whose path
     * is "default"; each upload appends an entry holding its local file path and URL.
     */
    private List<UploadImgBean> carList;
    /**
     * Customers offered in the insured-name drop-down; it stays null until showUserSuccessful gets
     * rows.
     */
    private List<UserModel.RowsBean> userList;

    /**
     * llContainer child position of the last vehicle card. It starts at 4, so the first card lands
     * at 5, and a value of 5 means only one vehicle exists.
     */
    private int index = 4;
    /**
     * Number of vehicles, which is also the position where addView inserts the next bean into
     * contentList.
     */
    private int listIndex;
    /**
     * Sum of vehicle prices in hundredths, the same unit as each bean price.
     */
    private int totalPrice;

    /**
     * Beans in card order; setTotalPrice sums them and createRequestParams sends the whole list.
     */
    private List<HynbRequestModel.HynbTruckBean> contentList = new ArrayList<>();

    private Unbinder unbinder;

    private HynbModel hynbModel;
    /**
     * Value from showProjectSuccessful, handed to each new content panel through setDingView.
     */
    private int intentId;

    @Override
    public HynbInsurePresenter buildPresenter() {
        return new HynbInsurePresenter();
    }

    @Override
    public void initView() {
        // Views must be bound before the title and the text watcher below touch them; onDestroy
        // releases this binder.
        unbinder = ButterKnife.bind(this);
        ActivityList.addActivity(this);

        requestModel = new HynbRequestModel();

        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(R.string.tv_insure_info);

        // The product name is kept only to pass it on to the confirmation screen.
        productName = getIntent().getStringExtra("name");

        initListener();

        // The first vehicle card is not added here. It waits for showProjectSuccessful, so its
        // panel gets the loaded product data.
        presenter.initView();
    }

    //初始化租赁合同图片列表（默认占位项）
    private void initContractList() {
        // The placeholder starts at carList[0]; the content view moves it behind each upload.
        UploadImgBean bean = new UploadImgBean();
        bean.setFilePath("default");
        bean.setFilename("default");
        carList.add(bean);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_vehicle_insure;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    private void initListener() {
        //监听 被保险人名称
        editInsuredName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty name leaves the header text as it was instead of blanking it.
                if (!TextUtils.isEmpty(s)) {
                    tvName.setText(s.toString());
                    // Keeps the cursor at the end, also after setText from the customer drop-down.
                    editInsuredName.setSelection(s.length());
                }

                // Any edit drops the linked customer and its invoice details, so a typed name is
                // sent with customer id 0. setPopWindow depends on this reset happening before it
                // sets the id.
                voiceView.setName(s.toString());
                voiceView.clearInfo();
                requestModel.setCustomer_id(0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        addView();
    }

    @OnClick({R.id.iv_pull_down_insured, R.id.iv_add_loaded_list, R.id.tv_commit, R.id.toolbar_left_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.iv_pull_down_insured:
                presenter.showPopWindow(userList);
                break;
            case R.id.tv_commit:
                createOrder();
                break;
            case R.id.iv_add_loaded_list:
                // Slot 5 makes the picked image the business licence in setRequestImageList.
                imageIndex = 5;
                presenter.addImage(imageIndex);
                break;
        }
    }

    //创建订单
    private void createOrder() {
        checkOrder();
    }

    //验证订单
    private void checkOrder() {
        // Checks run in order and stop at the first failure with a toast, so each tap reports only
        // one problem.
        if (TextUtils.isEmpty(editInsuredName.getText().toString())) {
            ToastUtils.showShortToast(this, "被保险人不能为空");
            return;
        }

        // Each vehicle needs a valid head plate, a trailer plate when truck type is 1, both
        // driving licence images and a transport certificate. Lease contracts are required only
        // when isDriving_license_with_beneficiary is false.
        for (int i = 0; i < contentList.size(); i++) {
            if (TextUtils.isEmpty(contentList.get(i).getPlate_no())) {
                ToastUtils.showShortToast(this, "头车牌号不能为空");
                return;
            } else if (!Util.isValidateCarNum(contentList.get(i).getPlate_no())) {
                ToastUtils.showShortToast(this, "头车牌号填写有误");
                return;
            } else if (contentList.get(i).getTruck_type() == 1 && TextUtils.isEmpty(contentList.get(i).getPlate_extra_no())) {
                ToastUtils.showShortToast(this, "挂车牌号不能为空");
                return;
            } else if (TextUtils.isEmpty(contentList.get(i).getDriving_license_original_url())) {
                ToastUtils.showShortToast(this, "行驶证正本不能为空");
                return;
            } else if (TextUtils.isEmpty(contentList.get(i).getDriving_license_copy_url())) {
                ToastUtils.showShortToast(this, "行驶证副本不能为空");
                return;
            } else if (!contentList.get(i).isDriving_license_with_beneficiary() && (contentList.get(i).getLease_contract_or_attachment_instructions() == null ||
                    contentList.get(i).getLease_contract_or_attachment_instructions().size() <= 0)) {
                ToastUtils.showShortToast(this, "租赁合同或者挂靠说明不能为空");
                return;
            } else if (TextUtils.isEmpty(contentList.get(i).getTransport_certificate_url())) {
                ToastUtils.showShortToast(this, "运输证不能为空");
                return;
            }
        }

        if (TextUtils.isEmpty(licencePath)) {
            ToastUtils.showShortToast(this, "营业执照不能为空");
            return;
        }

        if (!cbAgree.isChecked()) {
            ToastUtils.showShortToast(this, "创建订单请先同意协议");
            return;
        }

        // A true result from the invoice panel's own check blocks submission.
        if (voiceView.checkText()) {
            return;
        }

        createRequestParams();
    }

    //创建请求对象
    private void createRequestParams() {
        requestModel.setId(orderId);
        // The price id is read from the last vehicle's panel only.
        requestModel.setPrice_id(contentView.getPriceId());
        requestModel.setBeneficiary(editInsuredName.getText().toString());
        requestModel.setHynb_truck(contentList);
        // totalPrice is already in hundredths, so prices of 12345 and 10050 give 22395.
        requestModel.setPrice(totalPrice);

        // Invoice and mailing fields are copied straight from the invoice panel's current data.
        requestModel.setVat_invoice_open(voiceView.getData().isOpenInvoice());
        requestModel.setVat_invoice_type(voiceView.getData().getInvoiceType());
        requestModel.setVat_invoice_title(voiceView.getData().getInvoiceTitle());
        requestModel.setIndividual_title_name(voiceView.getData().getIndividualName());
        requestModel.setTax_name(voiceView.getData().getCompanyName());
        requestModel.setTax_no(voiceView.getData().getTaxNumber());
        requestModel.setTax_address(voiceView.getData().getTaxAddress());
        requestModel.setTax_mobile(voiceView.getData().getTaxMobile());
        requestModel.setTax_bank(voiceView.getData().getTaxBank());
        requestModel.setTax_bank_no(voiceView.getData().getTaxBankNo());
        requestModel.setSend_name(voiceView.getData().getSendName());
        requestModel.setSend_moblie(voiceView.getData().getSendMobile());
        requestModel.setSend_address(voiceView.getData().getSendAddress());

        presenter.saveAccidentInfo(requestModel);
    }


    @Override
    public void addContentView() {
        addView();
    }

    @Override
    public void removeContentView() {
        // An index above 5 means at least two cards exist, so the last card and its bean are
        // dropped; with one card left, the card is reset instead. Example with two cards: index 6
        // and listIndex 2 become 5 and 1, child 6 and bean 1 are removed, and the card at child 5
        // with bean 0 becomes current.
        if (index > 5) {
            listIndex -= 1;
            llContainer.removeViewAt(index);
            contentList.remove(listIndex);
            setTotalPrice();
            index -= 1;
            vehicleView = (HynbView) llContainer.getChildAt(index);
            contentView = vehicleView.getContentView();
            contentModel = contentList.get(listIndex - 1);
            // The vehicle now last gets its own lease contracts back.
            contractList = contentModel.getLease_contract_or_attachment_instructions() == null
                    ? new ArrayList<>() : contentModel.getLease_contract_or_attachment_instructions();
            // A new list, so adding to or removing from carList here does not change the list
            // object the panel returned.
            carList = new ArrayList<>(contentView.getCarList());
        } else {
            // The sole card stays: its panel is redrawn and its three single-image URLs are
            // cleared, so checkOrder asks for them again.
            contentView.refreshUi();
            contentModel = contentView.getContentModel();
            contentModel.setDriving_license_original_url(null);
            contentModel.setDriving_license_copy_url(null);
            contentModel.setTransport_certificate_url(null);
        }
    }

    //添加车辆投保视图
    private void addView() {
        // index and listIndex move together, so the card goes to child index and its bean to
        // contentList position listIndex, both at the end.
        index += 1;
        // Each vehicle starts its own lease contract list.
        carList = new ArrayList<>();
        contractList = new ArrayList<>();
        initContractList();

        vehicleView = new HynbView(this);
        llContainer.addView(vehicleView, index);
        contentView = vehicleView.getContentView();
        contentView.setDingView(intentId);
        // Passes true only for the first card, at child 5.
        contentView.setButtonText(index == 5);
        contentModel = contentView.getContentModel();
        // listIndex equals the current vehicle count here, so the bean is appended.
        contentList.add(listIndex, contentModel);
        contentView.setData(hynbModel);
        contentView.setImageListener(this);
        contentView.setPriceListener(this);
        vehicleView.setListener(this);

        listIndex += 1;
        // Cards are numbered from 1, after the increment.
        vehicleView.setCarNumber(listIndex);
        setTotalPrice();
    }

    //设置所有车保费
    private void setTotalPrice() {
        totalPrice = 0;
        for (HynbRequestModel.HynbTruckBean bean : contentList) {
            // Summed in hundredths, so no fraction is dropped.
            totalPrice += bean.getPrice();
        }

        // Shown in whole units: a total of 22395 is passed as 223.95 to the tv_price_with_symbol
        // format.
        tvTotalPrice.setText(String.format(getString(R.string.tv_price_with_symbol), totalPrice / 100f));
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void showError(String msg) {
        dialog.dismiss();
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void showUploadError(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void showProjectSuccessful(HynbModel model, int dingId) {
        dialog.dismiss();
        // Both values are stored before initData because addView hands them to every new panel,
        // now and on later adds.
        hynbModel = model;
        intentId = dingId;

        initData();//数据成功后，渲染UI页面
    }

    @Override
    public void showUploadSuccessful(UploadResultModel model) {
        dialog.dismiss();

        ToastUtils.showShortToast(this, "上传成功");
        // Only lease contract uploads push the URL list into the current bean and refresh the
        // panel's grid; the other slots need nothing more here.
        if (imageIndex == 0) {
            contentModel.setLease_contract_or_attachment_instructions(contractList);
            contentView.setNotifyContractList(carList);
        }
    }

    @Override
    public void showPopWindow(PopupWindow popWindow) {
        // The pop-up opens anchored below viewPop.
        popWindow.showAsDropDown(viewPop);
    }

    @Override
    public void setPopWindow(UserModel.RowsBean data) {
        tvName.setText(data.getCompany_name());
        // setText fires the text watcher, which clears the customer id and the invoice info, so
        // the id must be set after this line.
        editInsuredName.setText(data.getCompany_name());
        requestModel.setCustomer_id(data.getId());

        // The company lookup answers in showCompanyInfoSuccessful, which refills the licence and
        // invoice data that the watcher cleared.
        presenter.requestCompanyInfo(data.getCompany_name());
    }

    @Override
    public void setProtocolView(CharSequence data) {
        tvProtocol.setText(data);
        // LinkMovementMethod makes links in the protocol text clickable, and the transparent
        // highlight hides the tap flash.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void showUserSuccessful(UserModel model) {
        // Null rows leave the previous list and arrow state untouched; an empty list hides the
        // drop-down arrow.
        if (model.getRows() != null) {
            userList = model.getRows();
            if (userList != null && userList.size() > 0) {
                ivPullDownInsured.setVisibility(View.VISIBLE);
            } else {
                ivPullDownInsured.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showCompanyInfoSuccessful(CompanyBean.Company data) {
        // An empty licence URL keeps whatever licence was already chosen; the invoice data is
        // replaced either way.
        if (!TextUtils.isEmpty(data.getLicense_file_url())) {
            Glide.with(this).load(data.getLicense_file_url()).into(ivLicence);
            licencePath = data.getLicense_file_url();
            requestModel.setLicense_file_url(data.getLicense_file_url());
        }

        setVoiceInfo(data);
    }

    private void setVoiceInfo(CompanyBean.Company data) {
        voiceView.setData(data);
    }

    @Override
    public void showSaveSuccessful(int orderId) {
        Intent intent = new Intent(this, HynbConfirmActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("name", productName);
        // Request code 1004; its result also goes through onActivityResult to the presenter.
        startActivityForResult(intent, 1004);
    }

    @Override
    public void setRequestImageList(String path, File file) {
        // Routes the uploaded URL by the slot chosen before the pick. Slots 1 to 3 write into the
        // last vehicle's bean and its panel image. Slot 0 only appends to the lease lists, which
        // reach the bean in showUploadSuccessful or setNotifyView.
        switch (imageIndex) {
            case 5:
                licencePath = path;
                requestModel.setLicense_file_url(licencePath);
                setImage(ivLicence, licencePath);
                break;
            case 0:
                UploadImgBean bean = new UploadImgBean();
                // setNotifyView matches this local file URI to delete the entry.
                bean.setFilePath("file://" + file.getAbsolutePath());
                bean.setUrl(path);
                carList.add(bean);
                contractList.add(path);
                break;
            case 1:
                contentModel.setDriving_license_original_url(path);
                setImage(contentView.getIvOriginal(), path);
                break;
            case 2:
                contentModel.setDriving_license_copy_url(path);
                setImage(contentView.getIvCopy(), path);
                break;
            case 3:
                contentModel.setTransport_certificate_url(path);
                setImage(contentView.getIvTransport(), path);
                break;
        }
    }

    //刷新租赁合同UI
    @Override
    public void setNotifyView(String path) {
        // path must not be null. Matching is by local file path, and the URL stored with the
        // matched entry is removed from contractList too. With no match, the lists are still
        // pushed to the bean and the panel.
        for (int i = 0; i < carList.size(); i++) {
            // Only the first match is removed, with the contract uploaded from it.
            if (path.equals(carList.get(i).getFilePath())) {
                contractList.remove(carList.get(i).getUrl());
                carList.remove(i);
                break;
            }
        }

        contentModel.setLease_contract_or_attachment_instructions(contractList);
        contentView.setNotifyContractList(carList);
    }

    @Override
    public void setOrderId(int id) {
        orderId = id;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the one from the confirm screen, reaches the presenter together
        // with the current slot.
        presenter.onActivityResult(requestCode, resultCode, data, imageIndex);
    }

    private void setImage(ImageView imageView, String url) {
        ImageLoaderHelper.star().with(this).load(url).crossFade().centerCrop().into(imageView);
    }

    @Override
    public void setPrice() {
        // Called by a panel when its price changes; recomputes the total from all beans.
        setTotalPrice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and click listeners when the activity is destroyed.
        unbinder.unbind();
    }

    @Override
    public void addImage(int index) {
        imageIndex = index;
        // Slot 0 only records the slot; for the other slots the presenter is asked to pick an
        // image.
        if (imageIndex != 0) {
            presenter.addImage(imageIndex);
        }
    }
}
