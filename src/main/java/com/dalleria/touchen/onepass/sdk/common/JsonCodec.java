package com.dalleria.touchen.onepass.sdk.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The SDK's JSON: gson for its messages, serializer where null members must be written too.
 */
public class JsonCodec {

    public static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    public static final Gson serializer = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
}
