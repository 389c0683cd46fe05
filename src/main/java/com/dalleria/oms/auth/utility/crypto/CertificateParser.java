/*
 * Parses a DER-encoded X.509 certificate in one forward pass, storing the decoded parts in public
 * fields. parse() reads the outer SEQUENCE, then the TBS body, the signature algorithm and the
 * signature bit string. Each parseX/readX method takes the current offset and returns the bytes it
 * consumed, and the caller adds that to its running offset, so the calls must run in certificate
 * field order or every later offset is wrong. Validity dates are shifted by nine hours as they are
 * read, and isCurrentlyValid() depends on those fields, so it needs a completed parse first.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.priretec.fido.auth.crypto.SignatureVerifier2;

import java.util.Calendar;

/**
 * X.509 certificate parser - ASN.1 DER decoder.
 */
public class CertificateParser {

    /**
     * Set from the serial number INTEGER header's flags in parseSerialNumber.
     */
    public int version;
    /**
     * Set in parseVersion to the version INTEGER header's flags plus one.
     */
    public int countValue;
    /**
     * Decoded data of the serial number INTEGER.
     */
    public byte[] payloadBytes = null;
    /**
     * Raw encoded bytes of the serial number TLV, copied straight from the input.
     */
    public byte[] rawBytes = null;
    public String algorithmName = "";

    /**
     * Parser over the name that comes before the validity period; its total length sizes blockOne.
     */
    CertParser tbsLength = null;
    CertParser signatureLength = null;

    /**
     * Verbatim copies of the two name structures on either side of the validity period.
     */
    byte[] blockOne = null;
    byte[] blockTwo = null;

    /**
     * Normalized YYMMDDHHMMSSZ bytes after the nine-hour shift; isCurrentlyValid reads only the
     * first six digits.
     */
    public byte[] notBeforeBytes = null;
    public byte[] notAfterBytes = null;
    public byte[] publicKeyBytes = null; // content of the subject public key BIT STRING

    /**
     * Filled only when the optional context tags [1] and [2] are present; otherwise they stay
     * null.
     */
    public byte[] issuerBytes = null;
    public byte[] subjectBytes = null;

    /**
     * Set only when the optional tag [3] is present; parsing stops at its total length and goes no
     * deeper.
     */
    TlvParser blockHeader = null;
    byte[] signatureBytes = null;

    /**
     * Shared decoder used by every step; its headers report the header and value lengths that
     * drive the offsets.
     */
    public Asn1Codec tlvReader = new Asn1Codec();

    public CertificateParser() {
        // default constructor - call parse() separately
    }

    /**
     * Parses at once; a malformed certificate fails construction with CryptoException.
     */
    public CertificateParser(byte[] certBytes) throws CryptoException {
        parse(certBytes);
    }

    // -------------------------------------------------------------------------

    public void parse(byte[] certBytes) throws CryptoException {
        // outermost SEQUENCE header
        TlvHeader top = tlvReader.decodeSequence(certBytes, 0);
        // Starts the offset after the outer SEQUENCE header, so the TBS body is read inside it
        // instead of being skipped.
        int consumed = top.headerLength;

        // The body parser returns its full span, including its own header, which moves the offset
        // onto the signature algorithm.
        consumed += parseCertBody(certBytes, consumed);

        // signature algorithm field
        consumed += skipFieldLength(certBytes, consumed);

        // signature
        readSignature(certBytes, consumed);
    }

