/*
 * Builds and reads the binary reply to a get-info command: a ten-byte header (magic 0x3601,
 * remaining length, command 0x2808, version 2, status), followed only on success by a five-byte
 * tagged flag region and a run of TLV records. toBytes first calls _length, which runs validate
 * and then adds the header, the flag region and each record's encodedLength, so the output array
 * is sized before any write. The static parse walks the same layout and fills a new instance
 * through its setters. A nonzero status ends both the written and the parsed message right after
 * the header, and IndexOutOfBoundsException in either direction is rethrown as AuthException2.
 */
package com.dalleria.oms.auth.command;

import com.priretec.fido.auth.bytes.ByteArrayUtil;
import com.priretec.fido.auth.bytes.TokenCombiner;
import com.priretec.fido.auth.model.AuthException2;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.database.VersionHolder;
import com.dalleria.oms.auth.register.AuthSigner;

import java.util.ArrayList;
import java.util.Arrays;

public class GetInfoResponse {
    private static final String TAG = "GetInfoCmdResp";
    /**
     * Null until set; validate rejects a null status, and any nonzero value means no flag or
     * records follow the header.
     */
    private Short status;
    /**
     * Validated only when status is zero, where it must equal 1; it is written as the single byte
     * at offset 14.
     */
    private Byte flag;
    /**
     * May be null or empty, and either means the message ends at offset 15; any element that is
     * present must be non-null and pass its own validate.
     */
    private TlvRecord[] items;

