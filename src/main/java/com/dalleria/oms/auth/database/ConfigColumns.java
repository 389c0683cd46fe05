/*
 * Names the columns of a config table that holds passcode, user-verification and token data, and
 * reads them by column name from a positioned Cursor. It also supplies two fixed int values and a
 * character XOR routine. TokenRecord's toString uses that routine to build its text.
 */
package com.dalleria.oms.auth.database;

import android.database.Cursor;

import com.dalleria.oms.auth.utility.crypto.KeyParts;
import com.dalleria.oms.auth.utility.crypto.PasswordCipher;

public class ConfigColumns {
	public final static String CONFIG_TABLE = "configtble";
	public final static String AAID = "aaid";
	public final static String PASSCODE = "passcode";
	public final static String USER_VERIFY = "userverify";
	public final static String TOKEN_CREATION_TIME = "tokencreationtime";
	public final static String TOKEN_LIFETIME = "tokenlifetime";
	public final static String TOKEN_VALUE = "tokenvalue";

	/**
	 * Returns text from KeyParts.xorTransform rather than the CONFIG_TABLE constant.
	 */
	public static String getTableName(){
		return KeyParts.xorTransform("");
	}
	
	public static byte[] getTokenValue(Cursor cursor){
		return cursor.getBlob(cursor.getColumnIndex(TOKEN_VALUE));
	}
	
	public static int getTokenLifetime(Cursor cursor){
		return cursor.getInt(cursor.getColumnIndex(TOKEN_LIFETIME));
	}
	
	public static long getTokenCreationTime(Cursor cursor){
		return cursor.getLong(cursor.getColumnIndex(TOKEN_CREATION_TIME));
	}
	
	public static int getUserVerify(Cursor cursor){
		return cursor.getInt(cursor.getColumnIndex(USER_VERIFY));
	}
	
	public static byte[] getAaid(Cursor cursor){
		return cursor.getBlob(cursor.getColumnIndex(AAID));
	}
	
	public static byte[] getPasscode(Cursor cursor){
		return cursor.getBlob(cursor.getColumnIndex(PASSCODE));
	}

	public static String getColumnName(){
		return PasswordCipher.deobfuscateString("");
	}
	
	public static int getNoneValue(){
		return 0;
	}
	
	public static int getOneValue(){
		return 1;
	}
	
	// XORs the characters from the end of the string, alternating between two keys
	public static String flipCharCodes(String str) {
		char[] charArray = new char[str.length()];
		
		// The loop walks down from the last index. For length 3, index 2 gets key 14, index 1 gets
		// 57, and index 0 gets 14. The key at each position depends only on the string length, so
		// applying the method twice gives back the input.
		for (int i = charArray.length - 1; i >= 0; i -= 2) {
			charArray[i] = (char) (str.charAt(i) ^ 14);

			// For odd lengths this stops the loop before it reads index -1. Zero-length input
			// never enters the loop.
			if (i - 1 < 0)
				break;

			charArray[i - 1] = (char) (str.charAt(i - 1) ^ 57);
		}

		return new String(charArray);
	}

	public static String decode(String s) {
		return flipCharCodes(s);
	}
}
