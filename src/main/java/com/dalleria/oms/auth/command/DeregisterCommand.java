/*
 * Parses and builds a tag-length-value byte message. It has a 4-byte header made of the value
 * 13316 and a body length, then a one-byte status entry, an optional entry tagged 10244, a key ID
 * entry tagged 11785 and a token entry tagged 10245, each entry being a 2-byte tag, a 2-byte
 * length and that many bytes. parse walks the bytes in that fixed order and fills a new instance
 * through its setters, rejecting any mismatch with AuthException2. serialize goes the other way:
 * computeLength, after checkRequiredFields, sizes the buffer and the same offsets are written.
 * Status, key ID and token must be set before serializing; the optional data may stay null.
 */
package com.dalleria.oms.auth.command;

import com.priretec.fido.auth.bytes.ByteArrayUtil;
import com.priretec.fido.auth.model.AuthException2;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.utility.MessageNames;

import java.util.Arrays;

public class DeregisterCommand {
   private static final String TAG = "DeregisterCmd";
   private byte[] keyId;
   /**
    * Null when the optional entry is absent; parse then leaves it unset, and computeLength and
    * serialize leave out its 4 header bytes and contents.
    */
   private byte[] optionalData;
   private byte[] token;
   /**
    * Boxed so that null marks an unset status, which checkRequiredFields rejects.
    */
   private Byte statusCode;

   public static DeregisterCommand parse(byte[] data) throws AuthException2 {
      OnePassLogger.d("DeregisterCmd", MessageNames.decodeString(""), CommandStrings.decodeString(""));

      try {
         // The instance is filled field by field as each entry is read, and is returned only after
         // the final length check passes.
         DeregisterCommand command = new DeregisterCommand();
         // Null input is rejected before any byte is read.
         if(data == null) {
            OnePassLogger.e("DeregisterCmd", MessageNames.decodeString(""), CommandStrings.decodeString(""));
            OnePassLogger.d("DeregisterCmd", MessageNames.decodeString(""), CommandStrings.decodeString(""));
            throw new AuthException2();
         } else if(ByteArrayUtil.readShortAtChecked(data, 0) != 13316) {
            OnePassLogger.e("DeregisterCmd", MessageNames.decodeString(""), CommandStrings.decodeString(""));
            OnePassLogger.d("DeregisterCmd", MessageNames.decodeString(""), CommandStrings.decodeString(""));
            throw new AuthException2(MessageNames.decodeString(""));
         } else if(ByteArrayUtil.readShortAt(data, 2) + 4 != data.length) {
            OnePassLogger.e("DeregisterCmd", CommandStrings.decodeString(""), MessageNames.decodeString(""));
            OnePassLogger.d("DeregisterCmd", CommandStrings.decodeString(""), MessageNames.decodeString(""));
            throw new AuthException2(CommandStrings.decodeString(""));
         } else if(ByteArrayUtil.readShortAtChecked(data, 4) != 10253) {
            OnePassLogger.e("DeregisterCmd", MessageNames.decodeString(""), CommandStrings.decodeString(""));
            OnePassLogger.d("DeregisterCmd", MessageNames.decodeString(""), CommandStrings.decodeString(""));
            throw new AuthException2(MessageNames.decodeString(""));
         } else {
            // The status entry's length must be exactly 1, so the status byte sits at offset 8 and
            // the next entry starts at offset 9.
            int statusLength = ByteArrayUtil.readShortAtChecked(data, 6);
            if(statusLength != 1) {
               OnePassLogger.e("DeregisterCmd", CommandStrings.decodeString(""), MessageNames.decodeString(""));
               OnePassLogger.d("DeregisterCmd", CommandStrings.decodeString(""), MessageNames.decodeString(""));
               throw new AuthException2(CommandStrings.decodeString(""));
            } else {
               command.setStatusCode(Byte.valueOf(data[8]));
               int offset = statusLength + 8;
               short tag = ByteArrayUtil.readShortAtChecked(data, offset);
               // optional data block
               if(tag == 10244) {
                  // With statusLength fixed at 1, statusLength + 10 and statusLength + 12 equal
                  // offset + 2 and offset + 4, the length and contents of the optional entry;
                  // offset then moves past its 4 header bytes and contents.
                  short optionalLength = ByteArrayUtil.readShortAtChecked(data, statusLength + 10);
                  command.setOptionalData(ByteArrayUtil.copyRange(data, statusLength + 12, optionalLength));
                  offset += optionalLength + 4;
                  tag = ByteArrayUtil.readShortAtChecked(data, offset);
               }

               // The key ID entry is mandatory, whether or not the optional entry came before it.
               if(tag != 11785) {
                  OnePassLogger.e("DeregisterCmd", MessageNames.decodeString(""), CommandStrings.decodeString(""));
                  OnePassLogger.d("DeregisterCmd", MessageNames.decodeString(""), CommandStrings.decodeString(""));
                  throw new AuthException2(MessageNames.decodeString(""));
               } else {
                  short keyIdLength = ByteArrayUtil.readShortAtChecked(data, offset + 2);
                  command.setKeyId(ByteArrayUtil.copyRange(data, offset + 4, keyIdLength));
                  // Worked example with no optional entry and a 3-byte key ID: offset is 9, the
                  // key ID length is at 11, the key ID fills 13 to 15, and the token entry starts
                  // at 9 + 7 = 16.
                  int tokenOffset = offset + (keyIdLength + 4);
                  if(ByteArrayUtil.readShortAtChecked(data, tokenOffset) != 10245) {
                     OnePassLogger.e("DeregisterCmd", CommandStrings.decodeString(""), MessageNames.decodeString(""));
                     OnePassLogger.d("DeregisterCmd", CommandStrings.decodeString(""), MessageNames.decodeString(""));
                     throw new AuthException2();
                  } else {
                     short tokenLength = ByteArrayUtil.readShortAtChecked(data, tokenOffset + 2);
                     command.setToken(ByteArrayUtil.copyRange(data, tokenOffset + 4, tokenLength));
                     // Continuing the example, a 5-byte token ends at 16 + 9 = 25; trailing or
                     // missing bytes make this sum differ from the array length, and the message
                     // is rejected.
                     if(tokenOffset + (tokenLength + 4) != data.length) {
                        OnePassLogger.e("DeregisterCmd", CommandStrings.decodeString(""), MessageNames.decodeString(""));
                        OnePassLogger.d("DeregisterCmd", CommandStrings.decodeString(""), MessageNames.decodeString(""));
                        throw new AuthException2(CommandStrings.decodeString(""));
                     } else {
                        OnePassLogger.d("DeregisterCmd", MessageNames.decodeString(""), CommandStrings.decodeString(""));
                        return command;
                     }
                  }
               }
            }
         }
      } catch (IndexOutOfBoundsException exception) {
         // Reads or copies past the end of a short or inconsistent array, such as data[8] on an
         // 8-byte array, surface as IndexOutOfBoundsException and are rethrown as AuthException2,
         // so callers see one exception type.
         OnePassLogger.e("DeregisterCmd", MessageNames.decodeString(""), (new StringBuilder()).insert(0, CommandStrings.decodeString("")).append(exception.getMessage()).toString());
         OnePassLogger.e("DeregisterCmd", MessageNames.decodeString(""), CommandStrings.decodeString(""));
         OnePassLogger.d("DeregisterCmd", MessageNames.decodeString(""), CommandStrings.decodeString(""));
         throw new AuthException2(MessageNames.decodeString(""));
      }
   }

