package com.renvilia.logistics.agent;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renvilia.logistics.agent";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pd";
  public static final int VERSION_CODE = 131;
  public static final String VERSION_NAME = "1.3.1";
}
