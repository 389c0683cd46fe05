package com.telsarix.enginesdk;

import android.content.Context;

/**
 * Server addresses of the SDK, taken from system properties (telsarix.domain.enginelog,
 * telsarix.domain.tds, telsarix.domain.tdsverify). Null when not set.
 */
class DomainInfoManager {

    static String getEngineLogDomain() {
        return System.getProperty("telsarix.domain.enginelog");
    }

    static String getTdsDomain() {
        return System.getProperty("telsarix.domain.tds");
    }

    static String getVerifyTdsDomain() {
        return System.getProperty("telsarix.domain.tdsverify");
    }

    static int update(Context context) {
        return 0;
    }
}
