/*
 * Empty model role for the auth-success contract; it holds no state.
 */
package com.renvilia.logistics.agent.module.authsuccess.model;

import com.renvilia.logistics.agent.module.authsuccess.contract.IAuthSuccessContract;

public class AuthSuccessModel implements IAuthSuccessContract.IModel {
}
