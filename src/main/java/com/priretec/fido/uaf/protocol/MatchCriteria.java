/*
 * Describes which authenticators a request accepts. It holds lists of aaids, vendor IDs, key IDs,
 * algorithms, assertion schemes and attestation types, plus bit-field values for user
 * verification, key and matcher protection, attachment hint and TC display, and a minimum
 * authenticator version. The add methods create their lists lazily, the getters return arrays or
 * null, and the match methods test one authenticator value against one criterion. Apart from
 * matchesAttestationType, the match methods use their field without a null check, so set that
 * criterion first. fromJson replaces every field from a parsed instance.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.Util;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

/**
 * UAF: MatchCriteria
 *
 *
 */
public class MatchCriteria implements UAFObject {
	private ArrayList<String> aaid;
	private ArrayList<String> vendorID;
	private ArrayList<String> keyIDs;
	private Long userVerification;
	private Short keyProtection;
	private Short matcherProtection;
	private Long attachmentHint;
	private Short tcDisplay;
	private ArrayList<Short> authenticationAlgorithms;
	private ArrayList<String> assertionSchemes;
	private ArrayList<Short> attestationTypes;
	private Short authenticatorVersion;
	private Extension[] exts;

	/**
	 * A linear scan using equals, which throws NullPointerException if no aaid was ever added.
	 */
	public boolean containsAaid(String authenticatorId) {
		for (int i = 0; i < this.aaid.size(); i++) {
			if (((String) this.aaid.get(i)).equals(authenticatorId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Compares the first four characters of the given ID with the stored vendor IDs, the same
	 * prefix that addVendorID keeps. An ID shorter than four characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public boolean matchesVendorID(String authenticatorId) {
		return this.vendorID.contains(authenticatorId.substring(0, 4));
	}

	/**
	 * Returns the given key IDs that also appear in the criteria, in criteria order. It returns
	 * null, never an empty array, when the input is null or nothing matches. A repeated ID is
	 * added once per matching pair, so criteria [k1,k2] with input [k2,k1,k2] gives [k1,k2,k2].
	 */
	public String[] filterKeyIDs(String[] keyIds) {
		String[] matchingKeyIDs = null;

		if (keyIds == null) {
			return null;
		}

		ArrayList<String> arrKeyIDs = new ArrayList<String>();
		for (int i = 0, count = this.keyIDs.size(); i < count; i++) {
			for (String keyId : keyIds) {
				if (this.keyIDs.get(i).equals(keyId)) {
					arrKeyIDs.add(keyId);
				}
			}
		}

		if (arrKeyIDs.size() > 0) {
			matchingKeyIDs = arrKeyIDs.toArray(new String[arrKeyIDs.size()]);
		}

		return matchingKeyIDs;
	}

	/**
	 * An exact match wins. Otherwise neither value may have bit 0x400 set and they must share a
	 * set bit. For example, stored 0x6 and input 0x2 share 0x2, giving true, while stored 0x402
	 * and input 0x2 give false.
	 */
	public boolean matchesUserVerification(long userVerification) {
        if (userVerification == this.userVerification.longValue()) {
            return true;
        }
        
        if ((userVerification & 0x400) == 0 && (0x400 & this.userVerification.longValue()) == 0
                && (userVerification & this.userVerification.longValue()) != 0) {
            return true;
        }
        
        return false;
    }

	/**
	 * True when input and stored values share a bit within the low five bits (0x1F). For example,
	 * stored 0x3 and input 0x6 share 0x2, giving true, but bits shared only above 0x1F give false.
	 */
	public boolean matchesKeyProtection(long keyProtection) {
		int tmp = (int) (keyProtection & this.keyProtection.shortValue());
		if ((tmp & 0x1F) != 0) {
			return true;
		}

		return false;
	}

	/**
	 * Uses the same shared-bit test, limited to the low three bits (0x7).
	 */
	public boolean matchesMatcherProtection(long matcherProtection) {
		int tmp = (int) (matcherProtection & this.matcherProtection.shortValue());
		if ((tmp & 0x7) != 0) {
			return true;
		}

		return false;
	}

	/**
	 * A shared-bit test over the low nine bits (0x1FF). Casting the long AND to int leaves those
	 * bits unchanged.
	 */
	public boolean matchesAttachmentHint(long attachmentHint) {
		int tmp = (int) (attachmentHint & this.attachmentHint.longValue());
		if ((tmp & 0x1FF) != 0) {
			return true;
		}

		return false;
	}

	/**
	 * A shared-bit test over the low five bits (0x1F).
	 */
	public boolean matchesTcDisplay(short tcDisplay) {
		int tmp = (int) ((long) (tcDisplay & this.tcDisplay.shortValue()));

		if ((tmp & 0x1F) != 0) {
			return true;
		}

		return false;
	}

	/**
	 * Returns true as soon as a stored algorithm equals authAlg, because the comparison then
	 * yields 1 and case 1 returns.
	 */
	public boolean matchesAuthenticationAlgorithm(short authAlg) {
		for (int i = 0; i < this.authenticationAlgorithms.size(); i++) {
			int tmp = ((Short) this.authenticationAlgorithms.get(i)).shortValue() == authAlg ? 1 : 0;
			switch (tmp) {
			case 1:
				return true;
			case 2:
				return true;
			case 3:
				return true;
			case 4:
				return true;
			case 5:
				return true;
			case 6:
				return true;
			}
		}
		return false;
	}

	public boolean containsAssertionScheme( String assertionSchemeInput) {
		for (int i = 0; i < this.assertionSchemes.size(); i++) {
			if (((String) this.assertionSchemes.get(i)).equals(assertionSchemeInput)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when any given type passes matchesAttestationType. A null array throws
	 * NullPointerException, and so does a null element when it is unboxed.
	 */
	public boolean matchesAnyAttestationType(Short[] attestationTypes) {
		for (short attestationType : attestationTypes) {
			if (matchesAttestationType(attestationType)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns false when no types are stored. Otherwise each stored type is ANDed with the input,
	 * and the result must equal 0x3E07 or 0x3E08. So a stored type equal to the input matches only
	 * when that input is one of those two values.
	 */
	public boolean matchesAttestationType(short attType2) {
		Short[] attestationTypes = getAttestationTypes();

		if (attestationTypes == null) {
			return false;
		}

		for (Short attType1 : attestationTypes) {
		    int attestation = attType1.shortValue() & attType2;
			if (attestation == 0x3E07 || attestation == 0x3E08){
				return true;
			}
		}

		return false;
	}

	/**
	 * The stored version acts as a minimum: input 2 against stored 1 gives true, and input 1
	 * against stored 2 gives false.
	 */
	public boolean matchesAuthenticatorVersion(short inputVersion) {
		return this.authenticatorVersion.shortValue() <= inputVersion;
	}

	/**
	 * Appends to any existing list rather than replacing it, and duplicates are kept. A null array
	 * throws NullPointerException.
	 */
	public void addAaids(String[] aaids) {
		if (this.aaid == null) {
			this.aaid = new ArrayList<String>();
		}

		for (int i = 0; i < aaids.length; i++) {
			this.aaid.add(aaids[i]);
		}
	}

	public void addAaid(String aaid) {
		if (this.aaid == null) {
			this.aaid = new ArrayList<String>();
		}

		this.aaid.add(aaid);
	}

	public String[] getAaid() {
		return (this.aaid != null) ? (String[]) this.aaid.toArray(new String[this.aaid.size()]) : null;
	}

	/**
	 * Unlike the other array getters, this one throws NullPointerException when no vendor ID has
	 * been added.
	 */
	public String[] getVendorIDs() {
		return (String[]) this.vendorID.toArray(new String[this.vendorID.size()]);
	}

	public void addVendorID(String authenticatorID) {
		if (this.vendorID == null) {
			this.vendorID = new ArrayList<String>();
		}

		// Only the first four characters are kept, which is what matchesVendorID compares against.
		String vendorId = authenticatorID.substring(0, 4);
		this.vendorID.add(vendorId);
	}

	public String[] getKeyIDs() {
		return (this.keyIDs != null) ? (String[]) this.keyIDs.toArray(new String[this.keyIDs.size()]) : null;
	}

	public void addKeyID(String keyID) {
		if (this.keyIDs == null) {
			this.keyIDs = new ArrayList<String>();
		}

		this.keyIDs.add(keyID);
	}

	/**
	 * A null array is ignored. An empty array with no existing list leaves keyIDs null, so
	 * getKeyIDs keeps returning null.
	 */
	public void addKeyIDs(String[] keyIDs) {
		if (keyIDs == null) {
			return;
		}

		if (this.keyIDs == null && keyIDs.length > 0) {
			this.keyIDs = new ArrayList<String>();
		}

		for (int i = 0; i < keyIDs.length; i++) {
			this.keyIDs.add(keyIDs[i]);
		}
	}

	public void setUserVerification(long userVerificationInput) {
		this.userVerification = Long.valueOf(userVerificationInput);
	}

	public void setMatcherProtection(short matcherProtectionValue) {
		this.matcherProtection = Short.valueOf(matcherProtectionValue);
	}

	public void setAttachmentHint(long value) {
		this.attachmentHint = Long.valueOf(value);
	}

	public void setTcDisplay(short value) {
		this.tcDisplay = Short.valueOf(value);
	}

	public Short[] getAuthenticationAlgorithms() {
		return (this.authenticationAlgorithms != null) ? (Short[]) this.authenticationAlgorithms.toArray(new Short[this.authenticationAlgorithms.size()]) : null;
	}

	public void addAuthenticationAlgorithms(Short[] authenticationAlgorithms) {
		if (this.authenticationAlgorithms == null) {
			this.authenticationAlgorithms = new ArrayList<Short>();
		}

		for (int i = 0; i < authenticationAlgorithms.length; i++) {
			this.authenticationAlgorithms.add(authenticationAlgorithms[i]);
		}
	}

	public String[] getAssertionSchemes() {
		return (this.assertionSchemes != null) ? (String[]) this.assertionSchemes.toArray(new String[this.assertionSchemes.size()]) : null;
	}

	public void addAssertionSchemes(String[] assertionSchemes) {
		if (this.assertionSchemes == null) {
			this.assertionSchemes = new ArrayList<String>();
		}

		for (int i = 0; i < assertionSchemes.length; i++) {
			this.assertionSchemes.add(assertionSchemes[i]);
		}
	}

	public Short[] getAttestationTypes() {
		return (this.attestationTypes != null) ? (Short[]) this.attestationTypes.toArray(new Short[this.attestationTypes.size()]) : null;
	}

	public void addAttestationTypes(Short[] attestationTypes) {
		if (this.attestationTypes == null) {
			this.attestationTypes = new ArrayList<Short>();
		}

		for (int i = 0; i < attestationTypes.length; i++) {
			this.attestationTypes.add(attestationTypes[i]);
		}
	}

	public void setAuthenticatorVersion(short authenticatorVersion) {
		this.authenticatorVersion = Short.valueOf(authenticatorVersion);
	}

	public void setKeyProtection(short keyProtectionInput) {
		this.keyProtection = Short.valueOf(keyProtectionInput);
	}

	@Override
	public String toJson() {
		return Util.gson.toJson(this);
	}

	@Override
	public void fromJson(String jsonString) throws InvalidException {
		// Malformed JSON becomes InvalidException with code -13. Every field is overwritten, so
		// fields missing from the JSON become null.
		MatchCriteria in;
		try {
			in = Util.gson.fromJson(jsonString, MatchCriteria.class);
		} catch (JsonSyntaxException e) {
			throw new InvalidException(-13);
		}

		this.aaid = in.getAaidList();
		this.vendorID = in.getVendorIDList();
		this.keyIDs = in.getKeyIDList();
		this.userVerification = in.getUserVerification();
		this.keyProtection = in.getKeyProtection();
		this.matcherProtection = in.getMatcherProtection();
		this.attachmentHint = in.getAttachmentHint();
		this.tcDisplay = in.getTcDisplay();
		this.authenticationAlgorithms = in.getAuthenticationAlgorithmList();
		this.assertionSchemes = in.getAssertionSchemeList();
		this.attestationTypes = in.getAttestationTypeList();
		this.authenticatorVersion = in.getAuthenticatorVersion();
		this.exts = in.getExts();
	}

	public ArrayList<String> getAaidList() {
		return this.aaid;
	}

	public ArrayList<String> getKeyIDList() {
		return this.keyIDs;
	}

	public Long getAttachmentHint() {
		return this.attachmentHint;
	}

	public Short getKeyProtection() {
		return this.keyProtection;
	}

	public ArrayList<String> getAssertionSchemeList() {
		return this.assertionSchemes;
	}

	public void validate() throws InvalidException {
	}

	public void setExts(Extension[] exts) {
		this.exts = exts;
	}

	/**
	 * True once any aaid list exists, even an empty one parsed from JSON.
	 */
	public boolean hasAaids() {
		return this.aaid != null;
	}

	public Extension[] getExts() {
		return this.exts;
	}

	public Short getAuthenticatorVersion() {
		return this.authenticatorVersion;
	}

	public ArrayList<String> getVendorIDList() {
		return this.vendorID;
	}

	public Long getUserVerification() {
		return this.userVerification;
	}

	public Short getMatcherProtection() {
		return this.matcherProtection;
	}

	public ArrayList<Short> getAttestationTypeList() {
		return this.attestationTypes;
	}

	public Short getTcDisplay() {
		return this.tcDisplay;
	}

	public ArrayList<Short> getAuthenticationAlgorithmList() {
		return this.authenticationAlgorithms;
	}
}
