/*
 * Model side of the contract; it declares no fields or methods.
 */
package com.renvilia.logistics.agent.module.history.model;

import com.renvilia.logistics.agent.module.history.contract.IInvoiceHistoryContract;

public class InvoiceHistoryModel implements IInvoiceHistoryContract.IModel{
}
