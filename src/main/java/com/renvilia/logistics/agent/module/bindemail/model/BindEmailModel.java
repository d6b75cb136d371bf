/*
 * Empty model role for the bind-email contract; it holds no state.
 */
package com.renvilia.logistics.agent.module.bindemail.model;

import com.renvilia.logistics.agent.module.bindemail.contract.IBindEmailContract;

public class BindEmailModel implements IBindEmailContract.IModel {
}
