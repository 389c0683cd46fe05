package com.priretec.fido.sw.asm.api;

import android.app.Activity;

/**
 * Base of the ASM's screens (the fingerprint screens): finds the app's resources by type and name.
 */
public abstract class ASMSuperProcessorActivity extends Activity {

    public int getResourceId(String resType, String resName) {
        return getResources().getIdentifier(resName, resType, getPackageName());
    }
}
