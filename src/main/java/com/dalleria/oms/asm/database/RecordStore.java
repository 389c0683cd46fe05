/*
 * Keeps authenticator metadata, registration results and per-authenticator key data in an SQLite
 * database file on the device, and answers lookups over them. A single process-wide instance owns
 * a Context and two database handles. `database` serves nearly every query and write.
 * `mainDatabase` is opened only on the refresh path, where insertAll, updateItems and loadRecords
 * use it. Almost every operation runs setBusy(false) before touching a handle and setBusy(true)
 * afterwards, and those calls write to the start of the database file under one static lock.
 * Construction first runs prepareDatabase, which compares a digest of a bundled asset with the one
 * kept in shared preferences and, on a mismatch, recopies the asset, moves rows across, restores a
 * file and saves the digest; only then is `database` opened.
 */
package com.dalleria.oms.asm.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.command.GetInfoCommand;
import com.dalleria.oms.auth.utility.crypto.ChannelException;
import com.dalleria.oms.auth.utility.crypto.UafFluentCryptoUtils;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Only getInstance can create an instance, because the constructor is private. Callers must expect
 * getInstance to return null when the database file could not be opened during construction.
 */
public class RecordStore {
    /**
     * getDatabasePath(EMPTY) is resolved by the constructor, setBusy and clearGuard alike, so the
     * guard writes and the handle opened in the constructor all refer to the same file path.
     */
    private static final String EMPTY = "";
    private final String dbName = "";
    /**
     * The table that insertAll writes to and readAll reads from. Every other method names its
     * table inline.
     */
    private final String tableName = "";
    private final int version = 1;

    /**
     * Static, so it is shared by every instance and also serialises file writes across a replaced
     * singleton. setBusy and clearGuard take it only after entering their own synchronized(this)
     * block, and each path out of them releases it exactly once.
     */
    private static final ReentrantLock lock = new ReentrantLock();
    /**
     * The shared instance. Creation and replacement happen under the class monitor in getInstance.
     * releaseInstance reads it without that monitor.
     */
    private static RecordStore instance = null;

