/*
 * Builds the binary form of an authentication response. encode writes an outer tagged element that
 * holds the body from encodeBody, followed by either the records block (when extended is set) or
 * the attestation block. getPayloadLength picks the same branch through extended, so the allocated
 * size matches what encode writes, and getFixedLength runs validate before it sums anything.
 * getTag reports the outer tag of whichever block extended selects. sameAs compares the fields one
 * by one, and toString renders them as text.
 */
package com.priretec.fido.auth.tlv;

import com.priretec.fido.auth.bytes.ByteArrayUtil;
import com.priretec.fido.auth.model.AuthException2;
import com.priretec.fido.util.EqualityUtil;
import com.dalleria.oms.asm.command.RegisterOut;
import com.dalleria.oms.auth.utility.RawKeyHandle;

import java.util.Arrays;

public class AuthResponseMessage {
    /**
     * Must be exactly 9 bytes; validate rejects any other length.
     */
    private byte[] keyId;

    private Short version;

    private Byte type;

    private byte[] publicKey;

    /**
     * Written as 2 bytes inside the combined version/type/mode/flags element.
     */
    private Short mode;

    private Short flags;

    private byte[] signature;

    /**
     * Shares one 8-byte element with sessionId: the counter goes first, then the session id.
     */
    private Integer counter;

    private Integer sessionId;

    /**
     * Required by validate, but it may be empty; it is written as the last element of the body.
     */
    private byte[] data;

    /**
     * Chooses between the records block and the attestation block in encode, getPayloadLength and
     * getTag.
     */
    private boolean extended;

    /**
     * The first element of both blocks, and required in both.
     */
    private byte[] attestation;

    /**
     * Written only when extended is set; getRecordsLength rejects a null array or a null entry.
     */
    private byte[][] records;

    /**
     * Never written by encode; it can be set only from inside the package.
     */
    private byte[] extra;


    public boolean isExtended() {
        return this.extended;
    }

    public void setExtended(boolean extended) {
        this.extended = extended;
    }

    /**
     * Matches encode().length. Example: a fixed length of 185 and an attestation length of 104
     * give a payload of 4+185+4+104 = 297, then 301.
     */
    public short getEncodedLength() throws AuthException2 {
        return (short) (getPayloadLength() + 4);
    }


    // Each field is written as a TLV: 2-byte tag, 2-byte length, then the value.
    public byte[] encode() throws AuthException2 {
        short payloadLength = getPayloadLength();
        byte[] payload = new byte[payloadLength + 4];

        // The length at offset 2 excludes these 4 bytes, so the buffer is payloadLength + 4.
        ByteArrayUtil.writeShortAtOrThrow((short) 15873, payload, 0);
        ByteArrayUtil.writeShortAtChecked(payloadLength, payload, 2);

        byte[] body = encodeBody();
        ByteArrayUtil.copyInto(body, payload, 4);

        int nextOffset = 4 + body.length;


        byte[] sub;
        // Must take the same branch as getPayloadLength, or the final size check throws.
        if (this.extended) {
            sub = encodeRecords();
        } else {
            sub = encodeAttestation();
        }
        ByteArrayUtil.copyInto(sub, payload, nextOffset);

        // The chosen block must end exactly at the end of the buffer.
        if (nextOffset + sub.length != payload.length) {
            throw new AuthException2(RawKeyHandle.decodeString(""));
        }

        return payload;
    }


    /**
     * Calls getRecordsLength first, which throws on a null attestation, a null records array or a
     * null entry, so the loop only sees non-null arrays. Layout: the outer tag, the attestation
     * element, then one element per record.
     */
    public byte[] encodeRecords() throws AuthException2 {
        short recordsLength = getRecordsLength();
        byte[] recordsBytes = new byte[recordsLength + 4];

        ByteArrayUtil.writeShortAtOrThrow((short) 15879, recordsBytes, 0);
        ByteArrayUtil.writeShortAtChecked(recordsLength, recordsBytes, 2);
        ByteArrayUtil.writeShortAtOrThrow((short) 11782, recordsBytes, 4);
        ByteArrayUtil.writeShortAtChecked((short) this.attestation.length, recordsBytes, 6);
        ByteArrayUtil.copyInto(this.attestation, recordsBytes, 8);

        int nextOffset = 8 + this.attestation.length;

        // Each record becomes its own element under the same tag, in array order. An empty array
        // yields a block holding only the attestation.
        for (int i = 0; i < this.records.length; i++) {
            ByteArrayUtil.writeShortAtOrThrow((short) 11781, recordsBytes, nextOffset);
            ByteArrayUtil.writeShortAtChecked((short) this.records[i].length, recordsBytes, nextOffset + 2);
            ByteArrayUtil.copyInto(this.records[i], recordsBytes, nextOffset + 4);

            nextOffset = nextOffset + 4 + this.records[i].length;
        }

        return recordsBytes;
    }


