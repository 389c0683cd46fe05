package com.telsarix.enginesdk.rc;

public interface HookingCheckCallback {
    void onHookingDetected(RootCheckInfo info);
}
