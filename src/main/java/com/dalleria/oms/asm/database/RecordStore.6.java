package com.dalleria.oms.asm.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.command.GetInfoCommand;
import com.dalleria.oms.auth.utility.crypto.ChannelException;

// Query helpers of the record store: reading the auth index and looking up stored key handles.
// These members are declared elsewhere in the class:
//   private boolean setBusy(boolean flag)
//   public String queryValue(String key, String field)
public class RecordStore {
    private boolean busy;
    private SQLiteDatabase database;

    public short getAuthIndex() {
        OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
        Cursor cursor = null;
        try {
            setBusy(false);
            cursor = this.database.query("", null, null, null, null, null, null);
            if (cursor.getCount() != 1) {
                OnePassLogger.w("", GetInfoCommand.A(""), ChannelException.A(""));
                setBusy(true);
                OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
                return (short) -1;
            }
            cursor.moveToFirst();
            setBusy(true);
            short authIndex = ConfigColumns.readAuthIndex(cursor);
            return authIndex;
        } catch (Exception e) {
            OnePassLogger.e("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(e.getMessage()).toString());
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
            return (short) -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
        }
    }

    private String extractValue(String value) {
        String[] resultList = value.split(ChannelException.A(""));
        if (resultList.length > 1) {
            return resultList[1];
        }
        return value;
    }

    public String findValue(String keyID, String kh0, String kh1, String trid, String facetID) {
        OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
        OnePassLogger.i("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(keyID).toString());
        OnePassLogger.i("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(kh0).toString());
        OnePassLogger.i("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(kh1).toString());
        OnePassLogger.i("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(trid).toString());
        OnePassLogger.i("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(facetID).toString());
        String value = queryValue(keyID, facetID);
        Cursor cursor = null;
        try {
            setBusy(false);
            String sql;
            // The selection leaves out kh0 when the stored value holds either marker.
            if (!value.contains(GetInfoCommand.A("")) && !value.contains(ChannelException.A(""))) {
                sql = new StringBuilder().insert(0, GetInfoCommand.A("")).append(keyID)
                        .append(ChannelException.A("")).append("").append(GetInfoCommand.A(""))
                        .append(kh0).append(ChannelException.A("")).append("")
                        .append(GetInfoCommand.A("")).append(kh1).append(ChannelException.A(""))
                        .append("").append(GetInfoCommand.A("")).append(trid)
                        .append(ChannelException.A("")).append("").append(GetInfoCommand.A(""))
                        .append(facetID).append(ChannelException.A("")).toString();
            } else {
                sql = new StringBuilder().insert(0, GetInfoCommand.A("")).append(keyID)
                        .append(ChannelException.A("")).append("").append(GetInfoCommand.A(""))
                        .append(kh1).append(ChannelException.A("")).append("")
                        .append(GetInfoCommand.A("")).append(trid).append(ChannelException.A(""))
                        .append("").append(GetInfoCommand.A("")).append(facetID).append(ChannelException.A(""))
                        .toString();
            }
            cursor = this.database.query("", null, sql, null, null, null, null);
            switch (cursor.getCount()) {
                case 0:
                    OnePassLogger.w("", GetInfoCommand.A(""), ChannelException.A(""));
                    setBusy(true);
                    OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
                    return null;
                case 1:
                    cursor.moveToFirst();
                    setBusy(true);
                    OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
                    String keyHandle = RegisterInfoTable.readKeyHandle(cursor);
                    return keyHandle;
                default:
                    OnePassLogger.w("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(kh0).append(GetInfoCommand.A("")).append(facetID).append(ChannelException.A("")).toString());
                    setBusy(true);
                    OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
                    return null;
            }
        } catch (Exception e) {
            OnePassLogger.e("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(e.getMessage()).toString());
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
        }
    }

    public String[] findValues(String trid, String facetID, String pinToken, String status) {
        OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
        OnePassLogger.i("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(trid).toString());
        OnePassLogger.i("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(facetID).toString());
        OnePassLogger.i("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(pinToken).toString());
        OnePassLogger.i("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(status).toString());
        Cursor cursor = null;
        try {
            setBusy(false);
            String sql = new StringBuilder().insert(0, GetInfoCommand.A("")).append(trid)
                    .append(ChannelException.A("")).append("").append(GetInfoCommand.A(""))
                    .append(facetID).append(ChannelException.A("")).append("")
                    .append(GetInfoCommand.A("")).append(pinToken).append(ChannelException.A(""))
                    .append("").append(GetInfoCommand.A("")).append(status).append(ChannelException.A(""))
                    .toString();
            cursor = this.database.query("", null, sql, null, null, null, null);
            if (!cursor.moveToFirst()) {
                OnePassLogger.w("", GetInfoCommand.A(""), ChannelException.A(""));
                setBusy(true);
                OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
                return null;
            }
            int i = 0;
            String[] array = new String[cursor.getCount()];
            do {
                array[i] = RegisterInfoTable.readKeyHandle(cursor);
                i++;
            } while (cursor.moveToNext());
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
            return array;
        } catch (Exception e) {
            OnePassLogger.e("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(e.getMessage()).toString());
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
        }
    }
}
