package com.dalleria.touchen.onepass.sdk.f;

/**
 * The SDK screens' policy: whether the back key may leave a running request, whether it asks first, and whether
 * the screens check their permissions when they start.
 */
public class OPPolicyChecker {
    public static boolean backKeyEnabled = true;
    public static boolean backConfirmEnabled = true;
    public static boolean permissionCheckEnabled = true;

    public static boolean isBackKeyEnabled() {
        return backKeyEnabled;
    }

    public static boolean isBackConfirmEnabled() {
        return backConfirmEnabled;
    }

    public static boolean isPermissionCheckEnabled() {
        return permissionCheckEnabled;
    }
}
