/*
 * Holds only the session token passed in by the presenter and sends no requests itself.
 */
package com.renvilia.logistics.agent.module.payment.model;

import com.renvilia.logistics.agent.module.payment.contract.IPaymentContract;

public class PaymentModel implements IPaymentContract.IModel {

    private String token;

    public void setToken(String token) {
        this.token = token;
    }

}
