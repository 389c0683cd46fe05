/*
 * Null-aware equality helpers for boxed numbers, strings and byte arrays, plus formatting of the
 * current time and of nested byte arrays for debug output. The helpers share no state, and the
 * public Debug flag is only declared here.
 */
package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.metadata.MetadataTOCJwt;
import com.priretec.fido.uaf.protocol.TrustedFacets;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class FIDODebug {

	/**
	 * Public, mutable and true by default; no method in this class reads it.
	 */
	public static boolean Debug = true;

	public static boolean objectsEqualIgnoreCase(Object a, Object b) {
		if (a == null && b == null)
			return true;

		if (a == null || b == null)
			return false;

		// Compares string forms, so values of different types can match, e.g. Integer 5 and String
		// "5".
		return a.toString().equalsIgnoreCase(b.toString());
	}

	public static boolean equalsByte(Byte a, Byte b) {
		if (a == null) {
			return b == null;
		}
		return a.equals(b);
	}

	public static boolean equalsBytes(byte[] a, byte[] b) {
		return Arrays.equals(a, b);
	}

	public static boolean equalsByteArrays(byte[][] a, byte[][] b) {
		if (a == null)
			return b == null;

		for (int i = 0; i < a.length; i++) {
			if (!Arrays.equals(a[i], b[i])) {
				return false;
			}
		}
		return true;
	}

	public static boolean equalsInteger(Integer a, Integer b) {
		if (a == null)
			return b == null;
		return a.equals(b);
	}

	public static boolean equalsObjectArrays(Object[] a, Object[] b) {
		if (a == null)
			return b == null;
		// Elements compare by their toString text, so an array holding Integer 1 equals one
		// holding String "1".
		return Arrays.toString(a).equals(Arrays.toString(b));
	}

	public static boolean equalsShort(Short a, Short b) {
		if (a == null)
			return b == null;
		return a.equals(b);
	}

	public static boolean equalsString(String a, String b) {
		if (a == null) {
			return b == null;
		}
		return a.equals(b);
	}

	public static String currentDateString() {
		Calendar c = Calendar.getInstance();
		Date date = c.getTime();
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// threads.
		SimpleDateFormat dateformatJava = new SimpleDateFormat(MetadataTOCJwt.decodeString(""));
		return dateformatJava.format(date);
	}

	public static String arrayToString(byte[][] items) {
		StringBuffer buffer = new StringBuffer();
		// A null array yields the literal text null. Otherwise the rows sit between two decoded
		// delimiters, and every row, including the last, is followed by the decoded separator.
		if (items == null)
			return "null";
		buffer.append(TrustedFacets.transformText(""));
		for (int i = 0; i < items.length; i++) {
			buffer.append(Arrays.toString(items[i]));
			buffer.append(MetadataTOCJwt.decodeString(""));
		}
		buffer.append(TrustedFacets.transformText(""));
		return buffer.toString();
	}
}
