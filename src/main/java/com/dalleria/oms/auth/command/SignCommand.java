/*
 * Reads and writes a sign command as a flat sequence of tag-length-value fields, where each tag
 * and each length takes two bytes. The fixed order is: command tag, total length, outer index tag,
 * index length of 1, one type byte, optional key id, payload, optional extra data, signed data,
 * optional extension, then zero or more items. parse walks that sequence with a single cursor and
 * fills a fresh instance through its setters. serialize first calls encodedLength, which calls
 * validate, to size the buffer exactly, then writes the same fields in the same order and checks
 * that the cursor ends at the buffer's end. The static decode helpers turn the string literals
 * used for log and error text into plain strings.
 */
package com.dalleria.oms.auth.command;

import com.priretec.fido.auth.bytes.ByteArrayUtil;
import com.priretec.fido.auth.bytes.TokenCombiner;
import com.priretec.fido.auth.model.AuthException2;
import com.priretec.fido.util.NullSafeEquals;
import com.priretec.fido.util.StringDecoder;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.util.StringCipher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A mutable holder in which each optional field is null when its TLV is absent. The three
 * mandatory fields are type, payload and signedData, which validate checks before encoding.
 */
public class SignCommand {

    /* constants */
    private static final String TAG = "SignCmd";
    /**
     * Leading tag of the whole command; parse rejects input that does not start with it, and
     * serialize writes it first.
     */
    static final short SIGN_CMD_TAG = 0x3403;
    /**
     * Tag of the outer index TLV, which holds the one-byte type.
     */
    private static final short SING_CMD_IDX_TAG = 0x280d;
    /**
     * Used as the required length value of the outer index TLV, so exactly one type byte follows
     * it.
     */
    private static final short SIGN_CMD_IDX = 0x0001;
    /**
     * The key id is optional; parse only reads it when this tag comes directly after the type
     * byte.
     */
    private static final short SIGN_CMD_KEY_ID_TAG = 0x2804;
    private static final short SIGN_CMD_PAYLOAD_TAG = 0x2e0a;
    /**
     * The extra data is optional and sits between the payload and the signed data.
     */
    private static final short SIGN_CMD_EXTRA_TAG = 0x2810;
    private static final short SIGN_CMD_SIGN_DATA_TAG = 0x2805;
    /**
     * The extension is optional and may only follow the signed data.
     */
    private static final short SIGN_CMD_EXTENSION_TAG = 0x2803;
    /**
     * This tag repeats once for every item, and parse keeps reading items while the next tag
     * equals it.
     */
    private static final short SIGN_CMD_ITEMS_TAG = 0x2801;

    /**
     * Width in bytes of every tag field and every length field, so each TLV costs four bytes plus
     * its value.
     */
    private static final short LEN_LENGTH = 0x02;
    /* header (tag: 2) + (len: 2) + outer index (tag: 2) + (len: 2) + (value: 1) */
    private static final short SIGN_HEADER_COMMON_LENGTH = 0x09;

    /* members */
    private Byte type;
    /**
     * Null when the command carries no key id; serialize and encodedLength then skip the whole
     * TLV.
     */
    private byte[] keyId;
    /**
     * Mandatory; validate throws when it is null.
     */
    private byte[] payload;
    /**
     * Optional extra data; null means its TLV is neither read nor written.
     */
    private byte[] extra;
    /**
     * Mandatory signed data; validate throws when it is null.
     */
    private byte[] signedData;
    /**
     * Optional; parse sets it to null explicitly when the input ends right after the signed data.
     */
    private byte[] extension;

    /**
     * Each element is the value of one item TLV; null or empty means no items are written.
     */
    private byte[][] items;

