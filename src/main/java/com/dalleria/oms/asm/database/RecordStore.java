package com.dalleria.oms.asm.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.command.GetInfoCommand;
import com.dalleria.oms.auth.utility.crypto.UafFluentCryptoUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class RecordStore {
    private static final String EMPTY = "";
    private final String dbName = "";
    private final String tableName = "";
    private final int version = 1;

    private static final ReentrantLock lock = new ReentrantLock();
    private static RecordStore instance = null;

    public static RecordStore getInstance(Context context) {
        synchronized (RecordStore.class) {
            OnePassLogger.d("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));
            if (instance == null) {
                instance = new RecordStore(context);
                OnePassLogger.i("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));
            }
            if (instance == null || instance.isReady()) {
                instance.setContext(context);
            } else {
                instance = null;
            }
            OnePassLogger.d("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));
            return instance;
        }
    }

    private Context context = null;

    // Writes the guard bytes (or none) at the start of the database file under the shared lock.
    private boolean setBusy(boolean busy) {
        synchronized (this) {
            OnePassLogger.d("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));
            OnePassLogger.i("", UafFluentCryptoUtils.decode(""),
                    new StringBuilder().insert(0, GetInfoCommand.decodeString("")).append(busy).toString());
            if (context == null) {
                OnePassLogger.i("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));
                return false;
            }

            File f = new File(context.getDatabasePath(EMPTY).getPath());
            byte[] empty = {};
            byte[] busyGuard = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
            RandomAccessFile raf;
            lock.lock();
            if (f.exists()) {
                try {
                    raf = new RandomAccessFile(f, UafFluentCryptoUtils.decode(""));
                    if (busy) {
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

    private RecordStore(Context context) {
        OnePassLogger.d("", "", GetInfoCommand.decodeString(""));
        this.context = context;
        prepareDatabase();
        if (this.context == null) {
            OnePassLogger.i("", UafFluentCryptoUtils.decode(""), GetInfoCommand.decodeString(""));
            return;
        }
        if ( setBusy(false) ) {
            database = SQLiteDatabase.openDatabase(this.context.getDatabasePath(EMPTY).getPath(), null, Context.MODE_PRIVATE);
            database.execSQL(UafFluentCryptoUtils.decode(""));
            busy = true;
        } else {
            busy = false;
        }
        OnePassLogger.i("", "", new StringBuilder().insert(0, GetInfoCommand.decodeString("")).append(busy).toString());
        setBusy(true);
        OnePassLogger.d("", "", UafFluentCryptoUtils.decode(""));
    }

    private boolean busy = false;

    public void setContext(Context context) {
        OnePassLogger.d("", GetInfoCommand.decodeString(""), UafFluentCryptoUtils.decode(""));
        this.context = context;
        OnePassLogger.d("", GetInfoCommand.decodeString(""), UafFluentCryptoUtils.decode(""));
    }

    public boolean isReady() {
        OnePassLogger.i("", GetInfoCommand.decodeString(""),
                new StringBuilder().insert(0, UafFluentCryptoUtils.decode("")).append(busy).toString());
        return busy;
    }

    private SQLiteDatabase database = null;
    private SQLiteDatabase mainDatabase = null;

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
        setBusy(false);

        ContentValues values;
        for (int i = 0; i < registerResults.size(); i++) {
            values = new ContentValues();
            values.put("", registerResults.get(i).getUniqueId());
            values.put("", registerResults.get(i).getDisplayName());
            values.put("", registerResults.get(i).getAuthenticatorName());
            values.put("", registerResults.get(i).getAttestation());
            values.put("", registerResults.get(i).getPublicKey());
            values.put("", registerResults.get(i).getSignature());
            values.put("", registerResults.get(i).getTimestamp());

            try {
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

            if( cursor.getCount() != 0 ) {
                cursor.moveToFirst();
                RegisterResult result;
                ArrayList<RegisterResult> resultList = new ArrayList<RegisterResult>();
                do {
                    result = new RegisterResult();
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

}
