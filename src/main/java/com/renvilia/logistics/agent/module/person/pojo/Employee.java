package com.renvilia.logistics.agent.module.person.pojo;

/** One insured employee {name, idcard, type} of the employee order. */
public class Employee {
    private String name;
    private String idcard;
    private int type;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIdcard() { return idcard; }
    public void setIdcard(String idcard) { this.idcard = idcard; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
