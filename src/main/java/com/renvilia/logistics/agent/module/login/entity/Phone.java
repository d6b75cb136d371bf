/*
 * Wraps the mobile number sent when an SMS code is requested.
 */
package com.renvilia.logistics.agent.module.login.entity;

/** Body of POST /v1/api/cmn/biz/sms/send. */
public class Phone {
    private String mobile;

    public Phone(String mobile) {
        this.mobile = mobile;
    }
}
