package com.dalleria.oms.asm.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.command.GetInfoCommand;
import com.dalleria.oms.auth.utility.crypto.ChannelException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class RecordStore {

    private Context mContext;
    private SQLiteDatabase mDatabase;
    private SQLiteDatabase mSecondaryDatabase;

    boolean copyDatabaseFromAssets() {
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));

        String database = "";

        if (mContext == null) {
            OnePassLogger.i("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            return false;
        }

        File dbPath = new File(mContext.getDatabasePath(database).getParent());
        dbPath.mkdirs();
        File fileOut = new File(dbPath, database);
        if (fileOut.exists()) {
            fileOut.delete();
        }

        InputStream inputStream = null;
        try {
            inputStream = mContext.getAssets().open("");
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
     * 기존 데이터베이스를 삭제하고 백업된 내용으로 복구
     */
    boolean restoreDatabase() {
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));

        if (mContext == null) {
            OnePassLogger.i("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            return false;
        }

        File dbPath = new File(mContext.getDatabasePath("").getParent());
        File fileOut = new File(dbPath, "");
        File fileIn = new File(dbPath, "");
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
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));

        String database = "";

        if (mContext == null) {
            OnePassLogger.i("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            return;
        }

        File dbPath = new File(mContext.getDatabasePath(database).getParent());
        dbPath.mkdirs();
        File databaseFile = new File(dbPath, database);

        if (databaseFile.exists()) {
            OnePassLogger.i("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            if (needsRefresh()) {
                OnePassLogger.i("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
                readAll();
                ArrayList<RegisterResult> registerResultData = readAll();
                insertAll(registerResultData);
                ArrayList<AuthenticatorKeyData> authenticatorKeyDatas = loadItems();
                updateItems(authenticatorKeyDatas);
                if (mDatabase != null) {
                    mDatabase.close();
                }
                if (mSecondaryDatabase != null) {
                    mSecondaryDatabase.close();
                }
                restoreDatabase();
                savePreference();
            } else {
                if (mDatabase != null) {
                    mDatabase.close();
                }
                if (mSecondaryDatabase != null) {
                    mSecondaryDatabase.close();
                }
            }
        }
        if (!databaseFile.exists()) {
            InputStream inputStream = null;
            try {
                inputStream = mContext.getAssets().open(database);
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
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
        setBusy(false);
        OnePassLogger.i("", GetInfoCommand.decodeString(""), ChannelException.decode("") + mDatabase.inTransaction());
        if (!mDatabase.inTransaction()) {
            mDatabase.beginTransactionWithListenerNonExclusive(new RecordStoreTransactionListener(this));
        }
        setBusy(true);
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
    }

    /**
     * Closes the database.
     *
     */
    public void closeDatabase() {
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
        setBusy(false);
        mDatabase.close();
        setBusy(true);
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
    }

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
            String whereClause = ChannelException.decode("") + columnName + GetInfoCommand.decodeString("") +
                    "" + ChannelException.decode("") + columnValue + GetInfoCommand.decodeString("");

            mDatabase.delete("", whereClause, null);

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

}
