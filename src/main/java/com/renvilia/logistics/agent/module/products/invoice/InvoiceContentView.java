/*
 * A form view collects invoice details and a mailing address. It inflates one of two layouts,
 * chosen by the first attribute of its InvoiceContentView styleable: the single layout adds a
 * business licence image picker, and the other adds a toggle for whether to issue an invoice at
 * all. Radio buttons and the toggle update three int codes and a boolean, and setLayout turns
 * those into which sections are shown. Hosts fill the form through setName, setData and
 * setMailInfo, call checkText before submitting, and read the result back with getData. In single
 * mode the host must call setPresenter and forward its activity results to onActivityResult, so
 * that picked licence images are compressed and uploaded.
 */
package com.renvilia.logistics.agent.module.products.invoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.base.utils.PickPhotoUtil;
import com.renvilia.logistics.agent.base.view.ISCameraNoCropActivity;
import com.renvilia.logistics.agent.base.view.ImageSelectorDialog;
import com.renvilia.logistics.agent.module.person.pojo.CompanyBean;
import com.renvilia.logistics.agent.module.products.entity.InvoiceEntity;
import com.renvilia.logistics.agent.module.shop.model.ShopResultModel;
import com.renvilia.logistics.agent.module.singleinvoice.model.CompanyInfo;
import com.renvilia.logistics.agent.module.singleinvoice.presenter.SingleInvoiceInfoPresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityPickerView;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.util.List;

import net.bither.util.NativeUtil;

/**
 * Desc : 添加发票
 */

