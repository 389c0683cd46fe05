/*
 * Wraps an array of TrustedFacet entries loaded from JSON and checks whether any entry lists a
 * given application id. It also carries a character transform that its decode helpers use.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.application.StatusCode;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.util.Util;
import com.dalleria.touchen.onepass.sdk.structs.DecodedText;

import java.util.Arrays;

public class TrustedFacets
{
  private TrustedFacet[] trustedFacets;

  public static TrustedFacets fromJson(String jsonTxt)
    throws UAFException
  {
    // Static, unlike TrustedFacet.fromJson, which is an instance method; both return a new object.
    return Util.gson.fromJson(jsonTxt, TrustedFacets.class);
  }

  public boolean containsFacet(String appID) {
    // A missing array, as when the JSON lacks the field, means no facet matches.
    if (this.trustedFacets == null) {
      return false;
    }
    int arrlength = this.trustedFacets.length;
    // Stops at the first facet that contains the id.
    for (int i = 0; i < arrlength; ++i) {
      if (this.trustedFacets[i].containsId(appID))
        return true;
    }
    return false;
  }

  public String toJson() {
    return Util.gson.toJson(this);
  }

  @Override
  public String toString() {
    return StatusCode.decodeString("") + Arrays.toString(this.trustedFacets) + 
      DecodedText.decodeString("");
  }

  // XORs characters from the end with alternating keys 0x23 and 0x56.
  public static String transformText(String text)
  {
    // The keys alternate by position from the end: in a three-character string the last character
    // uses '#', the middle one 'V' and the first '#' again. Applying the transform twice restores
    // the input, since XOR with the same key cancels out.
    char[] buf = new char[text.length()];
    int i = text.length() - 1;
    while (i >= 0) {
      buf[i] = ((char)(text.charAt(i) ^ '#'));
      --i;
      if (i < 0) {
        break;
      }
      buf[i] = ((char)(text.charAt(i) ^ 'V'));
      --i;
    }
    return new String(buf);
  }

  public void setTrustedFacets(TrustedFacet[] trustedFacets) {
    this.trustedFacets = trustedFacets;
  }

  public TrustedFacet[] getTrustedFacets() {
    return this.trustedFacets;
  }

    /**
     * Both methods delegate to transformText with no other change.
     */
    public static String decode(String s) {
        return transformText(s);
    }

    public static String decodeString(String s) {
        return transformText(s);
    }
}
