// Stand-in for the vendor's native certificate library loader (KSW, a JNI library no registry serves): the
// stand-in certificate classes are plain Java, so there is nothing to load.
package com.dalleria.ksw;

import android.content.Context;

public class RSKSWLibrary {

    public static void initJniLib(Context context) {
    }
}
