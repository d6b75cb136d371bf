package com.renvilia.logistics.lib.constant;

public class AppConfig {

    /**
     * The agent's AppKey: set from the login result and restored from SP "AppKey" at start-up.
     */
    public static String APP_KEY_VALUE = "";
}
