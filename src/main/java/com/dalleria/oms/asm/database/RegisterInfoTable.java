package com.dalleria.oms.asm.database;

import android.database.Cursor;

import com.priretec.fido.auth.model.AuthException2;
import com.dalleria.oms.auth.command.GetInfoCommand;

public class RegisterInfoTable {
    public static final String registerInfoTable = "registerinfotbl";
    public static final String aaid = "aaid";
    public static final String callerId = "callerid";
    public static final String personaId = "personaid";
    public static final String appId = "appid";
    public static final String keyHandle = "keyhandle";
    public static final String keyId = "keyid";
    public static final String currentTimestamp = "currenttimestamp";

    /**
     * @param cursor - The cursor which contains the column.
     * @return The value of the column in the current row.
     */
    public static String readAaid(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(aaid));
    }

    public static String readCallerId(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(callerId));
    }


    public static String readAppId(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(appId));
    }

    /**
     * @param cursor - The cursor which contains the column.
     * @return The value of the column in the current row.
     */
    public static String readKeyHandle(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(keyHandle));
    }

    /**
     * @param cursor - The cursor which contains the column.
     * @return The value of the column in the current row.
     */
    public static String readKeyId(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(keyId));
    }

    /**
     * @param cursor - The cursor which contains the column.
     * @return The value of the column in the current row.
     */
    public static String readPersonaId(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(personaId));
    }

    /**
     * @param cursor - The cursor which contains the column.
     * @return The value of the column in the current row.
     */
    public static long readCurrentTimestamp(Cursor cursor) {
        return cursor.getLong(cursor.getColumnIndex(currentTimestamp));
    }

    public static String getCreateTableSql() {
        return GetInfoCommand.decodeString("");
    }

    public static String getDropTableSql() {
        return AuthException2.xorDecode("");
    }

    public static String getSelectAllSql() {
        return AuthException2.xorDecode("");
    }

    public static String getSelectByAaidSql() {
        return GetInfoCommand.decodeString("");
    }
}
