/*
 * Builds the binary form of an authentication request from fields filled in through the setters.
 * encode wraps two things in an outer tagged element: the block from encodeHeader and an element
 * holding the extra bytes. encodeHeader writes the id, a combined version/type/flags value, the
 * key, challenge, data, signature and counter as nested tag-length-value elements. Both encoders
 * size their buffer before writing, through getPayloadLength and getHeaderLength, and the latter
 * runs validate, so a missing required field throws before any byte is written. sameAs compares
 * the fields one by one, and toString renders them as text.
 */
package com.priretec.fido.auth.tlv;

import com.priretec.fido.auth.bytes.ByteArrayUtil;
import com.priretec.fido.auth.model.AuthException2;
import com.priretec.fido.util.EqualityUtil;
import com.dalleria.oms.auth.command.RegisterCmdResp;
import com.dalleria.oms.auth.utility.crypto.KeyParts;

import java.util.Arrays;

public class AuthRequestMessage {
    private byte[] challenge;

    /**
     * Boxed so that validate can tell an unset value apart; encodeHeader writes it as 2 bytes.
     */
    private Short version;

    private byte[] key;

    /**
     * Must be exactly 9 bytes: validate rejects any other length, and getHeaderLength counts a
     * fixed 9.
     */
    private byte[] id;

    private byte[] signature;

    /**
     * Required by getPayloadLength and written as the second element of the outer block, after the
     * header.
     */
    private byte[] extra;

    /**
     * encode never writes this; it is set only from inside the package through setRaw and shown by
     * toString.
     */
    private byte[] raw;

    /**
     * Written as a 4-byte int in the last element of the header.
     */
    private Integer counter;

    /**
     * Type 1 requires data to be null and type 2 requires it to be set; with any other value data
     * is optional.
     */
    private Byte type;

    private Short flags;

    /**
     * Optional. When it is null, encodeHeader still writes its tag with a zero length.
     */
    private byte[] data;


    public byte[] getChallenge() {
        return this.challenge;
    }


    public byte[] getExtra() {
        return this.extra;
    }


    public Integer getCounter() {
        return this.counter;
    }


    public Short getFlags() {
        return this.flags;
    }


    public byte[] getId() {
        return this.id;
    }


    public byte[] getData() {
        return this.data;
    }


    public byte[] getKey() {
        return this.key;
    }


    /**
     * Unboxes the field, so it throws NullPointerException while no type has been set.
     */
    public byte getType() {
        return this.type.byteValue();
    }


    public byte[] getSignature() {
        return this.signature;
    }


    public Short getVersion() {
        return this.version;
    }


    public byte[] getRaw() {
        return this.raw;
    }


    public void setType(Byte type) {
        this.type = type;
    }


    public void setSignature(byte[] signature) {
        this.signature = signature;
    }


    public void setCounter(Integer counter) {
        this.counter = counter;
    }


    public void setData(byte[] data) {
        this.data = data;
    }


    public void setKey(byte[] key) {
        this.key = key;
    }


    public void setFlags(Short flags) {
        this.flags = flags;
    }


    public void setChallenge(byte[] challenge) {
        this.challenge = challenge;
    }


    public void setExtra(byte[] extra) {
        this.extra = extra;
    }


    public void setVersion(Short version) {
        this.version = version;
    }


    public void setId(byte[] id) {
        this.id = id;
    }


    void setRaw(byte[] raw) {
        this.raw = raw;
    }


    /**
     * Matches encode().length: the payload length plus the outer 4-byte tag and length. Example: a
     * 215-byte header length and 10 extra bytes give 4+215+4+10 = 233, then 237.
     */
    public short getEncodedLength() throws AuthException2 {
        return (short) (getPayloadLength() + 4);
    }


