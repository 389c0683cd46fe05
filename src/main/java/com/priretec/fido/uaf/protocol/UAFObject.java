package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.InvalidException;

/**
 * A UAF protocol message object: JSON text in and out, and a check of its required members.
 */
public interface UAFObject {

    String toJson();

    void fromJson(String json) throws InvalidException;

    void validate() throws InvalidException;
}
