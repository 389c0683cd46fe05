package com.telsarix.enginesdk.scoped_storage;

public class StorageAccessManager {
    public static final int STATE_OPENED = 1;
}