    // Each field is written as a TLV: 2-byte tag, 2-byte length, then the value.
    public byte[] encode() throws AuthException2 {
        short payloadLength = getPayloadLength();
        byte[] payload = new byte[payloadLength + 4];

        // The length written at offset 2 excludes these first 4 bytes, which is why the buffer is
        // payloadLength + 4.
        ByteArrayUtil.writeShortAtOrThrow((short) 15874, payload, 0);
        ByteArrayUtil.writeShortAtChecked(payloadLength, payload, 2);

        byte[] header = encodeHeader();

        ByteArrayUtil.copyInto(header, payload, 4);

        int nextOffset = 4 + header.length;

        // After the header comes the extra element, which closes the payload.
        ByteArrayUtil.writeShortAtOrThrow((short) 11782, payload, nextOffset);
        ByteArrayUtil.writeShortAtChecked((short) this.extra.length, payload, nextOffset + 2);
        ByteArrayUtil.copyInto(this.extra, payload, nextOffset + 4);

        // Guards against drift between getPayloadLength and this layout. The extra element must
        // end exactly at the end of the buffer.
        if (nextOffset + this.extra.length + 4 != payload.length) {
            throw new AuthException2(RegisterCmdResp.decodeString(""));
        }

        return payload;
    }


    /**
     * Writes the header into a buffer sized from getHeaderLength. Each element's offset is derived
     * from the lengths of the elements before it, so the order of the writes here must match the
     * order of the sums in getHeaderLength.
     */
    public byte[] encodeHeader() throws AuthException2 {
        // The length excludes the header's own tag and length, so the buffer needs 4 more bytes.
        short headerLength = getHeaderLength();

        byte[] headerBytes = new byte[headerLength + 4];

        ByteArrayUtil.writeShortAtOrThrow((short) 15876, headerBytes, 0);
        ByteArrayUtil.writeShortAtChecked(headerLength, headerBytes, 2);
        ByteArrayUtil.writeShortAtOrThrow((short) 11787, headerBytes, 4);
        ByteArrayUtil.writeShortAtChecked((short) this.id.length, headerBytes, 6);
        ByteArrayUtil.copyInto(this.id, headerBytes, 8);

        int nextOffset = 8 + this.id.length;

        // The combined element holds 5 bytes: version at +4 and +5, type at +6, flags at +7 and
        // +8. The key element therefore starts at +9.
        ByteArrayUtil.writeShortAtOrThrow((short) 11790, headerBytes, nextOffset);
        ByteArrayUtil.writeShortAtChecked((short) 5, headerBytes, nextOffset + 2);
        ByteArrayUtil.writeShortAt(this.version.shortValue(), headerBytes, nextOffset + 4);
        headerBytes[nextOffset + 6] = this.type;
        ByteArrayUtil.writeShortAt(this.flags.shortValue(), headerBytes, nextOffset + 7);
        ByteArrayUtil.writeShortAtOrThrow((short) 11791, headerBytes, nextOffset + 9);
        ByteArrayUtil.writeShortAtChecked((short) this.key.length, headerBytes, nextOffset + 11);
        ByteArrayUtil.copyInto(this.key, headerBytes, nextOffset + 13);

        nextOffset = nextOffset + 13 + this.key.length;

        ByteArrayUtil.writeShortAtOrThrow((short) 11786, headerBytes, nextOffset);
        ByteArrayUtil.writeShortAtChecked((short) this.challenge.length, headerBytes, nextOffset + 2);
        ByteArrayUtil.copyInto(this.challenge, headerBytes, nextOffset + 4);

        nextOffset = nextOffset + 4 + this.challenge.length;

        ByteArrayUtil.writeShortAtOrThrow((short) 11792, headerBytes, nextOffset);
        // A null data field still gets a tag and a zero length, which matches the 4 bytes that
        // getHeaderLength counts for it.
        if (this.data == null) {
            ByteArrayUtil.writeShortAtChecked((short) 0, headerBytes, nextOffset + 2);
        } else {
            ByteArrayUtil.writeShortAtChecked((short) this.data.length, headerBytes, nextOffset + 2);
            ByteArrayUtil.copyInto(this.data, headerBytes, nextOffset + 4);
        }

        if (this.data == null) {
            nextOffset = nextOffset + 4;
        } else {
            nextOffset = nextOffset + 4 + this.data.length;
        }

        ByteArrayUtil.writeShortAtOrThrow((short) 11785, headerBytes, nextOffset);
        ByteArrayUtil.writeShortAtChecked((short) this.signature.length, headerBytes, nextOffset + 2);
        ByteArrayUtil.copyInto(this.signature, headerBytes, nextOffset + 4);

        nextOffset = nextOffset + 4 + this.signature.length;

        // The counter is the final element, with a fixed 4-byte value. The check below requires it
        // to end exactly at the end of the buffer.
        ByteArrayUtil.writeShortAtOrThrow((short) 11789, headerBytes, nextOffset);
        ByteArrayUtil.writeShortAtChecked((short) 4, headerBytes, nextOffset + 2);
        ByteArrayUtil.writeIntAt(this.counter.intValue(), headerBytes, nextOffset + 4);

        if (nextOffset + 4 + 4 != headerBytes.length) {
            throw new AuthException2(RegisterCmdResp.decodeString(""));
        }

        return headerBytes;
    }

