/*
 * Holds a tag and a content string, both base64URL-encoded, and converts itself to and from JSON
 * through the shared Gson in JsonCodec. The plain getters and setters handle the encoded forms,
 * getTagBytes and getDecodedContent decode them, and setContentText encodes.
 */
package com.dalleria.touchen.onepass.sdk.common;

import com.priretec.fido.uaf.util.Base64URLHelper;
import com.google.gson.JsonSyntaxException;

public class JsonPayload {
    // field names are the JSON keys written and read by Gson
    private String f; // base64URL encoded tag
    private String p; // base64URL encoded content

    public byte[] getTagBytes() {
        return Base64URLHelper.decodeUrl(f);
    }

    public String getDecodedContent() {
        return new String(Base64URLHelper.decodeUrl(p));
    }

    /**
     * Encodes with the platform default charset, the same one getDecodedContent uses to rebuild
     * the text.
     */
    public void setContentText(String text) {
        p = Base64URLHelper.encodeUrlToString(text.getBytes());
    }

    public String toJson() {
        return JsonCodec.gson.toJson(this);
    }

    public static JsonPayload fromJson(String json) throws JsonSyntaxException {
        return JsonCodec.gson.fromJson(json, JsonPayload.class);
    }

    public String getContent() {
        return p;
    }

    public void setContent(String content) {
        this.p = content;
    }

    public String getTag() {
        return f;
    }

    public void setTag(String tag) {
        this.f = tag;
    }
}
