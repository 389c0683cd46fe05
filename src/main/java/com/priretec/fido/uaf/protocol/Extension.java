/*
 * Holds one protocol extension: an id, a data string and a fail-if-unknown flag. setData stores
 * its text as base64url of the UTF-8 bytes, and getData returns that encoded form. fromJson copies
 * all three fields from a parsed instance, and validate accepts anything.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.client.asm.protocol.StatusCode;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.Util;
import com.dalleria.common.logger.OnePassLogger;

import java.io.UnsupportedEncodingException;

/**
 * UAF: Extension
 *
 *
 */
public class Extension implements UAFObject {
	private final static String CLASS_NAME = "Extension";

	private String id;
	private String data;
	private boolean fail_if_unknown;

    public void setData(String rawString) {
        byte[] bytes = null;
        try {
            // The Java platform always supports UTF-8, so the catch is not expected to run. A null
            // rawString throws NullPointerException here. For example, "ab" becomes the two bytes
            // 0x61 0x62 before encoding.
            bytes = rawString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            OnePassLogger.e(CLASS_NAME, StatusCode.decodeString(""), e.getMessage());
        }
        this.data = Base64URLHelper.encodeUrlToString(bytes);
    }

    public String toJson() {
		return Util.gson.toJson(this);
	}

	public void fromJson(String jsonString) throws InvalidException {
		Extension extension = Util.gson.fromJson(jsonString, Extension.class);

		this.id = extension.getId();
		this.data = extension.getData();
		this.fail_if_unknown = extension.isFailIfUnknown();
	}

	public void validate() throws InvalidException {
		// Do nothing!!
	}

	public void setFailIfUnknown(boolean fail_if_unknown) {
        this.fail_if_unknown = fail_if_unknown;
    }

    public boolean isFailIfUnknown() {
        return fail_if_unknown;
    }

    public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getData() {
		return data;
	}
}
