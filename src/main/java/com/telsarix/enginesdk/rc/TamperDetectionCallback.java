package com.telsarix.enginesdk.rc;

public interface TamperDetectionCallback {
    void onGet(int result, String data);
}
