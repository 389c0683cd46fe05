package com.bradevan.mobile.android.info.prop;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

/**
 * Runs a shell command and lets a subclass parse its output into props.
 */
public abstract class CommandOutputReader {
    protected Map<String, String> props = null;

    public CommandOutputReader() {

    }

    abstract int readProps(BufferedReader stream) throws IOException;

    // Runs the command and parses its output; returns -1 on failure.
    protected final int runCommand(String cmd) {
        int count = -1;
        Process p = null;
        BufferedReader reader = null;
        try {
            p = Runtime.getRuntime().exec(cmd);
            InputStream stream = p.getInputStream();
            InputStreamReader isr = new InputStreamReader(stream);
            reader = new BufferedReader(isr);

            // Output is only parsed for "getprop". Any other command returns 0 without reading.
            count = cmd.equals("getprop") ? readProps(reader) : 0;
        }
        catch (Exception ex) {
            ex.fillInStackTrace();
            // Any failure to start or read the command gives -1. Entries parsed before the failure
            // remain in props.
            return -1;
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException e) {
                    // ignore close failure
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return count;
    }

    /**
     * Returns null both when the key is absent and when props was never loaded.
     */
    private String getProp(String prop) {
        if (props != null && props.containsKey(prop)) {
            return props.get(prop);
        }
        return null;
    }
}