    /**
     * Creates a Sign command from the given byte array.
     *
     * @param bytes a byte array representation of a SignCommand. May be {@code null}.
     * @throws AuthException2 if the given byte array is {@code null} or contains invalid
     *                        formatted SignCommand parts
     * @return the parsed SignCommand object
     */
    public static SignCommand parse(byte[] bytes) throws AuthException2 {

        // Cursor into bytes; every read uses it as its offset and then moves it past the consumed
        // tag, length or value.
        int index = 0;

        OnePassLogger.d(TAG, StringDecoder.decode(""), StringCipher.decode(""));
        // The try turns any out-of-range read from truncated input into AuthException2 through the
        // catch below.
        try {
            SignCommand result = new SignCommand();
            // Checked before the first read so a null input fails with AuthException2 and not with
            // a NullPointerException.
            if (bytes == null) {
                OnePassLogger.e(TAG, StringDecoder.decode(""), StringCipher.decode(""));
                OnePassLogger.d(TAG, StringDecoder.decode(""), StringCipher.decode(""));
                throw new AuthException2();
            }

            // Leading tag always first.
            short tagId = ByteArrayUtil.readShort(bytes, index);
            // A different leading tag means the bytes are not a sign command.
            if (tagId != SIGN_CMD_TAG) {
                OnePassLogger.e(TAG, StringDecoder.decode(""), StringCipher.decode(""));
                OnePassLogger.d(TAG, StringDecoder.decode(""), StringCipher.decode(""));
                throw new AuthException2(StringDecoder.decode(""));
            }

            // Skips the two-byte command tag.
            index += LEN_LENGTH;

            // Total length next
            short totalLength = ByteArrayUtil.readLength(bytes, index);
            // The total length counts everything after the tag and length fields. For a 9-byte
            // header, a 3-byte payload and a 5-byte signed data, the array is 9 + 7 + 9 = 25 bytes
            // and the field must hold 21.
            int expectedLength = bytes.length;

            if (totalLength + LEN_LENGTH + LEN_LENGTH != expectedLength) {
                OnePassLogger.e(TAG, StringCipher.decode(""), StringDecoder.decode(""));
                OnePassLogger.d(TAG, StringCipher.decode(""), StringDecoder.decode(""));
                throw new AuthException2(StringCipher.decode(""));
            }

            index += LEN_LENGTH;

            // Outer Index tag next.
            tagId = ByteArrayUtil.readShort(bytes, index);
            // The outer index tag must follow the total length directly.
            if (tagId != SING_CMD_IDX_TAG) {
                OnePassLogger.e(TAG, StringDecoder.decode(""), StringCipher.decode(""));
                OnePassLogger.d(TAG, StringDecoder.decode(""), StringCipher.decode(""));
                throw new AuthException2(StringDecoder.decode(""));
            }

            index += LEN_LENGTH;

            // Length of outer index part. Must be 1
            short indexLength = ByteArrayUtil.readShort(bytes, index);
            // Any length other than one type byte is rejected.
            if (indexLength != SIGN_CMD_IDX) {
                OnePassLogger.e(TAG, StringCipher.decode(""), StringDecoder.decode(""));
                OnePassLogger.d(TAG, StringCipher.decode(""), StringDecoder.decode(""));
                throw new AuthException2(StringCipher.decode(""));
            }

            // Skips the index length, leaving the cursor on the type byte, which the next line
            // reads and steps past.
            index += LEN_LENGTH;

            // Outer Index tag value.
            result.setType(bytes[index++]);

            // Peeks at the next tag without moving the cursor, so the key id check and the payload
            // check can share it.
            tagId = ByteArrayUtil.readShort(bytes, index);

            // Only when the key id tag is present is the cursor moved over the tag, length and
            // value.
            if (tagId == SIGN_CMD_KEY_ID_TAG) {
                // Key id tag next.
                index += LEN_LENGTH;

                // Key id length next.
                short keyIdLength = ByteArrayUtil.readShort(bytes, index);
                index += LEN_LENGTH;

                // Takes keyIdLength bytes from the cursor; the cursor then moves by that length
                // and the tag that follows is peeked.
                result.setKeyId(ByteArrayUtil.readBytes(bytes, index, keyIdLength));
                index += keyIdLength;
                tagId = ByteArrayUtil.readShort(bytes, index);
            }

            // The payload is mandatory whether or not a key id came before it.
            if (tagId != SIGN_CMD_PAYLOAD_TAG) {
                OnePassLogger.e(TAG, StringDecoder.decode(""), StringCipher.decode(""));
                OnePassLogger.d(TAG, StringDecoder.decode(""), StringCipher.decode(""));
                throw new AuthException2(StringDecoder.decode(""));
            }

            index += LEN_LENGTH;

            short payloadLength = ByteArrayUtil.readShort(bytes, index);
            index += LEN_LENGTH;

            // The cursor moves by the declared payload length so that it lands on the next tag.
            result.setPayload(ByteArrayUtil.readBytes(bytes, index, payloadLength));
            index += payloadLength;

            // Extra tag next
            tagId = ByteArrayUtil.readShort(bytes, index);
            // Extra data is optional; without its tag, tagId still holds the peeked tag for the
            // signed-data check.
            if (tagId == SIGN_CMD_EXTRA_TAG) {
                index += LEN_LENGTH;

                short jsonLength = ByteArrayUtil.readShort(bytes, index);
                index += LEN_LENGTH;

                result.setExtra(ByteArrayUtil.readBytes(bytes, index, jsonLength));
                index += jsonLength;

                tagId = ByteArrayUtil.readShort(bytes, index);
            }

            /* Sign data tag next. */
            if (tagId != SIGN_CMD_SIGN_DATA_TAG) {
                // Missing signed data is rejected, because it is mandatory.
                OnePassLogger.e(TAG, StringCipher.decode(""), StringDecoder.decode(""));
                OnePassLogger.d(TAG, StringCipher.decode(""), StringDecoder.decode(""));
                throw new AuthException2(StringCipher.decode(""));
            }

            index += LEN_LENGTH;

            short signDataLength = ByteArrayUtil.readShort(bytes, index);
            index += LEN_LENGTH;

            result.setSignedData(ByteArrayUtil.readBytes(bytes, index, signDataLength));
            index += signDataLength;


            // Input ending right after the signed data is complete: the extension and items stay
            // null and the command is returned.
            if (index == bytes.length) {
                OnePassLogger.i(TAG, StringDecoder.decode(""), StringCipher.decode(""));
                result.setExtension(null);
                result.setItems((byte[][]) null);
                OnePassLogger.d(TAG, StringDecoder.decode(""), StringCipher.decode(""));
                return result;
            }

            // Enough bytes remain for another field, so its tag is peeked.
            tagId = ByteArrayUtil.readShort(bytes, index);

            // optional Extension Info tag next.
            if (tagId == SIGN_CMD_EXTENSION_TAG) {
                // Skips the extension tag; the length and value are then read the same way as the
                // other optional fields.
                index += LEN_LENGTH;

                short extInfoLength = ByteArrayUtil.readShort(bytes, index);
                index += LEN_LENGTH;

                result.setExtension(ByteArrayUtil.readBytes(bytes, index, extInfoLength));
                index += extInfoLength;

                // Input may also end right after the extension, in which case there are no items.
                if (index == bytes.length) {
                    OnePassLogger.i(TAG, StringDecoder.decode(""), StringCipher.decode(""));
                    result.setItems((byte[][]) null);
                    OnePassLogger.d(TAG, StringDecoder.decode(""), StringCipher.decode(""));
                    return result;
                }

                tagId = ByteArrayUtil.readShort(bytes, index);
            }

            // Items tag next.
            if (tagId != SIGN_CMD_ITEMS_TAG) {
                // After the signed data or the extension, anything left must begin with an item
                // tag.
                OnePassLogger.e(TAG, StringDecoder.decode(""), StringCipher.decode(""));
                OnePassLogger.d(TAG, StringDecoder.decode(""), StringCipher.decode(""));
                throw new AuthException2(StringDecoder.decode(""));
            }

            // Remaining tags are sign items.
            List<byte[]> signItemsList = new ArrayList<>();
            // Each pass starts with the cursor on an item tag. The compound index += LEN_LENGTH
            // inside the call skips that tag, and the next line skips the length. Items of lengths
            // 3 and 4 consume 2+2+3 and then 2+2+4 bytes. The loop stops at the end of the input
            // or when the next tag is not an item tag.
            do { // at least one item is mandatory
                // item len next.
                short signItemLength = ByteArrayUtil.readLength(bytes, index += LEN_LENGTH);
                index += LEN_LENGTH;

                // The item value is taken from the cursor with the declared length, and the cursor
                // then moves past it.
                signItemsList.add(TokenCombiner.extract(bytes, index, signItemLength));
                index += signItemLength;
            } while (index != bytes.length && ByteArrayUtil.readShort(bytes, index) == SIGN_CMD_ITEMS_TAG);

            // Add signItems to result object
            result.setItems(signItemsList.toArray(new byte[0][]));

            // Bytes left after the last item that do not form another item TLV make the whole
            // input invalid, and the partly filled result is thrown away.
            if (index != bytes.length) {
                OnePassLogger.e(TAG, StringCipher.decode(""), StringDecoder.decode(""));
                OnePassLogger.d(TAG, StringCipher.decode(""), StringDecoder.decode(""));
                throw new AuthException2(StringCipher.decode(""));
            }

            OnePassLogger.d(TAG, StringDecoder.decode(""), StringCipher.decode(""));
            return result;
        } catch (IndexOutOfBoundsException e) {
            // Reached when a read runs past the array, for example when a declared length is
            // larger than the bytes that remain.
            OnePassLogger.e(TAG, StringDecoder.decode(""), StringCipher.decode("") + e.getMessage());
            OnePassLogger.e(TAG, StringDecoder.decode(""), StringCipher.decode(""));
            OnePassLogger.d(TAG, StringDecoder.decode(""), StringCipher.decode(""));

            throw new AuthException2(StringDecoder.decode(""));
        }
    }

