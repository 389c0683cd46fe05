/*
 * Writes the OS kind and the version into a JSON object built by hand with org.json, not Gson. It
 * also adds a third entry whose key and value both come from decoding calls.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.priretec.fido.uaf.processor.RegReq;
import com.priretec.fido.uaf.protocol.AttestationCertificateChain;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionContext implements JsonPayload {

    private String oskind;
    private String version;

    @Override
    public String toJSON() {
        // A JSONException thrown by put is caught here, and the method then returns an empty
        // string instead of propagating the error.
        try {
            JSONObject json = new JSONObject();
            // Keys come from decodeString calls; if two of them yield the same key, the later put
            // replaces the earlier entry in the JSONObject.
            json.put(AttestationCertificateChain.decodeString(""), RegReq.decodeString(""));
            json.put(AttestationCertificateChain.decodeString(""), oskind);
            json.put(RegReq.decodeString(""), version);
            return json.toString();
        } catch (JSONException e) {
            return "";
        }
    }


    public void setOskind(String oskind) {
        this.oskind = oskind;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
