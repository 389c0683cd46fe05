package com.priretec.fido.util.debug;

import com.dalleria.common.logger.OnePassLogger;
import com.priretec.fido.uaf.util.ByteHelper;

/**
 * Debug dump of a value to the SDK log.
 */
public class DebugDump {

    public static void dump(byte[] data, String label) {
        dump(data == null ? "null" : ByteHelper.toHexString(data), label, "");
    }

    public static void dump(String text, String label, String funcName) {
        OnePassLogger.d(label, funcName, text);
    }
}
