/*
 * Converts a register command between a byte array and its fields through a fixed sequence of
 * tag-length-value entries. parse walks the bytes with a running offset and fills the fields
 * through the setters. encode calls getEncodedLength, which runs validate first, to size an array,
 * then writes the same entries in the same order. Each entry is a two-byte tag, a two-byte length
 * and the value. The whole body sits inside an outer entry tagged 13314 whose length counts
 * everything after its four-byte header. The extra-data and trailer entries are optional and all
 * others are required.
 */
package com.dalleria.oms.auth.command;

import com.priretec.fido.auth.bytes.ByteArrayUtil;
import com.priretec.fido.auth.model.AuthException2;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.model.ErrorText;
import com.dalleria.oms.auth.database.ConfigColumns;

import java.util.Arrays;

public class RegisterCmd
{
  private static final String logTag = "RegisterCmd";
  /**
   * Two-byte value carried in the entry tagged 10247; validate accepts only 15879 or 15880, but
   * parse stores whatever value it reads.
   */
  private Short kind;
  
  /**
   * Optional; when non-null it is written as the entry tagged 10244 right after the version, and
   * parse sets it only if that tag appears there.
   */
  private byte[] extraData;
  /**
   * Single byte held in the entry tagged 10253, whose length field parse requires to be exactly 1.
   */
  private Byte version;
  private byte[] nonce;
  private byte[] publicKey;
  /**
   * Optional last entry, tagged 10243; null means the encoding ends right after the nonce entry.
   */
  private byte[] trailer;
  
  /**
   * Value of the entry tagged 11786, which must follow either the version entry or the extra-data
   * entry.
   */
  private byte[] challenge;
  
