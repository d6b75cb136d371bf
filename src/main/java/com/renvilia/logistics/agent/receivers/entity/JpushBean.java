package com.renvilia.logistics.agent.receivers.entity;

/** Push extra: action_type 1 opens the app, 2 opens action_url. */
public class JpushBean {
    private int action_type;
    private String action_url;

    public int getAction_type() { return action_type; }
    public String getAction_url() { return action_url; }
}
