package com.dalleria.touchen.onepass.sdk.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON of the multi-sign, revoke and simple-auth contexts.
 */
public class JsonHelper {

    public static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
}
