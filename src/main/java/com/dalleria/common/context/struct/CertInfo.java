/*
 * Holds an authenticator's certificate attributes as eight independent string fields with plain
 * getters and setters, none validated or defaulted beyond null. It also offers a static,
 * length-preserving XOR transform, descramble, which the crypto helper calls to produce the
 * strings it passes to logging, digest and cipher lookups; decode, decodeString and m simply
 * return its result.
 */
package com.dalleria.common.context.struct;

public class CertInfo {

    private String aaid;

    private String   issueType;

    private String  issuerDn;

    private String keyId;

    private String notAfter;

    private String oid;

    private String   serialNumber;

    private String subjectDn;

    public CertInfo() {
    }

    /**
     * XOR is self-inverse and the key depends only on position, so applying descramble twice
     * returns the input; a null argument throws NullPointerException at length(), and an empty one
     * yields an empty result.
     */
    public static String descramble(String inputString) {
        char[] cArray = new char[inputString.length()];
        // Walk from the end; odd offsets from the end use key 0x07, the others 0x59
        for (int index = inputString.length() - 1; index >= 0; index -= 2) {
            // Example for three characters: index 2 is XORed with 0x07, index 1 with 0x59, then
            // index 0 with 0x07, so the last character always takes 0x07.
            cArray[index] = (char)(((int)inputString.charAt(index)) ^ 0x07);
            // For odd lengths the final pass reaches index 0 with no earlier character to pair, so
            // this guard stops a read at -1.
            if (index - 1 >= 0) {
                cArray[index - 1] = (char)(((int)inputString.charAt(index - 1)) ^ 0x59);
            }
        }
        return new String(cArray);
    }

    public String getAaid() {
        return this.aaid;
    }

    public String getIssueType() {
        return issueType;
    }

    public String getIssuerDn() {
        return issuerDn;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getNotAfter() {
        return notAfter;
    }

    public String getOid() {
        return oid;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public String getSubjectDn() {
        return this.subjectDn;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public void setIssuerDn(String issuerDn) {
        this.issuerDn = issuerDn;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setNotAfter(String notAfter) {
        this.notAfter = notAfter;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSubjectDn(String subjectDn) {
        this.subjectDn = subjectDn;
    }

    public static String decode(String s) {
        return descramble(s);
    }

    public static String decodeString(String s) {
        return descramble(s);
    }

    public static String m(String s) {
        return descramble(s);
    }
}
