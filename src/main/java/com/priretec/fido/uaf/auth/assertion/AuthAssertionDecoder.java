/*
 * Parses a tag-length-value byte array into an AuthAssertion, and the root element must carry tag
 * 15874. decode resets the per-call tagTable, then walks the root's children through
 * decodeElement, which reads each element's tag and hands it to a handler. Container handlers call
 * decodeElement again with their own tag as the parent, so nesting is handled by recursion. Each
 * handler rejects a repeated tag, checks its parent tag, stores its value on the assertion, marks
 * the tag as seen and returns the header size plus the value size so the caller can advance. After
 * the walk, checkRequiredTags and the authentication-mode rules reject incomplete assertions.
 */
package com.priretec.fido.uaf.auth.assertion;

import com.priretec.fido.uaf.application.SendUAFResponse;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.common.Tags;
import com.priretec.fido.uaf.protocol.AttestationCertificateChain;
import com.priretec.fido.uaf.util.TLVHelper;

import java.util.Hashtable;

/**
 * Decode state lives in tagTable, which each decode call replaces, so one instance should carry
 * one decode at a time.
 */
public class AuthAssertionDecoder
{
  // Tags already decoded in the current assertion
  private Hashtable<Short, Boolean> tagTable;

  /**
   * Every element has the same layout: bytes 0-1 hold the tag, bytes 2-3 hold the value length,
   * and the value starts at byte 4. The whole array is treated as one root element.
   */
  public AuthAssertion decode(byte[] data)
    throws AuthException
  {
    AuthAssertion assertion = new AuthAssertion();
    // Runs before the tag is read, so null input, input shorter than 4 bytes, or a root length
    // that runs past the array fails here with AuthException.
    checkElementBounds(data, 0);
    if (TLVHelper.readShortFrom(data, 0) != 15874)
      throw new AuthException(SendUAFResponse.unmask(""));
    // Must run before the walk, because every handler reads its seen-flag from the table and would
    // otherwise see flags left over from an earlier call.
    initTagTable();
    short length = TLVHelper.readShortAtIndex(data, 2);
    int pos = 4;
    int total = 0;
    // The do-while decodes at least one child, and each child takes at least 4 bytes, so a root
    // length of 0 gives total 4 and fails the check below.
    do
    {
      int consumed = decodeElement(assertion, data, pos, (short)15874);
      total += consumed;
      pos += consumed;
    }
    while (total < length);
    // Children must fill the declared length exactly; with length 20 and children of 13 and 9
    // bytes, total is 22 and decoding fails.
    if (total != length)
      throw new AuthException(AttestationCertificateChain.unmask(""));
    // Required tags can only be checked after the walk, since children may appear in any order.
    checkRequiredTags();
    // Mode 1 must have no transaction content hash (tag 11792) and mode 2 must have one; other
    // mode values are not checked against it.
    if ((assertion.getAuthenticationMode() == 1) && (assertion.getTrContentHash() != null))
      throw new AuthException(SendUAFResponse.unmask(""));
    if ((assertion.getAuthenticationMode() == 2) && (assertion.getTrContentHash() == null))
      throw new AuthException(AttestationCertificateChain.unmask(""));
    return (assertion);
  }

  /**
   * Accepts tag 11787 only once and only inside a 15876 container, with a value of exactly 9
   * bytes, so it always returns 13.
   */
  private int decodeNineByteField(AuthAssertion assertion, byte[] data, int offset, short parentTag)
    throws AuthException
  {
    if (this.tagTable.get(Short.valueOf((short)11787)).booleanValue())
      throw new AuthException(AttestationCertificateChain.unmask(""));
    if (parentTag != 15876)
      throw new AuthException(SendUAFResponse.unmask(""));
    int length = TLVHelper.readShortAtIndex(data, 2 + offset);
    if (length != 9)
      throw new AuthException(AttestationCertificateChain.unmask(""));
    assertion.setAAID(TLVHelper.copyRange(data, offset + 4, length));
    this.tagTable.put(Short.valueOf((short)11787), Boolean.valueOf(true));
    return (length + 4);
  }

