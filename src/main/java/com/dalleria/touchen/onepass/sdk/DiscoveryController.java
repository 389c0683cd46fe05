/*
 * Handles one discovery request. start stores the context and parses the intent into a request id
 * and a requested AAID list, then posts a "DISCOVER" message to the controller's own message
 * handler. The static access methods let other classes in the package call the private
 * collectAvailableAaids and sendResult. collectAvailableAaids fills availableAaids from
 * DiscoveryData, and countSupportedAaids intersects that list with the requested AAIDs. sendResult
 * packs the intersection into a Bundle for OnePassManager.ResponseToApp. The three AAID lists are
 * shared instance state, so parseIntent has to run before collecting and counting.
 */
package com.dalleria.touchen.onepass.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.priretec.fido.uaf.application.Authenticator;
import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.auth.crypto.SignatureVerifier;
import com.dalleria.common.OPHandler;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.common.RaonResultCode;
import com.dalleria.touchen.onepass.sdk.common.RaonUtil;
import com.dalleria.touchen.onepass.sdk.p.DataManager;
import com.dalleria.touchen.onepass.sdk.structs.AuthenticatorRegistry;

import java.util.ArrayList;

public class DiscoveryController {

    private static final String TAG = "OPDiscoveryActivity";
    /**
     * Offset added to 3500 to form the message code, so with the default 0 the DISCOVER message
     * carries what = 3500.
     */
    int messageWhat = 0;
    private String requestId;
    Context context = null;
    OPHandler callbackHandler = new DiscoveryCallbackHandler(this);
    private OPHandler messageHandler = new DiscoveryMessageHandler(this);
    /**
     * Both flags are only ever set to true, by checkAuthTypes, so they stay set for later requests
     * handled by the same instance.
     */
    private boolean hasTypeOneAuthenticator = false;
    private boolean hasTypeTwoAuthenticator = false;
    private String[] requestedAaids;
    /**
     * Allocated in parseIntent only when the intent carries the AAID extra. collectAvailableAaids
     * appends to it, and countSupportedAaids reads it by index.
     */
    private ArrayList<String> availableAaids = null;
    /**
     * Set to null on every parse that gets past the null-intent check. sendResult treats null or
     * empty as an unsupported device.
     */
    private ArrayList<String> supportedAaids = null;
    private int authenticatorCount;
    private int retryCount;

    static void access$4500(DiscoveryController controller, int resultCode, String message) {
        controller.sendResult(resultCode, message);
    }

    static int access$4600(DiscoveryController controller, DiscoveryData discoveryData) {
        return controller.collectAvailableAaids(discoveryData);
    }

    /**
     * The intent is parsed synchronously before the message is posted, so the handler already sees
     * requestId and requestedAaids.
     */
    public void start(Intent authenticatorData, Context context) {
        OnePassLogger.d(TAG, SignatureVerifier.decode(""), Authenticator.decode(""));
        this.context = context;
        this.parseIntent(authenticatorData);
        Message message = new Message();
        message.what = messageWhat + 3500;
        Bundle bundle = new Bundle();
        bundle.putString("Type", "DISCOVER");
        message.setData(bundle);
        messageHandler.sendMessage(message);
        OnePassLogger.d(TAG, SignatureVerifier.decode(""), Authenticator.decode(""));
    }

    private void parseIntent(Intent intent) {
        OnePassLogger.d(TAG, SignatureVerifier.decode(""), Authenticator.decode(""));
        // A null intent returns before supportedAaids is reset, so requestId, requestedAaids and
        // supportedAaids keep whatever an earlier call left.
        if (intent == null) {
            OnePassLogger.e(TAG, SignatureVerifier.decode(""), Authenticator.decode(""));
            OnePassLogger.d(TAG, SignatureVerifier.decode(""), Authenticator.decode(""));
            return;
        }

        if (intent.hasExtra(SignatureVerifier.decode(""))) {
            this.requestId = intent.getStringExtra(Authenticator.decode(""));
        }
        // A missing id only logs a warning; processing continues, and ResponseToApp later receives
        // a null id.
        if (this.requestId == null) {
            OnePassLogger.w(TAG, SignatureVerifier.decode(""), Authenticator.decode(""));
        }

        this.authenticatorCount = 0;
        if (intent.hasExtra(SignatureVerifier.decode(""))) {
            this.requestedAaids = intent.getStringArrayExtra(Authenticator.decode(""));
            // The unfiltered list goes to DataManager here; clearState later sets the allowed
            // origins back to null.
            DataManager.setAllowedOrigins(this.requestedAaids);
            // Flag the request as soon as one non-Raon authenticator is listed
            for (String aaid : this.requestedAaids) {
                // Null or empty entries are skipped. For example, [null, "X"] with X not a Raon
                // authenticator still reaches setEnabled(true).
                if (aaid == null || aaid.isEmpty()) {
                    continue;
                }

                if (!RaonUtil.IsRaonAuthenticator(aaid)) {
                    DataManager.setEnabled(true);
                    break;
                }
            }

            this.checkAuthTypes();

            // Allocated only when absent, so AAIDs from an earlier collection survive unless
            // sendResult or clearState has nulled the list.
            if (this.availableAaids == null) {
                this.availableAaids = new ArrayList<>();
            }
        }

        this.supportedAaids = null;
        OnePassLogger.d(TAG, SignatureVerifier.decode(""), Authenticator.decode(""));
    }

