/*
 * Parses and builds a fixed 9-byte message that carries one setting byte. fromBytes checks the
 * value 0x3406 at offset 0, a length at offset 2, the value 0x280D at offset 4 and an inner length
 * of 1 at offset 6, then keeps the byte at offset 8. toBytes writes the same layout back. Before
 * sizing its buffer, toBytes calls getLength, which first calls validate to make sure a setting is
 * present. Every failure is logged and raised as AuthException2, including index errors from input
 * that is too short.
 */
package com.dalleria.oms.auth.command;

import com.priretec.fido.auth.bytes.ByteArrayUtil;
import com.priretec.fido.auth.model.AuthException2;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.utility.crypto.HmacSha1;
import com.dalleria.oms.text.TextDecoder;

public class OpenSettingsCommand {

    private static final String TAG = "OpenSettingsCmd";
    /**
     * Null until fromBytes or setSetting supplies it; validate rejects the object while it stays
     * null.
     */
    private Byte setting;

    /**
     * Each check runs in order of offset, and the first mismatch logs and throws AuthException2,
     * so later fields are never read for input that is already known to be bad.
     */
    public static OpenSettingsCommand fromBytes(byte[] b) throws AuthException2 {
        OnePassLogger.d("OpenSettingsCmd", HmacSha1.decodeText(""), TextDecoder.decodeText(""));
        try {
            OpenSettingsCommand cmd = new OpenSettingsCommand();
            if(b == null) {
                OnePassLogger.e("OpenSettingsCmd", HmacSha1.decodeText(""), TextDecoder.decodeText(""));
                OnePassLogger.d("OpenSettingsCmd", HmacSha1.decodeText(""), TextDecoder.decodeText(""));
                throw new AuthException2();
            }
            if(ByteArrayUtil.readShortAtChecked(b, 0) != (short) 0x3406) {
                OnePassLogger.e("OpenSettingsCmd", HmacSha1.decodeText(""), TextDecoder.decodeText(""));
                OnePassLogger.d("OpenSettingsCmd", HmacSha1.decodeText(""), TextDecoder.decodeText(""));
                throw new AuthException2(HmacSha1.decodeText(""));
            }
            // The field at offset 2 counts the bytes after the first four, so for a 9-byte array
            // it must read 5, since 5 + 4 = 9.
            if(ByteArrayUtil.readLengthAt(b, 2) + 4 != b.length) {
                OnePassLogger.e("OpenSettingsCmd", TextDecoder.decodeText(""), HmacSha1.decodeText(""));
                OnePassLogger.d("OpenSettingsCmd", TextDecoder.decodeText(""), HmacSha1.decodeText(""));
                throw new AuthException2(TextDecoder.decodeText(""));
            }
            if(ByteArrayUtil.readShortAtChecked(b, 4) != (short) 0x280D) {
                OnePassLogger.e("OpenSettingsCmd", HmacSha1.decodeText(""), TextDecoder.decodeText(""));
                OnePassLogger.d("OpenSettingsCmd", HmacSha1.decodeText(""), TextDecoder.decodeText(""));
                throw new AuthException2(HmacSha1.decodeText(""));
            }
            // The inner entry must hold exactly one value byte, and any other count is rejected
            // before offset 8 is read.
            short length = ByteArrayUtil.readShortAtChecked(b, 6);
            if(length != 1) {
                OnePassLogger.e("OpenSettingsCmd", TextDecoder.decodeText(""), HmacSha1.decodeText(""));
                OnePassLogger.d("OpenSettingsCmd", TextDecoder.decodeText(""), HmacSha1.decodeText(""));
                throw new AuthException2(TextDecoder.decodeText(""));
            }
            // The setting is stored before the total-length check below, and cmd is dropped if
            // that check throws.
            cmd.setSetting(Byte.valueOf(b[8]));
            // With length fixed at 1, this requires the array to be exactly 9 bytes, so trailing
            // data is rejected.
            if(length + 8 != b.length) {
                OnePassLogger.e("OpenSettingsCmd", HmacSha1.decodeText(""), TextDecoder.decodeText(""));
                OnePassLogger.d("OpenSettingsCmd", HmacSha1.decodeText(""), TextDecoder.decodeText(""));
                throw new AuthException2(HmacSha1.decodeText(""));
            }
            OnePassLogger.d("OpenSettingsCmd", TextDecoder.decodeText(""), HmacSha1.decodeText(""));
            return cmd;
        } catch(IndexOutOfBoundsException ex) {
            OnePassLogger.e("OpenSettingsCmd", TextDecoder.decodeText(""), new StringBuilder().insert(0, HmacSha1.decodeText("")).append(ex.getMessage()).toString());
            OnePassLogger.e("OpenSettingsCmd", TextDecoder.decodeText(""), HmacSha1.decodeText(""));
            OnePassLogger.d("OpenSettingsCmd", TextDecoder.decodeText(""), HmacSha1.decodeText(""));
            throw new AuthException2(TextDecoder.decodeText(""));
        }
    }

