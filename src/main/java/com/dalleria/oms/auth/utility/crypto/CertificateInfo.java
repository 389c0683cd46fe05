/*
 * Wraps a CryptoPayload built from encoded certificate bytes and keeps the raw text it came from,
 * caching each string the superclass extracts into its own field whenever a getter runs. isExpired
 * and compareToNow both read the inherited notAfterBytes as twelve digits of two-digit year,
 * month, day, hour, minute and second. They build a local-time calendar from those digits and
 * compare it with the current clock.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.oms.auth.register.RegisterStringTable;

import java.io.UnsupportedEncodingException;
import java.util.GregorianCalendar;

public class CertificateInfo extends CryptoPayload {
    private String issuerName;
    private String subjectName;
    private String publicKey;
    private String serialNumber;
    private String rawValue;
    private boolean expired;
    private boolean valid;
    private int dateState;

    /**
     * The raw string is only stored and handed back by getRawValue; it takes no part in parsing.
     */
    public CertificateInfo(byte[] data, String raw) throws CryptoException {
        super(data);
        this.rawValue = raw;
    }

    @Override
    public String identifyType() throws CryptoException {
        issuerName = super.identifyType();
        return issuerName;
    }

    public String getSubjectName() throws UnsupportedEncodingException {
        subjectName = super.getDecodedString();
        return subjectName;
    }

    public String getPublicKey() throws UnsupportedEncodingException {
        publicKey = super.getPublicKeyHex();
        return publicKey;
    }

    public String getSerialNumber() {
        serialNumber = super.formatDateB();
        return serialNumber;
    }

    public boolean isExpired() {
        String value = new String(notAfterBytes);

        // The year is the two leading digits appended to the string from CryptoStrings.decode;
        // fewer than twelve characters, or a non-digit, throws from substring or parseInt.
        int year = Integer.parseInt(CryptoStrings.decode("") + value.substring(0,2));
        // Calendar months count from zero, so a stored "12" becomes 11.
        int month = Integer.parseInt(value.substring(2,4)) - 1;
        int day = Integer.parseInt(value.substring(4,6));

        int hr = Integer.parseInt(value.substring(6,8));
        int min = Integer.parseInt(value.substring(8,10));
        int sec = Integer.parseInt(value.substring(10,12));

        GregorianCalendar calendar = new GregorianCalendar(year, month, day);
        calendar.set(java.util.Calendar.HOUR_OF_DAY, hr);
        calendar.set(java.util.Calendar.MINUTE, min);
        calendar.set(java.util.Calendar.SECOND, sec);

        GregorianCalendar nowCalendar = new GregorianCalendar();

        // A notAfter equal to the current second still counts as expired, since only a time
        // strictly after now passes.
        expired = !calendar.after(nowCalendar);

        return expired;
    }

    public int compareToNow() {

        String value = new String(notAfterBytes);

        int year = Integer.parseInt(RegisterStringTable.decode("") + value.substring(0,2));
        int month = Integer.parseInt(value.substring(2,4)) - 1;
        int day = Integer.parseInt(value.substring(4,6));

        int hr = Integer.parseInt(value.substring(6,8));
        int min = Integer.parseInt(value.substring(8,10));
        int sec = Integer.parseInt(value.substring(10,12));

        GregorianCalendar calendar = new GregorianCalendar(year, month, day);
        calendar.set(java.util.Calendar.HOUR_OF_DAY, hr);
        calendar.set(java.util.Calendar.MINUTE, min);
        calendar.set(java.util.Calendar.SECOND, sec);

        GregorianCalendar nowCalendar = new GregorianCalendar();

        long value1 = calendar.getTimeInMillis();
        long value2 = nowCalendar.getTimeInMillis();

        // A positive delta means time remains. The 31-day threshold is 60*60*24*31*1000 =
        // 2,678,400,000 ms, so 10 days left (864,000,000 ms) yields 0 and 40 days yields 1.
        long delta = value1 - value2;

        if( delta >= 0 )
        {
            if ( delta > 60L*60*24*31*1000 )
                dateState = 1;		// more than 31 days left
            else
                dateState = 0;		// 31 days or less left
        }
        else
        {
            // Any negative delta gives -1.
            if ( delta < 0 )
                dateState = -1;		// date already passed
        }

        return dateState;
    }

    public String getRawValue() {
        return rawValue;
    }

    public boolean isValid() {
        return valid;
    }
}
