package com.dalleria.oms.asm.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The device id that wraps the ASM's keys. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ASMUtilityTest {

    @Test
    public void deviceIdThatCannotBeBuiltIsNullAndNotStored() {
        Context context = RuntimeEnvironment.getApplication();
        // a stored Android id that is no UUID (a raw id)
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("onepass_sdk_androidid", "9774d56d682e549c").commit();

        assertNull(ASMUtility.getDeviceID(context));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains("onepass_sdk_deviceid"));
    }

    @Test
    public void deviceUuidIsTheSameOnTheNextCall() {
        Context context = RuntimeEnvironment.getApplication();
        String first = ASMUtility.getDeviceUUID(context);

        assertEquals(first, ASMUtility.getDeviceUUID(context));
    }
}
