package com.telsarix.enginesdk;

import android.content.Context;
import android.util.Base64;

/**
 * Sends the updater's log file to the engine log server.
 */
class SuarezLogClient extends EngineLogClient {
    private static final String LOG_URI = "/suarezlog.jsp";

    SuarezLogClient(Context context) {
        super(context);
    }

    int sendSuarezLog(byte[] data, String fileName) {
        String domain = DomainInfoManager.getEngineLogDomain();
        if (domain == null || data == null)
            return -1;
        return httpsRequest(domain + LOG_URI + "?name=" + fileName, Base64.encodeToString(data, Base64.NO_WRAP));
    }
}
