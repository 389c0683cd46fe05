/*
 * Holds one version together with a list of application ids read from JSON, and answers whether a
 * given id is in that list.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.application.StatusCode;
import com.priretec.fido.uaf.auth.crypto.SignatureVerifier;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.util.Util;

public class TrustedFacet
{
  private Version version;
  private String[] ids;

  /**
   * Returns a new instance built from the JSON and leaves this object's fields unchanged.
   */
  public TrustedFacet fromJson(String jsonTxt)
    throws UAFException
  {
    return Util.gson.fromJson(jsonTxt, TrustedFacet.class);
  }

  public String toJson() {
    return Util.gson.toJson(this);
  }

  @Override
  public String toString() {
    return SignatureVerifier.decodeString("") + this.version + StatusCode.decodeString("") + this.ids + 
      SignatureVerifier.decodeString("");
  }

  public boolean containsId(String appID) {
    // Compares with String.equals, so matching is exact and case-sensitive; a null ids array or a
    // null entry throws NullPointerException.
    for (int i = 0; i < this.ids.length; ++i) {
      if (this.ids[i].equals(appID)) {
        return true;
      }
    }
    return false;
  }

  public Version getVersion() {
    return this.version;
  }

  public void setVersion(Version version) {
    this.version = version;
  }

  public void setIds(String[] ids) {
    this.ids = ids;
  }

  public String[] getIds() {
    return this.ids;
  }
}
