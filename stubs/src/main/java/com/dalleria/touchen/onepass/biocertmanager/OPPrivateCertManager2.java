// Stand-in for the vendor private certificate manager (biocertmanager SDK, not served by any registry); see
// OPCertManagerHelper.
package com.dalleria.touchen.onepass.biocertmanager;

import android.content.Context;

public class OPPrivateCertManager2 extends OPCertManagerHelper {

    public OPPrivateCertManager2(Context context) {
        super(context);
    }

    public static OPPrivateCertManager2 getInstance(Context context) {
        return new OPPrivateCertManager2(context);
    }
}
