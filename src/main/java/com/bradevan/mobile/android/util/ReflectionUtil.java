package com.bradevan.mobile.android.util;

/**
 * Calls a public no-argument method by name; null when it is missing or throws.
 */
public final class ReflectionUtil {

	private ReflectionUtil() {
	}

	public static Object invoke(Object target, String methodName) {
		try {
			return target.getClass().getMethod(methodName).invoke(target);
		} catch (Exception e) {
			return null;
		}
	}

	public static Object invokeMethod(Object target, String methodName) {
		return invoke(target, methodName);
	}
}
