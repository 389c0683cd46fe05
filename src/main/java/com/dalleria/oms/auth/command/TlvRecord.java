/*
 * Reads and writes one binary record built from nested tag-length-value elements, each with a
 * 2-byte tag and a 2-byte length. parse walks a byte array, first at fixed offsets and then at
 * offsets computed from the lengths it reads, checks each expected tag and length, and fills a new
 * instance through its setters. serialize writes the same layout back. The elements always come in
 * this order: outer header, a fixed version element, a 9-byte data element, a 15-byte fixed-field
 * element, an optional extension, zero or more message blocks, a handle, and one or more 2-byte
 * codes. serialize relies on encodedLength, which first calls validate so that every mandatory
 * field is non-null before it is measured or unboxed. Each failure is logged and raised as
 * AuthException2.
 */
package com.dalleria.oms.auth.command;

import com.priretec.fido.auth.tlv.TlvParser;
import com.priretec.fido.auth.bytes.ByteArrayUtil;
import com.priretec.fido.auth.bytes.TokenCombiner;
import com.priretec.fido.auth.model.AuthException2;
import com.dalleria.common.logger.OnePassLogger;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Mutable holder whose fields mirror the record's elements; the boxed types let validate tell an
 * unset field from a zero value.
 */
public class TlvRecord {

    private static final String TAG = "";

    /**
     * Body of the mandatory 10250 element; parse reads it using the length stored in that
     * element's header.
     */
    private byte[] handle;
    /**
     * Blocks from the repeated 10251 elements, in input order; stays null when none were present,
     * and then nothing is written for them.
     */
    private MessageBlock[] entries;
    /**
     * One value per 10247 element; parse always yields at least one, and serialize writes each
     * value as a 6-byte element.
     */
    private Short[] codes;
    /**
     * sequence, kind, timestamp, limit, mode, flags and level together fill the 15-byte body of
     * element 10249, in that order and with sizes 2, 1, 4, 2, 2, 2 and 2 bytes.
     */
    private Short sequence;
    private Byte kind;

    /**
     * Always exactly 9 bytes: parse rejects any other declared length, and validate rejects any
     * other array size.
     */
    private byte[] data;
    private Integer timestamp;
    private Short limit;
    private Short mode;
    private Short flags;
    private Short level;
    /**
     * Optional; when it is null, the 10252 element is left out of both encodedLength and
     * serialize.
     */
    private byte[] extension;
    /**
     * Single byte at offset 8, right after the fixed value 1 of element 10253.
     */
    private Byte version;

