package com.priretec.fido.sw.asm.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.dalleria.oms.asm.database.RecordStore;
import com.dalleria.oms.auth.database.AuthDbHelper;

/**
 * Dialogs of an authenticator that an add-on SDK brings (not one of the ASM's own): the SDK's helper opens its
 * screens for the handler stages. getInstance gives the helper of the SDK that serves the AAID; this app carries
 * no such SDK, so there is none (null) and the handlers answer that the authenticator cannot be used.
 */
public abstract class ASMAccessDlgSDKHelper {

    public static ASMAccessDlgSDKHelper getInstance(Context context, RecordStore asmDbHelper, AuthDbHelper authDbHelper,
                                                    Handler handler, String aaid, ASMProcessorActivity activity) {
        return null;
    }

    public abstract boolean isEnrollment(Bundle options);

    public abstract void resetEnrollment(Bundle data, Bundle options);

    public abstract void openSetupDlg(Bundle data, Bundle options);

    public abstract void openRegDlg(Bundle data, int nextStage, Bundle options);

    public abstract void openAuthDlg(Bundle data, int nextStage, Bundle options);

    public abstract void release();
}
