/*
 * Tests whether a byte message starts with a given type value, with one method for each value from
 * 0 to 7. Each method reads the first two bytes as a little-endian short through
 * ByteArrayUtil.readShort and compares the result with a fixed number. Any read failure is
 * swallowed and reported as false, so none of these methods throws.
 */
package com.priretec.fido.auth.model;

import com.priretec.fido.auth.bytes.ByteArrayUtil;

public class MessageTypeCheck {

    public static boolean isMessageType2(byte[] message) {
        try {
            // {2, 0} reads as 2 and matches, while {0, 2} reads as 512 and does not. A null array
            // or one shorter than two bytes makes readShort throw, which lands in the empty catch
            // and returns false, just as a type mismatch does.
            short type = ByteArrayUtil.readShort(message);
            if (type == (short) 2) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isMessageType7(byte[] message) {
        try {
            short type = ByteArrayUtil.readShort(message);
            if (type == (short) 7) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isMessageType4(byte[] message) {
        try {
            short type = ByteArrayUtil.readShort(message);
            if (type == (short) 4) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isMessageType6(byte[] message) {
        try {
            short type = ByteArrayUtil.readShort(message);
            if (type == (short) 6) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isMessageType1(byte[] message) {
        try {
            short type = ByteArrayUtil.readShort(message);
            if (type == (short) 1) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isMessageType0(byte[] message) {
        try {
            short type = ByteArrayUtil.readShort(message);
            // Matches only when both leading bytes are zero; bytes past the first two are never
            // read.
            if (type == (short) 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isMessageType5(byte[] message) {
        try {
            short type = ByteArrayUtil.readShort(message);
            if (type == (short) 5) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isMessageType3(byte[] message) {
        try {
            short type = ByteArrayUtil.readShort(message);
            if (type == (short) 3) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
