/*
 * Empty implementation of the insure contract's model interface; it declares no members.
 */
package com.renvilia.logistics.agent.module.dchy.model;

import com.renvilia.logistics.agent.module.dchy.contract.IDchyInsureContract;

public class InsureModel implements IDchyInsureContract.IModel{
}
