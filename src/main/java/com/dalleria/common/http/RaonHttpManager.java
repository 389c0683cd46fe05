/*
 * Holds process-wide HTTP settings in static fields: connection and read timeouts in seconds
 * (defaulting to 10 and 30), CA certificate bytes, an SSL socket factory and request properties.
 * Each value is written through a static setter and read back through a static getter, so all
 * callers share one configuration.
 */
package com.dalleria.common.http;

import java.util.HashMap;

import javax.net.ssl.SSLSocketFactory;

public class RaonHttpManager {
	/**
	 * connection timeout seconds.
	 */
	private static int connectionTimeoutSec = 10;

	/**
	 * CA of certification.
	 */
	private static byte[] certificationCA = null;

	/**
	 * request property.
	 */
	private static HashMap<String, String> requestProperty = null;

	/**
	 * read timeout seconds.
	 */
	private static int readTimeoutSec = 30;

	/**
	 * ssl socket factory.
	 */
	private static SSLSocketFactory sslSocketFactory = null;

	/**
	 * Set request property.
	 * 
	 * @param key
	 * @param value
	 */
	public static void setRequestProperty(String key, String value) {
		// The map is created on first use, so it stays null until a property is set.
		if (requestProperty == null) {
			requestProperty = new HashMap<String, String>();
		}
		// A repeated key replaces its earlier value.
		requestProperty.put(key, value);
	}

	public static byte[] getCertificationCA() {
		return certificationCA;
	}

	public static int getConnectionTimeoutSec() {
		return connectionTimeoutSec;
	}

	public static int getReadTimeoutSec() {
		return readTimeoutSec;
	}

	public static HashMap<String, String> getRequestProperty() {
		// Returns the stored map itself, or null if no property was ever set, so callers must
		// check for null, and any change they make alters the shared settings.
		return requestProperty;
	}

	public static SSLSocketFactory getSSLSocketFactory() {
		return sslSocketFactory;
	}

	public static void setCertificationCA(byte[] certificationCA) {
		RaonHttpManager.certificationCA = certificationCA;
	}

	public static void setConnectionTimeoutSec(int connectionTimeoutSec) {
		// No range check is made here; the value is stored as given.
		RaonHttpManager.connectionTimeoutSec = connectionTimeoutSec;
	}

	public static void setReadTimeoutSec(int readTimeoutSec) {
		RaonHttpManager.readTimeoutSec = readTimeoutSec;
	}

	public static void setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
		RaonHttpManager.sslSocketFactory = sslSocketFactory;
	}
}
