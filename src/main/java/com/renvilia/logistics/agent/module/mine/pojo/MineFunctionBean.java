/*
 * Holds one menu entry's icon resource, label and notice flag. The two-argument constructor leaves
 * notice false, and setNotice later switches the adapter's dot on or off.
 */
package com.renvilia.logistics.agent.module.mine.pojo;

public class MineFunctionBean {
    private int icon;
    private String tip;
    private boolean notice;

    public MineFunctionBean(int icon, String tip) {
        this.icon = icon;
        this.tip = tip;
    }

    public MineFunctionBean(int icon, boolean notice, String tip) {
        this.icon = icon;
        this.notice = notice;
        this.tip = tip;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isNotice() {
        return notice;
    }

    public void setNotice(boolean notice) {
        this.notice = notice;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
