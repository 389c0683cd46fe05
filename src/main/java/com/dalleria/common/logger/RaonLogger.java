/*
 * Deprecated static logger whose level methods and titled printHex forward straight to
 * OnePassLogger, so chunking, gating and collection all happen there. Only printHex(byte[]) has
 * its own body: a copy of the hex dump that logs through this class's own log4j field. That field
 * is filled by this class's SetLogger and is separate from OnePassLogger's. The class also carries
 * a debug flag that is read and written through GetIsDebug and SetIsDebug.
 */
package com.dalleria.common.logger;

import android.util.Log;

import com.dalleria.common.constant.OPAuthnrResultCode;
import com.dalleria.common.context.struct.CertInfo;

import org.apache.log4j.Logger;

@Deprecated
public class RaonLogger {
    static final String TAG = "OnePass";
    private static boolean isDebug = false;
    private static boolean isWriteLog = false;
    /**
     * Independent of OnePassLogger.mLogger. printHex(byte[]) below writes to this field, so when
     * collection is on, this class's SetLogger must have run as well.
     */
    private static Logger logger;

    public static void SetLogger() {
        logger = Logger.getLogger("OnePassLogger");
    }

    public static void a(String message) {
        OnePassLogger.a(message);
    }

    public static void a(String moduleName, String callingMethod, String message) {
        OnePassLogger.a(moduleName, callingMethod, message);
    }

    public static void e(String moduleName, String callingMethod, String message) {
        OnePassLogger.e(moduleName, callingMethod, message);
    }

    public static void w(String moduleName, String callingMethod, String message) {
        OnePassLogger.w(moduleName, callingMethod, message);
    }

    public static void i(String moduleName, String callingMethod, String message) {
        OnePassLogger.i(moduleName, callingMethod, message);
    }

    public static void d(String moduleName, String callingMethod, String message) {
        OnePassLogger.d(moduleName, callingMethod, message);
    }

    public static void v(String message) {
        OnePassLogger.v(message);
    }

    public static void printHex(String moduleName, String callingMethod, String title, byte[] data) {
        OnePassLogger.printHex(moduleName, callingMethod, title, data);
    }

    // Dumps the bytes 16 per line as hex digits followed by their printable characters.
    public static void printHex(byte[] data) {
        // Uses the same row layout as OnePassLogger.printHex: lineLen + 1 rows of up to 16 bytes,
        // with no writable-flag check, so 20 bytes print as rows of 16 and 4. The header and
        // filler strings come from the CertInfo and OPAuthnrResultCode decoders rather than
        // decodeXor.
        int dataLen = data.length;
        int lineLen = dataLen / 16;
        Log.i(TAG, CertInfo.decodeString(""));
        Log.i(TAG, OPAuthnrResultCode.decodeString(""));
        if (OPLoggerManager.GetIsCollectLog()) {
            logger.info(CertInfo.decodeString(""));
            logger.info(OPAuthnrResultCode.decodeString(""));
        }
        for (int i = 0; i <= lineLen; i++) {
            StringBuffer line = new StringBuffer(83);
            int offset = i * 16;
            int length = Math.min(16, dataLen - offset);
            for (int j = 0; j < length; j++) {
                // Masking with 15 after the shift makes a negative byte yield a single hex digit:
                // byte -1 prints as FF.
                line.append(Character.toUpperCase(forDigit((data[offset + j] >> 4) & 15, 16)));
                line.append(Character.toUpperCase(forDigit(data[offset + j] & 15, 16)));
                line.append(':');
            }
            for (int j2 = 16; j2 >= length; j2--) {
                line.append(CertInfo.decodeString(""));
            }
            for (int j3 = 0; j3 < length; j3++) {
                if (isISOControl((char) data[offset + j3])) {
                    line.append('.');
                } else {
                    line.append((char) data[offset + j3]);
                }
            }
            Log.i(TAG, OPAuthnrResultCode.decodeString("") + line);
            if (OPLoggerManager.GetIsCollectLog()) {
                logger.info(CertInfo.decodeString("") + line);
            }
        }
    }

    public static boolean GetIsDebug() {
        return isDebug;
    }

    /**
     * Always returns true, whatever isDebug or the collect switch hold.
     */
    public static boolean IsLogging() {
        return true;
    }

    public static void SetIsDebug(boolean isSet) {
        isDebug = isSet;
    }

    /**
     * Returns lower-case digits for radix 2–36 and char 0 for any out-of-range input. The dump
     * upper-cases the result.
     */
    public static char forDigit(int digit, int radix) {
        if (digit >= radix || digit < 0) {
            return (char) 0;
        }
        if (radix < 2 || radix > 36) {
            return (char) 0;
        }
        if (digit < 10) {
            return (char) ((digit + 48) - 0);
        }
        return (char) ((digit + 97) - 10);
    }

    public static boolean isISOControl(char ch) {
        return ch <= 159 && (ch <= 31 || ch >= 127);
    }
}
