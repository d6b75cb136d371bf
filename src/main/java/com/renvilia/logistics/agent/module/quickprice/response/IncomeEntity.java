/*
 * Holds one income bracket as formatted bounds plus its picker label.
 */
package com.renvilia.logistics.agent.module.quickprice.response;

public class IncomeEntity {

    public String minIncome;
    public String maxIncome;
    public String sectionIncome;
}
