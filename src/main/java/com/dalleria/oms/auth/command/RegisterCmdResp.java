/*
 * Reads and writes a binary response frame built from nested tag-length-value fields: an outer tag
 * and length, a status field, and on success a key-information block plus an optional extension
 * block. parse walks the bytes at fixed offsets, checking each tag and length and handing the
 * key-information bytes to TlvParser. serialize does the reverse, sizing its buffer first through
 * computeLength, which in turn runs validate. The status steers both directions: a nonzero status
 * ends the frame right after the status field. matches compares two responses field by field, and
 * decodeString is a standalone character transform.
 */
package com.dalleria.oms.auth.command;

import com.priretec.fido.auth.bytes.ByteArrayUtil;
import com.priretec.fido.auth.bytes.TokenCombiner;
import com.priretec.fido.auth.model.AuthException2;
import com.priretec.fido.auth.tlv.AuthResponseMessage;
import com.priretec.fido.auth.tlv.TlvParser;
import com.priretec.fido.util.ObjectUtil;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.utility.crypto.Base64Util;
import com.dalleria.oms.auth.utility.crypto.KeyParts;

import java.util.Arrays;

public class RegisterCmdResp {

    private static final String TAG = "RegisterCmdResp";
    /**
     * Boxed, so an unset status stays null; validate rejects null. Zero means success, which is
     * the only case that needs keyInfo.
     */
    private Short status;
    /**
     * Parsed key-information block; parse sets it only when the status is zero.
     */
    private AuthResponseMessage keyInfo;
    /**
     * Optional extension bytes; when null, serialize writes no extension block and computeLength
     * adds nothing for it.
     */
    private byte[] extra;
    /**
     * Raw key-information bytes as sliced by parse, kept alongside the parsed form; neither
     * serialize nor matches reads them.
     */
    private byte[] payload;

