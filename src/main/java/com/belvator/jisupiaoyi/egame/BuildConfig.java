package com.belvator.jisupiaoyi.egame;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lxd.jspy.mi";
  public static final String BUILD_TYPE = "小米";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 535;
  public static final String VERSION_NAME = "5.3.5";
}