    /**
     * Sized by getAttestationLength, which throws when attestation is null. The block is the outer
     * tag and length followed by one attestation element.
     */
    public byte[] encodeAttestation() throws AuthException2 {
        short attestationLength = getAttestationLength();
        byte[] attestationBytes = new byte[attestationLength + 4];

        ByteArrayUtil.writeShortAtOrThrow((short) 15880, attestationBytes, 0);
        ByteArrayUtil.writeShortAtChecked(attestationLength, attestationBytes, 2);
        ByteArrayUtil.writeShortAtOrThrow((short) 11782, attestationBytes, 4);
        ByteArrayUtil.writeShortAtChecked((short) this.attestation.length, attestationBytes, 6);
        ByteArrayUtil.copyInto(this.attestation, attestationBytes, 8);

        return attestationBytes;
    }


    /**
     * Writes keyId, the combined version/type/mode/flags element, publicKey, signature, the
     * counter/session element and data, in that order. The offsets follow the sums in
     * getFixedLength.
     */
    public byte[] encodeBody() throws AuthException2 {
        short fixedLength = getFixedLength();
        byte[] fixed = new byte[fixedLength + 4];

        ByteArrayUtil.writeShortAtOrThrow((short) 15875, fixed, 0);
        ByteArrayUtil.writeShortAtChecked(fixedLength, fixed, 2);
        ByteArrayUtil.writeShortAtOrThrow((short) 11787, fixed, 4);
        ByteArrayUtil.writeShortAtChecked((short) this.keyId.length, fixed, 6);
        ByteArrayUtil.copyInto(this.keyId, fixed, 8);

        int nextOffset = 8 + this.keyId.length;

        // The combined element holds 7 bytes: version at +4 and +5, type at +6, mode at +7 and +8,
        // flags at +9 and +10. The publicKey element starts at +11.
        ByteArrayUtil.writeShortAtOrThrow((short) 11790, fixed, nextOffset);
        ByteArrayUtil.writeShortAtChecked((short) 7, fixed, nextOffset + 2);
        ByteArrayUtil.writeShortAt(this.version.shortValue(), fixed, nextOffset + 4);
        fixed[nextOffset + 6] = this.type.byteValue();
        ByteArrayUtil.writeShortAt(this.mode.shortValue(), fixed, nextOffset + 7);
        ByteArrayUtil.writeShortAt(this.flags.shortValue(), fixed, nextOffset + 9);
        ByteArrayUtil.writeShortAtOrThrow((short) 11786, fixed, nextOffset + 11);
        ByteArrayUtil.writeShortAtChecked((short) this.publicKey.length, fixed, nextOffset + 13);
        ByteArrayUtil.copyInto(this.publicKey, fixed, nextOffset + 15);

        nextOffset = nextOffset + 15 + this.publicKey.length;

        ByteArrayUtil.writeShortAtOrThrow((short) 11785, fixed, nextOffset);
        ByteArrayUtil.writeShortAtChecked((short) this.signature.length, fixed, nextOffset + 2);
        ByteArrayUtil.copyInto(this.signature, fixed, nextOffset + 4);

        nextOffset = nextOffset + 4 + this.signature.length;

        // The element is 8 bytes long: counter at +4 and sessionId at +8. The data element starts
        // at +12.
        ByteArrayUtil.writeShortAtOrThrow((short) 11789, fixed, nextOffset);
        ByteArrayUtil.writeShortAtChecked((short) 8, fixed, nextOffset + 2);
        ByteArrayUtil.writeIntAt(this.counter.intValue(), fixed, nextOffset + 4);
        ByteArrayUtil.writeIntAt(this.sessionId.intValue(), fixed, nextOffset + 8);
        ByteArrayUtil.writeShortAtOrThrow((short) 11788, fixed, nextOffset + 12);
        ByteArrayUtil.writeShortAtChecked((short) this.data.length, fixed, nextOffset + 14);
        ByteArrayUtil.copyInto(this.data, fixed, nextOffset + 16);

        return fixed;
    }


