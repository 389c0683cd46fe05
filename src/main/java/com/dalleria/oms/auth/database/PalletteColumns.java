/*
 * Reads rows of a pallette table by column name from a positioned Cursor. The column names come
 * from the EMPTY_J, EMPTY_X and EMPTY_N constants and from AAID and SEQ. Two methods instead pass
 * EMPTY_J and EMPTY_X through library decoders.
 */
package com.dalleria.oms.auth.database;

import android.database.Cursor;

import com.dalleria.oms.auth.storage.SdCardReadWriter;
import com.dalleria.oms.auth.utility.crypto.KeyParts;

public class PalletteColumns {
	public final static String PALLETTE_TABLE = "pallettetbl";
	public final static String EMPTY_J = "";
	public final static String EMPTY_X = "";
	public final static String EMPTY_N = "";
	public final static String AAID = "aaid";
	public final static String SEQ = "seq";

	/**
	 * Uses EMPTY_J as input to the decoder, while getFirstShort uses the same constant directly as
	 * a column name.
	 */
	public static String getTableName(){
		return KeyParts.xorTransform(EMPTY_J);
	}
	
	public static String getDecodedName(){
		return SdCardReadWriter.decodeText(EMPTY_X);
	}
	
	public static short getThirdShort(Cursor cursor){
		return cursor.getShort(cursor.getColumnIndex(EMPTY_N));
	}
	
	public static byte[] getAaid(Cursor cursor){
		return cursor.getBlob(cursor.getColumnIndex(AAID));
	}
	
	public static int getSeq(Cursor cursor){
		return cursor.getInt(cursor.getColumnIndex(SEQ));
	}
	
	public static short getFirstShort(Cursor cursor){
		return cursor.getShort(cursor.getColumnIndex(EMPTY_J));
	}
	
	public static short getSecondShort(Cursor cursor){
		return cursor.getShort(cursor.getColumnIndex(EMPTY_X));
	}
}
