/*
 * Holds the output of an authenticate call, an assertion string and its assertion scheme, and
 * converts both to and from JSON with a new default Gson on each call.
 */
package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.google.gson.GsonBuilder;

public class AuthenticateOut implements UAFAPI
{
  private String assertionScheme;
  private String assertion;

  @Override
  public String toJson()
  {
    return new GsonBuilder().create().toJson(this);
  }

  @Override
  public void fromJson(String json) throws Exception
  {
    // Both fields are replaced from the parsed copy, so a key missing from the JSON overwrites the
    // current value.
    AuthenticateOut tmp = new GsonBuilder().create().fromJson(json, this.getClass());
    this.assertionScheme = tmp.getAssertionScheme();
    this.assertion = tmp.getAssertion();
  }

  public String getAssertionScheme()
  {
    return this.assertionScheme;
  }

  public void setAssertion(String assertion)
  {
    this.assertion = assertion;
  }

  public String getAssertion()
  {
    return this.assertion;
  }

  public void setAssertionScheme(String assertionScheme)
  {
    this.assertionScheme = assertionScheme;
  }
}