    /**
     * Adds the header's own 4-byte tag/length, headerLength, and then 4 bytes plus the extra
     * bytes. Because extra is checked after getHeaderLength, a validation error is reported before
     * a missing extra.
     */
    private short getPayloadLength() throws AuthException2 {
        short payloadLength = 0;

        payloadLength = (short) (payloadLength + 4);
        payloadLength = (short) (payloadLength + getHeaderLength());
        payloadLength = (short) (payloadLength + 4);

        if (this.extra != null) {
            payloadLength = (short) (payloadLength + (short) this.extra.length);
        } else {
            throw new AuthException2(KeyParts.xorTransform(""));
        }

        return payloadLength;
    }

    /**
     * Sums every header element as 4 bytes of tag/length plus its value. Example: key 65,
     * challenge 32, no data, signature 72 gives 13+9+69+36+4+76+8 = 215.
     */
    private short getHeaderLength() throws AuthException2 {
        short headerLength = 0;

        validate();

        // 4+9 covers the id element, and the following 4+5 covers the combined version/type/flags
        // element.
        headerLength = (short) (headerLength + 4);
        headerLength = (short) (headerLength + 9);
        headerLength = (short) (headerLength + 4);
        headerLength = (short) (headerLength + 5);
        headerLength = (short) (headerLength + 4);
        headerLength = (short) (headerLength + this.key.length);
        headerLength = (short) (headerLength + 4);
        headerLength = (short) (headerLength + this.challenge.length);
        headerLength = (short) (headerLength + 4);

        // Type 1 must not carry data, type 2 requires it.
        if (this.type.byteValue() == 1 &&
                this.data != null) {
            throw new AuthException2(RegisterCmdResp.decodeString(""));
        }

        if (this.type.byteValue() == 2 &&
                this.data == null) {
            throw new AuthException2(KeyParts.xorTransform(""));
        }
        // A null data field counts as 0 bytes, matching the zero-length element that encodeHeader
        // writes.
        int dataLength = (this.data == null) ? 0 :
                this.data.length;
        headerLength = (short) (headerLength + dataLength);

        headerLength = (short) (headerLength + 4);
        headerLength = (short) (headerLength + this.signature.length);
        // These last two 4-byte steps are the counter's tag/length and its int value.
        headerLength = (short) (headerLength + 4);
        headerLength = (short) (headerLength + 4);

        return headerLength;
    }

    /**
     * Checks the fields in a fixed order and throws at the first failure. Extra and data are not
     * checked here; extra is checked in getPayloadLength and data against type in getHeaderLength.
     */
    private void validate() throws AuthException2 {
        if (this.id == null ||
                this.id.length != 9) {
            throw new AuthException2(RegisterCmdResp.decodeString(""));
        }
        if (this.version == null) {
            throw new AuthException2(KeyParts.xorTransform(""));
        }
        if (this.type == null) {
            throw new AuthException2(RegisterCmdResp.decodeString(""));
        }
        if (this.flags == null) {
            throw new AuthException2(KeyParts.xorTransform(""));
        }
        if (this.key == null) {
            throw new AuthException2(RegisterCmdResp.decodeString(""));
        }
        if (this.challenge == null) {
            throw new AuthException2(KeyParts.xorTransform(""));
        }
        if (this.signature == null) {
            throw new AuthException2(RegisterCmdResp.decodeString(""));
        }
        if (this.counter == null) {
            throw new AuthException2(KeyParts.xorTransform(""));
        }
    }


