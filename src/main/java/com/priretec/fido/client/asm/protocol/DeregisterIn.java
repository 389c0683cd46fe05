/*
 * Names one key to deregister by its app ID and key ID, and converts the pair to and from JSON
 * with a new default Gson on each call.
 */
package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.google.gson.GsonBuilder;

public class DeregisterIn implements UAFAPI
{
  private String appID;
  private String keyID;

  @Override
  public String toJson()
  {
    return new GsonBuilder().create().toJson(this);
  }

  @Override
  public void fromJson(String json) throws Exception
  {
    // Both fields come straight from the parsed copy, and neither is checked.
    DeregisterIn tmp = new GsonBuilder().create().fromJson(json, this.getClass());
    this.appID = tmp.getAppID();
    this.keyID = tmp.getKeyID();
  }

  public String getKeyID()
  {
    return this.keyID;
  }

  public void setKeyID(String keyID)
  {
    this.keyID = keyID;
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
