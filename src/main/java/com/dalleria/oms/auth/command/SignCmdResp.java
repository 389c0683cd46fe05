/*
 * Converts a signing response between a byte array and an object holding a status and, on success,
 * either a list of UserNameKeyHandle entries or one AuthRequestMessage. parse walks a fixed header
 * of 16-bit fields (a leading value, a total length and a status field), then reads the body
 * chosen by its tag and stores the results through the setters. toBytes rebuilds the same layout
 * after computeLength, which first runs validate: a status is required, and when the status is
 * zero exactly one of entries or tail must be set. matches compares two responses, computeSize
 * gives a separate size count, and index errors in either direction surface as AuthException2.
 */
package com.dalleria.oms.auth.command;

import com.priretec.fido.auth.bytes.ByteArrayUtil;
import com.priretec.fido.auth.bytes.TokenCombiner;
import com.priretec.fido.auth.model.AuthException2;
import com.priretec.fido.auth.tlv.AuthRequestMessage;
import com.priretec.fido.auth.tlv.TlvParser2;
import com.priretec.fido.util.EqualityUtil;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.storage.SdCardReadWriter;
import com.dalleria.oms.auth.utility.crypto.ChannelException;

import java.util.ArrayList;
import java.util.Arrays;

public class SignCmdResp {
    private static final String TAG = "SignCmdResp";
    /**
     * Raw bytes of the tail body as read by parse. It is set only in the tail branch and is not
     * used by toBytes, which re-encodes tail instead.
     */
    private byte[] payload;
    /**
     * Entries and tail are alternatives: with status zero, validate rejects having both or
     * neither.
     */
    private UserNameKeyHandle[] entries;
    private AuthRequestMessage tail;
    /**
     * Boxed so that null marks a status that was never set; validate throws on null.
     */
    private Short status;

