/*
 * Names the cert table and its three columns, and reads aaid, cert and seq from the current row of
 * a Cursor; the database and cert names come from decode calls in other classes.
 */
package com.dalleria.oms.auth.database;

import android.database.Cursor;

import com.dalleria.oms.auth.command.SignCommand;
import com.dalleria.oms.auth.utility.crypto.SecureSession;

public class CertTableColumns {
    public static final String certColumn = "cert";
    public static final String aaidColumn = "aaid";
    public static final String tableName = "certtble";
    public static final String seqColumn = "seq";

    /**
     * The getters use literals equal to the constants above, so renaming a column means changing
     * both places.
     */
    public static byte[] getAaid(Cursor crs) {
        return crs.getBlob(crs.getColumnIndex("aaid"));
    }

    public static byte[] getCert(Cursor crs) {
        return crs.getBlob(crs.getColumnIndex("cert"));
    }

    public static String getDbName() {
        return SignCommand.decode("");
    }

    public static String getCertName() {
        return SecureSession.decode("");
    }

    public static int getSeq(Cursor crs) {
        return crs.getInt(crs.getColumnIndex("seq"));
    }

}
