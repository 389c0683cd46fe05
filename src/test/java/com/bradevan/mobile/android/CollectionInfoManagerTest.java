package com.bradevan.mobile.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class CollectionInfoManagerTest {
	private final CollectionInfoManager manager = CollectionInfoManager.getInstance();

	@After
	public void tearDown() {
		manager.setCustomerCode(0);
		manager.setbAllowGPS(false);
	}

	// Customer 2200 is denied GPS even when GPS is allowed, but is granted the forced Wi-Fi MAC.
	@Test
	public void customerRulesOverrideDefaults() {
		manager.setbAllowGPS(true);
		assertTrue(manager.isAllowed("GPSLocation"));
		assertFalse(manager.isAllowed("ForceWifiMAC"));

		manager.setCustomerCode(2200);
		assertFalse(manager.isAllowed("GPSLocation"));
		assertTrue(manager.isAllowed("ForceWifiMAC"));
	}

	@Test
	public void customer2300GetsSdkLevelButNoImei() {
		manager.setCustomerCode(2300);
		assertFalse(manager.isAllowed("IMEI"));
		assertTrue(manager.isAllowed("OSVersionSDKLevel"));
	}
}
