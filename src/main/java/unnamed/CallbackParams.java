/*
 * Unpacks a string map of callback parameters into public fields, logging the whole map first.
 * Keys come from StringDecoder calls at construction. url and redirectUrl each read a first key
 * and fall back to a second one when the first holds nothing. hasUrl records whether url ended up
 * non-empty.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

@SuppressWarnings("unused UnnecessaryLocalVariable SpellCheckingInspection")
public class CallbackParams {

    public String message;
    public String state;
    public String code;
    public String url;
    public boolean hasUrl;
    public String redirectUrl;

    /**
     * A null map fails at the logging call, before any field is set; an absent key leaves its
     * field null, since Map.get returns null.
     */
    public CallbackParams(final Map<String, String> params) {

        AppLogger.INSTANCE.logWarning(StringDecoder.decodeDataLastTwoKeys(-1550370999, 1602985882, new byte[]{},
                false) + params.toString());

        code = params.get(StringDecoder.decodeDataFourthFourKeys(-619794707, 507262938, -1165035866, new byte[]{},
                1204175046, false));
        state = params.get(StringDecoder.decodeDataFourthFourKeys(-142513040, 976151364, -414586932, new byte[]{},
                -65919380, false));
        message = params.get(StringDecoder.decodeDataSecondThreeKeys(238901288, new byte[]{}, 1156166341, 314885137,
                false));
        // each of these two values may come under either of two keys
        url = params.get(!TextUtils.isEmpty(params.get(StringDecoder.decodeDataSecondTwoKeys(-1369637374,
                new byte[]{}, 1313229255, false)))
                ? StringDecoder.decodeDataSecondTwoKeys(-1369637374, new byte[]{}, 1313229255, false)
                : StringDecoder.decodeDataFirstTwoKeys(new byte[]{}, 769738669, -1372909109, false));
        // Same choice as for url: if the first key is absent or maps to "", the second key's value
        // is taken even when it is null; for example, first "" and second "x" gives "x".
        redirectUrl = params.get(!TextUtils.isEmpty(params.get(StringDecoder.decodeDataFirstThreeKeys(new byte[]{},
                1176676481, 1068426225, -1611115423, false)))
                ? StringDecoder.decodeDataFirstThreeKeys(new byte[]{}, 1176676481, 1068426225, -1611115423, false)
                : StringDecoder.decodeDataThirdThreeKeys(1030519787, -73893085, new byte[]{}, -1117200554, false));

        // Checks url only and treats null and "" alike; since the fields are public, it is not
        // updated if url is reassigned later.
        hasUrl = !TextUtils.isEmpty(url);
    }
}
