/*
 * Holds the string names of the request and response messages at two layers, ASM and
 * authenticator. The names cover open settings, registration, signing and authentication,
 * get-info, deregistration and registration listing. The class also holds a file name, a verbose
 * flag and a per-class XOR string helper. Every field is public static final, so the class keeps
 * no mutable state.
 */
package com.dalleria.oms.auth.utility;

/**
 * Names of the ASM and authenticator messages, plus related constants.
 */
public class MessageNames {

	/**
	 * The values are plain literals; strings built at runtime must be compared with equals(), not
	 * ==.
	 */
	public static final String AUTHNR_OPEN_SETTINGS_REQ = "AuthnrOpenSettingsReq";
	public static final String ASM_OPEN_SETTINGS_REQ = "AsmOpenSettingsReq";
	public static final String AUTHNR_OPEN_SETTINGS_RESP = "AuthnrOpenSettingsResp";
	public static final String ASM_OPEN_SETTINGS_RESP = "AsmOpenSettingsResp";
	public static final String ASM_REG_REQ = "AsmRegReq";
	public static final String ASM_REG_RESP = "AsmRegResp";
	public static final String AUTHNR_REG_REQ = "AuthnrRegReq";
	public static final String AUTHNR_REG_RESP = "AuthnrRegResp";
	public static final String AUTHNR_SIGN_REQ = "AuthnrSignReq";
	public static final String AUTHNR_SIGN_RESP = "AuthnrSignResp";
	public static final String ASM_AUTH_REQ = "AsmAuthReq";
	public static final String ASM_AUTH_RESP = "AsmAuthResp";
	public static final String ASM_GET_INFO_REG = "AsmGetInfoReg";
	public static final String AUTHNR_GET_INFO_REQ = "AuthnrGetInfoReq";
	public static final String AUTHNR_GET_INFO_RESP = "AuthnrGetInfoResp";
	public static final String ASM_GET_INFO_RESP = "AsmGetInfoResp";

	public static final String AUTHNR_DEREG_REQ = "AuthnrDeregReq";
	public static final String AUTHNR_DEREG_RESP = "AuthnrDeregResp";
	public static final String ASM_DEREG_REQ = "AsmDeregReq";
	public static final String ASM_DEREG_RESP = "AsmDeregResp";

	public static final String ASM_GET_REGS_REQ = "AsmGetRegsReq";
	public static final String ASM_GET_REGS_RESP = "AsmGetRegsResp";

	public static final String BULK_FILE_NAME = "bulk.txt";

	/**
	 * As a compile-time constant, VERBOSE is inlined into the classes that read it, so changing it
	 * means recompiling them too.
	 */
	public static final boolean VERBOSE = false;

	// XORs each char with one of two alternating keys, working from the end
	public static String decodeString(String paramString)
	{
		// Uses keys 0x38 and 0x7c: for a 4-char input, indices 3 and 1 take 0x38 and indices 2 and
		// 0 take 0x7c.
		int length = paramString.length();
		char[] arrayOfChar = new char[length];
		int i = length - 1;
		while (i >= 0) {
			char c = paramString.charAt(i);
			int prev = i - 1;
			arrayOfChar[i] = (char) (c ^ 0x38);
			if (prev < 0) {
				break;
			}
			i -= 2;
			arrayOfChar[prev] = (char) (paramString.charAt(prev) ^ 0x7c);
		}
		return new String(arrayOfChar);
	}

	/**
	 * Only delegates to decodeString.
	 */
	public static String decode(String s) {
		return decodeString(s);
	}
}
