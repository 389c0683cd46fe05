package com.dalleria.oms.asm.api.dialog.ui.pin;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The PIN authenticator's store of registered PINs, one row per key (key_id): the pass code that a PIN entered
 * later is checked against, and for the certificate PIN the encrypted secret random.
 */
public class PinDBHelper extends SQLiteOpenHelper {

	private static final String TABLE = "pintbl";

	public PinDBHelper(Context context) {
		super(context, "pin.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (keyid TEXT PRIMARY KEY, hash BLOB, encsr BLOB)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public boolean insert(String keyId, byte[] hash, byte[] encSR) {
		ContentValues values = new ContentValues();
		values.put("keyid", keyId);
		values.put("hash", hash);
		values.put("encsr", encSR);
		return getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
	}

	public PinDBData getData(String keyId) {
		try (Cursor cursor = getReadableDatabase().query(TABLE, new String[] {"hash", "encsr"}, "keyid = ?",
				new String[] {String.valueOf(keyId)}, null, null, null)) {
			return cursor.moveToFirst() ? new PinDBData(cursor.getBlob(0), cursor.getBlob(1)) : null;
		}
	}

	public byte[] select(String keyId) {
		PinDBData data = getData(keyId);
		return data == null ? null : data.getEncHash();
	}

	public boolean delete(String keyId) {
		return getWritableDatabase().delete(TABLE, "keyid = ?", new String[] {String.valueOf(keyId)}) > 0;
	}
}
