/*
 * Holds certificate registration details (client id, idn and its encoding type, bank code, login
 * id, user name and extra info) for serialization with JsonCodec. Two static helpers convert text
 * to and from Base64 URL form by way of UTF-8 bytes.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.common.util.OPBase64URLHelper;
import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

import java.io.UnsupportedEncodingException;

public class CertRegInfoContext implements JsonPayload {

	private String clientId;

	private String idn;			// (string) 인증서 생성 결과 값
	private String idnType;		// (string) 인증서 생성 결과 값 (0: PEM, 1: DER)

	private String rlCode;		// (string) 은행 코드
	private String loginId;

	private String userName;
	private String additionalInfo;

	/**
	 * Encodes the UTF-8 bytes of data, and a null argument throws NullPointerException at
	 * getBytes. Every Java platform must support UTF-8, so the declared exception is not expected
	 * in practice.
	 */
	public static String encodeB64URL(String data) throws UnsupportedEncodingException {
		return OPBase64URLHelper.encodeToString(data.getBytes("UTF-8"));
	}

	/**
	 * Decodes with the same helper and reads the resulting bytes as UTF-8, the inverse of
	 * encodeB64URL.
	 */
	public static String decodeB64URL(String data) throws UnsupportedEncodingException {
		return new String(OPBase64URLHelper.decode(data), "UTF-8");
	}

	@Override
	public String toJSON() {
		return JsonCodec.gson.toJson(this);
	}

	public String getAdditionalInfo() {
		return additionalInfo;
	}

	public String getClientId() {
		return clientId;
	}

	public String getIdn() {
		return idn;
	}

	public String getIdnType() {
		return idnType;
	}

	public String getLoginId() {
		return loginId;
	}

	public String getRlCode() {
		return rlCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setIdn(String idn) {
		this.idn = idn;
	}

	public void setIdnType(String idnType) {
		this.idnType = idnType;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public void setRlCode(String rlCode) {
		this.rlCode = rlCode;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
