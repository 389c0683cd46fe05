package com.bradevan.mobile.android.info;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Installation id ("U" source): a random UUID made on first use and kept in the app's
 * preferences.
 */
public final class DeviceIdInfo {

	public static String getDeviceId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("I3G_DEVICE", Context.MODE_PRIVATE);
		String id = prefs.getString("deviceId", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("deviceId", id).apply();
		}
		return id;
	}
}
