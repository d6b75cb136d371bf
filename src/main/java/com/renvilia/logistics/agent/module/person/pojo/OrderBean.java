/*
 * Holds an order-detail result: an error code and message next to one nested Order that carries
 * company, product, employees, price, VAT invoice details and mailing contact. ConfirmPresenter
 * receives it through a model callback and reads getOrder(). When that is null it skips all UI
 * updates. Otherwise it fills its screen from the Order's company name, product name, price and
 * employee list, and forwards vat_invoice_type to the next screen. Every accessor stores and
 * returns the field as is, with no checks or copies.
 */
package com.renvilia.logistics.agent.module.person.pojo;

import java.util.List;

public class OrderBean {
    /**
     * Primitive, so it reads 0 when never set; nothing shown here interprets its value, and
     * ConfirmPresenter does not look at it.
     */
    private int err_code;
    private String err_msg;

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    /**
     * Left null until set; ConfirmPresenter treats a null order as nothing to show rather than as
     * an error.
     */
    private Order order;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * Static nested, so it can be created without an outer OrderBean instance; its invoice and
     * send_* fields use the same names and types as those in PersonInsurance.
     */
    public static class Order{
        private String company_name;
        private String product_name;
        /**
         * ConfirmPresenter sorts this list by each Employee's type (1, 2, 4) into three display
         * lists; null or empty means no employee rows are shown.
         */
        private List<Employee> employee_list;
        /**
         * An int total that ConfirmPresenter hands unchanged to the view and, under "amount", to
         * the pay or download screen.
         */
        private int price;

        /**
         * ConfirmPresenter copies this into the outgoing bundle under "vat_invoice_type", and only
         * when the order itself is non-null.
         */
        private int vat_invoice_type; //发票类型
        private String tax_name;
        private String tax_no;
        private String tax_address;
        private String tax_mobile;
        private String tax_bank;
        private String tax_bank_no;
        /**
         * Defaults to false when never set.
         */
        private boolean vat_invoice_open;
        private int vat_invoice_title;
        private String individual_title_name;

        private String send_name;
        /**
         * Keeps the spelling send_moblie; renaming the field would also rename its accessors.
         */
        private String send_moblie;
        private String send_address;

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        /**
         * Returns the same list object that was set, so changes the caller makes to it are visible
         * here.
         */
        public List<Employee> getEmployee_list() {
            return employee_list;
        }

        public void setEmployee_list(List<Employee> employee_list) {
            this.employee_list = employee_list;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getVat_invoice_type() {
            return vat_invoice_type;
        }

        public void setVat_invoice_type(int vat_invoice_type) {
            this.vat_invoice_type = vat_invoice_type;
        }

        public String getTax_name() {
            return tax_name;
        }

        public void setTax_name(String tax_name) {
            this.tax_name = tax_name;
        }

        public String getTax_no() {
            return tax_no;
        }

        public void setTax_no(String tax_no) {
            this.tax_no = tax_no;
        }

        public String getTax_address() {
            return tax_address;
        }

        public void setTax_address(String tax_address) {
            this.tax_address = tax_address;
        }

        public String getTax_mobile() {
            return tax_mobile;
        }

        public void setTax_mobile(String tax_mobile) {
            this.tax_mobile = tax_mobile;
        }

        public String getTax_bank() {
            return tax_bank;
        }

        public void setTax_bank(String tax_bank) {
            this.tax_bank = tax_bank;
        }

        public String getTax_bank_no() {
            return tax_bank_no;
        }

        public void setTax_bank_no(String tax_bank_no) {
            this.tax_bank_no = tax_bank_no;
        }

        public boolean isVat_invoice_open() {
            return vat_invoice_open;
        }

        public void setVat_invoice_open(boolean vat_invoice_open) {
            this.vat_invoice_open = vat_invoice_open;
        }

        public int getVat_invoice_title() {
            return vat_invoice_title;
        }

        public void setVat_invoice_title(int vat_invoice_title) {
            this.vat_invoice_title = vat_invoice_title;
        }

        public String getIndividual_title_name() {
            return individual_title_name;
        }

        public void setIndividual_title_name(String individual_title_name) {
            this.individual_title_name = individual_title_name;
        }

        public String getSend_name() {
            return send_name;
        }

        public void setSend_name(String send_name) {
            this.send_name = send_name;
        }

        public String getSend_moblie() {
            return send_moblie;
        }

        public void setSend_moblie(String send_moblie) {
            this.send_moblie = send_moblie;
        }

        public String getSend_address() {
            return send_address;
        }

        public void setSend_address(String send_address) {
            this.send_address = send_address;
        }
    }
}
