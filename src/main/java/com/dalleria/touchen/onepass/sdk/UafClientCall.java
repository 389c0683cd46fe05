package com.dalleria.touchen.onepass.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.priretec.fido.client.process.UAFFacetID;
import com.dalleria.touchen.onepass.sdk.k.OPException2;

/**
 * Hands a UAF message to the FIDO client (OPClientListActivity); the client's answer comes back to the handler as a
 * message whose what is the request code.
 */
final class UafClientCall {

    private UafClientCall() {
    }

    static void send(Context context, String type, String message, int requestCode, Handler responseHandler)
            throws OPException2 {
        Bundle bundle = new Bundle();
        bundle.putString(OPClientListActivity.KEY_TYPE, type);
        if (message != null) {
            bundle.putString(OPClientListActivity.KEY_MESSAGE, message);
            bundle.putString(OPClientListActivity.KEY_CHANNEL_BINDINGS, "{}");
            try {
                bundle.putString(OPClientListActivity.KEY_ORIGIN, UAFFacetID.getFacetId(context));
            } catch (Exception e) {
                // the origin is optional
            }
        }
        OPClientListActivity client = new OPClientListActivity(context);
        client.setResponseHandler(responseHandler);
        client.sendIntentToRaonFClient(bundle, requestCode, context);
    }
}