    /**
     * Builds a record from raw, which must hold exactly one outer element with nothing after it;
     * returns the filled record, or throws AuthException2 when raw is null, too short or
     * malformed.
     */
    public static TlvRecord parse(byte[] raw) throws AuthException2 {
        OnePassLogger.d(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
        try {
            TlvRecord parsed = new TlvRecord();
            // Null input is rejected before any read, so the catch below never has to deal with a
            // missing array.
            if (raw == null) {
                OnePassLogger.w(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
                OnePassLogger.d(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
                throw new AuthException2(TlvParser.decodeString(""));
            }
            int cur = 0;
            short tag = ByteArrayUtil.readShortAtChecked(raw, cur);
            // Offsets up to 13 are constants because every element before the data has a fixed
            // size; only the positions after the data are computed from lengths read out of raw.
            if (tag != 14353) {
                OnePassLogger.w(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
                OnePassLogger.d(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
                throw new AuthException2(OpenSettingsCmdResp.decodeString(""));
            }
            cur = 2;
            // The outer length counts every byte after its own 4-byte header, so a 59-byte array
            // must carry 55 here; any trailing or missing bytes fail the check below.
            int length = ByteArrayUtil.readShortAt(raw, cur);
            if (length + 4 != raw.length) {
                OnePassLogger.e(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
                OnePassLogger.d(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
                throw new AuthException2(TlvParser.decodeString(""));
            }
            cur = 4;
            // Element 10253 has no length field: its 2-byte value at offset 6 must be 1, and the
            // version byte follows at offset 8.
            tag = ByteArrayUtil.readShortAtChecked(raw, cur);
            if (tag != 10253) {
                OnePassLogger.e(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
                OnePassLogger.d(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
                throw new AuthException2(OpenSettingsCmdResp.decodeString(""));
            }
            cur = 6;
            int major = ByteArrayUtil.readShortAt(raw, cur);
            if (major != 0x1) {
                OnePassLogger.e(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
                OnePassLogger.d(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
                throw new AuthException2(TlvParser.decodeString(""));
            }
            cur = 8;
            parsed.setVersion(raw[cur]);
            cur = 9;
            tag = ByteArrayUtil.readShortAtChecked(raw, cur);
            if (tag != 11787) {
                OnePassLogger.w(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
                OnePassLogger.d(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
                throw new AuthException2(OpenSettingsCmdResp.decodeString(""));
            }
            cur = 11;
            // The data element must declare exactly 9 bytes, which puts the next tag at 13 + 9 =
            // 22 and its length at 24.
            length = ByteArrayUtil.readShortAt(raw, cur);
            if (9 != length) {
                OnePassLogger.w(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
                OnePassLogger.d(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
                throw new AuthException2(TlvParser.decodeString(""));
            }
            cur = 13;
            parsed.setData(ByteArrayUtil.copyRange(raw, cur, length));
            tag = ByteArrayUtil.readShortAtChecked(raw, cur + length);
            if (tag != 10249) {
                OnePassLogger.e(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
                OnePassLogger.d(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
                throw new AuthException2(OpenSettingsCmdResp.decodeString(""));
            }
            cur = 15 + length;
            int tlvLen = ByteArrayUtil.readShortAt(raw, cur);
            // The fixed-field element must declare 15 bytes, which is 2+1+4+2+2+2+2 for the seven
            // values read below.
            if (tlvLen != 0xf) {
                OnePassLogger.e(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
                OnePassLogger.d(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
                throw new AuthException2(TlvParser.decodeString(""));
            }
            cur += 2;
            int sequenceNum = ByteArrayUtil.readShortAtOrThrow(raw, cur);
            parsed.setSequence((short) sequenceNum);
            cur += 2;
            byte kind = raw[cur];
            parsed.setKind(kind);
            cur += 1;
            parsed.setTimestamp(ByteArrayUtil.readIntAt(raw, cur));
            cur += 4;
            parsed.setLimit((short) ByteArrayUtil.readShortAtOrThrow(raw, cur));
            cur += 2;
            parsed.setMode((short) ByteArrayUtil.readShortAtOrThrow(raw, cur));
            cur += 2;
            parsed.setFlags((short) ByteArrayUtil.readShortAtOrThrow(raw, cur));
            cur += 2;
            parsed.setLevel((short) ByteArrayUtil.readShortAtOrThrow(raw, cur));
            cur += 2;
            // After the 15-byte body, the elements are optional or repeated, so the position moves
            // on by each declared length and the tag found at the new position picks the next
            // branch.
            tag = ByteArrayUtil.readShortAtChecked(raw, cur);
            if (tag == 10252) {
                // An extension of length n moves the position by n + 4, skipping its tag, its
                // length and its body.
                int extLen = ByteArrayUtil.readShortAtChecked(raw, cur + 2);
                parsed.setExtension(ByteArrayUtil.copyRange(raw, cur + 4, extLen));
                cur += extLen + 4;
                tag = ByteArrayUtil.readShortAtChecked(raw, cur);
            }
            if (tag == 10251) {
                // Each block is sliced with its 4-byte header included and handed to
                // MessageBlock.parse; the loop continues only while the next tag is still 10251,
                // so the blocks must be contiguous.
                ArrayList<MessageBlock> list = new ArrayList<>();
                do {
                    int len = ByteArrayUtil.readShortAtChecked(raw, cur + 2);
                    MessageBlock msg = MessageBlock.parse(TokenCombiner.slice(raw, cur, len + 4));
                    list.add(msg);
                    cur = cur + len + 4;
                    tag = ByteArrayUtil.readShortAtChecked(raw, cur);
                } while (tag == 10251);
                parsed.setEntries(list.toArray(new MessageBlock[] {}));
            }
            // Whichever optional elements were present, the next tag must be the mandatory handle
            // element.
            if (tag != 10250) {
                OnePassLogger.e(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
                OnePassLogger.d(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
                throw new AuthException2(OpenSettingsCmdResp.decodeString(""));
            }
            cur += 2;
            length = ByteArrayUtil.readShortAtChecked(raw, cur);
            parsed.setHandle(ByteArrayUtil.copyRange(raw, cur + 2, length));
            cur = cur + 2 + length;
            tag = ByteArrayUtil.readShortAtChecked(raw, cur);
            if (tag != 10247) {
                OnePassLogger.e(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
                OnePassLogger.d(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
                throw new AuthException2(TlvParser.decodeString(""));
            }
            // Code elements are read until the array ends or a different tag appears. The value is
            // always read as 2 bytes at cur + 4, while the position moves on by the declared
            // length. Breaking at the exact end avoids reading a tag past the array.
            ArrayList<Short> list = new ArrayList<>();
            do {
                int len = ByteArrayUtil.readShortAtChecked(raw, cur + 2);
                list.add((short) ByteArrayUtil.readShortAtOrThrow(raw, cur + 4));
                cur = cur + len + 4;
                if (cur == raw.length) {
                    break;
                }
                tag = ByteArrayUtil.readShortAtChecked(raw, cur);
            } while (tag == 10247);
            parsed.setCodes(list.toArray(new Short[] {}));
            // Reached when the loop stopped on a tag other than 10247, or when a declared length
            // carried the position past the end; either way the input did not end right after the
            // last code.
            if (cur != raw.length) {
                OnePassLogger.e(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
                OnePassLogger.d(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
                throw new AuthException2(OpenSettingsCmdResp.decodeString(""));
            }
            OnePassLogger.d(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
            return parsed;
        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString("") + e.getMessage());
            OnePassLogger.e(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
            OnePassLogger.d(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
            throw new AuthException2(TlvParser.decodeString(""));
        }
    }

    /**
     * Computes the serialized size from the current fields, once validate has confirmed that the
     * mandatory ones are set. The fixed part is 41 bytes: 4 for the outer header, 5 for element
     * 10253 with the version, 13 for the data element and 19 for the body element. Example: with
     * no extension and no blocks, an 8-byte handle and one code give 41 + 12 + 6 = 59.
     */
    short encodedLength() throws AuthException2 {
        OnePassLogger.d(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
        try {
            validate();
        } catch (AuthException2 e) {
            OnePassLogger.e(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString("") + e.getMessage());
            OnePassLogger.d(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
            throw e;
        }
        short headLen = 4;
        headLen += 5;
        headLen += data.length + 4;
        // 4-byte header plus the 15-byte body of element 10249.
        headLen += 19;
        if (extension != null) {
            headLen += 4 + extension.length;
        }
        // Each block counts as its size() plus a 4-byte header; serialize compares its final
        // position with this total, so a block whose toBytes() length differs is caught there.
        if (entries != null) {
            for (int ix = 0; ix < entries.length; ++ix) {
                headLen += 4 + entries[ix].size();
            }
        }
        headLen += 4 + handle.length;
        // Each code takes a 2-byte tag, a 2-byte length and a 2-byte value.
        for (int ix = 0; ix < codes.length; ++ix) {
            headLen += 6;
        }

        OnePassLogger.d(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
        return headLen;
    }

    /**
     * Checks that each mandatory field is set and that data holds exactly 9 bytes; extension and
     * entries may be null, and empty handle or codes arrays pass. It either returns true or
     * throws, so callers never see false.
     */
    boolean validate() throws AuthException2 {
        OnePassLogger.d(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
        if (this.version == null) {
            OnePassLogger.e(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
            OnePassLogger.d(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
            throw new AuthException2(TlvParser.decodeString(""));
        }
        if (this.data == null || 9 != this.data.length) {
            OnePassLogger.e(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
            OnePassLogger.d(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
            throw new AuthException2(OpenSettingsCmdResp.decodeString(""));
        }
        if (this.sequence == null) {
            OnePassLogger.e(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
            OnePassLogger.d(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
            throw new AuthException2(TlvParser.decodeString(""));
        }
        if (this.kind == null) {
            OnePassLogger.e(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
            OnePassLogger.d(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
            throw new AuthException2(OpenSettingsCmdResp.decodeString(""));
        }
        if (this.timestamp == null) {
            OnePassLogger.e(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
            OnePassLogger.d(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
            throw new AuthException2(TlvParser.decodeString(""));
        }
        if (this.limit == null) {
            OnePassLogger.e(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
            OnePassLogger.d(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
            throw new AuthException2(OpenSettingsCmdResp.decodeString(""));
        }
        if (this.mode == null) {
            OnePassLogger.e(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
            OnePassLogger.d(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
            throw new AuthException2(TlvParser.decodeString(""));
        }
        if (this.flags == null) {
            OnePassLogger.e(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
            OnePassLogger.d(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
            throw new AuthException2(OpenSettingsCmdResp.decodeString(""));
        }
        if (this.level == null) {
            OnePassLogger.e(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
            OnePassLogger.d(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
            throw new AuthException2(TlvParser.decodeString(""));
        }
        if (this.handle == null) {
            OnePassLogger.e(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
            OnePassLogger.d(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
            throw new AuthException2(OpenSettingsCmdResp.decodeString(""));
        }
        if (this.codes == null) {
            OnePassLogger.e(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
            OnePassLogger.d(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
            throw new AuthException2(TlvParser.decodeString(""));
        }
        OnePassLogger.d(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
        return true;
    }

    /**
     * Writes elements in the order parse reads them, into a buffer sized by encodedLength, and
     * returns that buffer.
     */
    public byte[] serialize() throws AuthException2 {
        OnePassLogger.d(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
        short encodedLength = this.encodedLength();
        int cur = 0;
        byte[] buf = new byte[encodedLength];
        cur = 0;
        ByteArrayUtil.writeShortAtOrThrow((short) 14353, buf, cur);
        cur = 2;
        // The outer length leaves out the 4-byte header, matching the length + 4 check in parse.
        ByteArrayUtil.writeShortAtChecked((short) (encodedLength - 4), buf, cur);
        cur = 4;
        ByteArrayUtil.writeShortAtOrThrow((short) 10253, buf, cur);
        cur = 6;
        ByteArrayUtil.writeShortAtChecked((short) 1, buf, cur);
        cur = 8;
        // version, kind and the other boxed fields were checked non-null by validate inside
        // encodedLength, so unboxing them here does not hit null.
        buf[cur] = this.version;
        cur = 9;
        ByteArrayUtil.writeShortAtOrThrow((short) 11787, buf, cur);
        cur = 11;
        ByteArrayUtil.writeShortAtChecked((short) this.data.length, buf, cur);
        cur = 13;
        ByteArrayUtil.copyInto(this.data, buf, cur);
        cur += this.data.length;
        ByteArrayUtil.writeShortAtOrThrow((short) 10249, buf, cur);
        cur += 2;
        // The body length is the constant 15 because the seven values written below always take
        // 2+1+4+2+2+2+2 bytes.
        ByteArrayUtil.writeShortAtChecked((short) 0xf, buf, cur);
        cur += 2;
        ByteArrayUtil.writeShortAt(this.sequence.shortValue(), buf, cur);
        cur += 2;
        buf[cur] = this.kind.byteValue();
        cur = cur + 1;
        ByteArrayUtil.writeIntAt(this.timestamp.intValue(), buf, cur);
        cur += 4;
        ByteArrayUtil.writeShortAt(this.limit.shortValue(), buf, cur);
        cur += 2;
        ByteArrayUtil.writeShortAt(this.mode.shortValue(), buf, cur);
        cur += 2;
        ByteArrayUtil.writeShortAt(this.flags.shortValue(), buf, cur);
        cur += 2;
        ByteArrayUtil.writeShortAt(this.level.shortValue(), buf, cur);
        cur += 2;
        if (this.extension != null) {
            ByteArrayUtil.writeShortAtOrThrow((short) 10252, buf, cur);
            cur += 2;
            ByteArrayUtil.writeShortAtChecked((short) this.extension.length, buf, cur);
            cur += 2;
            ByteArrayUtil.copyInto(this.extension, buf, cur);
            cur += this.extension.length;
        }
        // Each block's toBytes() output is copied as it is; no 10251 header is written here, so
        // that output has to carry its own.
        if (this.entries != null) {
            for (int i = 0; i < this.entries.length; ++i) {
                byte[] tmp = this.entries[i].toBytes();
                ByteArrayUtil.copyInto(tmp, buf, cur);
                cur += tmp.length;
            }
        }
        ByteArrayUtil.writeShortAtOrThrow((short) 10250, buf, cur);
        cur += 2;
        ByteArrayUtil.writeShortAtChecked((short) this.handle.length, buf, cur);
        cur += 2;
        ByteArrayUtil.copyInto(this.handle, buf, cur);
        cur += this.handle.length;
        for (int i = 0; i < this.codes.length; ++i) {
            ByteArrayUtil.writeShortAtOrThrow((short) 10247, buf, cur);
            cur += 2;
            // Each code element declares length 2, whatever length the parsed input used.
            ByteArrayUtil.writeShortAtChecked((short) 2, buf, cur);
            cur += 2;
            ByteArrayUtil.writeShortAt(this.codes[i].shortValue(), buf, cur);
            cur += 2;
        }
        // Catches encodedLength and the writes drifting apart, for example when a block's
        // toBytes() length differs from 4 + size().
        if (cur != encodedLength) {
            OnePassLogger.e(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
            OnePassLogger.d(TAG, OpenSettingsCmdResp.decodeString(""), TlvParser.decodeString(""));
            throw new AuthException2(OpenSettingsCmdResp.decodeString(""));
        }
        OnePassLogger.d(TAG, TlvParser.decodeString(""), OpenSettingsCmdResp.decodeString(""));
        return buf;
    }

    /**
     * Lists every field; Arrays.toString prints null for an absent extension or entries array
     * instead of throwing.
     */
    @Override
    public String toString() {
        return OpenSettingsCmdResp.decodeString("") + this.version + TlvParser.decodeString("") + Arrays.toString(this.data) + OpenSettingsCmdResp.decodeString("") + this.sequence + TlvParser.decodeString("") + this.kind + OpenSettingsCmdResp.decodeString("") + this.timestamp + TlvParser.decodeString("") + this.limit + OpenSettingsCmdResp.decodeString("") + this.mode + TlvParser.decodeString("") + this.flags + OpenSettingsCmdResp.decodeString("") + this.level + TlvParser.decodeString("") + Arrays.toString(this.extension) + OpenSettingsCmdResp.decodeString("") + Arrays.toString(this.entries) + TlvParser.decodeString("") + Arrays.toString(this.handle)
                + OpenSettingsCmdResp.decodeString("") + Arrays.toString(this.codes) + TlvParser.decodeString("");
    }

    public Byte getVersion() {
        return this.version;
    }

    public Integer getTimestamp() {
        return this.timestamp;
    }

    public Short getSequence() {
        return this.sequence;
    }

    /**
     * Setters store values without checks; limits such as the 9-byte data size are enforced only
     * later, by validate or by parse.
     */
    public void setVersion(Byte version) {
        this.version = version;
    }

    public void setTimestamp(Integer time) {
        this.timestamp = time;
    }

    public void setFlags(Short flags) {
        this.flags = flags;
    }

    /**
     * Must be non-null before serialize; an empty array is written as a 4-byte element with length
     * 0.
     */
    public void setHandle(byte[] handle) {
        this.handle = handle;
    }

    /**
     * Stores the given array reference; null leaves the block elements out.
     */
    public void setEntries(MessageBlock[] entries) {
        this.entries = entries;
    }

    /**
     * An empty array passes validate and serializes no code element, though parse never accepts
     * input that has none.
     */
    public void setCodes(Short[] codes) {
        this.codes = codes;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in later serialize
     * output.
     */
    public byte[] getHandle() {
        return this.handle;
    }

    public MessageBlock[] getEntries() {
        return this.entries;
    }

    public Short[] getCodes() {
        return this.codes;
    }

    public Short getFlags() {
        return this.flags;
    }

    public void setLevel(Short level) {
        this.level = level;
    }

    public Short getLevel() {
        return this.level;
    }

    public void setMode(Short mode) {
        this.mode = mode;
    }

    public byte[] getExtension() {
        return this.extension;
    }

    public Byte getKind() {
        return this.kind;
    }

    public Short getLimit() {
        return this.limit;
    }

    public void setKind(Byte kind2) {
        this.kind = kind2;
    }

    public void setLimit(Short lim) {
        this.limit = lim;
    }

    /**
     * validate rejects anything but exactly 9 bytes here.
     */
    public void setData(byte[] data2) {
        this.data = data2;
    }

    public byte[] getData() {
        return this.data;
    }

    public Short getMode() {
        return this.mode;
    }

    public void setSequence(Short sequence2) {
        this.sequence = sequence2;
    }

    /**
     * Null drops the 10252 element; an empty array is written as a 4-byte element.
     */
    public void setExtension(byte[] extension2) {
        this.extension = extension2;
    }
}
