// Stand-in for the vendor biometric certificate manager (biocertmanager SDK, not served by any registry): the
// certificate authority it reaches for issuing and updating is not in this build, so those answer with an error;
// signing with a stored certificate key needs the vendor's key format, which nothing here holds.
package com.dalleria.touchen.onepass.biocertmanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalleria.common.context.data.AdditionalCertInfoContext;

public class OPCertManagerHelper {
    static final int NO_AUTHORITY = 6039;

    protected final Context context;
    protected int oid;
    protected String vendor;
    protected AdditionalCertInfoContext oldCertInfo;

    public OPCertManagerHelper(Context context) {
        this.context = context;
    }

    public static OPCertManagerHelper getInstance(String issueType, Context context) {
        return new OPCertManagerHelper(context);
    }

    public void setOIDInfo(int oid, String vendor) {
        this.oid = oid;
        this.vendor = vendor;
    }

    public void setOldCertInfo(AdditionalCertInfoContext oldCertInfo) {
        this.oldCertInfo = oldCertInfo;
    }

    public void issue(byte[] privateKey, Handler handler, int requestCode) {
        answer(handler, requestCode, "no certificate authority for OID " + oid);
    }

    public void update(byte[] privateKey, Handler handler, int requestCode) {
        answer(handler, requestCode, "no certificate authority to update "
                + (oldCertInfo == null ? "the certificate" : oldCertInfo.getAaid()));
    }

    public Bundle p1Sign(byte[] data, byte[] cert, byte[] encPrivateKey, byte[] pm, byte[] signReqDt) {
        return failed("no vendor key to sign with");
    }

    public Bundle p7Sign(byte[] data, byte[] cert, byte[] encPrivateKey, byte[] pm, byte[] signReqDt) {
        return failed("no vendor key to sign with");
    }

    public Bundle pdfSign(byte[] data, byte[] cert, byte[] encPrivateKey, byte[] pm, byte[] signReqDt) {
        return failed("no vendor key to sign with");
    }

    private static Bundle failed(String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", 6063);
        bundle.putString("resultMsg", message);
        return bundle;
    }

    private static void answer(Handler handler, int requestCode, String message) {
        Message msg = handler.obtainMessage(requestCode);
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", NO_AUTHORITY);
        bundle.putString("resultMsg", message);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
