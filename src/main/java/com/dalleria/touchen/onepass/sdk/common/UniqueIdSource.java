/*
 * Contract for generating hex, numeric and time-based string identifiers, with shared length
 * constants that are all 20.
 */
package com.dalleria.touchen.onepass.sdk.common;

public interface UniqueIdSource {
    int DEFAULT_LENGTH = 20;
    int MIN_LENGTH = 20;
    int PADDED_LENGTH = 20;

    public abstract String nextHex();

    public abstract String nextNumeric();

    public abstract String nextTimeBased();
}
