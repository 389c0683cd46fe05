package com.dalleria.oms.asm.context;

/**
 * The custom challenge the app sends along (JSON), to which the ASM adds its extension (the custom commands,
 * base64url JSON). Hidden strings of this package are also read through this class: nothing is decoded here,
 * each call returns the text that it is given, as it is.
 */
public final class CustomChallengeContext {
    private String customChallenge;
    private String extension;

    private CustomChallengeContext() {
    }

    public static CustomChallengeContext fromJSON(String json) {
        return new com.google.gson.Gson().fromJson(json, CustomChallengeContext.class);
    }

    public String toJSON() {
        return new com.google.gson.Gson().toJson(this);
    }

    public String getCustomChallenge() {
        return customChallenge;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public static String A(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeText(String s) {
        return s;
    }
}
