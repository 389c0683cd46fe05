package com.dalleria.oms.auth.database;

import android.database.sqlite.SQLiteTransactionListener;

import com.dalleria.common.logger.OnePassLogger;

/**
 * Logs the course of an authenticator database transaction.
 */
class TransactionListener implements SQLiteTransactionListener {
    private final AuthDbHelper helper;

    TransactionListener(AuthDbHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onBegin() {
        OnePassLogger.d("AuthDBHelper", "onBegin", String.valueOf(helper));
    }

    @Override
    public void onCommit() {
        OnePassLogger.d("AuthDBHelper", "onCommit", String.valueOf(helper));
    }

    @Override
    public void onRollback() {
        OnePassLogger.d("AuthDBHelper", "onRollback", String.valueOf(helper));
    }
}