    /**
     * Computes the exact byte size serialize needs. It validates first so that payload.length and
     * signedData.length are never read from null, then adds four bytes plus the value length for
     * each TLV present. A 3-byte payload, a 5-byte signed data and nothing else give 9 + 7 + 9 =
     * 25.
     */
    short encodedLength() throws AuthException2 {
        OnePassLogger.d(TAG, StringCipher.decode(""), StringDecoder.decode(""));

        try {
            validate();
        } catch (AuthException2 e) {
            OnePassLogger.e(TAG, StringCipher.decode(""),
                    StringDecoder.decode("") + e.getMessage());
            OnePassLogger.d(TAG, StringCipher.decode(""), StringDecoder.decode(""));
            throw e;
        }

        // Header and outer index (TLV).
        short encodedLength = (short) (SIGN_HEADER_COMMON_LENGTH);

        // Width for Key Id (optional)
        if (keyId != null) {
            // Counted only when a key id is set, matching the condition in serialize.
            encodedLength += (short) (LEN_LENGTH + LEN_LENGTH + keyId.length);
        }

        // Width for payload (TLV).
        encodedLength += (short) (LEN_LENGTH + LEN_LENGTH + payload.length);

        // Width for extra data (optional)
        if (extra != null) {
            // Counted only when extra data is set.
            encodedLength += (short) (LEN_LENGTH + LEN_LENGTH + extra.length);
        }

        // Width for signing data
        encodedLength += (short) (LEN_LENGTH + LEN_LENGTH + signedData.length);

        // Size for extension data (optional).
        if (extension != null) {
            // Counted only when an extension is set.
            encodedLength += (short) (LEN_LENGTH + LEN_LENGTH + extension.length);
        }

        // Width for Signing Items
        if (items != null) {
            // Each item is a full TLV, so each one adds its tag, its length and its value.
            for (int i = 0; i < items.length; i++) {
                encodedLength += (short) (LEN_LENGTH + LEN_LENGTH + items[i].length);
            }
        }

        OnePassLogger.d(TAG, StringCipher.decode(""), StringDecoder.decode(""));

        return encodedLength;
    }

