/*
 * Keeps a SQLite history of passcode hashes, grouped by the four values pinfo, euid, ename and
 * userMsg, with each row stamped by its insert time in milliseconds. insert adds one stamped row,
 * isEnableSelect reports whether a row with all five values already exists, and udpateInfo trims a
 * group to a given size by deleting rows past the limit in time order. beginTransaction,
 * setTransactionSuccessful and endTransaction each check inTransaction first. As a result, insert
 * and udpateInfo can call them in begin, mark, end order without tracking whether a transaction is
 * open.
 */
package com.dalleria.common.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteTransactionListener;

import com.dalleria.common.StringDecoder;
import com.dalleria.common.context.struct.CertInfo;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.util.OPByteUtils;

/**
 * SQLiteOpenHelper calls onCreate when the database file is new and onUpgrade when the stored
 * version is lower than DATABASE_VERSION.
 */
public class OPHistoryDBHelper extends SQLiteOpenHelper {

	private static final String TAG = "";

	/**
	 * Returned by insert for an empty input. It differs from the -1 that SQLiteDatabase.insert
	 * itself returns when a row cannot be written.
	 */
	public static int ERR_INVALID_PARAM = -2;

	public static int ERR_NIDCN_ENCODE_FAIL = -1;

	private static final int DATABASE_VERSION = 2;

	private static final String DATABASE_NAME = "";

	/**
	 * These names feed the CREATE statement and every query below, so they must stay consistent
	 * with one another.
	 */
	private String TBL_NAME = "";
	private String COL_time = "";
	private String COL_pinfo = "";
	private String COL_euid = "";
	private String COL_ename = "";
	private String COL_userMsg = "";
	private String COL_passcodeHash = "";
	private String COL_ekid = "";

