/*
 * Parses a nested tag-length-value byte message into an AuthResponseMessage. Each element is a
 * short tag, then a short length, then that many value bytes. parse checks the root tag and walks
 * its children through parseElement, which dispatches on the tag to a handler. Each handler checks
 * which parent it sits under, rejects repeats, stores its value on the response and returns the
 * bytes it consumed. Group handlers recurse with their own tag as the parent, and validateSeen
 * checks the recorded tags once the walk ends.
 */
package com.priretec.fido.auth.tlv;

import com.priretec.fido.auth.bytes.ByteArrayUtil;
import com.priretec.fido.auth.model.AuthException2;
import com.priretec.fido.auth.model.AuthFlags;
import com.dalleria.oms.asm.context.CustomChallengeContext;
import com.dalleria.oms.auth.database.TokenRecord;

import java.util.ArrayList;
import java.util.Hashtable;

public class TlvParser {
    /**
     * Tracks which of the eleven known tags a handler has accepted. It is rebuilt at the start of
     * each parse, so every get finds a key and never unboxes a null. Because it is instance state,
     * two parse calls must not run on one parser at the same time.
     */
    private Hashtable<Short, Boolean> seenTags;

    /**
     * Holds no setup, since seenTags is only filled by initSeen inside parse, and the private
     * handlers depend on that having run.
     */
    public TlvParser() {
    }

    /**
     * Returns the filled response only after the root's children consume exactly the root length
     * and validateSeen passes. Any structural error surfaces as AuthException2.
     */
    public AuthResponseMessage parse(byte[] data) throws AuthException2 {
        AuthResponseMessage response = new AuthResponseMessage();
        int totalConsumed = 0;
        short rootTag = ByteArrayUtil.readShortAtChecked(data, 0);
        if (rootTag != 15873) {
            throw new AuthException2(CustomChallengeContext.A(""));
        } else {
            // Resets the map before any handler reads it, so a parser can be reused for one
            // message after another.
            this.initSeen();
            // readLength also checks that the declared root length fits inside data after the
            // 4-byte header. The children therefore start at offset 4.
            short rootLen = this.readLength(data, 0);
            int offset = 4;

            // The body runs at least once, and every handler consumes at least its 4-byte header.
            // A root length of zero therefore always ends in an exception.
            do {
                int consumed = this.parseElement(response, data, offset, (short) 15873);
                totalConsumed += consumed;
                offset += consumed;
            } while (totalConsumed < rootLen);

            // Catches overshoot, where the last child ends past the declared length. For example,
            // a root length of 10 with children of 6 and 8 bytes stops at 14.
            if (totalConsumed != rootLen) {
                throw new AuthException2(TokenRecord.flipCharCodes(""));
            } else {
                this.validateSeen();
                return response;
            }
        }
    }

    /**
     * Returns the byte count of the element at offset, header included, so callers can advance.
     * parentTag tells the handler which group it sits in.
     */
    private int parseElement(AuthResponseMessage response, byte[] data, int offset, short parentTag) throws AuthException2 {
        short tag = ByteArrayUtil.readShortAtChecked(data, offset);
        // Tags are split into two dispatch tables by AuthFlags.isBit12Set. The groups 15875, 15879
        // and 15880 are all in the set-bit table.
        if (!AuthFlags.isBit12Set(tag)) {
            switch (tag) {
                case 11781:
                    return this.parseArrayList(response, data, offset, parentTag);
                case 11782:
                    return this.parseOptionalBytes(response, data, offset, parentTag);
                case 11785:
                    return this.parseBytesC(response, data, offset, parentTag);
                case 11786:
                    return this.parseBytesK(response, data, offset, parentTag);
                case 11787:
                    return this.parseFixed9(response, data, offset, parentTag);
                case 11788:
                    return this.parseBlobA(response, data, offset, parentTag);
                case 11789:
                    return this.parseIntPair(response, data, offset, parentTag);
                case 11790:
                    return this.parseFixed7(response, data, offset, parentTag);
                default:
                    return this.skipTag(tag, this.readLength(data, offset));
            }
        } else {
            switch (tag) {
                case 15875:
                    return this.parseRootGroup(response, data, offset, parentTag);
                case 15879:
                    return this.parseGroupTrue(response, data, offset, parentTag);
                case 15880:
                    return this.parseGroupFalse(response, data, offset, parentTag);
                case 15889:
                    // Tag 15889 is rejected wherever it appears.
                    throw new AuthException2(TokenRecord.flipCharCodes(""));
                case 15890:
                    // Tag 15890 is stepped over by its length plus header without the isBit13Set
                    // check that skipTag applies.
                    return this.readLength(data, offset) + 4;
                default:
                    return this.skipTag(tag, this.readLength(data, offset));
            }
        }
    }

