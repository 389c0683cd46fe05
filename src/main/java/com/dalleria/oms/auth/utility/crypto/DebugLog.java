/*
 * Static diagnostic helpers: the log methods have empty bodies, so callers' arguments are still
 * evaluated but nothing is written. toBase36Digit and isControlChar are pure conversions.
 */
package com.dalleria.oms.auth.utility.crypto;

// Logging calls are kept as no-ops.
public class DebugLog {

    private static final boolean enabled = true;
	
	private static final String defaultTag = "lumen";

    /**
     * Maps 0..radix-1 to '0'-'9' and then 'a'-'z'; for example, 11 with radix 16 gives 'a' + 1 =
     * 'b'. A digit out of range or a radix outside 2..36 yields '\0'.
     */
    public static char toBase36Digit(int digit, int radix) {
        if (digit >= radix || digit < 0 || radix < 2 || radix > 36)
            return '\0';
        if (digit < 10)
            return (char)(48 + digit);
        else
            return (char)((97 + digit) - 10);
    }

    public static void logMessage(String s) {
    }

    public static void logPair(String tag, String value) {
    }

    public static void logBytes(String tag, byte data[]) {
    }

    public static void logRange(String tag, byte data[], int offset, int count) {
    }

    public static void logArray(byte data[]) {
    }

    /**
     * True for C0 controls 0x00-0x1F and for the range 0x7F-0x9F, which is DEL plus the C1
     * controls.
     */
    public static boolean isControlChar(char c) {
        return c <= 0x9f && (c <= 0x1f || c >= 0x7f);
    }

    public static void logInfo(String msg) {
    }

    public static void logTagged(String tag, String msg) {
    }

    public static void logError(String tag, String msg) {
    }
    
}
