/*
 * Holds a single MessagingManager and a FirebaseMessaging handle, both created in the static
 * initializer when the class is first used and exposed through static getters. initialize passes a
 * Context to CollectionInfoCaller, casts the result to FirebaseApp and rethrows any failure
 * unchanged.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

public class MessagingManager {
    public static final String DECODED_VALUE = StringDecoder.decode(634189976, 420502109, new byte[]{}, 628568748, false);
    public static MessagingManager instance;
    public static FirebaseMessaging messaging;

    private MessagingManager() {
    }

    public static FirebaseMessaging getMessaging() {
        return messaging;
    }

    public static MessagingManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        try {
            int callId = CollectionInfoCaller.initializeAppCall;
            Object[] args = new Object[Integer.parseInt(StringDecoder.decode(1492260135, -1111954928, new byte[]{73}, false)) > 0 ? 1 : 0];
            args[Integer.parseInt(StringDecoder.decode(-1397096706, 1844854485, -1642082459, new byte[]{122}, false)) <= 1 ? 0 : 1] = context;
            FirebaseApp app = (FirebaseApp) CollectionInfoCaller.invoke(null, callId, args);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // FirebaseMessaging.getInstance depends on the default FirebaseApp, so that app must exist
        // before this class is first touched; initialize can't run earlier, since reaching it
        // needs the instance created here.
        messaging = FirebaseMessaging.getInstance();
        instance = new MessagingManager();
    }
}