    private int parseFixed9(AuthResponseMessage response, byte[] data, int offset, short parentTag) throws AuthException2 {
        // Each leaf handler follows the same order: reject a repeat, reject the wrong parent, then
        // read the length and mark the tag seen.
        if (this.seenTags.get((short) 11787)) {
            throw new AuthException2(CustomChallengeContext.A(""));
        } else if (parentTag != 15875) {
            throw new AuthException2(TokenRecord.flipCharCodes(""));
        } else {
            int len = this.readLength(data, offset);
            // The value must be exactly 9 bytes, so with the header this element always consumes
            // 13 bytes.
            if (len != 9) {
                throw new AuthException2(CustomChallengeContext.A(""));
            } else {
                response.setKeyId(ByteArrayUtil.copyRange(data, offset + 4, len));
                this.seenTags.put((short) 11787, true);
                return 4 + len;
            }
        }
    }

    private int parseFixed7(AuthResponseMessage response, byte[] data, int offset, short parentTag) throws AuthException2 {
        if (this.seenTags.get((short) 11790)) {
            throw new AuthException2(CustomChallengeContext.A(""));
        } else if (parentTag != 15875) {
            throw new AuthException2(TokenRecord.flipCharCodes(""));
        } else {
            int len = this.readLength(data, offset);
            // The 7 value bytes at offset+4 through offset+10 are read as a short, a byte, a short
            // and a short, in that order.
            if (len != 7) {
                throw new AuthException2(CustomChallengeContext.A(""));
            } else {
                response.setVersion(ByteArrayUtil.readShortAtOrThrow(data, offset + 4));
                response.setType(data[offset + 6]);
                response.setMode(ByteArrayUtil.readShortAtOrThrow(data, offset + 7));
                response.setFlags(ByteArrayUtil.readShortAtOrThrow(data, offset + 9));
                this.seenTags.put((short) 11790, true);
                return 4 + len;
            }
        }
    }

    /**
     * Tags 15879 and 15880 are mutually exclusive and may each appear once, directly under the
     * root. This handler parses its children with 15879 as their parent and records the choice
     * through setExtended(true).
     */
    private int parseGroupTrue(AuthResponseMessage response, byte[] data, int offset, short parentTag) throws AuthException2 {
        if (this.seenTags.get((short) 15880)) {
            throw new AuthException2(CustomChallengeContext.A(""));
        } else if (this.seenTags.get((short) 15879)) {
            throw new AuthException2(TokenRecord.flipCharCodes(""));
        } else if (parentTag != 15873) {
            throw new AuthException2(CustomChallengeContext.A(""));
        } else {
            int len = this.readLength(data, offset);
            int inner = offset + 4;
            int totalConsumed = 0;

            // Children must fill len exactly, just as in the root loop. A zero len fails because
            // every child consumes at least 4 bytes.
            do {
                int consumed = this.parseElement(response, data, inner, (short) 15879);
                totalConsumed += consumed;
                inner += consumed;
            } while (totalConsumed < len);

            if (totalConsumed != len) {
                throw new AuthException2(TokenRecord.flipCharCodes(""));
            } else {
                response.setExtended(true);
                this.seenTags.put((short) 15879, true);
                return 4 + len;
            }
        }
    }

