/*
 * Holds a UAF registration request made of an operation header fixed to "Reg", a username, a
 * base64url challenge and a policy, and moves it to and from JSON as a one-element array. Callers
 * fill it through the setters, with setChallenge turning raw bytes, or fresh random bytes, into
 * the encoded challenge. They then call validate, which checks the header, the challenge length,
 * the username length and that a policy is present, throwing InvalidException at the first
 * failure.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.processor.RegReq;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.Util;
import com.dalleria.common.logger.OnePassLogger;

public class RegistrationRequest
  implements UAFObject
{
  private final int challengeMaxSize = 64;
  private final int challengeMinSize = 8;
  private String challenge;
  private final int userNameSize = 128;
  private String username;
  private static final String CLASS_NAME = "RegistrationRequest";
  private Policy policy;
  private OperationHeader header;

  public RegistrationRequest()
  {
    // The header is created here so setHeaderOperation can set the appID without a null check;
    // setHeader or fromJson can later replace it.
    this.header = new OperationHeader();
    this.header.setOp("Reg");
  }

  @Override
  public String toJson()
  {
    // Serialized as an array holding only this object, which is the shape fromJson expects back.
    RegistrationRequest[] regReq = { this };
    return Util.gson.toJson(regReq);
  }

  @Override
  public void fromJson(String jsonTxt) throws InvalidException
  {
    // Input must be a JSON array with at least one element; only the first is read and any later
    // ones are ignored. Its fields replace all four of this object's fields, nulls included.
    RegistrationRequest regReq = Util.gson.fromJson(jsonTxt, 
      RegistrationRequest[].class)[0];
    this.header = regReq.getHeader();
    this.username = regReq.getUsername();
    this.challenge = regReq.getChallenge();
    this.policy = regReq.getPolicy();
  }

  @Override
  public void validate()
    throws InvalidException
  {
    ObjectCheck objCheck = new ObjectCheck(getClass().getName());
    objCheck.setObj(this.header);
    objCheck.checkNotNull();
    // The null check has to come first, since header.validate on a null header would throw
    // NullPointerException instead of InvalidException.
    this.header.validate();

    objCheck.setObj(this.challenge);
    objCheck.checkNotNull();
    objCheck.checkNotEmpty();
    // The limits apply to the encoded string: a 32-byte challenge from setChallenge encodes to
    // about 43 characters, inside the 8 to 64 range.
    objCheck.checkMaxLength(64);
    objCheck.checkMinLength(8);

    objCheck.setObj(this.username);
    objCheck.checkNotNull();
    objCheck.checkNotEmpty();
    objCheck.checkMaxLength(128);

    objCheck.setObj(this.policy);
    objCheck.checkNotNull();
  }

  // A null argument makes a fresh 32-byte random challenge.
  public void setChallenge(byte[] bytes)
  {
    if (bytes == null) {
      byte[] tempBytes = new byte[32];
      try {
        CryptoHelper.generateRandom(tempBytes);
      } catch (AuthException e) {
        OnePassLogger.e("RegistrationRequest", RegReq.decodeString(""), e.getMessage());
      }
      // Both branches store base64url text, so getChallenge and validate see the encoded form,
      // never the raw bytes.
      this.challenge = Base64URLHelper.encodeUrlToString(tempBytes);
    } else {
      this.challenge = Base64URLHelper.encodeUrlToString(bytes);
    }
  }
  /**
   * Sets only the header's appID and leaves the "Reg" op from the constructor in place.
   */
  public void setHeaderOperation(String appID) {
    this.header.setAppID(appID);
  }

  public OperationHeader getHeader() { return this.header; }

  public Policy getPolicy() {
    return this.policy;
  }

  public void setHeader(OperationHeader header) {
    this.header = header;
  }

  public void setPolicy(Policy policy) {
    this.policy = policy;
  }

  public String getChallenge() {
    return this.challenge;
  }

  public String getUsername() {
    return this.username;
  }

  public void setUsername(String username) {
    this.username = username;
  }
}
