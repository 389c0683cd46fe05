package com.bradevan.mobile.android.io;

/**
 * Tag bytes of the per-interface fields. Interface slots 0..5 follow the interface count tag
 * (0x08), six fields per slot: slot 0 IFNAME is 0x09, slot 5 DNS2 is 0x2C.
 */
public final class DeviceInfoCodes {
	private static final String[] FIELDS = { "IFNAME", "CLIENTIP", "GATEWAYIP", "MAC", "DNS1", "DNS2" };

	private DeviceInfoCodes() {
	}

	public static byte lookupKeyCode(int slot, String field) {
		for (int i = 0; i < FIELDS.length; i++) {
			if (FIELDS[i].equals(field)) {
				return (byte) (0x09 + slot * FIELDS.length + i);
			}
		}
		throw new IllegalArgumentException("unknown field " + field);
	}
}
