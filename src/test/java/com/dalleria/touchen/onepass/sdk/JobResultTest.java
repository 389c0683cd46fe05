package com.dalleria.touchen.onepass.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalleria.common.http.RaonHttpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

// The server's answer to a job's UAF response decides the job's result (the HTTP calls themselves stop at the
// hidden request method in RaonHttpRequest, so the answers are handed to the jobs' callbacks here).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JobResultTest {
    private final List<Integer> results = new ArrayList<>();
    private final Handler controller = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            results.add(msg.getData().getInt("RESULT"));
        }
    };

    private static Bundle answer(boolean ok, String data) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(RaonHttpRequest.RESULT, ok);
        if (ok) {
            bundle.putString(RaonHttpRequest.DATA, data);
        } else {
            bundle.putInt(RaonHttpRequest.ERRORCODE, RaonHttpRequest.ERROR_NETWORK_EXCEPTION);
        }
        return bundle;
    }

    private void deliver(Runnable call) {
        call.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registrationEndsWithTheServersStatus() {
        Context context = RuntimeEnvironment.getApplication();
        RegistrationHandler accepted = new RegistrationHandler(context, "tr-1", "device-1", controller);
        deliver(() -> new RegResponseCallback(accepted).onResult(2, answer(true, "{\"statusCode\":1200}")));
        RegistrationHandler refused = new RegistrationHandler(context, "tr-2", "device-1", controller);
        deliver(() -> new RegResponseCallback(refused).onResult(2, answer(true, "{\"statusCode\":1498}")));
        RegistrationHandler unreachable = new RegistrationHandler(context, "tr-3", "device-1", controller);
        deliver(() -> new RegResponseCallback(unreachable).onResult(2, answer(false, null)));

        assertEquals(List.of(1200, 1498, (int) RaonHttpRequest.ERROR_NETWORK_EXCEPTION), results);
    }

    @Test
    public void deregistrationEndsWithTheServersAnswerToItsReport() {
        Context context = RuntimeEnvironment.getApplication();
        DeregisterProcess dereg = new DeregisterProcess(context, "tr-4", "device-1", controller);
        deliver(() -> new ServiceHttpCallback(dereg).onResult(2, answer(true, "{\"statusCode\":1200}")));

        assertEquals(List.of(1200), results);
    }

    // The authenticator's answer is cut off: each job ends with an error instead of leaving its caller waiting.
    @Test
    public void anUnreadableAuthenticatorAnswerEndsTheJobWithAnError() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle answer = new Bundle();
        answer.putString("UAFIntentType", "UAF_OPERATION_RESULT");
        answer.putString("message", "{}");
        answer.putString("", "{\"authToken\":");
        RegistrationHandler reg = new RegistrationHandler(context, "tr-7", "device-1", controller);
        deliver(() -> reg.onOperationResult(3501, android.app.Activity.RESULT_OK, answer));
        DeregisterProcess dereg = new DeregisterProcess(context, "tr-8", "device-1", controller);
        deliver(() -> dereg.onResult(3503, android.app.Activity.RESULT_OK, answer));

        assertEquals(List.of(6020, 6020), results);
    }

    @Test
    public void requestsNeedDataAndAHandlerAndComeOneAtATime() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(6028, new OnePassManager(context).request("tr-5", 20001));
        OnePassManager manager = new OnePassManager(context, controller);
        assertEquals(6028, manager.request("", 20001));
        assertEquals(6028, manager.isSupportedDevice(new String[0], 41));

        assertEquals(OnePassManager.RESULT_OK, manager.request("tr-5", 20001));
        assertEquals(6073, manager.request("tr-6", 20001));
        new com.dalleria.touchen.onepass.sdk.tokenmanager.TokenReader(context).write("kim", "a2V5", "k", "ABCD#0001", "", "");
        assertEquals(6073, manager.getToken("kim", 20001));
        manager.release();
    }
}
