/*
 * A one-method interface that accepts an FcmService to inject into.
 */
package unnamed;

import com.zaltalix.app.fcm.FcmService;

public interface FcmServiceInjector {
    void injectFcmService(FcmService fcmService);
}