    /**
     * Reads the TBS SEQUENCE and its fixed fields in order, then up to three optional tagged
     * fields, and returns the bytes consumed from the given offset.
     */
    public int parseCertBody(byte[] certBytes, int consumed) throws CryptoException {
        // TBSCertificate sequence
        int start = consumed;
        TlvHeader tbsHeader = tlvReader.decodeSequence(certBytes, consumed);
        consumed += tbsHeader.headerLength;
        int contentLength = tbsHeader.valueLength;

        consumed += parseVersion(certBytes, consumed);
        consumed += parseSerialNumber(certBytes, consumed);
        consumed += parseAlgorithmId(certBytes, consumed);
        consumed += parseTbsBlock(certBytes, consumed);
        consumed += parseValidity(certBytes, consumed);
        consumed += parseIssuer(certBytes, consumed);
        consumed += parsePublicKey(certBytes, consumed);

        // Each optional field is read only while the consumed count is still below the TBS content
        // length, so a body with no optional fields reads none.
        if (consumed - start < contentLength) {
            consumed += parseOptionalField(certBytes, consumed);
        }
        if (consumed - start < contentLength) {
            consumed += parseOptionalField(certBytes, consumed);
        }
        if (consumed - start < contentLength) {
            consumed += parseOptionalField(certBytes, consumed);
        }

        return consumed - start;
    }

    /**
     * Dispatches on the context tag number and returns the header length plus what the chosen
     * reader consumed.
     */
    public int parseOptionalField(byte[] certBytes, int consumed) throws CryptoException {
        // optional context-tagged field [1], [2] or [3]
        int localConsumed = 0;
        TlvHeader extHeader = tlvReader.decodeContextTag(certBytes, consumed);
        localConsumed += extHeader.headerLength;

        // Tags 1 and 2 are read as bit strings into issuerBytes and subjectBytes.
        if (extHeader.depth == 1) {
            localConsumed += readFirstBlock(certBytes, consumed + localConsumed);
        } else if (extHeader.depth == 2) {
            localConsumed += readSecondBlock(certBytes, consumed + localConsumed);
        } else if (extHeader.depth == 3) {
            // Tag 3 is measured with a TlvParser, and its totalLength is added without decoding
            // its contents.
            blockHeader = new TlvParser(certBytes, consumed + localConsumed);
            localConsumed += blockHeader.totalLength;
        } else {
            // Any other tag number stops parsing with an exception.
            throw new CryptoException(SignatureVerifier2.decodeString(""));
        }

        return localConsumed;
    }

    /**
     * Requires the explicit [0] tag; a certificate that leaves the version out fails here instead
     * of defaulting.
     */
    public int parseVersion(byte[] certBytes, int consumed) throws CryptoException {
        // version inside context tag [0]
        int start = consumed;
        TlvHeader tagHeader = tlvReader.decodeContextTag(certBytes, consumed);

        if (tagHeader.depth != 0) {
            throw new CryptoException(SignatureVerifier2.decodeString(""));
        }
        consumed += tagHeader.headerLength;

        TlvHeader intHeader = tlvReader.decodeInteger(certBytes, consumed);
        // Records the header's flags plus one in countValue.
        countValue = intHeader.flags + 1;
        consumed += intHeader.headerLength;
        return consumed - start;
    }

    /**
     * Copies the serial number's raw span and returns headerLength, which the caller treats as the
     * whole span consumed.
     */
    public int parseSerialNumber(byte[] certBytes, int consumed) throws CryptoException {
        // serial number integer
        TlvHeader serialHeader = tlvReader.decodeInteger(certBytes, consumed);
        payloadBytes = serialHeader.data;
        version = serialHeader.flags;
        int totalLength = serialHeader.headerLength;

        int start = consumed;
        int end = consumed + totalLength;
        rawBytes = new byte[end - start];
        System.arraycopy(certBytes, start, rawBytes, 0, end - start);
        return end - start;
    }

