package com.dalleria.oms.asm.database;

import android.database.Cursor;

import com.priretec.fido.model.TimedOffset;
import com.dalleria.oms.auth.command.OpenSettingsCmdResp;

public class AuthenticatorInfoColumns {
    /**
     * Keys for DB table
     * The variables in this class are the DB table name and column names.
     */
    public static final String authenticatorInfoTable = "authenticatorinfotbl";

    public static final String emptyColumnName = "";
    public static final String authenticatorIndex = "authenticatorindex";
    public static final String aaid = "aaid";

    public static final String assertionScheme = "assertionscheme";
    public static final String authenticationAlg = "authenticationalg";
    public static final String attestationTypes = "attestationtypes";
    public static final String userVerification = "userverification";
    public static final String keyProtection = "keyprotection";
    public static final String matcherProtection = "matcherprotection";
    public static final String tcDisplay = "tcdisplay";
    public static final String attachmentHint = "attachmenthint";
    public static final String isSecondFactorOnly = "issecondfactoronly";
    public static final String isRoamingAuthenticator = "isroamingauthenticator";
    public static final String isUserEnrolled = "isuserenrolled";
    public static final String hasSettings = "hassettings";

    public static final String authenticatorType = "authenticatortype";
    public static final String supportedExtensionIds = "supportedextensionids";
    public static final String icon = "icon";
    public static final String description = "description";
    public static final String title = "title";
    public static final String tcContentType = "tccontenttype";
    public static final String asmVersions = "asmversions";

    public static boolean readHasSettings(Cursor cursor) {
        int intValue = cursor.getInt(cursor.getColumnIndex(hasSettings));
        return intValue == 1;
    }

    public static String readEmptyColumn(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(emptyColumnName));
    }

    public static short readAuthenticatorIndex(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex(authenticatorIndex));
    }

    public static String readAaid(Cursor cursor) {
        // The blob is read, but only the string value is returned.
        cursor.getBlob(cursor.getColumnIndex(aaid));
        return cursor.getString(cursor.getColumnIndex(aaid));
    }

    public static String readDescription(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(description));
    }

    public static String readAssertionScheme(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(assertionScheme));
    }

    public static short readAuthenticationAlg(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex(authenticationAlg));
    }

    public static short readTcDisplay(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex(tcDisplay));
    }

    public static int readUserVerification(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(userVerification));
    }

    public static short readMatcherProtection(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex(matcherProtection));
    }


    /**
     * This is the column to check whether the authenticator only serves for 2nd factor or not.
     *
     * @param cursor - This cursor is the object which indicates results of DB query.
     * @return The boolean value whether it is for 2nd factor or not.
     */
    public static boolean readIsSecondFactorOnly(Cursor cursor) {
        int intValue = cursor.getInt(cursor.getColumnIndex(isSecondFactorOnly));
        return intValue == 1;
    }

    /**
     * This is the column to check whether the authenticator is roaming authenticator or not.
     *
     * @param cursor - This cursor is the object which indicates results of DB query.
     * @return The boolean value whether it is roaming authenticator or not.
     */
    public static boolean readIsRoamingAuthenticator(Cursor cursor) {
        int intValue = cursor.getInt(cursor.getColumnIndex(isRoamingAuthenticator));
        return intValue == 1;
    }

    public static boolean readIsUserEnrolled(Cursor cursor) {
        int intValue = cursor.getInt(cursor.getColumnIndex(isUserEnrolled));
        return intValue == 1;
    }

    public static String readAsmVersions(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(asmVersions));
    }

    public static String readAttestationTypes(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(attestationTypes));
    }

    public static String readIcon(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(icon));
    }

    public static String readTitle(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(title));
    }

    public static String readAuthenticatorType(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(authenticatorType));
    }

    public static short readKeyProtection(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex(keyProtection));
    }

    public static short readAttachmentHint(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex(attachmentHint));
    }

    public static String readSupportedExtensionIds(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(supportedExtensionIds));
    }

    public static String readTcContentType(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(tcContentType));
    }

    public static String getAuthenticatorInfoSql() {
        return TimedOffset.decodeString("");
    }

    public static String getIndexSql() {
        return OpenSettingsCmdResp.xorString("");
    }
}
