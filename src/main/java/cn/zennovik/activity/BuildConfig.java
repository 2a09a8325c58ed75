package cn.zennovik.activity;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ynzp.comapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yunnan";
  public static final int VERSION_CODE = 629;
  public static final String VERSION_NAME = "8.87.9";
}
