/*
 * Parses and builds a small nested tag-length-value message that carries one 16-bit status code.
 * An outer header (tag 13830, then a length) wraps one inner element (tag 10248, length 2, then
 * the status). parse checks each header field in turn and fills a new instance through
 * setStatusCode. serialize goes the other way: it calls getLength, which calls validate, so an
 * unset status stops it before any bytes are written. serialize writes the fields in the order
 * parse reads them.
 */
package com.dalleria.oms.auth.command;

import com.priretec.fido.auth.bytes.ByteArrayUtil;
import com.priretec.fido.auth.model.AuthException2;
import com.priretec.fido.auth.text.StringDecoder;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.utility.RawKeyHandle;

public class OpenSettingsCmdResp {
        private static final String TAG = "OpenSettingsCmdResp";
        /**
         * Boxed, so null marks an unset status; validate rejects null, and a successful parse
         * always sets it.
         */
        private Short statusCode;

        /**
         * Reads strictly left to right, advancing tmpPos by 2 bytes per field, and throws
         * AuthException2 on the first mismatch instead of returning null. The smallest accepted
         * input is 10 bytes: outer tag, outer length 6, inner tag, inner length 2, status.
         */
        public static OpenSettingsCmdResp parse(byte[] data) throws AuthException2 {
            OnePassLogger.d(TAG, StringDecoder.decodeString(""), RawKeyHandle.decodeString(""));

            try {
                OpenSettingsCmdResp ret = new OpenSettingsCmdResp();

                if (data == null) {
                    OnePassLogger.e(TAG, StringDecoder.decodeString(""), RawKeyHandle.decodeString(""));
                    OnePassLogger.d(TAG, StringDecoder.decodeString(""), RawKeyHandle.decodeString(""));
                    throw new AuthException2();
                }

                int tmpPos = 0;

                int tag = ByteArrayUtil.readShortAtChecked(data, tmpPos);
                if (13830 != tag) {
                    OnePassLogger.e(TAG, StringDecoder.decodeString(""), RawKeyHandle.decodeString(""));
                    OnePassLogger.d(TAG, StringDecoder.decodeString(""), RawKeyHandle.decodeString(""));
                    throw new AuthException2(StringDecoder.decodeString(""));
                }
                tmpPos += 2;

                // The outer length counts only the bytes after the 4-byte outer header, so for a
                // 10-byte input it must read 6, since 6 + 4 = 10 = data.length.
                int length = ByteArrayUtil.readShortAt(data, tmpPos);
                if ((length + 4) != data.length) {
                    OnePassLogger.e(TAG, RawKeyHandle.decodeString(""), StringDecoder.decodeString(""));
                    OnePassLogger.d(TAG, RawKeyHandle.decodeString(""), StringDecoder.decodeString(""));
                    throw new AuthException2(RawKeyHandle.decodeString(""));
                }
                tmpPos += 2;

                tag = ByteArrayUtil.readShortAtChecked(data, tmpPos);
                if (10248 != tag) {
                    OnePassLogger.e(TAG, StringDecoder.decodeString(""), RawKeyHandle.decodeString(""));
                    OnePassLogger.d(TAG, StringDecoder.decodeString(""), RawKeyHandle.decodeString(""));
                    throw new AuthException2(StringDecoder.decodeString(""));
                }
                tmpPos += 2;

                length = ByteArrayUtil.readShortAt(data, tmpPos);
                // The inner length must be exactly 2 because the status is a single 16-bit value.
                if (2 != length) {
                    OnePassLogger.e(TAG, RawKeyHandle.decodeString(""), StringDecoder.decodeString(""));
                    OnePassLogger.d(TAG, RawKeyHandle.decodeString(""), StringDecoder.decodeString(""));
                    throw new AuthException2(RawKeyHandle.decodeString(""));
                }
                tmpPos += 2;
                ret.setStatusCode(ByteArrayUtil.readShortAtOrThrow(data, tmpPos));

                OnePassLogger.d(TAG, StringDecoder.decodeString(""), RawKeyHandle.decodeString(""));
                return ret;
            } catch (IndexOutOfBoundsException e) {
                OnePassLogger.e(TAG, StringDecoder.decodeString(""),
                        RawKeyHandle.decodeString("") + e.getMessage());
                OnePassLogger.e(TAG, StringDecoder.decodeString(""), RawKeyHandle.decodeString(""));
                throw new AuthException2(StringDecoder.decodeString(""));
            }
        }

