package com.renvilia.logistics.agent.module.dchy.model;

import java.io.Serializable;

/** One province or city entry in the region pickers of the insure forms. */
public class AddModel implements Serializable {
    private String add;
    private boolean check;

    public String getAdd() { return add; }
    public void setAdd(String add) { this.add = add; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
