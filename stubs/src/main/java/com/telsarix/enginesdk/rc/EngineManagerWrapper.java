// Stand-in for the native root-check engine (librcengine.so and its rule file): plain checks of
// su binaries, build tags, emulator build values, debugger, hooking frameworks in the process
// and VPN transport, with one rule ID per detected type (RootChecker.DETECTED_TYPE bits).
package com.telsarix.enginesdk.rc;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.Base64;

import com.telsarix.enginesdk.BlindDetectionData;
import com.telsarix.enginesdk.RootChecker;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

public class EngineManagerWrapper {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su",
            "/system/app/Superuser.apk", "/data/local/xbin/su", "/data/local/bin/su"};
    private static final String[] HOOK_MARKS = {"frida", "XposedBridge", "libsubstrate", "lsposed"};

    private final RootChecker context;
    private boolean loaded;

    public EngineManagerWrapper(RootChecker context) {
        this.context = context;
    }

    public static String getCurrentABI() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "armeabi-v7a";
    }

    public int loadEngine(String enginePath, String packageCodePath) {
        loaded = true;
        return 0;
    }

    public int unloadEngine() {
        loaded = false;
        return 0;
    }

    public int setDomainInfo() {
        return loaded ? 0 : -17;
    }

    public int setDebugOption() {
        return 0;
    }

    public int getVersionAll(TreeMap<String, String> out) {
        if (!loaded)
            return -17;
        out.put("librcengine.so", "0");
        out.put("rootchecker2.rcd", "0");
        return 0;
    }

    public int check(RootCheckElement element, ArrayList<RootCheckInfo> out) {
        if (!loaded)
            return -17;
        int scopes = element.getCheckScopes();
        if ((scopes & RootChecker.CHECK_SCOPE.ROOTING) != 0) {
            for (String path : SU_PATHS)
                if (new File(path).exists()) {
                    out.add(new RootCheckInfo(RootChecker.DETECTED_TYPE.DETECTED_ROOTING, path, RootChecker.DETECTED_TYPE.DETECTED_ROOTING, RootChecker.REASON.FILE, null));
                    break;
                }
            if (Build.TAGS != null && Build.TAGS.contains("test-keys"))
                out.add(new RootCheckInfo(RootChecker.DETECTED_TYPE.DETECTED_ROOTING, "test-keys", RootChecker.DETECTED_TYPE.DETECTED_ROOTING, RootChecker.REASON.PROPERTY, null));
        }
        if ((scopes & RootChecker.CHECK_SCOPE.HOOKING) != 0) {
            String mark = findHook();
            if (mark != null) {
                RootCheckInfo info = new RootCheckInfo(RootChecker.DETECTED_TYPE.DETECTED_HOOKING, mark, RootChecker.DETECTED_TYPE.DETECTED_HOOKING, RootChecker.REASON.PROCESS, null);
                out.add(info);
                HookingCheckCallback cb = RootCheckSetting.getCallback();
                if (cb != null)
                    cb.onHookingDetected(info);
            }
        }
        if ((scopes & RootChecker.CHECK_SCOPE.VM) != 0 && (Build.FINGERPRINT.startsWith("generic")
                || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE)))
            out.add(new RootCheckInfo(RootChecker.DETECTED_TYPE.DETECTED_VM, Build.HARDWARE, RootChecker.DETECTED_TYPE.DETECTED_VM, RootChecker.REASON.PROPERTY, null));
        if ((scopes & RootChecker.CHECK_SCOPE.DEBUGGER) != 0 && android.os.Debug.isDebuggerConnected())
            out.add(new RootCheckInfo(RootChecker.DETECTED_TYPE.DETECTED_DEBUGGER, "debugger", RootChecker.DETECTED_TYPE.DETECTED_DEBUGGER, RootChecker.REASON.NONE, null));
        if ((scopes & RootChecker.CHECK_SCOPE.VPN) != 0 && isVpnActive(element.getContext()))
            out.add(new RootCheckInfo(110000, "vpn", RootChecker.DETECTED_TYPE.DETECTED_VPN, RootChecker.REASON.NONE, null));
        return 0;
    }

    private static String findHook() {
        try {
            Class.forName("de.robv.android.xposed.XposedBridge");
            return "XposedBridge";
        } catch (ClassNotFoundException ignored) {
        }
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line;
            while ((line = reader.readLine()) != null)
                for (String mark : HOOK_MARKS)
                    if (line.contains(mark))
                        return mark;
        } catch (IOException ignored) {
        }
        return null;
    }

    private static boolean isVpnActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /**
     * Installed apps by type; the stand-in has no remote-app rules, so only the non-system apps
     * are listed (under their type key).
     */
    public int getAppList(AppListElement element, HashMap<Integer, ArrayList<String>> out) {
        if (!loaded)
            return -17;
        ArrayList<String> apps = new ArrayList<>();
        for (ApplicationInfo info : element.getContext().getPackageManager().getInstalledApplications(0))
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                apps.add(info.packageName);
        out.put(element.getAppType(), apps);
        return 0;
    }

    /**
     * Integrity data of the running package: SHA-256 of its APK, as the token.
     */
    public int getToken(TamperDetectionElement element, StringBuffer out) {
        if (!loaded)
            return -17;
        try {
            out.append(makeToken(element.getContext()));
            return 0;
        } catch (IOException | JSONException e) {
            return -1;
        }
    }

    /**
     * 0 when the token matches the running package, 1 when it does not, -1 when unreadable.
     */
    public int verifyToken(TamperDetectionElement element, String token) {
        if (!loaded)
            return -17;
        try {
            JSONObject given = new JSONObject(new String(Base64.decode(token, Base64.NO_WRAP), StandardCharsets.UTF_8));
            JSONObject own = new JSONObject(new String(Base64.decode(makeToken(element.getContext()), Base64.NO_WRAP), StandardCharsets.UTF_8));
            return given.optString("package").equals(own.optString("package"))
                    && given.optString("apk").equals(own.optString("apk")) ? 0 : 1;
        } catch (IllegalArgumentException | IOException | JSONException e) {
            return -1;
        }
    }

    private static String makeToken(Context context) throws IOException, JSONException {
        JSONObject json = new JSONObject();
        json.put("package", context.getPackageName());
        json.put("apk", sha256(context.getPackageCodePath()));
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String sha256(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0)
                md.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest())
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    public int getInitData(TamperDetectionElement element, StringBuffer out) {
        return getToken(element, out);
    }

    public int getVerifyData(String serverData, StringBuffer out) {
        out.append(serverData);
        return 0;
    }

    public int getVerifyResult(String serverToken, StringBuffer out) {
        out.append(serverToken);
        return 0;
    }

    public int report(BlindDetectionData data) {
        return 0;
    }

    public void tdsCancel() {
    }

    public void setHsResult(int flag) {
    }
}
