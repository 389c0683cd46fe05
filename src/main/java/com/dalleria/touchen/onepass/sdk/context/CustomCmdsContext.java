/*
 * Collects arbitrary objects into one customCmds array, turning each into a Gson tree, and
 * serializes the holder as JSON text or as Base64 URL of that text.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.priretec.fido.uaf.util.Base64URLHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class CustomCmdsContext implements JsonPayload {

    // (array of JSON) 커스텀 오브젝트 명령 배열
    private JsonArray customCmds = null;

    public CustomCmdsContext() {
        customCmds = new JsonArray();
    }

    /**
     * Null commands are skipped. A non-null one is converted to a tree at call time, so later
     * changes to the passed object are not reflected. The call needs customCmds to be non-null.
     */
    public void addCommand(Object customCmd) {
        if (customCmd != null) {
            JsonElement element = JsonCodec.gson.toJsonTree(customCmd);
            customCmds.add(element);
        }
    }

    @Override
    public String toJSON() {
        return JsonCodec.gson.toJson(this);
    }

    /**
     * Encodes the bytes of toJSON(), for example {"customCmds":[]} when nothing was added.
     */
    public String toJSONB64() {
        return Base64URLHelper.encodeUrlToString(toJSON().getBytes());
    }

    public JsonArray getCustomCmds() {
        return customCmds;
    }

    public void setCustomCmds(JsonArray customCmds) {
        this.customCmds = customCmds;
    }
}