  /**
   * Fixed 5-byte value: with the element at offset o, the version short is at o+4..o+5, the mode
   * byte at o+6 and the algorithm short at o+7..o+8; the method returns 9.
   */
  private int decodeHeaderFields(AuthAssertion assertion, byte[] data, int offset, short parentTag)
    throws AuthException
  {
    if (this.tagTable.get(Short.valueOf((short)11790)).booleanValue())
      throw new AuthException(SendUAFResponse.unmask(""));
    if (parentTag != 15876)
      throw new AuthException(AttestationCertificateChain.unmask(""));
    int length = TLVHelper.readShortAtIndex(data, 2 + offset);
    if (length != 5)
      throw new AuthException(SendUAFResponse.unmask(""));
    assertion.setAuthenticatorVersion(Short.valueOf(TLVHelper.readShortAt(data, 4 + offset)));
    assertion.setAuthenticationMode(Byte.valueOf(data[(6 + offset)]));
    assertion.setSignatureAlgAndEncoding(Short.valueOf(TLVHelper.readShortAt(data, 7 + offset)));
    this.tagTable.put(Short.valueOf((short)11790), Boolean.valueOf(true));
    return (length + 4);
  }

  /**
   * No length rule is applied here; the declared length is bounded only by the checkElementBounds
   * call in decodeElement.
   */
  private int decodeBytesField(AuthAssertion assertion, byte[] data, int offset, short parentTag)
    throws AuthException
  {
    if (this.tagTable.get(Short.valueOf((short)11791)).booleanValue())
      throw new AuthException(SendUAFResponse.unmask(""));
    if (parentTag != 15876)
      throw new AuthException(AttestationCertificateChain.unmask(""));
    int length = TLVHelper.readShortAtIndex(data, 2 + offset);
    assertion.setAuthnrNonce(TLVHelper.copyRange(data, offset + 4, length));
    this.tagTable.put(Short.valueOf((short)11791), Boolean.valueOf(true));
    return (length + 4);
  }

  /**
   * The value must be exactly 4 bytes and is read as an int, so the element always takes 8 bytes.
   */
  private int decodeIntField(AuthAssertion assertion, byte[] data, int offset, short parentTag)
    throws AuthException
  {
    if (this.tagTable.get(Short.valueOf((short)11789)).booleanValue())
      throw new AuthException(AttestationCertificateChain.unmask(""));
    if (parentTag != 15876)
      throw new AuthException(SendUAFResponse.unmask(""));
    int length = TLVHelper.readShortAtIndex(data, 2 + offset);
    if (length != 4)
      throw new AuthException(AttestationCertificateChain.unmask(""));
    assertion.setSignCounter(Integer.valueOf(TLVHelper.readIntAt(data, 4 + offset)));
    this.tagTable.put(Short.valueOf((short)11789), Boolean.valueOf(true));
    return (length + 4);
  }

  private int decodeBlobField(AuthAssertion assertion, byte[] data, int offset, short parentTag)
    throws AuthException
  {
    if (this.tagTable.get(Short.valueOf((short)11786)).booleanValue())
      throw new AuthException(SendUAFResponse.unmask(""));
    if (parentTag != 15876)
      throw new AuthException(AttestationCertificateChain.unmask(""));
    int length = TLVHelper.readShortAtIndex(data, 2 + offset);
    assertion.setFinalChallenge(TLVHelper.copyRange(data, offset + 4, length));
    this.tagTable.put(Short.valueOf((short)11786), Boolean.valueOf(true));
    return (length + 4);
  }

  private int decodeRawField(AuthAssertion assertion, byte[] data, int offset, short parentTag)
    throws AuthException
  {
    if (this.tagTable.get(Short.valueOf((short)11785)).booleanValue())
      throw new AuthException(SendUAFResponse.unmask(""));
    if (parentTag != 15876)
      throw new AuthException(AttestationCertificateChain.unmask(""));
    int length = TLVHelper.readShortAtIndex(data, 2 + offset);
    assertion.setKeyId(TLVHelper.copyRange(data, offset + 4, length));
    this.tagTable.put(Short.valueOf((short)11785), Boolean.valueOf(true));
    return (length + 4);
  }