    /**
     * Three known AlgorithmIdentifier encodings are matched byte for byte and skipped by their
     * exact length without decoding. Any other encoding is decoded as a SEQUENCE and skipped
     * whole. algorithmName is assigned in every branch.
     */
    public int parseAlgorithmId(byte[] certBytes, int consumed) throws CryptoException {
        // AlgorithmIdentifier sequence
        if (tlvReader.compareRegion(AlgorithmIds.prefixA, 0, certBytes, consumed, AlgorithmIds.prefixA.length) == 0) {
            algorithmName = "";
            return AlgorithmIds.prefixA.length;
        }

        if (tlvReader.compareRegion(AlgorithmIds.prefixB, 0, certBytes, consumed, AlgorithmIds.prefixB.length) == 0) {
            algorithmName = "";
            return AlgorithmIds.prefixB.length;
        }

        if (tlvReader.compareRegion(AlgorithmIds.prefixC, 0, certBytes, consumed, AlgorithmIds.prefixC.length) == 0) {
            algorithmName = "";
            return AlgorithmIds.prefixC.length;
        }

        algorithmName = "";

        // Fallback span is header plus value, so the entire SEQUENCE is skipped.
        TlvHeader algHeader = tlvReader.decodeSequence(certBytes, consumed);
        return algHeader.headerLength + algHeader.valueLength;
    }

    /**
     * Measures the name structure at this offset and keeps a verbatim copy in blockOne.
     */
    public int parseTbsBlock(byte[] certBytes, int consumed) throws CryptoException {
        // distinguished name preceding the validity period
        tbsLength = new CertParser(certBytes, consumed);

        int total = tbsLength.getTotalLength();
        blockOne = new byte[total];
        System.arraycopy(certBytes, consumed, blockOne, 0, total);
        return tbsLength.getTotalLength();
    }

    /**
     * Reads the Validity SEQUENCE and its two UTCTime values, shifting each by nine hours.
     */
    public int parseValidity(byte[] certBytes, int consumed) throws CryptoException {
        // validity period ([notBefore, notAfter])
        int start = consumed;
        TlvHeader validityHeader = tlvReader.decodeSequence(certBytes, consumed);
        consumed += validityHeader.headerLength;

        notBeforeBytes = normalizeDate(readUtcTime(certBytes, consumed));
        // Advances by the tag byte, the single length byte and the stored value's length, so the
        // normalized value must keep the raw length for the next offset to land right.
        consumed += 2 + notBeforeBytes.length;

        notAfterBytes = normalizeDate(readUtcTime(certBytes, consumed));
        consumed += 2 + notAfterBytes.length;

        return consumed - start;
    }

    /**
     * Reads one short-form UTCTime: a 0x17 tag, a one-byte length, then that many bytes, returned
     * without the header.
     */
    public byte[] readUtcTime(byte[] certBytes, int consumed) throws CryptoException {
        // UTCTime value (expects tag 0x17)
        if (certBytes[consumed++] != 23 /* 0x17 UTCTime */) {
            throw new CryptoException(SignatureVerifier2.decodeString(""));
        }
        // The length byte is taken as a signed value, so only short-form lengths below 128 are
        // read as intended.
        int len = certBytes[consumed++];
        byte[] timeBytes = new byte[len];
        System.arraycopy(certBytes, consumed, timeBytes, 0, len);
        return timeBytes;
    }