    /**
     * Layout read, in 16-bit fields: offset 0 must be 13827, offset 2 holds a length that must
     * equal bytes.length - 4, offset 4 must be 10248, offset 6 must be 2, and offset 8 is the
     * status. A body is read from offset 10 only when the status is zero, and that body must end
     * exactly at the last byte. Each mismatch throws AuthException2, and a null array throws one
     * with no message.
     */
    public static SignCmdResp parse(byte[] bytes) throws AuthException2 {
        OnePassLogger.d(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
        try {
            SignCmdResp signCmdResp = new SignCmdResp();
            if (bytes != null) {
                int i = 0 + 2;
                int readShortAtChecked = ByteArrayUtil.readShortAtChecked(bytes, 0);
                if (readShortAtChecked == 13827) {
                    int i2 = 0 + 4;
                    int readShortAt = ByteArrayUtil.readShortAt(bytes, i);
                    // The length counts everything after the first four bytes, so a 34-byte array
                    // needs 30 here.
                    if (readShortAt + 4 == bytes.length) {
                        int i3 = 0 + 6;
                        int readShortAtChecked2 = ByteArrayUtil.readShortAtChecked(bytes, i2);
                        if (readShortAtChecked2 == 10248) {
                            int i4 = i3 + 2;
                            int readShortAt2 = ByteArrayUtil.readShortAt(bytes, i3);
                            // The status field is framed with its own tag and length, and that
                            // length must be exactly 2 so the status sits at offset 8 and the body
                            // starts at offset 10.
                            if (readShortAt2 == 2) {
                                int i5 = i4 + 2;
                                short readShortAtOrThrow = ByteArrayUtil.readShortAtOrThrow(bytes, i4);
                                signCmdResp.setStatus(readShortAtOrThrow);
                                // The status is stored before this test so that a failure response
                                // still reports its code.
                                if (readShortAtOrThrow == 0) {
                                    int readShortAtChecked3 = ByteArrayUtil.readShortAtChecked(bytes, i5);
                                    if (readShortAtChecked3 == 14338) {
                                        // each entry carries its own tag and length header
                                        ArrayList arrayList = new ArrayList();
                                        // Each entry spans its length field plus 4 header bytes.
                                        // For example, starting at offset 10, entries with lengths
                                        // 10 and 6 take 14 and 10 bytes and end at 34. The loop
                                        // stops at the array end or at a tag other than 14338, and
                                        // the end check below then rejects any leftover bytes.
                                        while (true) {
                                            int readShortAt3 = ByteArrayUtil.readShortAt(bytes, i5 + 2) + 4;
                                            arrayList.add(UserNameKeyHandle.parse(TokenCombiner.copyRange(bytes, i5, readShortAt3)));
                                            i5 += readShortAt3;
                                            if (i5 == bytes.length) {
                                                break;
                                            } else if (ByteArrayUtil.readShortAtChecked(bytes, i5) != 14338) {
                                                break;
                                            }
                                        }
                                        signCmdResp.setEntries((UserNameKeyHandle[]) arrayList.toArray(new UserNameKeyHandle[0]));
                                    } else if (readShortAtChecked3 == 10255) {
                                        int i6 = i5 + 2;
                                        int i7 = i6 + 2;
                                        int readShortAt4 = ByteArrayUtil.readShortAt(bytes, i6);
                                        byte[] copyRange = TokenCombiner.copyRange(bytes, i7, readShortAt4);
                                        signCmdResp.setTail(new TlvParser2().parse(copyRange));
                                        signCmdResp.setPayload(copyRange);
                                        // Advances past the 4-byte tag and length plus the
                                        // content, so the end check sees the true position.
                                        i5 += copyRange.length + 4;
                                    } else {
                                        OnePassLogger.e(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
                                        OnePassLogger.d(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
                                        throw new AuthException2(ChannelException.decode(""));
                                    }
                                    // Both body branches must consume the whole array, so trailing
                                    // bytes after a valid body are rejected.
                                    if (i5 != bytes.length) {
                                        OnePassLogger.e(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
                                        OnePassLogger.d(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
                                        throw new AuthException2(SdCardReadWriter.decodeText(""));
                                    }
                                } else {
                                    // With a nonzero status nothing after offset 10 is read, so
                                    // any bytes there pass unchecked and entries and tail stay
                                    // null.
                                    OnePassLogger.w(TAG, ChannelException.decode(""), new StringBuilder(SdCardReadWriter.decodeText("")).append((int) readShortAtOrThrow).toString());
                                }
                                OnePassLogger.d(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
                                return signCmdResp;
                            }
                            OnePassLogger.e(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
                            OnePassLogger.d(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
                            throw new AuthException2(SdCardReadWriter.decodeText(""));
                        }
                        OnePassLogger.e(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
                        OnePassLogger.d(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
                        throw new AuthException2(ChannelException.decode(""));
                    }
                    OnePassLogger.e(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
                    OnePassLogger.d(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
                    throw new AuthException2(SdCardReadWriter.decodeText(""));
                }
                OnePassLogger.e(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
                OnePassLogger.d(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
                throw new AuthException2(ChannelException.decode(""));
            }
            OnePassLogger.e(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
            OnePassLogger.d(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
            // Reached only for a null input array.
            throw new AuthException2();
        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e(TAG, ChannelException.decode(""), new StringBuilder(SdCardReadWriter.decodeText("")).append(e.getMessage()).toString());
            OnePassLogger.e(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
            OnePassLogger.d(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
            throw new AuthException2(ChannelException.decode(""));
        }
    }

    /**
     * Returns the full encoded size that toBytes allocates: 10 bytes of header and status field,
     * plus either the sum of each entry's serializedSize or 4 plus the tail's encoded length.
     * Because validate runs first, toBytes cannot start on an object with no status or an
     * ambiguous body.
     */
    private short computeLength() throws AuthException2 {
        OnePassLogger.d(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
        short s = 0;
        try {
            validate();
        } catch (AuthException2 e) {
            OnePassLogger.e(TAG, ChannelException.decode(""), new StringBuilder(SdCardReadWriter.decodeText("")).append(e.getMessage()).toString());
            OnePassLogger.d(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
            throw e;
        }
        // 4 covers the leading value and length, then 6 covers the status field's tag, length and
        // value. The total of 10 matches the offset where parse starts the body.
        short s2 = (short) 4;
        short s3 = (short) (s2 + 6);

        // A failure response has no body, so its size is just the 10 header bytes.
        if (status.shortValue() != 0) {
            OnePassLogger.w(TAG, ChannelException.decode(""), new StringBuilder(SdCardReadWriter.decodeText("")).append(status).toString());
            OnePassLogger.d(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
            return s3;
        }
        // An empty entries array is allowed and yields 10.
        if (entries != null) {
            while (true) {
                UserNameKeyHandle[] userNameKeyHandles = this.entries;
                if (s >= userNameKeyHandles.length) {
                    break;
                }
                s3 = (short) (s3 + userNameKeyHandles[s].serializedSize());
                s = (short) (s + 1);
            }
        } else {
            // The else relies on validate having ensured tail is set when entries is null. For
            // example, a 20-byte encoded tail gives 10 + 4 + 20 = 34.
            s3 = (short) (s3 + (s2 + (this.tail.getEncodedLength())));
        }
        OnePassLogger.d(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
        return s3;
    }

    /**
     * Returns true or throws; it never returns false. A nonzero status passes whatever entries and
     * tail hold, while status zero requires exactly one of the two.
     */
    boolean validate() throws AuthException2 {
        OnePassLogger.d(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
        if (status == null) {
            OnePassLogger.e(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
            OnePassLogger.d(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
            throw new AuthException2(ChannelException.decode(""));
        }
        if (status.shortValue() != 0) {
            OnePassLogger.w(TAG, SdCardReadWriter.decodeText(""), new StringBuilder(ChannelException.decode("")).append(status).toString());
            OnePassLogger.d(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
            return true;
        } else if (entries != null && tail != null) {
            OnePassLogger.e(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
            OnePassLogger.d(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
            throw new AuthException2(SdCardReadWriter.decodeText(""));
        } else if (entries != null || tail != null) {
            OnePassLogger.d(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
            return true;
        } else {
            OnePassLogger.e(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
            OnePassLogger.d(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
            throw new AuthException2(ChannelException.decode(""));
        }
    }

    /**
     * Writes the fields in the same order and at the same offsets that parse reads them. The outer
     * length written at offset 2 is the total minus 4, which matches the check in parse.
     */
    public byte[] toBytes() throws AuthException2 {
        OnePassLogger.d(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
        try {
            short computeLength = computeLength();
            byte[] buffer = new byte[computeLength];
            int i = 0 + 2;
            ByteArrayUtil.writeShortAtOrThrow((short) 13827, buffer, 0);
            int i2 = i + 2;
            ByteArrayUtil.writeShortAtChecked((short) (computeLength - 4), buffer, i);
            int i3 = i2 + 2;
            ByteArrayUtil.writeShortAtOrThrow((short) 10248, buffer, i2);
            int i4 = i3 + 2;
            ByteArrayUtil.writeShortAtChecked((short) 2, buffer, i3);
            ByteArrayUtil.writeShortAt(status.shortValue(), buffer, i4);
            // Failure responses end after the 10-byte header, mirroring parse, which reads no body
            // for them.
            if (status.shortValue() != 0) {
                OnePassLogger.w(TAG, SdCardReadWriter.decodeText(""), new StringBuilder(ChannelException.decode("")).append(status).toString());
                OnePassLogger.d(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
                return buffer;
            }
            int i5 = 10;
            // Each entry's toBytes output already includes its own tag and length, so entries are
            // copied back to back with no extra framing.
            if (entries != null) {
                int i6 = 0;
                while (true) {
                    UserNameKeyHandle[] userNameKeyHandles = this.entries;
                    if (i6 >= userNameKeyHandles.length) {
                        break;
                    }
                    byte[] bytes = userNameKeyHandles[i6].toBytes();
                    ByteArrayUtil.copyInto(bytes, buffer, i5);
                    i6++;
                    i5 += bytes.length;
                }
            } else {
                // Unlike entries, the tail is framed here: tag 10255 at offset 10, content length
                // at 12 and content from 14. The size came from getEncodedLength while the bytes
                // come from encode, so the two must agree.
                byte[] encode = this.tail.encode();
                ByteArrayUtil.writeShortAtOrThrow((short) 10255, buffer, 10);
                ByteArrayUtil.writeShortAtChecked((short) encode.length, buffer, 12);
                ByteArrayUtil.copyInto(encode, buffer, 14);
                i5 = 14 + encode.length;
            }
            // Catches any disagreement between the sizes computeLength summed and the bytes
            // actually written, for example an entry whose serializedSize differs from its toBytes
            // length.
            if (i5 != computeLength) {
                OnePassLogger.e(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
                OnePassLogger.d(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
                throw new AuthException2(SdCardReadWriter.decodeText(""));
            }
            OnePassLogger.d(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
            return buffer;
        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e(TAG, ChannelException.decode(""), new StringBuilder(SdCardReadWriter.decodeText("")).append(e.getMessage()).toString());
            OnePassLogger.e(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
            OnePassLogger.d(TAG, ChannelException.decode(""), SdCardReadWriter.decodeText(""));
            throw new AuthException2(ChannelException.decode(""));
        }
    }

    /**
     * Compares status first, then only the body this response holds. With entries set it compares
     * entries and ignores tails; otherwise it compares tails, where a null tail matches only a
     * null tail. Payload is never compared.
     */
    public boolean matches(SignCmdResp other) {
        OnePassLogger.d(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
        if (other == null) {
            OnePassLogger.w(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
            OnePassLogger.d(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
            return false;
        } else if (!EqualityUtil.equal(status, Short.valueOf(other.getStatus()))) {
            OnePassLogger.w(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
            OnePassLogger.d(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
            return false;
        } else if (entries != null) {
            if (!EqualityUtil.equal(entries, other.getEntries())) {
                OnePassLogger.w(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
                OnePassLogger.d(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
                return false;
            }
            OnePassLogger.d(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
            return true;
        } else if (tail == null ? other.getTail() == null : tail.sameAs(other.getTail())) {
            OnePassLogger.d(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
            return true;
        } else {
            OnePassLogger.w(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
            OnePassLogger.d(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
            return false;
        }
    }

    /**
     * Throws NullPointerException if no status has been set, because the boxed value is unboxed.
     */
    public short getStatus() {
        return status.shortValue();
    }

    /**
     * A size count that differs from computeLength. It starts at 2, uses 6 when entries exist, and
     * adds for each entry the key handle and user name lengths with 2 bytes each; then it adds the
     * tail encoding plus 4. For example, one entry with a 16-byte key handle and a 5-byte user
     * name gives 6 + 18 + 7 = 31. If both entries and tail are set, both are added.
     */
    public short computeSize() {
        OnePassLogger.d(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
        int i = 2;
        if (entries != null) {
            i = 6;
            int i2 = 0;
            while (true) {
                UserNameKeyHandle[] userNameKeyHandles = this.entries;
                if (i2 >= userNameKeyHandles.length) {
                    break;
                }
                i += userNameKeyHandles[i2].getKeyHandle().length + 2 + userNameKeyHandles[i2].getUserName().length + 2;
                i2++;
            }
        }
        if (tail != null) {
            try {
                i += this.tail.encode().length + 4;
            } catch (AuthException2 e) {
                OnePassLogger.e(TAG, SdCardReadWriter.decodeText(""), new StringBuilder(ChannelException.decode("")).append(e.getMessage()).toString());
                OnePassLogger.d(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
                // Returns 0 when the tail cannot be encoded, instead of propagating the exception.
                return 0;
            }
        }
        OnePassLogger.d(TAG, SdCardReadWriter.decodeText(""), ChannelException.decode(""));
        // The int total is narrowed to short, so sums above 32767 wrap.
        return (short) i;
    }

    public void setStatus(short status) {
        this.status = Short.valueOf(status);
    }

    @Override
    public String toString() {
        // Includes payload, so a parsed tail response shows its raw bytes as well as its parsed
        // form.
        return new StringBuilder(SdCardReadWriter.decodeText("")).append(status).append(ChannelException.decode("")).append(Arrays.toString(entries)).append(SdCardReadWriter.decodeText("")).append(tail).append(ChannelException.decode("")).append(Arrays.toString(payload)).append(SdCardReadWriter.decodeText("")).toString();
    }

    public AuthRequestMessage getTail() {
        return tail;
    }

    public void setTail(AuthRequestMessage authRequestMessage) {
        this.tail = authRequestMessage;
    }

    /**
     * Package-private: payload is filled by parse, not by outside callers.
     */
    void setPayload(byte[] payload) {
        this.payload = payload;
    }

    /**
     * Does not clear tail, so setting both with a zero status makes validate, and therefore
     * toBytes, throw.
     */
    public void setEntries(UserNameKeyHandle[] entries) {
        this.entries = entries;
    }

    public byte[] getPayload() {
        return payload;
    }

    public UserNameKeyHandle[] getEntries() {
        return entries;
    }
}
