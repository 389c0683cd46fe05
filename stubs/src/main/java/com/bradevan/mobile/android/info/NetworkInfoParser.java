// Stand-in for the collector's native (NDK) network interface reader, which is not part of the
// sources. With no native library there is no native result, so the callers fall back to their
// Java interface enumeration.
package com.bradevan.mobile.android.info;

final class NetworkInfoParser {

	byte[] getInfo() {
		return null;
	}
}