    /**
     * This mirrors parseGroupTrue with the roles of 15879 and 15880 swapped, and it records
     * setExtended(false).
     */
    private int parseGroupFalse(AuthResponseMessage response, byte[] data, int offset, short parentTag) throws AuthException2 {
        if (this.seenTags.get((short) 15879)) {
            throw new AuthException2(CustomChallengeContext.A(""));
        } else if (this.seenTags.get((short) 15880)) {
            throw new AuthException2(TokenRecord.flipCharCodes(""));
        } else if (parentTag != 15873) {
            throw new AuthException2(CustomChallengeContext.A(""));
        } else {
            int len = this.readLength(data, offset);
            int inner = offset + 4;
            int totalConsumed = 0;

            do {
                int consumed = this.parseElement(response, data, inner, (short) 15880);
                totalConsumed += consumed;
                inner += consumed;
            } while (totalConsumed < len);

            if (totalConsumed != len) {
                throw new AuthException2(TokenRecord.flipCharCodes(""));
            } else {
                response.setExtended(false);
                this.seenTags.put((short) 15880, true);
                return 4 + len;
            }
        }
    }

    /**
     * Accepts only under 15879. It swallows the whole run of adjacent 11781 elements at once, so a
     * later 11781 that is not adjacent hits the repeat check and throws.
     */
    private int parseArrayList(AuthResponseMessage response, byte[] data, int offset, short parentTag) throws AuthException2 {
        if (this.seenTags.get((short) 11781)) {
            throw new AuthException2(CustomChallengeContext.A(""));
        } else if (parentTag != 15879) {
            throw new AuthException2(TokenRecord.flipCharCodes(""));
        } else {
            ArrayList<byte[]> items = new ArrayList<byte[]>();
            int totalConsumed = 0;
            int count = 0;

            // Each pass copies one element's value and advances past it. The run ends at the end
            // of data or at the first tag that is not 11781. For example, adjacent items of
            // lengths 3 and 5 consume 7 + 9 = 16 bytes and give two records.
            do {
                int len = this.readLength(data, offset);
                byte[] item = ByteArrayUtil.copyRange(data, offset + 4, len);
                ++count;
                items.add(item);
                int size = len + 4;
                totalConsumed += size;
                offset += size;
            } while (offset != data.length && ByteArrayUtil.readShortAtChecked(data, offset) == 11781);

            byte[][] records = new byte[count][];
            items.toArray(records);
            response.setRecords(records);
            this.seenTags.put((short) 11781, true);
            // The consumed total covers every item in the run, so the calling group's length check
            // accounts for all of them.
            return totalConsumed;
        }
    }

    private int parseIntPair(AuthResponseMessage response, byte[] data, int offset, short parentTag) throws AuthException2 {
        if (this.seenTags.get((short) 11789)) {
            throw new AuthException2(TokenRecord.flipCharCodes(""));
        } else if (parentTag != 15875) {
            throw new AuthException2(CustomChallengeContext.A(""));
        } else {
            int len = this.readLength(data, offset);
            // The value must be 8 bytes: one int at offset+4 stored as the counter and one at
            // offset+8 stored as the session id.
            if (len != 8) {
                throw new AuthException2(TokenRecord.flipCharCodes(""));
            } else {
                response.setCounter(ByteArrayUtil.readIntAt(data, offset + 4));
                response.setSessionId(ByteArrayUtil.readIntAt(data, offset + 8));
                this.seenTags.put((short) 11789, true);
                return 4 + len;
            }
        }
    }

    /**
     * The value length is free here and the bytes are copied as they are. The same holds for
     * parseBytesC and parseBlobA.
     */
    private int parseBytesK(AuthResponseMessage response, byte[] data, int offset, short parentTag) throws AuthException2 {
        if (this.seenTags.get((short) 11786)) {
            throw new AuthException2(TokenRecord.flipCharCodes(""));
        } else if (parentTag != 15875) {
            throw new AuthException2(CustomChallengeContext.A(""));
        } else {
            int len = this.readLength(data, offset);
            response.setPublicKey(ByteArrayUtil.copyRange(data, offset + 4, len));
            this.seenTags.put((short) 11786, true);
            return 4 + len;
        }
    }

