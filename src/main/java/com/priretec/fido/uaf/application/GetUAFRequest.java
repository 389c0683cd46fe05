package com.priretec.fido.uaf.application;

/**
 * The body that asks the server for a UAF request message: the operation ("Reg", "Auth", "Dereg") and the
 * client's context (UAFContext as JSON).
 */
public class GetUAFRequest {
    private String op;
    private String context;

    public void setOp(String op) {
        this.op = op;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String toJSON() {
        return GJson.gson.toJson(this);
    }
}
