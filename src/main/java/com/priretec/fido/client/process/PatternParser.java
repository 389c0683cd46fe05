package com.priretec.fido.client.process;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Reads the operation ("Reg", "Auth", "Dereg") from the header of a UAF protocol message.
 */
public class PatternParser {

    public static String parseOperation(String protocolMessage) {
        JsonElement root = JsonParser.parseString(protocolMessage);
        if (root.isJsonArray()) {
            root = root.getAsJsonArray().get(0);
        }
        return root.getAsJsonObject().getAsJsonObject("header").get("op").getAsString();
    }
}
