package com.telsarix.enginesdk;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Sends the updater's crash dumps from the dump directory to the engine log server and deletes
 * each one that was sent.
 */
class SuarezCrashClient extends EngineLogClient {
    private static final String CRASH_URI = "/suarezcrash.jsp";
    private final String dumpDir;

    SuarezCrashClient(String dumpDir, Context context) {
        super(context);
        this.dumpDir = dumpDir;
    }

    int sendSuarezCrashFile() {
        String domain = DomainInfoManager.getEngineLogDomain();
        File[] files = new File(dumpDir).listFiles();
        if (domain == null || files == null)
            return -1;
        int result = 0;
        for (File f : files) {
            byte[] data = new byte[(int) f.length()];
            try (FileInputStream in = new FileInputStream(f)) {
                int off = 0, n;
                while (off < data.length && (n = in.read(data, off, data.length - off)) > 0)
                    off += n;
            } catch (IOException e) {
                result = -1;
                continue;
            }
            if (httpsRequest(domain + CRASH_URI + "?name=" + f.getName(), Base64.encodeToString(data, Base64.NO_WRAP)) == 0)
                f.delete();
            else
                result = -1;
        }
        return result;
    }
}
