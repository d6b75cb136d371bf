/*
 * Model role of the ccb contract, whose interface declares no methods.
 */
package com.renvilia.logistics.agent.module.ccb.model;

import com.renvilia.logistics.agent.module.ccb.contract.ICcbInsureContract;

public class CcbModel implements ICcbInsureContract.IModel {
}
