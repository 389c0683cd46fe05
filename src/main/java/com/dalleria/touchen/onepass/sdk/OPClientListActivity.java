/*
 * Prepares an Intent for the UAF client activity located in the caller's own package and starts it
 * through the UAFClient singleton. The Bundle's "Type" value decides which extras are required,
 * and a missing required value raises OPException2 before anything is started. The response
 * handler stored by setResponseHandler and the request code are registered on the singleton just
 * before the start. The last Intent and the caller's package name are kept in static fields, so
 * they are shared by all instances and readable through the static getters.
 */
package com.dalleria.touchen.onepass.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.priretec.fido.client.process.UAFClient;
import com.priretec.fido.uaf.processor.AuthPubKey;
import com.priretec.fido.uaf.protocol.TrustedFacets;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.k.OPException2;

public class OPClientListActivity{
    // key
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_TYPE = "Type";
    public static final String KEY_RESPONSE_CODE = "responseCode";
    /**
     * The derived codes below are 3500 through 3503.
     */
    public static final int REQUEST_CODE_BASE = 3000;
    public static final int REQUEST_CODE_CHECK_POLICY = REQUEST_CODE_BASE + 500;
    public static final int REQUEST_CODE_UAF_OPERATION = REQUEST_CODE_BASE + 501;
    public static final int REQUEST_CODE_UAF_OPERATION_COMPLETION = REQUEST_CODE_BASE + 502;
    public static final int REQUEST_CODE_COMPLETION_STATUS = REQUEST_CODE_BASE + 503;
    public static final String UAF_CLIENT_ACTIVITY_CLASS = "com.priretec.fido.client.process.UAFClientActivity";
    public static final String KEY_ORIGIN = "origin";
    public static final String KEY_CHANNEL_BINDINGS = "channelBindings";
    public static final String KEY_FIDO_CLIENT_TYPE = "fidoClientType";
    private static final String TAG = "OPClientListActivity";
    public Context context;
    public final String clientPackageName = "com.sec.android.fido.uaf.client";
    public final String samsungPackageName = "com.samsung.android.authfw";
    /**
     * Static, so the value from the most recent send on any instance is what getSelectedClientName
     * returns.
     */
    private static String selectedClientName = null;
    private String unusedClientName=null;
    /**
     * Null until setResponseHandler is called; it is passed to UAFClient as is.
     */
    private Handler responseHandler = null;
    private static Intent lastFidoIntent = null;

    public OPClientListActivity(Context context) {
        this.context = context;
    }

    /**
     * Uses its context parameter rather than the context field for the package and launch. An
     * unknown or null type only adds the UAFIntentType extra and is still started.
     */
    public void sendIntentToRaonFClient(Bundle bundle, int requestCode, Context context) throws OPException2 {
        OnePassLogger.d(TAG, TrustedFacets.decode(""), AuthPubKey.decode(""));
        String type = bundle.getString(KEY_TYPE);
        OnePassLogger.i(TAG, TrustedFacets.decode(""), AuthPubKey.decode("") + bundle);
        OnePassLogger.i(TAG, TrustedFacets.decode(""), AuthPubKey.decode("") + requestCode);
        OnePassLogger.i(TAG, TrustedFacets.decode(""), AuthPubKey.decode("") + type);
        OnePassLogger.i(TAG, TrustedFacets.decode(""), AuthPubKey.decode("") + context.getPackageName());
        OnePassLogger.i(TAG, TrustedFacets.decode(""), AuthPubKey.decode(""));

        Intent intent = new Intent();
        intent.putExtra("UAFIntentType", type);
        // Putting the literal first lets a null type fall through without a NullPointerException.
        if ("CHECK_POLICY".equals(type)) {
            String message = bundle.getString(KEY_MESSAGE);
            if (message == null) {
                throw new OPException2(TrustedFacets.decode(""));
            }
            intent.putExtra(KEY_MESSAGE, message);
            String origin = bundle.getString(KEY_ORIGIN);
            if (origin != null) {
                intent.putExtra(KEY_ORIGIN, origin);
            }
        }
        else if ("UAF_OPERATION".equals(type)) {
            String message = bundle.getString(KEY_MESSAGE);
            if (message == null) {
                throw new OPException2(AuthPubKey.decode(""));
            }
            intent.putExtra(KEY_MESSAGE, message);
            String origin = bundle.getString(KEY_ORIGIN);
            if (origin != null) {
                intent.putExtra(KEY_ORIGIN, origin);
            }
            String channelBindings = bundle.getString(KEY_CHANNEL_BINDINGS);
            if (channelBindings == null) {
                throw new OPException2(TrustedFacets.decode(""));
            }
            intent.putExtra(KEY_CHANNEL_BINDINGS, channelBindings);
            // Copied without a null check, unlike the message and channel bindings above.
            intent.putExtra(AuthPubKey.decode(""), bundle.getString(TrustedFacets.decode("")));
        }
        else if ("UAF_OPERATION_COMPLETION_STATUS".equals(type)) {
            String message = bundle.getString(KEY_MESSAGE);
            if (message == null) {
                throw new OPException2(AuthPubKey.decode(""));
            }
            intent.putExtra(KEY_MESSAGE, message);
            // Bundle.getShort returns 0 when the key is absent, so a missing response code is sent
            // as 0.
            short responseCode = bundle.getShort(KEY_RESPONSE_CODE);
            // A boxed Short matches putExtra(String, Serializable) without unboxing, so Java picks
            // that overload and the value is stored as a Serializable extra rather than a short.
            intent.putExtra(KEY_RESPONSE_CODE, Short.valueOf(responseCode));
        }
        // The activity class must exist in the calling app's package, because the component uses
        // context.getPackageName().
        ComponentName cn = new ComponentName(context.getPackageName(), UAF_CLIENT_ACTIVITY_CLASS);
        selectedClientName = context.getPackageName();
        intent.setComponent(cn);
        // Saved before the process starts, so getFidoClientInfo returns this Intent even if
        // startProcess throws.
        lastFidoIntent = intent;
        UAFClient uafClient = UAFClient.getInstance();
        // The handler is passed by value; calling setResponseHandler afterwards affects only later
        // sends.
        uafClient.setResponseHandler(responseHandler, requestCode);
        uafClient.startProcess(context, intent);
        OnePassLogger.d(TAG, TrustedFacets.decode(""), AuthPubKey.decode(""));
    }

    /**
     * Returns null until a send has reached this point at least once.
     */
    public static Intent getFidoClientInfo() {
        return lastFidoIntent;
    }
    public static String getSelectedClientName() {
        return selectedClientName;
    }
    public void setResponseHandler(Handler responseHandler) {
        this.responseHandler = responseHandler;
    }
}
