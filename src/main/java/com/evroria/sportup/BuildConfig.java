package com.evroria.sportup;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.evroria.sportup";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "3.0.106";
    public static final int VERSION_CODE = 300106;
    public static final boolean DEBUG = false;
}
