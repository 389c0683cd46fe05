/*
 * Maps the columns of an authenticator table to typed reads from an Android Cursor. Each getter
 * looks up its column by name with getColumnIndex and then reads that column as a blob, short or
 * int. The caller must have the cursor positioned on a row, and the column must be in the query's
 * projection. Two methods return strings from library decoders instead of reading a column. The
 * class keeps no state of its own.
 */
package com.dalleria.oms.auth.database;

import android.database.Cursor;

import com.priretec.fido.auth.tlv.TlvParser;
import com.dalleria.oms.auth.utility.crypto.Base64Util;

public class AuthenticatorColumns {
	// TABLES
	public final static String AUTHENTICATOR_TABLE = "authenticatortbl";

	// Column Names for AuthenticatorInfo Table
	// AAID
	public final static String AAID = "aaid";
	public final static String ALGORITHM_NAME = "authenticationalg";
	public final static String ATTEST_FULL = "attestfull";
	public final static String ATTEST_PRIV_KEY = "attestprivkey";
	public final static String ATTEST_SURROGATE = "attestsurrogate";
	public final static String AUTHENTICATOR_INDEX = "authenticatorindex";
	public final static String AUTHENTICATOR_TYPE = "authenticatortype";
	public final static String VERSION_NAME = "authenticatorversion";
	public final static String CONTENT_TYPE = "contenttype";

	public final static String KEY_PROTECTION = "keyprotection";
	public final static String MATCHER_PROTECTION = "matcherprotection";
	public final static String MAX_KEY_HANDLES = "maxkeyhandles";
	public final static String PUBLIC_KEY_ALG = "publickeyalg";
	public final static String REG_COUNTER = "regcounter";
	public final static String TC_DISPLAY = "tcdisplay";
	public final static String USER_VERIFICATION = "userverification";
	public final static String WRAP_KEY = "wrapkey";
	
	
	public static String getDefaultValue(){
		return TlvParser.decodeString("");
	}
	
	public static String getDefaultKeyAlgorithm(){
		return Base64Util.decodeString("");
	}
	
	/**
	 * The wrap key comes back as the raw stored bytes; getBlob applies no decoding, so any
	 * unwrapping is up to the caller.
	 */
	public static byte[] getWrapKey(Cursor cursor){
		return cursor.getBlob(cursor.getColumnIndex(WRAP_KEY));
	}

    public static short getKeyProtection(Cursor cursor){
        return cursor.getShort(cursor.getColumnIndex(KEY_PROTECTION));
    }

    public static short getTcDisplay(Cursor cursor){
        return cursor.getShort(cursor.getColumnIndex(TC_DISPLAY));
    }

    /**
     * Only the first byte of the blob is returned, so a stored value of several bytes is cut down
     * to that byte. An empty blob makes the index 0 access throw ArrayIndexOutOfBoundsException,
     * and a NULL column gives a null array that fails the same way.
     */
    public static byte getMaxKeyHandles(Cursor cursor){
        return cursor.getBlob(cursor.getColumnIndex(MAX_KEY_HANDLES))[0];
    }

    public static short getAuthenticatorType(Cursor cursor){
        return cursor.getShort(cursor.getColumnIndex(AUTHENTICATOR_TYPE));
    }

    public static byte[] getAaid(Cursor cursor){ return cursor.getBlob(cursor.getColumnIndex(AAID));}

    public static short getMatcherProtection(Cursor cursor){
        return cursor.getShort(cursor.getColumnIndex(MATCHER_PROTECTION));
    }

    public static short getAuthenticatorVersion(Cursor cursor){
        return cursor.getShort(cursor.getColumnIndex(VERSION_NAME));
    }

    public static short getAuthenticationAlg(Cursor cursor){
        return cursor.getShort(cursor.getColumnIndex(ALGORITHM_NAME));
    }

    public static byte[] getAttestPrivKey(Cursor cursor){
        return cursor.getBlob(cursor.getColumnIndex(ATTEST_PRIV_KEY));
    }

    public static short getPublicKeyAlg(Cursor cursor){
        return cursor.getShort(cursor.getColumnIndex(PUBLIC_KEY_ALG));
    }

    public static byte[] getContentType(Cursor cursor){
        return cursor.getBlob(cursor.getColumnIndex(CONTENT_TYPE));
    }

    /**
     * Read as int, unlike most of the protection and type fields, which are read as short, so the
     * full stored int range reaches the caller.
     */
    public static int getUserVerification(Cursor cursor){
        return cursor.getInt(cursor.getColumnIndex(USER_VERIFICATION));
    }

    /**
     * Follows the same first-byte rule as getMaxKeyHandles: a stored blob {0x03, 0x7F} gives 3.
     * The local variables add no extra step.
     */
    public static byte getAuthenticatorIndex(Cursor cursor){
        byte[] dataBytes = cursor.getBlob(cursor.getColumnIndex(AUTHENTICATOR_INDEX));
        byte data = dataBytes[0];
        return data;
    }

    /**
     * The attestation flags are read as int values through the same by-name lookup. A column
     * missing from the projection makes getColumnIndex return -1 before the read.
     */
    public static int getAttestFull(Cursor cursor){
        return cursor.getInt(cursor.getColumnIndex(ATTEST_FULL));
    }

    public static int getAttestSurrogate(Cursor cursor){
        return cursor.getInt(cursor.getColumnIndex(ATTEST_SURROGATE));
    }

    public static int getRegCounter(Cursor cursor){
        return cursor.getInt(cursor.getColumnIndex(REG_COUNTER));
    }
}
