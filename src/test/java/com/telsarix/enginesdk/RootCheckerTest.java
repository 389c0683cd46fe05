package com.telsarix.enginesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.telsarix.enginesdk.atsc.ATSCPolicy;
import com.telsarix.enginesdk.rc.HookingCheckCallback;
import com.telsarix.enginesdk.rc.RootCheckCallback;
import com.telsarix.enginesdk.rc.RootCheckElement;
import com.telsarix.enginesdk.rc.RootCheckInfo;
import com.telsarix.enginesdk.rc.TamperDetectionCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RootCheckerTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        RootChecker.setContext(context);
    }

    @After
    public void tearDown() {
        if (RootChecker.getInstance() != null)
            RootChecker.getInstance().destroy();
        if (TDSManager.getInstance() != null)
            TDSManager.getInstance().destroy();
        SDKOperationManager.getInstance().setOperationFlag(context, 0);
    }

    static void waitFor(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no callback", ref.get());
    }

    @Test
    public void rootCheck_reportsTestKeysBuild() throws Exception {
        ShadowBuild.setTags("test-keys");
        final AtomicReference<RootCheckInfo> info = new AtomicReference<>();
        RootCheckElement element = new RootCheckElement.Builder(context).setCheckScope(RootChecker.CHECK_SCOPE.ROOTING).build();

        int ret = RootChecker.getInstance().startCheck(element, new RootCheckCallback() {
            @Override
            public void onCheck(int result, RootCheckElement e, RootCheckInfo i) {
                assertEquals(0, result);
                info.set(i);
            }

            @Override
            public void onStop() {
            }
        });

        assertEquals(0, ret);
        waitFor(info);
        assertEquals(RootChecker.DETECTED_TYPE.DETECTED_ROOTING, info.get().getRuleID());
        assertEquals("test-keys", info.get().getDescription());
    }

    @Test
    public void hookingDetection_reportsHookToCheckAndHookingCallback() throws Exception {
        final AtomicReference<RootCheckInfo> hooked = new AtomicReference<>();
        final AtomicReference<RootCheckInfo> info = new AtomicReference<>();
        RootChecker.setHookingCheckCallback(new HookingCheckCallback() {
            @Override
            public void onHookingDetected(RootCheckInfo i) {
                hooked.set(i);
            }
        });
        RootCheckElement element = new RootCheckElement.Builder(context).setCheckScope(RootChecker.CHECK_SCOPE.HOOKING).build();

        RootChecker.getInstance().startCheck(element, new RootCheckCallback() {
            @Override
            public void onCheck(int result, RootCheckElement e, RootCheckInfo i) {
                info.set(i);
            }

            @Override
            public void onStop() {
            }
        });
        waitFor(info);
        RootChecker.setHookingCheckCallback(null);

        assertEquals(RootChecker.DETECTED_TYPE.DETECTED_HOOKING, info.get().getRuleID());
        assertEquals("XposedBridge", hooked.get().getDescription());
    }

    private void writeWorkingFile(String name, String text) throws IOException {
        File file = new File(SDKContext.getWorkingDirectory(context) + name);
        file.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(file)) {
            w.write(text);
        }
    }

    @Test
    public void tamperDetection_issuesTokenThatVerifies() throws Exception {
        writeWorkingFile("tds.ini", "[" + context.getPackageName() + "]\nactivation=1\nratio=1000\n");
        writeWorkingFile("tdscer", "cert");
        TDSManager.initialize(RootChecker.getInstance());
        assertEquals(0, TDSManager.getInstance().update());
        // the checker takes the TDS settings when it is set up
        RootChecker.getInstance().destroy();
        RootChecker.setContext(context);
        SDKOperationManager.getInstance().setOperationFlag(context, 32);
        System.setProperty("telsarix.domain.tds", "http://127.0.0.1:1");
        System.setProperty("telsarix.domain.tdsverify", "http://127.0.0.1:1");

        final AtomicReference<String> token = new AtomicReference<>();
        assertEquals(0, RootChecker.getInstance().getAuthToken(new TamperDetectionCallback() {
            @Override
            public void onGet(int result, String data) {
                assertEquals(0, result);
                token.set(data);
            }
        }));
        waitFor(token);

        final AtomicReference<Integer> verified = new AtomicReference<>();
        RootChecker.getInstance().verifyAuthToken(token.get(), new TamperDetectionCallback() {
            @Override
            public void onGet(int result, String data) {
                verified.set(result);
            }
        });
        waitFor(verified);
        assertEquals(0, (int) verified.get());
    }

    @Test
    public void tamperDetection_inactiveTdsIsUnavailable() throws Exception {
        writeWorkingFile("tds.ini", "[" + context.getPackageName() + "]\nactivation=0\nratio=1000\n");
        writeWorkingFile("tdscer", "cert");
        TDSManager.initialize(RootChecker.getInstance());
        assertEquals(0, TDSManager.getInstance().update());
        RootChecker.getInstance().destroy();
        RootChecker.setContext(context);
        SDKOperationManager.getInstance().setOperationFlag(context, 32);

        assertEquals(3, RootChecker.getInstance().getAuthToken(new TamperDetectionCallback() {
            @Override
            public void onGet(int result, String data) {
            }
        }));
    }

    @Test(expected = UnsupportedOperationException.class)
    public void tamperDetection_needsLicensedOperation() {
        RootChecker.getInstance().getAuthToken(new TamperDetectionCallback() {
            @Override
            public void onGet(int result, String data) {
            }
        });
    }

    @Test
    public void remoteAppExceptionsOfPolicyFilterDetection() throws Exception {
        ATSCPolicy policy = ATSCPolicy.newPolicy("office", new JSONObject(
                "{\"serviceNumber\":7,\"serviceItems\":{},\"rcRemoteExceptions\":[{\"packageName\":\"a.remote\"}]}"));
        RootCheckInfo mixed = new RootCheckInfo(91000, "a.remote;b.remote", RootChecker.DETECTED_TYPE.DETECTED_REMOTE, 0, null);
        RootCheckInfo all = new RootCheckInfo(91000, "a.remote", RootChecker.DETECTED_TYPE.DETECTED_REMOTE, 0, null);

        assertEquals("b.remote", RootChecker.getInstance().checkTechnicalSupportDevice(policy, mixed).getDescription());
        assertEquals(0, RootChecker.getInstance().checkTechnicalSupportDevice(policy, all).getRuleID());
        assertTrue(RootChecker.getInstance().checkTechnicalSupportDevice(policy, new java.util.ArrayList<>(java.util.Arrays.asList(all))).isEmpty());
    }
}
