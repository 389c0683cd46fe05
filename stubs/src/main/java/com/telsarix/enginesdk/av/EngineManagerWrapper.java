// Stand-in for the native antivirus engine and its signature database: every target (APK of an
// installed app, file under a target path, or opened descriptor) is hashed with SHA-256 and
// looked up in the signature list "malware.sig" of the working directory, one
// "sha256 signatureId signatureName malwareType" line per signature. Without that list nothing
// matches.
package com.telsarix.enginesdk.av;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.ParcelFileDescriptor;

import com.telsarix.enginesdk.SDKContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EngineManagerWrapper {
    private final List<Integer> scanQ = new ArrayList<>();
    private int totalCnt;
    private int completedCnt;

    public EngineManagerWrapper(ListScanAsyncTask task) {
    }

    public synchronized int addScanQ(int[] fds) {
        for (int fd : fds)
            scanQ.add(fd);
        return 0;
    }

    public synchronized void getScanStatus(ListScanResult out) {
        out.totalCnt = totalCnt;
        out.completedCnt = completedCnt;
    }

    private static final class Target {
        final String path;
        final String pkgName;
        final int fileType;
        final Integer fd;

        Target(String path, String pkgName, int fileType, Integer fd) {
            this.path = path;
            this.pkgName = pkgName;
            this.fileType = fileType;
            this.fd = fd;
        }
    }

    public int scanList(ListScanElement element, ListScanResult result) {
        Context context = element.getContext();
        HashMap<String, String[]> signatures = loadSignatures(SDKContext.getWorkingDirectory(context) + "malware.sig");
        List<Target> targets = new ArrayList<>();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if (element.getTargetAppScope() == 1 && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                continue;
            if (info.sourceDir != null)
                targets.add(new Target(info.sourceDir, info.packageName, 1, null));
        }
        if (element.getScanScope() == 1 && element.getTargetPaths() != null)
            for (String path : element.getTargetPaths())
                collect(new File(path), targets);
        synchronized (this) {
            for (Integer fd : scanQ)
                targets.add(new Target("fd:" + fd, null, 2, fd));
            scanQ.clear();
            totalCnt = targets.size();
            completedCnt = 0;
        }
        for (Target t : targets) {
            String hash = hash(t);
            String[] sig = hash == null ? null : signatures.get(hash);
            if (sig != null) {
                MalwareInfo info = new MalwareInfo();
                info.filePath = t.path;
                info.pkgName = t.pkgName;
                info.fileType = t.fileType;
                info.signatureId = Integer.parseInt(sig[1]);
                info.signatureName = sig[2];
                info.malwareType = Integer.parseInt(sig[3]);
                info.detectScanner = 1;
                result.detectedList.add(info);
                result.detectedCnt++;
            }
            synchronized (this) {
                completedCnt++;
            }
        }
        result.totalCnt = totalCnt;
        result.completedCnt = completedCnt;
        return 0;
    }

    private static void collect(File file, List<Target> out) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children)
                collect(child, out);
        } else if (file.isFile()) {
            out.add(new Target(file.getPath(), null, 2, null));
        }
    }

    private static HashMap<String, String[]> loadSignatures(String path) {
        HashMap<String, String[]> map = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length == 4)
                    map.put(parts[0].toLowerCase(), parts);
            }
        } catch (IOException ignored) {
        }
        return map;
    }

    private static String hash(Target t) {
        try (InputStream in = t.fd != null
                ? new ParcelFileDescriptor.AutoCloseInputStream(ParcelFileDescriptor.adoptFd(t.fd))
                : new FileInputStream(t.path)) {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0)
                md.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest())
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
