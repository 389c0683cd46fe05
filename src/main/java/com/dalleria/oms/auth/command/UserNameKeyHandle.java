/*
 * Encodes and decodes a TLV record that pairs a key handle with a user name: an outer tag 0x3802
 * and length, then a tag 0x2806 carrying the key handle, then a tag 0x2801 carrying the user name.
 * toBytes asks serializedSize for the total, which first runs validate, so missing fields fail
 * before any buffer is allocated. parse walks the same layout from the front, using each length
 * field to find the next tag, and both directions check that the user name ends exactly at the end
 * of the buffer. matches compares two instances field by field.
 */
package com.dalleria.oms.auth.command;

import com.priretec.fido.auth.bytes.ByteArrayUtil;
import com.priretec.fido.auth.model.AuthException2;
import com.priretec.fido.util.ByteArrayCompare;
import com.priretec.fido.model.TimedOffset;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.utility.crypto.KeyParts;

import java.util.Arrays;

public class UserNameKeyHandle {
    private byte[] userName;
    private byte[] keyHandle;

    private static final String TAG = "UserNameKeyHandle";
    /**
     * Reads past the end of the buffer that throw IndexOutOfBoundsException are converted to
     * AuthException2 in the catch below.
     */
    public static UserNameKeyHandle parse(byte[] bytes) throws AuthException2 {
        OnePassLogger.d(TAG,KeyParts.xorTransform(""),TimedOffset.xorString(""));
        try{
            UserNameKeyHandle info = new UserNameKeyHandle();

            if(bytes == null){
                OnePassLogger.e(TAG,KeyParts.xorTransform(""),TimedOffset.xorString(""));
                OnePassLogger.d(TAG,KeyParts.xorTransform(""),TimedOffset.xorString(""));
                throw new AuthException2();
            }
            
            // 태그 값 검증
            if(ByteArrayUtil.readShortAtChecked(bytes, 0) != 0x3802){
                OnePassLogger.e(TAG,KeyParts.xorTransform(""),TimedOffset.xorString(""));
                OnePassLogger.d(TAG,KeyParts.xorTransform(""),TimedOffset.xorString(""));
                throw new AuthException2(KeyParts.xorTransform(""));
            }
            
            // 길이 검증
            if(ByteArrayUtil.readShortAt(bytes,2) + 4 != bytes.length){
                OnePassLogger.e(TAG,TimedOffset.xorString(""),KeyParts.xorTransform(""));
                OnePassLogger.d(TAG,TimedOffset.xorString(""),KeyParts.xorTransform(""));
                throw new AuthException2(TimedOffset.xorString(""));
            }
            
            // user name key handle 블록 태그 값 검증
            if(ByteArrayUtil.readShortAtChecked(bytes, 4) != 0x2806){
                OnePassLogger.e(TAG,KeyParts.xorTransform(""),TimedOffset.xorString(""));
                OnePassLogger.d(TAG,KeyParts.xorTransform(""),TimedOffset.xorString(""));
                throw new AuthException2(KeyParts.xorTransform(""));
            }

            //key handle
            short keyHandle_length = ByteArrayUtil.readShortAt(bytes, 6);
            // The key handle is taken from offset 8 using the length read at offset 6; the user
            // name tag then starts right after it.
            info.setKeyHandle(ByteArrayUtil.copyRange(bytes, 8, keyHandle_length));
            // For a 3-byte key handle the user name tag sits at index 11, its length at 13 and its
            // bytes from 15.
            int index = 8 + keyHandle_length;

            if(ByteArrayUtil.readShortAtChecked(bytes, index) != 0x2801){
                OnePassLogger.e(TAG,TimedOffset.xorString(""),KeyParts.xorTransform(""));
                OnePassLogger.d(TAG,TimedOffset.xorString(""),KeyParts.xorTransform(""));
                throw new AuthException2(TimedOffset.xorString(""));
            }

            //user name
            short userName_length = ByteArrayUtil.readShortAt(bytes, index + 2);
            info.setUserName(ByteArrayUtil.copyRange(bytes, index + 4, userName_length));

            // The user name must end exactly at the end of the buffer: with index 11 and a 5-byte
            // user name, 11 + 5 + 4 must equal a 20-byte input, so trailing bytes are rejected.
            if(index + userName_length + 4 != bytes.length){
                OnePassLogger.e(TAG,KeyParts.xorTransform(""),TimedOffset.xorString(""));
                OnePassLogger.d(TAG,KeyParts.xorTransform(""),TimedOffset.xorString(""));
                throw new AuthException2(KeyParts.xorTransform(""));
            }

            return info;
        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e(TAG,TimedOffset.xorString(""),KeyParts.xorTransform("") + e.getMessage());
            OnePassLogger.e(TAG,TimedOffset.xorString(""),KeyParts.xorTransform(""));
            OnePassLogger.d(TAG,TimedOffset.xorString(""),KeyParts.xorTransform(""));
            throw new AuthException2(TimedOffset.xorString(""));
        }
    }

    public UserNameKeyHandle(){}

    /**
     * Takes the key handle first and the user name second and stores both references as given
     * without checking them; validate runs later, when the size or bytes are asked for.
     */
    public UserNameKeyHandle(byte[] keyHandle, byte[] userName){
        this.keyHandle = keyHandle;
        this.userName = userName;
    }

