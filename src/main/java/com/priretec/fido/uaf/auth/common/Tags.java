package com.priretec.fido.uaf.auth.common;

/**
 * UAF TLV tag bits: 0x1000 marks a composite tag (its value is TLV again), 0x2000 a critical one
 * (a reader that does not know it must fail).
 */
public class Tags {

    public static boolean isCompositeTag(short tag) {
        return (tag & 0x1000) != 0;
    }

    public static boolean isContainerTag(short tag) {
        return isCompositeTag(tag);
    }

    public static boolean isCriticalTag(short tag) {
        return (tag & 0x2000) != 0;
    }

    public static boolean isCritical(short tag) {
        return isCriticalTag(tag);
    }
}
