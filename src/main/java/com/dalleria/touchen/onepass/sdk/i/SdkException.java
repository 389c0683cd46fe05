/*
 * Defines a checked exception that carries a message, plus a static helper that turns a short type
 * code into display text. describeCode has a case for each of the nine TYPE_ constants, 0 through
 * 7 and 255. Each case takes its text from one of two decoding helpers. Any other code falls back
 * to its decimal string.
 */
package com.dalleria.touchen.onepass.sdk.i;

import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.protocol.Operation;

public class SdkException extends Exception {

    private static final long SERIAL_ID = 1L;

    /**
     * TYPE_ALL sits apart from the run 0 to 7 of the other codes, yet describeCode gives it a case
     * of its own.
     */
    public final static short TYPE_ALL = 255;
    public final static short TYPE_ZERO = 0;
    public final static short TYPE_ONE = 1;
    public final static short TYPE_TWO = 2;
    public final static short TYPE_THREE = 3;
    public final static short TYPE_FOUR = 4;
    public final static short TYPE_FIVE = 5;
    public final static short TYPE_SIX = 6;
    public final static short TYPE_SEVEN = 7;

    final String detail;

    public SdkException(String detailErrorMsg) {
        super(detailErrorMsg);
        this.detail = "";
    }

    @Override
    public String getMessage() {
        // Concatenating with a string literal turns a null message into the text "null" instead of
        // returning null.
        return "" + super.getMessage();
    }

    public static String describeCode(short particularCase) {
        String result;

        // Every named case overwrites this value before use, and the default branch ignores it, so
        // it never reaches the result.
        String category = DiscoveryData.decodeString("");

        switch (particularCase) {

            case TYPE_ALL:
                category = Operation.xorDecode("");
                result = category;
                break;

            case TYPE_ZERO:
                category = Operation.xorDecode("");
                result = category;
                break;

            case TYPE_ONE:
                category = DiscoveryData.decodeString("");
                result = category;
                break;

            case TYPE_TWO:
                category = Operation.xorDecode("");
                result = category;
                break;

            case TYPE_THREE:
                category = DiscoveryData.decodeString("");
                result = category;
                break;

            case TYPE_FOUR:
                category = Operation.xorDecode("");
                result = category;
                break;

            case TYPE_FIVE:
                category = DiscoveryData.decodeString("");
                result = category;
                break;

            case TYPE_SIX:
                category = Operation.xorDecode("");
                result = category;
                break;

            case TYPE_SEVEN:
                category = DiscoveryData.decodeString("");
                result = category;
                break;
            default:
                // Example: describeCode((short) 9) matches no case and returns "9"; (short) -1
                // returns "-1".
                result = String.valueOf(particularCase);
        }

        return result;
    }

}
