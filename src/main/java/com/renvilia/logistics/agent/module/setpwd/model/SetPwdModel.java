/*
 * Empty model for the set-password screen, holding no state or operations.
 */
package com.renvilia.logistics.agent.module.setpwd.model;

import com.renvilia.logistics.agent.module.setpwd.contract.ISetPwdContract;

public class SetPwdModel implements ISetPwdContract.IModel {


    public SetPwdModel() {
    }

}
