package com.dalleria.touchen.onepass.sdk.context;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.dalleria.touchen.onepass.sdk.common.RaonUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceInfoUpdateContextTest {

    @Test
    public void deviceInfoMessageCarriesTheDeviceIdAndPushId() {
        Context context = RuntimeEnvironment.getApplication();
        RaonUtil.Release();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");

        DeviceInfoUpdateContext update = new DeviceInfoUpdateContext();
        update.init(context);
        update.setPushId("push-1");
        JsonObject json = JsonParser.parseString(update.toJSON()).getAsJsonObject();

        assertEquals("deviceInfoReg", json.get("command").getAsString());
        assertEquals("device-42", json.get("deviceMac").getAsString());
        assertEquals("push-1", json.get("pushId").getAsString());
        assertEquals("1", json.get("osKind").getAsString());
    }

    @Test
    public void deviceIdSetByTheAppReplacesTheAndroidIdUntilReleased() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        RaonUtil.SetDeviceID("app-device-7", context);

        DeviceInfoUpdateContext update = new DeviceInfoUpdateContext();
        update.init(context);
        assertEquals("app-device-7", JsonParser.parseString(update.toJSON()).getAsJsonObject().get("deviceMac").getAsString());

        RaonUtil.Release();
        update.init(context);
        assertEquals("device-42", JsonParser.parseString(update.toJSON()).getAsJsonObject().get("deviceMac").getAsString());
    }
}
