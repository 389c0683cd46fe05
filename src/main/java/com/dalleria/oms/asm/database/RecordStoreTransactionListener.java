package com.dalleria.oms.asm.database;

import android.database.sqlite.SQLiteTransactionListener;

import com.dalleria.common.logger.OnePassLogger;

/**
 * Logs the course of an ASM database transaction.
 */
class RecordStoreTransactionListener implements SQLiteTransactionListener {
    private final RecordStore store;

    RecordStoreTransactionListener(RecordStore store) {
        this.store = store;
    }

    @Override
    public void onBegin() {
        OnePassLogger.d("RecordStore", "onBegin", String.valueOf(store));
    }

    @Override
    public void onCommit() {
        OnePassLogger.d("RecordStore", "onCommit", String.valueOf(store));
    }

    @Override
    public void onRollback() {
        OnePassLogger.d("RecordStore", "onRollback", String.valueOf(store));
    }
}