    /**
     * Returns true or throws; only type, payload and signedData are required, and the optional
     * fields may each be null.
     */
    boolean validate() throws AuthException2 {
        OnePassLogger.d(TAG, StringCipher.decode(""), StringDecoder.decode(""));

        if (type == null) {
            OnePassLogger.e(TAG, StringCipher.decode(""), StringDecoder.decode(""));
            OnePassLogger.d(TAG, StringCipher.decode(""), StringDecoder.decode(""));
            throw new AuthException2(StringCipher.decode(""));
        }

        if (payload == null) {
            OnePassLogger.e(TAG, StringDecoder.decode(""), StringCipher.decode(""));
            OnePassLogger.d(TAG, StringDecoder.decode(""), StringCipher.decode(""));
            throw new AuthException2(StringDecoder.decode(""));
        }

        if (signedData == null) {
            OnePassLogger.e(TAG, StringCipher.decode(""), StringDecoder.decode(""));
            OnePassLogger.d(TAG, StringCipher.decode(""), StringDecoder.decode(""));
            throw new AuthException2(StringCipher.decode(""));
        }

        OnePassLogger.d(TAG, StringDecoder.decode(""), StringCipher.decode(""));

        return true;
    }

    /**
     * The write order must stay the same as the order parse expects, or encoded commands cannot be
     * read back.
     */
    public byte[] serialize() throws AuthException2 {
        OnePassLogger.d(TAG, StringCipher.decode(""), StringDecoder.decode(""));

        try {
            short signCommandLength = encodedLength();
            // The buffer has exactly the computed size, so writing a field that encodedLength did
            // not count runs out of bounds.
            byte[] signCommand = new byte[signCommandLength];
            int pos = 0;

            // Leading Tag first, length always fixed.
            ByteArrayUtil.writeTag(SIGN_CMD_TAG, signCommand, pos);
            // The total-length field written next excludes the tag and the length field itself,
            // mirroring the check in parse.
            pos += LEN_LENGTH;

            // Total length next.
            ByteArrayUtil.writeLength((short) (signCommandLength - (LEN_LENGTH + LEN_LENGTH)),
                    signCommand, pos);
            pos += LEN_LENGTH;

            // Outer Index Tag next (mandatory), length always fixed.
            ByteArrayUtil.writeTag(SING_CMD_IDX_TAG, signCommand, pos);
            pos += LEN_LENGTH;

            // Outer Index length next (mandatory), length always fixed.
            ByteArrayUtil.writeLength(SIGN_CMD_IDX, signCommand, pos);
            // The type byte written next is unboxed from a Byte; validate, called through
            // encodedLength, has already rejected a null type.
            pos += LEN_LENGTH;

            // Outer Index Value
            signCommand[pos++] = type;

            // Key Id next
            if (keyId != null) {
                // Key Id Tag next.
                ByteArrayUtil.writeTag(SIGN_CMD_KEY_ID_TAG, signCommand, pos);
                pos += LEN_LENGTH;

                // Key Id length next.
                ByteArrayUtil.writeLength((short) keyId.length, signCommand, pos);
                pos += LEN_LENGTH;

                // Key Id value next.
                ByteArrayUtil.writeBytes(keyId, signCommand, pos);
                pos += keyId.length;
            }

            // Payload Tag next (mandatory).
            ByteArrayUtil.writeTag(SIGN_CMD_PAYLOAD_TAG, signCommand, pos);
            pos += LEN_LENGTH;

            // Payload length next.
            ByteArrayUtil.writeLength((short) payload.length, signCommand, pos);
            pos += LEN_LENGTH;

            // Payload next.
            ByteArrayUtil.writeBytes(payload, signCommand, pos);
            pos += payload.length;

            // Extra Tag next (optional).
            if (extra != null) {
                ByteArrayUtil.writeTag(SIGN_CMD_EXTRA_TAG, signCommand, pos);
                pos += LEN_LENGTH;

                // Extra Data length next.
                ByteArrayUtil.writeLength((short) extra.length, signCommand, pos);
                pos += LEN_LENGTH;

                // Extra Data next.
                ByteArrayUtil.writeBytes(extra, signCommand, pos);
                pos += extra.length;
            }

            // Signed data Tag next (mandatory).
            ByteArrayUtil.writeTag(SIGN_CMD_SIGN_DATA_TAG, signCommand, pos);
            pos += LEN_LENGTH;

            // Signed data length next.
            ByteArrayUtil.writeLength((short) signedData.length, signCommand, pos);
            pos += LEN_LENGTH;

            // Signed data next.
            ByteArrayUtil.writeBytes(signedData, signCommand, pos);
            pos += signedData.length;

            // Extension Tag next (optional).
            if (extension != null) {
                ByteArrayUtil.writeTag(SIGN_CMD_EXTENSION_TAG, signCommand, pos);
                pos += LEN_LENGTH;

                // Tag Data length next.
                ByteArrayUtil.writeLength((short) extension.length, signCommand, pos);
                pos += LEN_LENGTH;

                // Tag Data next.
                ByteArrayUtil.writeBytes(extension, signCommand, pos);
                pos += extension.length;
            }

            // Null items and an empty array both write nothing, so the command ends right after
            // the signed data or the extension.
            if (items != null) {
                // Each item is written as its own TLV with the same tag.
                for (int i = 0; i < items.length; i++) {
                    // Sign Item tag.
                    ByteArrayUtil.writeTag(SIGN_CMD_ITEMS_TAG, signCommand, pos);
                    pos += LEN_LENGTH;

                    // Sign Item length.
                    ByteArrayUtil.writeLength((short) items[i].length, signCommand, pos);
                    pos += LEN_LENGTH;

                    // Sign Item data.
                    ByteArrayUtil.writeBytes(items[i], signCommand, pos);
                    pos += items[i].length;
                }
            }

            // Once every field is written, pos must equal the precomputed length; any difference
            // means encodedLength and the write steps disagree.
            if (pos != signCommandLength) {
                /*
                 * Completely filled?
                 *
                 * pos has to be equal to signCommandLength.
                 */
                OnePassLogger.e(TAG, StringCipher.decode(""), StringDecoder.decode(""));
                OnePassLogger.d(TAG, StringCipher.decode(""), StringDecoder.decode(""));
                throw new AuthException2(StringCipher.decode(""));
            }

            OnePassLogger.d(TAG, StringDecoder.decode(""), StringCipher.decode(""));

            return signCommand;
        } catch (IndexOutOfBoundsException e) {
            // Converts an out-of-range write into AuthException2, as parse does for reads.
            OnePassLogger.e(TAG, StringDecoder.decode(""),
                    StringCipher.decode("") + e.getMessage());
            OnePassLogger.e(TAG, StringDecoder.decode(""), StringCipher.decode(""));
            throw new AuthException2(StringDecoder.decode(""));
        }
    }