    /**
     * Returns 9 only after validate succeeds, and toBytes sizes its buffer from this value.
     */
    short getLength() throws AuthException2 {
        OnePassLogger.d("OpenSettingsCmd", HmacSha1.decodeText(""), TextDecoder.decodeText(""));
        try {
            validate();
        } catch(AuthException2 ex) {
            OnePassLogger.e("OpenSettingsCmd", HmacSha1.decodeText(""), new StringBuilder().insert(0, TextDecoder.decodeText("")).append(ex.getMessage()).toString());
            OnePassLogger.d("OpenSettingsCmd", HmacSha1.decodeText(""), TextDecoder.decodeText(""));
            throw ex;
        }
        OnePassLogger.d("OpenSettingsCmd", HmacSha1.decodeText(""), TextDecoder.decodeText(""));
        // 4-byte outer header plus the 5-byte setting entry
        return (short) ((short) 4 + 5);
    }

    /**
     * Never returns false: it either returns true or throws when no setting is present.
     */
    boolean validate() throws AuthException2 {
        OnePassLogger.d("OpenSettingsCmd", TextDecoder.decodeText(""), HmacSha1.decodeText(""));
        if(setting == null) {
            OnePassLogger.e("OpenSettingsCmd", TextDecoder.decodeText(""), HmacSha1.decodeText(""));
            OnePassLogger.d("OpenSettingsCmd", TextDecoder.decodeText(""), HmacSha1.decodeText(""));
            throw new AuthException2(TextDecoder.decodeText(""));
        }
        OnePassLogger.d("OpenSettingsCmd", HmacSha1.decodeText(""), TextDecoder.decodeText(""));
        return true;
    }

    /**
     * Mirrors the layout that fromBytes checks, writing both fixed values and both length fields
     * around the setting byte.
     */
    public byte[] toBytes() throws AuthException2 {
        OnePassLogger.d("OpenSettingsCmd", TextDecoder.decodeText(""), HmacSha1.decodeText(""));
        try {
            final short length = this.getLength();
            final byte[] r = new byte[length];
            ByteArrayUtil.writeShortAtOrThrow((short) 0x3406, r, 0);
            // The outer length is the buffer size minus the 4-byte header, 9 - 4 = 5, matching the
            // check at offset 2 in fromBytes.
            ByteArrayUtil.writeShortAtChecked((short) (length - 4), r, 2);
            ByteArrayUtil.writeShortAtOrThrow((short) 0x280D, r, 4);
            ByteArrayUtil.writeShortAtChecked((short) 1, r, 6);
            r[8] = setting.byteValue();
            // getLength returns 9 or throws, so this branch returns the buffer, and the error path
            // below it applies only if that size changes.
            if (9 == length) {
                 OnePassLogger.d("OpenSettingsCmd", HmacSha1.decodeText(""), TextDecoder.decodeText(""));
                 return r;
            }
            OnePassLogger.e("OpenSettingsCmd", TextDecoder.decodeText(""), HmacSha1.decodeText(""));
            OnePassLogger.d("OpenSettingsCmd", TextDecoder.decodeText(""), HmacSha1.decodeText(""));
            throw new AuthException2(TextDecoder.decodeText(""));
        }
        catch (IndexOutOfBoundsException ex) {
                OnePassLogger.e("OpenSettingsCmd", HmacSha1.decodeText(""), new StringBuilder().insert(0, TextDecoder.decodeText("")).append(ex.getMessage()).toString());
            OnePassLogger.e("OpenSettingsCmd", HmacSha1.decodeText(""), TextDecoder.decodeText(""));
            OnePassLogger.d("OpenSettingsCmd", HmacSha1.decodeText(""), TextDecoder.decodeText(""));
            throw new AuthException2(HmacSha1.decodeText(""));
        }
    }

    @Override
    public String toString() {
        // StringBuilder.append takes the Byte as an object, so an unset setting prints as null
        // instead of throwing.
        return new StringBuilder().insert(0, TextDecoder.decodeText("")).append(setting).append(HmacSha1.decodeText("")).toString();
    }

    public Byte getSetting() {
        return setting;
    }

    /**
     * There is no null or range check here, so a null setting is caught only later, by validate
     * during toBytes.
     */
    public void setSetting(Byte setting) {
        this.setting = setting;
    }
}
