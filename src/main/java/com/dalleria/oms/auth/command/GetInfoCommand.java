/*
 * Builds and checks a fixed 4-byte request made of the command value 13313 followed by a zero body
 * length, and supplies a string-decoding routine with two aliases. createRequest writes that
 * pattern, and validate accepts only arrays that match it exactly, throwing AuthException2
 * otherwise.
 */
package com.dalleria.oms.auth.command;

import com.priretec.fido.auth.bytes.ByteArrayUtil;
import com.priretec.fido.auth.model.AuthException2;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.command.RegisterOut;

public class GetInfoCommand {
   private static final String TAG = "GetInfoCmd";

   public static byte[] createRequest() throws AuthException2 {
      OnePassLogger.d("GetInfoCmd", RegisterOut.decodeString(""), CommandStrings.decodeString(""));
      // No body follows, so the header alone is the whole request.
      byte[] request = new byte[4];
      short commandCode = 13313;
      ByteArrayUtil.writeShortAtOrThrow(commandCode, request, 0);
      ByteArrayUtil.writeShortAtChecked((short)0, request, 2);
      OnePassLogger.d("GetInfoCmd", RegisterOut.decodeString(""), CommandStrings.decodeString(""));
      return request;
   }

   public static boolean validate(byte[] data) throws AuthException2 {
      OnePassLogger.d("GetInfoCmd", RegisterOut.decodeString(""), CommandStrings.decodeString(""));
      // The size is checked before any read, so a wrong-sized array fails without an index error;
      // a null array throws NullPointerException here instead of AuthException2.
      if(data.length != 4) {
         OnePassLogger.e("GetInfoCmd", RegisterOut.decodeString(""), CommandStrings.decodeString(""));
         OnePassLogger.d("GetInfoCmd", RegisterOut.decodeString(""), CommandStrings.decodeString(""));
         throw new AuthException2(RegisterOut.decodeString(""));
      } else {
         try {
            if(ByteArrayUtil.readShortAtChecked(data, 0) != 13313) {
               OnePassLogger.e("GetInfoCmd", CommandStrings.decodeString(""), RegisterOut.decodeString(""));
               OnePassLogger.d("GetInfoCmd", CommandStrings.decodeString(""), RegisterOut.decodeString(""));
               throw new AuthException2(CommandStrings.decodeString(""));
            } else if(ByteArrayUtil.readShortAt(data, 2) != 0) {
               OnePassLogger.e("GetInfoCmd", RegisterOut.decodeString(""), CommandStrings.decodeString(""));
               OnePassLogger.d("GetInfoCmd", RegisterOut.decodeString(""), CommandStrings.decodeString(""));
               throw new AuthException2(RegisterOut.decodeString(""));
            } else {
               return true;
            }
         } catch (AuthException2 exception) {
            // Catches only the AuthException2 thrown by the two checks above, logs it and rethrows
            // the same object.
            OnePassLogger.e("GetInfoCmd", CommandStrings.decodeString(""), (new StringBuilder()).insert(0, RegisterOut.decodeString("")).append(exception.getMessage()).toString());
            OnePassLogger.e("GetInfoCmd", CommandStrings.decodeString(""), RegisterOut.decodeString(""));
            OnePassLogger.d("GetInfoCmd", CommandStrings.decodeString(""), RegisterOut.decodeString(""));
            throw exception;
         }
      }
   }

   // Walks the string backwards, XOR-ing characters alternately with 0x62 and 0x6f.
   public static String decodeString(String encoded) {
      int length = encoded.length();
      char[] chars = new char[length];
      int index = length - 1;

      while(index >= 0) {
         char current = encoded.charAt(index);
         int previous = index - 1;
         // Example for a 3-character input: indices 2 and 0 are XOR-ed with 0x62 and index 1 with
         // 0x6f, so the key a position gets depends on whether the length is odd or even.
         chars[index] = (char)(current ^ 0x62);
         // For odd lengths, index 0 is handled by the 0x62 step and the loop stops here before
         // writing index -1.
         if(previous < 0) {
            break;
         }

         index -= 2;
         chars[previous] = (char)(encoded.charAt(previous) ^ 0x6f);
      }

      return new String(chars);
   }

    /**
     * A and decode only forward to decodeString.
     */
    public static String A(String s) {
        return decodeString(s);
    }

    public static String decode(String s) {
        return decodeString(s);
    }
}
