package com.telsarix.enginesdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

public class SDKUtils {
    private static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static boolean isEmptyString(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Copies an asset to outPath and stamps it with lastModified (when non-zero). 0 on success, -1
     * on failure.
     */
    public static int copyFromAsset(Context context, String assetPath, String outPath, long lastModified) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File outFile = new File(outPath);
            if (outFile.getParentFile() != null)
                outFile.getParentFile().mkdirs();
            in = context.getAssets().open(assetPath);
            out = new FileOutputStream(outFile);
            if (!copyStream(in, out))
                return -1;
            close(out);
            out = null;
            if (lastModified != 0L)
                outFile.setLastModified(lastModified);
            return 0;
        } catch (IOException e) {
            SDKLogger.normalLog("SDKUtils", "copyFromAsset failed: " + assetPath + ", " + e);
            return -1;
        } finally {
            close(in);
            close(out);
        }
    }

    public static boolean copyStream(InputStream in, OutputStream out) {
        byte[] buffer = new byte[8192];
        int n;
        try {
            while ((n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void close(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Deletes a file or a whole directory tree.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists())
            return false;
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                delete(child);
        return file.delete();
    }

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++)
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        return sb.toString();
    }

    public static byte[] intToByteArray(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /**
     * Type of the active network (ConnectivityManager.TYPE_*), or -1 when not connected.
     */
    @SuppressWarnings("deprecation")
    public static int getConnectedNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected())
            return -1;
        return info.getType();
    }
}