    /**
     * Returns the exact byte count toBytes will fill, after validation has passed. Example: status
     * 0 with two records of encoded length 7 and 9 gives 10 + 5 + 7 + 9 = 31.
     */
    private short _length() throws AuthException2 {
        OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
        short r = 0;
        try {
            this.validate();
        } catch (AuthException2 e) {
            OnePassLogger.e(TAG, AuthSigner.mixChars(""), new StringBuilder().insert(0, VersionHolder.decodeString("")).append(e.getMessage()).toString());
            OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
            throw e;
        } // header length
        // Four bytes for magic and length plus six for command, version and status.
        r += 4 + 6;
        // An error reply is the header alone, so its length is always 10.
        if (status != 0) {
            OnePassLogger.w(TAG, AuthSigner.mixChars(""), new StringBuilder().insert(0, VersionHolder.decodeString("")).append(status).toString());
            OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
            return r;
        } // success tag length
        // Two-byte tag, two-byte region length and the one-byte flag.
        r += 4 + 1;
        if (items == null) {
            OnePassLogger.w(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
            OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
            return r;
        }
        // Each record contributes its whole encoded size, so the sum must match the bytes
        // serialize later returns, which toBytes checks.
        for (int i = 0; i < items.length; i++) {
            r += items[i].encodedLength();
        }
        OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
        return r;
    }

    /**
     * Returns true on every path that does not throw, so callers learn of failure only through
     * AuthException2. A null status is rejected before the nonzero check, which returns early
     * because an error reply carries nothing else to check.
     */
    boolean validate() throws AuthException2 {
        OnePassLogger.d(TAG, VersionHolder.decodeString(""), AuthSigner.mixChars(""));
        if (status == null) {
            OnePassLogger.e(TAG, VersionHolder.decodeString(""), AuthSigner.mixChars(""));
            OnePassLogger.d(TAG, VersionHolder.decodeString(""), AuthSigner.mixChars(""));
            throw new AuthException2(VersionHolder.decodeString(""));
        }
        if (status != 0) {
            OnePassLogger.w(TAG, AuthSigner.mixChars(""), new StringBuilder().insert(0, VersionHolder.decodeString("")).append(status).toString());
            OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
            return true;
        }
        if (flag != 1) {
            OnePassLogger.e(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
            OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
            throw new AuthException2(AuthSigner.mixChars(""));
        }
        if (items == null) {
            OnePassLogger.d(TAG, VersionHolder.decodeString(""), AuthSigner.mixChars(""));
            return true;
        }
        // The index of the first bad record is put in front of the exception message, and the scan
        // stops at that record.
        for (int i = 0; i < items.length; i++) {
            TlvRecord item = this.items[i];
            if (item == null) {
                OnePassLogger.e(TAG, VersionHolder.decodeString(""), i + AuthSigner.mixChars(""));
                OnePassLogger.d(TAG, VersionHolder.decodeString(""), AuthSigner.mixChars(""));
                throw new AuthException2(i + VersionHolder.decodeString(""));
            }
            try {
                item.validate();
            } catch (AuthException2 e) {
                OnePassLogger.e(TAG, AuthSigner.mixChars(""), new StringBuilder().insert(0, VersionHolder.decodeString("")).append(e.getMessage()).toString());
                OnePassLogger.e(TAG, AuthSigner.mixChars(""), i + VersionHolder.decodeString(""));
                OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
                throw new AuthException2(i + AuthSigner.mixChars("") + e.getMessage());
            }
        }

        OnePassLogger.d(TAG, VersionHolder.decodeString(""), AuthSigner.mixChars(""));
        return true;
    }

    /**
     * The order of writes follows the layout that parse expects, and every field sits at a fixed
     * offset up to 15. Validation runs inside _length, so an invalid object throws before any
     * array is allocated.
     */
    public byte[] toBytes() throws AuthException2 {
        OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));

        try {
            final short dataLen = _length();
            byte[] outBytes = new byte[dataLen];

            final short magic = 0x3601;
            final short version = 2;

            ByteArrayUtil.writeShortAtOrThrow(magic, outBytes, 0);

            // The length field counts every byte after itself. Example: 31 total bytes store 27
            // here, and parse adds 4 back before comparing with the array length.
            short nlen = (short) (dataLen - (2+2));
            ByteArrayUtil.writeShortAtChecked(nlen, outBytes, 2);

            final short cmd = 0x2808;
            ByteArrayUtil.writeShortAtOrThrow(cmd, outBytes, 4);

            ByteArrayUtil.writeShortAtChecked(version, outBytes, 6);

            // Status is written for every reply and holds offsets 8 and 9.
            ByteArrayUtil.writeShortAt(status, outBytes, 8);

            // Matches the early return in _length, which sized the array at exactly 10 bytes for
            // this case.
            if (status != 0) {
                OnePassLogger.w(TAG, AuthSigner.mixChars(""), new StringBuilder().insert(0, VersionHolder.decodeString("")).append(status).toString());
                OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
                return outBytes;
            }

            final short NonIsolatedSuccessTag = 0x280E;
            ByteArrayUtil.writeShortAtOrThrow(NonIsolatedSuccessTag, outBytes, 10);

            // Region length is the one flag byte that follows.
            short flagRegion = 1;
            ByteArrayUtil.writeShortAtChecked(flagRegion, outBytes, 12);

            outBytes[14] = flag;

            int offset = 15;

            // Reached when items is null or empty, since _length then stopped at 15; returning
            // here also keeps the loop below from touching a null array.
            if (offset == dataLen) {
                OnePassLogger.i(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
                OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
                return outBytes;
            }

            // Each record is serialized and copied in order directly after the previous one,
            // advancing offset by its real size.
            for (int i = 0; i < items.length; i++) {
                byte[] item = items[i].serialize();
                ByteArrayUtil.copyInto(item, outBytes, offset);
                offset += item.length;
            }

            // Catches a record whose serialized size differs from its encodedLength, which would
            // leave the buffer short or padded.
            if (offset != dataLen) {
                OnePassLogger.e(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
                OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
                throw new AuthException2(AuthSigner.mixChars(""));
            }

            OnePassLogger.d(TAG, VersionHolder.decodeString(""), AuthSigner.mixChars(""));
            return outBytes;

        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e(TAG, VersionHolder.decodeString(""), new StringBuilder().insert(0, AuthSigner.mixChars("")).append(e.getMessage()).toString());
            OnePassLogger.e(TAG, VersionHolder.decodeString(""), AuthSigner.mixChars(""));
            OnePassLogger.d(TAG, VersionHolder.decodeString(""), AuthSigner.mixChars(""));
            throw new AuthException2(VersionHolder.decodeString(""));
        }
    }

    @Override
    public String toString() {
        return new StringBuilder().insert(0, AuthSigner.mixChars("")).append(status)
                .append(VersionHolder.decodeString("")).append(flag).append(AuthSigner.mixChars(""))
                .append(Arrays.toString(items)).append(VersionHolder.decodeString("")).toString();
    }

    /**
     * Reads the fields in wire order and fails on the first mismatch with an AuthException2; reads
     * that run past the end of a short array are turned into AuthException2 by the catch at the
     * bottom.
     */
    public static GetInfoResponse parse(byte[] bytes) throws AuthException2 {
        OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));

        try {
            GetInfoResponse resp = new GetInfoResponse();

            if (bytes == null) {
                OnePassLogger.e(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
                OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
                throw new AuthException2();
            }

            final int magic = ByteArrayUtil.readShortAtChecked(bytes, 0);
            if (magic != 0x3601) {
                OnePassLogger.e(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
                OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
                throw new AuthException2(AuthSigner.mixChars(""));
            }

            // The declared length plus the four bytes of magic and length field must equal the
            // array length, so trailing or missing bytes are rejected here before any body
            // parsing.
            int dataLen = ByteArrayUtil.readShortAt(bytes, 2) + 4;
            if (dataLen != bytes.length) {
                OnePassLogger.e(TAG, VersionHolder.decodeString(""), AuthSigner.mixChars(""));
                OnePassLogger.d(TAG, VersionHolder.decodeString(""), AuthSigner.mixChars(""));
                throw new AuthException2(VersionHolder.decodeString(""));
            }

            final int cmd = ByteArrayUtil.readShortAtChecked(bytes, 4);
            if (cmd != 0x2808) {
                OnePassLogger.e(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
                OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
                throw new AuthException2(AuthSigner.mixChars(""));
            }

            int version = 2;

            int version2 = ByteArrayUtil.readShortAt(bytes, 6);
            if (version2 != version) {
                OnePassLogger.e(TAG, VersionHolder.decodeString(""), AuthSigner.mixChars(""));
                OnePassLogger.d(TAG, VersionHolder.decodeString(""), AuthSigner.mixChars(""));
                throw new AuthException2(VersionHolder.decodeString(""));
            }

            // Stored before the branch so that an error reply still reports its status to the
            // caller.
            short status = ByteArrayUtil.readShortAtOrThrow(bytes, 8);
            resp.setStatus(status);

            if (status != 0) {
                OnePassLogger.w(TAG, AuthSigner.mixChars(""),
                        new StringBuilder().insert(0, VersionHolder.decodeString(""))
                                .append(status).toString());
                OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
                return resp;
            }

            int NonIsolatedSuccessTag = 0x280E;
            int readTag = ByteArrayUtil.readShortAtChecked(bytes, 8 + 2);
            if (readTag != NonIsolatedSuccessTag) {
                OnePassLogger.e(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
                OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
                throw new AuthException2(AuthSigner.mixChars(""));
            }

            // The flag region must declare a length of exactly 1, matching what toBytes writes.
            int readRegion = ByteArrayUtil.readShortAtChecked(bytes, 12);
            if (readRegion != 1) {
                OnePassLogger.e(TAG, VersionHolder.decodeString(""), AuthSigner.mixChars(""));
                OnePassLogger.d(TAG, VersionHolder.decodeString(""), AuthSigner.mixChars(""));
                throw new AuthException2(VersionHolder.decodeString(""));
            }

            byte flag = bytes[8 + 2 + 2 + 2];
            resp.setFlag(flag);

            // Offset 15, the first byte after the flag and the start of the record run.
            int i = 8 + 2 + 2 + 2 + 1;

            // A success reply with no records comes back with items still null, not an empty
            // array.
            if (i == bytes.length) {
                OnePassLogger.i(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
                OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
                return resp;
            }

            // Only the first record's tag is required here; later tags are checked as the loop
            // advances.
            int TlvPrefix = 0x3811;
            int foundTag = ByteArrayUtil.readShortAtChecked(bytes, i);
            if (foundTag != TlvPrefix) {
                OnePassLogger.e(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
                OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
                throw new AuthException2(AuthSigner.mixChars(""));
            }

            java.util.List<TlvRecord> items = new java.util.ArrayList<TlvRecord>();

            // Each record is sliced out using its own length field at offset i + 2 plus the four
            // header bytes, so a length of 3 gives a 7-byte slice, and TlvRecord.parse validates
            // that slice.
            while (true) {
                int idata_len = ByteArrayUtil.readShortAtChecked(bytes, i + 2);
                idata_len += 2 + 2;

                final byte[] itemBytes = TokenCombiner.slice(bytes, i, idata_len);
                final TlvRecord item = TlvRecord.parse(itemBytes);

                items.add(item);

                i += idata_len;
                // Stops cleanly when the last record ends exactly at the end of the array.
                if (i == bytes.length) {
                    break;
                }

                // Stops on bytes that do not start another record, leaving i short of the end so
                // that the check after the loop throws.
                if (ByteArrayUtil.readShortAtChecked(bytes, i) != TlvPrefix) {
                    break;
                }
            }

            // Items are set before the trailing-bytes check, but on failure the exception means
            // the caller never receives this object.
            resp.setItems(items.toArray(new TlvRecord[0]));

            if (i != bytes.length) {
                OnePassLogger.e(TAG, VersionHolder.decodeString(""), AuthSigner.mixChars(""));
                OnePassLogger.d(TAG, VersionHolder.decodeString(""), AuthSigner.mixChars(""));
                throw new AuthException2(VersionHolder.decodeString(""));
            }

            OnePassLogger.d(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
            return resp;
        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e(TAG, AuthSigner.mixChars(""), new StringBuilder().insert(0, VersionHolder.decodeString("")).append(e.getMessage()).toString());
            OnePassLogger.e(TAG, AuthSigner.mixChars(""), VersionHolder.decodeString(""));
            throw new AuthException2(AuthSigner.mixChars(""));
        }
    }

    /**
     * Each character is XORed with one of two fixed characters, chosen by position: the last index
     * uses 'h', the one before it 'T', and so on alternating towards index 0. Because XOR undoes
     * itself, applying the method twice returns the input. A null argument throws
     * NullPointerException at the length call.
     */
    public static String decodeString(String stringInfo) {
        char[] charInfo = new char[stringInfo.length()];
        
        for (int i = stringInfo.length() - 1; i >= 0; i -= 2) {
            charInfo[i] = (char)(stringInfo.charAt(i) ^ 'h');
            // Stops once index 0 has been handled, so with an odd length the i - 1 write below
            // never reaches index -1.
            if (i <= 0) {
                break;
            }
            charInfo[i - 1] = (char)(stringInfo.charAt(i - 1) ^ 'T');
        }
        
        return new String(charInfo);
    }

    public Byte getFlag() {
        return flag;
    }

    public Short getStatus() {
        return status;
    }

    public void setFlag(Byte flag) {
        this.flag = flag;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public void setItems(TlvRecord[] items) {
        this.items = items;
    }

    public TlvRecord [] getItems() {
        return items;
    }
}