    /**
     * All work runs under the RecordStore.class monitor, so two threads never build two stores. On
     * the first call the constructor runs. A store whose isReady() is false is thrown away and
     * null is returned, which makes the next call try construction again. A ready store only has
     * its context replaced. Example: on a first run with no database file, setBusy(false) fails in
     * the constructor, busy stays false, this call returns null, and a later call retries.
     */
    public static RecordStore getInstance(Context context) {
        synchronized (RecordStore.class) {
            OnePassLogger.d("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));
            if (instance == null) {
                instance = new RecordStore(context);
                OnePassLogger.i("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));
            }
            // isReady() reflects only the outcome of construction, since busy is never changed
            // afterwards. A store that was ready once therefore stays cached, and later calls just
            // swap its context.
            if (instance == null || instance.isReady()) {
                instance.setContext(context);
            } else {
                instance = null;
            }
            OnePassLogger.d("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));
            return instance;
        }
    }

    /**
     * Every file-level helper (setBusy, clearGuard, copyDatabaseFromAssets, restoreDatabase,
     * prepareDatabase, hashAsset and the preference helpers) checks this first and returns early
     * when it is null. clearContext sets it to null.
     */
    private Context context = null;

    // Writes the guard bytes (or none) at the start of the database file under the shared lock.
    private boolean setBusy(boolean busy) {
        synchronized (this) {
            OnePassLogger.d("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));
            OnePassLogger.i("", UafFluentCryptoUtils.decode(""),
                    new StringBuilder().insert(0, GetInfoCommand.decodeString("")).append(busy).toString());
            // When there is no context the method returns before taking the static lock, so
            // nothing has to be unlocked.
            if (context == null) {
                OnePassLogger.i("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));
                return false;
            }

            // Recomputed on each call from the current context, so a context replaced through
            // setContext takes effect on the next call.
            File f = new File(context.getDatabasePath(EMPTY).getPath());
            byte[] empty = {};
            byte[] busyGuard = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
            RandomAccessFile raf;
            // The lock is taken before the exists check. Each of the three exits below
            // (IOException, missing file, success) calls unlock exactly once before it returns.
            lock.lock();
            if (f.exists()) {
                try {
                    // A fresh RandomAccessFile starts with its file pointer at 0, so the write
                    // always lands on the first bytes of the file. Writing the empty array writes
                    // nothing, which reduces setBusy(false) to an open-and-close probe: it returns
                    // true exactly when the file exists and opens without an IOException.
                    raf = new RandomAccessFile(f, UafFluentCryptoUtils.decode(""));
                    if (busy) {
                        // Overwrites the first fifteen bytes of the file in place. The file does
                        // not grow if it is already longer than that.
                        raf.write(busyGuard);
                    } else {
                        raf.write(empty);
                    }
                    raf.close();
                } catch (IOException e) {
                    OnePassLogger.e("", GetInfoCommand.decodeString(""), new StringBuilder().insert(0, UafFluentCryptoUtils.decode("")).append(e.getMessage()).toString());
                    lock.unlock();
                    OnePassLogger.d("", GetInfoCommand.decodeString(""), UafFluentCryptoUtils.decode(""));
                    return false;
                }
            } else {
                OnePassLogger.w("", GetInfoCommand.decodeString(""), UafFluentCryptoUtils.decode(""));
                lock.unlock();
                OnePassLogger.d("", GetInfoCommand.decodeString(""), UafFluentCryptoUtils.decode(""));
                return false;
            }

            lock.unlock();
            OnePassLogger.d("", GetInfoCommand.decodeString(""), UafFluentCryptoUtils.decode(""));
            return true;
        }
    }

    /**
     * Performs the same file write as setBusy but returns nothing. An IOException is logged and
     * swallowed, and a missing file is skipped quietly. Both of those cases still reach the single
     * unlock at the end, so the lock is balanced on every path except the early return for a null
     * context, which never takes it.
     */
    private void clearGuard(boolean clear) {
        synchronized (this) {
            OnePassLogger.d("", GetInfoCommand.decodeString(""), UafFluentCryptoUtils.decode(""));
            OnePassLogger.i("", GetInfoCommand.decodeString(""),
                    new StringBuilder().insert(0, UafFluentCryptoUtils.decode("")).append(clear).toString());
            if (context == null) {
                OnePassLogger.i("", GetInfoCommand.decodeString(""), UafFluentCryptoUtils.decode(""));
                return;
            }

            File f = new File(context.getDatabasePath(EMPTY).getPath());
            byte[] empty = {};
            byte[] busyGuard = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
            RandomAccessFile raf;
            lock.lock();
            if (f.exists()) {
                try {
                    // The open mode string comes from a different decoding helper than the one
                    // used in setBusy. The two methods are kept separate rather than sharing that
                    // call.
                    raf = new RandomAccessFile(f, GetInfoCommand.decodeString(""));
                    if (clear) {
                        raf.write(busyGuard);
                    } else {
                        raf.write(empty);
                    }
                    raf.close();
                } catch (IOException e) {
                    OnePassLogger.e("", UafFluentCryptoUtils.decode(""), new StringBuilder().insert(0, GetInfoCommand.decodeString("")).append(e.getMessage()).toString());
                }
            }

            lock.unlock();
            OnePassLogger.d("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));
        }
    }

    /**
     * The order matters. prepareDatabase may replace the file and opens and closes handles of its
     * own, so `database` is opened only after it has finished. setBusy(false) acts as an existence
     * probe: when the file cannot be opened, no handle is created and busy stays false, and
     * getInstance then discards the store.
     */
    private RecordStore(Context context) {
        OnePassLogger.d("", "", GetInfoCommand.decodeString(""));
        this.context = context;
        prepareDatabase();
        if (this.context == null) {
            OnePassLogger.i("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));
            return;
        }
        if ( setBusy(false) ) {
            // Flags value 0 here (Context.MODE_PRIVATE) matches SQLiteDatabase.OPEN_READWRITE.
            // CREATE_IF_NECESSARY is not set, so opening needs the file that the probe just
            // confirmed exists.
            database = SQLiteDatabase.openDatabase(this.context.getDatabasePath(EMPTY).getPath(), null, Context.MODE_PRIVATE);
            // Runs one statement on the new handle before any query can reach it.
            database.execSQL(UafFluentCryptoUtils.decode(""));
            busy = true;
        } else {
            busy = false;
        }
        OnePassLogger.i("", "", new StringBuilder().insert(0, GetInfoCommand.decodeString("")).append(busy).toString());
        // Runs on both branches. When the probe failed because the file is missing, this call
        // simply returns false again.
        setBusy(true);
        OnePassLogger.d("", "", UafFluentCryptoUtils.decode(""));
    }

    /**
     * Declared after the constructor, but Java runs field initializers before the constructor
     * body, so the value assigned in the constructor is not overwritten by this false.
     */
    private boolean busy = false;

    /**
     * Not synchronized. The new context is used by the next file-level helper, and getInstance
     * calls this only for a store that is already ready.
     */
    public void setContext(Context context) {
        OnePassLogger.d("", GetInfoCommand.decodeString(""), UafFluentCryptoUtils.decode(""));
        this.context = context;
        OnePassLogger.d("", GetInfoCommand.decodeString(""), UafFluentCryptoUtils.decode(""));
    }

    /**
     * busy is set only by the constructor, so this reports whether the file could be opened when
     * the store was built.
     */
    public boolean isReady() {
        OnePassLogger.i("", GetInfoCommand.decodeString(""),
                new StringBuilder().insert(0, UafFluentCryptoUtils.decode("")).append(busy).toString());
        return busy;
    }

    /**
     * Handle opened by the constructor, and again by needsRefresh. Nearly all queries, inserts,
     * updates, deletes and transaction calls use it.
     */
    private SQLiteDatabase database = null;
    /**
     * Assigned only in needsRefresh. insertAll, updateItems and loadRecords use this handle, so
     * they expect needsRefresh to have opened it first on this instance.
     */
    private SQLiteDatabase mainDatabase = null;

    /**
     * Writes each RegisterResult as one row through mainDatabase and stops at the first failure.
     * This method opens no transaction, so rows inserted before a failing one stay in the table. A
     * null or empty list returns false before any file access.
     */
    public boolean insertAll(ArrayList<RegisterResult> registerResults) {
        OnePassLogger.d("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));

        if (registerResults == null) {
            OnePassLogger.w("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));
            OnePassLogger.d("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));
            return false;
        } else if (registerResults.size() == 0) {
            OnePassLogger.w("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));
            OnePassLogger.d("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));
            return false;
        }
        // Opens the bracket with setBusy. Every exit below closes it with clearGuard(true)
        // instead, which performs the same fifteen-byte write but cannot report failure.
        setBusy(false);

        ContentValues values;
        for (int i = 0; i < registerResults.size(); i++) {
            values = new ContentValues();
            // One row per RegisterResult, with the seven fields in the same order that readAll and
            // findDetailByKeys read them back.
            values.put("", registerResults.get(i).getUniqueId());
            values.put("", registerResults.get(i).getDisplayName());
            values.put("", registerResults.get(i).getAuthenticatorName());
            values.put("", registerResults.get(i).getAttestation());
            values.put("", registerResults.get(i).getPublicKey());
            values.put("", registerResults.get(i).getSignature());
            values.put("", registerResults.get(i).getTimestamp());

            try {
                // insertOrThrow throws SQLException for constraint errors and can also return -1.
                // Both outcomes end the loop with false.
                if (mainDatabase.insertOrThrow(tableName, null, values) == -1) {
                    clearGuard(true);
                    return false;
                }
            } catch (SQLException e) {
                OnePassLogger.e("", UafFluentCryptoUtils.decode(""), new StringBuilder().insert(0, GetInfoCommand.decodeString("")).append(e.getMessage()).toString());
                clearGuard(true);
                OnePassLogger.d("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));
                return false;
            } catch (Exception e) {
                OnePassLogger.e("", UafFluentCryptoUtils.decode(""), new StringBuilder().insert(0, GetInfoCommand.decodeString("")).append(e.getMessage()).toString());
                clearGuard(true);
                OnePassLogger.d("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));
                return false;
            }
        }
        clearGuard(true);
        OnePassLogger.d("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));
        return true;
    }

    /**
     * Reads every row of tableName through `database` and maps each row to a RegisterResult. The
     * result is a non-empty list or null: an empty table and an exception both give null, never an
     * empty list. The finally block runs after each return, so the cursor is always closed and
     * setBusy(true) runs once more.
     */
    public ArrayList<RegisterResult> readAll() {
        OnePassLogger.d("", GetInfoCommand.decodeString(""), UafFluentCryptoUtils.decode(""));
        Cursor cursor = null;
        try {
            setBusy(false);
            cursor = database.query(
                    tableName,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
            );

            // getCount() is checked first, so moveToFirst() below always lands on a row and the
            // do/while reads at least one.
            if( cursor.getCount() != 0 ) {
                cursor.moveToFirst();
                RegisterResult result;
                ArrayList<RegisterResult> resultList = new ArrayList<RegisterResult>();
                do {
                    result = new RegisterResult();
                    // The readers are paired with setters as shown (readAaid feeds setUniqueId,
                    // readCallerId feeds setDisplayName, and so on). findDetailByKeys uses the
                    // same pairing, so both places have to change together.
                    result.setUniqueId(      RegisterInfoTable.readAaid(cursor));
                    result.setDisplayName(   RegisterInfoTable.readCallerId(cursor));
                    result.setAuthenticatorName(        RegisterInfoTable.readPersonaId(cursor));
                    result.setAttestation(            RegisterInfoTable.readAppId(cursor));
                    result.setPublicKey(      RegisterInfoTable.readKeyHandle(cursor));
                    result.setSignature(      RegisterInfoTable.readKeyId(cursor));
                    result.setTimestamp(RegisterInfoTable.   readCurrentTimestamp(cursor));
                    resultList.add(result);
                } while(cursor.moveToNext());
                setBusy(true);
                OnePassLogger.d("", GetInfoCommand.decodeString(""), UafFluentCryptoUtils.decode(""));
                return resultList;
            }
            OnePassLogger.w("", GetInfoCommand.decodeString(""), UafFluentCryptoUtils.decode(""));
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decodeString(""), UafFluentCryptoUtils.decode(""));

            // An empty table gives null rather than an empty list. prepareDatabase passes this
            // result straight to insertAll, which rejects null with false.
            return null;
        } catch (Exception e) {
            OnePassLogger.e("", GetInfoCommand.decodeString(""), new StringBuilder().insert(0, UafFluentCryptoUtils.decode("")).append(e.getMessage()).toString());
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decodeString(""), UafFluentCryptoUtils.decode(""));
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decodeString(""), UafFluentCryptoUtils.decode(""));
        }
    }

    /**
     * Decides whether the stored data has to be moved into a freshly copied database. It returns
     * false at once when the asset digest is unchanged or there is no context. Otherwise it
     * recopies the asset, opens both handles and compares the aaids that queryAll(true) reads
     * through `database` with those that loadRecords reads through `mainDatabase`. It returns true
     * when the sets differ in null-ness or length, or when an old aaid has no match in the new
     * list.
     */
    boolean needsRefresh() {
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
        // updatePreferenceIfChanged returns true when the stored digest equals the current one,
        // which means no refresh. On a mismatch it has already stored the new digest before the
        // copy below, so the next construction finds the two digests equal.
        if (this.updatePreferenceIfChanged()) {
            OnePassLogger.i("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            return false;
        } else if (this.context == null) {
            OnePassLogger.i("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            return false;
        } else {
            // Both calls with false write no bytes. They only open and close the file under the
            // lock.
            this.setBusy(false);
            this.clearGuard(false);
            // Deletes the database file and copies the asset over it. The boolean result is
            // ignored, so a failed copy still goes on to open the path below.
            this.copyDatabaseFromAssets();
            this.clearGuard(false);

            // Both handles are opened on getDatabasePath("") with flags 0 (OPEN_READWRITE, no
            // create), so each needs an existing file. Each handle then runs its own setup
            // statement.
            this.database = SQLiteDatabase.openDatabase(this.context.getDatabasePath("").getPath(), (SQLiteDatabase.CursorFactory)null, 0);
            this.database.execSQL(GetInfoCommand.decodeString(""));
            this.mainDatabase = SQLiteDatabase.openDatabase(this.context.getDatabasePath("").getPath(), (SQLiteDatabase.CursorFactory)null, 0);
            this.mainDatabase.execSQL(ChannelException.decode(""));
            AuthenticatorInfo2[] newList = this.queryAll(true);
            AuthenticatorInfo2[] oldList = this.loadRecords();
            // Covers the null cases. Both null gives oldList != newList false, so no refresh.
            // Exactly one null gives true.
            if (oldList == null || newList == null) {
                return oldList != newList;
            }
            // A change in count is enough to report a change without looking at the aaids.
            if (oldList.length != newList.length) {
                OnePassLogger.i("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
                OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
                return true;
            } else {
                int i = 0;

                // For each old entry, scans the new list for an aaid that is equal ignoring case.
                // Order does not matter: old [A, B] against new [b, a] finds a match for both and
                // returns false. Old [A, B] against new [A, C] finds no match for B and returns
                // true.
                while(i < oldList.length) {
                    boolean matchFound = false;
                    int j = 0;

                    while(j < newList.length) {
                        if (oldList[i].getAaid().compareToIgnoreCase(newList[j].getAaid()) == 0) {
                            OnePassLogger.i("", GetInfoCommand.decodeString(""), ChannelException.decode("") + oldList[i].getAaid() + GetInfoCommand.decodeString("") + newList[j].getAaid());
                            OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decodeString(""));
                            matchFound = true;
                            break;
                        }

                        ++j;
                    }

                    // Both inner branches return true. The first unmatched old aaid ends the
                    // comparison.
                    if (!matchFound) {
                        OnePassLogger.i("", ChannelException.decode(""), GetInfoCommand.decodeString(""));
                        if (oldList.length != newList.length) {
                            OnePassLogger.i("", ChannelException.decode(""), GetInfoCommand.decodeString(""));
                            OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decodeString(""));
                            return true;
                        } else {
                            OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decodeString(""));
                            return true;
                        }
                    }

                    ++i;
                }

                OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decodeString(""));
                return false;
            }
        }
    }

    /**
     * Writes the public key and signature of each item onto the row selected by its username,
     * using mainDatabase. Every update must change exactly one row. The first item that changes
     * none, or more than one, ends the loop with false, and earlier updates are kept. A null or
     * empty list returns false before any file access.
     */
    public boolean updateItems(ArrayList<AuthenticatorKeyData> keyData) {
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
        if (keyData == null) {
            OnePassLogger.w("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            return false;
        } else if (keyData.size() == 0) {
            OnePassLogger.w("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            return false;
        } else {
            // Opens the bracket with clearGuard(false) and closes every exit with
            // clearGuard(true). In this method no exit goes through setBusy.
            this.clearGuard(false);

            for(int i = 0; i < keyData.size(); ++i) {
                // The username is concatenated between two decoded fragments to form the
                // selection, and null is passed as the selection arguments.
                String where = GetInfoCommand.decodeString("") + ((AuthenticatorKeyData)keyData.get(i)).getUsername() + ChannelException.decode("");

                try {
                    ContentValues fv = new ContentValues();
                    fv.put("", ((AuthenticatorKeyData)keyData.get(i)).getPublicKey());
                    fv.put("", ((AuthenticatorKeyData)keyData.get(i)).getSignature());
                    // update returns the number of rows changed. Zero means no row matched the
                    // username, and two or more means the username was not unique. Either one
                    // counts as a failure.
                    int count = this.mainDatabase.update("", fv, where, (String[])null);
                    if (count != 1) {
                        OnePassLogger.i("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
                        this.clearGuard(true);
                        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
                        return false;
                    }
                } catch (SQLException e) {
                    OnePassLogger.e("", GetInfoCommand.decodeString(""), ChannelException.decode("") + e.getMessage());
                    this.clearGuard(true);
                    OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
                    return false;
                } catch (Exception e) {
                    OnePassLogger.e("", GetInfoCommand.decodeString(""), ChannelException.decode("") + e.getMessage());
                    this.clearGuard(true);
                    OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
                    return false;
                }
            }

            this.clearGuard(true);
            OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            return true;
        }
    }

    /**
     * Reads every row of one table through `database` and turns each row into an
     * AuthenticatorKeyData with username, public key and signature taken from TokenInfoColumns
     * readers. It returns null for an empty table or on an exception, never an empty list.
     * prepareDatabase passes the result to updateItems.
     */
    public ArrayList<AuthenticatorKeyData> loadItems() {
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
        Cursor c = null;

        try {
            this.setBusy(false);
            c = this.database.query("", (String[])null, (String)null, (String[])null, (String)null, (String)null, (String)null);
            // The empty case is handled before moveToFirst, so the do/while below always starts on
            // a real row.
            if (c.getCount() == 0) {
                this.setBusy(true);
                OnePassLogger.w("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
                OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
                return null;
            }

            c.moveToFirst();
            ArrayList<AuthenticatorKeyData> tag = new ArrayList<>();

            do {
                AuthenticatorKeyData keyData = new AuthenticatorKeyData();
                keyData.setUsername(TokenInfoColumns.readAaid(c));
                keyData.setPublicKey(TokenInfoColumns.readAsmToken(c));
                keyData.setSignature(TokenInfoColumns.readUvToken(c));
                tag.add(keyData);
            } while(c.moveToNext());

            this.setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            return tag;
        } catch (Exception e) {
            OnePassLogger.e("", GetInfoCommand.decodeString(""), ChannelException.decode("") + e.getMessage());
            this.setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            return null;
        } finally {
            if (c != null) {
                c.close();
            }

            this.setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
        }
    }

    /**
     * Reads all rows of one table through mainDatabase, in the order given by the orderBy
     * argument, and converts each row with readRecord. needsRefresh uses this as the old list. It
     * returns null when there are no rows or an exception occurs. Success closes the bracket with
     * setBusy(true), while the failure paths use clearGuard(true).
     */
    public AuthenticatorInfo2[] loadRecords() {
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
        Cursor c = null;

        try {
            this.clearGuard(false);
            c = this.mainDatabase.query("", (String[])null, (String)null, (String[])null, (String)null, (String)null, "");
            int count = c.getCount();
            if (count <= 0) {
                OnePassLogger.w("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
                this.clearGuard(true);
                OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
                return null;
            }

            ArrayList<AuthenticatorInfo2> records = new ArrayList<>();
            c.moveToFirst();

            do {
                records.add(this.readRecord(c));
            } while(c.moveToNext());

            // The array is sized from getCount(), and exactly one record was added per row, so
            // toArray fills this array and returns it as is.
            AuthenticatorInfo2[] newList = (AuthenticatorInfo2[])records.toArray(new AuthenticatorInfo2[count]);
            this.setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            return newList;
        } catch (Exception e) {
            OnePassLogger.e("", GetInfoCommand.decodeString(""), ChannelException.decode("") + e.getMessage());
            this.clearGuard(true);
            OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            return null;
        } finally {
            if (c != null) {
                c.close();
            }

            OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
        }
    }

    /**
     * Replaces the database file with a copy of a bundled asset. It creates the parent directory,
     * deletes any old file and streams the asset in 4096-byte chunks. It returns false only when
     * there is no context or the asset cannot be opened. A failure during the copy is logged, and
     * true is still returned with a partial file left in place.
     */
    boolean copyDatabaseFromAssets() {
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));

        String database = "";

        if (context == null) {
            OnePassLogger.i("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            return false;
        }

        File dbPath = new File(context.getDatabasePath(database).getParent());
        // The return value of mkdirs is ignored. It is false when the directory already exists,
        // and that case is fine here.
        dbPath.mkdirs();
        File fileOut = new File(dbPath, database);
        if (fileOut.exists()) {
            // The old file is removed before the asset is opened. If the asset then fails to open,
            // the method returns false with no database file on disk.
            fileOut.delete();
        }

        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("");
        } catch (IOException e) {
            OnePassLogger.e("", GetInfoCommand.decodeString(""), ChannelException.decode("") + e.getMessage());
        }
        if (inputStream == null) {
            OnePassLogger.w("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            return false;
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileOut);
            byte[] dbRead = new byte[4096];
            int read = inputStream.read(dbRead, 0, 4096);
            // InputStream.read with a non-zero length blocks until at least one byte is available
            // or returns -1 at end of stream. The loop therefore copies every byte and stops only
            // at the end.
            while (read > 0) {
                out.write(dbRead, 0, read);
                read = inputStream.read(dbRead, 0, 4096);
            }
            out.flush();
        } catch (Exception e) {
            OnePassLogger.e("", GetInfoCommand.decodeString(""), ChannelException.decode("") + e.getMessage());
        } finally {
            try {
                // Each stream is closed on its own null check. If closing the input throws, the
                // output close is skipped and the IOException is only logged.
                if (inputStream != null)
                    inputStream.close();
                if (out != null)
                    out.close();

            } catch (IOException e) {
                OnePassLogger.e("", GetInfoCommand.decodeString(""), ChannelException.decode("") + e.getMessage());
            }
        }
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
        return true;
    }

    /**
     * 기존 데이터베이스를 삭제하고 백업된 내용으로 복구
     */
    boolean restoreDatabase() {
        // Deletes fileOut and then copies fileIn byte for byte into a new fileOut in the same
        // directory. It returns false when there is no context or fileIn cannot be opened, for
        // example with FileNotFoundException, which is an IOException. After that point, copy or
        // close errors are only logged and true is returned.
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));

        if (context == null) {
            OnePassLogger.i("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            return false;
        }

        File dbPath = new File(context.getDatabasePath("").getParent());
        File fileOut = new File(dbPath, "");
        File fileIn = new File(dbPath, "");
        // fileOut is deleted before fileIn is opened. A missing fileIn therefore leaves neither
        // file in place.
        if (fileOut.exists()){
            fileOut.delete();
        }

        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(fileIn);
        } catch (IOException e) {
            OnePassLogger.e("", GetInfoCommand.decodeString(""), ChannelException.decode("") + e.getMessage());
        }
        if (inputStream == null)
            return false;

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileOut);
            byte[] dbRead = new byte[4096];
            int read = inputStream.read(dbRead, 0, 4096);
            while (read > 0) {
                out.write(dbRead, 0, read);
                read = inputStream.read(dbRead, 0, 4096);
            }
            out.flush();
        } catch (Exception e) {
            OnePassLogger.e("", GetInfoCommand.decodeString(""), ChannelException.decode("") + e.getMessage());
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                OnePassLogger.e("", GetInfoCommand.decodeString(""), ChannelException.decode("") + e.getMessage());
            }
        }
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
        return true;
    }

    /**
     * 데이터베이스 파일 준비
     * - DB 파일이 있고 갱신이 필요한 경우 : 데이터 옮김, DB 닫기, 백업 파일 복구
     * - DB 파일이 없는 경우 : copy database from assets
     */
    private void prepareDatabase() {
        // Called from the constructor while `database` is still null. When needsRefresh reports a
        // change, the rows are moved in this order: register results from `database` into
        // `mainDatabase`, then key data from `database` onto `mainDatabase` rows. Both handles are
        // closed, restoreDatabase runs and the digest is saved again. Both handles are closed
        // whatever needsRefresh returns, which leaves the constructor to open a single fresh
        // `database`.
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));

        String database = "";

        if (context == null) {
            OnePassLogger.i("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            return;
        }

        File dbPath = new File(context.getDatabasePath(database).getParent());
        dbPath.mkdirs();
        File databaseFile = new File(dbPath, database);

        if (databaseFile.exists()) {
            OnePassLogger.i("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            // needsRefresh opens both handles when it gets past its early returns. The branches
            // below close whatever it opened.
            if (needsRefresh()) {
                OnePassLogger.i("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
                readAll();
                // The list read here goes directly to insertAll. A null result, from an empty
                // table or an error, makes insertAll return false and the move continues with the
                // key data.
                ArrayList<RegisterResult> registerResultData = readAll();
                insertAll(registerResultData);
                // loadItems reads through `database` and updateItems writes through
                // `mainDatabase`. Both handles still refer to getDatabasePath("") at this point.
                ArrayList<AuthenticatorKeyData> authenticatorKeyDatas = loadItems();
                updateItems(authenticatorKeyDatas);
                if (this.database != null) {
                    this.database.close();
                }
                if (mainDatabase != null) {
                    mainDatabase.close();
                }
                restoreDatabase();
                // Stores the current asset digest. updatePreferenceIfChanged has already stored
                // the same value when it detected the change.
                savePreference();
            } else {
                // needsRefresh may have returned before opening anything. The null checks cover
                // that case, as well as handles left over from an earlier call.
                if (this.database != null) {
                    this.database.close();
                }
                if (mainDatabase != null) {
                    mainDatabase.close();
                }
            }
        }
        // Checked again rather than written as an else, so a file that is absent after the refresh
        // branch is copied in here as well.
        if (!databaseFile.exists()) {
            InputStream inputStream = null;
            try {
                inputStream = context.getAssets().open(database);
            } catch (IOException e) {
                OnePassLogger.e("", GetInfoCommand.decodeString(""), ChannelException.decode("") + e.getMessage());
            }
            if (inputStream == null)
                return;

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(databaseFile);
                byte[] dbRead = new byte[4096];
                int read = inputStream.read(dbRead, 0, 4096);
                while (read > 0) {
                    out.write(dbRead, 0, read);
                    read = inputStream.read(dbRead, 0, 4096);
                }
                out.flush();
            } catch (Exception e) {
                OnePassLogger.e("", GetInfoCommand.decodeString(""), ChannelException.decode("") + e.getMessage());
            } finally {
                try {
                    if (inputStream != null)
                        inputStream.close();
                    if (out != null)
                        out.close();
                } catch (IOException e) {
                    OnePassLogger.e("", GetInfoCommand.decodeString(""), ChannelException.decode("") + e.getMessage());
                }
            }
        }
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
    }


    /**
     * Starts a non-exclusive transaction if none is active.
     *
     */
    public void beginTransaction() {
        // Wraps the Android transaction call in the setBusy bracket. The inTransaction() check
        // makes a second call a no-op instead of a nested transaction. That matters because each
        // nested begin would need its own endTransaction, while finishTransaction calls
        // endTransaction at most once.
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
        setBusy(false);
        OnePassLogger.i("", GetInfoCommand.decodeString(""), ChannelException.decode("") + this.database.inTransaction());
        if (!this.database.inTransaction()) {
            // The listener is built with this store, so RecordStoreTransactionListener receives
            // the begin, commit and rollback callbacks of this transaction.
            this.database.beginTransactionWithListenerNonExclusive(new RecordStoreTransactionListener(this));
        }
        setBusy(true);
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
    }

    /**
     * Closes the database.
     *
     */
    public void closeDatabase() {
        // Closes only `database`. Neither busy nor the singleton field is changed, so getInstance
        // keeps handing out this same instance.
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
        setBusy(false);
        this.database.close();
        setBusy(true);
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
    }

    /**
     * Deletes the rows whose named column matches the given value. It returns false for a null
     * column name, a null value or an exception, and true otherwise. The number of deleted rows is
     * not checked, so true is also returned when nothing matched.
     */
    public boolean deleteRow(String columnName, String columnValue) {
        OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decodeString(""));
        if (columnName == null) {
            OnePassLogger.w("", ChannelException.decode(""), GetInfoCommand.decodeString(""));
            OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decodeString(""));
            return false;
        }
        if (columnValue == null) {
            OnePassLogger.w("", ChannelException.decode(""), GetInfoCommand.decodeString(""));
            OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decodeString(""));
            return false;
        }
        setBusy(false);
        try {
            // The column name and value are concatenated into the selection, and null is passed as
            // the selection arguments.
            String whereClause = ChannelException.decode("") + columnName + GetInfoCommand.decodeString("") +
                    "" + ChannelException.decode("") + columnValue + GetInfoCommand.decodeString("");

            this.database.delete("", whereClause, null);

        } catch (Exception e) {
            OnePassLogger.e("", ChannelException.decode(""), GetInfoCommand.decodeString("") + e.getMessage());
            setBusy(true);
            OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decodeString(""));
            return false;
        }
        setBusy(true);
        OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decodeString(""));
        return true;
    }

    /**
     * Deletes the rows that match appId. There is no null check, so a null appId is concatenated
     * as the four letters "null". As in deleteRow, the number of deleted rows is ignored.
     */
    public boolean remove(String appId){
        OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        OnePassLogger.i("", GetInfoCommand.decode(""), ChannelException.decode("") + appId);

        try{
            setBusy(false);
            String selectAppId = GetInfoCommand.decode("") + appId + ChannelException.decode("");
            database.delete("", selectAppId, null);
        } catch (Exception e){
            OnePassLogger.e("", GetInfoCommand.decode(""), ChannelException.decode("") + e.getMessage());
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return false;
        }

        setBusy(true);
        OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        return true;
    }

    /**
     * Ends the transaction opened by beginTransaction. If markTransactionSuccessful has run since
     * then, SQLite commits; otherwise endTransaction rolls back. The inTransaction() check makes
     * the call a no-op when no transaction is open.
     */
    public void finishTransaction() {
        OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        setBusy(false);
        OnePassLogger.i("", GetInfoCommand.decode(""), ChannelException.decode("") + database.inTransaction());
        if(database.inTransaction()) {
            database.endTransaction();
        }
        OnePassLogger.i("", GetInfoCommand.decode(""), ChannelException.decode("") + database.inTransaction());
        setBusy(true);
        OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
    }

    /**
     * The filtered form of queryAll. Only rows whose aaid is in the allowed list are returned when
     * that list is set.
     */
    public AuthenticatorInfo2[] getAll() {
        return queryAll(false);
    }

    /**
     * Reads all rows of one table through `database` in the given order and converts each with
     * readRecord. With all set to true, every row is kept. With all set to false and a non-empty
     * ASMProcessorActivity.ALLOWED_AAID_LIST, only rows whose aaid equals an entry ignoring case
     * are kept. An empty table or an exception gives null. A filter that matches nothing gives an
     * empty array, not null.
     */
    public AuthenticatorInfo2[] queryAll(boolean all){
        OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
        OnePassLogger.i("", ChannelException.decode(""), GetInfoCommand.decode("") + all);

        Cursor cursor = null;

        try{
            setBusy(false);
            cursor = database.query("", null, null, null, null, null, "");

            if(cursor.getCount() <= 0) {
                OnePassLogger.w("", ChannelException.decode(""), GetInfoCommand.decode(""));
                setBusy(true);
                OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
                return null;
            }

            ArrayList<AuthenticatorInfo2> list = new ArrayList<>();
            cursor.moveToFirst();

            do {
                AuthenticatorInfo2 info = readRecord(cursor);
                if (!all) {
                    // A null or empty allowed list switches the filter off, and the row is added
                    // unchanged in the else branch.
                    if(ASMProcessorActivity.ALLOWED_AAID_LIST != null && ASMProcessorActivity.ALLOWED_AAID_LIST.length > 0){
                        String aaid = new String(info.getAaid());

                        for (int i = 0; i < ASMProcessorActivity.ALLOWED_AAID_LIST.length; i++) {
                            if (ASMProcessorActivity.ALLOWED_AAID_LIST[i].equalsIgnoreCase(aaid)) {
                                list.add(info);
                                break;
                            }
                        }

                        // Stops reading once one row per allowed entry has been collected.
                        // Example: allowed [X, Y] and rows X, Z, Y, W are read through Y, giving
                        // [X, Y], and W is never read.
                        if (ASMProcessorActivity.ALLOWED_AAID_LIST.length == list.size()) break;
                    }else{
                        list.add(info);
                    }
                } else {
                    list.add(info);
                }
            } while(cursor.moveToNext());

            AuthenticatorInfo2[] records = null;

            records = list.toArray(new AuthenticatorInfo2[list.size()]);

            // Unlike readAll, the finally block here only closes the cursor, so this is the last
            // setBusy(true) on the success path.
            setBusy(true);
            OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
            return records;

        } catch(Exception e) {
            OnePassLogger.e("", ChannelException.decode(""), GetInfoCommand.decode("") + e.getMessage());
            setBusy(true);
            OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
            return null;
        } finally {
            if(cursor != null) cursor.close();
            OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
        }

    }

    /**
     * Runs a DISTINCT query over one column, with a selection built from column, search and
     * escape, and collects the value of readAppId for each row. It returns null when nothing
     * matches or on an exception.
     */
    public String[] queryColumns(String column, String search, String escape) {
        OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        OnePassLogger.i("", GetInfoCommand.decode(""), ChannelException.decode("") + column
                + GetInfoCommand.decode("") + search + ChannelException.decode("") + escape);

        Cursor cursor = null;

        try{
            setBusy(false);
            String whereClause = GetInfoCommand.decode("") + column
                    + ChannelException.decode("") + ""
                    + GetInfoCommand.decode("") + search
                    + ChannelException.decode("") + ""
                    + GetInfoCommand.decode("") + escape + ChannelException.decode("");
            String[] columns = {""};
            // The first argument, true, makes the query DISTINCT, so identical values for the
            // projected column appear only once in the result.
            cursor = database.query(true, "", columns, whereClause, null, null, null, null, null);

            if (!cursor.moveToFirst()) {
                OnePassLogger.w("", GetInfoCommand.decode(""), ChannelException.decode(""));
                setBusy(true);
                OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
                return null;
            }

            // Sized from getCount() after moveToFirst() succeeded, so the array has at least one
            // slot and position never runs past its end.
            String[] records = new String[cursor.getCount()];
            int position = 0;

            do {
                String info = RegisterInfoTable.readAppId(cursor);
                records[position++] = info;
            } while(cursor.moveToNext());

            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return records;

        } catch (Exception e) {
            OnePassLogger.e("", GetInfoCommand.decode(""), ChannelException.decode("") + e.getMessage());
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return null;
        } finally {
            if(cursor != null) cursor.close();
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));

        }
    }

    /**
     * Like queryColumns, but returns only the first value that readAppId reads from the DISTINCT
     * result. Any further rows are ignored. findValue uses this as its first step and depends on
     * the null result when nothing matches.
     */
    public String queryValue(String column, String value) {
        OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
        OnePassLogger.i("", ChannelException.decode(""), GetInfoCommand.decode("") + column + ChannelException.decode("") + value);

        Cursor cursor = null;

        try{
            setBusy(false);
            String whereClause = GetInfoCommand.decode("") + column
                    + ChannelException.decode("") + ""
                    + GetInfoCommand.decode("") + value
                    + ChannelException.decode("");
            String[] columns = {""};
            cursor = database.query(true, "", columns, whereClause, null, null, null, null, null);

            if (cursor.moveToFirst() == false) {
                OnePassLogger.w("", GetInfoCommand.decode(""), ChannelException.decode(""));
                setBusy(true);
                OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
                return null;
            }

            String record = RegisterInfoTable.readAppId(cursor);

            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return record;

        } catch (Exception e) {
            OnePassLogger.e("", GetInfoCommand.decode(""), ChannelException.decode("") + e.getMessage());
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return null;
        } finally {
            if(cursor != null) cursor.close();
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        }
    }

    /**
     * cursor 의 현재 row 에서 읽어들인 내용을 AuthenticatorInfo2 형태로 변환하여 반환한다.
     *
     * @param cursor
     * @return AuthenticatorInfo2
     */
    private AuthenticatorInfo2 readRecord(Cursor cursor) {
        // The cursor must already be on a row, and this method never moves it. It runs a
        // setBusy(false)/setBusy(true) pair of its own, so each row read by loadRecords, queryAll
        // or the find methods also writes the guard twice inside the caller's own bracket.
        OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
        AuthenticatorInfo2 record = new AuthenticatorInfo2();
        setBusy(false);

        record.setAaid(AuthenticatorInfoColumns.readAaid(cursor));
        record.setAuthenticatorIndex(AuthenticatorInfoColumns.readAuthenticatorIndex(cursor));
        record.setAssertionScheme(AuthenticatorInfoColumns.readAssertionScheme(cursor));
        record.setAuthenticationAlg(AuthenticatorInfoColumns.readAuthenticationAlg(cursor));
        record.setAttestationTypes(AuthenticatorInfoColumns.readAttestationTypes(cursor));
        record.setUserVerification(AuthenticatorInfoColumns.readUserVerification(cursor));
        record.setKeyProtection(AuthenticatorInfoColumns.readKeyProtection(cursor));
        record.setMatcherProtection(AuthenticatorInfoColumns.readMatcherProtection(cursor));
        record.setTcDisplay(AuthenticatorInfoColumns.readTcDisplay(cursor));
        record.setAttachmentHint(AuthenticatorInfoColumns.readAttachmentHint(cursor));
        record.setIsSecondFactorOnly(AuthenticatorInfoColumns.readIsSecondFactorOnly(cursor));
        record.setIsRoamingAuthenticator(AuthenticatorInfoColumns.readIsRoamingAuthenticator(cursor));
        record.setIsUserEnrolled(AuthenticatorInfoColumns.readIsUserEnrolled(cursor));
        record.setHasSettings(AuthenticatorInfoColumns.readHasSettings(cursor));
        record.setAuthenticatorType(AuthenticatorInfoColumns.readAuthenticatorType(cursor));
        record.setSupportedExtensionIds(AuthenticatorInfoColumns.readSupportedExtensionIds(cursor));
        record.setIcon(AuthenticatorInfoColumns.readIcon(cursor));
        record.setDescription(AuthenticatorInfoColumns.readDescription(cursor));
        record.setTitle(AuthenticatorInfoColumns.readTitle(cursor));
        record.setTcContentType(AuthenticatorInfoColumns.readTcContentType(cursor));
        // The versions come from readAsmVersions but are stored through setAuthenticatorVersions,
        // and insertItem writes getAuthenticatorVersions back into the same column.
        record.setAuthenticatorVersions(AuthenticatorInfoColumns.readAsmVersions(cursor));

        setBusy(true);
        OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
        return record;
    }

    /**
     * Looks up one record by index through `database` and converts it with readRecord. It returns
     * null unless exactly one row matches: no match, a duplicate index and an exception all give
     * null.
     */
    public AuthenticatorInfo2 findRecord(short userKeyIndex) {
        OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        Cursor cursor = null;
        try {
            setBusy(false);
            // The short is widened to int before it is appended, so the clause receives its
            // decimal form, for example -1 for (short) -1.
            cursor = this.database.query("", null, new StringBuilder().insert(0, GetInfoCommand.decode("")).append((int) userKeyIndex).toString(), null, null, null, null);
            if (cursor.getCount() != 1) {
                OnePassLogger.w("", ChannelException.decode(""), (int) userKeyIndex + GetInfoCommand.decode(""));
                setBusy(true);
                OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
                return null;
            }
            cursor.moveToFirst();
            AuthenticatorInfo2 record = readRecord(cursor);
            setBusy(true);
            OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
            return record;
        } catch (Exception e) {
            OnePassLogger.e("", ChannelException.decode(""), new StringBuilder().insert(0, GetInfoCommand.decode("")).append(e.getMessage()).toString());
            setBusy(true);
            OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
            return null;
        } finally {
            // Every path closes the cursor and releases the database again.
            if (cursor != null) {
                cursor.close();
            }
            setBusy(true);
            OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
        }
    }

    /**
     * Looks up one record by key id with the same rule as findRecord: the query must match exactly
     * one row, or the result is null.
     */
    public AuthenticatorInfo2 findRecordByKey(String keyId) {
        OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        OnePassLogger.i("", GetInfoCommand.decode(""), new StringBuilder().insert(0, ChannelException.decode("")).append(keyId).toString());
        Cursor cursor = null;
        try {
            setBusy(false);
            String androidTable = new StringBuilder().insert(0, GetInfoCommand.decode("")).append(keyId).append(ChannelException.decode("")).toString();
            cursor = this.database.query("", null, androidTable, null, null, null, null);
            if (cursor.getCount() != 1) {
                OnePassLogger.w("", GetInfoCommand.decode(""), new StringBuilder().insert(0, keyId).append(ChannelException.decode("")).toString());
                setBusy(true);
                return null;
            }
            cursor.moveToFirst();
            AuthenticatorInfo2 record = readRecord(cursor);
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return record;
        } catch (Exception e) {
            OnePassLogger.e("", GetInfoCommand.decode(""), new StringBuilder().insert(0, ChannelException.decode("")).append(e.getMessage()).toString());
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return null;
        } finally {
            // Every path closes the cursor and releases the database again.
            if (cursor != null) {
                cursor.close();
            }
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        }
    }

    /**
     * Returns the single RegisterResult that matches both aaid and keyId. A null argument is
     * rejected before any file access. The count is handled as three cases: zero rows gives null,
     * one row is mapped, and two or more rows are logged with both keys and give null.
     */
    public RegisterResult findDetailByKeys(String aaid, String keyId) {
        OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        if (aaid == null) {
            OnePassLogger.w("", GetInfoCommand.decode(""), ChannelException.decode(""));
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return null;
        } else if (keyId == null) {
            OnePassLogger.w("", GetInfoCommand.decode(""), ChannelException.decode(""));
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return null;
        } else {
            OnePassLogger.i("", GetInfoCommand.decode(""), new StringBuilder().insert(0, ChannelException.decode("")).append(aaid).toString());
            OnePassLogger.i("", GetInfoCommand.decode(""), new StringBuilder().insert(0, ChannelException.decode("")).append(keyId).toString());
            Cursor cursor = null;
            try {
                setBusy(false);
                // Both values are concatenated between decoded fragments, with a literal empty
                // string appended between the two conditions.
                String registerInfo = new StringBuilder().insert(0, GetInfoCommand.decode("")).append(aaid).append(ChannelException.decode("")).append("").append(GetInfoCommand.decode("")).append(keyId).append(ChannelException.decode("")).toString();
                cursor = this.database.query("", null, registerInfo, null, null, null, null);
                int count = cursor.getCount();
                if (count == 0) {
                    OnePassLogger.w("", GetInfoCommand.decode(""), ChannelException.decode(""));
                    setBusy(true);
                    OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
                    return null;
                } else if (count == 1) {
                    RegisterResult registerResult = new RegisterResult();
                    cursor.moveToFirst();
                    registerResult.setUniqueId(RegisterInfoTable.readAaid(cursor));
                    registerResult.setDisplayName(RegisterInfoTable.readCallerId(cursor));
                    registerResult.setAuthenticatorName(RegisterInfoTable.readPersonaId(cursor));
                    registerResult.setAttestation(RegisterInfoTable.readAppId(cursor));
                    registerResult.setPublicKey(RegisterInfoTable.readKeyHandle(cursor));
                    registerResult.setSignature(RegisterInfoTable.readKeyId(cursor));
                    registerResult.setTimestamp(RegisterInfoTable.readCurrentTimestamp(cursor));
                    setBusy(true);
                    OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
                    return registerResult;
                } else {
                    OnePassLogger.w("", GetInfoCommand.decode(""), new StringBuilder().insert(0, ChannelException.decode("")).append(aaid).append(GetInfoCommand.decode("")).append(keyId).append(ChannelException.decode("")).toString());
                    setBusy(true);
                    OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
                    return null;
                }
            } catch (Exception e) {
                OnePassLogger.e("", GetInfoCommand.decode(""), new StringBuilder().insert(0, ChannelException.decode("")).append(e.getMessage()).toString());
                setBusy(true);
                OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
                return null;
            } finally {
                // Every path closes the cursor and releases the database again.
                if (cursor != null) {
                    cursor.close();
                }
                setBusy(true);
                OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            }
        }
    }

    /**
     * Returns the token blob of the single row whose aaid matches. It returns null when the match
     * count is not exactly one or on an exception.
     */
    public byte[] loadBlob(String fidoAaid) {
        OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        OnePassLogger.i("", GetInfoCommand.decode(""), new StringBuilder().insert(0, ChannelException.decode("")).append(fidoAaid).toString());
        String queryWhereColumn = new StringBuilder().insert(0, GetInfoCommand.decode("")).append(fidoAaid).append(ChannelException.decode("")).toString();
        Cursor cursor = null;
        try {
            setBusy(false);
            cursor = this.database.query("", null, queryWhereColumn, null, null, null, null);
            if (cursor.getCount() != 1) {
                OnePassLogger.w("", GetInfoCommand.decode(""), ChannelException.decode(""));
                setBusy(true);
                OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
                return null;
            }
            cursor.moveToFirst();
            // setBusy(true) runs before the blob is read, but the cursor stays open until the
            // finally block, so the read below still sees the current row.
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            byte[] readAsmToken = TokenInfoColumns.readAsmToken(cursor);
            return readAsmToken;
        } catch (Exception e) {
            OnePassLogger.e("", GetInfoCommand.decode(""), new StringBuilder().insert(0, ChannelException.decode("")).append(e.getMessage()).toString());
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return null;
        } finally {
            // Every path closes the cursor and releases the database again.
            if (cursor != null) {
                cursor.close();
            }
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        }
    }

    /**
     * Reads the index from a table that is expected to hold exactly one row. It returns -1 when
     * that table has zero or several rows and when an exception occurs. A stored index of -1
     * therefore cannot be told apart from a failure.
     */
    public short getAuthIndex() {
        OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
        Cursor cursor = null;
        try {
            setBusy(false);
            cursor = this.database.query("", null, null, null, null, null, null);
            if (cursor.getCount() != 1) {
                OnePassLogger.w("", GetInfoCommand.A(""), ChannelException.A(""));
                setBusy(true);
                OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
                return (short) -1;
            }
            cursor.moveToFirst();
            setBusy(true);
            short authIndex = ConfigColumns.readAuthIndex(cursor);
            return authIndex;
        } catch (Exception e) {
            OnePassLogger.e("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(e.getMessage()).toString());
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
            return (short) -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
        }
    }

    /**
     * String.split takes a regular expression and drops trailing empty pieces. For a separator d,
     * "xdydz" gives "y", while "xd" splits to ["x"] and so returns the whole input. Input without
     * the separator is returned unchanged.
     */
    private String extractValue(String value) {
        String[] resultList = value.split(ChannelException.A(""));
        if (resultList.length > 1) {
            return resultList[1];
        }
        return value;
    }

    /**
     * Resolves one key handle in two steps. queryValue(keyID, facetID) first fetches a stored
     * value. Whether that value contains either of two decoded markers then decides whether kh0 is
     * part of the final selection. A result is returned only when exactly one row matches.
     */
    public String findValue(String keyID, String kh0, String kh1, String trid, String facetID) {
        OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
        OnePassLogger.i("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(keyID).toString());
        OnePassLogger.i("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(kh0).toString());
        OnePassLogger.i("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(kh1).toString());
        OnePassLogger.i("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(trid).toString());
        OnePassLogger.i("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(facetID).toString());
        // Runs outside the try. When queryValue returns null, the contains call below throws
        // inside the try, and the catch turns that into a null result.
        String value = queryValue(keyID, facetID);
        Cursor cursor = null;
        try {
            setBusy(false);
            String sql;
            // The selection leaves out kh0 when the stored value holds either marker.
            if (!value.contains(GetInfoCommand.A("")) && !value.contains(ChannelException.A(""))) {
                sql = new StringBuilder().insert(0, GetInfoCommand.A("")).append(keyID)
                        .append(ChannelException.A("")).append("").append(GetInfoCommand.A(""))
                        .append(kh0).append(ChannelException.A("")).append("")
                        .append(GetInfoCommand.A("")).append(kh1).append(ChannelException.A(""))
                        .append("").append(GetInfoCommand.A("")).append(trid)
                        .append(ChannelException.A("")).append("").append(GetInfoCommand.A(""))
                        .append(facetID).append(ChannelException.A("")).toString();
            } else {
                sql = new StringBuilder().insert(0, GetInfoCommand.A("")).append(keyID)
                        .append(ChannelException.A("")).append("").append(GetInfoCommand.A(""))
                        .append(kh1).append(ChannelException.A("")).append("")
                        .append(GetInfoCommand.A("")).append(trid).append(ChannelException.A(""))
                        .append("").append(GetInfoCommand.A("")).append(facetID).append(ChannelException.A(""))
                        .toString();
            }
            cursor = this.database.query("", null, sql, null, null, null, null);
            // Exactly one row gives its key handle. No match, or more than one match, gives null,
            // and the several-match case logs kh0 and facetID.
            switch (cursor.getCount()) {
                case 0:
                    OnePassLogger.w("", GetInfoCommand.A(""), ChannelException.A(""));
                    setBusy(true);
                    OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
                    return null;
                case 1:
                    cursor.moveToFirst();
                    // The guard is released before the key handle is read, but the cursor stays
                    // open until finally, so the read is still valid.
                    setBusy(true);
                    OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
                    String keyHandle = RegisterInfoTable.readKeyHandle(cursor);
                    return keyHandle;
                default:
                    OnePassLogger.w("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(kh0).append(GetInfoCommand.A("")).append(facetID).append(ChannelException.A("")).toString());
                    setBusy(true);
                    OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
                    return null;
            }
        } catch (Exception e) {
            OnePassLogger.e("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(e.getMessage()).toString());
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
        }
    }

    /**
     * Collects the key handle of every row that matches all four values. It returns null when
     * nothing matches or on an exception, never an empty array.
     */
    public String[] findValues(String trid, String facetID, String pinToken, String status) {
        OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
        OnePassLogger.i("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(trid).toString());
        OnePassLogger.i("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(facetID).toString());
        OnePassLogger.i("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(pinToken).toString());
        OnePassLogger.i("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(status).toString());
        Cursor cursor = null;
        try {
            setBusy(false);
            String sql = new StringBuilder().insert(0, GetInfoCommand.A("")).append(trid)
                    .append(ChannelException.A("")).append("").append(GetInfoCommand.A(""))
                    .append(facetID).append(ChannelException.A("")).append("")
                    .append(GetInfoCommand.A("")).append(pinToken).append(ChannelException.A(""))
                    .append("").append(GetInfoCommand.A("")).append(status).append(ChannelException.A(""))
                    .toString();
            cursor = this.database.query("", null, sql, null, null, null, null);
            if (!cursor.moveToFirst()) {
                OnePassLogger.w("", GetInfoCommand.A(""), ChannelException.A(""));
                setBusy(true);
                OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
                return null;
            }
            int i = 0;
            // The array length is taken from getCount() after a successful moveToFirst(), so there
            // is one slot per row and the loop fills each slot.
            String[] array = new String[cursor.getCount()];
            do {
                array[i] = RegisterInfoTable.readKeyHandle(cursor);
                i++;
            } while (cursor.moveToNext());
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
            return array;
        } catch (Exception e) {
            OnePassLogger.e("", GetInfoCommand.A(""), new StringBuilder().insert(0, ChannelException.A("")).append(e.getMessage()).toString());
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            setBusy(true);
            OnePassLogger.d("", GetInfoCommand.A(""), ChannelException.A(""));
        }
    }

    /**
     * 입력 키에 해당하는 레코드를 쿼리한다.
     * 쿼리한 모든 레코드의 값을 포함한 String 배열을 반환한다.
     * @param key
     * @return String[] if success, null if not
     */
    public String [] queryStrings(String key)
    {
        // Runs the single-key selection through `database` and collects readKeyHandle from each
        // row. Like the other list queries, it returns null instead of an empty array when there
        // is no match.
        OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        OnePassLogger.i("", GetInfoCommand.decode(""), ChannelException.decode("") + key);
        Cursor cursor = null;

        try {
            this.setBusy(false);
            String selection = GetInfoCommand.decode("") + key + ChannelException.decode("");
            cursor = this.database.query("", null, selection, null, null ,null, null);

            if(!cursor.moveToFirst()) {
                OnePassLogger.w("", GetInfoCommand.decode(""), ChannelException.decode(""));
                this.setBusy(true);
                OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
                return null;
            }

            String[] result = new String[ cursor.getCount() ];
            int index = 0;

            // The loop body reads the current row before it calls moveToNext(), so the first row
            // is included and the loop ends after the last one.
            for(;;) {

                String userId = RegisterInfoTable.readKeyHandle(cursor);
                result[index++] = userId;

                if (!cursor.moveToNext())
                break;
            }
            this.setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return result;
        }
        catch(Exception exception) {
            OnePassLogger.e("", GetInfoCommand.decode(""), ChannelException.decode("") + exception.getMessage());
            this.setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return null;
        }
        finally {
            if(cursor != null)
                cursor.close();
            this.setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        }
    }

    /**
     * 두 입력 키에 해당하는 레코드를 쿼리한다.
     * 쿼리한 모든 레코드의 값을 포함한 String 배열을 반환한다.
     * @param first
     * @param second
     * @return String[] if success, null if not
     */
    public String [] queryStringsByTwoKeys(String first, String second)
    {
        // The same pattern as queryStrings, but the selection joins two keys, and each entry comes
        // from readKeyId instead of readKeyHandle.
        OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        OnePassLogger.i("", GetInfoCommand.decode(""), ChannelException.decode("") + first);
        OnePassLogger.i("", GetInfoCommand.decode(""), ChannelException.decode("") + second);
        Cursor cursor = null;

        try {
            this.setBusy(false);
            String selection = GetInfoCommand.decode("") + first + ChannelException.decode("") + ""
                                + GetInfoCommand.decode("") + second + ChannelException.decode("");
            cursor = this.database.query("", null, selection, null, null ,null, null);

            if(!cursor.moveToFirst()) {
                OnePassLogger.i("", GetInfoCommand.decode(""), ChannelException.decode(""));
                this.setBusy(true);
                OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
                return null;
            }

            String[] result = new String[ cursor.getCount() ];
            int index = 0;

            for(;;) {

                String userId = RegisterInfoTable.readKeyId(cursor);
                result[index++] = userId;

                if (!cursor.moveToNext())
                break;
            }
            this.setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return result;
        }
        catch(Exception exception) {
            OnePassLogger.e("", GetInfoCommand.decode(""), ChannelException.decode("") + exception.getMessage());
            this.setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return null;
        }
        finally {
            if(cursor != null)
                cursor.close();
            this.setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        }
    }

    /**
     * 지정된 로우를 쿼리한다.
     * 쿼리되는 로우는 입력 uid에 해당하며, 정확히 하나여야 한다.
     * 쿼리한 로우의 바이트 데이터를 반환한다.
     * 반환시 파싱은 사용자가 한다.
     * @param uid
     * @return byte [] if success, null if not
     */
    public byte [] queryBytes(String uid)
    {
        // Fetches the user-verification token of the row matching uid, which must be exactly one
        // row. On the success path the guard is released only in the finally block, after the
        // token has been read.
        OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        OnePassLogger.i("", GetInfoCommand.decode(""), ChannelException.decode("") + uid);

        String selection = GetInfoCommand.decode("") + uid + ChannelException.decode("");
        Cursor cursor = null;
        try {
            this.setBusy(false);
            cursor = this.database.query("", null, selection, null, null, null, null);

            int count = cursor.getCount();
            // A count of zero or of more than one gives null, so the method never has to pick
            // between duplicates.
            if(count != 1) {
                OnePassLogger.w("", GetInfoCommand.decode(""), ChannelException.decode(""));
                this.setBusy(true);
                OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
                return null;
            }
            cursor.moveToFirst();

            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return TokenInfoColumns.readUvToken(cursor);
        }
        catch(Exception exception) {
            OnePassLogger.e("", GetInfoCommand.decode(""), ChannelException.decode("") + exception.getMessage());
            this.setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return null;
        }
        finally {
            if(cursor != null)
                cursor.close();
            this.setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        }
    }

    /**
     * Writes one AuthenticatorInfo2 as a new row through `database`. The four boolean properties
     * are stored as 1 or 0. It returns false when insertOrThrow returns -1 or throws, and true
     * otherwise.
     */
    public boolean insertItem(AuthenticatorInfo2 info)
    {
        OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));

        ContentValues values = new ContentValues();
        // setBusy(false) runs before the values are built, and that part sits outside the try.
        // Only the insert call itself is covered by the catch below.
        this.setBusy(false);
        values.put("", info.getAaid());
        values.put("", info.getAuthenticationAlg());
        values.put("", info.getAssertionScheme());
        // Each boolean getter is mapped to 1 for true and 0 for false, so the stored column always
        // holds one of those two integers.
        if (info.getIsSecondFactorOnly()) {
            values.put("", 1);
        } else {
            values.put("", 0);
        }
        if (info.getIsRoamingAuthenticator()) {
            values.put("", 1);
        } else {
            values.put("", 0);
        }
        values.put("", info.getSupportedExtensionIds());
        values.put("", info.getAttachmentHint());
        values.put("", info.getTitle());
        values.put("", info.getUserVerification());
        values.put("", info.getMatcherProtection());
        values.put("", info.getTcDisplay());
        values.put("", info.getAuthenticatorIndex());
        if (info.getIsUserEnrolled()) {
            values.put("", 1);
        } else {
            values.put("", 0);
        }
        if (info.getHasSettings()) {
            values.put("", 1);
        } else {
            values.put("", 0);
        }

        values.put("", info.getDescription());
        values.put("", info.getKeyProtection());
        values.put("", info.getIcon());
        values.put("", info.getTcContentType());
        values.put("", info.getAuthenticatorType());
        values.put("", info.getAuthenticatorVersions());
        values.put("", info.getAttestationTypes());
        try {
            long result = this.database.insertOrThrow("", null, values);

            if(result == -1L) {
                this.setBusy(true);
                OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
                return false;
            }
        }
        catch(Exception exception) {
            OnePassLogger.e("", GetInfoCommand.decode(""), ChannelException.decode("") + exception.getMessage());
            this.setBusy(true);
            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return false;
        }
        this.setBusy(true);
        OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        return true;
    }

    /**
     * Inserts one RegisterResult through `database`, using the same seven fields and order as
     * insertAll, which writes through mainDatabase and tableName instead.
     */
    public boolean insertEvent(RegisterResult e)
    {
        OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));

        ContentValues values = new ContentValues();
        // The whole RegisterResult is logged through its toString() before the row is written.
        OnePassLogger.i("", ChannelException.decode(""), GetInfoCommand.decode("") + e.toString());
        this.setBusy(false);
        values.put("", e.getUniqueId());
        values.put("", e.getDisplayName());
        values.put("", e.getAuthenticatorName());
        values.put("", e.getAttestation());
        values.put("", e.getPublicKey());
        values.put("", e.getSignature());
        values.put("", e.getTimestamp());
        try {
            long result = this.database.insertOrThrow("", null, values);

            if(result == -1L)
            {
                OnePassLogger.w("", ChannelException.decode(""), GetInfoCommand.decode(""));
                this.setBusy(true);
                OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
                return false;
            }
        }
        catch(Exception exception) {
            OnePassLogger.e("", ChannelException.decode(""), GetInfoCommand.decode("") + exception.getMessage());
            this.setBusy(true);
            OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
            return false;
        }
        this.setBusy(true);
        OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
        return true;
    }

	
	/**
	 * Release the instance object.
	 */
	public static void releaseInstance() {
		// Only clears the context of the current instance. The instance itself stays cached, not
		// under the class monitor, and a later getInstance call gives it a new context through
		// setContext if it is ready.
		if (instance != null) {
			instance.clearContext();
		}
	}

	/**
	 * Clear the context.
	 */
	public void clearContext() {
		// After this call every file-level helper returns early: setBusy returns false, while
		// clearGuard and the copy, restore, preference and hashing helpers do nothing or return
		// false or null. Queries still run on the open database handle.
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
		// Adds one row for each record from getAll(), pairing its aaid with a freshly generated
		// token. The first failed insert returns false, and rows inserted before it remain.
		OnePassLogger.d("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString(""));

		boolean result = false;
		// A single ContentValues is reused for every record. Both of its keys are overwritten on
		// each pass, so no value carries over from the previous record.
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
		// Marks the open transaction for commit, so the next finishTransaction commits instead of
		// rolling back. It does nothing when no transaction is open.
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
		// Sets one short column on the row selected by key. It succeeds only when exactly one row
		// changes, so a missing key and a duplicate key both give false.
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
		// The update has no selection, so it applies to every row of the table. It returns true
		// only when exactly one row changed. With several rows, all of them are updated and false
		// is still returned.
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
		// Stores a byte array into one column of the row selected by key, with the same rule that
		// exactly one row must change.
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
		// Stores a string into one column of the row selected by key. Unlike the other update
		// methods, setBusy(false) runs before the try.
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
		// Deletes the rows matching key. A null key is rejected before the guard is written. The
		// number of deleted rows is not checked, so a key that matches nothing still returns true.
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
			// concat is used here where the other methods use + or StringBuilder. The result is
			// the same, and key is already known to be non-null.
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
		// Returns true only when the stored digest equals the current one. On a mismatch it stores
		// the new digest right away and returns false, and needsRefresh reads that as a signal to
		// refresh. With no context it returns false, and needsRefresh then stops at its own
		// context check.
		OnePassLogger.d("",
				GetInfoCommand.decodeString(""), ChannelException.decodeString(""));

		if (context == null) {
			OnePassLogger.i("",
					GetInfoCommand.decodeString(""),
					ChannelException.decodeString(""));
			return false;
		}

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns "" when nothing is stored yet, so the first run always counts as a change.
		String oldValue = preferences.getString("", "");
		String newValue = hashAsset();

		OnePassLogger.i("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString("") + oldValue);
		OnePassLogger.i("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString("") + newValue);

		// If hashAsset returns null, this comparison fails, and putString with a null value
		// removes the key. The next call then reads "" again, so each construction sees a change
		// for as long as the asset cannot be hashed.
		if (!oldValue.equals(newValue)) {
			OnePassLogger.w("",
					GetInfoCommand.decodeString(""),
					ChannelException.decodeString(""));

			SharedPreferences.Editor editPref = preferences.edit();

			editPref.putString("", newValue);

			// commit writes synchronously before returning, so the stored digest is already on
			// disk when needsRefresh goes on to replace the database file.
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
		// Stores the current asset digest unconditionally. prepareDatabase calls it after a
		// completed refresh.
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

		// The boolean result of commit is ignored.
		editPref.commit();

		OnePassLogger.d("",
				GetInfoCommand.decodeString(""),
				ChannelException.decodeString(""));
	}
	

    private static final String TAG = "";

    public String getCacheKey() {
        return "";
    }

    /**
     * Hashes the bundled asset in 4096-byte chunks with a MessageDigest whose algorithm name is
     * decoded at run time, and returns the digest as lowercase hex. It returns null when there is
     * no context, when opening or reading the asset fails, or when the algorithm is unavailable.
     */
    public String hashAsset(){
        final String ___A_INPUT_STREAM = "";

        OnePassLogger.d(TAG, GetInfoCommand.decode(""), ChannelException.decode(""));
        if(null == context){
            OnePassLogger.i(TAG, GetInfoCommand.decode(""), ChannelException.decode(""));
            return null;
        }

        InputStream in = null;
        byte[] sha = null;
        try{
            in = context.getAssets().open(___A_INPUT_STREAM);
            // The stream is opened in the line above and is closed inside the try only after the
            // last read.
            int nRead = 0;
            byte[] data = new byte[4096];

            MessageDigest digest = MessageDigest.getInstance(GetInfoCommand.decode(""));
            while ((nRead = in.read(data)) != -1) {
                // read(byte[]) on a non-empty buffer returns at least 1 or -1, so this nRead > 0
                // check never skips data.
                if(nRead > 0) digest.update(data, 0, nRead);
            }
            in.close();
            sha = digest.digest();
        }catch(Exception e){
            OnePassLogger.e(TAG, ChannelException.decode(""), GetInfoCommand.decode("") + e.getMessage());
        }

        String key = "";
        if(null != sha){
            // Hex-encode the digest bytes
            for(int i=0; i<sha.length; i++){
                // Adding 0x100 forces three hex digits, and substring(1) keeps the last two, which
                // gives a zero-padded pair for each byte. Byte 0x0a gives 10+256=266, that is
                // "10a", which becomes "0a". Byte -1 gives 255+256=511, that is "1ff", which
                // becomes "ff".
                key += Integer.toString(( sha[i] & 0xff) + 0x100, 16).substring(1);
            }
        }else{
            OnePassLogger.w(TAG, ChannelException.decode(""), GetInfoCommand.decode(""));
            OnePassLogger.d(TAG, ChannelException.decode(""), GetInfoCommand.decode(""));
            return null;
        }

        OnePassLogger.d(TAG, ChannelException.decode(""), GetInfoCommand.decode(""));
        return key;
    }

    public void onCreate(SQLiteDatabase db) {

    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns readKeyId for every row matching keyId, or null when nothing matches or on an
     * exception. The result is returned after the finally block has closed the cursor.
     */
    public String[] queryStringRows(String keyId) {

        final String KEY_TABLE = "";

        Cursor cursor = null;
        String[] row = null;
        OnePassLogger.d(TAG, GetInfoCommand.decode(""), ChannelException.decode(""));
        OnePassLogger.i(TAG, GetInfoCommand.decode(""), ChannelException.decode("") + keyId);
        try {
            setBusy(false);
            String whereClause = GetInfoCommand.decode("") + keyId + ChannelException.decode("");
            cursor = database.query(KEY_TABLE, null, whereClause, null, null, null, null);

            if(!cursor.moveToFirst()) {
                OnePassLogger.w(TAG, GetInfoCommand.decode(""), ChannelException.decode(""));
                setBusy(true);
                OnePassLogger.d(TAG, GetInfoCommand.decode(""), ChannelException.decode(""));
                return null;
            }

            int cnt = cursor.getCount();
            // Sized from getCount() after moveToFirst() succeeded, so the loop writes exactly one
            // entry per row.
            row = new String[cnt];

            int i = 0;
            do {
                String keyHandle = RegisterInfoTable.readKeyId(cursor);
                row[i] = keyHandle;
                i++;
            } while (cursor.moveToNext());

            setBusy(true);
            OnePassLogger.d(TAG, GetInfoCommand.decode(""), ChannelException.decode(""));

        } catch (Exception e) {
            OnePassLogger.e(TAG, GetInfoCommand.decode(""), ChannelException.decode("") + e.getMessage());
            setBusy(true);
            OnePassLogger.d(TAG, GetInfoCommand.decode(""), ChannelException.decode(""));
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            setBusy(true);
            OnePassLogger.d(TAG, GetInfoCommand.decode(""), ChannelException.decode(""));
        }
        return row;
    }

    /**
     * All four arguments go into the selection, including returnColumn, and every column is
     * fetched. The value returned is always read by readKeyHandle. No match, several matches and
     * an exception all leave row as null.
     */
    public String querySingleValue(String keyId, String whereColumn, String whereValue, String returnColumn) {

        final String KEY_TABLE = "";

        Cursor cursor = null;
        String row = null;

        OnePassLogger.d(TAG, ChannelException.decode(""), GetInfoCommand.decode(""));
        OnePassLogger.i(TAG, ChannelException.decode(""), GetInfoCommand.decode("") + keyId);
        OnePassLogger.i(TAG, ChannelException.decode(""), GetInfoCommand.decode("") + whereColumn);
        OnePassLogger.i(TAG, ChannelException.decode(""), GetInfoCommand.decode("") + whereValue);
        OnePassLogger.i(TAG, ChannelException.decode(""), GetInfoCommand.decode("") + returnColumn);
        try {
            setBusy(false);
            String whereClause = ChannelException.decode("") + keyId + GetInfoCommand.decode("") + ""
                    + ChannelException.decode("") + whereColumn + GetInfoCommand.decode("") + ""
                    + ChannelException.decode("") + whereValue + GetInfoCommand.decode("") + ""
                    + ChannelException.decode("") + returnColumn + GetInfoCommand.decode("");
            cursor = database.query(KEY_TABLE, null, whereClause, null, null, null, null);
            int count = cursor.getCount();

            // Zero rows returns null immediately. The other two branches fall through to the
            // return at the end of the method.
            if (count == 0) {           // 0건
                OnePassLogger.w(TAG, ChannelException.decode(""), GetInfoCommand.decode(""));
                setBusy(true);
                OnePassLogger.d(TAG, ChannelException.decode(""), GetInfoCommand.decode(""));
                return null;
            } else if (count == 1) {    // 정상(1건)

                cursor.moveToFirst();
                setBusy(true);

                // The guard was already released in the line above, but the cursor stays open
                // until finally, so this read is still valid.
                row = RegisterInfoTable.readKeyHandle(cursor);

            } else {                    // 1건이상, 정상이아님
                // With more than one match, row stays null, so the result is the same as for no
                // match, only with a different log message.
                OnePassLogger.w(TAG, ChannelException.decode(""),
                        GetInfoCommand.decode("") + returnColumn + ChannelException.decode(""));
                setBusy(true);
            }

        } catch (Exception e) {
            OnePassLogger.e(TAG, GetInfoCommand.decode(""), ChannelException.decode("") + e.getMessage());
            setBusy(true);
            OnePassLogger.d(TAG, GetInfoCommand.decode(""), ChannelException.decode(""));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            setBusy(true);
            OnePassLogger.d(TAG, ChannelException.decode(""), GetInfoCommand.decode(""));
        }
        return row;
    }
}
