package com.quatelin.hhv;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quatelin.hhv.septa.pre";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "paSeptaPre";
  public static final int VERSION_CODE = 100050056;
  public static final String VERSION_NAME = "1.0.5-56-52573b7";
  // Fields from build type: release
  // Fields from product flavor: paSepta
  public static final String AGENCY_VALUE = "pa_septa";
  public static final String ENVIRONMENT = "preproduction";
  public static final String FLAVOR_client = "paSepta";
  // Fields from product flavor: pre
  public static final String FLAVOR_server = "pre";
}
