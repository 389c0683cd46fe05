package com.telsarix.enginesdk.av;

public interface ListScanTaskObserver {
    void prepare();

    void done(int result);

    void send(ListScanResult result);
}
