/*
 * Describes one authenticator's capabilities and display data as a plain bean. Its JSON is written
 * and read by a pretty-printing Gson built on each call. fromJson parses into a fresh instance and
 * copies each of its fields into this one, so an existing object is refilled in place. validate
 * performs no checks.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.metadata.DisplayPNGCharacteristicsDescriptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class AuthenticatorInfo implements UAFObject {
	/**
	 * The boxed Short and Integer fields stay null when missing from the JSON and are then left
	 * out of toJson output. The primitive boolean fields fall back to false instead.
	 */
	private Short authenticatorIndex;
	private Version[] asmVersions;
	/**
	 * JSON keys follow the field names, so this is written as "isUserEnrolled", although its
	 * accessors are isUserEnrolled() and setUserEnrolled().
	 */
	private boolean isUserEnrolled;
	private boolean hasSettings;
	private String aaid;
	private String assertionScheme;
	private Short authenticationAlgorithm;
	private Short[] attestationTypes;
	private Integer userVerification;
	private Short keyProtection;
	private Short matcherProtection;
	private Integer attachmentHint;
	private boolean isSecondFactorOnly;
	private Short tcDisplay;
	private String tcDisplayContentType;
	private DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics;
	private boolean isRoamingAuthenticator;

	/**
	 * Serialized under the key "keyID", not the "keyIds" used by its accessors.
	 */
	private String[] keyID;
	private String[] supportedExtensionIDs;

	private String title;
	private String description;
	private String icon;

	/**
	 * No checks are made, so every instance passes.
	 */
	@Override
	public void validate() {
	}

	@Override
	public void fromJson(String json) {
		// Pretty printing affects only output, not parsing.
		Gson aigs = new GsonBuilder().setPrettyPrinting().create();
		// getClass() parses into the runtime class, so a subclass instance is read as that
		// subclass.
		AuthenticatorInfo inst = aigs.fromJson(json, getClass());

		// Each field is copied by hand, so a new field not added to this list would be lost on
		// fromJson.
		this.authenticatorIndex = inst.getAuthenticatorIndex();
		this.asmVersions = inst.getAsmVersions();
		this.isUserEnrolled = inst.isUserEnrolled();
		this.hasSettings = inst.hasSettings();
		this.aaid = inst.getAaid();
		this.assertionScheme = inst.getAssertionScheme();
		this.authenticationAlgorithm = inst.getAuthenticationAlgorithm();
		this.attestationTypes = inst.getAttestationTypes();
		this.userVerification = inst.getUserVerification();
		this.keyProtection = inst.getKeyProtection();
		this.matcherProtection = inst.getMatcherProtection();
		this.attachmentHint = inst.getAttachmentHint();
		this.isSecondFactorOnly = inst.isSecondFactorOnly();
		this.isRoamingAuthenticator = inst.isRoamingAuthenticator();
		this.supportedExtensionIDs = inst.getSupportedExtensionIDs();
		this.keyID = inst.getKeyIds();

		this.tcDisplay = inst.getTcDisplay();
		this.tcDisplayContentType = inst.getTcDisplayContentType();
		this.tcDisplayPNGCharacteristics = inst.getTcDisplayPNGCharacteristics();
		this.title = inst.getTitle();
		this.description = inst.getDescription();
		this.icon = inst.getIcon();
	}

	@Override
	public String toJson() {
		// Produces indented multi-line JSON, and null members are left out because serializeNulls
		// is not enabled on this builder.
		Gson aigs = new GsonBuilder().setPrettyPrinting().create();
		return aigs.toJson(this);
	}


	public String getDescription() {
		return description;
	}


	public void setAaid(String aaid) {
		this.aaid = aaid;
	}


	public String getTcDisplayContentType() {
		return tcDisplayContentType;
	}


	public void setTcDisplayContentType(String tcDisplayContentType) {
		this.tcDisplayContentType = tcDisplayContentType;
	}


	public Short getAuthenticatorIndex() {
		return authenticatorIndex;
	}


	public String getAaid() {
		return aaid;
	}


	public void setAuthenticatorIndex(Short authenticatorIndex) {
		this.authenticatorIndex = authenticatorIndex;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public Integer getAttachmentHint() {
		return attachmentHint;
	}


	public Short getAuthenticationAlgorithm() {
		return authenticationAlgorithm;
	}


	public void setAttachmentHint(Integer attachmentHint) {
		this.attachmentHint = attachmentHint;
	}


	public void setKeyProtection(Short keyProtection) {
		this.keyProtection = keyProtection;
	}


	public void setRoamingAuthenticator(boolean isRoamingAuthenticator) {
		this.isRoamingAuthenticator = isRoamingAuthenticator;
	}


	public void setTcDisplayPNGCharacteristics(DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics) {
		this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics;
	}


	public void setAsmVersions(Version[] asmVersions) {
		this.asmVersions = asmVersions;
	}


	public void setAttestationTypes(Short[] attestationTypes) {
		this.attestationTypes = attestationTypes;
	}


	public void setSupportedExtensionIDs(String[] supportedExtensionIDs) {
		this.supportedExtensionIDs = supportedExtensionIDs;
	}


	public boolean isSecondFactorOnly() {
		return isSecondFactorOnly;
	}


	public DisplayPNGCharacteristicsDescriptor[] getTcDisplayPNGCharacteristics() {
		return tcDisplayPNGCharacteristics;
	}


	public Version[] getAsmVersions() {
		return asmVersions;
	}


	public Short[] getAttestationTypes() {
		return attestationTypes;
	}


	public String[] getSupportedExtensionIDs() {
		return supportedExtensionIDs;
	}


	public Short getTcDisplay() {
		return tcDisplay;
	}


	public String getAssertionScheme() {
		return assertionScheme;
	}


	public void setTcDisplay(Short tcDisplay) {
		this.tcDisplay = tcDisplay;
	}


	public void setAssertionScheme(String assertionScheme) {
		this.assertionScheme = assertionScheme;
	}


	public void setSecondFactorOnly(boolean isSecondFactorOnly) {
		this.isSecondFactorOnly = isSecondFactorOnly;
	}


	public boolean isUserEnrolled() {
		return isUserEnrolled;
	}


	public Integer getUserVerification() {
		return userVerification;
	}


	public Short getKeyProtection() {
		return keyProtection;
	}


	public String getIcon() {
		return icon;
	}


	public void setUserVerification(Integer userVerification) {
		this.userVerification = userVerification;
	}


	public void setAuthenticationAlgorithm(Short authenticationAlgorithm) {
		this.authenticationAlgorithm = authenticationAlgorithm;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public void setHasSettings(boolean hasSettings) {
		this.hasSettings = hasSettings;
	}


	/**
	 * Sets the field written to JSON as "keyID".
	 */
	public void setKeyIds(String[] keyIds) {
		this.keyID = keyIds;
	}


	public boolean hasSettings() {
		return hasSettings;
	}


	public String[] getKeyIds() {
		return keyID;
	}


	public Short getMatcherProtection() {
		return matcherProtection;
	}


	public String getTitle() {
		return title;
	}


	public void setMatcherProtection(Short matcherProtection) {
		this.matcherProtection = matcherProtection;
	}


	public void setIcon(String icon) {
		this.icon = icon;
	}


	public void setUserEnrolled(boolean isUserEnrolled) {
		this.isUserEnrolled = isUserEnrolled;
	}


	public boolean isRoamingAuthenticator() {
		return isRoamingAuthenticator;
	}

}
