/*
 * Holds the common header of a protocol message: version, operation name, app ID, server data and
 * optional extensions. The constructor starts with a fresh Version, so validate has a version to
 * check first and can then call the version's own validate. op is required. App ID and server data
 * are length-checked only when present. addExt grows the extension array one entry at a time.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.UAFArray;
import com.priretec.fido.uaf.util.Util;

/**
 * UAF: OperationHeader
 *
 *
 */
public class OperationHeader implements UAFObject {
	private Version upv;
	private String op;
	private String appID;
	private String serverData;
	private Extension[] exts;

	/**
	 * These are the upper bounds used by validate: 512 for the app ID and 1536 for the server
	 * data.
	 */
	private final int appIDSize = 512;
	private final int serverDataSize = 1536;

    public OperationHeader() {
        this.upv = new Version();
    }

    /**
     * The first extension creates a one-element array. Each later one goes through
     * UAFArray.appendObject, and the array it returns replaces the stored one.
     */
    public void addExt(Extension ext) {
		if (this.exts == null) {
			this.exts = new Extension[1];
			this.exts[0] = ext;
			return;
		}
		this.exts = ((Extension[]) UAFArray.appendObject((Object) ext, (Object[]) this.exts));
	}

	public String toJson() {
		return Util.gson.toJson(this);
	}

	public void fromJson(String jsonString) throws InvalidException {
		OperationHeader header = Util.gson.fromJson(jsonString, getClass());
		this.upv = header.getVersion();
		this.op = header.getOp();
		this.appID = header.getAppID();
		this.serverData = header.getServerData();
	}

	public void validate() throws InvalidException {
		ObjectCheck context = new ObjectCheck(this.getClass().getName());
		context.setObj(this.upv);
		context.checkNotNull();

		this.upv.validate();

		context.setObj((Object) this.op);
		context.checkNotNull();
		context.checkNotEmpty();
		context.setObj((Object) this.appID);
		// A null appID or serverData passes, because the length check runs only on a non-null
		// value.
		if (this.appID != null) {
			context.checkMaxLength(this.appIDSize);
		}
		context.setObj((Object) this.serverData);
		if (this.serverData != null) {
			context.checkMaxLength(this.serverDataSize);
		}
	}

	public Version getVersion() {
		return this.upv;
	}

	public void setVersion(Version upv) {
		this.upv = upv;
	}

	public void setExts(Extension[] exts) {
		this.exts = exts;
	}

	public Extension[] getExts() {
		return this.exts;
	}

	public String getServerData() {
		return this.serverData;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getAppID() {
		return this.appID;
	}

	public void setOp(String op) {
		this.op = op;
	}

	public String getOp() {
		return this.op;
	}

	public void setServerData(String serverData) {
		this.serverData = serverData;
	}
}
