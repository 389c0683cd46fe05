/*
 * Holds numeric constants: many short codes, two byte key-type values and two helpers that each
 * test one bit of a short flags value. All the short codes are positive and below 32767, so they
 * fit a short without changing sign.
 */
package com.priretec.fido.auth.model;

public class AuthFlags {
    public static final short CODE_1 = 1;

    public static final short CODE_10258 = 10258;

    public static byte KEY_TYPE_1 = 1;

    /**
     * Equals 1 << 12 and serves as the mask in isBit12Set.
     */
    public static final short CODE_4096 = 4096;

    public static final short CODE_3 = 3;

    public static final short CODE_10255 = 10255;

    public static final short CODE_13313 = 13313;

    public static final short CODE_14338 = 14338;

    public static final short CODE_13830 = 13830;

    public static final short CODE_0 = 0;

    public static final short CODE_7 = 7;

    public static final short CODE_10251 = 10251;

    public static final short CODE_8 = 8;

    public static final short CODE_2 = 2;

    public static final short CODE_10247 = 10247;

    public static final short CODE_10245 = 10245;

    public static final short CODE_13828 = 13828;

    /**
     * Equals 1 << 13 and serves as the mask in isBit13Set.
     */
    public static final short CODE_8192 = 8192;

    public static final short CODE_13825 = 13825;

    public static final short CODE_6 = 6;

    public static final short CODE_13315 = 13315;

    public static final short CODE_10256 = 10256;

    public static final short CODE_13826 = 13826;

    public static final short CODE_13827 = 13827;

    public static final short CODE_13318 = 13318;

    public static final short CODE_10248 = 10248;

    public static final short CODE_10250 = 10250;

    public static final short CODE_5 = 5;

    public static final short CODE_10249 = 10249;

    public static final short CODE_14353 = 14353;

    public static final short CODE_13316 = 13316;

    public static final short CODE_13314 = 13314;

    public static final short CODE_10241 = 10241;

    public static final short CODE_10252 = 10252;

    public static final short CODE_10253 = 10253;

    public static final short CODE_10244 = 10244;

    public static final short CODE_10243 = 10243;

    public static final short CODE_10246 = 10246;

    public static byte KEY_TYPE_2 = 2;

    public static final short CODE_10254 = 10254;

    public static final short CODE_4 = 4;

    // bit 12 set
    public static boolean isBit12Set(short flags) {
        // The short is widened to int with sign extension before the AND. 4099 gives 4099 & 4096 =
        // 4096, so true; 3 gives 0, so false; the negative value -4096 has bits 12 to 15 set and
        // gives true.
        return (flags & CODE_4096) == CODE_4096;
    }

    // bit 13 set
    public static boolean isBit13Set(short flags) {
        // Applies the same test to bit 13: 12288 (4096 + 8192) is true here and in isBit12Set,
        // while 4096 alone is false here.
        return (flags & CODE_8192) == CODE_8192;
    }
}
