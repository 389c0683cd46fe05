package com.priretec.fido.uaf.application;

/**
 * The UAF message passed between the server, the SDK and the FIDO client: the UAF protocol message (JSON) and
 * its additional data.
 */
public class UAFMessage {
    private String uafProtocolMessage;
    private String additionalData;

    public static UAFMessage parse(String json) {
        return fromJSON(json);
    }

    public static UAFMessage fromJSON(String json) {
        return GJson.gson.fromJson(json, UAFMessage.class);
    }

    public String toJSON() {
        return GJson.gson.toJson(this);
    }

    public String getUafProtocolMessage() {
        return uafProtocolMessage;
    }

    public void setUafProtocolMessage(String uafProtocolMessage) {
        this.uafProtocolMessage = uafProtocolMessage;
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
    }
}
