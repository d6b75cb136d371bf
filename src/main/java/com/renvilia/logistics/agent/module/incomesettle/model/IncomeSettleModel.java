package com.renvilia.logistics.agent.module.incomesettle.model;

import com.renvilia.logistics.agent.module.incomesettle.contract.IIncomeSettleContract;

/**
 * 结算的model层
 */

public class IncomeSettleModel implements IIncomeSettleContract.IModel {
}
