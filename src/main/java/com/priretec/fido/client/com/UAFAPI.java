package com.priretec.fido.client.com;

/**
 * A UAF/ASM message that reads and writes its JSON form.
 */
public interface UAFAPI {
    String toJson();

    void fromJson(String json) throws Exception;
}
