/*
 * Holds one authentication record as a plain mutable bean: seventeen fields of mixed widths, each
 * with one getter and one setter, plus a toString that renders them all. No setter checks or
 * converts its argument, so any range or length rule belongs to the callers. A field that is never
 * set keeps its Java default of zero, false or null.
 */
package com.dalleria.oms.auth.database;

import com.dalleria.oms.auth.utility.crypto.KeyParts;

import java.util.Arrays;

public class AuthRecord {
    private byte type;
    private boolean valid;
    private short revision;
    /**
     * The short fields (revision, keyLength, mode, count, limit, offset, index) hold at most
     * 32767, so a caller narrowing an int into one of them wraps: 40000 becomes -25536.
     */
    private short keyLength;
    private byte status;
    /**
     * The four byte-array fields (nonce, tag, payload, iv) keep the very array passed to their
     * setters, and their getters return it as is, so a caller that later edits that array also
     * changes this record.
     */
    private byte[] nonce;
    private byte[] tag;
    private int length;
    private boolean enabled;
    private byte[] payload;
    private byte[] iv;
    private short mode;
    private short count;
    private int size;
    private short limit;
    private short offset;
    private short index;

    public byte getStatus() {
        return status;
    }

    public int getSize() {
        return size;
    }

    public short getCount() {
        return count;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setMode(short mode) {
        this.mode = mode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public byte[] getNonce() {
        return nonce;
    }

    public short getKeyLength() {
        return keyLength;
    }

    public void setLimit(short limit) {
        this.limit = limit;
    }

    public short getMode() {
        return mode;
    }

    public void setNonce(byte[] nonce) {
        this.nonce = nonce;
    }

    public void setCount(short count) {
        this.count = count;
    }

    public byte[] getIv() {
        return iv;
    }

    public short getLimit() {
        return limit;
    }

    public void setIndex(short index) {
        this.index = index;
    }

    public byte getType() {
        return type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setRevision(short revision) {
        this.revision = revision;
    }

    public int getLength() {
        return length;
    }

    public short getIndex() {
        return index;
    }

    public boolean isValid() {
        return valid;
    }

    public byte[] getTag() {
        return tag;
    }

    public short getOffset() {
        return offset;
    }

    public void setTag(byte[] tag) {
        this.tag = tag;
    }

    public void setOffset(short offset) {
        this.offset = offset;
    }

    public byte[] getPayload() {
        return payload;
    }

    public short getRevision() {
        return revision;
    }

    public void setKeyLength(short keyLength) {
        this.keyLength = keyLength;
    }

    @Override
    public String toString() {
	// Uses one StringBuilder: the first xorTransform result is inserted at position 0 of the empty
	// builder, then each field is appended behind another xorTransform separator in the order tag,
	// type, iv, payload, size, limit, mode, status, length, revision, keyLength, index, offset,
	// count, nonce, valid, enabled. Arrays go through Arrays.toString, which prints null for an
	// unset array. Adding or reordering a field means editing this chain by hand.
	return new StringBuilder().insert(0, KeyParts.xorTransform("")).append(Arrays.toString(this.tag)).append(KeyParts.xorTransform("")).append(this.type).append(KeyParts.xorTransform("")).append(Arrays.toString(this.iv)).append(KeyParts.xorTransform("")).append(Arrays.toString(this.payload)).append(KeyParts.xorTransform("")).append(this.size).append(KeyParts.xorTransform("")).append(this.limit).append(KeyParts.xorTransform("")).append(this.mode).append(KeyParts.xorTransform("")).append(this.status).append(KeyParts.xorTransform("")).append(this.length).append(KeyParts.xorTransform("")).append(this.revision).append(KeyParts.xorTransform("")).append(this.keyLength).append(KeyParts.xorTransform("")).append(this.index).append(KeyParts.xorTransform("")).append(this.offset).append(KeyParts.xorTransform("")).append(this.count).append(KeyParts.xorTransform("")).append(Arrays.toString(this.nonce)).append(KeyParts.xorTransform("")).append(this.valid).append(KeyParts.xorTransform("")).append(this.enabled).append(KeyParts.xorTransform("")).toString();
         }
}
