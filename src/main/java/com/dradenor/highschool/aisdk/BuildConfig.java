package com.dradenor.highschool.aisdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dradenor.highschool.aisdk";
  @Deprecated
  public static final String APPLICATION_ID = "com.dradenor.highschool.aisdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "0.0.3-rc01";
  public static final String AI_SDK_VERSION = "0.0.3-rc01";
}
