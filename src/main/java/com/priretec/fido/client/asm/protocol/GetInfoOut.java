/*
 * Wraps the array of authenticator descriptions from a get-info call and converts it to and from
 * JSON with a new default Gson on each call.
 */
package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.google.gson.GsonBuilder;

public class GetInfoOut implements UAFAPI
{
  /**
   * The capitalized field name is the JSON key that Gson reads and writes, so the field must stay
   * named Authenticators.
   */
  private AuthenticatorInfo[] Authenticators;

  @Override
  public String toJson()
  {
    return new GsonBuilder().create().toJson(this);
  }

  @Override
  public void fromJson(String json)
  {
    GetInfoOut tmp = new GsonBuilder().create().fromJson(json, this.getClass());
    this.Authenticators = tmp.getAuthenticators();
  }

  public void setAuthenticators(AuthenticatorInfo[] authenticators)
  {
    this.Authenticators = authenticators;
  }

  public AuthenticatorInfo[] getAuthenticators()
  {
    return this.Authenticators;
  }
}
