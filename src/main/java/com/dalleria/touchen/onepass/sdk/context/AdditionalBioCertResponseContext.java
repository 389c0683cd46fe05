/*
 * Holds a certificate and a pukHash string and serializes them through the shared JsonCodec Gson
 * instance, as text from toJSON or as a Gson tree from getObject.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class AdditionalBioCertResponseContext implements JsonPayload {

    private String certificate;
    private String pukHash;

    @Override
    public String toJSON() {
        return JsonCodec.gson.toJson(this);
    }

    /**
     * Returns a JsonElement tree rather than text, so a caller can nest this object inside a
     * larger JSON structure without parsing it again.
     */
    @Override
    public Object getObject() {
        return JsonCodec.gson.toJsonTree(this);
    }

    public String getCertificate() {
        return certificate;
    }

    public String getPukHash() {
        return pukHash;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setPukHash(String pukHash) {
        this.pukHash = pukHash;
    }
}
