/*
 * Card-binding prepare body, filled only through setters so each caller sets just the fields its
 * card needs, such as the credit card date and security code.
 */
package com.renvilia.logistics.agent.module.userauth.model;

/** Body of POST /v1/api/cmn/baofu/agreementpay/bindcard/prepare; fields left null are not sent. */
public class AuthGetCodeModel {
    /**
     * A boxed Integer, unlike the other numeric field, so it can stay null and be left out.
     */
    private Integer baofu_bind_card_id;
    private String id_holder;
    private String id_card;
    private String bank_number;
    private String mobile;
    private String bank_code;
    /**
     * A primitive int, so it is never null: it defaults to 0 when not set and is always present,
     * unlike the fields that stay null.
     */
    private int bank_card_type;
    private String credit_card_valid_date;
    private String credit_card_security_code;

    public void setBaofu_bind_card_id(Integer baofu_bind_card_id) { this.baofu_bind_card_id = baofu_bind_card_id; }
    public void setId_holder(String id_holder) { this.id_holder = id_holder; }
    public void setId_card(String id_card) { this.id_card = id_card; }
    public void setBank_number(String bank_number) { this.bank_number = bank_number; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setBank_code(String bank_code) { this.bank_code = bank_code; }
    public void setBank_card_type(int bank_card_type) { this.bank_card_type = bank_card_type; }
    public void setCredit_card_valid_date(String credit_card_valid_date) { this.credit_card_valid_date = credit_card_valid_date; }
    public void setCredit_card_security_code(String credit_card_security_code) { this.credit_card_security_code = credit_card_security_code; }
}
