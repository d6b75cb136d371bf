/*
 * Empty model role; the presenter performs all requests itself.
 */
package com.renvilia.logistics.agent.module.policyholder.model;

import com.renvilia.logistics.agent.module.policyholder.contract.IPolicyHolderContract;

public class PolicyHolderModel implements IPolicyHolderContract.IModel {
}
