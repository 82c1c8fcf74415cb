package com.go.flet;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.go.flet.transporter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ProductionArgentina";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "2.0";
  public static final String COUNTRY = "AR";
  public static final String API = "https://api.example/index.php/Api/";
  public static final String FLETER_COLLECTION_NAME = "onDutyFleters";
  public static final String FLAVOR_AppType = "Production";
  public static final String FLAVOR_Region = "Argentina";
  public static final String WEB_CLIENT_ID = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";
}
