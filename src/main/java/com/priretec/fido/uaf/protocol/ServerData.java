/*
 * Binds a user name to a challenge by encrypting their concatenation with a key, so the result can
 * be handed out and checked later. encrypt produces that token, and verify recomputes it from the
 * current fields and compares the two.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.application.StatusCode;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.structs.DecodedText;

public class ServerData
{
  private static final String CLASS_NAME = "ServerData";
  String userName;
  String challenge;

  public ServerData(String userName, String challenge)
  {
    this.userName = userName;
    this.challenge = challenge;
  }

  /**
   * The data is userName followed directly by challenge, with no separator; null is returned if
   * encryption fails.
   */
  public String encrypt(String key) { String data = this.userName + this.challenge;
    String serverData = null;
    try {
      serverData = CryptoHelper.encrypt(data, key);
    } catch (AuthException e) {
      OnePassLogger.e("ServerData", DecodedText.decodeString(""), e.getMessage());
    }

    return serverData;
  }

  public boolean verify(String serverData, String key)
  {
    String data = this.userName + this.challenge;
    String dstData = null;

    // verify rebuilds the token instead of decrypting it, so it can succeed only if
    // CryptoHelper.encrypt gives the same output for the same data and key.
    try {
      dstData = CryptoHelper.encrypt(data, key);
    } catch (AuthException e) {
      OnePassLogger.e("ServerData", StatusCode.decodeString(""), e.getMessage());
    }

    // A failed encryption counts as a mismatch, so verify returns false rather than throwing.
    if (dstData == null) {
      return false;
    }
    return dstData.equals(serverData);
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public void setChallenge(String challenge) {
    this.challenge = challenge;
  }
}