  // Parses a tag-length-value encoded register command
  public static RegisterCmd parse(byte[] data) throws AuthException2 {
    OnePassLogger.d("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
    try
    {
      RegisterCmd cmd = new RegisterCmd();
      // A null array is rejected before any read is attempted.
      if (data == null)
      {
        OnePassLogger.e("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
        OnePassLogger.d("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
        throw new AuthException2();
      }

      // Bytes 0 and 1 must hold the outer tag 13314, and bytes 2 and 3 hold the body length.
      int tag = ByteArrayUtil.readShortAtChecked(data, 0);
      
      if (tag != 13314) {
        OnePassLogger.e("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
        OnePassLogger.d("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
        throw new AuthException2(ErrorText.decode(""));
      }
      int j = ByteArrayUtil.readShortAt(data, 2);
      
      // The outer length must cover the rest of the array exactly, so a 140-byte array needs a
      // length field of 136; extra or missing bytes fail here.
      if (j + 4 != data.length)
      {
        OnePassLogger.e("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
        OnePassLogger.d("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
        throw new AuthException2(ConfigColumns.flipCharCodes(""));
      }
      
      tag = ByteArrayUtil.readShortAtChecked(data, 4);
      
      if (tag != 10253)
      {
        OnePassLogger.e("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
        OnePassLogger.d("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
        throw new AuthException2(ErrorText.decode(""));
      }
      int k;
      // The version entry's length must be 1, and k keeps that length, so k + 8 below is offset 9:
      // four outer header bytes, four entry header bytes and one version byte.
      if ((k = ByteArrayUtil.readShortAtChecked(data, 6)) != 1)
      {
        OnePassLogger.e("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
        OnePassLogger.d("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
        throw new AuthException2(ConfigColumns.flipCharCodes(""));
      }
      cmd.setVersion(Byte.valueOf(data[8]));
      
      k = k + 8;
      tag = ByteArrayUtil.readShortAtChecked(data, k);
      // The extra-data entry is optional: if the tag at k is not 10244, the same tag value is
      // checked as the challenge tag below.
      if (tag == 10244)
      {
        int m = ByteArrayUtil.readShortAtChecked(data, k + 2);
        cmd.setExtraData(ByteArrayUtil.copyRange(data, k + 4, m));
        // k skips the four-byte header and m value bytes, for example from 9 with m = 3 to 16.
        k = k + m + 4;
        tag = ByteArrayUtil.readShortAtChecked(data, k);
      }
      
      if (tag != 11786)
      {
        OnePassLogger.e("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
        OnePassLogger.d("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
        throw new AuthException2(ErrorText.decode(""));
      }
      // From here each required entry follows one pattern: read the length at k + 2, copy that
      // many bytes from k + 4, then advance k by the length plus 4.
      int n = ByteArrayUtil.readShortAtChecked(data, k + 2);
      cmd.setChallenge(ByteArrayUtil.copyRange(data, k + 4, n));
      
      k = k + n + 4;
      if (ByteArrayUtil.readShortAtChecked(data, k) != 10246)
      {
        OnePassLogger.e("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
        OnePassLogger.d("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
        throw new AuthException2(ConfigColumns.flipCharCodes(""));
      }
      n = ByteArrayUtil.readShortAtChecked(data, k + 2);
      cmd.setPublicKey(ByteArrayUtil.copyRange(data, k + 4, n));
      
      k = k + n + 4;
      if (ByteArrayUtil.readShortAtChecked(data, k) != 10247)
      {
        OnePassLogger.e("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
        OnePassLogger.d("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
        throw new AuthException2(ErrorText.decode(""));
      }
      n = ByteArrayUtil.readShortAtChecked(data, k + 2);
      // The kind is read as one short at k + 4, but k advances by the entry's own length field, so
      // that stated length decides where the nonce tag is looked for.
      cmd.setKind(Short.valueOf(ByteArrayUtil.readShortAtOrThrow(data, k + 4)));
      
      k = k + n + 4;
      if (ByteArrayUtil.readShortAtChecked(data, k) != 10245)
      {
        OnePassLogger.e("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
        OnePassLogger.d("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
        throw new AuthException2(ConfigColumns.flipCharCodes(""));
      }
      n = ByteArrayUtil.readShortAtChecked(data, k + 2);
      cmd.setNonce(ByteArrayUtil.copyRange(data, k + 4, n));
      
      k = k + n + 4;
      // Ending exactly after the nonce means there is no trailer, and the trailer field is cleared
      // to null.
      if (k == data.length)
      {
        OnePassLogger.w("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
        cmd.setTrailer(null);
        OnePassLogger.d("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
        return cmd;
      }
      
      if (ByteArrayUtil.readShortAtChecked(data, k) != 10243)
      {
        OnePassLogger.e("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
        OnePassLogger.d("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
        throw new AuthException2(ErrorText.decode(""));
      }
      n = ByteArrayUtil.readShortAtChecked(data, k + 2);
      cmd.setTrailer(ByteArrayUtil.copyRange(data, k + 4, n));
      k = k + n + 4;
      // A trailer must be the final entry, and any bytes after it are rejected.
      if (k != data.length)
      {
        OnePassLogger.e("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
        OnePassLogger.d("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
        throw new AuthException2(ConfigColumns.flipCharCodes(""));
      }
      OnePassLogger.d("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
      return cmd;
    } catch (IndexOutOfBoundsException e) {
      OnePassLogger.e("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
      OnePassLogger.e("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
      OnePassLogger.d("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
    }
    throw new AuthException2(ErrorText.decode(""));
  }
  
  /**
   * Computes the full encoded size, outer header included, from the current fields once validate
   * passes; encode uses it to size its array and to derive the outer length field. With a 32-byte
   * challenge, 65-byte public key, 16-byte nonce and no optional entries the total is 4 + 5 + 36 +
   * 69 + 6 + 20 = 140.
   */
  short getEncodedLength() throws AuthException2
  {
    OnePassLogger.d("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
    try {
      validate();
    } catch (AuthException2 e) {
      OnePassLogger.e("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode("") + e.getMessage());
      OnePassLogger.d("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
      // A validation failure is rethrown unchanged after logging, so no size is computed for
      // incomplete fields.
      throw e;
    }
    int i = 4;
    // The 5 covers the version entry: two tag bytes, two length bytes and one value byte.
    i = (short)(i + 5);
    if (this.extraData != null) {
      i = i + (this.extraData.length + 4);
    }
       
    i = i + (this.challenge.length + 4);
    i = i + (this.publicKey.length + 4);
    
    // The 6 covers the kind entry, whose value is written as two bytes.
    i = i + 6;
    i = i + (this.nonce.length + 4);
    if (this.trailer != null) {
      i += this.trailer.length + 4;
    }
    OnePassLogger.d("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
    // The total is narrowed to short, the same width as the two-byte length fields in the
    // encoding.
    return (short)i;
  }
  
  /**
   * Checks in turn that version, challenge, public key, kind and nonce are set and that kind is
   * 15879 or 15880, throwing AuthException2 at the first failure. Extra data and trailer are not
   * checked because they are optional, and the method never returns false.
   */
  boolean validate() throws AuthException2
  {
    OnePassLogger.d("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
    if (this.version == null) {
      OnePassLogger.e("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
      OnePassLogger.d("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
      throw new AuthException2(ConfigColumns.flipCharCodes(""));
    }
    if (this.challenge == null) {
      OnePassLogger.e("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
      OnePassLogger.d("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
      throw new AuthException2(ErrorText.decode(""));
    }
    if (this.publicKey == null) {
      OnePassLogger.e("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
      OnePassLogger.d("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
      throw new AuthException2(ConfigColumns.flipCharCodes(""));
    }
    if (this.kind == null) {
      OnePassLogger.e("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
      OnePassLogger.d("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
      throw new AuthException2(ErrorText.decode(""));
    }
    if ((this.kind.shortValue() != 15879) && 
      (this.kind.shortValue() != 15880)) {
      OnePassLogger.e("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
      OnePassLogger.d("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
      throw new AuthException2(ConfigColumns.flipCharCodes(""));
    }
    
    if (this.nonce == null) {
      OnePassLogger.e("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
      OnePassLogger.d("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
      throw new AuthException2(ErrorText.decode(""));
    }
    OnePassLogger.d("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
    return true;
  }
  
  public byte[] encode() throws AuthException2
  {
    OnePassLogger.d("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
    try {
      int i = getEncodedLength();
      byte[] encoded = new byte[i];
      int j = 0;
      ByteArrayUtil.writeShortAtOrThrow((short)13314, encoded, j);
      j += 2;
      // The outer length excludes its own four-byte header, so a 140-byte array carries 136, the
      // value parse checks against the array length.
      ByteArrayUtil.writeShortAtChecked((short)(i - 4), encoded, j);
      j += 2;
      
      ByteArrayUtil.writeShortAtOrThrow((short)10253, encoded, j);
      j += 2;
      ByteArrayUtil.writeShortAtChecked((short)1, encoded, j);
      j += 2;
      encoded[j] = this.version.byteValue();
      j++;
      if (this.extraData != null) {
        ByteArrayUtil.writeShortAtOrThrow((short)10244, encoded, j);
        j += 2;
        ByteArrayUtil.writeShortAtChecked((short)this.extraData.length, encoded, j);
        j += 2;
        ByteArrayUtil.copyInto(this.extraData, encoded, j);
        j += this.extraData.length;
      }
            
      ByteArrayUtil.writeShortAtOrThrow((short)11786, encoded, j);
      j += 2;
      ByteArrayUtil.writeShortAtChecked((short)this.challenge.length, encoded, j);
      j += 2;
      ByteArrayUtil.copyInto(this.challenge, encoded, j);
      j += this.challenge.length;
      ByteArrayUtil.writeShortAtOrThrow((short)10246, encoded, j);
      j += 2;
      ByteArrayUtil.writeShortAtChecked((short)this.publicKey.length, encoded, j);
      j += 2;
      ByteArrayUtil.copyInto(this.publicKey, encoded, j);
      j += this.publicKey.length;
            
      ByteArrayUtil.writeShortAtOrThrow((short)10247, encoded, j);
      j += 2;
      // The kind entry's length is written as 2, matching the 6 bytes getEncodedLength reserves
      // for that entry.
      ByteArrayUtil.writeShortAtChecked((short)2, encoded, j);
      j += 2;
      ByteArrayUtil.writeShortAt(this.kind.shortValue(), encoded, j);
      j += 2;
      ByteArrayUtil.writeShortAtOrThrow((short)10245, encoded, j);
      j += 2;
      ByteArrayUtil.writeShortAtChecked((short)this.nonce.length, encoded, j);
      j += 2;
      ByteArrayUtil.copyInto(this.nonce, encoded, j);
      j += this.nonce.length;
      if (this.trailer != null) {
        ByteArrayUtil.writeShortAtOrThrow((short)10243, encoded, j);
        j += 2;
        ByteArrayUtil.writeShortAtChecked((short)this.trailer.length, encoded, j);
        j += 2;
        ByteArrayUtil.copyInto(this.trailer, encoded, j);
        j += this.trailer.length;
      }
      
      // The write offset must land exactly on the precomputed size; if these writes and
      // getEncodedLength disagree, an exception is thrown and no array is returned.
      if (j != i) {
        OnePassLogger.e("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
        OnePassLogger.d("RegisterCmd", ConfigColumns.flipCharCodes(""), ErrorText.decode(""));
        throw new AuthException2(ConfigColumns.flipCharCodes(""));
      }
      OnePassLogger.d("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
      return encoded;
    } catch (IndexOutOfBoundsException e) {
      OnePassLogger.e("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes("") + e.getMessage());
      OnePassLogger.e("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
      OnePassLogger.d("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
    }
    throw new AuthException2(ErrorText.decode(""));
  }
  
  /**
   * Sums the value lengths of whichever array fields are non-null, adding 2 for each of challenge,
   * nonce and public key and 4 for each of trailer and extra data. Version and kind are not
   * counted, and validate is not called, so unset fields are skipped. Example: a 32-byte
   * challenge, 16-byte nonce and 65-byte public key give 34 + 18 + 67 = 119.
   */
  public short getPayloadLength()
  {
    OnePassLogger.d("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
    int i = 0;
    if (this.challenge != null) {
      i += this.challenge.length + 2;
    }
    if (this.nonce != null) {
      i += this.nonce.length + 2;
    }
    if (this.publicKey != null) {
      i += this.publicKey.length + 2;
    }
    
    if (this.trailer != null) {
      i += this.trailer.length + 4;
    }
    if (this.extraData != null) {
      i += this.extraData.length + 4;
    }
    
    OnePassLogger.d("RegisterCmd", ErrorText.decode(""), ConfigColumns.flipCharCodes(""));
    return (short)i;
  }
  
  @Override
  public String toString()
  {
    // Arrays.toString renders a null array as the text null, so text is produced even while
    // optional or unset fields are null.
    return ConfigColumns.flipCharCodes("") + this.version + ErrorText.decode("") + Arrays.toString(this.challenge) + ConfigColumns.flipCharCodes("") + Arrays.toString(this.nonce) + ErrorText.decode("") + Arrays.toString(this.publicKey) + ConfigColumns.flipCharCodes("") + Arrays.toString(this.trailer) + ErrorText.decode("") + Arrays.toString(this.extraData) + ConfigColumns.flipCharCodes("") + this.kind + ErrorText.decode("");
  }
  
  public Byte getVersion()
  {
    return this.version;
  }
  
  public Short getKind() {
    return this.kind;
  }
  
  public void setVersion(Byte version) {
    this.version = version;
  }
  
  public void setKind(Short kind)
  {
    this.kind = kind;
  }
  
  /**
   * Setters store the caller's array reference itself, so later changes to that array show up in
   * encode.
   */
  public void setNonce(byte[] nonce) {
    this.nonce = nonce;
  }
  
  /**
   * Getters return the stored array itself, so changing its contents alters what encode writes.
   */
  public byte[] getExtraData() {
    return this.extraData;
  }
  
  public void setTrailer(byte[] trailer) {
    this.trailer = trailer;
  }
  
  public byte[] getTrailer() {
    return this.trailer;
  }
  
  public void setPublicKey(byte[] publicKey) {
    this.publicKey = publicKey;
  }
  
  public void setChallenge(byte[] challenge) {
    this.challenge = challenge;
  }
  
  public byte[] getPublicKey() {
    return this.publicKey;
  }
  
  public void setExtraData(byte[] extraData) {
    this.extraData = extraData;
  }
  
  public byte[] getNonce() {
    return this.nonce;
  }
  
  public byte[] getChallenge() {
    return this.challenge;
  }
}
