/*
 * Holds the input of an authenticate call: an app ID, key IDs, a final challenge and transaction
 * data. It converts all four to and from JSON with a new default Gson on each call.
 */
package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.priretec.fido.uaf.protocol.Transaction;
import com.google.gson.GsonBuilder;

public class AuthenticateIn implements UAFAPI
{
  private String appID;
  private String[] keyIDs;
  private String finalChallenge;
  /**
   * Serialized under the singular key transaction although it holds an array, because Gson takes
   * keys from field names, so renaming the field changes the JSON.
   */
  private Transaction[] transaction;

  @Override
  public String toJson()
  {
    return new GsonBuilder().create().toJson(this);
  }

  @Override
  public void fromJson(String json) throws Exception
  {
    AuthenticateIn tmp = new GsonBuilder().create().fromJson(json, this.getClass());
    this.appID = tmp.getAppID();
    this.keyIDs = tmp.getKeyIDs();
    this.finalChallenge = tmp.getFinalChallenge();
    this.transaction = tmp.getTransaction();
  }

  public void setTransaction(Transaction[] transaction)
  {
    this.transaction = transaction;
  }

  public void setKeyIDs(String[] keyIDs)
  {
    this.keyIDs = keyIDs;
  }

  public Transaction[] getTransaction()
  {
    return this.transaction;
  }

  public String[] getKeyIDs()
  {
    return this.keyIDs;
  }

  public String getAppID()
  {
    return this.appID;
  }

  public void setAppID(String appID)
  {
    this.appID = appID;
  }

  public String getFinalChallenge()
  {
    return this.finalChallenge;
  }

  public void setFinalChallenge(String finalChallenge)
  {
    this.finalChallenge = finalChallenge;
  }
}
