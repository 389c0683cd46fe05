// Stand-in for the vendor certificate library's encoder (KSW, not served by any registry): type 4 is Base64,
// any other type hex.
package com.dalleria.ksw;

import java.util.Base64;

public class RSKSWUtils {

    public static String encode(byte[] bytes, int type) {
        if (type == 4) {
            return Base64.getEncoder().encodeToString(bytes);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