    private int parseBytesC(AuthResponseMessage response, byte[] data, int offset, short parentTag) throws AuthException2 {
        if (this.seenTags.get((short) 11785)) {
            throw new AuthException2(TokenRecord.flipCharCodes(""));
        } else if (parentTag != 15875) {
            throw new AuthException2(CustomChallengeContext.A(""));
        } else {
            int len = this.readLength(data, offset);
            response.setSignature(ByteArrayUtil.copyRange(data, offset + 4, len));
            this.seenTags.put((short) 11785, true);
            return 4 + len;
        }
    }

    /**
     * May appear once, directly under the root, and parses its children with 15875 as their
     * parent. Five handlers accept only that parent: parseFixed9, parseFixed7, parseIntPair,
     * parseBytesK, parseBytesC and parseBlobA.
     */
    private int parseRootGroup(AuthResponseMessage response, byte[] data, int offset, short parentTag) throws AuthException2 {
        if (this.seenTags.get((short) 15875)) {
            throw new AuthException2(CustomChallengeContext.A(""));
        } else if (parentTag != 15873) {
            throw new AuthException2(TokenRecord.flipCharCodes(""));
        } else {
            int len = this.readLength(data, offset);
            int inner = offset + 4;
            int totalConsumed = 0;

            do {
                int consumed = this.parseElement(response, data, inner, (short) 15875);
                totalConsumed += consumed;
                inner += consumed;
            } while (totalConsumed < len);

            if (totalConsumed != len) {
                throw new AuthException2(CustomChallengeContext.A(""));
            } else {
                this.seenTags.put((short) 15875, true);
                int totalSize = len + 4;
                // Stores the whole group including its own 4-byte header, not just the value. For
                // example, len 30 copies 34 bytes starting at offset.
                byte[] extra = ByteArrayUtil.copyRange(data, offset, totalSize);
                response.setExtra(extra);
                return totalSize;
            }
        }
    }

    private int parseBlobA(AuthResponseMessage response, byte[] data, int offset, short parentTag) throws AuthException2 {
        if (this.seenTags.get((short) 11788)) {
            throw new AuthException2(TokenRecord.flipCharCodes(""));
        } else if (parentTag != 15875) {
            throw new AuthException2(CustomChallengeContext.A(""));
        } else {
            int len = this.readLength(data, offset);
            response.setData(ByteArrayUtil.copyRange(data, offset + 4, len));
            this.seenTags.put((short) 11788, true);
            return 4 + len;
        }
    }

    /**
     * Is allowed under either 15879 or 15880, so both group kinds can carry it.
     */
    private int parseOptionalBytes(AuthResponseMessage response, byte[] data, int offset, short parentTag) throws AuthException2 {
        if (this.seenTags.get((short) 11782)) {
            throw new AuthException2(TokenRecord.flipCharCodes(""));
        } else if (parentTag != 15879 && parentTag != 15880) {
            throw new AuthException2(CustomChallengeContext.A(""));
        } else {
            int len = this.readLength(data, offset);
            response.setAttestation(ByteArrayUtil.copyRange(data, offset + 4, len));
            this.seenTags.put((short) 11782, true);
            return 4 + len;
        }
    }

    /**
     * Lets an unrecognised element be stepped over by its length plus header. Tags with bit 13 set
     * must be understood, so they throw instead, with the tag number appended to the message.
     */
    private int skipTag(short tag, short len) throws AuthException2 {
        if (AuthFlags.isBit13Set(tag)) {
            throw new AuthException2((new StringBuilder()).insert(0, CustomChallengeContext.A("")).append(tag).append(TokenRecord.flipCharCodes("")).toString());
        } else {
            return len + 4;
        }
    }