	public OPHistoryDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		OnePassLogger.d(TAG, StringDecoder.decode(""), CertInfo.decode(""));
		// Builds the CREATE statement from decoded fragments and the table and column names;
		// COL_ekid gets a column here, but insert never gives it a value.
		db.execSQL(StringDecoder.decode("")
				+ TBL_NAME
				+ CertInfo.decode("")
				+ COL_time
				+ StringDecoder.decode("")
				+ COL_pinfo
				+ CertInfo.decode("")
				+ COL_euid
				+ StringDecoder.decode("")
				+ COL_ename
				+ CertInfo.decode("")
				+ COL_userMsg
				+ StringDecoder.decode("")
				+ COL_passcodeHash
				+ CertInfo.decode("")
				+ COL_ekid
				+ StringDecoder.decode(""));
		OnePassLogger.d(TAG, CertInfo.decode(""), StringDecoder.decode(""));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only logs the two versions and leaves the schema and rows untouched.
		OnePassLogger.d(TAG, CertInfo.decode(""), StringDecoder.decode(""));
		OnePassLogger.i(TAG, CertInfo.decode(""), StringDecoder.decode("")
				+ oldVersion
				+ CertInfo.decode("")
				+ newVersion);
		OnePassLogger.d(TAG, StringDecoder.decode(""), CertInfo.decode(""));
	}

	/**
	 * @return return row id. if error return ERR_INVALID_PARAM
	 */
	public long insert(String pinfo, String euid, String ename, String userMsg, String passcodeHash) {
		OnePassLogger.d(TAG, CertInfo.decode(""), StringDecoder.decode(""));
		// Stays 0 if an exception is thrown before db.insert assigns it, so the caller gets 0
		// rather than an error code in that case.
		long rowIndex = 0;

		// All five values are required here, while isEnableSelect and udpateInfo do not check
		// passcodeHash.
		if (OPByteUtils.isEmptyString(euid)
				|| OPByteUtils.isEmptyString(ename)
				|| OPByteUtils.isEmptyString(userMsg)
				|| OPByteUtils.isEmptyString(pinfo)
				|| OPByteUtils.isEmptyString(passcodeHash)) {
			OnePassLogger.e(TAG,
					CertInfo.decode(""),
					StringDecoder.decode(""));

			OnePassLogger.d(TAG, CertInfo.decode(""), StringDecoder.decode(""));
			return ERR_INVALID_PARAM;
		}

		setBusy(false);

		SQLiteDatabase db = getWritableDatabase();

		try {
			ContentValues values = new ContentValues();

			// This millisecond value later identifies the row when udpateInfo deletes by time.
			long curTime = timestamp();
			OnePassLogger.i(TAG, CertInfo.decode(""), StringDecoder.decode("") + curTime);

			values.put(COL_time, curTime);
			values.put(COL_euid, euid);
			values.put(COL_ename, ename);
			values.put(COL_userMsg, userMsg);
			values.put(COL_pinfo, pinfo);
			values.put(COL_passcodeHash, passcodeHash);

			// The transaction covers only the insert; the finally block ends it and closes the
			// database whether or not the insert threw.
			beginTransaction(db);

			rowIndex = db.insert(TBL_NAME, null, values);
			OnePassLogger.i(TAG, CertInfo.decode(""), StringDecoder.decode("") + rowIndex);

			// Without this mark, the endTransaction call in finally would roll the insert back.
			setTransactionSuccessful(db);

			values.clear();
		} catch (Exception e) {
			OnePassLogger.e(TAG, CertInfo.decode(""),
					StringDecoder.decode("") + e.getMessage());
		} finally {
			endTransaction(db);
			db.close();
		}

		setBusy(true);
		OnePassLogger.d(TAG, CertInfo.decode(""), StringDecoder.decode(""));
		return rowIndex;
	}

	public boolean isEnableSelect(String pinfo, String euid, String ename,
			String userMsg, String passcodeHash) {
		OnePassLogger.d(TAG, CertInfo.decode(""), StringDecoder.decode(""));
		boolean ret = false;

		// invalid input
		if (OPByteUtils.isEmptyString(euid)
				|| OPByteUtils.isEmptyString(ename)
				|| OPByteUtils.isEmptyString(userMsg)
				|| OPByteUtils.isEmptyString(pinfo)) {
			OnePassLogger.e(TAG,
					CertInfo.decode(""),
					StringDecoder.decode(""));

			OnePassLogger.d(TAG, CertInfo.decode(""), StringDecoder.decode(""));
			return false;
		}

		setBusy(false);

		SQLiteDatabase db = getReadableDatabase();

		// Binds all five values as arguments, so any stored row with the same hash in this group
		// makes the result true; a null passcodeHash is bound as the text "null" through
		// String.valueOf.
		Cursor cursor = db.rawQuery(
				"SELECT " + COL_passcodeHash + " FROM " + TBL_NAME
						+ " WHERE "
						+ COL_pinfo + " = ? AND "
						+ COL_euid + " = ? AND "
						+ COL_ename + " = ? AND "
						+ COL_userMsg + " = ? AND "
						+ COL_passcodeHash + " = ?",
				new String[] { pinfo, euid, ename, userMsg, String.valueOf(passcodeHash) });

		if (cursor != null && cursor.getCount() > 0) {
			ret = true;
		}
		db.close();

		setBusy(true);
		OnePassLogger.d(TAG, StringDecoder.decode(""), CertInfo.decode(""));
		return ret;
	}

	public void udpateInfo(String pinfo, String euid, String ename,
			String userMsg, int limitHistory) {

		OnePassLogger.d(TAG, StringDecoder.decode(""), CertInfo.decode(""));
		OnePassLogger.i(TAG, StringDecoder.decode(""), CertInfo.decode("") + limitHistory);

		// invalid input
		if (OPByteUtils.isEmptyString(euid)
				|| OPByteUtils.isEmptyString(ename)
				|| OPByteUtils.isEmptyString(userMsg)
				|| OPByteUtils.isEmptyString(pinfo)) {
			OnePassLogger.e(TAG,
					StringDecoder.decode(""),
					CertInfo.decode(""));

			OnePassLogger.d(TAG, StringDecoder.decode(""), CertInfo.decode(""));
			return;
		}

		setBusy(false);

		// Groups rows by four values only; the passcode hash takes no part in trimming.
		String where = COL_pinfo + " = ? AND "
				+ COL_euid + " = ? AND "
				+ COL_ename + " = ? AND "
				+ COL_userMsg + " = ?";
		String[] whereArgs = new String[] { pinfo, euid, ename, userMsg };

		// Ordering by the time column decides which rows survive: the first limitHistory rows of
		// the cursor are kept.
		String orderBy = COL_time + StringDecoder.decode("");

		SQLiteDatabase db = getReadableDatabase();

		Cursor cursor = db.query(TBL_NAME, null, where, whereArgs, null, null, orderBy);

		if (cursor == null) {
			OnePassLogger.w(TAG,
					CertInfo.decode(""),
					StringDecoder.decode(""));
			OnePassLogger.d(TAG, CertInfo.decode(""), StringDecoder.decode(""));
			return;
		}

		int count = cursor.getCount();

		// With 3 or fewer rows and a limit of 3, the cursor and database are closed and nothing is
		// deleted.
		if (count <= limitHistory) {
			cursor.close();
			db.close();
			return;
		}

		cursor.getCount();

		try {
			beginTransaction(db);

			int idxTime = cursor.getColumnIndexOrThrow(COL_time);

			// Counts rows from 1 in cursor order. With a limit of 3 and 5 rows, idx 4 and 5 pass
			// the test, so two deletes run; a limit of 0 deletes every row in the group.
			int idx = 1;

			// rows beyond the history limit are deleted
			while (cursor.moveToNext()) {
				OnePassLogger.i(TAG, CertInfo.decode(""), StringDecoder.decode("")
						+ cursor.getLong(idxTime));

				if (idx++ > limitHistory) {
					long oldTime = cursor.getLong(idxTime);
					where = COL_pinfo + " = ? AND "
							+ COL_euid + " = ? AND "
							+ COL_ename + " = ? AND "
							+ COL_userMsg + " = ? AND "
							+ COL_time + " = ?";

					// Matches on the time as well, so every row in this group that shares that
					// millisecond is deleted by the same call.
					db.delete(TBL_NAME, where, new String[] { pinfo, euid, ename, userMsg,
							String.valueOf(oldTime) });
				}
			}

		} catch (Exception e) {
			OnePassLogger.e(TAG, CertInfo.decode(""),
					StringDecoder.decode("") + e.toString());
		} finally {
			cursor.close();
			setTransactionSuccessful(db);
			endTransaction(db);
			db.close();
		}

		setBusy(true);
		OnePassLogger.d(TAG, CertInfo.decode(""), StringDecoder.decode(""));
	}

	private long timestamp() {
		return System.currentTimeMillis();
	}

	/**
	 * Holds the instance lock only while logging; the busy argument is not stored anywhere.
	 */
	private void setBusy(boolean busy) {
		synchronized (this) {
			OnePassLogger.d(TAG, StringDecoder.decode(""), CertInfo.decode(""));
			OnePassLogger.d(TAG, StringDecoder.decode(""), CertInfo.decode(""));
		}
	}

	// -------------------------------
	//
	// Transaction management
	//
	// -------------------------------
	/**
	 * sqlite database transaction 을 사용하는 곳에서 사용.
	 */
	public void beginTransaction(SQLiteDatabase db) {
		OnePassLogger.d(TAG, StringDecoder.decode(""), CertInfo.decode(""));

		if (db == null) {
			OnePassLogger.e(TAG,
					StringDecoder.decode(""),
					CertInfo.decode(""));
			return;
		}

		OnePassLogger.i(TAG, StringDecoder.decode(""),
				CertInfo.decode("")
						+ db.inTransaction());

		// Opens a transaction only when none is active on this connection, so a second call joins
		// the open one instead of nesting; the listener callbacks do nothing.
		if (!db.inTransaction()) {
			db.beginTransactionWithListenerNonExclusive(new SQLiteTransactionListener() {

				@Override
				public void onRollback() {
				}

				@Override
				public void onCommit() {
				}

				@Override
				public void onBegin() {

				}
			});
		}
		OnePassLogger.d(TAG, StringDecoder.decode(""), CertInfo.decode(""));
	}

	/**
	 * sqlite database transaction 을 사용히는 곳에서 사용.
	 */
	public void setTransactionSuccessful(SQLiteDatabase db) {
		OnePassLogger.d(TAG, StringDecoder.decode(""), CertInfo.decode(""));

		if (db == null) {
			OnePassLogger.e(TAG,
					StringDecoder.decode(""),
					CertInfo.decode(""));
			return;
		}

		OnePassLogger.i(TAG, StringDecoder.decode(""),
				CertInfo.decode("")
						+ db.inTransaction());

		// Android's setTransactionSuccessful throws IllegalStateException when no transaction is
		// open, hence the check.
		if (db.inTransaction()) {
			db.setTransactionSuccessful();
		}
		OnePassLogger.d(TAG, StringDecoder.decode(""), CertInfo.decode(""));
	}

	/**
	 * sqlite database transaction 을 사용히는 곳에서 사용.
	 */
	public void endTransaction(SQLiteDatabase db) {
		OnePassLogger.d(TAG, CertInfo.decode(""), StringDecoder.decode(""));

		if (db == null) {
			OnePassLogger.e(TAG,
					CertInfo.decode(""),
					StringDecoder.decode(""));
			return;
		}

		OnePassLogger.i(TAG, CertInfo.decode(""),
				StringDecoder.decode("")
						+ db.inTransaction());

		// endTransaction commits if the transaction was marked successful and rolls back
		// otherwise; it also throws IllegalStateException with no open transaction, hence the
		// check.
		if (db.inTransaction()) {
			db.endTransaction();
		}
		OnePassLogger.d(TAG, CertInfo.decode(""), StringDecoder.decode(""));
	}

}
