/*
 * Holds the input of a register call: an app ID, a user name, a final challenge and an attestation
 * type. It converts all four to and from JSON with a new default Gson on each call.
 */
package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class RegisterIn implements UAFAPI
{
  private String appID;
  private String username;
  private String finalChallenge;
  /**
   * A Short rather than a primitive, so it stays null when unset, and the default Gson then leaves
   * it out of the JSON.
   */
  private Short attestationType;

  @Override
  public String toJson()
  {
    return new GsonBuilder().create().toJson(this);
  }

  @Override
  public void fromJson(String json) throws JsonSyntaxException
  {
    RegisterIn tmp = new GsonBuilder().create().fromJson(json, this.getClass());
    this.appID = tmp.getAppID();
    this.username = tmp.getUsername();
    this.finalChallenge = tmp.getFinalChallenge();
    this.attestationType = tmp.getAttestationType();
  }

  public Short getAttestationType()
  {
    return this.attestationType;
  }

  public void setAttestationType(Short attestationType)
  {
    this.attestationType = attestationType;
  }

  public String getFinalChallenge()
  {
    return this.finalChallenge;
  }

  public void setUsername(String username)
  {
    this.username = username;
  }

  public String getUsername()
  {
    return this.username;
  }

  public void setFinalChallenge(String finalChallenge)
  {
    this.finalChallenge = finalChallenge;
  }

  public String getAppID()
  {
    return this.appID;
  }

  public void setAppID(String appID)
  {
    this.appID = appID;
  }
}