    /**
     * The first check ensures the tag and length fields exist. The second rejects negative shorts
     * and values longer than the bytes left after the header. For example, with 20 bytes of data
     * and offset 4, at most 12 is accepted.
     */
    private short readLength(byte[] data, int offset) throws AuthException2 {
        if (offset < 0 || data.length - offset < 4) {
            throw new AuthException2(TokenRecord.flipCharCodes(""));
        }
        short len = ByteArrayUtil.readShortAt(data, offset + 2);
        if (len < 0 || len > data.length - offset - 4) {
            throw new AuthException2(TokenRecord.flipCharCodes(""));
        }
        return len;
    }

    /**
     * All eleven tags are put here as false, since every handler and validateSeen unboxes
     * seenTags.get directly.
     */
    private void initSeen() {
        this.seenTags = new Hashtable<Short, Boolean>();
        this.seenTags.put((short) 15875, false);
        this.seenTags.put((short) 11787, false);
        this.seenTags.put((short) 11790, false);
        this.seenTags.put((short) 11786, false);
        this.seenTags.put((short) 11785, false);
        this.seenTags.put((short) 11789, false);
        this.seenTags.put((short) 11788, false);
        this.seenTags.put((short) 15879, false);
        this.seenTags.put((short) 11782, false);
        this.seenTags.put((short) 11781, false);
        this.seenTags.put((short) 15880, false);
    }

    /**
     * Eight single tags are required: 15875, 11787, 11790, 11786, 11785, 11789, 11788 and 11782.
     * One of the two groups must also be present. 11781 is required with 15879 and forbidden with
     * 15880.
     */
    private void validateSeen() throws AuthException2 {
        if (!this.seenTags.get((short) 15875)) {
            throw new AuthException2(TokenRecord.flipCharCodes(""));
        } else if (!this.seenTags.get((short) 11787)) {
            throw new AuthException2(CustomChallengeContext.A(""));
        } else if (!this.seenTags.get((short) 11790)) {
            throw new AuthException2(TokenRecord.flipCharCodes(""));
        } else if (!this.seenTags.get((short) 11786)) {
            throw new AuthException2(CustomChallengeContext.A(""));
        } else if (!this.seenTags.get((short) 11785)) {
            throw new AuthException2(TokenRecord.flipCharCodes(""));
        } else if (!this.seenTags.get((short) 11789)) {
            throw new AuthException2(CustomChallengeContext.A(""));
        } else if (!this.seenTags.get((short) 11788)) {
            throw new AuthException2(TokenRecord.flipCharCodes(""));
        } else if (!this.seenTags.get((short) 11782)) {
            throw new AuthException2(CustomChallengeContext.A(""));
        } else if (!this.seenTags.get((short) 15879) && !this.seenTags.get((short) 15880)) {
            throw new AuthException2(TokenRecord.flipCharCodes(""));
        } else if (this.seenTags.get((short) 15879) && !this.seenTags.get((short) 11781)) {
            throw new AuthException2(CustomChallengeContext.A(""));
        } else if (this.seenTags.get((short) 15880) && this.seenTags.get((short) 11781)) {
            throw new AuthException2(TokenRecord.flipCharCodes(""));
        }
    }

    // Walks from the last character backwards, XOR-ing alternately with 'M' and 'c'.
    public static String decodeString(String s) {
        // The last index always takes 'M' and its neighbour takes 'c', so the pairing depends on
        // length parity. For length 3, indices 2 and 0 use 'M' and index 1 uses 'c'.
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;

        while (i >= 0) {
            chars[i] = (char) (s.charAt(i) ^ 'M');
            int prev = i - 1;
            // This stops the pass when the 'M' index reached 0, as happens with an odd length, so
            // no index -1 is written.
            if (prev < 0) {
                break;
            }
            i -= 2;
            chars[prev] = (char) (s.charAt(prev) ^ 'c');
        }

        return new String(chars);
    }
}
