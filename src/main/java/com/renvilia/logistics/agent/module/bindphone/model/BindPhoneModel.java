/*
 * Empty model that satisfies the bind-phone contract; it holds no state or logic.
 */
package com.renvilia.logistics.agent.module.bindphone.model;

import com.renvilia.logistics.agent.module.bindphone.contract.IBindPhoneContract;

public class BindPhoneModel implements IBindPhoneContract.IModel{
}