    /**
     * Decodes at fixed offsets: tag at 0, body length at 2, status tag at 4, status length at 6,
     * status at 8, then the key-information tag at 10, its length at 12 and its bytes from 14.
     * Every failure, including a read past the end, reaches the caller as AuthException2.
     */
    public static RegisterCmdResp parse(byte[] array) throws AuthException2 {
        OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));

        try {
            RegisterCmdResp response = new RegisterCmdResp();
            if (array == null) {
                OnePassLogger.e(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
                OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
                throw new AuthException2();
            }

            if (ByteArrayUtil.readShortAtChecked(array, 0) != 13826) {
                OnePassLogger.e(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
                OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
                throw new AuthException2(KeyParts.xorTransform(""));
            }

            // The length field counts everything after the first four bytes, so a 34-byte frame
            // must carry 30 here; a value that reads as a negative short can never match.
            short expected = ByteArrayUtil.readShortAt(array, 2);
            if (expected + 4 != array.length) {
                OnePassLogger.e(TAG, Base64Util.decodeText(""), KeyParts.xorTransform(""));
                OnePassLogger.d(TAG, Base64Util.decodeText(""), KeyParts.xorTransform(""));
                throw new AuthException2(Base64Util.decodeText(""));
            }

            if (ByteArrayUtil.readShortAtChecked(array, 4) != 10248) {
                OnePassLogger.e(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
                OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
                throw new AuthException2(KeyParts.xorTransform(""));
            }

            // The status field must be two bytes long; because ver is then always 2, the offsets
            // derived from it below come out as 10, 12 and 14.
            int ver = ByteArrayUtil.readShortAt(array, 6);
            if (ver != 2) {
                OnePassLogger.e(TAG, Base64Util.decodeText(""), KeyParts.xorTransform(""));
                OnePassLogger.d(TAG, Base64Util.decodeText(""), KeyParts.xorTransform(""));
                throw new AuthException2(Base64Util.decodeText(""));
            }

            short sc = ByteArrayUtil.readShortAtOrThrow(array, 8);
            response.setStatus(sc);
            // A nonzero status ends parsing here: keyInfo and payload stay null and the final
            // length check is skipped, so any bytes after offset 10 are ignored.
            if (sc != 0) {
                OnePassLogger.w(TAG, KeyParts.xorTransform(""), Base64Util.decodeText("") + sc);
                OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
                return response;
            }

            int rv = ver + 8;
            if (ByteArrayUtil.readShortAtChecked(array, rv) != 10255) {
                OnePassLogger.e(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
                OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
                throw new AuthException2(KeyParts.xorTransform(""));
            }

            short authBlob = ByteArrayUtil.readShortAt(array, ver + 10);
            int offset = ver + 12;
            // The declared block length decides how much is handed to the TLV parser; with a
            // length of 20 the slice covers offsets 14 to 33.
            byte[] blob = TokenCombiner.slice(array, offset, authBlob);
            TlvParser tlvParser = new TlvParser();
            AuthResponseMessage authRespMsg = tlvParser.parse(blob);

            response.setKeyInfo(authRespMsg);
            response.setPayload(blob);
            // rv moves from the key-information tag past its four header bytes and the block, e.g.
            // 10 + 20 + 4 = 34.
            rv += blob.length + 4;
            // Optional trailing extension TLV
            if (rv < array.length) {
                if (ByteArrayUtil.readShortAtChecked(array, rv) != 10241) {
                    OnePassLogger.e(TAG, Base64Util.decodeText(""), KeyParts.xorTransform(""));
                    OnePassLogger.d(TAG, Base64Util.decodeText(""), KeyParts.xorTransform(""));
                    throw new AuthException2(Base64Util.decodeText(""));
                }

                // The extension block has the same four-byte header; rv then advances past header
                // and data, e.g. from 34 by 5 + 4 to 43.
                short extraLength = ByteArrayUtil.readShortAt(array, rv + 2);
                byte[] appExt = ByteArrayUtil.copyRange(array, rv + 4, extraLength);
                response.setExtra(appExt);
                rv += extraLength + 4;
            }

            // Rejects leftover bytes or any disagreement between the declared lengths and the
            // array size; a 34-byte frame without extension ends exactly at rv = 34.
            if (rv != array.length) {
                OnePassLogger.e(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
                OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
                throw new AuthException2(KeyParts.xorTransform(""));
            }

            OnePassLogger.d(TAG, Base64Util.decodeText(""), KeyParts.xorTransform(""));
            return response;
        } catch (IndexOutOfBoundsException ex) {
            OnePassLogger.e(TAG, Base64Util.decodeText(""), KeyParts.xorTransform("") + ex.getMessage());
            OnePassLogger.e(TAG, Base64Util.decodeText(""), KeyParts.xorTransform(""));
            OnePassLogger.d(TAG, Base64Util.decodeText(""), KeyParts.xorTransform(""));
            throw new AuthException2(Base64Util.decodeText(""));
        }
    }

    /**
     * Computes the frame size that serialize allocates. validate runs first, so a null status, or
     * a success status without keyInfo, fails here before any buffer exists.
     */
    private short computeLength() throws AuthException2 {
        OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));

        try {
            this.validate();
        } catch (AuthException2 ex) {
            OnePassLogger.e(TAG, KeyParts.xorTransform(""), Base64Util.decodeText("") + ex.getMessage());
            OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
            throw ex;
        }

        // Outer header plus the status TLV
        short headerLength = (short) ((short) 4 + 6);
        // Error frames stop at these 10 bytes: four for the outer tag and length, six for the
        // status field.
        if (this.status.shortValue() != 0) {
            OnePassLogger.w(TAG, KeyParts.xorTransform(""), Base64Util.decodeText("") + this.status);
            OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
            return headerLength;
        }

        // On success, add the encoded key-information size plus its four-byte header, and likewise
        // for extra when present; 20 bytes of key info and a 5-byte extension give 10 + 24 + 9 =
        // 43. The short casts wrap once the sum passes 32767.
        short total = (short) (headerLength + (this.keyInfo.getEncodedLength() + 4));
        if (this.extra != null) {
            total = (short) (total + (this.extra.length + 4));
        }

        OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
        return total;
    }

    /**
     * Checks the state that serialize depends on: status must be set, and a zero status also needs
     * keyInfo. Every path that does not throw returns true, so failure is reported only through
     * the exception.
     */
    boolean validate() throws AuthException2 {
        OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
        Short current = this.status;
        if (current == null) {
            OnePassLogger.e(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
            OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
            throw new AuthException2(KeyParts.xorTransform(""));
        }
        if (current.shortValue() != 0) {
            OnePassLogger.w(TAG, Base64Util.decodeText(""), KeyParts.xorTransform("") + this.status);
            OnePassLogger.d(TAG, Base64Util.decodeText(""), KeyParts.xorTransform(""));
            return true;
        }
        if (this.keyInfo == null) {
            OnePassLogger.e(TAG, Base64Util.decodeText(""), KeyParts.xorTransform(""));
            OnePassLogger.d(TAG, Base64Util.decodeText(""), KeyParts.xorTransform(""));
            throw new AuthException2(Base64Util.decodeText(""));
        }
        OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
        return true;
    }

    /**
     * Writes the same layout that parse reads, so the output of serialize parses back to the same
     * status, keyInfo and extra. The buffer is sized by computeLength before anything is written.
     */
    public byte[] serialize() throws AuthException2 {
        OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));

        try {
            short length = this.computeLength();
            byte[] array = new byte[length];
            ByteArrayUtil.writeShortAtOrThrow((short) 13826, array, 0);
            // Stores the length without the outer four bytes, matching the check parse performs at
            // offset 2.
            short lengthExcludingPkt = (short) (length - 4);
            ByteArrayUtil.writeShortAtChecked(lengthExcludingPkt, array, 2);
            ByteArrayUtil.writeShortAtOrThrow((short) 10248, array, 4);
            ByteArrayUtil.writeShortAtChecked((short) 2, array, 6);
            ByteArrayUtil.writeShortAt(this.status.shortValue(), array, 8);
            // Error frames end after the status, just as computeLength sized them to 10 bytes.
            if (this.status.shortValue() != 0) {
                OnePassLogger.w(TAG, KeyParts.xorTransform(""), Base64Util.decodeText("") + this.status);
                OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
                return array;
            }

            byte[] encoded = this.keyInfo.encode();
            ByteArrayUtil.writeShortAtOrThrow((short) 10255, array, 10);
            ByteArrayUtil.writeShortAtChecked((short) encoded.length, array, 12);
            // Copies what encode() actually produced; the final rv check fails if that size
            // differs from getEncodedLength, which computeLength used.
            ByteArrayUtil.copyInto(encoded, array, 14);
            int encodedLength = encoded.length;
            int rv = encodedLength + 14;
            if (this.extra != null) {
                // The extension header starts right after the key-information bytes, at
                // encodedLength + 14, with its length at +16 and data at +18.
                ByteArrayUtil.writeShortAtOrThrow((short) 10241, array, rv);
                ByteArrayUtil.writeShortAtChecked((short) this.extra.length, array, encodedLength + 16);
                ByteArrayUtil.copyInto(this.extra, array, encodedLength + 18);
                rv += this.extra.length + 4;
            }

            // The write position must land exactly on the precomputed size; any gap or overrun
            // between the two size calculations is reported here.
            if (rv != length) {
                OnePassLogger.e(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
                OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
                throw new AuthException2(KeyParts.xorTransform(""));
            }
            return array;
        } catch (IndexOutOfBoundsException ex) {
            OnePassLogger.e(TAG, Base64Util.decodeText(""), KeyParts.xorTransform("") + ex.getMessage());
            OnePassLogger.e(TAG, Base64Util.decodeText(""), KeyParts.xorTransform(""));
            OnePassLogger.d(TAG, Base64Util.decodeText(""), KeyParts.xorTransform(""));
            throw new AuthException2(Base64Util.decodeText(""));
        }
    }

    /**
     * Compares status, keyInfo (through sameAs, with both null counting as equal) and extra.
     * payload is not compared, so a parsed response can match one built through setters.
     */
    public boolean matches(RegisterCmdResp other) {
        OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
        if (other == null) {
            OnePassLogger.w(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
            OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
            return false;
        }
        if (!ObjectUtil.areEqual(this.status, other.getStatus())) {
            OnePassLogger.w(TAG, KeyParts.xorTransform(""), Base64Util.decodeText("") + this.status);
            OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
            return false;
        }
        AuthResponseMessage ownKeyInfo = this.keyInfo;
        if (ownKeyInfo == null) {
            if (other.getKeyInfo() != null) {
                OnePassLogger.w(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
                OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
                return false;
            }
        } else if (!ownKeyInfo.sameAs(other.getKeyInfo())) {
            OnePassLogger.w(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
            OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
            return false;
        }

        if (!ObjectUtil.areEqual(this.extra, other.getExtra())) {
            OnePassLogger.w(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
            OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
            return false;
        }
        OnePassLogger.d(TAG, KeyParts.xorTransform(""), Base64Util.decodeText(""));
        return true;
    }

    // Reverses the alternating XOR (0x17 / 0x71) applied to hidden string constants
    public static String decodeString(String encoded) {
        int length = encoded.length();
        char[] output = new char[length];
        // Walks backward in pairs from the last character, XORing it with 0x17 and the one before
        // it with 0x71, so the pattern is anchored at the end: in a three-character string,
        // positions 2 and 0 use 0x17 and position 1 uses 0x71. A null argument throws
        // NullPointerException at length().
        int index = length - 1;
        while (index >= 0) {
            char current = encoded.charAt(index);
            int previous = index - 1;
            output[index] = (char) (current ^ 0x17);
            // For odd lengths the last pair has only one character, at index 0, so the loop stops
            // before writing to index -1.
            if (previous < 0) {
                break;
            }
            index -= 2;
            output[previous] = (char) (encoded.charAt(previous) ^ 0x71);
        }
        return new String(output);
    }

    @Override
    public String toString() {
        // Arrays.toString prints the byte contents of extra and payload, or null when they are
        // unset.
        return KeyParts.xorTransform("") + this.status + Base64Util.decodeText("") + this.keyInfo + KeyParts.xorTransform("") + Arrays.toString(this.extra) + Base64Util.decodeText("") + Arrays.toString(this.payload) + KeyParts.xorTransform("");
    }

    public AuthResponseMessage getKeyInfo() {
        return this.keyInfo;
    }

    public Short getStatus() {
        return this.status;
    }

    public void setKeyInfo(AuthResponseMessage keyInfo) {
        this.keyInfo = keyInfo;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
    }

    public byte[] getExtra() {
        return this.extra;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return this.payload;
    }
}
