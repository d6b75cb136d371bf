/*
 * Empty model; the presenter issues its HTTP requests directly and never uses it.
 */
package com.renvilia.logistics.agent.module.weizhan.model;

import com.renvilia.logistics.agent.module.weizhan.contract.IWeiZhanContract;

public class WeiZhanModel implements IWeiZhanContract.IModel{
}
