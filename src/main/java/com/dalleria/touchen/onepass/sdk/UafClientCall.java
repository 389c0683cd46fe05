package com.dalleria.touchen.onepass.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.priretec.fido.client.process.UAFFacetID;

/**
 * Hands a UAF message to the FIDO client (OPClientListActivity, which sits on the ASM side's UAFClient and is
 * reached by name); the client's answer comes back to the handler as a message whose what is the request code.
 */
final class UafClientCall {
    static final String CLIENT_CLASS = "com.dalleria.touchen.onepass.sdk.OPClientListActivity";

    private UafClientCall() {
    }

    static void send(Context context, String type, String message, int requestCode, Handler responseHandler)
            throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("Type", type);
        if (message != null) {
            bundle.putString("message", message);
            bundle.putString("channelBindings", "{}");
            try {
                bundle.putString("origin", UAFFacetID.getFacetId(context));
            } catch (Exception e) {
                // the origin is optional
            }
        }
        Class<?> clientClass = Class.forName(CLIENT_CLASS);
        Object client = clientClass.getConstructor(Context.class).newInstance(context);
        clientClass.getMethod("setResponseHandler", Handler.class).invoke(client, responseHandler);
        try {
            clientClass.getMethod("sendIntentToRaonFClient", Bundle.class, int.class, Context.class)
                    .invoke(client, bundle, requestCode, context);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }
}
