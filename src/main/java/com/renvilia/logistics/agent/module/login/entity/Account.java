package com.renvilia.logistics.agent.module.login.entity;

/** Registration data of the register contract (no request sends it yet). */
public class Account {
}
