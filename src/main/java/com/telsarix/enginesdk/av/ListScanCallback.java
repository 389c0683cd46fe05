package com.telsarix.enginesdk.av;

public interface ListScanCallback {
    void onScanError(int ret, ListScanElement scanInfo);

    void onUpdateProgress(int progress, int completedCount, int totalCount);

    void onComplete(int ret, ListScanElement scanInfo, ListScanResult scanResult);

    void onCancel(int ret, ListScanElement scanInfo, ListScanResult scanResult);
}
