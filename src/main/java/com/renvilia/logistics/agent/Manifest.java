/*
 * Holds the app-specific JPUSH_MESSAGE permission name as a string constant.
 */
package com.renvilia.logistics.agent;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.renvilia.logistics.agent.permission.JPUSH_MESSAGE";
  }
}
