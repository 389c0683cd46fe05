/*
 * Holds three text fields that default to empty strings and offers a static character-decoding
 * helper.
 */
package com.dalleria.touchen.onepass.sdk.structs;

public class DecodedText
{
  public String extra = "";
  public String tag = "";
  public String text = "";
  
  // XORs the characters from the end with the alternating keys 0x34 and 0x5B
  public static String decodeString(String encoded)
  {
    // Works in pairs from the last index. For length 3, index 2 takes 0x34, index 1 takes 0x5B and
    // index 0 takes 0x34, then the loop breaks.
    int length = encoded.length();
    char[] chars = new char[length];
    int i = length - 1;
    while (i >= 0)
    {
      int next = i - 1;
      chars[i] = ((char)(encoded.charAt(i) ^ 0x34));
      if (next < 0) {
        break;
      }
      i -= 2;
      chars[next] = ((char)(encoded.charAt(next) ^ 0x5B));
    }
    return new String(chars);
  }

    public static String decode(String s) {
        return decodeString(s);
    }
}
