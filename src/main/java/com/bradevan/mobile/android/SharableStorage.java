package com.bradevan.mobile.android;

import java.util.HashMap;

/**
 * Process-wide key/value store shared by the collectors and the reporter (WAS URL, extra
 * parameters, VPN flag, interface method).
 */
public final class SharableStorage extends HashMap<String, Object> {
	private static final SharableStorage instance = new SharableStorage();

	private SharableStorage() {
	}

	public static SharableStorage getInstance() {
		return instance;
	}
}
