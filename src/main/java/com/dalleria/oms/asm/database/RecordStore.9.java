package com.dalleria.oms.asm.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.command.GetInfoCommand;
import com.dalleria.oms.auth.utility.crypto.ChannelException;
import java.io.InputStream;
import java.security.MessageDigest;

public class RecordStore {

    private static final String TAG = "";
    private SQLiteDatabase database;
    private Context context;
    private boolean busy;

    public String getCacheKey() {
        return "";
    }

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
            int nRead = 0;
            byte[] data = new byte[4096];

            MessageDigest digest = MessageDigest.getInstance(GetInfoCommand.decode(""));
            while ((nRead = in.read(data)) != -1) {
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

            if (count == 0) {           // 0건
                OnePassLogger.w(TAG, ChannelException.decode(""), GetInfoCommand.decode(""));
                setBusy(true);
                OnePassLogger.d(TAG, ChannelException.decode(""), GetInfoCommand.decode(""));
                return null;
            } else if (count == 1) {    // 정상(1건)

                cursor.moveToFirst();
                setBusy(true);

                row = RegisterInfoTable.readKeyHandle(cursor);

            } else {                    // 1건이상, 정상이아님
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
