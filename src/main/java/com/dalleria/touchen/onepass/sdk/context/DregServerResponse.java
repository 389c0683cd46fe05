/*
 * Models a server reply with a result code and a custom challenge. fromJSON parses with GJson.gson
 * while toJSON writes with JsonCodec.gson, so the two directions go through separate Gson
 * instances.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.priretec.fido.uaf.application.GJson;
import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class DregServerResponse implements JsonPayload {

	private String resultCode; //	결과 코드
	private CustomChallengeContext customChallenge; // (JSON) 커스텀 챌린지 context

	@Override
	public String toJSON() {
		return JsonCodec.gson.toJson(this);
	}

	/**
	 * Gson maps the nested customChallenge JSON onto a CustomChallengeContext by matching field
	 * names.
	 */
	public static DregServerResponse fromJSON(String json) {
		return GJson.gson.fromJson(json, DregServerResponse.class);
	}

	public CustomChallengeContext getCustomChallenge() {
		return customChallenge;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setCustomChallenge(CustomChallengeContext customChallenge) {
		this.customChallenge = customChallenge;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
}
