/*
 * Flags for loadZoneItems: first load, refresh, or next page.
 */
package com.renvilia.logistics.agent.module.zone.entity;

public class LoadState {

    public static final int LOAD_NORMAL = 0;
    public static final int REFRESH = 1;
    public static final int LOAD_MORE = 2;

}
