// Stand-in for the native updater engine (libupdater.so with its update client): license lines
// are read from code.prod ("packageName license operationFlagHex" per line), and an update
// fetches the engine service data (mmsv.ini) from the update server whose address is the
// system property telsarix.update.server.
package com.telsarix.enginesdk.up;

import android.os.Build;

import com.telsarix.enginesdk.SDKContext;
import com.telsarix.enginesdk.Updater;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.TreeMap;

public class EngineManagerWrapper {
    private final SDKContext context;
    private int operationFlag;

    public EngineManagerWrapper(SDKContext context) {
        this.context = context;
    }

    public static String getCurrentABI() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "armeabi-v7a";
    }

    public int loadUpdater(String path) {
        return 0;
    }

    public int initUpdater(String dir, int sdkInt) {
        return 0;
    }

    public int setAndroidId(String androidId) {
        return androidId == null ? -1 : 0;
    }

    public int unloadUpdater() {
        return 0;
    }

    public int setDebugOption() {
        return 0;
    }

    public int getVersionAll(TreeMap<String, String> out) {
        out.put("libupdater.so", "0");
        return 0;
    }

    public int getProductCode() {
        return 4;
    }

    public int getLicenseVersion(String license) {
        return Updater.LICENSE_VERSION.LICENSE_VER_2_0;
    }

    /**
     * 0 when code.prod lists the license for the package; -1012 without a readable code.prod,
     * -23 when the package is not in it, -1011 for another license.
     */
    public int checkLicenseValidity(String license, String pkgName) {
        String[] entry = null;
        boolean pkgFound = false;
        try (BufferedReader reader = new BufferedReader(new FileReader(SDKContext.getWorkingDirectory(context.getBaseContext()) + "code.prod"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length != 3 || !parts[0].equals(pkgName))
                    continue;
                pkgFound = true;
                if (parts[1].equals(license))
                    entry = parts;
            }
        } catch (IOException e) {
            return -1012;
        }
        if (!pkgFound)
            return -23;
        if (entry == null)
            return -1011;
        try {
            operationFlag = Integer.parseInt(entry[2], 16);
        } catch (NumberFormatException e) {
            return -1012;
        }
        return 0;
    }

    public int checkAddOnLicensesValidity(String[] licenses, String pkgName) {
        int flag = operationFlag;
        for (String license : licenses) {
            int ret = checkLicenseValidity(license, pkgName);
            if (ret < 0)
                return ret;
        }
        operationFlag = flag;
        return 0;
    }

    public int getOperationFlag() {
        return operationFlag;
    }

    public int getAddOnOperationFlag(String license) {
        return 0;
    }

    public int getActivationCode(String license, StringBuffer out) {
        if (license == null || license.isEmpty())
            return -1;
        out.append(license.replace("-", ""));
        return 0;
    }

    public int getClientId(StringBuffer out) {
        String id = android.provider.Settings.Secure.getString(context.getBaseContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        if (id == null)
            return -1;
        out.append(id);
        return 0;
    }

    public int writeOperationFlag(int flag, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(Integer.toHexString(flag).getBytes());
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public int readOperationFlag(String path, StringBuffer out) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            if (line == null)
                return -1;
            out.append(line.trim());
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public byte[] decryptSuarezConfClient(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static byte[] get(String path, UpdateResult result) throws IOException {
        String server = System.getProperty("telsarix.update.server");
        if (server == null)
            throw new IOException("no update server");
        HttpURLConnection conn = (HttpURLConnection) new URL(server + path).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            result.httpStatusCode = conn.getResponseCode();
            if (result.httpStatusCode != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + result.httpStatusCode);
            try (InputStream in = conn.getInputStream()) {
                return readAll(in);
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Downloads mmsv.ini into the working directory: 0 when it changed, 2 when it was already up
     * to date, -1031 when cancelled, -1101 when the server cannot be reached.
     */
    static int update(String license, UpdateElement element, UpdateResult result, UpdateTaskManager.Progress progress) {
        progress.update(0, Updater.UPDATE_STEP.AUTHENTICATION, 0, 1, 0, 1);
        byte[] data;
        try {
            data = get("/mmsv.ini", result);
        } catch (IOException e) {
            return -1101;
        }
        if (progress.isCancelled())
            return -1031;
        progress.update(50, Updater.UPDATE_STEP.FILE_DOWNLOAD, 1, 1, 0, 1);
        File target = new File(SDKContext.getWorkingDirectory(element.getContext()) + "mmsv.ini");
        try {
            if (target.exists()) {
                try (InputStream in = new FileInputStream(target)) {
                    if (Arrays.equals(readAll(in), data)) {
                        progress.update(100, Updater.UPDATE_STEP.FILE_CHANGE, 1, 1, 1, 1);
                        return 2;
                    }
                }
            }
            target.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(target)) {
                out.write(data);
            }
        } catch (IOException e) {
            return -1;
        }
        progress.update(100, Updater.UPDATE_STEP.FILE_CHANGE, 1, 1, 1, 1);
        return 0;
    }

    /**
     * Asks the update server about the license; its answer is "result remainDays availableDays".
     */
    static int authenticate(AuthElement element, AuthResult result) {
        try {
            String[] parts = new String(get("/auth?license=" + URLEncoder.encode(String.valueOf(element.getLicenseNum()), "UTF-8"), result)).trim().split("\\s+");
            result.result = Integer.parseInt(parts[0]);
            result.remainDays = Integer.parseInt(parts[1]);
            result.availableDays = Integer.parseInt(parts[2]);
            result.profileDirPath = element.getProfileDirPath();
            return result.remainDays < 0 ? -1033 : 0;
        } catch (IOException | RuntimeException e) {
            return -1101;
        }
    }
}
