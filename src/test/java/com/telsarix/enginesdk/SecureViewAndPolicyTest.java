package com.telsarix.enginesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import com.telsarix.enginesdk.atsc.ATSCPolicy;
import com.telsarix.enginesdk.secureview.SecureViewFilterInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecureViewAndPolicyTest {

    @Test
    public void secureViewFilter_matchesThisDevice() {
        ShadowBuild.setBrand("Vendor");
        ShadowBuild.setModel("M-1");

        assertTrue(new SecureViewFilterInfo(Build.VERSION.SDK_INT + ",vendor,ALL").filterOutThisDevice());
        assertFalse(new SecureViewFilterInfo("ALL,vendor,M-2").filterOutThisDevice());
    }

    @Test
    public void secureViewFilter_malformedItemsMatchNothing() {
        assertFalse(new SecureViewFilterInfo("ALL,ALL").filterOutThisDevice());
        assertFalse(new SecureViewFilterInfo("x,ALL,ALL").filterOutThisDevice());
    }

    @Test
    public void atscPolicy_disabledServiceItemClearsItsCategory() throws Exception {
        ATSCPolicy policy = ATSCPolicy.newPolicy("pkg", new JSONObject(
                "{\"serviceNumber\":3,\"serviceItems\":{\"remoteControl\":false},\"exceptions\":[{\"packageName\":\" a.b \"}],\"rcVpnExceptions\":[]}"));

        assertEquals(1013, policy.getCategoryFlag());
        assertFalse(policy.isEnabled(2));
        assertEquals("a.b", policy.getExceptions()[0]);
        assertNull(policy.getRcVpnExceptions());
        assertEquals(1015, ATSCPolicy.newDefaultPolicy("pkg").getCategoryFlag());
    }
}
