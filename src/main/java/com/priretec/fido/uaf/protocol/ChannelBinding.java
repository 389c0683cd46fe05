/*
 * Holds the TLS channel-binding values of a UAF message (server end point, TLS unique, server
 * certificate, cid_pubkey) as strings, reads and writes them as JSON through Util.gson, and
 * compares two instances with matches.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.processor.AuthPubKey;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.Util;
import com.dalleria.common.logger.OnePassLogger;

public class ChannelBinding implements UAFObject{
	
	private final static String CLASS_NAME = "RaonHTTPRequest";

	String serverEndPoint;
	String tlsUnique;
	String tlsServerCertificate;
	String cid_pubkey;

	/**
	 * Derives the end point from a digest of the certificate bytes and stores both
	 * Base64URL-encoded; if the digest throws AuthException, the error is logged, serverEndPoint
	 * keeps its previous value, and the certificate is still set.
	 */
	public void setFromBytes(byte[] tlsCertBytes) {
		byte[] endPointBytes = null;
		try {
			endPointBytes = CryptoHelper.computeDigest(tlsCertBytes);
		} catch (AuthException e) {

			String exceptionMessage = e.getMessage();
			OnePassLogger.e(CLASS_NAME, AuthPubKey.decode(""), exceptionMessage);

		}

		if (endPointBytes != null) {
			this.serverEndPoint = Base64URLHelper.encode(endPointBytes);
		}

		this.tlsServerCertificate = Base64URLHelper.encode(tlsCertBytes);
	}
	
	@Override
	public String toJson() {
		return Util.gson.toJson(this);
	}

	@Override
	public void validate() throws InvalidException {
	}

	@Override
	public void fromJson(String assertion) throws InvalidException {
		// Parses into a temporary instance and copies all four fields, so any field absent from
		// the JSON becomes null here.
		ChannelBinding cb = Util.gson.fromJson(assertion, this.getClass());
		this.serverEndPoint = cb.getServerEndPoint();
		this.tlsServerCertificate = cb.getTlsServerCertificate();
		this.tlsUnique = cb.getTlsUnique();
		this.cid_pubkey = cb.getCidPubkey();
	}

	/**
	 * Fields null on this side are skipped. serverEndPoint and tlsServerCertificate must equal the
	 * other side's value even when that value is null, while tlsUnique and cid_pubkey are compared
	 * only when both are non-null; for example this.tlsUnique "a" against a null one still
	 * matches.
	 */
	public boolean matches(ChannelBinding cb){
		if (this.serverEndPoint != null &&
				!serverEndPoint.equals(cb.getServerEndPoint()))
			return false;
		if (this.tlsServerCertificate != null &&
				!tlsServerCertificate.equals(cb.getTlsServerCertificate()))
			return false;
		if (this.tlsUnique != null &&
				cb.getTlsUnique() != null &&
				!tlsUnique.equals(cb.getTlsUnique()))
			return false;
		if (this.cid_pubkey != null &&
				cb.getCidPubkey() != null &&
				!cid_pubkey.equals(cb.getCidPubkey()))
			return false;
		return true;
	}

	public String getServerEndPoint() {
		return serverEndPoint;
	}

	public void setTlsUnique(String tlsUnique) {
		this.tlsUnique = tlsUnique;
	}

	public String getTlsServerCertificate() {
		return tlsServerCertificate;
	}

	public void setCidPubkey(String cidPubkey) {
		cid_pubkey = cidPubkey;
	}
	
	public String getCidPubkey() {
		return cid_pubkey;
	}

	public void setTlsServerCertificate(String tlsServerCertificate) {
		this.tlsServerCertificate = tlsServerCertificate;
	}

	public String getTlsUnique() {
		return tlsUnique;
	}

	public void setServerEndPoint(String serverEndPoint) {
		this.serverEndPoint = serverEndPoint;
	}
}