    /**
     * Requires requestedAaids and availableAaids to be non-null, which holds only after
     * parseIntent saw the AAID extra. The second assignment below replaces the first, so the loop
     * walks availableAaids rather than the discovery array. Matching is case-insensitive, and the
     * requested spelling is stored. Example: requested ["A","B"] and available ["a","C","b"] give
     * 2 and supportedAaids ["A","B"]. Available ["a","a"] counts 2 and adds "A" twice.
     */
    final int countSupportedAaids(DiscoveryData discoveryData) {
        OnePassLogger.d(TAG, SignatureVerifier.decode(""), Authenticator.decode(""));
        int supportedCount = 0;
        if (this.requestedAaids.length > 0 &&
                discoveryData != null &&
                discoveryData.getAvailableAuthenticators() != null) {
            this.authenticatorCount = discoveryData.getAvailableAuthenticators().length;
            this.authenticatorCount = this.availableAaids.size();
            this.supportedAaids = new ArrayList<>();
            for (int i = 0; i < this.authenticatorCount; i++) {
                for (String requestedAaid : this.requestedAaids) {
                    if (requestedAaid.equalsIgnoreCase(this.availableAaids.get(i))) {
                        ++supportedCount;
                        this.supportedAaids.add(requestedAaid);
                        break;
                    }
                }
            }
        }
        OnePassLogger.i(TAG, SignatureVerifier.decode(""), Authenticator.decode("") + supportedCount);
        OnePassLogger.d(TAG, SignatureVerifier.decode(""), Authenticator.decode(""));
        return supportedCount;
    }

    /**
     * Appends the AAID of every authenticator in the discovery data and always returns 0. With an
     * empty request list or no discovery data nothing is added. A second call appends duplicates.
     */
    private int collectAvailableAaids(DiscoveryData discoveryData) {
        OnePassLogger.d(TAG, SignatureVerifier.decode(""), Authenticator.decode(""));
        if (this.requestedAaids.length > 0 &&
                discoveryData != null &&
                discoveryData.getAvailableAuthenticators() != null) {
            this.authenticatorCount = discoveryData.getAvailableAuthenticators().length;

            for (Authenticator authenticatorInfo : discoveryData.getAvailableAuthenticators()) {
                this.availableAaids.add(authenticatorInfo.getAaid());
            }
        }
        OnePassLogger.d(TAG, SignatureVerifier.decode(""), Authenticator.decode(""));
        return 0;
    }

    private void sendResult(int resultCode, String message) {
        OnePassLogger.d(TAG, SignatureVerifier.decode(""), Authenticator.decode(""));
        // The converted code is only logged; the bundle carries the raw resultCode.
        int convertedCode = RaonResultCode.getTypedCode(resultCode);
        boolean isSupportedDevice = false;
        int supportedCount = 0;
        Bundle resultBundle = new Bundle();
        // Example: supportedAaids ["A"] gives allowedaaidcount 1 and issupporteddevice true. A
        // null or empty list gives 0 and false, and no "supportedaaids" key is written.
        if (this.supportedAaids != null && this.supportedAaids.size() > 0) {
            isSupportedDevice = true;
            supportedCount = this.supportedAaids.size();
            String[] supportedAaidArray = new String[supportedCount];
            resultBundle.putStringArray("supportedaaids", this.supportedAaids.toArray(supportedAaidArray));
        }

        OnePassLogger.i(TAG, SignatureVerifier.decode(""), Authenticator.decode("") + convertedCode + SignatureVerifier.decode("") + resultCode + Authenticator.decode(""));
        OnePassLogger.i(TAG, SignatureVerifier.decode(""), Authenticator.decode("") + message);
        OnePassLogger.i(TAG, SignatureVerifier.decode(""), Authenticator.decode("") + isSupportedDevice);
        resultBundle.putInt("resultCode", resultCode);
        resultBundle.putString("resultMsg", message);
        resultBundle.putInt("allowedaaidcount", supportedCount);
        resultBundle.putBoolean("issupporteddevice", isSupportedDevice);

        // Runs before ResponseToApp, so DataManager's allowed origins and session state are
        // already reset when the app gets the result. supportedAaids is left until the next
        // parseIntent.
        this.clearState();
        OnePassManager.ResponseToApp(this.requestId, resultBundle);

        this.requestedAaids = null;
        this.availableAaids = null;
        OnePassLogger.d(TAG, SignatureVerifier.decode(""), Authenticator.decode(""));
    }

    private void checkAuthTypes() {
        OnePassLogger.d(TAG, SignatureVerifier.decode(""), Authenticator.decode(""));
        for (String aaid : requestedAaids) {
            // Each AAID sets at most one flag, and the first marker wins when an AAID contains
            // both.
            if (aaid.contains(SignatureVerifier.decode(""))) {
                this.hasTypeTwoAuthenticator = true;
            } else if (aaid.contains(Authenticator.decode(""))) {
                this.hasTypeOneAuthenticator = true;
            }
        }

        OnePassLogger.d(TAG, SignatureVerifier.decode(""), Authenticator.decode(""));
    }

    private void clearState() {
        OnePassLogger.d(TAG, "release", SignatureVerifier.decode(""));
        DataManager.setAllowedOrigins((String[]) null);
        DataManager.setSessionState((AuthenticatorRegistry) null);
        this.requestedAaids = null;
        this.availableAaids = null;
        OnePassLogger.d(TAG, "release", Authenticator.decode(""));
    }
}
