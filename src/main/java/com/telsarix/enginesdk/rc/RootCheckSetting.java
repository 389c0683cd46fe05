package com.telsarix.enginesdk.rc;

/**
 * Holds the callback the engine calls when it detects hooking outside a requested check.
 */
public class RootCheckSetting {
    private static volatile HookingCheckCallback callback;

    public static void setCallback(HookingCheckCallback cb) {
        callback = cb;
    }

    public static HookingCheckCallback getCallback() {
        return callback;
    }
}
