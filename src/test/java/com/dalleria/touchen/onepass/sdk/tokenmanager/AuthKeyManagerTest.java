package com.dalleria.touchen.onepass.sdk.tokenmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.dalleria.common.error.OPException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthKeyManagerTest {

    @Test
    public void registrationIsSavedAndResetPerUser() {
        Context context = RuntimeEnvironment.getApplication();
        AuthKeyManager manager = new AuthKeyManager(context);
        manager.saveRegistration("user1", "key1", "0012#0001", "attr", "evd");
        manager.saveRegistration("user2", "key2", "0012#0001", "attr", "evd");
        assertEquals("null", new TokenReader(context).read("user1"));
        manager.resetAccount("user1");
        assertNull(new TokenReader(context).read("user1"));
        assertEquals("null", new TokenReader(context).read("user2"));
    }

    @Test(expected = OPException.class)
    public void commitWithoutImportedKeyIsRefused() throws OPException {
        new AuthKeyManager(RuntimeEnvironment.getApplication())
                .commitRegistration("user1", "key1", "0012#0001", "attr", "evd");
    }
}