    /**
     * Size of the whole record: 4-byte outer header, two 4-byte TLV headers and both payloads, so
     * a 3-byte key handle and 5-byte user name give 4 + 8 + 3 + 5 = 20. The sum is held as a
     * short, the same width as the length fields it feeds.
     */
    short serializedSize() throws AuthException2 {
        OnePassLogger.d(TAG,KeyParts.xorTransform(""),TimedOffset.xorString(""));
        try {
            // Runs first so the array lengths below are never read from a null field; its
            // exception is logged and rethrown unchanged.
            this.validate();
        } catch (AuthException2 e) {
            OnePassLogger.e(TAG,KeyParts.xorTransform(""),TimedOffset.xorString("") + e.getMessage());
            OnePassLogger.d(TAG,KeyParts.xorTransform(""),TimedOffset.xorString(""));
            throw e;
        }

        // command header
        short length = 4;

        // two TLV headers
        length += 2 * 4;

        length += (short) this.keyHandle.length;
        length += (short) this.userName.length;

        OnePassLogger.d(TAG,KeyParts.xorTransform(""),TimedOffset.xorString(""));
        return length;
    }

    /**
     * Returns true when both fields are set and otherwise throws, so it never returns false.
     */
    boolean validate() throws AuthException2 {
        OnePassLogger.d(TAG,KeyParts.xorTransform(""),TimedOffset.xorString(""));

        if(this.keyHandle == null){
            OnePassLogger.e(TAG,KeyParts.xorTransform(""),TimedOffset.xorString(""));
            OnePassLogger.d(TAG,KeyParts.xorTransform(""),TimedOffset.xorString(""));
            throw new AuthException2(KeyParts.xorTransform(""));
        }
        if(this.userName == null){
            OnePassLogger.e(TAG,TimedOffset.xorString(""),KeyParts.xorTransform(""));
            OnePassLogger.d(TAG,TimedOffset.xorString(""),KeyParts.xorTransform(""));
            throw new AuthException2(TimedOffset.xorString(""));
        }
        OnePassLogger.d(TAG,KeyParts.xorTransform(""),TimedOffset.xorString(""));
        return true;
    }

    public byte[] toBytes() throws AuthException2 {
        OnePassLogger.d(TAG,TimedOffset.xorString(""),KeyParts.xorTransform(""));
        try{

            // Throws AuthException2 directly when a field is null; that exception passes through,
            // since the handler below only catches IndexOutOfBoundsException.
            short length = this.serializedSize();
            byte[] bytes = new byte[length];

            ByteArrayUtil.writeShortAtOrThrow((short) 0x3802, bytes, 0);

            // The outer length excludes its own 4-byte header: 16 for the 20-byte example.
            ByteArrayUtil.writeShortAtChecked((short) (length - 4), bytes, 2);

            ByteArrayUtil.writeShortAtOrThrow((short) 0x2806, bytes, 4);

            ByteArrayUtil.writeShortAtChecked((short) this.keyHandle.length, bytes, 6);
            ByteArrayUtil.copyInto(this.keyHandle, bytes, 8);
            int index = 8 + this.keyHandle.length;

            ByteArrayUtil.writeShortAtOrThrow((short) 0x2801, bytes, index);
            ByteArrayUtil.writeShortAtChecked((short) this.userName.length, bytes, 2 + index);
            // After this copy the write position should equal the size from serializedSize; the
            // check below compares the two and throws if they differ.
            ByteArrayUtil.copyInto(this.userName, bytes, index + 4);
            // 모두 일치하지 않다면 에러 출력
            if ((index + this.userName.length + 4) != length){
                OnePassLogger.e(TAG,TimedOffset.xorString(""),KeyParts.xorTransform(""));
                OnePassLogger.d(TAG,TimedOffset.xorString(""),KeyParts.xorTransform(""));
                throw new AuthException2(TimedOffset.xorString(""));
            }

            OnePassLogger.d(TAG,KeyParts.xorTransform(""),TimedOffset.xorString(""));
            return bytes;
        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e(TAG,KeyParts.xorTransform(""),TimedOffset.xorString(""));
            OnePassLogger.d(TAG,KeyParts.xorTransform(""),TimedOffset.xorString(""));
            throw new AuthException2(KeyParts.xorTransform(""));
        }
    }

    /**
     * A null other gives false; otherwise both the key handle and the user name must be equal byte
     * arrays as judged by ByteArrayCompare.isEqual.
     */
    public boolean matches(UserNameKeyHandle other) {
        if (other == null) return false;
        if (!ByteArrayCompare.isEqual(this.keyHandle, other.getKeyHandle())) return false;
        if (!ByteArrayCompare.isEqual(this.userName, other.getUserName())) return false;
        return true;
    }

    @Override
    public String toString() {
        return KeyParts.xorTransform("") + Arrays.toString(this.keyHandle) + TimedOffset.xorString("") + Arrays.toString(this.userName) + KeyParts.xorTransform("");
    }

    public void setKeyHandle(byte[] keyHandle) {
        this.keyHandle = keyHandle;
    }

    public byte[] getUserName() {
        return userName;
    }

    public void setUserName(byte[] userName) {
        this.userName = userName;
    }

    public byte[] getKeyHandle() {
        return keyHandle;
    }
}
