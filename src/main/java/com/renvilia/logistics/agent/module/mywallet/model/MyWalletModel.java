/*
 * Declares an empty model for the wallet contract, with no state or behavior.
 */
package com.renvilia.logistics.agent.module.mywallet.model;

import com.renvilia.logistics.agent.module.mywallet.contract.IMyWalletContract;

public class MyWalletModel implements IMyWalletContract.IModel{
}