    /**
     * Parses YYMMDDHHMMSS, adds nine hours and carries into day, month and year. Example:
     * 231231200000Z gives hour 29, which becomes hour 5 of the next day; day 32 exceeds 31, so it
     * becomes day 1 of month 13, and that rolls to month 1 of the next year.
     */
    private byte[] normalizeDate(byte[] timeRaw) {
        // shift YYMMDDHHMMSSZ by +9 hours
        byte[] result;
        String timeStr = new String(timeRaw);
        // The two-digit year is joined to a prefix to form a full year for the leap-year test.
        int year   = Integer.parseInt(HmacSha1.decodeText("") + timeStr.substring(0, 2));
        int month  = Integer.parseInt(timeStr.substring(2, 4));
        int day    = Integer.parseInt(timeStr.substring(4, 6));
        int hour   = Integer.parseInt(timeStr.substring(6, 8));
        int minute = Integer.parseInt(timeStr.substring(8, 10));
        int second = Integer.parseInt(timeStr.substring(10, 12));
        boolean carryDay = false;
        // Minutes and seconds are unchanged, so only the hour can carry.
        hour += 9;
        if (hour >= 24) {
            hour -= 24;
            carryDay = true;
        }
        int daysInMonth;
        // Month length comes from the original month, before any carry.
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
                || month == 10 || month == 12) {
            daysInMonth = 31;
        } else if (month == 2) {
            // February has 29 days when the year is divisible by 400, or by 4 but not by 100;
            // otherwise it has 28.
            if (year % 4 == 0 && year % 100 == 0 && year % 400 == 0) {
                daysInMonth = 29;
            } else if (year % 4 == 0 && year % 100 == 0) {
                daysInMonth = 28;
            } else if (year % 4 != 0) {
                daysInMonth = 28;
            } else {
                daysInMonth = 29;
            }
        } else {
            daysInMonth = 30;
        }
        if (carryDay) {
            day += 1;
        }
        // At most one month is carried, since a single day is added.
        if (day - daysInMonth > 0) {
            day -= daysInMonth;
            month += 1;
        }
        // Only month 13 is possible here, and it wraps to January of the next year.
        if (month - 12 > 0) {
            month = 1;
            year += 1;
        }
        // Only the last two digits of the year are written back.
        String yearStr = Integer.toString(year % 100);
        if (yearStr.length() == 1) {
            yearStr = "" + yearStr;
        }
        String monthStr = Integer.toString(month);
        if (monthStr.length() == 1) {
            monthStr = "" + monthStr;
        }
        String dayStr = Integer.toString(day);
        if (dayStr.length() == 1) {
            dayStr = "" + dayStr;
        }
        String hourStr = Integer.toString(hour);
        if (hourStr.length() == 1) {
            hourStr = "" + hourStr;
        }
        String minuteStr = Integer.toString(minute);
        if (minuteStr.length() == 1) {
            minuteStr = "" + minuteStr;
        }
        String secondStr = Integer.toString(second);
        if (secondStr.length() == 1) {
            secondStr = "" + secondStr;
        }
        // Joins the fields and a trailing Z, in the layout that isCurrentlyValid reads by
        // position.
        result = (yearStr + monthStr + dayStr + hourStr + minuteStr + secondStr + 'Z').getBytes();
        return result;
    }

    /**
     * Measures the name structure after the validity period and keeps a verbatim copy in blockTwo.
     */
    public int parseIssuer(byte[] certBytes, int consumed) throws CryptoException {
        // distinguished name following the validity period
        signatureLength = new CertParser(certBytes, consumed);

        int total = signatureLength.getTotalLength();
        blockTwo = new byte[total];
        System.arraycopy(certBytes, consumed, blockTwo, 0, total);
        return signatureLength.getTotalLength();
    }

    /**
     * Checks that the SubjectPublicKeyInfo starts with the one expected algorithm encoding, then
     * keeps the contents of the following BIT STRING.
     */
    public int parsePublicKey(byte[] certBytes, int consumed) throws CryptoException {
        // subject public key info
        int start = consumed;
        TlvHeader publicKeyHeader = tlvReader.decodeSequence(certBytes, consumed);
        consumed += publicKeyHeader.headerLength;

        // Any other public key algorithm is rejected instead of skipped.
        if (tlvReader.compareRegion(AlgorithmIds.publicKeyPrefix, 0, certBytes, consumed, AlgorithmIds.publicKeyPrefix.length) != 0) {
            throw new CryptoException(HmacSha1.decodeText(""));
        }
        consumed += AlgorithmIds.publicKeyPrefix.length;

        TlvHeader bitHeader = tlvReader.decodeBitString(certBytes, consumed);
        // Copies valueLength bytes from the decoded data into a new array.
        publicKeyBytes = new byte[bitHeader.valueLength];
        System.arraycopy(bitHeader.data, 0, publicKeyBytes, 0, bitHeader.valueLength);
        consumed += bitHeader.headerLength;
        return consumed - start;
    }

    /**
     * Both readers return only headerLength, which the caller treats as the whole span of the bit
     * string.
     */
    public int readFirstBlock(byte[] certBytes, int consumed) throws CryptoException {
        // bit string inside context tag [1]
        TlvHeader bitHeader = tlvReader.decodeBitString(certBytes, consumed);
        issuerBytes = new byte[bitHeader.valueLength];
        System.arraycopy(bitHeader.data, 0, issuerBytes, 0, bitHeader.valueLength);
        return bitHeader.headerLength;
    }

    public int readSecondBlock(byte[] certBytes, int consumed) throws CryptoException {
        // bit string inside context tag [2]
        TlvHeader bitHeader = tlvReader.decodeBitString(certBytes, consumed);
        subjectBytes = new byte[bitHeader.valueLength];
        System.arraycopy(bitHeader.data, 0, subjectBytes, 0, bitHeader.valueLength);
        return bitHeader.headerLength;
    }

    /**
     * Gives the span of the signature algorithm field: the known encoding's exact length when it
     * matches, otherwise the decoded SEQUENCE's full length.
     */
    public int skipFieldLength(byte[] certBytes, int consumed) throws CryptoException {
        // length of the field at the given offset, or of a known prefix
        if (tlvReader.compareRegion(AlgorithmIds.prefixA, 0, certBytes, consumed, AlgorithmIds.prefixA.length) == 0) {
            return AlgorithmIds.prefixA.length;
        }

        TlvHeader certHeader = tlvReader.decodeSequence(certBytes, consumed);
        return certHeader.headerLength + certHeader.valueLength;
    }

    /**
     * Reads the final BIT STRING into signatureBytes; parse ignores the returned length.
     */
    public int readSignature(byte[] certBytes, int consumed) throws CryptoException {
        // signature bit string
        TlvHeader bitHeader = tlvReader.decodeBitString(certBytes, consumed);
        signatureBytes = new byte[bitHeader.valueLength];
        System.arraycopy(bitHeader.data, 0, signatureBytes, 0, bitHeader.valueLength);
        return bitHeader.headerLength;
    }

    /**
     * Compares today's date with the validity bounds at day granularity and ignores the time of
     * day. Returns 1 when today is inside the range, including both end days, and 0 otherwise.
     */
    public int isCurrentlyValid() {
        // 1 if today lies within the validity period, else 0
        int result = 1;
        // Each digit is its character minus 48 ('0'), and 2000 is added to the year; for example,
        // 230115 gives 2023-01-15.
        int startYear  = (notBeforeBytes[0] - 48) * 10 + (notBeforeBytes[1] - 48) + 2000;
        int startMonth = (notBeforeBytes[2] - 48) * 10 + (notBeforeBytes[3] - 48);
        int startDay   = (notBeforeBytes[4] - 48) * 10 + (notBeforeBytes[5] - 48);
        int endYear    = (notAfterBytes[0]  - 48) * 10 + (notAfterBytes[1]  - 48) + 2000;
        int endMonth   = (notAfterBytes[2]  - 48) * 10 + (notAfterBytes[3]  - 48);
        int endDay     = (notAfterBytes[4]  - 48) * 10 + (notAfterBytes[5]  - 48);
        Calendar now = Calendar.getInstance();
        int currentYear  = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to match the certificate's months.
        int currentMonth = now.get(Calendar.MONTH) + 1;
        int currentDay   = now.get(Calendar.DAY_OF_MONTH);
        // The date is out of range if it falls before the start by year, then month, then day, or
        // after the end in the same order.
        if (currentYear < startYear
                || (currentYear == startYear && currentMonth < startMonth
                        || currentYear == startYear && currentMonth == startMonth && currentDay < startDay)
                || currentYear > endYear
                || (currentYear == endYear && currentMonth > endMonth
                        || currentYear == endYear && currentMonth == endMonth && currentDay > endDay)) {
            result = 0;
        }
        return result;
    }

    /**
     * Public constants that no code here reads.
     */
    public static final String blankR = "";
    public static final String blankM = "";
    public static final String blankZ = "";

} // end CertificateParser