  /**
   * Unlike the other fields, the signature must sit directly under the root, beside the 15876
   * container rather than inside it.
   */
  private int decodeStrictField(AuthAssertion assertion, byte[] data, int offset, short parentTag)
    throws AuthException
  {
    if (this.tagTable.get(Short.valueOf((short)11782)).booleanValue())
      throw new AuthException(SendUAFResponse.unmask(""));
    if (parentTag != 15874)
      throw new AuthException(AttestationCertificateChain.unmask(""));
    int length = TLVHelper.readShortAtIndex(data, 2 + offset);
    assertion.setSignature(TLVHelper.copyRange(data, offset + 4, length));
    this.tagTable.put(Short.valueOf((short)11782), Boolean.valueOf(true));
    return (length + 4);
  }

  /**
   * Accepted once and only under the root. Its children are decoded with 15876 as the parent,
   * which is the parent that most field handlers require.
   */
  private int decodeContainer(AuthAssertion assertion, byte[] data, int offset, short parentTag)
    throws AuthException
  {
    if (this.tagTable.get(Short.valueOf((short)15876)).booleanValue())
      throw new AuthException(AttestationCertificateChain.unmask(""));
    if (parentTag != 15874)
      throw new AuthException(SendUAFResponse.unmask(""));
    int length = TLVHelper.readShortAtIndex(data, 2 + offset);
    int pos = offset + 4;
    int total = 0;
    do
    {
      int consumed = decodeElement(assertion, data, pos, (short)15876);
      total += consumed;
      pos += consumed;
    }
    while (total < length);
    if (total != length)
      throw new AuthException(AttestationCertificateChain.unmask(""));
    this.tagTable.put(Short.valueOf((short)15876), Boolean.valueOf(true));
    int size = length + 4;
    // The whole element, header included, is kept as the signed data
    assertion.setSignedData(TLVHelper.copyRange(data, offset, size));
    return (size);
  }

  private int decodeLengthField(AuthAssertion assertion, byte[] data, int offset, short parentTag)
    throws AuthException
  {
    if (this.tagTable.get(Short.valueOf((short)11792)).booleanValue())
      throw new AuthException(SendUAFResponse.unmask(""));
    if (parentTag != 15876)
      throw new AuthException(AttestationCertificateChain.unmask(""));
    int length = TLVHelper.readShortAtIndex(data, 2 + offset);
    assertion.setTrContentHash(TLVHelper.copyRange(data, offset + 4, length));
    this.tagTable.put(Short.valueOf((short)11792), Boolean.valueOf(true));
    return (length + 4);
  }

  /**
   * No parent tag is checked here. Children are decoded with 15890 as the parent, so field tags
   * that require parent 15876 are rejected inside this group, while skipped and unknown
   * non-critical tags pass.
   */
  private int decodeNestedGroup(AuthAssertion assertion, byte[] data, int offset, short parentTag)
    throws AuthException
  {
    if (this.tagTable.get(Short.valueOf((short)15890)).booleanValue())
      throw new AuthException(SendUAFResponse.unmask(""));
    int length = TLVHelper.readShortAtIndex(data, 2 + offset);
    int pos = offset + 4;
    int total = 0;
    do
    {
      int consumed = decodeElement(assertion, data, pos, (short)15890);
      total += consumed;
      pos += consumed;
    }
    while (total < length);
    // The same exact-fill rule as the root applies, and a declared length of 0 always fails after
    // the one forced child.
    if (total != length)
      throw new AuthException(AttestationCertificateChain.unmask(""));
    this.tagTable.put(Short.valueOf((short)15890), Boolean.valueOf(true));
    return (length + 4);
  }

