package com.dalleria.common.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogSendTest {
    private HttpServer server;
    private final AtomicInteger posts = new AtomicInteger();
    private volatile String entryName;
    private int status = 200;
    private Boolean result;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // the log server stand-in on loopback; its address is what the app passes to setInitServer
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log", ex -> {
            posts.incrementAndGet();
            byte[] body = ex.getRequestBody().readAllBytes();
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(body))) {
                entryName = zip.getNextEntry().getName();
            }
            ex.sendResponseHeaders(status, -1);
            ex.close();
        });
        server.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String serverUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/log";
    }

    private File sendCollectedLog() throws Exception {
        return sendCollectedLog(serverUrl());
    }

    private File sendCollectedLog(String connectUrl) throws Exception {
        RSLogger logger = RSLogger.getInstance(context, "OnePass");
        logger.setInitServer(2, connectUrl, "oplog_", "yyyyMMdd", "user", "pw", null);
        logger.setConstraint(false);
        File logDir = new File(OPLoggerManager.getInstance("OnePass").getLogDirPath());
        logDir.mkdirs();
        try (FileWriter w = new FileWriter(new File(logDir, "onepass.log"))) {
            w.write("collected line\n");
        }
        logger.sendLogFile(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                result = msg.getData().getBoolean("sendResult");
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return new File(OPLoggerManager.getInstance("OnePass").getZipDirPath());
    }

    @Test
    public void collectedLogIsZippedAndSentToLogServer() throws Exception {
        File zipDir = sendCollectedLog();
        assertEquals(Boolean.TRUE, result);
        assertEquals(1, posts.get());
        assertEquals("onepass.log", entryName);
        assertEquals(0, zipDir.list().length);
    }

    @Test
    public void logGoesToTheServerSetBySendSvcInfo() throws Exception {
        // the SDK's main controller names the log server through setSendSvcInfo alone
        OPLoggerManager.getInstance(context, "OnePass").setSendSvcInfo(serverUrl(), context.getPackageName());
        sendCollectedLog(null);
        assertEquals(Boolean.TRUE, result);
        assertEquals(1, posts.get());
    }

    @Test
    public void refusedLogIsTriedAgainAndKept() throws Exception {
        status = 500;
        File zipDir = sendCollectedLog();
        assertEquals(Boolean.FALSE, result);
        assertEquals(2, posts.get());
        assertTrue(zipDir.list()[0].startsWith("oplog_"));
    }
}
