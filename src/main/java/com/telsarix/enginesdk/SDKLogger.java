package com.telsarix.enginesdk;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * SDK log: normal and debug lines go to the Android log; instantLog appends a time-stamped line to
 * a log file.
 */
public class SDKLogger {

    public static void normalLog(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debugLog(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static synchronized void instantLog(String path, String tag, String msg, boolean append) {
        if (path == null)
            return;
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists())
            parent.mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            normalLog(tag, "cannot write log " + path + ": " + e);
        }
    }
}
