package com.priretec.fido.util.log;

import com.dalleria.common.logger.OnePassLogger;
import com.priretec.fido.uaf.util.ByteHelper;

/**
 * Debug dump of bytes as hex to the SDK log.
 */
public class HexDumpUtil {

    public static void dump(byte[] data, String label) {
        dump(data, label, "");
    }

    public static void dump(byte[] data, String label, String funcName) {
        OnePassLogger.d(label, funcName, data == null ? "null" : ByteHelper.toHexString(data));
    }
}
