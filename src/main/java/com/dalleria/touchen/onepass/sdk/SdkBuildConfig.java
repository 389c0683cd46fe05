/*
 * Compile-time constants for the SDK build. Java inlines static final primitives and strings into
 * the code that reads them, so a changed value takes effect only after dependants are recompiled.
 */
package com.dalleria.touchen.onepass.sdk;

/**
 * Build variant constants
 */
public final class SdkBuildConfig {

    public static final String PACKAGE_NAME = "com.dalleria.touchen.onepass.sdk";
    public static final boolean DEBUG = false;
    // field from build type: release
    public static final String BUILD_TYPE = "release";

    public static final String SDK_VARIANT = "urasm";
    public static final boolean ENABLED = true;
    public static final String TEST_PIN = "1111";
    public static final String EMPTY_TEXT = "";
    public static final boolean LOGGING_ENABLED = true;
}
