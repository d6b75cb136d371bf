/*
 * Empty model for the policy screen; it adds nothing to IModel.
 */
package com.renvilia.logistics.agent.module.policy.model;

import com.renvilia.logistics.agent.module.policy.contract.IPolicyContract;

public class PolicyModel implements IPolicyContract.IModel {
}
