/*
 * Compares two version strings numerically. parseVersion rewrites the string with a String.replace
 * call made through a dispatcher using two decoded operands, then parses the result as an int
 * through another dispatcher. compareVersions parses both inputs and returns a negative value when
 * the first is smaller and a positive one when it is larger. On any Exception it reports the error
 * to Firebase Crashlytics and falls through to the default return.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class VersionComparator {
    public int compareVersions(String version1, String version2) {
        try {
            int result = 0;
            try {
                // Each input may be parsed twice, once per branch, and a failing string throws
                // from the first call. For example, 12 against 13 takes this branch, and 13
                // against 12 takes the next.
                if (parseVersion(version1) < parseVersion(version2)) {
                    // The result is -1 or -2, depending on a decoded comparison. Both values are
                    // negative, so callers should test only the sign.
                    return Integer.parseInt(StringDecoder.decodeKeyBytesThreeKeys(-1147774551, new byte[]{}, -2022392183, 1685429059,
                            1264274223, false)) > -2 ? -1 : -2;
                } else if (parseVersion(version1) > parseVersion(version2)) {
                    // Yields 1 or result, which is still 0 here, depending on a decoded
                    // comparison.
                    return Integer.parseInt(StringDecoder.decodeKeyBytesTwoKeys(1343475538, new byte[]{-117}, 194723673, 2065145425, false))
                            > 0 ? 1 : result;
                }
            } catch (Exception e) {
                // Parse failures land here. Both fetching the Crashlytics instance and the call
                // under RECORD_EXCEPTION go through MethodDispatcher, and control then reaches the
                // final return.
                FirebaseCrashlytics crashlytics = (FirebaseCrashlytics) MethodDispatcher.dispatch(null, MethodDispatcher.CRASHLYTICS_INSTANCE,
                        new Object[Integer.parseInt(StringDecoder.decodeFourKeysBytes(-1870636107, -638959683, -24010381, -1403583325,
                        new byte[]{-97}, false)) > 1 ? 1 : 0]);
                int methodId = MethodDispatcher.RECORD_EXCEPTION;
                Object[] args = new Object[Integer.parseInt(StringDecoder.decodeKeyBytesTwoKeys(1343475538, new byte[]{-117}, 194723673,
                        2065145425, false)) > 0 ? 1 : 0];
                args[Integer.parseInt(StringDecoder.decodeFourKeysBytes(-1870636107, -638959683, -24010381, -1403583325, new byte[]{-97},
                        false)) > 1 ? 1 : 0] = e;
                MethodDispatcher.dispatch(crashlytics, methodId, args);
            }
            // Reached for equal versions and after a caught exception. Returns 1 or 0, depending
            // on a decoded comparison.
            return Integer.parseInt(StringDecoder.decodeFourKeysBytes(-1870636107, -638959683, -24010381, -1403583325, new byte[]{-97},
                    false)) > 1 ? 1 : result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public int parseVersion(String version) {
        try {
            String firstOperand = StringDecoder.decodeBytesTwoKeys(new byte[]{-102}, -832284403, -1275455407, false);
            String secondOperand = StringDecoder.decodeKeyBytesThreeKeys(227956165, new byte[0], -159177882, -1480139766, 161938224, false);
            int replaceId = StringMethodDispatcher.STRING_REPLACE;
            Object[] replaceArgs = new Object[Integer.parseInt(StringDecoder.decodeKeyBytesThreeKeys(188999140, new byte[]{-90}, 141853275, 749638937,
                    -1953691363, false)) <= 3 ? 2 : 3];
            replaceArgs[Integer.parseInt(StringDecoder.decodeFourKeysBytes(-1870636107, -638959683, -24010381, -1403583325, new byte[]{-97}, false))
                    > 1 ? 1 : 0] = firstOperand;
            replaceArgs[Integer.parseInt(StringDecoder.decodeKeyBytesTwoKeys(1343475538, new byte[]{-117}, 194723673, 2065145425, false)) > 0 ? 1 : 0] = secondOperand;
            // The replace runs on the version string, with the two operands placed by decoded
            // indices. The outcome must be an integer string, or the parse step throws.
            String replaced = (String) StringMethodDispatcher.dispatch(version, replaceId, replaceArgs);
            int parseId = NumberMethodDispatcher.PARSE_INT;
            Object[] parseArgs = new Object[Integer.parseInt(StringDecoder.decodeKeyBytesTwoKeys(1343475538, new byte[]{-117}, 194723673,
                    2065145425, false)) > 0 ? 1 : 0];
            parseArgs[Integer.parseInt(StringDecoder.decodeFourKeysBytes(-1870636107, -638959683, -24010381, -1403583325, new byte[]{-97}, false))
                    <= 1 ? 0 : 1] = replaced;
            return (Integer) NumberMethodDispatcher.dispatch(null, parseId, parseArgs);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
