package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/** Calls made by code number for the messaging set-up. */
public final class CollectionInfoCaller {
    public static final int initializeAppCall = 1;

    private CollectionInfoCaller() {
    }

    public static Object invoke(Object target, int code, Object[] args) {
        if (code == initializeAppCall) {
            return FirebaseApp.initializeApp((Context) args[0]);
        }
        throw new IllegalArgumentException("code " + code);
    }
}
