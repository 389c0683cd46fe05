/*
 * Writes each message to Android logcat and, when collection is on, also to a log4j logger named
 * OnePassLogger. The level methods first check OPLoggerManager switches: the writable flag, global
 * or per tag, gates logcat output, and the collect flag gates the log4j copy held in the shared
 * static mLogger. SetLogger must fill mLogger before any collected call. Text longer than 4000
 * characters goes to logcat in successive calls, and the module/function variants prefix each
 * piece through buildLogMsg. The printHex family turns byte arrays into lines of hex digits and
 * characters using the local forDigit and isISOControl helpers, with decodeXor supplying the
 * separator and label strings.
 */
package com.dalleria.common.logger;

import android.util.Log;

import com.dalleria.common.context.struct.CertInfo;

import org.apache.log4j.Logger;

public class OnePassLogger {
    static final String TAG = "OnePass";
    /**
     * Shared by every static method here and null until SetLogger runs, so any path that reaches
     * mLogger with collection enabled before then throws NullPointerException.
     */
    private static Logger mLogger;

    /**
     * log4j hands back the same instance for a given name, so calling this again rebinds to the
     * same logger.
     */
    public static void SetLogger() {
        mLogger = Logger.getLogger("OnePassLogger");
    }

    // Long messages are written to logcat in chunks of 4000 characters.
    public static void a(String message) {
        // Priority 7 is Log.ASSERT, the highest logcat level. Unlike the other variants, this form
        // adds no module or function prefix, and it writes the log4j copy only inside the writable
        // branch.
        if (OPLoggerManager.GetIsWritableLog()) {
            // An empty message skips the loop entirely, so nothing is logged. A 9000-character
            // message goes out as pieces of 4000, 4000 and 1000, because each substring call drops
            // the part just printed.
            while (message.length() > 0) {
                if (message.length() > 4000) {
                    Log.println(7, TAG, message.substring(0, 4000));
                    message = message.substring(4000);
                    if (OPLoggerManager.GetIsCollectLog()) {
                        mLogger.fatal(message);
                    }
                } else {
                    Log.println(7, TAG, message);
                    if (OPLoggerManager.GetIsCollectLog()) {
                        mLogger.fatal(message);
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Uses the same chunking as the one-argument form, but buildLogMsg wraps every chunk, so the
     * prefix repeats on each piece. The log4j fatal write comes after the loop and depends only on
     * the collect flag, not the writable one.
     */
    public static void a(String mdName, String funcName, String message) {
        if (OPLoggerManager.GetIsWritableLog()) {
            while (message.length() > 0) {
                if (message.length() > 4000) {
                    Log.println(7, TAG, buildLogMsg(mdName, funcName, message.substring(0, 4000)));
                    message = message.substring(4000);
                } else {
                    Log.println(7, TAG, buildLogMsg(mdName, funcName, message));
                    // The break leaves the loop after the final chunk, so the collect step below
                    // still runs.
                    break;
                }
            }
        }
        if (OPLoggerManager.GetIsCollectLog()) {
            mLogger.fatal(message);
        }
    }

    /**
     * Both the writable check and the logcat tag come from the caller's tag instead of the fixed
     * TAG, while the collect switch stays global.
     */
    public static void a(String tag, String mdName, String funcName, String message) {
        if (OPLoggerManager.GetIsWritableLog(tag)) {
            while (message.length() > 0) {
                if (message.length() > 4000) {
                    Log.println(7, tag, buildLogMsg(mdName, funcName, message.substring(0, 4000)));
                    message = message.substring(4000);
                } else {
                    Log.println(7, tag, buildLogMsg(mdName, funcName, message));
                    break;
                }
            }
        }
        if (OPLoggerManager.GetIsCollectLog()) {
            mLogger.fatal(message);
        }
    }

    /**
     * At error level the log4j copy also goes through buildLogMsg, so collected lines carry the
     * same module and function prefix as the logcat output.
     */
    public static void e(String mdName, String funcName, String message) {
        if (OPLoggerManager.GetIsWritableLog()) {
            while (message.length() > 0) {
                if (message.length() > 4000) {
                    Log.e(TAG, buildLogMsg(mdName, funcName, message.substring(0, 4000)));
                    message = message.substring(4000);
                } else {
                    Log.e(TAG, buildLogMsg(mdName, funcName, message));
                    break;
                }
            }
        }
        if (OPLoggerManager.GetIsCollectLog()) {
            mLogger.error(buildLogMsg(mdName, funcName, message));
        }
    }

    /**
     * Follows the same flow as the untagged error method, with a tag-based writable check and
     * logcat tag.
     */
    public static void e(String tag, String mdName, String funcName, String message) {
        if (OPLoggerManager.GetIsWritableLog(tag)) {
            while (message.length() > 0) {
                if (message.length() > 4000) {
                    Log.e(tag, buildLogMsg(mdName, funcName, message.substring(0, 4000)));
                    message = message.substring(4000);
                } else {
                    Log.e(tag, buildLogMsg(mdName, funcName, message));
                    break;
                }
            }
        }
        if (OPLoggerManager.GetIsCollectLog()) {
            mLogger.error(buildLogMsg(mdName, funcName, message));
        }
    }

    /**
     * Warning level, mirroring e(): chunked logcat output under TAG, then one prefixed log4j warn
     * that depends only on the collect flag.
     */
    public static void w(String mdName, String funcName, String message) {
        if (OPLoggerManager.GetIsWritableLog()) {
            while (message.length() > 0) {
                if (message.length() > 4000) {
                    Log.w(TAG, buildLogMsg(mdName, funcName, message.substring(0, 4000)));
                    message = message.substring(4000);
                } else {
                    Log.w(TAG, buildLogMsg(mdName, funcName, message));
                    break;
                }
            }
        }
        if (OPLoggerManager.GetIsCollectLog()) {
            mLogger.warn(buildLogMsg(mdName, funcName, message));
        }
    }

    public static void w(String tag, String mdName, String funcName, String message) {
        if (OPLoggerManager.GetIsWritableLog(tag)) {
            while (message.length() > 0) {
                if (message.length() > 4000) {
                    Log.w(tag, buildLogMsg(mdName, funcName, message.substring(0, 4000)));
                    message = message.substring(4000);
                } else {
                    Log.w(tag, buildLogMsg(mdName, funcName, message));
                    break;
                }
            }
        }
        if (OPLoggerManager.GetIsCollectLog()) {
            mLogger.warn(buildLogMsg(mdName, funcName, message));
        }
    }

    /**
     * Info level with the same chunk-then-collect order. Collected output goes to log4j info.
     */
    public static void i(String mdName, String funcName, String message) {
        if (OPLoggerManager.GetIsWritableLog()) {
            while (message.length() > 0) {
                if (message.length() > 4000) {
                    Log.i(TAG, buildLogMsg(mdName, funcName, message.substring(0, 4000)));
                    message = message.substring(4000);
                } else {
                    Log.i(TAG, buildLogMsg(mdName, funcName, message));
                    break;
                }
            }
        }
        if (OPLoggerManager.GetIsCollectLog()) {
            mLogger.info(buildLogMsg(mdName, funcName, message));
        }
    }

    public static void i(String tag, String mdName, String funcName, String message) {
        if (OPLoggerManager.GetIsWritableLog(tag)) {
            while (message.length() > 0) {
                if (message.length() > 4000) {
                    Log.i(tag, buildLogMsg(mdName, funcName, message.substring(0, 4000)));
                    message = message.substring(4000);
                } else {
                    Log.i(tag, buildLogMsg(mdName, funcName, message));
                    break;
                }
            }
        }
        if (OPLoggerManager.GetIsCollectLog()) {
            mLogger.info(buildLogMsg(mdName, funcName, message));
        }
    }

    /**
     * Debug level with the same chunk-then-collect order. Collected output goes to log4j debug.
     */
    public static void d(String mdName, String funcName, String message) {
        if (OPLoggerManager.GetIsWritableLog()) {
            while (message.length() > 0) {
                if (message.length() > 4000) {
                    Log.d(TAG, buildLogMsg(mdName, funcName, message.substring(0, 4000)));
                    message = message.substring(4000);
                } else {
                    Log.d(TAG, buildLogMsg(mdName, funcName, message));
                    break;
                }
            }
        }
        if (OPLoggerManager.GetIsCollectLog()) {
            mLogger.debug(buildLogMsg(mdName, funcName, message));
        }
    }

    public static void d(String tag, String mdName, String funcName, String message) {
        if (OPLoggerManager.GetIsWritableLog(tag)) {
            while (message.length() > 0) {
                if (message.length() > 4000) {
                    Log.d(tag, buildLogMsg(mdName, funcName, message.substring(0, 4000)));
                    message = message.substring(4000);
                } else {
                    Log.d(tag, buildLogMsg(mdName, funcName, message));
                    break;
                }
            }
        }
        if (OPLoggerManager.GetIsCollectLog()) {
            mLogger.debug(buildLogMsg(mdName, funcName, message));
        }
    }

    /**
     * Verbose output is neither chunked nor prefixed, so the whole message goes out in a single
     * Log.v call and a single log4j trace call.
     */
    public static void v(String message) {
        if (OPLoggerManager.GetIsWritableLog()) {
            Log.v(TAG, message);
        }
        if (OPLoggerManager.GetIsCollectLog()) {
            mLogger.trace(message);
        }
    }

    public static void v(String tag, String message) {
        if (OPLoggerManager.GetIsWritableLog(tag)) {
            Log.v(tag, message);
        }
        if (OPLoggerManager.GetIsCollectLog()) {
            mLogger.trace(message);
        }
    }

    /**
     * Logs a header line with the title and byte count at info level, then dumps the bytes.
     * Nothing at all happens when the writable flag is off. data must be non-null, because
     * data.length is read before anything is written.
     */
    public static void printHex(String mdName, String funcName, String title, byte[] data) {
        if (OPLoggerManager.GetIsWritableLog()) {
            String msg = buildLogMsg(mdName, funcName, new StringBuilder().insert(0, decodeXor("")).append(title)
                    .append(CertInfo.decodeString("")).append(data.length).append(decodeXor("")).toString());
            Log.i(TAG, msg);
            if (OPLoggerManager.GetIsCollectLog()) {
                mLogger.info(msg);
            }
            printHex(data);
        }
    }

    public static void printHex(String tag, String mdName, String funcName, String title, byte[] data) {
        if (OPLoggerManager.GetIsWritableLog(tag)) {
            String msg = buildLogMsg(mdName, funcName, new StringBuilder().insert(0, CertInfo.decodeString("")).append(title)
                    .append(decodeXor("")).append(data.length).append(CertInfo.decodeString("")).toString());
            Log.i(tag, msg);
            if (OPLoggerManager.GetIsCollectLog()) {
                mLogger.info(msg);
            }
            printHex(data);
        }
    }

    // Dumps the bytes 16 per line as hex digits followed by their printable characters.
    public static void printHex(byte[] data) {
        // This method has no writable check of its own, so a direct call always writes to logcat.
        // The loop runs lineLen + 1 times so that a trailing partial row is printed: 20 bytes give
        // lineLen 1 and rows of 16 and 4 bytes.
        int dataLen = data.length;
        int lineLen = dataLen / 16;
        Log.i(TAG, decodeXor(""));
        Log.i(TAG, CertInfo.decodeString(""));
        if (OPLoggerManager.GetIsCollectLog()) {
            mLogger.info(decodeXor(""));
            mLogger.info(CertInfo.decodeString(""));
        }
        for (int i = 0; i <= lineLen; i++) {
            StringBuffer line = new StringBuffer(83);
            int offset = i * 16;
            // length is 16 for full rows and the remainder for the last row. When dataLen is a
            // multiple of 16, the final pass has length 0: 32 bytes give lengths 16, 16 and 0.
            int length = Math.min(16, dataLen - offset);
            for (int j = 0; j < length; j++) {
                // Shifting and then masking with 15 removes the sign extension of negative bytes.
                // 0xF3 is -13, -13 >> 4 is -1, and -1 & 15 is 15, giving the high digit F. -13 &
                // 15 is 3, so the pair reads F3.
                line.append(Character.toUpperCase(forDigit((data[offset + j] >> 4) & 15, 16)));
                line.append(Character.toUpperCase(forDigit(data[offset + j] & 15, 16)));
                line.append(':');
            }
            // Runs 17 - length times, appending the decoded filler string: once for a full row, 13
            // times for a 4-byte row.
            for (int j2 = 16; j2 >= length; j2--) {
                line.append(decodeXor(""));
            }
            for (int j3 = 0; j3 < length; j3++) {
                // Control characters are replaced by '.', so raw bytes cannot break the logged
                // line.
                if (isISOControl((char) data[offset + j3])) {
                    line.append('.');
                } else {
                    line.append((char) data[offset + j3]);
                }
            }
            Log.i(TAG, CertInfo.decodeString("") + line);
            if (OPLoggerManager.GetIsCollectLog()) {
                mLogger.info(decodeXor("") + line);
            }
        }
    }

    /**
     * Produces the same dump as printHex(byte[]) but logs it under the caller's tag. Like that
     * method, it does not consult any writable flag.
     */
    public static void printHex(String tag, byte[] data) {
        int dataLen = data.length;
        int lineLen = dataLen / 16;
        Log.i(tag, decodeXor(""));
        Log.i(tag, CertInfo.decodeString(""));
        if (OPLoggerManager.GetIsCollectLog()) {
            mLogger.info(decodeXor(""));
            mLogger.info(CertInfo.decodeString(""));
        }
        for (int i = 0; i <= lineLen; i++) {
            StringBuffer line = new StringBuffer(83);
            int offset = i * 16;
            int length = Math.min(16, dataLen - offset);
            for (int j = 0; j < length; j++) {
                line.append(Character.toUpperCase(forDigit((data[offset + j] >> 4) & 15, 16)));
                line.append(Character.toUpperCase(forDigit(data[offset + j] & 15, 16)));
                line.append(':');
            }
            for (int j2 = 16; j2 >= length; j2--) {
                line.append(decodeXor(""));
            }
            for (int j3 = 0; j3 < length; j3++) {
                if (isISOControl((char) data[offset + j3])) {
                    line.append('.');
                } else {
                    line.append((char) data[offset + j3]);
                }
            }
            Log.i(tag, CertInfo.decodeString("") + line);
            if (OPLoggerManager.GetIsCollectLog()) {
                mLogger.info(decodeXor("") + line);
            }
        }
    }

    /**
     * Joins module name, function name and message with decoded separator strings. Every prefixed
     * logcat and log4j line passes through here, so a change here changes all of them.
     */
    public static String buildLogMsg(String mdName, String funcName, String message) {
        return mdName + CertInfo.decodeString("") + funcName + decodeXor("") + CertInfo.decodeString("") + message;
    }

    // Decodes a string whose characters are XOR-ed alternately with 0x4b and 0x1e, starting from the end.
    public static String decodeXor(String _str) {
        // Each pass handles two characters, moving from the last index down. The two exits cover
        // both parities: an even length ends when _len drops below zero at the top of the loop,
        // and an odd length ends at the _len2 < 0 break after index 0. The output has the same
        // length as the input.
        int _len = _str.length();
        char[] nbuf = new char[_len];
        while (true) {
            _len--;
            if (_len >= 0) {
                char temp = (char) (_str.charAt(_len) ^ 'K');
                int _len2 = _len - 1;
                nbuf[_len] = temp;
                if (_len2 < 0) {
                    break;
                }
                _len = _len2;
                nbuf[_len2] = (char) (_str.charAt(_len2) ^ 30);
            } else {
                break;
            }
        }
        return new String(nbuf);
    }

    /**
     * Returns char 0 when the digit is outside 0..radix-1 or the radix is outside 2..36. Otherwise
     * it returns lower-case digits: (11, 16) gives 11 + 97 - 10 = 98, which is 'b', and callers
     * upper-case it.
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

    /**
     * True for 0–31 and for 127–159, the same set that Character.isISOControl accepts.
     */
    public static boolean isISOControl(char c) {
        return c <= 159 && (c <= 31 || c >= 127);
    }
}
