/*
 * Keeps the in-memory state for managing authenticators: an Intent, a list of AuthenticatorInfo, a
 * list of selected authenticators and a list of AppRegistration arrays. The registration list runs
 * parallel to the authenticator list, so index i of reginfolist belongs to index i of
 * authinfolist. The expected order is to add authenticators, call resizeRegistrations, then fill
 * slots with setRegistrations before isRegistered or getRegistrations reads them. Lookups by aaid
 * scan the list linearly, most methods log entry and exit, and reset empties everything.
 */
package com.priretec.fido.client.asm.process;

import android.content.Intent;

import com.priretec.fido.client.asm.protocol.AppRegistration;
import com.priretec.fido.uaf.application.StatusCode;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.tokenmanager.AesCipher;

import java.util.Vector;

/**
 * ASM class
 */
public class ASM {
    /**
     * CLASS_NAME
     */
    private static final String CLASS_NAME = "";

    /**
     * asm intent
     */
    private Intent asmIntent;

    /**
     * list of authenticator
     */
    private Vector<AuthenticatorInfo> authinfolist;

    /**
     * the seleted authenticator
     */
    private Vector<AuthenticatorInfo> selectedlist;

    /**
     * the list of registration info
     */
    private Vector<AppRegistration[]> reginfolist;

    /**
     * Constructor
     */
    public ASM() {
        // The three lists start empty and are never replaced, only cleared by reset, so any
        // reference the getters hand out stays live.
        authinfolist = new Vector<>();
        selectedlist = new Vector<>();
        reginfolist = new Vector<>();
    }

    /**
     * @param aaid
     *            is id to request
     * @return true if the aaid is registered previously
     */
    public boolean isRegistered(String aaid) {
        // Debug lines mark entry and exit, and the info line appends the aaid, so the queried id
        // is written to the log; the log text comes from decode helpers.
        OnePassLogger.d(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode(""));
        OnePassLogger.i(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode("") + aaid);
        // Needs an exact aaid match and a non-empty array at the same index; the loop continues
        // after a match, so the result is true if any index qualifies.
        boolean isRegistered = false;
        for (int i = 0; i < authinfolist.size(); i++) {
            // Because && short-circuits, a registration slot is read only when its aaid matches.
            // That slot must then exist and be set: a missing index throws
            // ArrayIndexOutOfBoundsException, and a slot left null by resizeRegistrations throws
            // NullPointerException when its length is read.
            if (authinfolist.get(i).getAaid().equals(aaid) && reginfolist.get(i).length > 0) {
                isRegistered = true;
            }
        }
        OnePassLogger.d(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode(""));
        return isRegistered;
    }

    /**
     * @param aaid
     *            is id to request
     * @return authenticatorId
     */
    public Short findAuthenticatorId(String aaid) {
        OnePassLogger.d(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode(""));
        OnePassLogger.i(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode("") + aaid);
        // Stays -1 when no aaid matches.
        Short authenticatorId = -1;
        for (int i = 0; i < authinfolist.size(); i++) {
            // Matches by substring rather than equality, and the last match wins. With aaids
            // "12#34" at index 0 (authenticator index 5) and "12#345" at index 1 (authenticator
            // index 9), asking for "12#34" matches both and returns 9.
            if (authinfolist.get(i).getAaid().indexOf(aaid) != -1) {
                authenticatorId = authinfolist.get(i).getAuthenticatorIndex();
            }
        }
        OnePassLogger.d(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode(""));
        return authenticatorId;
    }

    /**
     * @param intent
     *            is intent to set
     */
    public void setAsmIntent(Intent intent) {
        OnePassLogger.d(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode(""));
        // Stores the intent as given; null is accepted, and reset also sets it back to null.
        this.asmIntent = intent;
        OnePassLogger.d(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode(""));
    }

    /**
     * @param authenticators
     *            is list of authenticators to add
     */
    public void addAuthenticators(AuthenticatorInfo[] authenticators) {
        OnePassLogger.d(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode(""));
        // Null entries are skipped and duplicates kept, so positions in authinfolist can differ
        // from positions in the input array; a null array throws when iteration starts.
        for (AuthenticatorInfo authInfo : authenticators) {
            if (authInfo != null) {
                authinfolist.add(authInfo);
            }
        }
        OnePassLogger.d(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode(""));
    }

    /**
     * @param aaid
     *            is id to find
     * @return true if authenticator info is contained
     */
    public boolean containsAuthenticator(String aaid) {
        OnePassLogger.d(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode(""));
        OnePassLogger.i(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode("") + aaid);
        for (AuthenticatorInfo authInfo : authinfolist) {
            // Uses the same substring match as findAuthenticatorId but returns at the first hit.
            if (authInfo.getAaid().indexOf(aaid) != -1) {
                OnePassLogger.d(
                        CLASS_NAME,
                        StatusCode.decode(""),
                        AesCipher.decode(""));
                return true;
            }
        }
        OnePassLogger.i(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode(""));
        OnePassLogger.d(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode(""));
        return false;
    }

    /**
     * return AppRegistrations
     */
    public AppRegistration[] getRegistrations(int index) {
        // Throws ArrayIndexOutOfBoundsException for an index at or past the list size, and returns
        // null for a slot that resizeRegistrations created but setRegistrations never filled.
        return this.reginfolist.get(index);
    }

    /**
     * resize the registration list to the number of authenticators
     */
    public void resizeRegistrations() {
        OnePassLogger.d(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode(""));
        // Growing pads the list with null slots and shrinking drops the highest entries; entries
        // at lower indexes are kept.
        this.reginfolist.setSize(authinfolist.size());
        OnePassLogger.d(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode(""));
    }

    /**
     * set AppRegistrations
     */
    public void setRegistrations(int index, AppRegistration[] regs) {
        OnePassLogger.d(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode(""));
        OnePassLogger.i(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode("") + index);
        // Vector.set only replaces an existing slot, so resizeRegistrations must first make the
        // index valid; otherwise this throws ArrayIndexOutOfBoundsException.
        this.reginfolist.set(index, regs);
        OnePassLogger.d(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode(""));
    }

    /**
     * add a selected authenticator
     */
    public void addSelected(AuthenticatorInfo selectedAuthenticator) {
        OnePassLogger.d(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode(""));
        // Accepts null and duplicates; reset is the only method here that empties this list.
        this.selectedlist.add(selectedAuthenticator);
        OnePassLogger.d(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode(""));
    }

    /**
     * reset everything in ASM
     */
    public void reset() {
        OnePassLogger.d(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode(""));
        // Clears the existing Vector objects instead of replacing them, so callers holding a list
        // from a getter also see it empty.
        this.asmIntent = null;
        this.authinfolist.clear();
        this.selectedlist.clear();
        this.reginfolist.clear();
        OnePassLogger.d(CLASS_NAME,
                StatusCode.decode(""),
                AesCipher.decode(""));
    }

    /**
     * @return asmIntent
     */
    public Intent getAsmIntent() {
        return this.asmIntent;
    }

    /**
     * @return reginfolist
     */
    public Vector<AppRegistration[]> getRegInfoList() {
        // Returns the internal Vector itself, so changes the caller makes alter this object's
        // state and can break the index pairing with authinfolist.
        return this.reginfolist;
    }

    /**
     * @return authinfolist
     */
    public Vector<AuthenticatorInfo> getAuthInfoList() {
        // Also returns the live internal list; adding to it without resizing reginfolist leaves
        // the two lists with different sizes.
        return this.authinfolist;
    }
}
