/*
 * Request body for unbinding a card. Gson writes the field name as the JSON key.
 */
package com.renvilia.logistics.agent.module.mybank.model;

public class UnbindBankRequestModel {

    private int baofu_bind_card_id;

    public UnbindBankRequestModel(int cardId) {
        this.baofu_bind_card_id = cardId;
    }

}