        /**
         * Validates first, so serialize never sizes a buffer for an unset status; the total is the
         * 4-byte outer header plus the inner element.
         */
        private short getLength() throws AuthException2 {
            OnePassLogger.d(TAG, RawKeyHandle.decodeString(""), StringDecoder.decodeString(""));
            int length = 4;
            try {
                validate();
            } catch (AuthException2 e) {
                OnePassLogger.e(TAG, RawKeyHandle.decodeString(""),
                        StringDecoder.decodeString("") + e.getMessage());
                OnePassLogger.d(TAG, RawKeyHandle.decodeString(""), StringDecoder.decodeString(""));
                throw e;
            }
            // 6 = inner tag (2) + inner length (2) + status (2), giving 10 in all.
            length += 6;
            OnePassLogger.d(TAG, RawKeyHandle.decodeString(""), StringDecoder.decodeString(""));
            return (short) length;
        }

        /**
         * Returns true or throws, never false, so callers rely on the exception rather than the
         * result.
         */
        boolean validate() throws AuthException2 {
            OnePassLogger.d(TAG, RawKeyHandle.decodeString(""), StringDecoder.decodeString(""));
            if (statusCode == null) {
                OnePassLogger.e(TAG, RawKeyHandle.decodeString(""), StringDecoder.decodeString(""));
                OnePassLogger.d(TAG, RawKeyHandle.decodeString(""), StringDecoder.decodeString(""));
                throw new AuthException2(RawKeyHandle.decodeString(""));
            }

            OnePassLogger.d(TAG, StringDecoder.decodeString(""), RawKeyHandle.decodeString(""));
            return true;
        }

        public byte[] serialize() throws AuthException2 {
            OnePassLogger.d(TAG, RawKeyHandle.decodeString(""), StringDecoder.decodeString(""));

            try {
                final short tlvLength = getLength();
                byte[] out = new byte[tlvLength];
                int tmpPos = 0;

                ByteArrayUtil.writeShortAtOrThrow((short) 13830, out,
                        tmpPos);
                tmpPos += 2;
                // Excludes the 4-byte outer header: 10 - 4 = 6, the same value parse compares with
                // data.length - 4.
                ByteArrayUtil.writeShortAtChecked((short) (tlvLength - 4), out,
                        tmpPos);
                tmpPos += 2;
                ByteArrayUtil.writeShortAtOrThrow((short) 10248, out, tmpPos);
                tmpPos += 2;
                ByteArrayUtil.writeShortAtChecked((short) 2, out,
                        tmpPos);
                tmpPos += 2;
                // statusCode is unboxed here; validate, run through getLength, has already ruled
                // out null.
                ByteArrayUtil.writeShortAt(statusCode, out, tmpPos);
                tmpPos += 2;

                // Five 2-byte fields give 10, which must equal getLength; if getLength reports
                // more than is written, this stops a zero-padded array, while writing past the
                // buffer ends in the catch below.
                if (tmpPos != tlvLength) {
                    OnePassLogger.e(TAG, RawKeyHandle.decodeString(""), StringDecoder.decodeString(""));
                    OnePassLogger.d(TAG, RawKeyHandle.decodeString(""), StringDecoder.decodeString(""));
                    throw new AuthException2(RawKeyHandle.decodeString(""));
                }
                OnePassLogger.d(TAG, StringDecoder.decodeString(""), RawKeyHandle.decodeString(""));
                return out;
            } catch (IndexOutOfBoundsException e) {
                OnePassLogger.e(TAG, StringDecoder.decodeString(""),
                        RawKeyHandle.decodeString("") + e.getMessage());
                OnePassLogger.e(TAG, StringDecoder.decodeString(""), RawKeyHandle.decodeString(""));
                OnePassLogger.d(TAG, StringDecoder.decodeString(""), RawKeyHandle.decodeString(""));
                throw new AuthException2(StringDecoder.decodeString(""));
            }
        }

        @Override
        public String toString() {
            return RawKeyHandle.decodeString("") + statusCode + StringDecoder.decodeString("");
        }

        public Short getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(Short statusCode) {
            this.statusCode = statusCode;
        }

    // XORs each char with one of two alternating keys, working from the end
    public static String decodeString(String paramString) {
        // Pairing starts at the last char, so for length 3 indices 2 and 0 take 0x6f and index 1
        // takes 0x62. XOR with the same key undoes itself, so applying this twice returns the
        // input.
        int length = paramString.length();
        char[] arrayOfChar = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char c = paramString.charAt(i);
            int prev = i - 1;
            arrayOfChar[i] = (char) (c ^ 0x6f);
            if (prev < 0) {
                break;
            }
            // The break above ends the loop at index 0 when no earlier char is left.
            i -= 2;
            arrayOfChar[prev] = (char) (paramString.charAt(prev) ^ 0x62);
        }
        return new String(arrayOfChar);
    }

    

    public static String xorString(String s) {
        return decodeString(s);
    }
}
