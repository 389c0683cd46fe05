package com.dalleria.oms.asm.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.command.GetInfoCommand;
import com.dalleria.oms.auth.utility.crypto.ChannelException;
import java.util.ArrayList;

public class RecordStore {
    private SQLiteDatabase database;
    private SQLiteDatabase mainDatabase;
    private boolean busy;
    private Context context;

    boolean needsRefresh() {
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
        if (this.updatePreferenceIfChanged()) {
            OnePassLogger.i("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            return false;
        } else if (this.context == null) {
            OnePassLogger.i("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
            return false;
        } else {
            this.setBusy(false);
            this.clearGuard(false);
            this.copyDatabaseFromAssets();
            this.clearGuard(false);

            this.database = SQLiteDatabase.openDatabase(this.context.getDatabasePath("").getPath(), (SQLiteDatabase.CursorFactory)null, 0);
            this.database.execSQL(GetInfoCommand.decodeString(""));
            this.mainDatabase = SQLiteDatabase.openDatabase(this.context.getDatabasePath("").getPath(), (SQLiteDatabase.CursorFactory)null, 0);
            this.mainDatabase.execSQL(ChannelException.decode(""));
            AuthenticatorInfo2[] newList = this.queryAll(true);
            AuthenticatorInfo2[] oldList = this.loadRecords();
            if (oldList.length != newList.length) {
                OnePassLogger.i("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
                OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
                return true;
            } else {
                int i = 0;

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
            this.clearGuard(false);

            for(int i = 0; i < keyData.size(); ++i) {
                String where = GetInfoCommand.decodeString("") + ((AuthenticatorKeyData)keyData.get(i)).getUsername() + ChannelException.decode("");

                try {
                    ContentValues fv = new ContentValues();
                    fv.put("", ((AuthenticatorKeyData)keyData.get(i)).getPublicKey());
                    fv.put("", ((AuthenticatorKeyData)keyData.get(i)).getSignature());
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

    public ArrayList<AuthenticatorKeyData> loadItems() {
        OnePassLogger.d("", GetInfoCommand.decodeString(""), ChannelException.decode(""));
        Cursor c = null;

        try {
            this.setBusy(false);
            c = this.database.query("", (String[])null, (String)null, (String[])null, (String)null, (String)null, (String)null);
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

}
