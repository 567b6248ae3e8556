package com.solravo.phonefilm;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.solravo.cutting";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cutting";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.1.0";
  public static final boolean LOG_DEBUG = false;
}
