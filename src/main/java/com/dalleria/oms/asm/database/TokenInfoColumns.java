/*
 * Names the token table and its columns, reads the aaid as a string and both tokens as blobs from
 * a cursor row, and builds new random token strings. Table name and SQL text come from decoder
 * calls.
 */
package com.dalleria.oms.asm.database;

import android.database.Cursor;

import com.priretec.fido.auth.bytes.TokenCombiner;
import com.priretec.fido.auth.crypto.CryptoHelper;
import com.priretec.fido.auth.model.AuthException2;
import com.dalleria.oms.auth.register.MessageStrings;
import com.dalleria.oms.auth.command.OpenSettingsCmdResp;

public class TokenInfoColumns {
    public static final String tokenInfoTable = "tokeninfotbl";
    public static final String aaid = "aaid";
    public static final String asmToken = "asmtoken";
    public static final String uvToken = "uvtoken";

    public static String readAaid(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(aaid));
    }

    public static byte[] readUvToken(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(uvToken));
    }

    public static byte[] readAsmToken(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(asmToken));
    }

    /**
     * A fresh 32-byte array is filled by CryptoHelper.generateRandom. If that throws
     * AuthException2, the method returns null, so every caller must handle null. Otherwise the
     * encoded bytes sit between two decoded strings.
     */
    public static String generateToken() {
        byte[] bytes = new byte[32];
        try {
            CryptoHelper.generateRandom(bytes);
        } catch (AuthException2 e) {
            return null;
        }
        return new StringBuilder().insert(0,
                OpenSettingsCmdResp.xorString(""))
                .append(TokenCombiner.encode(bytes)).append(MessageStrings.decodeText(""))
                .toString();
    }

    public static String getTokenSql() {
        return MessageStrings.decodeText("");
    }

    public static String getTokenTableName() {
        return OpenSettingsCmdResp.xorString("");
    }
}
