// Stand-in for the screen that drives the Samsung Pass SDK (Samsung's fingerprint/iris verification and certificate
// signing, not served by any registry). Without that SDK Samsung Pass is not there: it cannot be evaluated, nothing
// is enrolled in it, and a started screen answers at once with the Samsung Pass failure (-2) to the ASM's receiver.
// The signing results it would leave for the ASM stay null.
package com.dalleria.oms.asm.api.dialog.samsungpass;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.dalleria.common.context.data.ResponseMultiSignDataContext;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;

public class SPassManagerActivitry extends Activity {

    public static String CERTIFICATE;
    public static String SIGN_DATA;
    public static String[] SIGN_DATA_LIST;
    public static ResponseMultiSignDataContext[] SIGN_DATA_MULTI;

    public boolean isPassEvaluate(Context context) {
        return false;
    }

    public boolean isPassEnrollmentFingerPrint(Context context) {
        return false;
    }

    public boolean isPassEnrollmentIrisPrint(Context context) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("receiver");
        if (receiver != null) {
            Bundle data = new Bundle();
            data.putInt("resultCode", -2);
            Bundle result = new Bundle();
            result.putBundle("data", data);
            receiver.send(ASMProcessorActivity.DIALOG_RESULT, result);
        }
        finish();
    }
}
