/*
 * Manages sealed entries through the inherited open and seal, reporting results as integer codes.
 * 0 means success, -102 means open yielded nothing, and -401 to -405 mean a new secret failed a
 * strength check. encryptAndStore reads the stored data for an alias, opens it with the supplied
 * blob, reseals its public data and signature under s3hint, and writes the result back to the same
 * file. decryptAndKeep remembers the last entry it opened for getCurrentEntry.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.oms.asm.context.CustomChallengeContext;

import java.io.IOException;

public class SessionStore extends EnvelopeCipher {

    static final String  prefixJ = "";
    static final String prefixX = "";

    /**
     * Read once when the class loads; it is null if the property is unset.
     */
    static final String key = System.getProperty(ChannelException.decode(""));

    SignedMessage entry;
    SignedMessage lastEntry = null;

    /**
     * Returns 0 if open accepts abyte0 with the bytes of s in the platform default charset, and
     * -102 otherwise; nothing is kept.
     */
    public int checkDecrypt(byte abyte0[], String s)
            throws CryptoException {
        SignedMessage entryTest = null;
        entryTest = open(abyte0, s.getBytes());
        if (entryTest == null)
            return -102;
        return 0;
    }

    /**
     * Same check, but the data comes from the file named s plus a decoded suffix; a read failure
     * propagates as IOException.
     */
    public int checkEncrypt(String s, byte abyte0[])
            throws CryptoException, IOException {
        SignedMessage entryTest = null;
        byte abyte[] = Base64Util.readFile(s + ChannelException.decode(""));
        entryTest = open(abyte, abyte0);
        if (entryTest == null)
            return -102;
        return 0;
    }

    /**
     * Returns null instead of throwing when open fails, and encryptAndStore maps that to -102.
     */
    private byte[] decryptBlob(byte alias[], byte blob[], byte s3hint[])
            throws CryptoException, IOException {
        SignedMessage tmpEntry = open(alias, blob);
        if (tmpEntry == null)
            return null;
        byte encoded[] = seal(tmpEntry.getPublicData(), s3hint, tmpEntry.getSignature());
        return encoded;
    }

    public int encryptAndStore(String alias, byte blob[], byte s3hint[])
            throws CryptoException, IOException {
        // The strength check runs before any file access. A null s3hint throws
        // NullPointerException at s3hint.length, and an empty one throws
        // ArrayIndexOutOfBoundsException inside checkAllSame.
        int patternResult = validatePattern(s3hint, s3hint.length);
        if (patternResult < 0)
            return patternResult;
        String accountName = alias + CustomChallengeContext.decode("");
        byte accountNameByData[] = Base64Util
                .readFile(accountName);
        DebugLog.logBytes(
                ChannelException.decode(""),
                accountNameByData);
        byte encrypted[] = decryptBlob(accountNameByData, blob, s3hint);
        if (encrypted != null) {
            DebugLog
                    .logMessage(CustomChallengeContext.decode("") + accountName
                            + ChannelException.decode(""));

            // Overwrites the file that was read, so the stored form is replaced only after
            // resealing produced a result.
            Base64Util.writeFile(accountName, encrypted, false);
            return 0;
        } else {
            DebugLog.logMessage(
                    CustomChallengeContext
                            .decode(""));
            return -102;
        }
    }

    public byte[] decryptToBytes(byte abyte0[], String s)
            throws CryptoException {
        return decryptAndKeep(abyte0, s.getBytes());
    }

    /**
     * lastEntry changes only on success; a failed call returns null and leaves the previous entry
     * in place.
     */
    public byte[] decryptAndKeep(byte blob[], byte s3hint[])
            throws CryptoException {
        SignedMessage testEntry = open(blob, s3hint);
        if (testEntry == null) {
            return null;
        } else {
            lastEntry = testEntry;
            return testEntry.getPublicData();
        }
    }

    /**
     * Throws until decryptAndKeep or decryptToBytes has succeeded at least once on this instance.
     */
    public SignedMessage getCurrentEntry() throws CryptoException {
        if (lastEntry == null)
            throw new CryptoException(CustomChallengeContext.decode(""));
        else
            return lastEntry;
    }

    /**
     * Checks run in a fixed order and the first failure decides the code, so a secret failing
     * several checks reports the lowest-numbered one; 1 means every check passed.
     */
    private int validatePattern(byte pattern[], int length) {
        if (checkAllSame(pattern, length) < 0)
            return -401;
        if (checkSequential(pattern, length) < 0)
            return -402;
        if (checkPairs(pattern, length) < 0)
            return -403;
        if (checkCharClasses(pattern, length) < 0)
            return -404;
        if (checkRepeats(pattern, length) < 0)
            return -405;
        else
            return 1;
    }

    /**
     * Returns -1 when every byte equals the first, as in 1111.
     */
    private int checkAllSame(byte pattern[], int length) {
        byte b0 = pattern[0];
        for (int i = 1; i < length; i++)
            if (pattern[i] != b0)
                return 1;

        return -1;
    }

    /**
     * Returns -1 when each byte is the previous one plus one, with 9 followed by 0 allowed as a
     * wrap, so 7890 counts as ascending.
     */
    private int checkAscending(byte pattern[], int length) {
        for (int i = 1; i < length; i++)
            if (pattern[i] != 48 || pattern[i - 1] != 57)
                if (pattern[i] != pattern[i - 1] + 1)
                    return 1;

        return -1;
    }

    /**
     * Mirror of checkAscending with 0 followed by 9 allowed, so 1098 counts as descending.
     */
    private int checkDescending(byte pattern[], int length) {
        for (int i = 1; i < length; i++)
            if (pattern[i] != 57 || pattern[i - 1] != 48)
                if (pattern[i] != pattern[i - 1] - 1)
                    return 1;

        return -1;
    }

    private int checkSequential(byte pattern[], int length) {
        if (checkAscending(pattern, length) < 0)
            return -1;
        return checkDescending(pattern, length) >= 0 ? 1 : -1;
    }

    /**
     * Odd lengths always pass; an even length fails when every pair at 2k and 2k+1 matches, as in
     * aabb.
     */
    private int checkPairs(byte pattern[], int length) {
        if (length % 2 != 0)
            return 1;
        for (int i = 0; i < length; i += 2)
            if (pattern[i] != pattern[i + 1])
                return 1;

        return -1;
    }

    private int countDigits(byte pattern[], int length) {
        int digitCount = 0;
        for (int i = 0; i < length; i++) {
            byte b = pattern[i];
            if (b >= 48 && b <= 57)
                digitCount++;
        }

        return digitCount;
    }

    private int countUpper(byte pattern[], int length) {
        int upperCount = 0;
        for (int i = 0; i < length; i++) {
            byte b = pattern[i];
            if (b >= 65 && b <= 90)
                upperCount++;
        }

        return upperCount;
    }

    private int countLower(byte pattern[], int length) {
        int lowerCount = 0;
        for (int i = 0; i < length; i++) {
            byte b = pattern[i];
            if (b >= 97 && b <= 122)
                lowerCount++;
        }

        return lowerCount;
    }

    /**
     * Returns -1 when there is no ASCII digit and -2 when there are digits but no ASCII letter;
     * either result makes validatePattern return -404. Other bytes count toward neither class.
     */
    private int checkCharClasses(byte pattern[], int length) {
        int digitCount = countDigits(pattern, length);
        int upperCount = countUpper(pattern, length);
        int lowerCount = countLower(pattern, length);
        if (digitCount == 0)
            return -1;
        return upperCount != 0 || lowerCount != 0 ? 1 : -2;
    }

    private int checkCharTotal(byte pattern[], int length) {
        return countDigits(pattern, length)
                + countUpper(pattern, length)
                + countLower(pattern, length) != length ? -1 : 1;
    }

    /**
     * Counts adjacent positions where a digit is followed by the same digit, and fails above two.
     * 1122 has two and passes, 112233 has three and fails, and 111 already counts two because
     * overlapping pairs are counted.
     */
    private int checkRepeats(byte pattern[], int length) {
        int repeat = 0;
        // The message string is built even though logMessage discards it.
        DebugLog.logMessage(ChannelException.decode("") +
                pattern.length + CustomChallengeContext.decode("")
                + length + ChannelException.decode(""));
        for (int i = 0; i < length - 1; i++) {
            byte b = pattern[i];
            if (b < 48 || b > 57)
                continue;
            byte c = pattern[i + 1];
            if (c >= 48 && c <= 57 && b == c)
                repeat++;
        }

        if (repeat > 2)
            return -1;
        else
            return 1;
    }
}
