/*
 * Empty model for the insurance detail contract, with no state or behavior.
 */
package com.renvilia.logistics.agent.module.dchy.detail.model;

import com.renvilia.logistics.agent.module.dchy.detail.contract.IInsureDetailContract;

public class InsureDetailModel implements IInsureDetailContract.IModel {
    public InsureDetailModel() {
    }
}