    /**
     * Sums 4 bytes plus the attestation length, then 4 bytes plus each record's length. Example: a
     * 100-byte attestation and records of 20 and 30 bytes give 4+100+24+34 = 162, and
     * encodeRecords allocates 166.
     */
    private short getRecordsLength() throws AuthException2 {
        short recordsLength = 0;

        if (this.attestation == null) {
            throw new AuthException2(RegisterOut.decodeString(""));
        }
        if (this.records == null) {
            throw new AuthException2(RawKeyHandle.decodeString(""));
        }

        recordsLength = (short) (recordsLength + 4);
        recordsLength = (short) (recordsLength + this.attestation.length);

        for (int i = 0; i < this.records.length; i++) {
            recordsLength = (short) (recordsLength + 4);

            if (this.records[i] != null) {
                recordsLength = (short) (recordsLength + this.records[i].length);
            } else {
                throw new AuthException2(RegisterOut.decodeString(""));
            }
        }

        return recordsLength;
    }


    /**
     * 4 bytes of tag/length plus the attestation bytes. The block's own outer 4 bytes are added by
     * the caller.
     */
    private short getAttestationLength() throws AuthException2 {
        short attestationLength = 0;

        if (this.attestation != null) {
            attestationLength = (short) (attestationLength + 4);
            attestationLength = (short) (attestationLength + this.attestation.length);
        } else {
            throw new AuthException2(RawKeyHandle.decodeString(""));
        }

        return attestationLength;
    }


    /**
     * The 32 is the keyId element (4+9), the combined element (4+7), and the tag/length of
     * publicKey and signature (8). The 16 is the counter/session element (4+8) plus the tag/length
     * of data. Example: publicKey 65, signature 72 and empty data give 185.
     */
    private short getFixedLength() throws AuthException2 {
        short fixedLength = 0;

        validate();

        fixedLength = (short) (fixedLength + 32);
        fixedLength = (short) (fixedLength + this.publicKey.length);
        fixedLength = (short) (fixedLength + this.signature.length);
        fixedLength = (short) (fixedLength + 16);
        fixedLength = (short) (fixedLength + this.data.length);

        return fixedLength;
    }

    /**
     * Adds 4 bytes plus the body length, then 4 bytes plus the block length. All lengths are
     * accumulated as short, so the total must stay at or below 32767 for the casts to hold.
     */
    private short getPayloadLength() throws AuthException2 {
        short payloadLength = 0;

        payloadLength = (short) (payloadLength + 4);
        payloadLength = (short) (payloadLength + getFixedLength());

        payloadLength = (short) (payloadLength + 4);
        // The body is sized and validated first, so a body field error is reported before a block
        // error.
        int subLength = this.extended ? getRecordsLength() :
                getAttestationLength();
        payloadLength = (short) (payloadLength + (short) subLength);

        return payloadLength;
    }

    /**
     * Checks the body fields in a fixed order and throws at the first failure. Attestation and
     * records are checked by their own length methods instead.
     */
    private void validate() throws AuthException2 {
        if (this.keyId == null ||
                this.keyId.length != 9) {
            throw new AuthException2(RawKeyHandle.decodeString(""));
        }
        if (this.version == null) {
            throw new AuthException2(RegisterOut.decodeString(""));
        }
        if (this.type == null) {
            throw new AuthException2(RawKeyHandle.decodeString(""));
        }
        if (this.mode == null) {
            throw new AuthException2(RegisterOut.decodeString(""));
        }
        if (this.flags == null) {
            throw new AuthException2(RawKeyHandle.decodeString(""));
        }
        if (this.publicKey == null) {
            throw new AuthException2(RegisterOut.decodeString(""));
        }
        if (this.signature == null) {
            throw new AuthException2(RawKeyHandle.decodeString(""));
        }
        if (this.counter == null) {
            throw new AuthException2(RegisterOut.decodeString(""));
        }
        if (this.sessionId == null) {
            throw new AuthException2(RawKeyHandle.decodeString(""));
        }
        if (this.data == null) {
            throw new AuthException2(RegisterOut.decodeString(""));
        }
    }

    /**
     * Returns the same outer tag that encodeRecords or encodeAttestation writes, following the
     * current value of extended.
     */
    public short getTag() {
        return isExtended() ? (short) 15879 : (short) 15880;
    }


