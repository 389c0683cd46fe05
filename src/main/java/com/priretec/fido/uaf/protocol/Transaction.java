/*
 * Carries transaction content for display, stored internally as base64url text, together with a
 * content type and optional PNG display characteristics. The setters encode plain text or bytes on
 * the way in, and the getters decode them back. Two hash methods digest either the stored encoded
 * text or the decoded raw bytes. The object maps directly to a JSON object, not an array.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.metadata.DisplayPNGCharacteristicsDescriptor;
import com.priretec.fido.uaf.metadata.MetadataStatement;
import com.priretec.fido.uaf.processor.AuthPubKey;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.Util;
import com.dalleria.common.logger.OnePassLogger;

public class Transaction
  implements UAFObject
{
  /**
   * Values meant for contentType, one for plain text content and one for PNG image content.
   */
  public static final String text = "text/plain";
  public static final String image = "image/png";
  private static final String CLASS_NAME = "Transaction";
  private String contentType;
  private String content;
  private DisplayPNGCharacteristicsDescriptor tcDisplayPNGCharacteristics;

  public void setContent(String content)
  {
    // Converts the text with the platform default charset before encoding, and getContentText
    // decodes with the same default, so both sides must share that charset.
    this.content = 
      Base64URLHelper.encodeUrlToString(content.getBytes());
  }

  public void setContent(byte[] content) {
    this.content = Base64URLHelper.encodeUrlToString(content);
  }

  public String getContentText() {
    byte[] contentBytes = Base64URLHelper.decodeUrl(this.content);
    return new String(contentBytes);
  }

  public byte[] getContentBytes() {
    return Base64URLHelper.decodeUrl(this.content);
  }

  public byte[] getContentEncoded()
  {
    try {
      // Hashes the base64url string itself, not the content it encodes, while getRawContentEncoded
      // hashes the decoded bytes, so the two give different digests for the same content. Both log
      // a hashing failure and return null.
      return CryptoHelper.hash(this.content.getBytes());
    } catch (AuthException e) {
      OnePassLogger.e("Transaction", MetadataStatement.decodeString(""), e.getMessage()); }
    return null;
  }

  public byte[] getRawContentEncoded()
  {
    try {
      return CryptoHelper.hash(Base64URLHelper.decodeUrl(this.content));
    } catch (AuthException e) {
      OnePassLogger.e("Transaction", AuthPubKey.decodeString(""), e.getMessage()); }
    return null;
  }

  @Override
  public String toJson()
  {
    // Serialized as a plain object, unlike the request and response, which wrap themselves in an
    // array.
    return Util.gson.toJson(this);
  }

  @Override
  public void fromJson(String jsonTxt) throws InvalidException {
    Transaction trans = 
      Util.gson.fromJson(jsonTxt, Transaction.class);
    this.contentType = trans.getContentType();
    // Copies the content as it arrives, without re-encoding, so the JSON must already hold
    // base64url text.
    this.content = trans.getContent();
    this.tcDisplayPNGCharacteristics = trans.getTcDisplayPNGCharacteristics();
  }

  public DisplayPNGCharacteristicsDescriptor getTcDisplayPNGCharacteristics() {
    return this.tcDisplayPNGCharacteristics;
  }

  @Override
  public void validate() throws InvalidException {
  }

  public void setTcDisplayPNGCharacteristics(DisplayPNGCharacteristicsDescriptor tcDisplayPNGCharacteristics) {
    this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics;
  }

  public String getContent() {
    return this.content;
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public String getContentType() {
    return this.contentType;
  }
}
