package com.telsarix.enginesdk.scoped_storage;

public interface StorageAccessCallback {
    int onAccess(int state, Object param);
}
