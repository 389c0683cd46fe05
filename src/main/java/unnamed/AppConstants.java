/*
 * Holds app-wide constants: five string keys computed by StringCipher, a debug flag fixed to false
 * and a default code of 79.
 */
package unnamed;

public final class AppConstants {

    public static final boolean DEBUG_ENABLED = false;

    /**
     * Each key is computed once, when the class is first initialized. An exception there surfaces
     * as an initialization error.
     */
    public static final String KEY_PRIMARY = StringCipher.decipher(39592, 1288623933,
            new byte[]{}, 2038441014, false);
    public static final String KEY_QUATERNARY = StringCipher.decrypt(-1183105432, new byte[]{}, 962961076,
            false);
    public static final String KEY_SECONDARY = StringCipher.unmask(977635512, new byte[]{}, 674636752,
            1114039999, false);
    public static final String KEY_TERTIARY = StringCipher.unmask(1019208283, new byte[]{}, -793994399,
            1582060943, false);

    public static final int DEFAULT_CODE = 79;

    public static final String KEY_QUINARY = StringCipher.decrypt(1787354598,
            new byte[]{}, 1682829009, false);

}
