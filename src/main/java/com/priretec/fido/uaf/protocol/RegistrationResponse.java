/*
 * Holds a UAF registration response: an operation header set to "Reg", the fcParams string and a
 * list of authenticator registration assertions. Like the request, it moves to and from JSON as a
 * one-element array. It exposes the assertions either as a copied array or as the live list, and
 * hashes fcParams for comparison. validate checks the header, a non-empty fcParams and each
 * assertion in turn.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.Util;
import com.dalleria.common.logger.OnePassLogger;

import java.util.ArrayList;

public class RegistrationResponse
  implements UAFObject
{
  private static final String CLASS_NAME = "RegistrationResponse";
  private OperationHeader header;
  private String fcParams;
  private ArrayList<AuthenticatorRegistrationAssertion> assertions;

  public RegistrationResponse()
  {
    this.header = new OperationHeader();
    this.header.setOp("Reg");

    // Starting with an empty list lets addAssertion and addAssertions append straight away on a
    // new object.
    this.assertions = new ArrayList<>();
  }

  @Override
  public String toJson() {
    RegistrationResponse[] regResp = { this };
    return Util.gson.toJson(regResp);
  }

  @Override
  public void fromJson(String jsonTxt) throws InvalidException {
    // The input must be a JSON array with at least one element, and only the first is used; its
    // assertion list replaces the current one rather than being merged.
    RegistrationResponse regResp = Util.gson.fromJson(jsonTxt, 
      RegistrationResponse[].class)[0];
    this.header = regResp.getHeader();
    this.fcParams = regResp.getFcParams();
    this.assertions = regResp.getAssertionList();
  }

  public AuthenticatorRegistrationAssertion[] getAssertions() {
    // Returns a new array, so changes to it leave the list untouched; getAssertionList hands out
    // the list itself.
    return this.assertions.toArray(new AuthenticatorRegistrationAssertion[this.assertions.size()]);
  }
  public void addAssertions(AuthenticatorRegistrationAssertion[] assertions) {
    // Appends in array order after any assertions already present; a null array throws
    // NullPointerException.
    for (int i = 0; i < assertions.length; ++i)
      this.assertions.add(assertions[i]);
  }
  public void addAssertion(AuthenticatorRegistrationAssertion assertions) {
    this.assertions.add(assertions);
  }

  public byte[] getFcParamsBytes()
  {
    try {
      // Hashes the fcParams bytes in the platform default charset; if hashing fails the error is
      // logged and null is returned, so callers must handle null.
      return CryptoHelper.hash(this.fcParams.getBytes());
    } catch (AuthException e) {
      OnePassLogger.e("RegistrationResponse", AttestationCertificateChain.decodeString(""), e.getMessage()); }
    return null;
  }

  @Override
  public void validate()
    throws InvalidException
  {
    ObjectCheck objCheck = new ObjectCheck(getClass().getName());
    objCheck.setObj(this.header);
    objCheck.checkNotNull();
    this.header.validate();

    objCheck.setObj(this.fcParams);
    objCheck.checkNotNull();
    objCheck.checkNotEmpty();

    // An empty list is rejected with code -10 before any per-assertion check runs.
    if (this.assertions.size() == 0) {
      throw new InvalidException(-10, getClass().getName());
    }

    // Assertions are checked in list order, and the first invalid one ends validation with its
    // exception.
    for (int i = 0; i < this.assertions.size(); ++i)
      this.assertions.get(i).validate();
  }

  public void setHeaderOperation(String appID)
  {
    this.header.setAppID(appID);
  }

  public OperationHeader getHeader() {
    return this.header;
  }

  /**
   * Returns the internal list, so changes made through it change this response.
   */
  public ArrayList<AuthenticatorRegistrationAssertion> getAssertionList() {
    return this.assertions;
  }

  public void setHeader(OperationHeader header) {
    this.header = header;
  }

  public String getFcParams() {
    return this.fcParams;
  }

  public void setFcParams(String fcParams) {
    this.fcParams = fcParams;
  }
}
