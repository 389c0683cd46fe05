package de.robv.android.xposed;

/** Present on the test class path so that the process looks hooked to the root checker. */
public final class XposedBridge {
}
