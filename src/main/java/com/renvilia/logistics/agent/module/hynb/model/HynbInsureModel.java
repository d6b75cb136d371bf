/*
 * Empty model role for the insurance contract, with no state or behavior.
 */
package com.renvilia.logistics.agent.module.hynb.model;

import com.renvilia.logistics.agent.module.hynb.contract.IHynbInsureContract;

public class HynbInsureModel implements IHynbInsureContract.IModel {
}
