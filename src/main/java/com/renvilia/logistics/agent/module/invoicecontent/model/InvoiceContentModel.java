package com.renvilia.logistics.agent.module.invoicecontent.model;

import com.renvilia.logistics.agent.module.invoicecontent.contract.IInvoiceContentContract;

/**
 * <br> ClassName:   InvoiceContentModel
 */

public class InvoiceContentModel implements IInvoiceContentContract.IModel {}
