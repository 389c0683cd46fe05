package com.dalleria.oms.asm.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.command.GetInfoCommand;
import com.dalleria.oms.auth.utility.crypto.ChannelException;
import java.util.ArrayList;

public class RecordStore {

    private static RecordStore instance = null;

    private SQLiteDatabase database;

    private boolean busy;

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

    public AuthenticatorInfo2[] getAll() {
        return queryAll(false);
    }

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
                    if(ASMProcessorActivity.ALLOWED_AAID_LIST != null && ASMProcessorActivity.ALLOWED_AAID_LIST.length > 0){
                        String aaid = new String(info.getAaid());

                        for (int i = 0; i < ASMProcessorActivity.ALLOWED_AAID_LIST.length; i++) {
                            if (ASMProcessorActivity.ALLOWED_AAID_LIST[i].equalsIgnoreCase(aaid)) {
                                list.add(info);
                                break;
                            }
                        }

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
            cursor = database.query(true, "", columns, whereClause, null, null, null, null, null);

            if (!cursor.moveToFirst()) {
                OnePassLogger.w("", GetInfoCommand.decode(""), ChannelException.decode(""));
                setBusy(true);
                OnePassLogger.d("", GetInfoCommand.decode(""), ChannelException.decode(""));
                return null;
            }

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
        OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
        AuthenticatorInfo2 record = new AuthenticatorInfo2();
        setBusy(false);

        record.setAaid(AuthenticatorInfoColumns.readAaid(cursor));
        record.setAuthenticatorIndex(AuthenticatorInfoColumns.readAuthenticatorIndex(cursor));
        record.setAssertionScheme(AuthenticatorInfoColumns.readAsmVersions(cursor));
        record.setIsSecondFactorOnly(AuthenticatorInfoColumns.readIsUserEnrolled(cursor));
        record.setIsRoamingAuthenticator(AuthenticatorInfoColumns.readHasSettings(cursor));
        record.setSupportedExtensionIds(AuthenticatorInfoColumns.readAssertionScheme(cursor));
        record.setAttachmentHint(AuthenticatorInfoColumns.readAuthenticationAlgorithm(cursor));
        record.setTitle(AuthenticatorInfoColumns.readAttestationTypes(cursor));
        record.setUserVerification(AuthenticatorInfoColumns.readUserVerification(cursor));
        record.setMatcherProtection(AuthenticatorInfoColumns.readKeyProtection(cursor));
        record.setTcDisplay(AuthenticatorInfoColumns.readMatcherProtection(cursor));
        record.setAuthenticatorIndex((int)AuthenticatorInfoColumns.readAttachmentHint(cursor));
        record.setIsUserEnrolled(AuthenticatorInfoColumns.readIsSecondFactorOnly(cursor));
        record.setHasSettings(AuthenticatorInfoColumns.readIsRoamingAuthenticator(cursor));
        record.setDescription(AuthenticatorInfoColumns.readSupportedExtensionIds(cursor));
        record.setTitle(AuthenticatorInfoColumns.readTcDisplay(cursor));
        record.setIcon(AuthenticatorInfoColumns.readTcContentType(cursor));
        record.setTcContentType(AuthenticatorInfoColumns.readEmptyColumn(cursor));
        record.setAuthenticatorType(AuthenticatorInfoColumns.readTitle(cursor));
        record.setAuthenticatorVersions(AuthenticatorInfoColumns.readDescription(cursor));
        record.setAttestationTypes(AuthenticatorInfoColumns.readIcon(cursor));

        setBusy(true);
        OnePassLogger.d("", ChannelException.decode(""), GetInfoCommand.decode(""));
        return record;
    }

}
