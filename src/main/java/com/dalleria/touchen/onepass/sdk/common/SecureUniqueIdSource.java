/*
 * Builds string identifiers of at least DEFAULT_LENGTH characters from a mix of clock time and
 * SecureRandom values, padding short results on the right with random decimal digits.
 */
package com.dalleria.touchen.onepass.sdk.common;

import java.security.SecureRandom;

public class SecureUniqueIdSource implements UniqueIdSource {
    @Override
    public String nextHex() {
        long val = (System.currentTimeMillis() & new SecureRandom().nextLong() | new SecureRandom().nextLong())
                ^ new SecureRandom().nextLong();
        // A long prints as at most 16 hex digits, so at least 4 random decimal digits get
        // appended, and these are valid hex as well.
        String id = Long.toHexString(val).toUpperCase();
        
        while (id.length() < DEFAULT_LENGTH) {
            id = new StringBuilder().insert(0, id).append(new SecureRandom().nextInt(0xA)).toString();
        }
        return id;
    }


    @Override
    public String nextNumeric() {
        long val = (System.currentTimeMillis() & new SecureRandom().nextLong() | new SecureRandom().nextLong())
                ^ new SecureRandom().nextLong();
        // Math.abs leaves Long.MIN_VALUE negative, so that one value yields
        // "-9223372036854775808", already 20 characters and left unpadded. Any other value gives
        // at most 19 digits.
        String id = Long.toString(Math.abs(val));
        
        while (id.length() < DEFAULT_LENGTH) {
            id = new StringBuilder().insert(0, id).append(new SecureRandom().nextInt(0xA)).toString();
        }
        return id;
    }


    @Override
    public synchronized String nextTimeBased() {
        long val = 0L;
        try {
            // Because the method is synchronized, calls on one instance take turns through this
            // one-millisecond sleep before reading the clock.
            Thread.sleep(1l);
            val = System.currentTimeMillis();
        } catch (InterruptedException e) {
            // the value stays 0 when interrupted
        }
        String id = Long.toString(val);
        while (id.length() < DEFAULT_LENGTH) {
            id = new StringBuilder().insert(0, id).append(new SecureRandom().nextInt(0xA)).toString();
        }
        return id;
    }
}
