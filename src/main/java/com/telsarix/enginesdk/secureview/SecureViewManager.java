package com.telsarix.enginesdk.secureview;

import android.content.Context;
import android.view.InputDevice;

public class SecureViewManager {
    private static final SecureViewManager INSTANCE = new SecureViewManager();

    public static SecureViewManager getInstance() {
        return INSTANCE;
    }

    /**
     * ID of the first touch screen input device, 0 when the device has none.
     */
    public int getDeviceId(Context context) {
        for (int id : InputDevice.getDeviceIds()) {
            InputDevice device = InputDevice.getDevice(id);
            if (device != null && (device.getSources() & InputDevice.SOURCE_TOUCHSCREEN) == InputDevice.SOURCE_TOUCHSCREEN)
                return id;
        }
        return 0;
    }
}
