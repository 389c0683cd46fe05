/*
 * Holds a result response made of a fixed command, a result code, a transaction id and an
 * AdditionalSPassResponseContext, and serializes it with the shared JsonCodec.serializer.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class ResponseDeregContext implements JsonPayload {
	/**
	 * A literal rather than a named constant, and with no setter, so every instance carries this
	 * value.
	 */
	private String command = "delResultResp";
	private String resultCode;
	private String trId;
	/**
	 * Package-private, so code in this package can set it directly as well as through setSpass.
	 */
	AdditionalSPassResponseContext spass;
	
	public String toJSON() {
		return JsonCodec.serializer.toJson(this);
	}
	
	/* getter */
	public String getCommand() {
		return command;
	}

	public String getResultCode() {
		return resultCode;
	}

	public AdditionalSPassResponseContext getSpass() {
		return spass;
	}

	public String getTrId() {
		return trId;
	}
	
	/* setter */
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setSpass(AdditionalSPassResponseContext spass) {
		this.spass = spass;
	}

	public void setTrId(String trId) {
		this.trId = trId;
	}	
	
}
