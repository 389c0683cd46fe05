/*
 * Represents a certificate revocation command whose only state is the fixed command name,
 * serialized through the shared Gson instance as a string or as a tree.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonHelper;

public class RevokeCertContext implements CommandContext {

    private String command;

    public RevokeCertContext() {
        command = "revokeCert";
    }

    public String toJSON() {
        return JsonHelper.gson.toJson(this);
    }

    public Object getObject() {
        return JsonHelper.gson.toJsonTree(this);
    }

    public String getCommand() {
        return command;
    }
}