   short computeLength() throws AuthException2 {
      OnePassLogger.d("DeregisterCmd", CommandStrings.decodeString(""), MessageNames.decodeString(""));

      try {
         // Runs first so that the keyId and token lengths below are never read from null fields;
         // its exception is logged and rethrown unchanged.
         this.checkRequiredFields();
      } catch (AuthException2 exception) {
         OnePassLogger.e("DeregisterCmd", CommandStrings.decodeString(""), (new StringBuilder()).insert(0, MessageNames.decodeString("")).append(exception.getMessage()).toString());
         OnePassLogger.d("DeregisterCmd", CommandStrings.decodeString(""), MessageNames.decodeString(""));
         throw exception;
      }

      // command header (4) plus status tag, length and byte (5)
      short length = (short)(4 + 5);
      // The optional entry adds its contents plus 4 header bytes only when it is present.
      if(this.optionalData != null) {
         length = (short)(length + (this.optionalData.length + 4));
      }

      // Each sum is narrowed to short, so the total holds only sizes up to 32767. Example: no
      // optional data, a 3-byte key ID and a 5-byte token give 9 + 7 + 9 = 25.
      length = (short)(length + (this.keyId.length + 4));
      length = (short)(length + (this.token.length + 4));
      OnePassLogger.d("DeregisterCmd", CommandStrings.decodeString(""), MessageNames.decodeString(""));
      return length;
   }

   /**
    * Returns true or throws, and never returns false. Optional data is not checked because it may
    * be absent.
    */
   boolean checkRequiredFields() throws AuthException2 {
      OnePassLogger.d("DeregisterCmd", CommandStrings.decodeString(""), MessageNames.decodeString(""));
      if(this.statusCode == null) {
         OnePassLogger.e("DeregisterCmd", CommandStrings.decodeString(""), MessageNames.decodeString(""));
         OnePassLogger.d("DeregisterCmd", CommandStrings.decodeString(""), MessageNames.decodeString(""));
         throw new AuthException2(CommandStrings.decodeString(""));
      } else if(this.keyId == null) {
         OnePassLogger.e("DeregisterCmd", MessageNames.decodeString(""), CommandStrings.decodeString(""));
         OnePassLogger.d("DeregisterCmd", MessageNames.decodeString(""), CommandStrings.decodeString(""));
         throw new AuthException2(MessageNames.decodeString(""));
      } else if(this.token == null) {
         OnePassLogger.e("DeregisterCmd", CommandStrings.decodeString(""), MessageNames.decodeString(""));
         OnePassLogger.d("DeregisterCmd", CommandStrings.decodeString(""), MessageNames.decodeString(""));
         throw new AuthException2(CommandStrings.decodeString(""));
      } else {
         OnePassLogger.d("DeregisterCmd", MessageNames.decodeString(""), CommandStrings.decodeString(""));
         return true;
      }
   }

