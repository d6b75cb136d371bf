/*
 * An empty model for the product list contract; its interface declares no methods, so there is
 * nothing to implement.
 */
package com.renvilia.logistics.agent.module.singleinvoice.model;

import com.renvilia.logistics.agent.module.singleinvoice.contract.ISingleInvoiceContract;

public class SingleInvoiceModel implements ISingleInvoiceContract.IModel {
}