  /**
   * Reached from the non-composite branch of decodeElement. It checks no parent, and its children
   * see 11796 as their parent.
   */
  private int decodeRepeatedGroup(AuthAssertion assertion, byte[] data, int offset, short parentTag)
    throws AuthException
  {
    if (this.tagTable.get(Short.valueOf((short)11796)).booleanValue())
      throw new AuthException(AttestationCertificateChain.unmask(""));
    int length = TLVHelper.readShortAtIndex(data, 2 + offset);
    int pos = offset + 4;
    int total = 0;
    do
    {
      int consumed = decodeElement(assertion, data, pos, (short)11796);
      total += consumed;
      pos += consumed;
    }
    while (total < length);
    if (total != length)
      throw new AuthException(SendUAFResponse.unmask(""));
    this.tagTable.put(Short.valueOf((short)11796), Boolean.valueOf(true));
    return (length + 4);
  }

  /**
   * Group 4516 is the only parent that decodeOnceField accepts, so tag 421 is decoded only inside
   * it.
   */
  private int decodeGroupList(AuthAssertion assertion, byte[] data, int offset, short parentTag)
    throws AuthException
  {
    if (this.tagTable.get(Short.valueOf((short)4516)).booleanValue())
      throw new AuthException(AttestationCertificateChain.unmask(""));
    int length = TLVHelper.readShortAtIndex(data, 2 + offset);
    int pos = offset + 4;
    int total = 0;
    do
    {
      int consumed = decodeElement(assertion, data, pos, (short)4516);
      total += consumed;
      pos += consumed;
    }
    while (total < length);
    if (total != length)
      throw new AuthException(SendUAFResponse.unmask(""));
    this.tagTable.put(Short.valueOf((short)4516), Boolean.valueOf(true));
    return (length + 4);
  }

  private int decodeOnceField(AuthAssertion assertion, byte[] data, int offset, short parentTag)
    throws AuthException
  {
    // Unlike the other field handlers, this one does not reject a repeated tag. Every copy is
    // consumed, so repeats still advance the position.
    if (parentTag != 4516)
      throw new AuthException(SendUAFResponse.unmask(""));
    int length = TLVHelper.readShortAtIndex(data, 2 + offset);
    byte[] value = TLVHelper.copyRange(data, offset + 4, length);
    // Only the first occurrence is kept
    if (!this.tagTable.get(Short.valueOf((short)421)).booleanValue())
    {
      assertion.setBioId(value);
      this.tagTable.put(Short.valueOf((short)421), Boolean.valueOf(true));
    }
    return (length + 4);
  }

  // Decodes the element at the given offset and returns the number of bytes it takes
  private int decodeElement(AuthAssertion assertion, byte[] data, int offset, short parentTag)
    throws AuthException
  {
    // Each element's header and declared value are bounds-checked here before any handler reads
    // them, so handlers can read at offset+4 up to the declared length.
    checkElementBounds(data, offset);
    short tag = TLVHelper.readShortFrom(data, offset);
    // Tags.isCompositeTag picks the branch; a composite tag that is not listed in the second
    // switch still reaches skipUnknownTag.
    if (!Tags.isCompositeTag(tag))
    {
      switch (tag)
      {
      // Tags 420 and 11795 are stepped over without being recorded; a declared length of 6 returns
      // 10.
      case 420:
        return (TLVHelper.readShortAtIndex(data, 2 + offset) + 4);
      case 421:
        return (decodeOnceField(assertion, data, offset, parentTag));
      case 11782:
        return (decodeStrictField(assertion, data, offset, parentTag));
      case 11795:
        return (TLVHelper.readShortAtIndex(data, 2 + offset) + 4);
      case 11796:
        return (decodeRepeatedGroup(assertion, data, offset, parentTag));
      case 11785:
        return (decodeRawField(assertion, data, offset, parentTag));
      case 11786:
        return (decodeBlobField(assertion, data, offset, parentTag));
      case 11787:
        return (decodeNineByteField(assertion, data, offset, parentTag));
      case 11789:
        return (decodeIntField(assertion, data, offset, parentTag));
      case 11790:
        return (decodeHeaderFields(assertion, data, offset, parentTag));
      case 11791:
        return (decodeBytesField(assertion, data, offset, parentTag));
      case 11792:
        return (decodeLengthField(assertion, data, offset, parentTag));
      default:
        // Unknown non-composite tags are skipped by length unless Tags.isCriticalTag marks them,
        // in which case decoding stops.
        return (skipUnknownTag(tag, TLVHelper.readShortAtIndex(data, offset + 2)));
      }
    }
    switch (tag)
    {
    case 4516:
      return (decodeGroupList(assertion, data, offset, parentTag));
    case 15876:
      return (decodeContainer(assertion, data, offset, parentTag));
    case 15889:
      // Tag 15889 is always rejected, wherever it appears.
      throw new AuthException(SendUAFResponse.unmask(""));
    case 15890:
      return (decodeNestedGroup(assertion, data, offset, parentTag));
    default:
      return (skipUnknownTag(tag, TLVHelper.readShortAtIndex(data, offset + 2)));
    }
  }

