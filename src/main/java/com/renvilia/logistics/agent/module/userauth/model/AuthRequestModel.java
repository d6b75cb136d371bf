/*
 * Holds the baofu_bind_card_id and sms_code that UserAuthRequestModel.authConfirm sends as the
 * auth-confirm request body, through plain getters and setters.
 */
package com.renvilia.logistics.agent.module.userauth.model;

public class AuthRequestModel {

    private int baofu_bind_card_id;
    private String sms_code;

    public int getBaofu_bind_card_id() {
        return baofu_bind_card_id;
    }

    public void setBaofu_bind_card_id( int baofu_bind_card_id ) {
        this.baofu_bind_card_id = baofu_bind_card_id;
    }

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code( String sms_code ) {
        this.sms_code = sms_code;
    }
}
