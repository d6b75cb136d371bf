package com.renvilia.logistics.agent.module.login.entity;

/** Reply type of the unused password-login call. */
public class LoginBean {
}
