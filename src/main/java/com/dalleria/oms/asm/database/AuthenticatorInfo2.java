/*
 * A mutable record describing one authenticator: a numeric index, an identifier string, numeric
 * codes for verification, protection, algorithm, display and attachment, four true/false flags,
 * and several text attributes. Nothing is shared between instances and no setter reads another
 * field, so callers may fill the fields in any order. Getters return exactly what was last set,
 * with no checks or conversion. toString is the only method that reads several fields at once, for
 * a one-line text dump.
 */
package com.dalleria.oms.asm.database;

import com.priretec.fido.auth.model.AuthException2;
import com.priretec.fido.util.TextDecoder;

public class AuthenticatorInfo2 {
    /**
     * Until its setter runs, each field keeps the Java default: 0 for the numbers, false for the
     * flags and null for the strings. A fresh instance therefore reports index 0 and a null
     * identifier.
     */
    private int authenticatorIndex;
    private String aaid;
    /**
     * This code is an int while the other numeric codes are shorts. readUserVerification in
     * AuthenticatorInfoColumns also returns an int, so no narrowing happens between them.
     */
    private int userVerification;
    private String description;
    /**
     * Short codes hold -32768 to 32767. The matching column readers return short, so a value read
     * from a row fits without a cast.
     */
    private short keyProtection;
    private short authenticationAlg;
    private String assertionScheme;
    private String attestationTypes;
    private short tcDisplay;
    private short matcherProtection;
    private short attachmentHint;
    /**
     * The column readers for these flags yield true only for a stored 1. A stored 0 or 2 both
     * arrive here as false.
     */
    private boolean isSecondFactorOnly;
    private boolean isRoamingAuthenticator;
    private boolean isUserEnrolled;

    private String authenticatorType;
    private String supportedExtensionIds;
    private boolean hasSettings;
    private String icon;
    private String title;
    private String tcContentType;

    private String authenticatorVersions;

    @Override
    public String toString() {
        // The insert at offset 0 on an empty builder acts like an append. Each value is followed
        // by a separator from one of two decoder helpers, used in turn. Output order differs from
        // declaration order, so check this chain when adding a field. A null string field prints
        // as "null".
        return new StringBuilder().insert(0, TextDecoder.decode(""))
                .append(aaid).append(AuthException2.xorDecode("")).append(authenticationAlg)
                .append(TextDecoder.decode("")).append(assertionScheme)
                .append(AuthException2.xorDecode("")).append(isSecondFactorOnly)
                .append(TextDecoder.decode("")).append(isRoamingAuthenticator)
                .append(AuthException2.xorDecode("")).append(supportedExtensionIds)
                .append(TextDecoder.decode(""))
                .append(attachmentHint).append(AuthException2.xorDecode("")).append(title)
                .append(TextDecoder.decode(""))
                .append(userVerification).append(AuthException2.xorDecode("")).append(matcherProtection)
                .append(TextDecoder.decode(""))
                .append(tcDisplay).append(AuthException2.xorDecode("")).append(authenticatorIndex)
                .append(TextDecoder.decode(""))
                .append(isUserEnrolled).append(AuthException2.xorDecode("")).append(hasSettings)
                .append(TextDecoder.decode(""))
                .append(description).append(AuthException2.xorDecode("")).append(keyProtection)
                .append(TextDecoder.decode("")).append(icon)
                .append(AuthException2.xorDecode("")).append(tcContentType)
                .append(TextDecoder.decode("")).append(authenticatorType)
                .append(AuthException2.xorDecode("")).append(authenticatorVersions).append(TextDecoder.decode(""))
                .append(attestationTypes).append(AuthException2.xorDecode(""))
                .toString();
    }

    public int getAuthenticatorIndex() {
        return this.authenticatorIndex;
    }

    public String getAaid() {
        return this.aaid;
    }

    public short getMatcherProtection() {
        return this.matcherProtection;
    }

    public short getTcDisplay() {
        return this.tcDisplay;
    }

    public boolean getIsSecondFactorOnly() {
        return this.isSecondFactorOnly;
    }

    public String getAuthenticatorVersions() {
        return this.authenticatorVersions;
    }

    public String getDescription() {
        return this.description;
    }

    public short getAuthenticationAlg() {
        return this.authenticationAlg;
    }

    public int getUserVerification() {
        return this.userVerification;
    }

    public String getAssertionScheme() {
        return this.assertionScheme;
    }

    public short getAttachmentHint() {
        return this.attachmentHint;
    }

    public boolean getIsUserEnrolled() {
        return this.isUserEnrolled;
    }

    public short getKeyProtection() {
        return this.keyProtection;
    }


    public boolean getIsRoamingAuthenticator() {
        return this.isRoamingAuthenticator;
    }

    public boolean getHasSettings() {
        return this.hasSettings;
    }

    public String getAuthenticatorType() {
        return this.authenticatorType;
    }

    public String getTitle() {
        return this.title;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getTcContentType() {
        return this.tcContentType;
    }

    public String getAttestationTypes() {
        return this.attestationTypes;
    }

    public String getSupportedExtensionIds() {
        return this.supportedExtensionIds;
    }

    /**
     * Setters store the argument as given, with no range or null check. Any short, negative ones
     * included, is kept.
     */
    public void setMatcherProtection(short matcherProtection) {
        this.matcherProtection = matcherProtection;
    }

    public void setIsSecondFactorOnly(boolean isSecondFactorOnly) {
        this.isSecondFactorOnly = isSecondFactorOnly;
    }

    public void setAuthenticationAlg(short authenticationAlg) {
        this.authenticationAlg = authenticationAlg;
    }

    public void setAuthenticatorVersions(String authenticatorVersions) {
        this.authenticatorVersions = authenticatorVersions;
    }

    public void setHasSettings(boolean hasSettings) {
        this.hasSettings = hasSettings;
    }

    public void setAttachmentHint(short attachmentHint) {
        this.attachmentHint = attachmentHint;
    }

    public void setAttestationTypes(String attestationTypes) {
        this.attestationTypes = attestationTypes;
    }

    public void setTcContentType(String tcContentType) {
        this.tcContentType = tcContentType;
    }

    public void setKeyProtection(short keyProtection) {
        this.keyProtection = keyProtection;
    }

    /**
     * The parameter is an int, so a short from readAuthenticatorIndex widens without change: -1
     * stays -1.
     */
    public void setAuthenticatorIndex(int authenticatorIndex) {
        this.authenticatorIndex = authenticatorIndex;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthenticatorType(String authenticatorType) {
        this.authenticatorType = authenticatorType;
    }

    /**
     * A null identifier is accepted. It later appears as "null" in toString rather than causing a
     * failure.
     */
    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setIsRoamingAuthenticator(boolean isRoamingAuthenticator) {
        this.isRoamingAuthenticator = isRoamingAuthenticator;
    }

    public void setIsUserEnrolled(boolean isUserEnrolled) {
        this.isUserEnrolled = isUserEnrolled;
    }

    public void setTcDisplay(short tcDisplay) {
        this.tcDisplay = tcDisplay;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Any int is stored, including values outside the short range used by the other codes.
     */
    public void setUserVerification(int userVerification) {
        this.userVerification = userVerification;
    }

    public void setAssertionScheme(String assertionScheme) {
        this.assertionScheme = assertionScheme;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSupportedExtensionIds(String supportedExtensionIds) {
        this.supportedExtensionIds = supportedExtensionIds;
    }
}
