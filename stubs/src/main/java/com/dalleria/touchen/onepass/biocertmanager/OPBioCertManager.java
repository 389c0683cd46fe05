// Stand-in for the vendor biometric certificate manager (biocertmanager SDK, not served by any registry); see
// OPCertManagerHelper.
package com.dalleria.touchen.onepass.biocertmanager;

import android.content.Context;

public class OPBioCertManager extends OPCertManagerHelper {

    public OPBioCertManager(Context context) {
        super(context);
    }

    public static OPBioCertManager getInstance(Context context) {
        return new OPBioCertManager(context);
    }
}