    /**
     * Compares all seven fields with NullSafeEquals and stops at the first mismatch. A null
     * argument never matches.
     */
    public boolean matches(SignCommand o) {
        if (o == null) {
            return false;
        }

        boolean match = NullSafeEquals.isEqual(keyId, o.getKeyId());
        match = match && NullSafeEquals.isEqual(type, o.getType());
        match = match && NullSafeEquals.isEqual(payload, o.getPayload());
        match = match && NullSafeEquals.isEqual(signedData, o.getSignedData());
        match = match && NullSafeEquals.isEqual(extra, o.getExtra());
        match = match && NullSafeEquals.isEqual(extension, o.getExtension());
        match = match && NullSafeEquals.isEqual(items, o.getItems());

        return match;
    }

    /**
     * Total width of the sign items, each counted with a 2 byte length field.
     *
     * @return sum of the item widths or zero if no items are given.
     */
    public short itemsSize() {
        // Adds two bytes plus the value length for each item but no tag bytes, so it is smaller
        // than the items' share of encodedLength. Items of lengths 3 and 4 give 2+3+2+4 = 11.
        OnePassLogger.d(TAG, StringCipher.decode(""), StringDecoder.decode(""));
        int elementSize = 0;
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                elementSize += LEN_LENGTH + items[i].length;
            }
        }
        OnePassLogger.d(TAG, StringCipher.decode(""), StringDecoder.decode(""));
        return (short) elementSize;
    }

    /**
     * Arrays.toString is given items, an array of arrays, so each item appears as an array
     * reference rather than its byte contents.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        return sb.append(StringCipher.decode("")).append(type)
                .append(StringDecoder.decode("")).append(Arrays.toString(keyId))
                .append(StringCipher.decode("")).append(Arrays.toString(payload))
                .append(StringDecoder.decode("")).append(Arrays.toString(extra))
                .append(StringCipher.decode("")).append(Arrays.toString(signedData))
                .append(StringDecoder.decode("")).append(Arrays.toString(extension))
                .append(StringCipher.decode("")).append(Arrays.toString(items))
                .append(StringDecoder.decode("")).toString();
    }

    /**
     * Decodes a string obfuscated with alternating XOR keys, working from the end.
     */
    public static String decode(String s) {
        // Walks from the last character backwards. The last character and every second one before
        // it are XORed with 0x6e, and the others with 0x1b. For length 4, indices 3 and 1 use 0x6e
        // and indices 2 and 0 use 0x1b; for length 3, indices 2 and 0 use 0x6e.
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            chars[i] = (char) (s.charAt(i) ^ 0x6e);
            int prev = i - 1;
            // When the character just handled was at index 0 there is no earlier one, so the loop
            // ends here.
            if (prev < 0) {
                break;
            }
            i -= 2;
            chars[prev] = (char) (s.charAt(prev) ^ 0x1b);
        }
        return new String(chars);
    }

    /**
     * Every field starts null, so type, payload and signedData must be set before encodedLength or
     * serialize will succeed.
     */
    public SignCommand() {
    }

    public Byte getType() {
        return type;
    }

    /**
     * The getters return the stored arrays themselves, so a change made by the caller also changes
     * this command and what it serializes.
     */
    public byte[] getKeyId() {
        return keyId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public byte[] getExtra() {
        return extra;
    }

    public byte[] getSignedData() {
        return signedData;
    }

    public byte[] getExtension() {
        return extension;
    }

    public byte[][] getItems() {
        return items;
    }

    /**
     * parse passes a primitive byte here, which is autoboxed; null marks the type as unset for
     * validate.
     */
    public void setType(Byte type) {
        this.type = type;
    }

    public void setKeyId(byte[] keyId) {
        this.keyId = keyId;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
    }

    public void setSignedData(byte[] signedData) {
        this.signedData = signedData;
    }

    public void setExtension(byte[] extension) {
        this.extension = extension;
    }

    /**
     * Null means no items; both parse and serialize treat it that way.
     */
    public void setItems(byte[][] items) {
        this.items = items;
    }

    /**
     * Delegates to decode with no further changes.
     */
    public static String decodeString(String s) {
        return decode(s);
    }
}