  // Checks that the element header and its declared value lie within the data
  private void checkElementBounds(byte[] data, int offset)
    throws AuthException
  {
    // The header needs 4 bytes: for a 10-byte array, offsets 0 through 6 pass. At offset 4, the
    // declared length may be at most 2, which ends the value exactly at the array end.
    if (data == null || offset < 0 || offset > data.length - 4)
      throw new AuthException(SendUAFResponse.unmask(""));
    int length = TLVHelper.readShortAtIndex(data, 2 + offset);
    // The length is read as a short, so a declared length above 32767 comes back negative and
    // fails here.
    if (length < 0 || length > data.length - offset - 4)
      throw new AuthException(AttestationCertificateChain.unmask(""));
  }

  /**
   * Returns the header plus value size so the caller can advance. The exception message includes
   * the tag number.
   */
  private int skipUnknownTag(short tag, short length)
    throws AuthException
  {
    if (Tags.isCriticalTag(tag))
      throw new AuthException(new StringBuilder().insert(0, AttestationCertificateChain.unmask("")).append(tag).append(SendUAFResponse.unmask("")).toString());
    return (length + 4);
  }

  /**
   * Every tag that a handler looks up with get(...).booleanValue() must be seeded with false here,
   * because get on a missing key returns null and unboxing it would throw NullPointerException.
   */
  private void initTagTable()
  {
    this.tagTable = new Hashtable();
    this.tagTable.put(Short.valueOf((short)15876), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)11787), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)11790), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)11791), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)11786), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)11785), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)11792), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)11789), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)11782), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)15890), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)11796), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)4516), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)421), Boolean.valueOf(false));
  }

  /**
   * Only these eight tags are mandatory; 11792, 15890, 11796, 4516 and 421 are optional and are
   * checked only against repeats or by the mode rule in decode.
   */
  private void checkRequiredTags()
    throws AuthException
  {
    if (!this.tagTable.get(Short.valueOf((short)15876)).booleanValue())
      throw new AuthException(AttestationCertificateChain.unmask(""));
    if (!this.tagTable.get(Short.valueOf((short)11787)).booleanValue())
      throw new AuthException(SendUAFResponse.unmask(""));
    if (!this.tagTable.get(Short.valueOf((short)11790)).booleanValue())
      throw new AuthException(AttestationCertificateChain.unmask(""));
    if (!this.tagTable.get(Short.valueOf((short)11791)).booleanValue())
      throw new AuthException(SendUAFResponse.unmask(""));
    if (!this.tagTable.get(Short.valueOf((short)11786)).booleanValue())
      throw new AuthException(AttestationCertificateChain.unmask(""));
    if (!this.tagTable.get(Short.valueOf((short)11785)).booleanValue())
      throw new AuthException(SendUAFResponse.unmask(""));
    if (!this.tagTable.get(Short.valueOf((short)11789)).booleanValue())
      throw new AuthException(AttestationCertificateChain.unmask(""));
    if (!this.tagTable.get(Short.valueOf((short)11782)).booleanValue())
      throw new AuthException(SendUAFResponse.unmask(""));
  }
}
