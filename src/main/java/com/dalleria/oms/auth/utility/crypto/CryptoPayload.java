/*
 * Exposes fields parsed by CertificateParser as strings and byte arrays. It gives hex forms of the
 * payload and public key bytes, validity dates reformatted with decoded markers, and records
 * joined from a CertParser's certBytes, extraCerts, signature and digest. Most record builders
 * route through buildRecord or buildParts, fed the inherited tbsLength or signatureLength parser
 * plus separators from SignCommand.decodeString and RegisterStringTable.decode. The alpha field
 * holds a user key that setUserKey replaces and that the no-argument variants pass on. Date
 * helpers read the raw notBeforeBytes and notAfterBytes and can shift them forward by nine hours
 * through formatDateString.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.oms.auth.command.SignCommand;
import com.dalleria.oms.auth.register.RegisterStringTable;

import java.io.UnsupportedEncodingException;

public class CryptoPayload extends CertificateParser {

    /**
     * User key passed by decryptWithUserKey, buildKeyString, getTrimmedString and buildKeyPart; it
     * stays empty until setUserKey is called.
     */
    public String alpha = "";
    
    
    public CryptoPayload() {
        
    }
    
    /**
     * Passes the bytes to CertificateParser, whose constructor may throw CryptoException; every
     * accessor below reads fields inherited from it.
     */
    public CryptoPayload(byte[] abyte0) throws CryptoException {
        super(abyte0);
    }

    public String getPlainText() {
        return new String(SignCommand.decodeString("") + countValue);
    }

    public String getEncodedKey() {
        return ByteUtil.toHex(payloadBytes);
    }

    public String getSecondaryText() {
        return new String("" + version);
    }

    public String getVersion() {
        return algorithmName;
    }

    /**
     * The three decrypt variants differ only in which key and separator reach buildRecord, and all
     * of them hand it the tbsLength parser.
     */
    public String decryptWithUserKey() throws UnsupportedEncodingException {
        return buildRecord(tbsLength, alpha, RegisterStringTable.decode(""));
    }

    public String decryptWithKey(String key) throws UnsupportedEncodingException {
        return buildRecord(tbsLength, key, RegisterStringTable.decode(""));
    }

    public String decryptWithSalt(String salt1, String salt2) throws UnsupportedEncodingException {
        return buildRecord(tbsLength, salt2, salt1);
    }

    /**
     * Joins, in order: the key string from buildKeyString (taken from signatureLength whatever
     * cert is passed), each extra certificate from the highest index down to 0, the signature, and
     * the digest. Each piece gets a decoded marker in front, and every piece except the digest is
     * followed by separator. With extraCount 2 the order is key, extraCerts[1], extraCerts[0],
     * signature, digest.
     */
    public String buildRecord(CertParser cert, String key, String separator) throws UnsupportedEncodingException {
        String record = new String();
        String r1 = SignCommand.decodeString("") + buildKeyString()+separator;
        record += r1;
        for (int i = cert.extraCount - 1; i >= 0; --i) {
            String r2 = RegisterStringTable.decode("")+ new String(cert.extraCerts[i]) + separator ;
            record += r2;
        }
        String r3 = SignCommand.decodeString("")+ new String(cert.signature) + separator;
        record += r3;
        String r4 = RegisterStringTable.decode("")+ new String(cert.digest);
        return record+=r4;
    }
    
    
    /**
     * Splits the first six characters of the raw notBefore text into three two-character groups
     * wrapped in decoded markers; text shorter than six characters throws
     * StringIndexOutOfBoundsException.
     */
    public String formatDateA() {
        String s = getDateFieldA(0);
        String r1 = RegisterStringTable.decode("")+s.substring(0,2)+SignCommand.decodeString("")+s.substring(2,4)+RegisterStringTable.decode("")+s.substring(4,6)+SignCommand.decodeString("");
        return r1;
    }

    public String getFieldAt(int index) {
        return getDateFieldA(index);
    }

    /**
     * Same layout as formatDateA but for the raw notAfter text, with the two marker sources used
     * in swapped positions.
     */
    public String formatDateB() {
        String s = getDateFieldC(0);
        String r1 = SignCommand.decodeString("")+s.substring(0,2)+RegisterStringTable.decode("")+s.substring(2,4)+SignCommand.decodeString("")+s.substring(4,6)+RegisterStringTable.decode("");
        return r1;
    }

    public String getDateFieldB(int index) {
        return getDateFieldC(index);
    }

    /**
     * Index 0 gives the raw notAfter text, and 1 or 2 give the nine-hour-shifted date from
     * formatDateString. Any other index returns the empty string.
     */
    public String getDateFieldC(int index) {
        String result = "";
        
        if (index == 0) {
            result = new String(notAfterBytes);
        } else if (index == 1) {
            result = formatDateString(new String(notAfterBytes), RegisterStringTable.decode(""));
        } else if (index == 2) {
            result = formatDateString(new String(notAfterBytes), SignCommand.decodeString(""));
        }
        
        return result;
    }
    
    
    /**
     * Same index scheme as getDateFieldC but for notBefore, with the two separator sources used in
     * the opposite order for indexes 1 and 2.
     */
    public String getDateFieldA(int index) {
        String result = "";
        
        if (index == 0) {
            result = new String(notBeforeBytes);
        } else if (index == 1) {
            result = formatDateString(new String(notBeforeBytes), SignCommand.decodeString(""));
        } else if (index == 2) {
            result = formatDateString(new String(notBeforeBytes), RegisterStringTable.decode(""));
        }
        
        return result;
    }
           
        
    /**
     * Reads the first eight characters as two-digit year, month, day and hour, adds nine hours,
     * and joins year, month and day with decoded markers; s1 does not reach the output. Rolling
     * past the hour advances the day, rolling past the month's length advances the month, and
     * rolling past December advances the year. Example: 99123123 gives year 1999 and hour 23+9=32,
     * so day 32 exceeds 31 and month 13 rolls to 1, giving 2000, 1, 1.
     */
    public String formatDateString(String s, String s1) {
        byte abyte0[] = s.getBytes();
        int daysInMonth[] = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    	String s2;
        if (s != null) {
            // each two-digit field still carries one '0' offset (48) until it is removed below
            int year = (abyte0[0] - 48) * 10 + abyte0[1];
            int monthCode = (abyte0[2] - 48) * 10 + abyte0[3];
            int month = monthCode - 48;
            int dayCode = (abyte0[4] - 48) * 10 + abyte0[5];
            int day = dayCode - 48;
            int hour = (abyte0[6] - 48) * 10 + abyte0[7];
            // year still carries the 48 offset here, so year - 48 is the real two-digit value;
            // 1852 + 48 = 1900 and 1952 + 48 = 2000, which makes 51-99 map to 19xx and 00-50 to
            // 20xx.
            if (year - 48 > 50) {
                year += 1852;
            } else {
                year += 1952;
            }
            // removes the offset and shifts the hour forward by nine hours
            hour -= 39;
            if (hour > 23) {
                // dayCode - 47 is the real day plus one.
                day = dayCode - 47;
            }
            // monthCode - 49 is the zero-based month index, so index 1 is February, which gets 29
            // days when the year is divisible by 4.
            if (day > daysInMonth[monthCode - 49] + (monthCode - 49 == 1 && year % 4 == 0 ? 1 : 0)) {
                // monthCode - 47 is the real month plus one; a result of 13 is turned into January
                // of the next year just below.
                month = monthCode - 47;
                day = 1;
            }
            int adjustedYear = month > 12 ? year + 1 : year;
            month = month > 12 ? 1 : month;
            String s3 = (new Integer(adjustedYear)).toString();
            String s4;
            // Single-digit months and days get a different decoded piece than two-digit ones.
            if (month < 10) {
                s4 = s3 + RegisterStringTable.decode("") + month;
            } else {
                s4 = s3 + SignCommand.decodeString("") + month;
            }
            if (day < 10) {
                return s4 + RegisterStringTable.decode("") + day;
            }
            s2 = s4 + SignCommand.decodeString("") + day;
        } else {
            s2 = "";
        }
        return s2;
    }

    /**
     * Result is whatever tlvReader.compareBytes reports for a decoded string's bytes against the
     * raw notAfter bytes.
     */
    public int getChecksum() {
        return tlvReader.compareBytes(RegisterStringTable.decode("").getBytes(), notAfterBytes);
    }

    public String buildKeyString() throws UnsupportedEncodingException {
        return getRawKey(signatureLength, alpha);
    }

    /**
     * Base64-encodes the signatureLength parser's certBytes and cuts the text at the first
     * occurrence of a decoded marker; when the marker is absent, the whole text is returned.
     */
    public String getDecodedString() throws UnsupportedEncodingException {
        byte[] abyte3 = getRawBytes(signatureLength);
        char[] ac3 = Base64Util.toChars(abyte3, abyte3.length);
        String s1 = new String(ac3);
        int i = s1.indexOf(SignCommand.decodeString(""));
        if (i < 0) {
            s1 = s1.substring(0);
        } else {
            s1 = s1.substring(0, i);
        }
        return s1;
    }

    public String buildStringWithKey(String key) throws UnsupportedEncodingException {
        return getRawKey(signatureLength, key);
    }

    /**
     * Returns certBytes decoded with the platform default charset; prefix does not affect the
     * result.
     */
    public String getRawKey(CertParser cert, String prefix) throws UnsupportedEncodingException {
        return new String(cert.certBytes);
    }

    public byte[] getRawBytes(CertParser cert) throws UnsupportedEncodingException {
        return cert.certBytes;
    }

    /**
     * Drops the final character of the buildParts output. When extraCount is 0 the output is empty
     * and substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    public String getTrimmedString() throws UnsupportedEncodingException {
        String s = buildParts(signatureLength, alpha, RegisterStringTable.decode(""));
        return s.substring(0, s.length() - 1);
    }

    public String buildStringWithSuffix(String suffix) throws UnsupportedEncodingException {
        return buildParts(signatureLength, suffix, RegisterStringTable.decode(""));
    }

    public String buildStringFromPair(String a, String b) throws UnsupportedEncodingException {
        return buildParts(signatureLength, a, b);
    }

    /**
     * Appends each extra certificate from the highest index down, each with a decoded marker in
     * front and keyB after it; keyA does not reach the output.
     */
    public String buildParts(CertParser cert, String keyA, String keyB) throws UnsupportedEncodingException {
        StringBuffer buffer = new StringBuffer();
        for (int i = cert.extraCount - 1; i >= 0; --i) {
            String s2 = SignCommand.decodeString("") + new String(cert.extraCerts[i]) + keyB;
            buffer.append(s2);
        }
        return buffer.toString();
    }

    /**
     * buildKeyPart, buildPart and buildDefaultString feed the signatureLength parser to
     * buildRecord, whereas the decrypt variants use tbsLength.
     */
    public String buildKeyPart() throws UnsupportedEncodingException {
        return buildRecord(signatureLength, alpha, SignCommand.decodeString(""));
    }

    public String buildPart(String l) throws UnsupportedEncodingException {
        return buildRecord(signatureLength, l, SignCommand.decodeString(""));
    }

    public String buildDefaultString(String key1, String key2) throws UnsupportedEncodingException {
        return buildRecord(signatureLength, key1, key2);
    }

    public String getPublicKeyHex() {
        return ByteUtil.toHex(publicKeyBytes);
    }

    public byte[] getPublicKeyBytes() {
        return publicKeyBytes;
    }

    /**
     * Builds a new RsaPublicKey on every call and may throw CryptoException from its constructor.
     */
    public RsaPublicKey toKeyObject() throws CryptoException {
        return new RsaPublicKey(publicKeyBytes);
    }

    public String getHexKey() {
        return ByteUtil.toHex(blockHeader.certificate.firstBytes);
    }

    /**
     * Compares the certificate's first bytes with fifteen signature OIDs in order and returns the
     * decoded label of the first exact match (compareBytes returning 0). When none match, it falls
     * back to a final decoded label.
     */
    public String identifyType() throws CryptoException {
        Asn1Codec asn1codec = new Asn1Codec();
        byte header[] = blockHeader.certificate.firstBytes;

        if (asn1codec.compareBytes(header, AlgorithmIds.signatureOid1) == 0)
            return new String(RegisterStringTable.decode(""));
        
        if (asn1codec.compareBytes(header, AlgorithmIds.signatureOid2) == 0)
            return new String(SignCommand.decodeString(""));
        
        if (asn1codec.compareBytes(header, AlgorithmIds.signatureOid3) == 0)
            return new String(RegisterStringTable.decode(""));
        
        if (asn1codec.compareBytes(header, AlgorithmIds.signatureOid4) == 0)
            return new String(SignCommand.decodeString(""));
        
        if (asn1codec.compareBytes(header, AlgorithmIds.signatureOid5) == 0)
            return new String(RegisterStringTable.decode(""));
        
        if (asn1codec.compareBytes(header, AlgorithmIds.signatureOid6) == 0)
            return new String(SignCommand.decodeString(""));
        
        if (asn1codec.compareBytes(header, AlgorithmIds.signatureOid7) == 0)
            return new String(RegisterStringTable.decode(""));
        
        if (asn1codec.compareBytes(header, AlgorithmIds.signatureOid8) == 0)
            return new String(SignCommand.decodeString(""));
        
        if (asn1codec.compareBytes(header, AlgorithmIds.signatureOid9) == 0)
            return new String(RegisterStringTable.decode(""));
        
        if (asn1codec.compareBytes(header, AlgorithmIds.signatureOid10) == 0)
            return new String(SignCommand.decodeString(""));
        
        if (asn1codec.compareBytes(header, AlgorithmIds.signatureOid11) == 0)
            return new String(RegisterStringTable.decode(""));
        
        if (asn1codec.compareBytes(header, AlgorithmIds.signatureOid12) == 0)
            return new String(SignCommand.decodeString(""));
        
        if (asn1codec.compareBytes(header, AlgorithmIds.signatureOid13) == 0)
            return new String(RegisterStringTable.decode(""));
        
        if (asn1codec.compareBytes(header, AlgorithmIds.signatureOid14) == 0)
            return new String(SignCommand.decodeString(""));
        
        if (asn1codec.compareBytes(header, AlgorithmIds.signatureOid15) == 0)
            return new String(RegisterStringTable.decode(""));
        
        return new String(SignCommand.decodeString(""));
    }

    public String getTbsSignatureText() throws UnsupportedEncodingException {
        return getStringMessage(tbsLength);
    }

    public String getSignatureText() throws UnsupportedEncodingException {
        return getStringMessage(signatureLength);
    }

    /**
     * Returns the signature bytes decoded with the platform default charset.
     */
    public String getStringMessage(CertParser cert) throws UnsupportedEncodingException {
        return new String(cert.signature);
    }

    public byte[] getBlockOne() {
        return blockOne;
    }

    public byte[] getBlockTwo() {
        return blockTwo;
    }

    public byte[] getRawData() {
        return rawBytes;
    }

    public byte[] getPayloadBytes() {
        return blockHeader.publicKey;
    }

    /**
     * Copies the last 20 bytes of blockHeader.publicKey; a key shorter than 20 bytes makes
     * arraycopy throw IndexOutOfBoundsException.
     */
    public byte[] getTrailingHash() {
        byte[] payload = getPayloadBytes();
        byte[] trailing = new byte[20];
        System.arraycopy(payload, payload.length - 20, trailing, 0, 20);
        return trailing;
    }
    
    public void setUserKey(String key)
    {
    	alpha = key;
    }
    
    public String getUserKey()
    {
    	return alpha;
    }
    
    
}
