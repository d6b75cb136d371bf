/*
 * Holds the invoice block's values in a mutable form: whether an invoice is wanted, three integer
 * choices, the title names, the tax registration details and the mailing address. Every field has
 * a plain getter and setter with no checks, so an unset String stays null and an unset int or
 * boolean stays 0 or false.
 */
package com.renvilia.logistics.agent.module.products.entity;

/** The values of the invoice block of the insure forms. */
public class InvoiceEntity {
    /**
     * False by default. The other fields keep their values while it is false, because nothing here
     * clears them.
     */
    private boolean openInvoice;
    /**
     * These three are integer codes with no range check here, and 0 is their value before any
     * setter runs.
     */
    private int invoiceType;
    private int singleInvoiceType;
    private int invoiceTitle;
    /**
     * The name for an individual's title is kept beside companyName, and both can be set at the
     * same time.
     */
    private String individualName;
    private String companyName;
    /**
     * These are the tax registration details of a company title. ShopResultModel.DataBean carries
     * the same set as tax_no, tax_address, tax_mobile, tax_bank and tax_bank_no.
     */
    private String taxNumber;
    private String taxAddress;
    private String taxMobile;
    private String taxBank;
    private String taxBankNo;
    /**
     * The recipient and the mailing address split into province, city, district, street and a free
     * address line, matching the send_ fields of ShopResultModel.DataBean.
     */
    private String sendName;
    private String sendMobile;
    private String sendProvince;
    private String sendCity;
    private String sendDistrict;
    private String sendStreet;
    private String sendAddress;

    public boolean isOpenInvoice() { return openInvoice; }
    public void setOpenInvoice(boolean openInvoice) { this.openInvoice = openInvoice; }
    public int getInvoiceType() { return invoiceType; }
    public void setInvoiceType(int invoiceType) { this.invoiceType = invoiceType; }
    public int getSingleInvoiceType() { return singleInvoiceType; }
    public void setSingleInvoiceType(int singleInvoiceType) { this.singleInvoiceType = singleInvoiceType; }
    public int getInvoiceTitle() { return invoiceTitle; }
    public void setInvoiceTitle(int invoiceTitle) { this.invoiceTitle = invoiceTitle; }
    public String getIndividualName() { return individualName; }
    public void setIndividualName(String individualName) { this.individualName = individualName; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getTaxNumber() { return taxNumber; }
    public void setTaxNumber(String taxNumber) { this.taxNumber = taxNumber; }
    public String getTaxAddress() { return taxAddress; }
    public void setTaxAddress(String taxAddress) { this.taxAddress = taxAddress; }
    public String getTaxMobile() { return taxMobile; }
    public void setTaxMobile(String taxMobile) { this.taxMobile = taxMobile; }
    public String getTaxBank() { return taxBank; }
    public void setTaxBank(String taxBank) { this.taxBank = taxBank; }
    public String getTaxBankNo() { return taxBankNo; }
    public void setTaxBankNo(String taxBankNo) { this.taxBankNo = taxBankNo; }
    public String getSendName() { return sendName; }
    public void setSendName(String sendName) { this.sendName = sendName; }
    public String getSendMobile() { return sendMobile; }
    public void setSendMobile(String sendMobile) { this.sendMobile = sendMobile; }
    public String getSendProvince() { return sendProvince; }
    public void setSendProvince(String sendProvince) { this.sendProvince = sendProvince; }
    public String getSendCity() { return sendCity; }
    public void setSendCity(String sendCity) { this.sendCity = sendCity; }
    public String getSendDistrict() { return sendDistrict; }
    public void setSendDistrict(String sendDistrict) { this.sendDistrict = sendDistrict; }
    public String getSendStreet() { return sendStreet; }
    public void setSendStreet(String sendStreet) { this.sendStreet = sendStreet; }
    public String getSendAddress() { return sendAddress; }
    public void setSendAddress(String sendAddress) { this.sendAddress = sendAddress; }
}
