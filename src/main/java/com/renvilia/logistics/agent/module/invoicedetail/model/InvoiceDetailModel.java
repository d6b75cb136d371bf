package com.renvilia.logistics.agent.module.invoicedetail.model;

import com.renvilia.logistics.agent.module.invoicedetail.contract.IInvoiceDetailContract;

/**
 * <br> ClassName:   InvoiceDetailModel
 */

public class InvoiceDetailModel implements IInvoiceDetailContract.IModel {
}
