package com.dalleria.oms.asm.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.command.GetInfoCommand;
import com.dalleria.oms.auth.utility.crypto.ChannelException;

public class RecordStore {
    private SQLiteDatabase database;

    public AuthenticatorInfo2 findRecord(short userKeyIndex) {
        OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        Cursor cursor = null;
        try {
            setBusy(false);
            cursor = this.database.query("", null, new StringBuilder().insert(0, GetInfoCommand.decode("")).append((int) userKeyIndex).toString(), null, null, null, null);
            if (cursor.getCount() != 1) {
                OnePassLogger.w("", ChannelException.decode(""), (int) userKeyIndex + GetInfoCommand.decode(""));
                setBusy(true);
                OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
                return null;
            }
            cursor.moveToFirst();
            AuthenticatorInfo2 record = readRecord(cursor);
            setBusy(true);
            OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
            return record;
        } catch (Exception e) {
            OnePassLogger.e("", ChannelException.decode(""), new StringBuilder().insert(0, GetInfoCommand.decode("")).append(e.getMessage()).toString());
            setBusy(true);
            OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
            return null;
        } finally {
            // Every path closes the cursor and releases the database again.
            if (cursor != null) {
                cursor.close();
            }
            setBusy(true);
            OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
        }
    }

    public AuthenticatorInfo2 findRecordByKey(String keyId) {
        OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        OnePassLogger.i("", GetInfoCommand.decode(""), new StringBuilder().insert(0, ChannelException.decode("")).append(keyId).toString());
        Cursor cursor = null;
        try {
            setBusy(false);
            String androidTable = new StringBuilder().insert(0, GetInfoCommand.decode("")).append(keyId).append(ChannelException.decode("")).toString();
            cursor = this.database.query("", null, androidTable, null, null, null, null);
            if (cursor.getCount() != 1) {
                OnePassLogger.w("", GetInfoCommand.decode(""), new StringBuilder().insert(0, keyId).append(ChannelException.decode("")).toString());
                setBusy(true);
                return null;
            }
            cursor.moveToFirst();
            AuthenticatorInfo2 record = readRecord(cursor);
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return record;
        } catch (Exception e) {
            OnePassLogger.e("", GetInfoCommand.decode(""), new StringBuilder().insert(0, ChannelException.decode("")).append(e.getMessage()).toString());
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return null;
        } finally {
            // Every path closes the cursor and releases the database again.
            if (cursor != null) {
                cursor.close();
            }
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        }
    }

    public RegisterResult findDetailByKeys(String aaid, String keyId) {
        OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        if (aaid == null) {
            OnePassLogger.w("", GetInfoCommand.decode(""), ChannelException.decode(""));
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return null;
        } else if (keyId == null) {
            OnePassLogger.w("", GetInfoCommand.decode(""), ChannelException.decode(""));
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return null;
        } else {
            OnePassLogger.i("", GetInfoCommand.decode(""), new StringBuilder().insert(0, ChannelException.decode("")).append(aaid).toString());
            OnePassLogger.i("", GetInfoCommand.decode(""), new StringBuilder().insert(0, ChannelException.decode("")).append(keyId).toString());
            Cursor cursor = null;
            try {
                setBusy(false);
                String registerInfo = new StringBuilder().insert(0, GetInfoCommand.decode("")).append(aaid).append(ChannelException.decode("")).append("").append(GetInfoCommand.decode("")).append(keyId).append(ChannelException.decode("")).toString();
                cursor = this.database.query("", null, registerInfo, null, null, null, null);
                int count = cursor.getCount();
                if (count == 0) {
                    OnePassLogger.w("", GetInfoCommand.decode(""), ChannelException.decode(""));
                    setBusy(true);
                    OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
                    return null;
                } else if (count == 1) {
                    RegisterResult registerResult = new RegisterResult();
                    cursor.moveToFirst();
                    registerResult.setUniqueId(RegisterInfoTable.readAaid(cursor));
                    registerResult.setDisplayName(RegisterInfoTable.readCallerId(cursor));
                    registerResult.setAuthenticatorName(RegisterInfoTable.readPersonaId(cursor));
                    registerResult.setAttestation(RegisterInfoTable.readAppId(cursor));
                    registerResult.setPublicKey(RegisterInfoTable.readKeyHandle(cursor));
                    registerResult.setSignature(RegisterInfoTable.readKeyId(cursor));
                    registerResult.setTimestamp(RegisterInfoTable.readCurrentTimestamp(cursor));
                    setBusy(true);
                    OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
                    return registerResult;
                } else {
                    OnePassLogger.w("", GetInfoCommand.decode(""), new StringBuilder().insert(0, ChannelException.decode("")).append(aaid).append(GetInfoCommand.decode("")).append(keyId).append(ChannelException.decode("")).toString());
                    setBusy(true);
                    OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
                    return null;
                }
            } catch (Exception e) {
                OnePassLogger.e("", GetInfoCommand.decode(""), new StringBuilder().insert(0, ChannelException.decode("")).append(e.getMessage()).toString());
                setBusy(true);
                OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
                return null;
            } finally {
                // Every path closes the cursor and releases the database again.
                if (cursor != null) {
                    cursor.close();
                }
                setBusy(true);
                OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            }
        }
    }

    public byte[] loadBlob(String fidoAaid) {
        OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        OnePassLogger.i("", GetInfoCommand.decode(""), new StringBuilder().insert(0, ChannelException.decode("")).append(fidoAaid).toString());
        String queryWhereColumn = new StringBuilder().insert(0, GetInfoCommand.decode("")).append(fidoAaid).append(ChannelException.decode("")).toString();
        Cursor cursor = null;
        try {
            setBusy(false);
            cursor = this.database.query("", null, queryWhereColumn, null, null, null, null);
            if (cursor.getCount() != 1) {
                OnePassLogger.w("", GetInfoCommand.decode(""), ChannelException.decode(""));
                setBusy(true);
                OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
                return null;
            }
            cursor.moveToFirst();
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            byte[] readAsmToken = TokenInfoColumns.readAsmToken(cursor);
            return readAsmToken;
        } catch (Exception e) {
            OnePassLogger.e("", GetInfoCommand.decode(""), new StringBuilder().insert(0, ChannelException.decode("")).append(e.getMessage()).toString());
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return null;
        } finally {
            // Every path closes the cursor and releases the database again.
            if (cursor != null) {
                cursor.close();
            }
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        }
    }
}