    /**
     * Compares the fields in order and returns false at the first mismatch, including the extended
     * flag. Extra is not compared, and records is passed to EqualityUtil.isEqual as a whole array
     * of arrays.
     */
    public boolean sameAs(AuthResponseMessage other) {
        if (other == null) {
            return false;
        }

        if (!EqualityUtil.isEqual(this.keyId, other.getKeyId())) {
            return false;
        }
        if (!EqualityUtil.isEqual(this.version, other.getVersion())) {
            return false;
        }
        if (!EqualityUtil.isEqual(this.type, other.getType())) {
            return false;
        }
        if (!EqualityUtil.isEqual(this.mode, other.getMode())) {
            return false;
        }
        if (!EqualityUtil.isEqual(this.flags, other.getFlags())) {
            return false;
        }
        if (!EqualityUtil.isEqual(this.publicKey, other.getPublicKey())) {

            return false;
        }
        if (!EqualityUtil.isEqual(this.signature, other.getSignature())) {

            return false;
        }
        if (!EqualityUtil.isEqual(this.counter, other.getCounter())) {

            return false;
        }
        if (!EqualityUtil.isEqual(this.sessionId, other.getSessionId())) {
            return false;
        }
        if (!EqualityUtil.isEqual(this.data, other.getData())) {

            return false;
        }
        if (isExtended() != other.isExtended()) {
            return false;
        }
        if (!EqualityUtil.isEqual(this.attestation, other.getAttestation())) {

            return false;
        }
        if (!EqualityUtil.isEqual(this.records, other.getRecords())) {

            return false;
        }


        return true;
    }

    @Override
    public String toString() {
        // Alternates label strings from two helpers with the field values. Arrays.toString renders
        // records as the identities of its inner arrays, not their contents.
        StringBuilder sb = new StringBuilder();
        sb.append(RegisterOut.decodeString(""));
        sb.append(Arrays.toString(this.keyId));
        sb.append(RawKeyHandle.decodeString(""));
        sb.append(this.version);
        sb.append(RegisterOut.decodeString(""));
        sb.append(this.type);
        sb.append(RawKeyHandle.decodeString(""));
        sb.append(this.mode);
        sb.append(RegisterOut.decodeString(""));
        sb.append(this.flags);
        sb.append(RawKeyHandle.decodeString(""));
        sb.append(Arrays.toString(this.publicKey));
        sb.append(RegisterOut.decodeString(""));
        sb.append(Arrays.toString(this.signature));
        sb.append(RawKeyHandle.decodeString(""));
        sb.append(this.counter);
        sb.append(RegisterOut.decodeString(""));
        sb.append(this.sessionId);
        sb.append(RawKeyHandle.decodeString(""));
        sb.append(Arrays.toString(this.data));
        sb.append(RegisterOut.decodeString(""));
        sb.append(this.extended);
        sb.append(RawKeyHandle.decodeString(""));
        sb.append(Arrays.toString(this.attestation));
        sb.append(RegisterOut.decodeString(""));
        sb.append(Arrays.toString(this.records));
        sb.append(RawKeyHandle.decodeString(""));
        sb.append(Arrays.toString(this.extra));
        sb.append(RegisterOut.decodeString(""));
        return sb.toString();
    }

    public Byte getType() {
        return this.type;
    }

    public byte[] getPublicKey() {
        return this.publicKey;
    }

    public byte[] getKeyId() {
        return this.keyId;
    }

    public Short getVersion() {
        return this.version;
    }

    public void setCounter(Integer counter) {
        this.counter = counter;
    }

    public Integer getCounter() {
        return this.counter;
    }

    public Integer getSessionId() {
        return this.sessionId;
    }


    public Short getFlags() {
        return this.flags;
    }

    public byte[] getSignature() {
        return this.signature;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public void setRecords(byte[][] records) {
        this.records = records;
    }

    public void setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

    public Short getMode() {
        return this.mode;
    }

    public void setAttestation(byte[] attestation) {
        this.attestation = attestation;
    }

    public byte[][] getRecords() {
        return this.records;
    }

    public byte[] getAttestation() {
        return this.attestation;
    }

    public void setVersion(Short version) {
        this.version = version;
    }

    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }


    public byte[] getExtra() {
        return this.extra;
    }

    /**
     * Visible only within the package, and not used by encode.
     */
    void setExtra(byte[] extra) {
        this.extra = extra;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setKeyId(byte[] keyId) {
        this.keyId = keyId;
    }

    public void setFlags(Short flags) {
        this.flags = flags;
    }

    public void setMode(Short mode) {
        this.mode = mode;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
