package com.dalleria.touchen.onepass.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalleria.touchen.onepass.sdk.structs.AuthenticatorEntry;
import com.dalleria.touchen.onepass.sdk.structs.AuthenticatorGroup;
import com.dalleria.touchen.onepass.sdk.structs.AuthenticatorRegistry;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;

import org.junit.Test;

/** Listing authenticators: entries are grouped by kind, one list button per kind, in the kinds' order. */
public class AuthenticatorRegistryTest {

    @Test
    public void entriesAreGroupedByKindInOrder() {
        AuthenticatorRegistry registry = new AuthenticatorRegistry(null);
        registry.addEntry(new AuthenticatorEntry("AAAA#0002", "16384", "v", "m", "1"));
        registry.addEntry(new AuthenticatorEntry("AAAA#0001", "2", "v", "m", "1"));
        registry.addEntry(new AuthenticatorEntry("AAAA#0003", "4", "v", "m", "1"));
        for (String aaid : new String[] {"AAAA#0001", "AAAA#0002", "AAAA#0003", "ZZZZ#9999"}) {
            AuthenticatorInfo info = new AuthenticatorInfo();
            info.setAaid(aaid);
            registry.applyInfo(info);
        }

        assertEquals(2, registry.countGroups());
        AuthenticatorGroup first = registry.firstGroup();
        assertEquals("2", first.type);
        assertEquals(R.drawable.op_bt_01, first.iconResId);
        assertEquals("AAAA#0001", first.getAuthenticator(0).getAaid());
        AuthenticatorGroup second = registry.nextGroup();
        assertEquals(R.drawable.op_bt_02, second.iconResId);
        assertEquals(2, second.getCount());
        assertNull(registry.nextGroup());
    }

    @Test
    public void anEntryOfKind8192IsListedWithKind16() {
        AuthenticatorRegistry registry = new AuthenticatorRegistry(null);
        registry.routeEntry(new AuthenticatorEntry("AAAA#0005", "8192", "v", "m", "1"));

        assertEquals(1, registry.countGroups());
        assertEquals("16", registry.firstGroup().type);
    }
}
