/*
 * Holds registration result data: two strings, plus arrays of RegisteredInfo and AcceptedAaidInfo
 * from the common struct package. Unlike the request classes, it has no toJSON method of its own
 * and sets no default values, so each field stays null until its setter runs.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.common.context.struct.AcceptedAaidInfo;
import com.dalleria.common.context.struct.RegisteredInfo;

public class ResultDataContext implements JsonPayload {
	
	private String regYn;
	private String regMsg;
	/**
	 * Arrays are stored and returned by reference, not copied, so callers share them with this
	 * object.
	 */
	private RegisteredInfo[] registeredList;
	private AcceptedAaidInfo[] acceptedAaidList;
	
	// getters
	public AcceptedAaidInfo[] getAcceptedAaidList() {
		return acceptedAaidList;
	}
	public String getRegMsg() {
		return regMsg;
	}
	public String getRegYn() {
		return regYn;
	}
	public RegisteredInfo[] getRegisteredList() {
		return registeredList;
	}
	
	// setters
	public void setAcceptedAaidList(AcceptedAaidInfo[] acceptedAaidList) {
		this.acceptedAaidList = acceptedAaidList;
	}
	public void setRegMsg(String regMsg) {
		this.regMsg = regMsg;
	}
	public void setRegYn(String regYn) {
		this.regYn = regYn;
	}
	public void setRegisteredList(RegisteredInfo[] registeredList) {
		this.registeredList = registeredList;
	}

}