public class InvoiceContentView extends LinearLayout {
    /**
     * These fields are looked up by ButterKnife.bind at the end of initView, in whichever layout
     * was inflated, so they stay null until the constructor finishes.
     */
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.et_addressee)
    EditText etAddressee;
    @BindView(R.id.et_contact_phone)
    EditText etContactPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_normal_name)
    EditText etNormalName;
    @BindView(R.id.et_normal_tax_number)
    EditText etNormalTaxNumber;
    @BindView(R.id.et_special_tax_number)
    EditText etSpecialTaxNumber;
    @BindView(R.id.et_register_address)
    EditText etRegisterAddress;
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_bank_account)
    EditText etBankAccount;
    @BindView(R.id.tv_special_company_name)
    TextView tvSpecialCompanyName;
    @BindView(R.id.layout_voice_normal)
    LinearLayout layoutVoiceNormal;
    @BindView(R.id.layout_voice_special)
    LinearLayout layoutVoiceSpecial;
    @BindView(R.id.ll_voice_head)
    LinearLayout llVoiceHead;
    @BindView(R.id.ll_tax_number)
    LinearLayout llTaxNumber;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.rb_voice_company)
    RadioButton rbVoiceCompany;
    @BindView(R.id.rb_voice_normal)
    RadioButton rbVoiceNormal;
    @BindView(R.id.rb_voice_personal)
    RadioButton rbVoicePersonal;
    @BindView(R.id.rb_voice_special)
    RadioButton rbVoiceSpecial;

    /**
     * Set only in single mode and null in the other layout, so the three getters below return null
     * there too.
     */
    private TextView tvHint;
    private ImageView uploadBusinessLicense;
    private ImageView displayBusinessLicense;

    /**
     * Exists only in non-single mode and is null otherwise; getData and checkText test it for null
     * to tell the two modes apart.
     */
    ToggleButton tbSetDefault;
    /**
     * The code pairs follow onClick: invoiceType 1 goes with singleInvoiceType 1, and invoiceType
     * 2 goes with singleInvoiceType 4; invoiceHead 1 means a company title and 2 a personal one.
     */
    private int invoiceType = 1;//(1.普通发票 2.增值税发票)
    private int singleInvoiceType = 1;//(1.普通发票 4.专用发票)
    private int invoiceHead = 1;//(发票抬头)
    /**
     * Only the tbSetDefault click flips this; when it is false, setLayout hides the whole
     * container and getData reports invoice type 0.
     */
    private boolean isIssueInvoice = true;//是否开发票
    private String province;
    /**
     * district starts as "" while province and city start null, so getData sends null for those
     * two until a region is picked or setMailInfo runs.
     */
    private String district = "";
    private String city;
    /**
     * 是否为定制单
     */
    private boolean isSingleInvoice;
    /**
     * Only the divider of the inflated layout exists, so setLayout picks between these by
     * isSingleInvoice.
     */
    View viewDivider;
    View viewDividerSingle;
    /**
     * Local path of the last licence image whose file existed; in single mode checkText refuses an
     * empty path.
     */
    private String path;
    /**
     * Used only by onActivityResult to upload the licence, so it must be set before a picture
     * result arrives.
     */
    private SingleInvoiceInfoPresenter presenter;

    public TextView getTvHint() {
        return tvHint;
    }

    public ImageView getDisplayBusinessLicense() {
        return displayBusinessLicense;
    }

    public ImageView getUploadBusinessLicense() {
        return uploadBusinessLicense;
    }

    public void setPresenter(SingleInvoiceInfoPresenter presenter) {
        this.presenter = presenter;
    }

    public InvoiceContentView(Context context) {
        this(context, null);
    }

    public InvoiceContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvoiceContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 is the first attribute of the styleable; when it is absent it defaults to false,
        // which selects the non-single layout.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.InvoiceContentView);
        isSingleInvoice = arr.getBoolean(0, false);
        arr.recycle();
        // Runs inside the constructor, so all bindings and listeners exist before any setter can
        // be called.
        initView(isSingleInvoice);
    }

    private void initView(boolean isSingle) {
        if (isSingle) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_invoice_content_single, this, true);
            viewDividerSingle = view.findViewById(R.id.view_divider_single);
            uploadBusinessLicense = view.findViewById(R.id.iv_upload_business_license);
            displayBusinessLicense = view.findViewById(R.id.iv_display_business_license);
            tvHint = view.findViewById(R.id.tv_hint);
            // One dialog is shared by both images, so tapping either of them opens the same
            // chooser.
            final ImageSelectorDialog imageDialog = new ImageSelectorDialog(getContext());
            uploadBusinessLicense.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickPicture(imageDialog);
                }
            });
            displayBusinessLicense.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickPicture(imageDialog);
                }
            });
        } else {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_invoice_content, this, true);
            tbSetDefault = view.findViewById(R.id.tb_set_default);
            viewDivider = view.findViewById(R.id.view_divider);
            // Sets the checked state from the flag instead of trusting the toggle's own flip, so
            // both change together: from the initial true, the first click unchecks the toggle,
            // sets isIssueInvoice to false and hides the container, and a second click restores
            // both.
            tbSetDefault.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    tbSetDefault.setChecked(!isIssueInvoice);
                    isIssueInvoice = !isIssueInvoice;
                    setLayout();
                }
            });
        }
        // Must follow the inflate call, because ButterKnife finds the @BindView and @OnClick
        // targets among the children just added to this view.
        ButterKnife.bind(this);
    }

    /**
     * Shows the display image before choosing. Request codes 100 (camera) and 101 (gallery) are
     * the codes onActivityResult matches. The context must be an Activity, or the cast throws.
     */
    private void clickPicture(final ImageSelectorDialog imageDialog) {
        displayBusinessLicense.setVisibility(VISIBLE);
        imageDialog.show();
        imageDialog.setListener(new ImageSelectorDialog.OnPickPictureListener() {
            @Override
            public void onTakePicture() {
                ISCameraNoCropActivity.startForResult((Activity) getContext(), PickPhotoUtil.configCamera, 100);
            }

            @Override
            public void onPickPicture() {
                ISListActivity.startForResult((Activity) getContext(), PickPhotoUtil.isMulti(false), 101);
            }
        });
    }

    /**
     * Each branch updates the codes and then setLayout redraws. A region tap also reaches
     * setLayout, which leaves visibility as it was.
     */
    @OnClick({R.id.rb_voice_company, R.id.rb_voice_personal, R.id.rb_voice_normal, R.id.rb_voice_special, R.id.tv_region})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_voice_normal:
                invoiceType = 1;
                singleInvoiceType = 1;
                break;
            case R.id.rb_voice_company:
                invoiceHead = 1;
                // A company title fills the name field with companyName from setName, which is
                // null if setName was never called, and locks the field; the personal branch
                // clears it and unlocks it.
                setEditText(companyName, false, "请填写公司名称");
                break;
            case R.id.rb_voice_personal:
                invoiceHead = 2;
                setEditText("", true, "请填写个人名称");
                break;
            case R.id.rb_voice_special:
                invoiceType = 2;
                singleInvoiceType = 4;
                break;
            case R.id.tv_region:
                chooseRegion();
                break;

        }
        setLayout();
    }

    private void chooseRegion() {
        // The soft keyboard for this window is hidden before the picker opens, so the wheels are
        // not covered by it.
        InputMethodManager inputMethodManager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        // The province, city and district values set the wheels' starting selection; PRO_CITY_DIS
        // asks for all three levels.
        CityConfig cityConfig = new CityConfig.Builder(getContext())
                .title("选择地区")
                .titleBackgroundColor("#E9E9E9")
                .textSize(18)
                .titleTextColor("#585858")
                .confirTextColor("#06acf9")
                .cancelTextColor("#000000")
                .province("湖北")
                .city("武汉")
                .district("江岸")
                .visibleItemsCount(3)
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .itemPadding(25)
                .setCityInfoType(CityConfig.CityInfoType.BASE)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .build();

        CityPickerView cityPickerView = new CityPickerView(cityConfig);
        cityPickerView.show();
        // A selection overwrites the three region fields that getData sends, and shows them with
        // the 省 and 市 suffixes added.
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                InvoiceContentView.this.province = province.getName();
                InvoiceContentView.this.city = city.getName();
                // A district with no name gives "". Picking
                // 湖北, 武汉, 江岸 shows "湖北省武汉市江岸".
                if (district.getName() != null) {
                    InvoiceContentView.this.district = district.getName();
                } else {
                    InvoiceContentView.this.district = "";
                }
                tvRegion.setText(InvoiceContentView.this.province + "省" + InvoiceContentView.this.city + "市" + InvoiceContentView.this.district);
            }
        });
    }

    /**
     * Worked cases: with issuing on, invoiceType 1 and invoiceHead 2, the label reads 个人名称 and the
     * tax number row and divider are hidden. With invoiceType 2, only the special section shows
     * and the title row is hidden. With issuing off, the whole container is hidden, whatever the
     * codes.
     */
    private void setLayout() {
        if (isIssueInvoice) {
            llContainer.setVisibility(VISIBLE);
            if (invoiceType == 1) {
                layoutVoiceNormal.setVisibility(VISIBLE);
                llVoiceHead.setVisibility(VISIBLE);
                layoutVoiceSpecial.setVisibility(GONE);
                if (invoiceHead == 1) {
                    tvName.setText("企业名称");
                    llTaxNumber.setVisibility(VISIBLE);
                    if (isSingleInvoice) {
                        viewDividerSingle.setVisibility(VISIBLE);
                    } else {
                        viewDivider.setVisibility(VISIBLE);
                    }

                } else {
                    tvName.setText("个人名称");
                    llTaxNumber.setVisibility(GONE);

                    if (isSingleInvoice) {
                        viewDividerSingle.setVisibility(GONE);
                    } else {
                        viewDivider.setVisibility(GONE);
                    }

                }
            } else {
                llContainer.setVisibility(VISIBLE);
                layoutVoiceNormal.setVisibility(GONE);
                layoutVoiceSpecial.setVisibility(VISIBLE);
                llVoiceHead.setVisibility(GONE);
            }
        } else {
            llContainer.setVisibility(GONE);
        }
    }

    /**
     * Clears only the tax and bank fields; the names, region and mailing fields are kept.
     */
    public void clearInfo() {
        etNormalTaxNumber.setText("");
        etSpecialTaxNumber.setText("");
        etRegisterAddress.setText("");
        etRegisterPhone.setText("");
        etBankName.setText("");
        etBankAccount.setText("");

    }

    /**
     * Reads the current codes and fields into a new entity. Which name and tax number are used
     * depends on the issuing flag, invoiceType and invoiceHead, in the same way that setLayout
     * chooses what is visible.
     */
    public InvoiceEntity getData() {
        InvoiceEntity entity = new InvoiceEntity();
        entity.setInvoiceType(invoiceType);
        entity.setSingleInvoiceType(singleInvoiceType);
        entity.setInvoiceTitle(invoiceHead);
        if (isIssueInvoice) {
            if (invoiceType == 1) {
                // A company title sends both the name and the tax number; a personal title sends
                // only the name, as individualName.
                if (invoiceHead == 1) {//公司
                    entity.setCompanyName(etNormalName.getText().toString());
                    entity.setTaxNumber(etNormalTaxNumber.getText().toString());
                } else {//个人
                    entity.setIndividualName(etNormalName.getText().toString());
                }
            } else {
                // A special invoice always reports title 1, whatever invoiceHead the radio buttons
                // left.
                entity.setInvoiceTitle(1);
                entity.setTaxNumber(etSpecialTaxNumber.getText().toString());
                entity.setCompanyName(tvSpecialCompanyName.getText().toString());
            }
        } else {
            // Type 0 marks no invoice, while singleInvoiceType and the title still carry the last
            // codes chosen.
            entity.setInvoiceType(0);
        }
        // Only non-single mode has the toggle; in single mode openInvoice is left as the entity
        // sets it.
        if (tbSetDefault != null) {
            entity.setOpenInvoice(tbSetDefault.isChecked());
        }
        // The tax and bank fields are copied in every case, even for a personal title or when no
        // invoice is issued.
        entity.setTaxAddress(etRegisterAddress.getText().toString());
        entity.setTaxMobile(etRegisterPhone.getText().toString());
        entity.setTaxBank(etBankName.getText().toString());
        entity.setTaxBankNo(etBankAccount.getText().toString());
        entity.setSendName(etAddressee.getText().toString());
        entity.setSendMobile(etContactPhone.getText().toString());
        entity.setSendProvince(province);
        entity.setSendCity(city);
        entity.setSendDistrict(district);
        entity.setSendStreet(etDetailAddress.getText().toString());
        // The full address is the region text plus the street: picking 湖北, 武汉, 江岸 with street "1号"
        // gives "湖北省武汉市江岸1号".
        entity.setSendAddress(tvRegion.getText().toString() + etDetailAddress.getText().toString());
        return entity;
    }

    /**
     * license_no goes into both tax number fields, so either invoice type shows it; the names are
     * left untouched.
     */
    public void setData(CompanyBean.Company company) {
        etNormalTaxNumber.setText(company.getLicense_no());
        etSpecialTaxNumber.setText(company.getLicense_no());
        etRegisterAddress.setText(company.getAddress());
        etRegisterPhone.setText(company.getTax_mobile());
        etBankName.setText(company.getTax_bank());
        etBankAccount.setText(company.getTax_bank_no());
    }

    /**
     * Like the other overload, but it also fills both company name views; it does not change
     * whether the normal name field is enabled.
     */
    public void setData(CompanyInfo.DataBean data) {
        etNormalName.setText(data.getName());
        tvSpecialCompanyName.setText(data.getName());
        etNormalTaxNumber.setText(data.getLicense_no());
        etSpecialTaxNumber.setText(data.getLicense_no());
        etRegisterAddress.setText(data.getAddress());
        etRegisterPhone.setText(data.getTax_mobile());
        etBankName.setText(data.getTax_bank());
        etBankAccount.setText(data.getTax_bank_no());
    }

    /**
     * Returns true as soon as a required field is empty, after showing a toast for that field, and
     * false when every field is filled or no invoice is to be issued. Checks run in order: invoice
     * name and tax fields, then the licence path in single mode, then addressee, phone, region and
     * street. Only the first gap is reported.
     */
    public boolean checkText() {
        // Equivalent to tbSetDefault being null or checked, so single mode, which has no toggle,
        // is always validated.
        if ((tbSetDefault != null && tbSetDefault.isChecked()) || tbSetDefault == null) {
            if (invoiceType == 1) {
                if (TextUtils.isEmpty(etNormalName.getText().toString().trim())) {
                    String name;
                    if (invoiceHead == 1) {
                        name = getContext().getString(R.string.invoice_company_name_empty_hint);
                    } else {
                        name = getContext().getString(R.string.invoice_individual_name_empty_hint);
                    }
                    ToastUtils.showShortToast(getContext(), name);
                    return true;
                }
                // The tax number is required only for a company title; a personal title needs just
                // the name.
                if (invoiceHead == 1 && TextUtils.isEmpty(etNormalTaxNumber.getText().toString().trim())) {
                    ToastUtils.showShortToast(getContext(), getContext().getString(R.string.invoice_number_empty_hint));
                    return true;
                }
            } else {
                // Only non-single mode requires the special company name; single mode skips
                // straight to the tax and bank fields.
                if (!isSingleInvoice) {
                    if (TextUtils.isEmpty(tvSpecialCompanyName.getText().toString().trim())) {
                        ToastUtils.showShortToast(getContext(), getContext().getString(R.string.invoice_company_name_empty_hint));
                        return true;
                    }
                }
                if (TextUtils.isEmpty(etSpecialTaxNumber.getText().toString().trim())) {
                    ToastUtils.showShortToast(getContext(), getContext().getString(R.string.invoice_number_empty_hint));
                    return true;
                } else if (TextUtils.isEmpty(etRegisterAddress.getText().toString().trim())) {
                    ToastUtils.showShortToast(getContext(), getContext().getString(R.string.invoice_address_empty_hint));
                    return true;
                } else if (TextUtils.isEmpty(etRegisterPhone.getText().toString().trim())) {
                    ToastUtils.showShortToast(getContext(), getContext().getString(R.string.invoice_phone_empty_hint));
                    return true;
                } else if (TextUtils.isEmpty(etBankName.getText().toString().trim())) {
                    ToastUtils.showShortToast(getContext(), getContext().getString(R.string.invoice_bank_name_empty_hint));
                    return true;
                } else if (TextUtils.isEmpty(etBankAccount.getText().toString().trim())) {
                    ToastUtils.showShortToast(getContext(), getContext().getString(R.string.invoice_bank_account_empty_hint));
                    return true;
                }
            }
            // path is set only by onActivityResult, so a single-mode form fails here until a
            // licence image has been picked.
            if (isSingleInvoice) {
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showShortToast(getContext(), getContext().getString(R.string.business_licence_empty_hint));
                    return true;
                }
            }
            if (TextUtils.isEmpty(etAddressee.getText().toString().trim())) {
                ToastUtils.showShortToast(getContext(), getContext().getString(R.string.mail_addressee_empty_hint));
                return true;
            } else if (TextUtils.isEmpty(etContactPhone.getText().toString().trim())) {
                ToastUtils.showShortToast(getContext(), getContext().getString(R.string.mail_phone_empty_hint));
                return true;
            } else if (TextUtils.isEmpty(tvRegion.getText().toString().trim())) {
                ToastUtils.showShortToast(getContext(), getContext().getString(R.string.mail_region_empty_hint));
                return true;
            } else if (TextUtils.isEmpty(etDetailAddress.getText().toString().trim())) {
                ToastUtils.showShortToast(getContext(), getContext().getString(R.string.mail_address_empty_hint));
                return true;
            }
        }
        return false;
    }

    /**
     * Null until setName runs, and read by the company radio button to refill the name field.
     */
    private String companyName;

    /**
     * Reapplies the name for the current title: a company title shows and locks it, and a personal
     * title leaves the field blank and editable. The special company name is updated in both
     * cases.
     */
    public void setName(String companyName) {
        this.companyName = companyName;
        if (invoiceHead == 1) {
            setEditText(companyName, false, "请填写公司名称");
        } else {
            setEditText("", true, "请填写个人名称");
        }
        tvSpecialCompanyName.setText(companyName);
    }

    /**
     * Disabling the field keeps the company name limited to what setName or setData put there.
     */
    private void setEditText(String name, boolean isEnabled, String hint) {
        etNormalName.setText(name);
        etNormalName.setEnabled(isEnabled);
        etNormalName.setHint(hint);
    }

    /**
     * A null data object is ignored, and every mailing field keeps its previous value.
     */
    public void setMailInfo(ShopResultModel.DataBean data) {
        if (data != null) {
            // The region text is joined here without the 省 and 市 suffixes. The province, city and
            // district fields are set from the same data, so getData sends the region shown.
            province = data.getSend_province();
            city = data.getSend_city();
            district = data.getSend_district();
            tvRegion.setText(data.getSend_province() + data.getSend_city() + data.getSend_district());
            etDetailAddress.setText(data.getSend_street());
            etAddressee.setText(data.getSend_name());
            etContactPhone.setText(data.getSend_moblie());
        }
    }

    /**
     * The host must pass its results here. Code 100 reads one path from the "result" extra; if
     * that file is missing, a toast is shown, path stays as it was and nothing is uploaded.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && intent != null) {
            //单图
            String resultPath = intent.getStringExtra("result");
            File file = checkImagePath(resultPath);
            if (file == null) {
                return;
            }
            // path is recorded before the upload, so checkText accepts the form once the file
            // exists, whatever the upload's outcome.
            path = resultPath;
            // The current time in the name gives each compression its own file in the compressImg
            // directory.
            File compressFile = new File(FileUtils.getPicPath("compressImg"), "compress_" + System.currentTimeMillis() + ".jpg");
            NativeUtil.compressBitmap(file.getAbsolutePath(), compressFile.getAbsolutePath());
            // The original and the compressed file are both handed to the presenter; a null
            // presenter throws here.
            presenter.uploadFile("营业执照", file, compressFile);
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK && intent != null) {
            //多图 目前一个入口只支持单图
            List<String> imagePathList = intent.getStringArrayListExtra("result");
            if (imagePathList != null && imagePathList.size() > 0) {
                for (int i = 0; i < imagePathList.size(); i++) {
                    File file = checkImagePath(imagePathList.get(i));
                    if (file == null) {
                        // A missing file ends the whole method, so later images are skipped while
                        // earlier ones have already been uploaded.
                        return;
                    }
                    // Always the first path in the list, even on later passes through the loop.
                    path = imagePathList.get(0);
                    File compressFile = new File(FileUtils.getPicPath("compressImg"), "compress_" + System.currentTimeMillis() + ".jpg");
                    NativeUtil.compressBitmap(file.getAbsolutePath(), compressFile.getAbsolutePath());
                    presenter.uploadFile("营业执照", file, compressFile);
                }

            }
        }
    }

    /**
     * Returns the file at the path, or shows a toast and returns null when nothing exists there.
     */
    private File checkImagePath(String imagePath) {
        File file = new File(imagePath);
        if (!file.exists()) {
            ToastUtils.showShortToast(getContext(), "文件不存在，请修改文件路径");
            return null;
        }
        return file;
    }
}
