/*
 * Shows an invoice's details in a card whose detail section the user can expand and collapse.
 * setData copies the invoice fields from one of three source object types into an InvoiceEntity,
 * and setLayout then fills the text views from that entity and picks the normal or special layout.
 * Views are bound right after inflation in the constructor, so setData only works after
 * construction. The expanded state lives in isExtend and changes only when the invoice-type row is
 * tapped.
 */
package com.renvilia.logistics.agent.module.products.invoice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.hynb.model.HynbResultModel;
import com.renvilia.logistics.agent.module.person.pojo.OrderBean;
import com.renvilia.logistics.agent.module.products.entity.InvoiceEntity;
import com.renvilia.logistics.agent.module.shop.model.ShopResultModel;

public class InvoiceConfirmView extends LinearLayout {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_voice_info)
    TextView tvVoiceInfo;
    @BindView(R.id.tv_normal_company_name)
    TextView tvNormalCompanyName;
    @BindView(R.id.tv_normal_tax_number)
    TextView tvNormalTaxNumber;
    @BindView(R.id.ll_tax_number)
    LinearLayout llTaxNumber;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.tv_special_company_name)
    TextView tvSpecialCompanyName;
    @BindView(R.id.tv_special_tax_number)
    TextView tvSpecialTaxNumber;
    @BindView(R.id.tv_register_address)
    TextView tvRegisterAddress;
    @BindView(R.id.tv_register_phone)
    TextView tvRegisterPhone;
    @BindView(R.id.tv_addressee)
    TextView tvAddressee;
    @BindView(R.id.tv_tax_mobile)
    TextView tvTaxMobile;
    @BindView(R.id.tv_bank_account)
    TextView tvBankAccount;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.layout_voice_normal)
    LinearLayout layoutVoiceNormal;
    @BindView(R.id.layout_voice_special)
    LinearLayout layoutVoiceSpecial;

    /**
     * Rebuilt on every setData call, so fields from an earlier call never reach the next layout.
     */
    private InvoiceEntity invoiceEntity;
    /**
     * Only the field that matches the last productCode is set, and the others keep whatever an
     * earlier call left in them.
     */
    private ShopResultModel.DataBean shopData;
    private OrderBean personData;
    private HynbResultModel hynbData;
    /**
     * False at start, so the first tap expands the detail section.
     */
    private boolean isExtend;

    public InvoiceConfirmView(Context context) {
        this(context, null);
    }

    public InvoiceConfirmView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors lead here, so inflation and binding happen once whichever
     * constructor is used.
     */
    public InvoiceConfirmView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates into this view itself (attachToRoot true), so the layout's children become
        // children of this LinearLayout and ButterKnife can find them on this.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_invoice_confirm, this, true);
        ButterKnife.bind(this);
    }

    /**
     * productCode decides how data is read: 14 casts it to OrderBean and reads its nested order,
     * 15 casts it to ShopResultModel.DataBean, and 16 casts it to HynbResultModel and reads its
     * nested data. If the code and the object type don't match, a ClassCastException is thrown.
     * Any other code leaves the new entity unfilled, yet setLayout still runs on it.
     */
    public void setData(Object data, int productCode) {
        invoiceEntity = new InvoiceEntity();
        if (productCode == 14) {
            personData = (OrderBean) data;
            setInvoiceEntity(
                    personData.getOrder().isVat_invoice_open(),
                    personData.getOrder().getVat_invoice_type(),
                    personData.getOrder().getVat_invoice_title(),
                    personData.getOrder().getIndividual_title_name(),
                    personData.getOrder().getTax_name(),
                    personData.getOrder().getTax_no(),
                    personData.getOrder().getTax_address(),
                    personData.getOrder().getTax_mobile(),
                    personData.getOrder().getTax_bank(),
                    personData.getOrder().getTax_bank_no(),
                    personData.getOrder().getSend_name(),
                    personData.getOrder().getSend_moblie(),
                    personData.getOrder().getSend_address()
            );
        } else if (productCode == 15) {
            shopData = (ShopResultModel.DataBean) data;
            setInvoiceEntity(
                    shopData.isVat_invoice_open(),
                    shopData.getVat_invoice_type(),
                    shopData.getVat_invoice_title(),
                    shopData.getIndividual_title_name(),
                    shopData.getTax_name(),
                    shopData.getTax_no(),
                    shopData.getTax_address(),
                    shopData.getTax_mobile(),
                    shopData.getTax_bank(),
                    shopData.getTax_bank_no(),
                    shopData.getSend_name(),
                    shopData.getSend_moblie(),
                    shopData.getSend_address()
            );
        } else if (productCode == 16) {
            hynbData = (HynbResultModel) data;
            setInvoiceEntity(
                    hynbData.getData().isVat_invoice_open(),
                    hynbData.getData().getVat_invoice_type(),
                    hynbData.getData().getVat_invoice_title(),
                    hynbData.getData().getIndividual_title_name(),
                    hynbData.getData().getTax_name(),
                    hynbData.getData().getTax_no(),
                    hynbData.getData().getTax_address(),
                    hynbData.getData().getTax_mobile(),
                    hynbData.getData().getTax_bank(),
                    hynbData.getData().getTax_bank_no(),
                    hynbData.getData().getSend_name(),
                    hynbData.getData().getSend_moblie(),
                    hynbData.getData().getSend_address()
            );
        }
        // Runs for every code, so the views reflect invoiceEntity as it stands after the branch
        // above.
        setLayout();
    }

    /**
     * Copies thirteen invoice fields into invoiceEntity in a fixed order. All three setData
     * branches pass their source's getters in exactly this order, so adding a field means changing
     * all three calls.
     */
    private void setInvoiceEntity(boolean vat_invoice_open, int vat_invoice_type, int vat_invoice_title,
                                  String individual_title_name, String tax_name, String tax_no, String tax_address,
                                  String tax_mobile, String tax_bank, String tax_bank_no, String send_name,
                                  String send_moblie, String send_address) {
        //　发票状态
        invoiceEntity.setOpenInvoice(vat_invoice_open);
        // 发票类型
        invoiceEntity.setInvoiceType(vat_invoice_type);
        // 抬头类型
        invoiceEntity.setInvoiceTitle(vat_invoice_title);
        // 个人名称
        invoiceEntity.setIndividualName(individual_title_name);
        // 公司名称
        invoiceEntity.setCompanyName(tax_name);
        // 纳税人识别号
        invoiceEntity.setTaxNumber(tax_no);
        // 注册地址
        invoiceEntity.setTaxAddress(tax_address);
        // 注册电话
        invoiceEntity.setTaxMobile(tax_mobile);
        // 开户银行
        invoiceEntity.setTaxBank(tax_bank);
        // 银行账号
        invoiceEntity.setTaxBankNo(tax_bank_no);
        // 收票人姓名
        invoiceEntity.setSendName(send_name);
        // 收票人手机
        invoiceEntity.setSendMobile(send_moblie);
        // 收票人地址
        invoiceEntity.setSendAddress(send_address);
    }

    /**
     * Type 1 selects the normal layout. Inside it, title 1 shows the company name and tax number,
     * and any other title shows only the individual name. Every other type shows the special
     * layout with company, tax number, registered address, phone and bank details. Both branches
     * set the visibility of both layouts, so a second setData with a different type hides the
     * earlier layout. Recipient name, mobile and address are filled in every case.
     */
    private void setLayout() {
        if (invoiceEntity.getInvoiceType() == 1) {
            layoutVoiceNormal.setVisibility(VISIBLE);
            layoutVoiceSpecial.setVisibility(GONE);
            // 抬头类型　企业普票 1 ,其余为个人普票
            if (invoiceEntity.getInvoiceTitle() == 1) {
                tvName.setText("企业名称");
                llTaxNumber.setVisibility(VISIBLE);
                viewDivider.setVisibility(VISIBLE);
                tvNormalCompanyName.setText(invoiceEntity.getCompanyName());
                tvNormalTaxNumber.setText(invoiceEntity.getTaxNumber());
            } else {
                // Hiding the tax number row and its divider leaves only the name line in the
                // normal layout.
                tvName.setText("个人名称");
                llTaxNumber.setVisibility(GONE);
                viewDivider.setVisibility(GONE);
                tvNormalCompanyName.setText(invoiceEntity.getIndividualName());
            }
        } else {
            layoutVoiceNormal.setVisibility(GONE);
            layoutVoiceSpecial.setVisibility(VISIBLE);
            tvSpecialCompanyName.setText(invoiceEntity.getCompanyName());
            tvSpecialTaxNumber.setText(invoiceEntity.getTaxNumber());
            tvRegisterAddress.setText(invoiceEntity.getTaxAddress());
            tvRegisterPhone.setText(invoiceEntity.getTaxMobile());
            tvBankName.setText(invoiceEntity.getTaxBank());
            tvBankAccount.setText(invoiceEntity.getTaxBankNo());
        }
        // The header text follows the same type test as above: 1 gives the normal-invoice string,
        // and anything else gives the special one.
        tvVoiceInfo.setText(invoiceEntity.getInvoiceType() == 1 ? getContext().getString(R.string.voice_normal) : getContext().getString(R.string.voice_special));
        tvAddressee.setText(invoiceEntity.getSendName());
        tvTaxMobile.setText(invoiceEntity.getSendMobile());
        tvDetailAddress.setText(invoiceEntity.getSendAddress());
    }

    /**
     * Only tv_voice_info is wired to this handler, through the binding class's debouncing
     * listener, so the default branch does nothing.
     */
    @OnClick({R.id.tv_voice_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_voice_info:
                setArrow();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the detail container. When expanded it is hidden with a down arrow, otherwise it is
     * shown with an up arrow. isExtend flips last, so the next tap does the opposite.
     */
    private void setArrow() {
        Drawable drawable;
        if (isExtend) {
            llContainer.setVisibility(GONE);
            drawable = getContext().getResources().getDrawable(R.drawable.ic_arrow_down);
        } else {
            llContainer.setVisibility(VISIBLE);
            drawable = getContext().getResources().getDrawable(R.drawable.ic_arrow_up);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without setting them to
        // its minimum size the arrow would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvVoiceInfo.setCompoundDrawables(null, null, drawable, null);
        isExtend = !isExtend;
    }
}
