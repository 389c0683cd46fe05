package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.common.error.OPException;
import com.dalleria.touchen.onepass.sdk.common.JsonCodec;
import com.dalleria.touchen.onepass.sdk.structs.KeyValuePair;

/**
 * The server's answer to the custom data of a challenge: a result code and message, and named values.
 */
public class CustomDataResContext {
    private String resultCode;
    private String resultMsg;
    private KeyValuePair[] resultData;

    public static CustomDataResContext fromJSON(String json) throws OPException {
        try {
            return JsonCodec.gson.fromJson(json, CustomDataResContext.class);
        } catch (RuntimeException e) {
            throw new OPException(e.getMessage(), 6020);
        }
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getResultDataByName(String name) {
        if (resultData != null) {
            for (KeyValuePair pair : resultData) {
                if (pair.getKey().equals(name)) {
                    return pair.getValue();
                }
            }
        }
        return null;
    }
}
