package com.renvilia.logistics.agent.module.person.pojo;

/** Which order an upload belongs to: entity name, type and entity id. */
public class FileParam {
    private String entity;
    private int type;
    private int entity_id;

    public void setEntity(String entity) { this.entity = entity; }
    public void setType(int type) { this.type = type; }
    public void setEntity_id(int entity_id) { this.entity_id = entity_id; }
}
