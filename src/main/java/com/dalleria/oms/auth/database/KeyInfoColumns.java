/*
 * Names the key-info table and its four columns, and reads each column from the current row of a
 * Cursor, which the caller must already have moved onto a row.
 */
package com.dalleria.oms.auth.database;

import android.database.Cursor;

import com.priretec.fido.auth.crypto.SignatureVerifier2;
import com.dalleria.oms.auth.storage.SdCardReadWriter;

public class KeyInfoColumns {
    public static final String keyidColumn = "keyid";
    public static final String khAccessTokenColumn = "khaccesstoken";
    public static final String tableName = "keyinfotbl";
    public static final String aaidColumn = "aaid";
    public static final String signCounterColumn = "signcounter";

    public static byte[] getAaid(Cursor crs) {
        return crs.getBlob(crs.getColumnIndex("aaid"));
    }

    /**
     * The provider and store names are not literals here; each call fetches them again from
     * another class's decode method.
     */
    public static String getProviderName() {
        return SignatureVerifier2.decode("");
    }

    public static String getStoreName() {
        return SdCardReadWriter.decode("");
    }

    public static byte[] getKeyid(Cursor crs) {
        return crs.getBlob(crs.getColumnIndex("keyid"));
    }

    public static byte[] getKhAccessToken(Cursor crs) {
        return crs.getBlob(crs.getColumnIndex("khaccesstoken"));
    }

    /**
     * signcounter is read as an int, while keyid, khaccesstoken and aaid are read as blobs.
     */
    public static int getSignCounter(Cursor crs) {
        return crs.getInt(crs.getColumnIndex("signcounter"));
    }

}
