package com.telsarix.enginesdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.telsarix.enginesdk.up.UpdateElement;
import com.telsarix.enginesdk.up.UpdateResult;
import com.telsarix.enginesdk.up.UpdateTaskManager;
import com.telsarix.enginesdk.up.UpdateTaskObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EngineUpdateTest {
    private HttpServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        SDKMetaData.setContext(context);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mmsv.ini", exchange -> {
            byte[] body = "maxApi.1=99\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("telsarix.update.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("telsarix.update.server");
    }

    /**
     * Runs one update the way the updater does: the service data is applied to the MMSV values.
     */
    private int runUpdate(final AtomicInteger progress) throws InterruptedException {
        final AtomicInteger reported = new AtomicInteger(Integer.MIN_VALUE);
        UpdateTaskManager manager = new UpdateTaskManager();
        assertEquals(0, manager.updateInternal("license", new UpdateElement.Builder(context).build(), new UpdateTaskObserver() {
            public void prepare() {
            }

            public void updateProgress(int p, int step, int cd, int td, int cu, int tu) {
                progress.set(p);
            }

            public int apply(int domain) {
                return MMSVManager.getInstance().update();
            }

            public void cancel(int result) {
            }

            public void collect(int result) {
            }

            public void report(int result, Object o) {
                reported.set(result);
            }

            public void done(int result) {
            }
        }));
        manager.getLock().await();
        return reported.get();
    }

    @Test
    public void engineUpdate_downloadsAndAppliesServiceData() throws Exception {
        AtomicInteger progress = new AtomicInteger();

        assertEquals(0, runUpdate(progress));

        assertEquals(100, progress.get());
        assertEquals(99, MMSVManager.getInstance().getSupportedMaxAPILevel(1, 0));
        assertEquals(2, runUpdate(progress));
    }

    @Test
    public void engineUpdate_unreachableServerFails() throws Exception {
        server.stop(0);
        System.setProperty("telsarix.update.server", "http://127.0.0.1:1");

        assertEquals(-1101, runUpdate(new AtomicInteger()));
    }
}
