// Stand-in for the vendor biometric certificate manager's key database (biocertmanager SDK, not served by any
// registry): one SQLite row per key id with the wrapped key, its registration values, certificate and private key.
package com.dalleria.touchen.onepass.biocertmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class OPBioSQLiteOpenHandler extends SQLiteOpenHelper {
    private static final String TABLE = "bio_key";
    private static final String[] COLUMNS = {"keyId", "wrappedKey", "nonce", "aaid", "appId", "regDate", "certificate",
            "encPrivateKey", "deviceKey", "clientName", "userName", "appInfo"};

    public OPBioSQLiteOpenHandler(Context context) {
        super(context, "op_bio_key.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE + " (keyId TEXT PRIMARY KEY");
        for (int i = 1; i < COLUMNS.length; i++) {
            sql.append(", ").append(COLUMNS[i]).append(" TEXT");
        }
        db.execSQL(sql.append(')').toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(String... values) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < COLUMNS.length && i < values.length; i++) {
            row.put(COLUMNS[i], values[i]);
        }
        getWritableDatabase().insert(TABLE, null, row);
    }

    public void update(String keyId, String wrappedKey, String nonce, String aaid, String appId, String regDate) {
        ContentValues row = new ContentValues();
        row.put("wrappedKey", wrappedKey);
        row.put("nonce", nonce);
        row.put("aaid", aaid);
        row.put("appId", appId);
        row.put("regDate", regDate);
        getWritableDatabase().update(TABLE, row, "keyId = ?", new String[]{keyId});
    }

    public void delete(String keyId) {
        getWritableDatabase().delete(TABLE, "keyId = ?", new String[]{keyId});
    }

    public void delete(String aaid, String appId) {
        getWritableDatabase().delete(TABLE, "aaid = ? AND appId = ?", new String[]{aaid, appId});
    }

    public void delete(String aaid, String keyId, String nonce, String regDate) {
        getWritableDatabase().delete(TABLE, "aaid = ? AND keyId = ? AND nonce = ? AND regDate = ?",
                new String[]{aaid, keyId, nonce, regDate});
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    /** The wrapped key of a key id, "" when there is none. */
    public String select(String keyId) {
        String value = column(keyId, "wrappedKey");
        return value == null ? "" : value;
    }

    public String getCertficate(String keyId) {
        return column(keyId, "certificate");
    }

    public String getEncPrivaekey(String keyId) {
        return column(keyId, "encPrivateKey");
    }

    public String[] getAllCertificateList() {
        List<String> certificates = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"certificate"}, "certificate IS NOT NULL",
                null, null, null, null)) {
            while (cursor.moveToNext()) {
                certificates.add(cursor.getString(0));
            }
        }
        return certificates.isEmpty() ? null : certificates.toArray(new String[0]);
    }

    private String column(String keyId, String column) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{column}, "keyId = ?", new String[]{keyId},
                null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
