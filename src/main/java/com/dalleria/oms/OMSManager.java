package com.dalleria.oms;

/**
 * The ASM side's display and policy settings, read by its screens (navigation and status bar look, verify count from
 * the server, the app's own view).
 */
public class OMSManager {
    private static int navigationBarColor;
    private static boolean lightStatusBar;
    private static boolean useVerifyCountFromServer;
    private static boolean enableCustomView;

    public static int GetNavigationBarColor() {
        return navigationBarColor;
    }

    public static boolean GetLightStatusBar() {
        return lightStatusBar;
    }

    public static boolean IsUseVerifyCountFromServer() {
        return useVerifyCountFromServer;
    }

    public static boolean ismEnableCustomView() {
        return enableCustomView;
    }
}