    /**
     * Compares field by field through EqualityUtil.isEqual and returns false at the first
     * mismatch. Raw is not compared. other.getType() unboxes, so other must have a type set.
     */
    public boolean sameAs(AuthRequestMessage other) {
        if (other == null) {
            return false;
        }

        if (!EqualityUtil.isEqual(this.id, other.getId())) {
            return false;
        }
        if (!EqualityUtil.isEqual(this.type, Byte.valueOf(other.getType()))) {
            return false;
        }
        if (!EqualityUtil.isEqual(this.version, other.getVersion())) {
            return false;
        }
        if (!EqualityUtil.isEqual(this.key, other.getKey())) {

            return false;
        }
        if (!EqualityUtil.isEqual(this.challenge, other.getChallenge())) {

            return false;
        }
        if (!EqualityUtil.isEqual(this.signature, other.getSignature())) {

            return false;
        }
        if (!EqualityUtil.isEqual(this.extra, other.getExtra())) {

            return false;
        }
        if (!EqualityUtil.isEqual(this.flags, other.getFlags())) {
            return false;
        }
        if (!EqualityUtil.isEqual(this.counter, other.getCounter())) {

            return false;
        }
        if (!EqualityUtil.isEqual(this.data, other.getData())) {

            return false;
        }


        return true;
    }

    @Override
    public String toString() {
        // Alternates label strings from two helpers with the field values. Arrays go through
        // Arrays.toString, which renders a null array as "null".
        StringBuilder sb = new StringBuilder();
        sb.append(KeyParts.xorTransform(""));
        sb.append(Arrays.toString(this.id));
        sb.append(RegisterCmdResp.decodeString(""));
        sb.append(this.version);
        sb.append(KeyParts.xorTransform(""));
        sb.append(this.type);
        sb.append(RegisterCmdResp.decodeString(""));
        sb.append(this.flags);
        sb.append(KeyParts.xorTransform(""));
        sb.append(Arrays.toString(this.key));
        sb.append(RegisterCmdResp.decodeString(""));
        sb.append(Arrays.toString(this.challenge));
        sb.append(KeyParts.xorTransform(""));
        sb.append(Arrays.toString(this.data));
        sb.append(RegisterCmdResp.decodeString(""));
        sb.append(Arrays.toString(this.signature));
        sb.append(KeyParts.xorTransform(""));
        sb.append(this.counter);
        sb.append(RegisterCmdResp.decodeString(""));
        sb.append(Arrays.toString(this.extra));
        sb.append(KeyParts.xorTransform(""));
        sb.append(Arrays.toString(this.raw));
        sb.append(RegisterCmdResp.decodeString(""));
        return sb.toString();
    }


    // XORs characters from the end backwards, alternating keys 0x56 and 0x30.
    public static String unscrambleString(String data) {
        // The key depends on the distance from the end of the string, not from the start. For a
        // length of 4, indices 3 and 1 use 0x56 and indices 2 and 0 use 0x30. A null argument
        // throws NullPointerException at length().
        int l = data.length();
        char[] out = new char[l];

        for (int i = l - 1; i >= 0; ) {
            out[i] = (char) (data.charAt(i) ^ 0x56);
            // For an odd length, index 0 takes 0x56 and the loop has to stop here rather than go
            // on to index -1.
            if (--i < 0)
                break;

            out[i] = (char) (data.charAt(i) ^ 0x30);
            --i;
        }

        return new String(out);
    }

    /**
     * Delegates directly to unscrambleString.
     */
    public static String decode(String s) {
        return unscrambleString(s);
    }
}
