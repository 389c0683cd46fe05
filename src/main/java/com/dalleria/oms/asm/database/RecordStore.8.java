package com.dalleria.oms.asm.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.command.GetInfoCommand;
import com.dalleria.oms.auth.utility.crypto.ChannelException;

public class RecordStore {

	/**
	 * An instance handle of this class.
	 */
	private static RecordStore instance = null;
	/**
	 * An instance handle of the sqlite database
	 */
	private SQLiteDatabase database;

	/**
	 * An instance handle of the context
	 */
	private Context context;

	/**
	 * A flag to check if database is busy
	 */
	private boolean busy;
	
	/**
	 * Release the instance object.
	 */
	public static void releaseInstance() {
		if (instance != null) {
			instance.clearContext();
		}
	}

	/**
	 * Clear the context.
	 */
	public void clearContext() {
		OnePassLogger.d("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString(""));

		context = null;

		OnePassLogger.d("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString(""));
	}

	/**
	 * Add a record to the db table for each entry returned by getAll().
	 * 
	 * @return boolean
	 */
	public boolean insertRecords() {
		OnePassLogger.d("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString(""));

		boolean result = false;
		ContentValues initialValues = new ContentValues();

		AuthenticatorInfo2[] recordArray = null;
		recordArray = getAll();

		setBusy(false);
		for (int nIter = 0; nIter < recordArray.length; nIter++) {

			initialValues.put("", recordArray[nIter].getAaid());

			initialValues.put("", TokenInfoColumns.generateToken());
			try {
				if (database.insertOrThrow("", null,
						initialValues) == -1) {
					setBusy(true);
					OnePassLogger.d("",
							GetInfoCommand.decodeString(""),
							ChannelException.decodeString(""));
					return result;
				}
			} catch (Exception e) {
				OnePassLogger.e("",
						GetInfoCommand.decodeString(""),
						ChannelException.decodeString("")
								+ e.getMessage());
				setBusy(true);
				OnePassLogger.d("",
						GetInfoCommand.decodeString(""),
						ChannelException.decodeString(""));
				return result;
			}
		}

		setBusy(true);

		result = true;
		OnePassLogger.d("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString(""));

		return result;
	}

	/**
	 * Marks the current transaction of the database as successful, if one is
	 * in progress.
	 */
	public void markTransactionSuccessful() {
		OnePassLogger.d("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString(""));

		setBusy(false);

		OnePassLogger.i("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString("") + database.inTransaction());

		if (database.inTransaction()) {
			database.setTransactionSuccessful();
		}

		setBusy(true);

		OnePassLogger.d("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString(""));
	}

	/**
	 * Update short value to a column of the db table according to key.
	 * 
	 * @param key
	 * @param value
	 * @return boolean
	 */
	public boolean updateShortByKey(String key, short value) {
		OnePassLogger.d("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString(""));
		OnePassLogger.i("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString("") + key);

		try {

			ContentValues values = new ContentValues();

			setBusy(false);

			String whereClause = (new StringBuilder()).append(
							GetInfoCommand.decodeString(""))
					.append(key).append(ChannelException.decodeString("")).toString();

			values.put("", value);
			if (database.update("",
					values, whereClause, null) != 1) { // No modified
														// row
				OnePassLogger.w("",
						GetInfoCommand.decodeString(""),
						ChannelException.decodeString(""));
				setBusy(true);
				OnePassLogger.d("",
						GetInfoCommand.decodeString(""),
						ChannelException.decodeString(""));
				return false;
			} // end of if()
		} catch (Exception e) {
			OnePassLogger.e("",
					GetInfoCommand.decodeString(""),
					ChannelException.decodeString("")
							+ e.getMessage());
			setBusy(true);
			OnePassLogger.d("",
					GetInfoCommand.decodeString(""),
					ChannelException.decodeString(""));
			return false;
		}

		// Update success
		setBusy(true);
		OnePassLogger.d("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString(""));

		return true;
	}

	/**
	 * Update short value to a column of the db table.
	 * 
	 * @param value
	 * @return boolean
	 */
	public boolean updateAllShort(short value) {
		OnePassLogger.d("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString("") );

		try {

			ContentValues values = new ContentValues();

			setBusy(false);

			values.put(
					"",
					value);
			if (database.update(
					"",
					values, null, null) != 1) { // No
																// modified row
				OnePassLogger.w("",
						GetInfoCommand.decodeString(""),
						ChannelException.decodeString(""));
				setBusy(true);
				OnePassLogger.d("",
						GetInfoCommand.decodeString(""),
						ChannelException.decodeString(""));
				return false;
			} // end of if()
		} catch (Exception e) {
			OnePassLogger.e("",
					GetInfoCommand.decodeString(""),
					ChannelException.decodeString("") + e.getMessage());
			setBusy(true);
			OnePassLogger.d("",
					GetInfoCommand.decodeString(""),
					ChannelException.decodeString(""));
			return false;
		}

		// Update success
		setBusy(true);
		OnePassLogger.d("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString(""));

		return true;
	}

	/**
	 * Update byte value to a column of the db table according to key.
	 * 
	 * @param key
	 * @param value
	 * @return boolean
	 */
	public boolean updateBytesByKey(String key, byte[] value) {
		OnePassLogger.d("",
				ChannelException.decodeString(""),
				GetInfoCommand.decodeString(""));
		OnePassLogger.i("",
				ChannelException.decodeString(""),
				GetInfoCommand.decodeString("") + key);

		try {

			ContentValues values = new ContentValues();

			setBusy(false);

			String whereClause = (new StringBuilder()).append(
							ChannelException.decodeString(""))
					.append(key).append(GetInfoCommand.decodeString("")).toString();

			values.put("", value);
			if (database.update("",
					values, whereClause, null) != 1) { // No modified
														// row
				OnePassLogger.w("",
						ChannelException.decodeString(""),
						GetInfoCommand.decodeString(""));
				setBusy(true);
				OnePassLogger.d("",
						ChannelException.decodeString(""),
						GetInfoCommand.decodeString(""));
				return false;
			} // end of if()
		} catch (Exception e) {
			OnePassLogger.e("",
					ChannelException.decodeString(""),
					GetInfoCommand.decodeString("") + e.getMessage());
			setBusy(true);
			OnePassLogger.d("",
					ChannelException.decodeString(""),
					GetInfoCommand.decodeString(""));
			return false;
		}

		// Update success
		setBusy(true);
		OnePassLogger.d("",
				ChannelException.decodeString(""),
				GetInfoCommand.decodeString(""));

		return true;
	}

	/**
	 * Update string value to a column of the db table according to key.
	 * 
	 * @param key
	 * @param value
	 * @return boolean
	 */
	public boolean updateStringByKey(String key, String value) {
		OnePassLogger.d("",
				ChannelException.decodeString(""),
				GetInfoCommand.decodeString(""));
		OnePassLogger.i("",
				ChannelException.decodeString(""),
				GetInfoCommand.decodeString("") + key);
		OnePassLogger.i("",
				ChannelException.decodeString(""),
				GetInfoCommand.decodeString("") + value);

		ContentValues values = new ContentValues();

		setBusy(false);
		try {

			String whereClause = (new StringBuilder()).append(
							ChannelException.decodeString(""))
					.append(key).append(GetInfoCommand.decodeString("")).toString();

			values.put("", value);
			if (database.update("",
					values, whereClause, null) != 1) { // No modified
														// row
				OnePassLogger.w("",
						ChannelException.decodeString(""),
						GetInfoCommand.decodeString(""));
				setBusy(true);
				OnePassLogger.d("",
						ChannelException.decodeString(""),
						GetInfoCommand.decodeString(""));
				return false;
			} // end of if()
		} catch (Exception e) {
			OnePassLogger.e("",
					ChannelException.decodeString(""),
					GetInfoCommand.decodeString("") + e.getMessage());
			setBusy(true);
			OnePassLogger.d("",
					ChannelException.decodeString(""),
					GetInfoCommand.decodeString(""));
			return false;
		}

		// Update success
		setBusy(true);
		OnePassLogger.d("",
				ChannelException.decodeString(""),
				GetInfoCommand.decodeString(""));
		return true;
	}

	/**
	 * Delete a record from the db table according to key.
	 * 
	 * @param key
	 * @return boolean
	 */
	public boolean deleteRecord(String key) {
		OnePassLogger.d("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString(""));

		if (key == null) {
			OnePassLogger.w("",
					GetInfoCommand.decodeString(""),
					ChannelException.decodeString(""));
			OnePassLogger.d("",
					GetInfoCommand.decodeString(""),
					ChannelException.decodeString(""));
			return false;
		}

		OnePassLogger.i("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString("") + key);

		setBusy(false);
		try {
			String whereClause = GetInfoCommand.decodeString("").concat(key).concat(ChannelException.decodeString(""));
			database.delete("", whereClause, null);
		} catch (Exception e) {
			OnePassLogger.e("",
					GetInfoCommand.decodeString(""),
					ChannelException.decodeString("") + e.getMessage());
			setBusy(true);
			OnePassLogger.d("",
					GetInfoCommand.decodeString(""),
					ChannelException.decodeString(""));
			return false;
		}

		setBusy(true);
		OnePassLogger.d("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString(""));
		return true;
	}

	/**
	 * Compare the string value stored in the shared preferences with the
	 * value from hashAsset(). Update the stored value if changed.
	 * 
	 * @return boolean
	 */
	private boolean updatePreferenceIfChanged() {
		OnePassLogger.d("",
				GetInfoCommand.decodeString(""), ChannelException.decodeString(""));

		if (context == null) {
			OnePassLogger.i("",
					GetInfoCommand.decodeString(""),
					ChannelException.decodeString(""));
			return false;
		}

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		String oldValue = preferences.getString("", "");
		String newValue = hashAsset();

		OnePassLogger.i("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString("") + oldValue);
		OnePassLogger.i("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString("") + newValue);

		if (!oldValue.equals(newValue)) {
			OnePassLogger.w("",
					GetInfoCommand.decodeString(""),
					ChannelException.decodeString(""));

			SharedPreferences.Editor editPref = preferences.edit();

			editPref.putString("", newValue);

			editPref.commit();

			OnePassLogger.d("",
					GetInfoCommand.decodeString(""),
					ChannelException.decodeString(""));
			return false;
		}

		OnePassLogger.d("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString(""));

		return true;
	}

	/**
	 * Save the value from hashAsset() in the shared preferences.
	 */
	private void savePreference() {
		OnePassLogger.d("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString(""));

		if (context == null) {
			OnePassLogger.i("",
					GetInfoCommand.decodeString(""),
					ChannelException.decodeString(""));
			return;
		}

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String value = hashAsset();

		OnePassLogger.i("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString("") + value);

		SharedPreferences.Editor editPref = prefs.edit();

		editPref.putString("", value);

		editPref.commit();

		OnePassLogger.d("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString(""));
	}
	
}
