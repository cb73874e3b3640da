package com.talvelor.ai;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.talvelor.ai";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "yulu";

  public static final int VERSION_CODE = 104;

  public static final String VERSION_NAME = "1.0.4";

  public static final String CustomizedVersion = "publicVersion";

  public static final boolean isCheckUpdate = true;

  public static final boolean isHideCopyright = false;

  public static final boolean isHideRegister = false;

  public static final boolean isHideSwitchLogin = false;

  public static final boolean isOpenMultiPush = true;

  public static final boolean isOpenNBS = false;

  public static final boolean isOpenUmeng = true;

  public static final String splashName = "星辰助手";
}
