// Stand-in for the vendor biometric certificate manager's result callback (biocertmanager SDK, not served by any
// registry): how the manager hands back the outcome of a certificate issue or update.
package com.dalleria.touchen.onepass.biocertmanager.callback;

import android.os.Bundle;

public interface IOPResultCallback {
    void onResult(int resultCode, String message, Bundle extraData);
}
