/*
 * Holds shared string constants for the crypto package: two standard JCA algorithm names and a
 * group of letter-suffixed constants. It has no methods and no state beyond these static final
 * fields.
 */
package com.priretec.fido.auth.crypto;

public class CryptoConstants {

    public static final String RSA_ALGORITHM = "RSA";
    public static final String AES_ALGORITHM = "AES";

    public static final String CONSTANT_X = "";


    public static final String CONSTANT_I = "";

    public static final String CONSTANT_C = "";

    public static final String CONSTANT_R = "";

    public static final String CONSTANT_T = "";

    public static final String CONSTANT_D = "";

    public static final String CONSTANT_G = "";

    public static final String CONSTANT_P = "";

    public static final String CONSTANT_M = "";

    public static final String CONSTANT_K = "";

    public static final String CONSTANT_Z = "";
    public static final String CONSTANT_J = "";
}
