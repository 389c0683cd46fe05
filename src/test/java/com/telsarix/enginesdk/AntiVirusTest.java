package com.telsarix.enginesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.telsarix.enginesdk.av.ListScanCallback;
import com.telsarix.enginesdk.av.ListScanElement;
import com.telsarix.enginesdk.av.ListScanResult;
import com.telsarix.enginesdk.av.MalwareInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AntiVirusTest {

    @Test
    public void listScan_detectsSignedFileAndLogsResult() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir(), "downloads");
        dir.mkdirs();
        File bad = new File(dir, "bad.bin");
        Files.write(bad.toPath(), "bad content".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "good.bin").toPath(), "good content".getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(bad.toPath())))
            hex.append(String.format("%02x", b));
        new File(SDKContext.getWorkingDirectory(context)).mkdirs();
        try (FileWriter w = new FileWriter(SDKContext.getWorkingDirectory(context) + "malware.sig")) {
            w.write(hex + " 1001 Test-Trojan 3\n");
        }
        AntiVirus.setContext(context);

        final AtomicReference<ListScanResult> done = new AtomicReference<>();
        ListScanElement element = new ListScanElement.Builder(context).setScanScope(1).setTargetPaths(dir.getPath()).build();
        assertEquals(0, AntiVirus.getInstance().scan(element, 82, new ListScanCallback() {
            @Override
            public void onScanError(int ret, ListScanElement scanInfo) {
            }

            @Override
            public void onUpdateProgress(int progress, int completedCount, int totalCount) {
            }

            @Override
            public void onComplete(int ret, ListScanElement scanInfo, ListScanResult scanResult) {
                done.set(scanResult);
            }

            @Override
            public void onCancel(int ret, ListScanElement scanInfo, ListScanResult scanResult) {
            }
        }));
        RootCheckerTest.waitFor(done);

        assertEquals(1, done.get().getDetectedCount());
        MalwareInfo info = done.get().getDetectedList().get(0);
        assertEquals(bad.getPath(), info.getFilePath());
        assertEquals("Test-Trojan", info.getSignatureName());
        String log = new String(Files.readAllBytes(new File(AntiVirus.getDebugLogPath(context), "scan.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("detected count: 1"));
        assertTrue(log.contains("signature name: Test-Trojan"));
        AntiVirus.getInstance().unload();
    }
}
