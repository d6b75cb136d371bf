package com.renvilia.logistics.agent.module.person.pojo;

/** One row of the employee form: name and ID-card number. */
public class Operator {
    private String name;
    private String id;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
