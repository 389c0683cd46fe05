/*
 * Keeps the app's authenticator SQLite database behind a process-wide singleton. getInstance
 * builds the helper once, and its constructor runs prepareDatabase. That step copies the database
 * from an asset on first use, or, when the asset's digest in SharedPreferences has changed,
 * rebuilds it through a temporary copy that receives the old key-info and config rows before it
 * replaces the main file. After that the main handle serves lookups, inserts, updates and deletes
 * of authenticator, certificate, key-info, config and block rows. Most accessors write to the
 * start of the file before and after each access, and callers drive transactions through
 * beginTransaction, setTransactionSuccessful and endTransaction.
 */
package com.dalleria.oms.auth.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.priretec.fido.auth.bytes.TokenCombiner;
import com.priretec.fido.auth.model.AuthException2;
import com.priretec.fido.model.AppVersion;
import com.priretec.fido.model.KeyBlock;
import com.priretec.fido.model.ServiceDescriptor;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.register.MessageStrings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds one static instance and two SQLite handles: the main handle is opened in the constructor,
 * the temporary one only during needsRebuild. Accessors use the main handle directly, so they
 * expect a helper obtained from getInstance, which hands out only helpers whose open flag is true.
 */
public class AuthDbHelper {
    /**
     * Set only in the constructor: true once the main file existed, could be marked and was
     * opened. getInstance discards a helper whose flag is false.
     */
    private boolean open;
    private final int version;
    /**
     * Replaced on every successful getInstance and cleared by releaseInstance. Each method that
     * touches files, assets or preferences returns early when it is null, so after a release the
     * marking steps stop while the already open main handle stays open.
     */
    private Context context;
    private final String tempDatabaseName;
    private final String databaseName;
    boolean enabled;
    private static final String TAG = "AuthDBHelper";
    /**
     * Shared across the process. getInstance reads and writes it under the class lock, while
     * releaseInstance reads it without taking that lock.
     */
    private static AuthDbHelper instance = null;
    /**
     * database is the main handle used by nearly every accessor. tempDatabase is opened only by
     * needsRebuild, and it is what insertKeyInfos, insertConfigs and queryTempAuthenticators
     * operate on, so those three depend on needsRebuild having run first.
     */
    private SQLiteDatabase database, tempDatabase;

    /**
     * Builds the helper on the first call, then returns it only if its open flag is true, updating
     * its context to the caller's. A helper that failed to open is dropped and null is returned,
     * so the next call retries the whole construction. For example, if the asset cannot be copied,
     * no main file exists, marking fails, open stays false and the caller gets null.
     */
    public static AuthDbHelper getInstance(Context context) {
        synchronized (AuthDbHelper.class) {
            OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));

            if ( instance == null ) {
                instance = new AuthDbHelper(context);

            }

            // instance is non-null here after the creation step, so the choice rests on isOpen
            // alone.
            if (instance == null || instance.isOpen()) {
                instance.setContext(context);
            }
            else {
                instance = null;
            }

            OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
            return instance;
        }
    }

    // Overwrites the first bytes of the database file; a zero-filled block when sensitive is set
    private boolean markDatabaseFile(boolean sensitive) {
        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
        OnePassLogger.i("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode("") + sensitive);

        // Returns false with no write when the context is null or the file is absent, and true
        // only after the write and close succeed. The constructor uses this result to decide
        // whether there is a file to open.
        if (context == null) {
            OnePassLogger.i("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
            return false;
        }

        // Each call opens a new RandomAccessFile, so the write starts at offset 0 and covers only
        // the first bytes. With sensitive false an empty array is written, which leaves the file
        // content as it was; RandomAccessFile never truncates on open.
        File dbFile = new File(context.getDatabasePath(databaseName).getPath());
        byte[] zeroByte = new byte[]{};
        byte[] sensitiveMarker = new byte[]
                {(byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0};

        if ( dbFile.exists() ) {
            try {
                RandomAccessFile file = new RandomAccessFile(dbFile, ConfigColumns.flipCharCodes("") );
                if ( sensitive ) {
                    file.write(sensitiveMarker);
                }
                else {
                    file.write(zeroByte);
                }
                file.close();
            } catch (IOException e) {
                OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return false;
            }

            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return true;
        }
        else {
            OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }
    }

    /**
     * Does the same marking as markDatabaseFile, but on the file named by tempDatabaseName and
     * with no result. An absent file, a null context or an I/O error all end the call with only a
     * log line, and the rebuild code calls it around its temp-database accesses.
     */
    private void markTempDatabaseFile(boolean sensitive) {

        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        OnePassLogger.i("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + sensitive);

        if (context == null) {
            OnePassLogger.i("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return;
        }

        File dbFile = new File(context.getDatabasePath(tempDatabaseName).getPath());
        byte[] zeroByte = new byte[]{};
        byte[] sensitiveMarker = new byte[]
                {(byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0};

        if ( dbFile.exists() ) {
            try {
                RandomAccessFile file = new RandomAccessFile(dbFile, MessageStrings.decode(""));
                if ( sensitive ) {
                    file.write(sensitiveMarker);
                }
                else {
                    file.write(zeroByte);
                }
                file.close();
            } catch (IOException e) {
                OnePassLogger.e("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode("") + e.getMessage());
            }
        }
        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
    }

    /**
     * Opens the main file and reads up to its first 15 bytes into a local buffer, the span the
     * 15-byte block in markDatabaseFile covers. A missing file or a null context skips the read,
     * and stream errors are only logged.
     */
    private void readDatabaseHeader() {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        if (context == null) {
            OnePassLogger.i("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return;
        }

        File dbFile = new File(context.getDatabasePath(databaseName).getPath());
        byte[] buffer = new byte[15];

        if (dbFile.exists()) {
            FileInputStream dbStream = null;
            try {
                dbStream = new FileInputStream(dbFile);
                dbStream.read(buffer);
            } catch (IOException e) {
                OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
            } finally {
                // The finally closes the stream even when read failed, and a failure to close is
                // logged rather than thrown.
                if (dbStream != null) {
                    try {
                        dbStream.close();
                    } catch (IOException e) {
                        OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
                    }
                }
            }
        }
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
    }

    /**
     * The name fields are fixed here before prepareDatabase runs, since it and everything it calls
     * resolve paths and the asset from databaseName and tempDatabaseName. The context is also
     * stored before prepareDatabase, which needs it to reach files, assets and preferences.
     */
    private AuthDbHelper(Context context) {
        this.open = false;
        this.version = 1;
        this.tempDatabaseName = "auth_sw_tmp.db";
        this.context = null;
        this.databaseName = "";
        this.enabled = true;

        OnePassLogger.d("AuthDBHelper", "AuthDBHelper", ConfigColumns.flipCharCodes(""));
        this.context = context;

        // prepareDatabase runs before the null-context check but returns at once on its own when
        // the context is null. It leaves the main file in place, either freshly copied or rebuilt,
        // and closes any handles it opened, so the open below starts with a new handle.
        prepareDatabase();
        if ( context == null ) {
            OnePassLogger.i("AuthDBHelper", "AuthDBHelper", MessageStrings.decode(""));
            this.open = false;
            return;
        }

        // The open is attempted only if the main file exists and its first-bytes write succeeded;
        // otherwise open stays false and getInstance discards this helper. Flag 0 passed to
        // openDatabase is SQLiteDatabase.OPEN_READWRITE, and the execSQL right after runs a fixed
        // statement on the new handle, as needsRebuild also does for both of its handles.
        if (markDatabaseFile(false)) {
            readDatabaseHeader();
            this.database = SQLiteDatabase.openDatabase(context.getDatabasePath(databaseName).getPath(), null, 0);
            this.database.execSQL(ConfigColumns.flipCharCodes(""));
            this.open = true;
        }
        else {
            this.open = false;
        }

        OnePassLogger.i("AuthDBHelper", "AuthDBHelper", MessageStrings.decode("") + open);
        // Marking with sensitive true runs even when the open failed, so the file's first bytes
        // are written on every construction in which the file exists.
        markDatabaseFile(true);
        OnePassLogger.d("AuthDBHelper", "AuthDBHelper", ConfigColumns.flipCharCodes(""));
    }

    /**
     * Reports the flag set in the constructor; close does not change it.
     */
    public boolean isOpen() {
        OnePassLogger.i("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + open);
        return open;
    }

    /**
     * Copies the asset named by databaseName to the temp path in 4096-byte chunks, after removing
     * any earlier temp file. It returns false only for a null context or an asset that cannot be
     * opened. Errors during the copy itself are logged, and the method still returns true.
     */
    boolean copyAssetToTempDatabase() {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        String[] TABLE_NAMES = { tempDatabaseName };

        if ( context == null ) {
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }

        // getParent gives the database directory, and mkdirs creates it when the app has not yet
        // created any database.
        File dbFile = new File(context.getDatabasePath(TABLE_NAMES[0]).getParent());

        dbFile.mkdirs();
        File tableDB = new File(dbFile, TABLE_NAMES[0]);
        if (tableDB.exists())
            tableDB.delete();

        InputStream assetDB = null;
        try {
            assetDB = context.getAssets().open(databaseName);
        } catch (IOException e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
        }

        if ( assetDB == null )
            return false;

        byte[] buffer = new byte[4096];
        int length = 0;
        FileOutputStream tableStream = null;

        try {
                tableStream = new FileOutputStream(tableDB);
                length = assetDB.read(buffer, 0, buffer.length);
                // read returns -1 at the end of the stream, and because the loop tests length > 0,
                // a 0-byte read also ends the copy.
                while (length > 0) {
                    tableStream.write(buffer, 0, length);
                    length = assetDB.read(buffer, 0, buffer.length);
                }
                tableStream.flush();
            } catch (Exception e) {
                OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
            } finally {
                try {
                    if (assetDB != null)
                        assetDB.close();
                    if (tableStream != null)
                        tableStream.close();
                } catch (IOException e) {
                    OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
                }
            }

        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        return true;
    }

    /**
     * Replaces the main database file with a byte copy of the temp file: the old main file is
     * deleted, then the temp file is streamed over in 4096-byte chunks. prepareDatabase calls it
     * only after closing both handles, so SQLite holds neither file open while the copy runs. It
     * returns false when the context is null or the temp file cannot be opened, and true
     * otherwise, including after a copy error that was only logged.
     */
    boolean restoreDatabaseFromTemp() {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

        if (context == null) {
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }
        File tableDir = new File(context.getDatabasePath(databaseName).getParent());
        File databaseTable = new File(tableDir, databaseName);
        File tempDatabaseTable = new File(tableDir, tempDatabaseName);

        if (databaseTable.exists())
            databaseTable.delete();

        FileInputStream tempDBStream = null;
        try {
            tempDBStream = new FileInputStream(tempDatabaseTable);
        } catch (IOException e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
        }
        if (tempDBStream == null) {
            OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }

        byte[] buffer = new byte[4096];
        int length = 0;

        FileOutputStream tempStream = null;
        try {
            tempStream = new FileOutputStream(databaseTable);
            length = tempDBStream.read(buffer, 0, buffer.length);

            while (length > 0) {
                tempStream.write(buffer, 0, length);
                length = tempDBStream.read(buffer, 0, buffer.length);
            }
            tempStream.flush();
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
        } finally {
            try {
                if (tempDBStream != null)
                    tempDBStream.close();
                if (tempStream != null)
                    tempStream.close();
            } catch (IOException e) {
                OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
            }
        }

        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        return true;
    }

    /**
     * Decides whether the main database must be rebuilt from the asset, and leaves both handles
     * open for the migration that follows in prepareDatabase. An unchanged asset digest ends it at
     * once with false. Otherwise the asset is copied to the temp file, both files are opened and
     * their authenticator rows are compared: differing counts, or any temp tag missing from the
     * main set, give true.
     */
    boolean needsRebuild() {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

        // When this check returns false it has already stored the new digest; saveAssetHash stores
        // it again after a completed rebuild.
        if (isAssetHashUnchanged()) {
            OnePassLogger.i("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

            return false;
        }

        // A null context reaches this point only through the first check's own null path, which
        // returns false without touching preferences.
        if ( context == null ) {
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }

        // The fresh temp copy is marked again after copying, because copyAssetToTempDatabase
        // replaced the temp file that was marked just before it.
        markDatabaseFile(false);
        markTempDatabaseFile(false);
        copyAssetToTempDatabase();
        markTempDatabaseFile( false );

        this.database = SQLiteDatabase.openDatabase(context.getDatabasePath(databaseName).getPath(), null, 0);
        this.database.execSQL(MessageStrings.decode(""));

        this.tempDatabase = SQLiteDatabase.openDatabase(context.getDatabasePath(tempDatabaseName).getPath(), null, 0);
        this.tempDatabase.execSQL(ConfigColumns.flipCharCodes(""));

        // queryAuthenticators(true) skips the allow-list filter, so the comparison sees every main
        // row, just as queryTempAuthenticators sees every temp row.
        AuthRecord[] authArray = queryAuthenticators(true);
        AuthRecord[] tempAuthArray = queryTempAuthenticators();
        // an empty table or a failed query counts as no authenticators
        if (authArray == null) authArray = new AuthRecord[0];
        if (tempAuthArray == null) tempAuthArray = new AuthRecord[0];

        if (tempAuthArray.length != authArray.length) {
            OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return true;
        }

        // Each temp tag must appear somewhere in the main set, compared by byte content, so row
        // order does not matter. Example: main tags {A, B} and temp {A, C} have equal counts, but
        // C is not found, so the result is true. With main {A, B} and temp {A, A}, both temp tags
        // are found and the result is false.
        for (int i = 0; i < tempAuthArray.length; i++) {
            boolean aaidSame = false;

            for (int j = 0; j < authArray.length; j++) {
                if (Arrays.equals(tempAuthArray[i].getTag(), authArray[j].getTag())) {
                    aaidSame = true;
                }
            }

            // Either branch returns true; they differ only in what they log.
            if (!aaidSame) {
                OnePassLogger.i("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

                if (tempAuthArray.length != authArray.length) {
                    OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                    OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                    return true;
                }
                else {
                    OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                    return true;
                }
            }
        }

        // Returns false with database and tempDatabase still open; prepareDatabase closes them in
        // its else branch.
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        return false;
    }

    /**
     * Copies key-info records into the temp database, not the main one. prepareDatabase feeds it
     * the rows read by getKeyInfos so they survive the asset replacement. Null or empty input
     * returns false before the file is touched. Rows are inserted one by one with no transaction,
     * so a failure returns false with the earlier rows already in the temp table.
     */
    public boolean insertKeyInfos( ArrayList<RawKeyData> keyInfos ) {
        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));

        if ( keyInfos == null ) {
            OnePassLogger.w("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
            OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
            return false;
        }

        if ( keyInfos.size() == 0 ) {
            OnePassLogger.w("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
            OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
            return false;
        }

        markTempDatabaseFile( false );

        for( int i=0; i<keyInfos.size(); i++ ) {
            ContentValues values = new ContentValues();

            // RawKeyData fields map to columns as header to aaid, body to keyid, footer to
            // khaccesstoken and flags to signcounter; getKeyInfos reads them back in the same
            // pairing.
            values.put("aaid", keyInfos.get(i).getHeader());
            values.put("keyid", keyInfos.get(i).getBody());
            values.put("khaccesstoken", keyInfos.get(i).getFooter());
            values.put("signcounter", keyInfos.get(i).getFlags());

            try {
                // insertOrThrow reports a constraint or SQL error as an SQLException, which the
                // first catch handles; the -1 check covers the plain insert failure value.
                long row = tempDatabase.insertOrThrow("keyinfotbl", null, values);
                if ( row == -1 ) {
                    OnePassLogger.w("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
                    markTempDatabaseFile( true );
                    OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
                    return false;
                }
            } catch (android.database.SQLException e) {
                OnePassLogger.e("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode("") + e.getMessage());
                markTempDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
                return false;
            } catch (Exception e) {
                OnePassLogger.e("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode("") + e.getMessage());
                markTempDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
                return false;
            }
        }

        markTempDatabaseFile( true );
        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
        return true;
    }

    /**
     * Reads every key-info row from the main database into RawKeyData objects. An empty table and
     * a query error both return null rather than an empty list, so prepareDatabase passes null on
     * to insertKeyInfos, which then returns false without writing.
     */
    public ArrayList<RawKeyData> getKeyInfos() {
        ArrayList<RawKeyData> keyInfos = null;
        Cursor cursor = null;
        String where = null;

        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
        try {
            markDatabaseFile( false );
            cursor = database.query("keyinfotbl", null, where, null, null, null, null);
            int size = cursor.getCount();
            if ( size == 0 ) {
                OnePassLogger.w("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
                markDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
                return null;
            }
            keyInfos = new ArrayList<RawKeyData>();

            // The do-while reads the current row before advancing, which relies on the count check
            // above to guarantee at least one row.
            cursor.moveToFirst();
            do {
                RawKeyData keyInfo = new RawKeyData();
                keyInfo.setHeader(KeyInfoColumns.getAaid(cursor));
                keyInfo.setBody(KeyInfoColumns.getKeyid(cursor));
                keyInfo.setFooter(KeyInfoColumns.getKhAccessToken(cursor));
                keyInfo.setFlags(KeyInfoColumns.getSignCounter(cursor));
                keyInfos.add(keyInfo);
            } while (cursor.moveToNext());

            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
            return keyInfos;
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode("") + e.getMessage());
            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
        } finally {
            if (cursor != null)
                cursor.close();
            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
        }

        return null;
    }

    /**
     * Reads every configtble row from the main database; an empty table or an error gives null.
     * Columns pair with fields as aaid to value, userverify to offset, tokenlifetime to lifetime,
     * passcode to nonce, tokencreationtime to timestamp and tokenvalue to hash, the same pairing
     * that insertConfigs and updateConfig write back.
     */
    public ArrayList<TokenRecord> getConfigs() {
        ArrayList<TokenRecord> configs = null;
        Cursor cursor = null;
        String where = null;

        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

        try {
            markDatabaseFile( false );
            cursor = database.query("configtble", null, where, null, null, null, null);

            int size = cursor.getCount();
            if ( size == 0 ) {
                OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                markDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return null;
            }
            configs = new ArrayList<TokenRecord>();

            cursor.moveToFirst();

            do {
                TokenRecord config = new TokenRecord();
                config.setValue(ConfigColumns.getAaid(cursor));
                config.setOffset(ConfigColumns.getUserVerify(cursor));
                config.setLifetime(ConfigColumns.getTokenLifetime(cursor));
                config.setNonce(ConfigColumns.getPasscode(cursor));
                config.setTimestamp(ConfigColumns.getTokenCreationTime(cursor));
                config.setHash(ConfigColumns.getTokenValue(cursor));
                configs.add(config);
            } while (cursor.moveToNext());

            markDatabaseFile( true );

            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return configs;
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        } finally {
            if (cursor != null)
                cursor.close();
            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        }

        return null;
    }

    /**
     * Despite its name, it updates existing configtble rows in the temp database, one per record,
     * matched by the string TokenCombiner.combine makes from the record's aaid; the aaid column
     * itself is not rewritten. Each update must change exactly one row, so the temp copy from the
     * asset must already hold a config row for every aaid.
     */
    public boolean insertConfigs( ArrayList<TokenRecord> configs ) {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

        if ( configs == null ) {
            OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }

        if ( configs.size() == 0 ) {
            OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }

        markTempDatabaseFile( false );

        for( int i=0; i<configs.size(); i++ ) {
            String aaid = TokenCombiner.combine(configs.get(i).getValue());
            String where = MessageStrings.decode("") + aaid + ConfigColumns.flipCharCodes("");

            try {
                ContentValues values = new ContentValues();
                values.put("userverify", configs.get(i).getOffset());
                values.put("tokenlifetime", configs.get(i).getLifetime());
                values.put("passcode", configs.get(i).getNonce());
                values.put("tokencreationtime", configs.get(i).getTimestamp());
                values.put("tokenvalue", configs.get(i).getHash());
                // update returns the number of changed rows. Any count other than 1, whether no
                // match or several, ends the loop with false and leaves the earlier updates
                // applied in the temp database.
                long row = tempDatabase.update("configtble", values, where, null);
                if (row != 1) {
                    OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                    markTempDatabaseFile( true );
                    OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                    return false;
                }
            } catch (android.database.SQLException e) {
                OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
                markTempDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return false;
            } catch (Exception e) {
                OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
                markTempDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return false;
            }
        }

        markTempDatabaseFile( true );
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        return true;
    }

    /**
     * Puts the main file in place before the constructor opens it. If the file exists and
     * needsRebuild says so, the migration runs in a fixed order: old key infos and configs are
     * read through the main handle and written through the temp handle, both handles are closed,
     * the temp file is copied over the main file, and the new digest is saved.
     */
    private void prepareDatabase() {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        String[] TABLE_NAMES = { databaseName };

        if ( context == null ) {
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return;
        }

        File dbFile = new File(context.getDatabasePath(TABLE_NAMES[0]).getParent());

        dbFile.mkdirs();
        File databaseFile = new File(dbFile, TABLE_NAMES[0]);
        if (databaseFile.exists()) {
            OnePassLogger.i("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            // needsRebuild opens database and tempDatabase on its longer paths, so both branches
            // close what it left open. The else branch checks for null because needsRebuild may
            // return before opening either handle.
            if ( needsRebuild() ) {
                insertKeyInfos( getKeyInfos() );
                insertConfigs( getConfigs() );
                database.close();
                tempDatabase.close();
                restoreDatabaseFromTemp();
                saveAssetHash();
            }
            else {
                if ( database != null) {
                    database.close();
                }
                if ( tempDatabase != null ) {
                    tempDatabase.close();
                }
            }
        }

        // This is checked again after the rebuild step, so the copy runs only when the file was
        // absent from the start, for example on first launch; a rebuilt file is left alone.
        if (!databaseFile.exists()) {
            InputStream assetDB = null;
            try {
                assetDB = context.getAssets().open(TABLE_NAMES[0]);
            } catch (IOException e) {
                OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
            }
            // If the asset cannot be opened, the method returns with no file, which makes the
            // constructor's marking step fail and leaves the helper closed.
            if ( assetDB == null )
                return;

            byte[] buffer = new byte[4096];
            int length = 0;
            FileOutputStream databaseStream = null;
            try {
                databaseStream = new FileOutputStream(databaseFile);
                length = assetDB.read(buffer, 0, buffer.length);

                while (length > 0) {
                    databaseStream.write(buffer, 0, length);
                    length = assetDB.read(buffer, 0, buffer.length);
                }

                databaseStream.flush();
            } catch (Exception e) {
                OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
            } finally {
                try {
                    if (assetDB != null)
                        assetDB.close();
                    if (databaseStream != null)
                        databaseStream.close();
                } catch (IOException e) {
                    OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
                }
            }
        }

        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
    }

    /**
     * Starts a non-exclusive transaction on the main handle, with a TransactionListener bound to
     * this helper, only when none is active, so a second call before endTransaction does not nest.
     * Pair it with setTransactionSuccessful and endTransaction: SQLite commits at endTransaction
     * only if the transaction was marked successful, and rolls back otherwise.
     */
    public void beginTransaction() {
        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
        markDatabaseFile( false );
        if (!database.inTransaction() && !database.inTransaction()) {
            database.beginTransactionWithListenerNonExclusive(new TransactionListener(this));
        }
        markDatabaseFile( true );
        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
    }

    /**
     * Closes only the main handle, between the two marking calls. The open flag and the static
     * instance are not reset, so getInstance keeps returning this object.
     */
    public void close() {
        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
        markDatabaseFile( false );
        database.close();
        markDatabaseFile( true );
        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
    }

    /**
     * Builds a new record from registration metadata, and insertAuthenticator stores its slots as
     * follows. The title bytes go to aaid through tag, the aaid argument to attestprivkey through
     * iv, attestPrivKey to wrapkey through payload, counter to authenticatortype through mode,
     * keyProtection to maxkeyhandles through status, and matcherProtection to userverification
     * through length. desc.getMode fills both keyprotection and matcherprotection. Rank, weight,
     * priority, level and label fill authenticatorversion, tcdisplay, authenticationalg,
     * publickeyalg and contenttype, and size starts at 0 in regcounter.
     */
    private AuthRecord buildAuthenticator(ServiceDescriptor desc, byte[] aaid, byte[] attestPrivKey, short counter, byte keyProtection, short matcherProtection) {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        AuthRecord enrollment = new AuthRecord();

        enrollment.setTag( desc.getTitle().getBytes() );
        enrollment.setIv( aaid );
        enrollment.setPayload( attestPrivKey );
        enrollment.setSize( 0 );
        enrollment.setMode( counter );
        enrollment.setStatus( keyProtection );
        enrollment.setLength(matcherProtection );
        enrollment.setRevision( desc.getMode() );
        enrollment.setKeyLength( desc.getMode() );
        enrollment.setLimit( desc.getRank() );
        enrollment.setIndex( desc.getWeight() );
        enrollment.setOffset( desc.getPriority() );
        enrollment.setCount( desc.getLevel() );
        enrollment.setNonce( desc.getLabel().getBytes() );
        // A null offsets array rejects the record, while an empty one yields a record with neither
        // flag set. Any value other than the two known codes also rejects it, even if earlier
        // entries already set a flag.
        short[] surrogates = desc.getOffsets();

        if ( surrogates == null ) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return null;
        }
        // 15879 marks full attestation, 15880 surrogate attestation
        for (int i=0; i<surrogates.length; i++) {
            if (surrogates[i] == 15879) {
                enrollment.setValid(true);
            }
            else if (surrogates[i] == 15880) {
                enrollment.setEnabled(true);
            }
            else {
                OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + surrogates[i]);
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return null;
            }
        }

        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        return enrollment;
    }

    /**
     * Deletes the authenticatortbl rows whose where clause matches the combined aaid text. The
     * number of deleted rows is not checked, so a missing authenticator still returns true.
     * Certificate, key-info, config and block rows for the same aaid are not touched here;
     * deleteKeyInfos removes key infos separately.
     */
    public boolean deleteAuthenticator( byte[] aaid ) {
        String where = null;

        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        markDatabaseFile( false );

        try {
            String tag = TokenCombiner.combine(aaid);
            where = MessageStrings.decode("") + tag + ConfigColumns.flipCharCodes("");
            database.delete("authenticatortbl", where, null);
            markDatabaseFile(true);
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }

        markDatabaseFile( true );
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        return true;
    }

    /**
     * Deletes the key-info row that matches both the aaid and the keyid text built by
     * TokenCombiner.combine. A null value for either argument returns false before the file is
     * marked. As with deleteAuthenticator, a delete that matched nothing still returns true.
     */
    public boolean deleteKeyInfo( byte[] aaid, byte[] keyid ) {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        String where = null;

        if ( aaid == null ) {
            OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }

        if ( keyid == null ) {
            OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }

        try {
            markDatabaseFile( false );
            String aaidStr = TokenCombiner.combine(aaid);
            String keyStr = TokenCombiner.combine(keyid);
            where = MessageStrings.decode("") + aaidStr + ConfigColumns.flipCharCodes("") + "keyid" + MessageStrings.decode("") + keyStr + ConfigColumns.flipCharCodes("");
            database.delete("keyinfotbl", where, null);
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }

        markDatabaseFile( true );
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        return true;
    }

    /**
     * Ends the main handle's transaction only when one is active, so a call without
     * beginTransaction does nothing. Unlike most methods here, it does not mark the file.
     */
    public void endTransaction() {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        if (database.inTransaction()) {
            database.endTransaction();
        }
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
    }

    /**
     * Same as queryAuthenticators(false): the allow-list in ASMProcessorActivity is applied
     * whenever it has entries.
     */
    public AuthRecord[] getAuthenticators() {
        return queryAuthenticators(false);
    }

    /**
     * Reads authenticatortbl and returns the rows the allow-list admits. With allAllowed set, or a
     * null or empty ALLOWED_AAID_LIST, every row is kept. Otherwise a row is kept once for each
     * list entry equal to its tag text ignoring case, and the scan stops when the kept count
     * equals the list length. An empty table or an error gives null, but a table whose rows are
     * all filtered out gives an empty array.
     */
    public AuthRecord[] queryAuthenticators(boolean allAllowed) {
        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
        OnePassLogger.i("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode("") + allAllowed);
        Cursor cursor = null;

        markDatabaseFile( false );

        try {
            // Ordering by aaid makes the result, and the allow-list stop point, follow tag order.
            // Example: list {X, Y} and rows X, Y, Z stop after Y with two records.
            cursor = database.query("authenticatortbl", null, null, null, null, null, "aaid");

            if (cursor.getCount() <= 0) {
                OnePassLogger.w("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
                markDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
                return null;
            }

            ArrayList<AuthRecord> enrollments = new ArrayList<AuthRecord>();
            cursor.moveToFirst();
            do {
                AuthRecord enrollment = readAuthenticator(cursor);

                if ((allAllowed) || (ASMProcessorActivity.ALLOWED_AAID_LIST == null) || (ASMProcessorActivity.ALLOWED_AAID_LIST.length <= 0)) {
                    enrollments.add(enrollment);
                }
                else {
                    // new String uses the platform default charset to turn the tag bytes into text
                    // for the comparison.
                    String tag = new String(enrollment.getTag());
                    for (int i = 0; i < ASMProcessorActivity.ALLOWED_AAID_LIST.length; i++) {
                        if (ASMProcessorActivity.ALLOWED_AAID_LIST[i].equalsIgnoreCase(tag)) {
                            enrollments.add(enrollment);
                        }
                    }

                    // A row that matches two list entries is kept twice and counts twice toward
                    // this stop.
                    if (ASMProcessorActivity.ALLOWED_AAID_LIST.length == enrollments.size()) {
                        break;
                    }
                }
            } while (cursor.moveToNext());

            AuthRecord[] authArray = enrollments.toArray(new AuthRecord[enrollments.size()]);

            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
            return authArray;
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode("") + e.getMessage());
            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
        } finally {
            if (cursor != null)
                cursor.close();
            OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
        }

        return null;
    }

    /**
     * Reads every authenticatortbl row of the temp database, ordered by aaid and with no
     * allow-list filter, and marks the temp file instead of the main one. needsRebuild compares
     * its result with queryAuthenticators(true). An empty table or an error returns null, which
     * needsRebuild turns into an empty array.
     */
    public AuthRecord[] queryTempAuthenticators() {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        Cursor cursor = null;

        markTempDatabaseFile( false );

        try {
            cursor = tempDatabase.query("authenticatortbl", null, null, null, null, null, "aaid");
            int size = cursor.getCount();
            if (size <= 0) {
                OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                markTempDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

                return null;
            }
            ArrayList<AuthRecord> enrollments = new ArrayList<AuthRecord>();

            cursor.moveToFirst();
            do {
                AuthRecord enrollment = readAuthenticator(cursor);
                enrollments.add(enrollment);
            } while (cursor.moveToNext());

            // toArray gets an array of exactly size slots, which equals the list size because
            // every row was added.
            AuthRecord[] authArray = enrollments.toArray(new AuthRecord[size]);

            markTempDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return authArray;
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
            markTempDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        } finally {
            if (cursor != null)
                cursor.close();
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        }

        return null;
    }

    /**
     * Returns the certtble blobs for an aaid ordered by seq. createAuthenticatorRow sets seq to
     * the position in the x5c array passed to saveAuthenticator, so the result follows that order.
     * A null aaid, no rows and an error all return null; only the error path returns from the
     * catch, while the no-rows path falls through to the final return.
     */
    public byte[][] getCertificates( byte[] aaid ) {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        String where = null;
        Cursor cursor = null;
        if ( aaid == null ) {
            OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return null;
        }

        markDatabaseFile( false );
        try {
            String tag = TokenCombiner.combine(aaid);
            where = MessageStrings.decode("") + tag + ConfigColumns.flipCharCodes("");
            cursor = database.query("certtble", null, where, null, null, null, "seq");
            int size = cursor.getCount();
            if ( size > 0 ) {
                byte[][] certs = new byte[size][];
                int i = 0;
                cursor.moveToFirst();
                do {
                    byte[] cert = CertTableColumns.getCert(cursor);
                    certs[i++] = cert;
                } while (cursor.moveToNext());

                markDatabaseFile( true );

                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return certs;
            }
            else {
                OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), TokenCombiner.combine(aaid) + ConfigColumns.flipCharCodes(""));
                markDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            }
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        }

        return null;
    }

    /**
     * Returns the single configtble row for an aaid, filled with the same column pairing as
     * getConfigs. Zero rows and more than one both return null, so a duplicated aaid reads as
     * absent; resetConfig turns that null into a false result.
     */
    public TokenRecord getConfig(byte[] aaid) {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        String where = null;
        Cursor cursor = null;

        if ( aaid == null ) {
            OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return null;
        }

        markDatabaseFile( false );

        try {
            String tag = TokenCombiner.combine(aaid);
            where = MessageStrings.decode("") + tag + ConfigColumns.flipCharCodes("");
            cursor = database.query("configtble", null, where, null, null, null, null);

            if (cursor.getCount() == 1) {
                TokenRecord config = new TokenRecord();
                cursor.moveToFirst();
                config.setValue(ConfigColumns.getAaid(cursor));
                config.setOffset(ConfigColumns.getUserVerify(cursor));
                config.setLifetime(ConfigColumns.getTokenLifetime(cursor));
                config.setNonce(ConfigColumns.getPasscode(cursor));
                config.setTimestamp(ConfigColumns.getTokenCreationTime(cursor));
                config.setHash(ConfigColumns.getTokenValue(cursor));

                markDatabaseFile( true );

                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return config;
            }
            else {
                OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

                markDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            }
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());

            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return null;

        } finally {
            if (cursor != null)
                cursor.close();
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        }

        return null;
    }

    /**
     * Finds the authenticator whose where clause matches the text TokenCombiner.combine makes from
     * a one-byte array holding idx. That is the same one-byte form insertAuthenticator and
     * updateAuthenticatorIndex store in authenticatorindex; for idx 3 the array is {3}. Exactly
     * one match returns the record, and none or several return null.
     */
    public AuthRecord getAuthenticatorByIndex(byte idx) {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

        Cursor cursor = null;

        try {
            markDatabaseFile( false );
            byte[] val = new byte[1];
            val[0] = idx;
            String tag = TokenCombiner.combine(val);
            String where = MessageStrings.decode("") + tag + ConfigColumns.flipCharCodes("");
            cursor = database.query("authenticatortbl", null, where, null, null, null, null);

            if (cursor.getCount() != 1) {
                OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), idx + ConfigColumns.flipCharCodes(""));
                markDatabaseFile(true);
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return null;
            }

            AuthRecord enrollment = null;
            cursor.moveToFirst();
            enrollment = readAuthenticator(cursor);

            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return enrollment;
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        } finally {
            if (cursor != null)
                cursor.close();
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        }

        return null;
    }

    /**
     * Looks up one authenticator by the aaid text. The result is non-null only when exactly one
     * row matches, and unlike getAuthenticators no allow-list filter is applied.
     */
    public AuthRecord getAuthenticator(byte[] aaid) {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

        Cursor cursor = null;
        String where = null;

        if ( aaid == null ) {
            OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return null;
        }

        markDatabaseFile( false );

        try {
            String tag = TokenCombiner.combine(aaid);
            where = MessageStrings.decode("") + tag + ConfigColumns.flipCharCodes("");
            cursor = database.query("authenticatortbl", null, where, null, null, null, null);

            if (cursor.getCount() == 1) {
                OnePassLogger.i("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                AuthRecord result = null;
                cursor.moveToFirst();
                result = readAuthenticator(cursor);

                markDatabaseFile( true );

                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return result;
            } else {
                OnePassLogger.i("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

                markDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            }
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());

            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        } finally {
            if (cursor != null)
                cursor.close();
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        }

        return null;
    }

    /**
     * Turns the cursor's current row into a record without moving the cursor, so callers position
     * it first. The column pairing is the reverse of insertAuthenticator, with authenticatorindex
     * going to type.
     */
    private AuthRecord readAuthenticator(Cursor cursor) {
        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
        AuthRecord enrollment = new AuthRecord();

        byte[] tag = AuthenticatorColumns.getAaid(cursor);
        // The tag is cut to 9 bytes whenever it has any other length, so a 12-byte aaid keeps its
        // first 9 bytes. A tag shorter than 9 makes arraycopy throw an IndexOutOfBoundsException,
        // which the calling method's catch turns into a null result.
        byte[] compactTag = new byte[9];
        if (tag.length != 9) {
            System.arraycopy(tag, 0, compactTag, 0, 9);
            tag = compactTag;
        }

        enrollment.setTag( tag );
        enrollment.setIv( AuthenticatorColumns.getAttestPrivKey(cursor) );
        enrollment.setPayload( AuthenticatorColumns.getWrapKey(cursor) );
        enrollment.setSize( AuthenticatorColumns.getRegCounter(cursor) );
        enrollment.setType( AuthenticatorColumns.getAuthenticatorIndex(cursor) );
        enrollment.setLimit( AuthenticatorColumns.getAuthenticatorVersion(cursor) );
        enrollment.setMode( AuthenticatorColumns.getAuthenticatorType(cursor) );
        enrollment.setStatus( AuthenticatorColumns.getMaxKeyHandles(cursor) );
        enrollment.setLength( AuthenticatorColumns.getUserVerification(cursor) );
        enrollment.setRevision( AuthenticatorColumns.getKeyProtection(cursor) );
        enrollment.setKeyLength( AuthenticatorColumns.getMatcherProtection(cursor) );
        enrollment.setIndex( AuthenticatorColumns.getTcDisplay(cursor) );
        enrollment.setOffset( AuthenticatorColumns.getAuthenticationAlg(cursor) );
        enrollment.setCount( AuthenticatorColumns.getPublicKeyAlg(cursor) );
        enrollment.setNonce( AuthenticatorColumns.getContentType(cursor) );

        // Only the value 1 sets each flag; 0 or any other stored number clears it.
        // insertAuthenticator writes exactly 1 or 0.
        int epid = AuthenticatorColumns.getAttestFull(cursor);
        if ( epid == 1 ) {
            enrollment.setValid(true);
        }
        else {
            enrollment.setValid(false);
        }

        int tcellid = AuthenticatorColumns.getAttestSurrogate(cursor);
        if ( tcellid == 1 ) {
            enrollment.setEnabled(true);
        }
        else {
            enrollment.setEnabled(false);
        }

        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
        return enrollment;
    }

    /**
     * Looks up one key-info row by aaid and keyid. The returned record carries the caller's own
     * aaid and keyid arrays rather than values read from the row; only khaccesstoken and
     * signcounter come from the database. Null arguments, zero or several matches, and errors all
     * give null.
     */
    public RawKeyData getKeyInfo( byte[] aaid, byte[] keyid ) {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

        String where = null;
        Cursor cursor = null;

        if ( aaid == null ) {
            OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return null;
        }
        if ( keyid == null ) {
            OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return null;
        }

        markDatabaseFile( false );

        try {
            String aaidStr = TokenCombiner.combine(aaid);
            String keyStr = TokenCombiner.combine(keyid);
            where = MessageStrings.decode("") + aaidStr + ConfigColumns.flipCharCodes("") + "keyid" + MessageStrings.decode("") + keyStr + ConfigColumns.flipCharCodes("");
            cursor = database.query("keyinfotbl", null, where, null, null, null, null);

            int size = cursor.getCount();
            if ( size == 1 ) {

                RawKeyData keyInfo = new RawKeyData();
                cursor.moveToFirst();
                keyInfo.setHeader(aaid);
                keyInfo.setBody(keyid);
                keyInfo.setFooter(KeyInfoColumns.getKhAccessToken(cursor));
                keyInfo.setFlags(KeyInfoColumns.getSignCounter(cursor));
                markDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return keyInfo;
            }
            else {
                OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + TokenCombiner.combine(aaid) + MessageStrings.decode("")  + TokenCombiner.combine(keyid) + ConfigColumns.flipCharCodes(""));
                markDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            }
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        } finally {
            if (cursor != null)
                cursor.close();
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        }

        return null;
    }

    /**
     * Counts every key-info row in the main database across all aaids. A failed query also returns
     * 0, so 0 does not tell an empty table from an error.
     */
    public int getKeyInfoCount() {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

        try {
            markDatabaseFile( false );
            Cursor cursor = database.query("keyinfotbl", null, null, null, null, null, null);
            markDatabaseFile( true );

            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return cursor.getCount();
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        }

        return 0;
    }

    /**
     * Returns the pallettetbl rows for one aaid and one block seq, in seq order, as headers that
     * carry the caller's aaid. Unlike the other readers, it throws AuthException2 for a null aaid
     * or a query error, but returns null when no row matches. The completed flag lets the finally
     * log an extra line only on the throwing path.
     */
    public ProtocolHeader[] getPallettes(byte[] aaid, int seq) throws AuthException2 {
        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));

        if ( aaid == null ) {
            OnePassLogger.w("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
            OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
            throw new AuthException2(ConfigColumns.flipCharCodes(""));
        }

        ProtocolHeader[] pallettes = null;

        Cursor cursor = null;
        String where = null;
        boolean completed = false;

        markDatabaseFile(false);

        try {
            String tag = TokenCombiner.combine(aaid);
            where = MessageStrings.decode("") + tag + ConfigColumns.flipCharCodes("") + "seq" + MessageStrings.decode("") + seq;
            cursor = database.query("pallettetbl", null, where, null, null, null, "seq");
            int size = cursor.getCount();
            if ( size > 0 ) {
                pallettes = new ProtocolHeader[size];
                int i = 0;

                cursor.moveToFirst();
                do {
                    // The three shorts go into the header as the first short to length, the second
                    // to status and the third to flags. insertImageInfos writes these rows with
                    // seq set to the index of their block.
                    ProtocolHeader pallette = new ProtocolHeader();
                    pallette.setData(aaid);
                    pallette.setSequenceNumber(PalletteColumns.getSeq(cursor));
                    pallette.setFlags(PalletteColumns.getThirdShort(cursor));
                    pallette.setStatus(PalletteColumns.getSecondShort(cursor));
                    pallette.setLength(PalletteColumns.getFirstShort(cursor));

                    pallettes[i++] = pallette;
                } while (cursor.moveToNext());

                markDatabaseFile( true );

                OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
            }
            else {
                OnePassLogger.w("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode("") + size);
                markDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
            }
            completed = true;
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode("") + e.getMessage());
            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
            throw new AuthException2(ConfigColumns.flipCharCodes(""));
        } finally {
            if (cursor != null)
                cursor.close();
            if (!completed)
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        }

        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
        return pallettes;
    }

    /**
     * Reads every block row stored for an aaid, ordered by seq, into AuthenticatorState objects.
     * It throws AuthException2 on a null aaid or a query failure, and returns null when no row
     * matches. Values go from getSeq to length, getWidth to offset, getHeight to counter,
     * getBitdepth to type, getColortype to version, getCompression to state, getFilter to mode and
     * getInterlace to kind.
     */
    public AuthenticatorState[] getPalletteRows(byte[] aaid) throws AuthException2 {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        if ( aaid == null ) {
            OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            throw new AuthException2(MessageStrings.decode(""));
        }

        AuthenticatorState[] trustlets = null;
        Cursor cursor = null;
        String where = null;
        boolean completed = false;

        markDatabaseFile( false );

        try {
            String tag = TokenCombiner.combine(aaid);
            where = ConfigColumns.flipCharCodes("") + tag + MessageStrings.decode("");
            cursor = database.query("", null, where, null, null, null, "seq");
            int size = cursor.getCount();
            if ( size > 0 ) {
                trustlets = new AuthenticatorState[size];
                int i = 0;
                cursor.moveToFirst();
                do {
                    AuthenticatorState trustlet = new AuthenticatorState();
                    trustlet.setPayload(aaid);
                    trustlet.setLength(PngHeaderColumns.getSeq(cursor));
                    trustlet.setOffset(PngHeaderColumns.getWidth(cursor));
                    trustlet.setCounter(PngHeaderColumns.getHeight(cursor));
                    trustlet.setType(PngHeaderColumns.getBitdepth(cursor));
                    trustlet.setVersion(PngHeaderColumns.getColortype(cursor));
                    trustlet.setState(PngHeaderColumns.getCompression(cursor));
                    trustlet.setMode(PngHeaderColumns.getFilter(cursor));
                    trustlet.setKind(PngHeaderColumns.getInterlace(cursor));
                    trustlets[i++] = trustlet;
                } while (cursor.moveToNext());

                markDatabaseFile( true );

                OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
            }
            else {
                OnePassLogger.w("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode("") + size);

                markDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
            }
            completed = true;
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode("") + e.getMessage());

            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
            throw new AuthException2(ConfigColumns.flipCharCodes(""));
        } finally {
            if (cursor != null)
                cursor.close();
            if (!completed)
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        }

        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
        return trustlets;
    }

    /**
     * Inserts one certtble row per certificate into the handle it is given; saveAuthenticator
     * passes the main database here despite the parameter name. seq is the array index, so
     * getCertificates returns the certificates in the same order. An empty array inserts nothing
     * and returns true. The first failed insert returns false and leaves earlier rows in place
     * unless a caller's transaction rolls them back.
     */
    private boolean createAuthenticatorRow(SQLiteDatabase tempDatabase, byte[] aaid, byte[][] certificates) {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

        markDatabaseFile( false );

        for( int i=0; i<certificates.length; i++ ) {
            ContentValues values = new ContentValues();
            values.put( "aaid", aaid );
            values.put( "seq", i );
            values.put( "cert", certificates[i] );

            try {
                long row = tempDatabase.insertOrThrow("certtble", null, values);
                if ( row == -1 ) {
                    OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                    markDatabaseFile( true );
                    OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                    return false;
                }
            } catch (android.database.SQLException e) {
                OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
                markDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return false;
            } catch (Exception e) {
                OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
                markDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return false;
            }
        }

        markDatabaseFile( true );
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        return true;
    }

    /**
     * Writes one authenticatortbl row from a record into the given handle. type and status are
     * single bytes wrapped in one-byte arrays, so they are stored as blobs, matching how
     * updateAuthenticatorIndex writes authenticatorindex. The two boolean flags become 1 or 0 so
     * that readAuthenticator can test for 1.
     */
    private boolean insertAuthenticator(SQLiteDatabase database, AuthRecord enrollment ) {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        ContentValues values = new ContentValues();

        markDatabaseFile( false );
        values.put("aaid", enrollment.getTag());
        byte[] aaidIndex = new byte[1];
        byte index = enrollment.getType();
        aaidIndex[0] = index;
        values.put("authenticatorindex", aaidIndex);
        values.put("attestprivkey", enrollment.getIv());
        values.put("wrapkey", enrollment.getPayload());
        values.put("regcounter", enrollment.getSize());
        values.put("authenticatorversion", enrollment.getLimit());
        values.put("authenticatortype", enrollment.getMode());
        byte[] maxKeyHandles = new byte[1];
        byte keyNum = enrollment.getStatus();
        maxKeyHandles[0] = keyNum;
        values.put("maxkeyhandles", maxKeyHandles);
        values.put("userverification", enrollment.getLength());
        values.put("keyprotection", enrollment.getRevision());
        values.put("matcherprotection", enrollment.getKeyLength());
        values.put("tcdisplay", enrollment.getIndex());
        values.put("authenticationalg", enrollment.getOffset());
        values.put("publickeyalg", enrollment.getCount());
        values.put("contenttype", enrollment.getNonce());

        if ( enrollment.isValid() ) {
            values.put("attestfull", 1);
        }
        else {
            values.put("attestfull", 0);
        }
        if ( enrollment.isEnabled() ) {
            values.put("attestsurrogate", 1);
        }
        else {
            values.put("attestsurrogate", 0);
        }

        try {
            long row = database.insertOrThrow("authenticatortbl", null, values);
            if ( row == -1 ) {
                OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                markDatabaseFile( true );
                return false;
            }
        } catch (android.database.SQLException e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }

        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        return true;
    }

    /**
     * Registers an authenticator in steps. It builds the record from the metadata and inserts its
     * row. When isValid is set, it requires x5c and inserts the certificate chain. Finally, if the
     * metadata has blocks, it inserts the block and pallette rows. Each failed step returns false,
     * and nothing here opens a transaction, so rows from earlier steps stay unless the caller
     * began one with beginTransaction and ends it without setTransactionSuccessful.
     */
    public boolean saveAuthenticator(ServiceDescriptor metaData, byte[] aaid, byte[][] x5c, byte[] attestPrivKey, short counter, byte protectionType, short matcherProtection) {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

        AuthRecord enrollment = buildAuthenticator(metaData, aaid, attestPrivKey, counter, protectionType, matcherProtection);

        if ( enrollment == null ) {
            OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }

        markDatabaseFile( false );

        if ( !insertAuthenticator( database, enrollment ) ) {
            OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }

        // Certificate and block rows are keyed by the record's tag, the title bytes from the
        // metadata, not by the aaid argument, which is stored in the attestprivkey column.
        byte[] aaidPublic = enrollment.getTag();

        if ( enrollment.isValid() ) {
            if ( x5c == null ) {
                OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return false;
            }

            if ( !createAuthenticatorRow( database, aaidPublic, x5c ) ) {
                OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return false;
            }
        }

        if (metaData.getBlocks() != null) {
            if ( !insertImageInfos( database, aaidPublic, metaData.getBlocks() ) ) {
                OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return false;
            }
        }

        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        return true;
    }

    /**
     * Inserts one key-info row into the main database with the same field pairing as
     * insertKeyInfos. A failed insert surfaces as an SQLException from insertOrThrow and returns
     * false.
     */
    public boolean insertKeyInfo( RawKeyData keyInfo ) {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

        ContentValues values = new ContentValues();

        markDatabaseFile( false );
        values.put("aaid", keyInfo.getHeader());
        values.put("keyid", keyInfo.getBody());
        values.put("khaccesstoken", keyInfo.getFooter());
        values.put("signcounter", keyInfo.getFlags());

        try {
            long row = database.insertOrThrow("keyinfotbl", null, values);
            if ( row == -1 ) {
                OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                markDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return false;
            }
        } catch (android.database.SQLException e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }

        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        return true;
    }

    /**
     * For each block i, inserts one row with seq i, width from getLength, height from getSize and
     * five single-byte fields wrapped in one-byte arrays, then one pallettetbl row per entry.
     * Example: block b0 with two entries and block b1 with none give a row for seq 0, two
     * pallettetbl rows for seq 0, then a row for seq 1. A null entries array skips the inner loop,
     * and any failed insert returns false at once.
     */
    private boolean insertImageInfos(SQLiteDatabase db, byte[] aaidPublic, KeyBlock[] pallettes) {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

        markDatabaseFile( false );

        for( int i=0; i<pallettes.length; i++ ) {
            ContentValues values = new ContentValues();

            values.put("aaid", aaidPublic);
            values.put("seq", i);
            values.put("width", pallettes[i].getLength());
            values.put("height", pallettes[i].getSize());
            byte[] bitDepthValue = new byte[1];
            bitDepthValue[0] = pallettes[i].getFormat();
            values.put("bitdepth", bitDepthValue);
            byte[] colorTypeValue = new byte[1];
            colorTypeValue[0] = pallettes[i].getMode();
            values.put("colortype", colorTypeValue);
            byte[] compressionState = new byte[1];
            compressionState[0] = pallettes[i].getFlags();
            values.put("compression", compressionState);
            byte[] filterState = new byte[1];
            filterState[0] = pallettes[i].getKeyType();
            values.put("filter", filterState);
            byte[] interlaceState = new byte[1];
            interlaceState[0] = pallettes[i].getAlg();
            values.put("interlace", interlaceState);

            try {
                long row = db.insertOrThrow("", null, values);
                if ( row == -1 ) {
                    OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                    markDatabaseFile( true );
                    OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                    return false;
                }
            } catch (android.database.SQLException e) {
                OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
                markDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return false;
            } catch (Exception e) {
                OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
                markDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return false;
            }

            AppVersion[] images = pallettes[i].getEntries();
            if ( images ==  null) {
                continue;
            }

            // Entry rows carry the block's index i, not j, so all entries of one block share a
            // seq; getPallettes reads them back by that seq.
            for(int j=0; j<images.length; j++) {
                ContentValues pallettevalues = new ContentValues();

                pallettevalues.put("aaid", aaidPublic);
                pallettevalues.put("seq", i);
                pallettevalues.put("", images[j].getMajor());
                pallettevalues.put("", images[j].getMinor());
                pallettevalues.put("", images[j].getPatch());

                try {
                    long row = db.insertOrThrow("pallettetbl", null, pallettevalues);
                    if ( row == -1 ) {
                        OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                        markDatabaseFile( true );
                        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                        return false;
                    }
                } catch (android.database.SQLException e) {
                    OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
                    markDatabaseFile( true );
                    OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                    return false;
                } catch (Exception e) {
                    OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
                    markDatabaseFile( true );
                    OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                    return false;
                }
            }
        }

        markDatabaseFile( true );
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        return true;
    }

    /**
     * Creates one configtble row for each authenticator getAuthenticators returns, so the
     * allow-list applies. userverify is set from ConfigColumns.getOneValue and tokenlifetime from
     * getNoneValue, the same pair resetConfig restores. The ContentValues object is reused, which
     * works because every iteration puts the same three keys. At least one authenticator row must
     * exist, since list is used without a null check.
     */
    public boolean insertDefaultConfigs() {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

        ContentValues values = new ContentValues();
        AuthRecord[] list = getAuthenticators();

        markDatabaseFile( false );

        for( int i=0; i<list.length; i++ ) {
            values.put("aaid", list[i].getTag());
            values.put("userverify", ConfigColumns.getOneValue());
            values.put("tokenlifetime", ConfigColumns.getNoneValue());

            try {
                long row = database.insertOrThrow("configtble", null, values);
                if ( row == -1 ) {
                    OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

                    markDatabaseFile( true );
                    OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                    return false;
                }
            } catch (Exception e) {
                OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
                markDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return false;
            }
        }

        markDatabaseFile( true );
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        return true;
    }

    /**
     * Runs the six statements supplied by the column-holder classes in a fixed order,
     * authenticator first and config last; upgradeTables calls it after its own six statements.
     */
    public void createTables(SQLiteDatabase database) {
        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));

        markDatabaseFile( false );

        database.execSQL(AuthenticatorColumns.getDefaultValue());
        database.execSQL(CertTableColumns.getDbName());
        database.execSQL(PngHeaderColumns.getDefaultTag());
        database.execSQL(PalletteColumns.getTableName());
        database.execSQL(KeyInfoColumns.getProviderName());
        database.execSQL(ConfigColumns.getTableName());

        markDatabaseFile( true );

        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
    }

    /**
     * Runs six fixed statements on the given handle and then createTables, so the tables are set
     * up again in the createTables order.
     */
    public void upgradeTables(SQLiteDatabase database, int oldVersion, int newVersion) {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

        markDatabaseFile( false );

        database.execSQL(MessageStrings.decode(""));
        database.execSQL(ConfigColumns.flipCharCodes(""));
        database.execSQL(MessageStrings.decode(""));
        database.execSQL(ConfigColumns.flipCharCodes(""));
        database.execSQL(MessageStrings.decode(""));
        database.execSQL(ConfigColumns.flipCharCodes(""));
        createTables(database);

        markDatabaseFile( true );

        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
    }

    /**
     * Marks the main handle's open transaction as successful, so endTransaction commits it; with
     * no transaction active it only marks the file.
     */
    public void setTransactionSuccessful() {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        markDatabaseFile( false );
        OnePassLogger.i("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + database.inTransaction());
        if ( database.inTransaction() ) {
            database.setTransactionSuccessful();
        }

        markDatabaseFile( true );
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
    }

    /**
     * Rewrites the five value columns of the configtble row that matches the record's aaid text,
     * leaving the aaid column as it is. Exactly one row must change, so a missing row or a
     * duplicated aaid returns false. Null passcode and hash values are stored as SQL NULL.
     */
    public boolean updateConfig(TokenRecord config) {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

        markDatabaseFile( false );

        String aaid = TokenCombiner.combine(config.getValue());
        String where = MessageStrings.decode("") + aaid + ConfigColumns.flipCharCodes("");

        try {
            ContentValues values = new ContentValues();
            values.put("userverify", config.getOffset());
            values.put("tokenlifetime", config.getLifetime());
            values.put("passcode", config.getNonce());
            values.put("tokencreationtime", config.getTimestamp());
            values.put("tokenvalue", config.getHash());
            long row = database.update("configtble", values, where, null);
            if (row != 1) {
                OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                markDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return false;
            }
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());

            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }

        markDatabaseFile( true );

        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        return true;
    }

    /**
     * Reads the aaid's config and restores userverify and tokenlifetime to the defaults
     * insertDefaultConfigs uses. It clears passcode and token value, sets the creation time to 0,
     * then writes the record back with updateConfig. When no single config row exists, getConfig
     * returns null, the next call throws a NullPointerException, and the catch turns that into
     * false.
     */
    public boolean resetConfig(byte[] aaid) {
        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));

        try {
            TokenRecord config = getConfig(aaid);
            config.setOffset(ConfigColumns.getOneValue());
            config.setLifetime(ConfigColumns.getNoneValue());
            config.setNonce(null);
            config.setTimestamp(0);
            config.setHash((byte[]) null);
            if (!updateConfig(config)) {
                OnePassLogger.w("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
                OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
                return false;
            }
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode("") + e.getMessage());
            OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
            return false;
        }

        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
        return true;
    }

    /**
     * Stores idx as a one-byte blob in authenticatorindex for the row that matches the aaid text,
     * the form getAuthenticatorByIndex searches for; exactly one row must change.
     */
    public boolean updateAuthenticatorIndex(byte[] aaid, byte idx) {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        markDatabaseFile( false );

        String tag = TokenCombiner.combine(aaid);
        String where = MessageStrings.decode("") + tag + ConfigColumns.flipCharCodes("");

        try {
            ContentValues values = new ContentValues();
            byte[] aaidIndex = new byte[1];
            aaidIndex[0] = idx;
            values.put("authenticatorindex", aaidIndex);
            long row = database.update("authenticatortbl", values, where, null);
            if (row != 1) {
                OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                markDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return false;
            }
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }

        markDatabaseFile( true );
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        return true;
    }

    /**
     * Finds the key-info row by the record's aaid and keyid and rewrites all four columns, writing
     * the key columns with the same values they were matched on. Zero or several matches return
     * false.
     */
    public boolean updateKeyInfo( RawKeyData keyInfo ) {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        String aaidStr = TokenCombiner.combine(keyInfo.getHeader());
        String keyStr = TokenCombiner.combine(keyInfo.getBody());
        String where = MessageStrings.decode("") + aaidStr + ConfigColumns.flipCharCodes("") + "keyid" + MessageStrings.decode("") + keyStr + ConfigColumns.flipCharCodes("");

        markDatabaseFile( false );

        try {
            ContentValues values = new ContentValues();
            values.put("aaid", keyInfo.getHeader());
            values.put("keyid", keyInfo.getBody());
            values.put("khaccesstoken", keyInfo.getFooter());
            values.put("signcounter", keyInfo.getFlags());
            long row = database.update("keyinfotbl", values, where, null);
            if (row != 1) {
                OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

                markDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return false;
            }
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());

            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }

        markDatabaseFile( true );

        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        return true;
    }

    /**
     * Overwrites regcounter for the one authenticator row that matches the aaid text.
     * readAuthenticator returns this value as the record's size, which starts at 0 for records
     * built by buildAuthenticator.
     */
    public boolean updateRegCounter(byte[] aaid, int regCounter) {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

        String aaidstr = TokenCombiner.combine( aaid);
        String where = MessageStrings.decode("") + aaidstr + ConfigColumns.flipCharCodes("");
        markDatabaseFile( false );

        try {
            ContentValues values = new ContentValues();
            values.put("regcounter", regCounter);
            long row = database.update("authenticatortbl", values, where, null);
            if (row != 1) {
                OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                markDatabaseFile( true );
                OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
                return false;
            }
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }

        markDatabaseFile( true );
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        return true;
    }

    /**
     * Removes every key-info row for an aaid, whatever its keyid; like deleteKeyInfo, it returns
     * true even when nothing matched.
     */
    public boolean deleteKeyInfos( byte[] aaid ) {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));

        markDatabaseFile( false );

        try {
            String aaidStr = TokenCombiner.combine(aaid);
            String where = MessageStrings.decode("") + aaidStr + ConfigColumns.flipCharCodes("");
            database.delete("keyinfotbl", where, null);
            markDatabaseFile(true);
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
            markDatabaseFile( true );
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }

        markDatabaseFile( true );
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        return true;
    }

    /**
     * Drops only the context: the instance, its open flag and its database handle remain, so a
     * later getInstance finds it open and gives it the new context. Until then, methods that need
     * a context, such as file marking, assets and preferences, return early.
     */
    public static void releaseInstance() {
        if (instance != null) {
            instance.clearContext();
        }
    }

    private void clearContext() {
        OnePassLogger.d("AuthDBHelper", "release", MessageStrings.decode(""));
        context = null;
        OnePassLogger.d("AuthDBHelper", "release", ConfigColumns.flipCharCodes(""));
    }

    // Returns true when the stored asset hash matches; otherwise stores the new hash and returns false
    private boolean isAssetHashUnchanged() {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        // A null context returns false without touching preferences, and needsRebuild then stops
        // at its own null check.
        if ( context == null ) {
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String assetHashPref = sharedPref.getString("", "");

        String assetHash = computeAssetHash();
        OnePassLogger.i("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + assetHashPref);
        OnePassLogger.i("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes("") + assetHash);

        if ( !assetHashPref.equals(assetHash) ) {
            OnePassLogger.w("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("", assetHash);
            // commit writes synchronously, so the new digest is stored before needsRebuild goes on
            // to rebuild.
            editor.commit();

            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return false;
        }

        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        return true;
    }

    /**
     * Recomputes the asset digest and stores it. prepareDatabase calls this after
     * restoreDatabaseFromTemp, so a completed rebuild leaves the stored digest matching the asset.
     * A null context skips the write.
     */
    private void saveAssetHash() {
        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
        if ( context == null ) {
            OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
            return;
        }

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String assetHash = computeAssetHash();
        OnePassLogger.i("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode("") + assetHash);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("", assetHash);
        editor.commit();

        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
    }

    /**
     * Streams the asset named by databaseName through a MessageDigest in 4096-byte reads and
     * returns the digest as lowercase hex, two characters per byte. Any failure to open, read or
     * create the digest is logged and returns null.
     */
    public String computeAssetHash() {
        OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
        if ( context == null ) {
            OnePassLogger.d("AuthDBHelper", MessageStrings.decode(""), ConfigColumns.flipCharCodes(""));
            return null;
        }

        byte[] md = null;
        try {
            InputStream assetDB = context.getAssets().open(databaseName);
            byte[] buffer = new byte[4096];
            MessageDigest digest = MessageDigest.getInstance(MessageStrings.decode(""));
            int length = 0;
            // Only positive read counts are digested and the loop ends at -1, so a 0-byte read
            // does not stop it early.
            do {
                length = assetDB.read(buffer);
                if (length > 0) {
                    digest.update(buffer, 0, length);
                }
            } while (length != -1);
            assetDB.close();
            md = digest.digest();
        } catch (Exception e) {
            OnePassLogger.e("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode("") + e.getMessage());
        }

        if ( md == null ) {
            OnePassLogger.w("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
            OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
            return null;
        }

        String hashtext = "";
        for( int i=0; i<md.length; i++ ) {
            // Adding 256 forces three hex digits, so substring(1) keeps two digits with any
            // leading zero. Byte 0x0A gives 266, then "10a", then "0a"; byte 0xFF gives 511, then
            // "1ff", then "ff".
            hashtext = hashtext + Integer.toString(256 + (md[i] & 0xFF), 16).substring(1);
        }

        OnePassLogger.d("AuthDBHelper", ConfigColumns.flipCharCodes(""), MessageStrings.decode(""));
        return hashtext;
    }

    /**
     * getInstance calls this on each successful lookup, so file paths, assets and preferences
     * follow the latest caller's Context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns the single name used both for the asset and for the file under the app's database
     * directory.
     */
    public String getDatabaseName() {
        return databaseName;
    }
}
