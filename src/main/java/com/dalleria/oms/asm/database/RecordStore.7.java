package com.dalleria.oms.asm.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.command.GetInfoCommand;
import com.dalleria.oms.auth.utility.crypto.ChannelException;

public class RecordStore {

    private boolean busy;
    private SQLiteDatabase database;

    /**
     * 입력 키에 해당하는 레코드를 쿼리한다.
     * 쿼리한 모든 레코드의 값을 포함한 String 배열을 반환한다.
     * @param key
     * @return String[] if success, null if not
     */
    public String [] queryStrings(String key)
    {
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

            for(;;) {

                String userId = TokenInfoColumns.readKeyHandle(cursor);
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

                String userId = TokenInfoColumns.readKeyId(cursor);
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
        OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
        OnePassLogger.i("", GetInfoCommand.decode(""), ChannelException.decode("") + uid);

        String selection = GetInfoCommand.decode("") + uid + ChannelException.decode("");
        Cursor cursor = null;
        try {
            this.setBusy(false);
            cursor = this.database.query("", null, selection, null, null, null, null);

            int count = cursor.getCount();
            if(count != 1) {
                OnePassLogger.w("", GetInfoCommand.decode(""), ChannelException.decode(""));
                this.setBusy(true);
                OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
                return null;
            }
            cursor.moveToFirst();

            OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
            return UvTokenColumns.readUvToken(cursor);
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

    public boolean insertItem(AuthenticatorInfo2 info)
    {
        OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));

        ContentValues values = new ContentValues();
        this.setBusy(false);
        values.put("", info.getAaid());
        values.put("", info.getAuthenticationAlg());
        values.put("", info.getAssertionScheme());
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

    public boolean insertEvent(RegisterResult e)
    {
        OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));

        ContentValues values = new ContentValues();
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
}