   public byte[] serialize() throws AuthException2 {
      OnePassLogger.d("DeregisterCmd", MessageNames.decodeString(""), CommandStrings.decodeString(""));

      try {
         // Also validates the required fields, so statusCode, keyId and token below are
         // dereferenced only when all three are set.
         short length = this.computeLength();
         byte[] result = new byte[length];
         ByteArrayUtil.writeShortAtOrThrow((short)13316, result, 0);
         // The header length leaves out its own 4 bytes, matching the check in parse.
         ByteArrayUtil.writeShortAtChecked((short)(length - 4), result, 2);
         ByteArrayUtil.writeShortAtOrThrow((short)10253, result, 4);
         ByteArrayUtil.writeShortAtChecked((short)1, result, 6);
         result[8] = this.statusCode.byteValue();
         // Without optional data, the key ID entry starts right after the status byte at offset 9.
         int offset = 9;
         if(this.optionalData != null) {
            ByteArrayUtil.writeShortAtOrThrow((short)10244, result, 9);
            ByteArrayUtil.writeShortAtChecked((short)this.optionalData.length, result, 11);
            ByteArrayUtil.copyInto(this.optionalData, result, 13);
            offset = 13 + this.optionalData.length;
         }

         ByteArrayUtil.writeShortAtOrThrow((short)11785, result, offset);
         ByteArrayUtil.writeShortAtChecked((short)this.keyId.length, result, offset + 2);
         ByteArrayUtil.copyInto(this.keyId, result, offset + 4);
         int tokenOffset = offset + (this.keyId.length + 4);
         ByteArrayUtil.writeShortAtOrThrow((short)10245, result, tokenOffset);
         ByteArrayUtil.writeShortAtChecked((short)this.token.length, result, tokenOffset + 2);
         ByteArrayUtil.copyInto(this.token, result, tokenOffset + 4);
         // Confirms that the written layout ended exactly at the size computed earlier, which is
         // 25 in the example.
         if(tokenOffset + (this.token.length + 4) != length) {
            OnePassLogger.e("DeregisterCmd", MessageNames.decodeString(""), CommandStrings.decodeString(""));
            OnePassLogger.d("DeregisterCmd", MessageNames.decodeString(""), CommandStrings.decodeString(""));
            throw new AuthException2(MessageNames.decodeString(""));
         } else {
            OnePassLogger.d("DeregisterCmd", CommandStrings.decodeString(""), MessageNames.decodeString(""));
            return result;
         }
      } catch (IndexOutOfBoundsException exception) {
         // A write past the end of the buffer is reported as AuthException2, as in parse.
         OnePassLogger.e("DeregisterCmd", CommandStrings.decodeString(""), (new StringBuilder()).insert(0, MessageNames.decodeString("")).append(exception.getMessage()).toString());
         OnePassLogger.e("DeregisterCmd", CommandStrings.decodeString(""), MessageNames.decodeString(""));
         OnePassLogger.d("DeregisterCmd", CommandStrings.decodeString(""), MessageNames.decodeString(""));
         throw new AuthException2(CommandStrings.decodeString(""));
      }
   }

   @Override
   public String toString() {
      // Arrays.toString renders a null array as the text null, so an absent optional entry prints
      // without error.
      return (new StringBuilder()).insert(0, CommandStrings.decodeString("")).append(this.statusCode).append(MessageNames.decodeString("")).append(Arrays.toString(this.optionalData)).append(CommandStrings.decodeString("")).append(Arrays.toString(this.keyId)).append(MessageNames.decodeString("")).append(Arrays.toString(this.token)).append(CommandStrings.decodeString("")).toString();
   }

   public Byte getStatusCode() {
      return this.statusCode;
   }

   public void setStatusCode(Byte statusCode) {
      this.statusCode = statusCode;
   }

   public void setToken(byte[] token) {
      this.token = token;
   }

   public byte[] getToken() {
      return this.token;
   }

   /**
    * The array is stored as given, not copied, so later changes by the caller show up in
    * serialize.
    */
   public void setKeyId(byte[] keyId) {
      this.keyId = keyId;
   }

   public byte[] getKeyId() {
      return this.keyId;
   }

   public void setOptionalData(byte[] optionalData) {
      this.optionalData = optionalData;
   }

   public byte[] getOptionalData() {
      return this.optionalData;
   }
}
