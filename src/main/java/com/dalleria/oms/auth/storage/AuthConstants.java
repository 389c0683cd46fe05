/*
 * Groups six byte-array constants and twelve string constants, with no methods. Each byte array is
 * built once at class load by getBytes(), which uses the platform default charset.
 */
package com.dalleria.oms.auth.storage;

public class AuthConstants {
	/**
	 * Each field gets its array from its own getBytes() call, so the six arrays never share
	 * storage.
	 */
	public static final byte[] BYTES_N = "".getBytes();
	public static final byte[] BYTES_I = "".getBytes();
	public static final byte[] BYTES_U = "".getBytes();
	public static final byte[] BYTES_J = "".getBytes();
	public static final byte[] BYTES_Y = "".getBytes();
	public static final byte[] BYTES_P = "".getBytes();

	public static final String STRING_C = "";
	public static final String STRING_D = "";
	public static final String STRING_S = "";
	public static final String STRING_M = "";
	public static final String STRING_K = "";
	public static final String STRING_A = "";
	public static final String STRING_R = "";
	public static final String STRING_T = "";
	public static final String STRING_X = "";
	public static final String STRING_G = "";
	public static final String STRING_O = "";
	public static final String STRING_Z = "";

}
