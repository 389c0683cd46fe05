/*
 * Carries the final challenge data: app ID, challenge, facet ID and channel binding, exchanged as
 * base64url-encoded UTF-8 JSON rather than plain JSON. fromJson undoes toJson's encoding and
 * copies the four fields. validateAgainst compares a received instance with an expected one, and
 * the expected one's trustedFacets must be set beforehand because that field never comes from
 * JSON. getNewFinalChallengeParams decodes an encoded value, replaces its challenge and encodes it
 * again.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.processor.RegReq;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.Util;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.structs.DecodedText;

import java.io.UnsupportedEncodingException;

/**
 * UAF: FinalChallengeParams
 *
 */
public class FinalChallengeParams implements UAFObject {
	private final static String CLASS_NAME = "FinalChallengeParams";

	private String appID;
	private String challenge;
	private String facetID;
	private ChannelBinding channelBinding;

	/**
	 * Marked transient, so Gson neither writes nor reads it, and it stays null after parsing until
	 * setTrustedFacets is called.
	 */
	private transient TrustedFacets trustedFacets;

	/**
	 * These are the bounds for validate's length checks: app ID and facet ID up to 512, and a
	 * challenge from 8 to 64.
	 */
	private final int appIDMaxSize = 512;
	private final int challengeMaxSize = 64;
	private final int challengeMinSize = 8;
	private final int facetIDMaxSize = 512;

    /**
     * The JSON text becomes UTF-8 bytes and then a base64url string, and null is returned only if
     * the encoding step throws.
     */
    public String toJson() {
        String jsonString = Util.gson.toJson(this);
        byte[] bytes = null;
        String base64Json = null;

        try {
            bytes = jsonString.getBytes("UTF-8");
            base64Json = Base64URLHelper.encodeUrlToString(bytes);
        } catch (UnsupportedEncodingException e) {
            OnePassLogger.e(CLASS_NAME, DecodedText.decodeString(""), e.getMessage());
        }

        return base64Json;
    }

    public void fromJson(String base64JsonString) throws InvalidException {
        // Expects the same base64url-of-UTF-8-JSON form that toJson produces.
        byte[] bytes = Base64URLHelper.decodeUrl(base64JsonString);
        String jsonString = null;

        try {
            jsonString = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            OnePassLogger.e(CLASS_NAME, RegReq.decodeString(""), e.getMessage());
        }

        // Only the four serialised fields are copied, and this object's trustedFacets is left as
        // it was.
        FinalChallengeParams fc = Util.gson.fromJson(jsonString, getClass());
        this.appID = fc.getAppID();
        this.challenge = fc.getChallenge();
        this.facetID = fc.getFacetID();
        this.channelBinding = fc.getChannelBinding();
    }

    /**
     * Here this is the received value and other is the expected one. App ID and challenge must
     * equal other's, this facet ID must be among other's trusted facets, and when
     * verifyChannelBinding is true the bindings must match. Each mismatch throws UAFException,
     * code 1498 for the first three and 1490 for the binding, so the method either throws or
     * returns true. other.getTrustedFacets() must be non-null.
     */
    public boolean validateAgainst(FinalChallengeParams other, boolean verifyChannelBinding) throws UAFException {
        boolean result = false;

        if (!this.appID.equals(other.getAppID())) {
            throw new UAFException(1498, DecodedText.decodeString(""));
        }

        if (!this.challenge.equals(other.getChallenge())) {
            throw new UAFException(1498, RegReq.decodeString(""));
        }

        if (!other.getTrustedFacets().containsFacet(  this.facetID)) {
            throw new UAFException(1498, DecodedText.decodeString(""));
        }

        // With verifyChannelBinding false the bindings are never compared, so this.channelBinding
        // may then be null.
        if (verifyChannelBinding && !this.channelBinding.matches(other.getChannelBinding())) {
            throw new UAFException(1490);
        } else {
            result = true;
        }

        return result;
    }

    public void validate() throws InvalidException {
        ObjectCheck context = new ObjectCheck(this.getClass().getName());
        context.setObj((Object) appID);
        context.checkNotNull();
        context.checkNotEmpty();
        context.checkMaxLength(appIDMaxSize);
        context.setObj((Object) challenge);
        context.checkNotNull();
        context.checkNotEmpty();
        context.checkMaxLength(challengeMaxSize);
        context.checkMinLength(challengeMinSize);
        context.setObj((Object) facetID);
        context.checkNotNull();
        context.checkNotEmpty();
        context.checkMaxLength(facetIDMaxSize);
        context.setObj(channelBinding);
        context.checkNotNull();
        context.checkNotEmpty();
    }

    /**
     * Returns null when fromJson throws InvalidException, so callers must check the result before
     * use.
     */
    public static String getNewFinalChallengeParams(String origFinalChallengeParams, String newChallenge) {
        String newFinalChallengeParams = null;

        try {
            FinalChallengeParams fc = new FinalChallengeParams();
            fc.fromJson(origFinalChallengeParams);
            fc.setChallenge(newChallenge);
            newFinalChallengeParams = fc.toJson();
        } catch (InvalidException e) {
        }

        return newFinalChallengeParams;
    }

	public ChannelBinding getChannelBinding() {
		return channelBinding;
	}

	public TrustedFacets getTrustedFacets() {
		return trustedFacets;
	}

	public void setChannelBinding(ChannelBinding channelBinding) {
		this.channelBinding = channelBinding;
	}

	public void setTrustedFacets(TrustedFacets trustedFacets) {
		this.trustedFacets = trustedFacets;
	}

	public String getChallenge() {
		return challenge;
	}

	public void setChallenge(String challenge) {
		this.challenge = challenge;
	}

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getFacetID() {
		return facetID;
	}

	public void setFacetID(String facetIDd) {
		this.facetID = facetIDd;
	}
}
