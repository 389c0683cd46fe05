/*
 * Holds three integer level constants, a debug flag and a set of string constants. Each string
 * constant is produced by one of several StringDecoder methods from a few int keys, an empty byte
 * array and a false flag. The constants are static final but assigned from method calls, so they
 * are not compile-time constants and every decode runs in AppConfig's own static initializer.
 * isAboveLowLevel decodes a further string on each call and compares it, read as an integer,
 * against 1.
 */
package unnamed;

public class AppConfig {
    /**
     * The three levels form the ordered scale 0 < 1 < 2, and the `> 1` test in isAboveLowLevel
     * passes only for values above LEVEL_LOW.
     */
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_HIGH = 2;
    /**
     * This is a compile-time constant, so classes that read it may have false inlined at compile
     * time; changing it means recompiling those readers.
     */
    public static final boolean DEBUG_ENABLED = false;
    
    // Values are decoded once, when the class is initialized
    public static final String configTextG = StringDecoder.decodeDataLastTwoKeys(1570425001, -1834154267,new byte[] {}, false );
    /**
     * The decoder variants take the byte array at different positions among their int arguments,
     * and every call here ends with false. When adding a constant, keep each variant's exact
     * argument order.
     */
    public static final String configTextH = StringDecoder.decodeDataThirdFourKeys(1206186882, -59193656,new byte[] {}, -713797541, -1391071841, false );
    public static final String configTextI = StringDecoder.decodeDataLastFourKeys(-924328261, -506389243, 455617147, 294286212,new byte[] {}, false );
    public static final String configTextM = StringDecoder.decodeDataThirdFourKeys(1381747707, 2041989002,new byte[] {}, -785977261, -112522182, false );
    public static final String configTextN = StringDecoder.decodeDataLastThreeKeys(625331401, -1195360636, -275434265,new byte[] {}, false );
    public static final String configTextO = StringDecoder.decodeDataLastThreeKeys(-343061508, -579147644, 1935760976,new byte[] {}, false );
    public static final String configTextP = StringDecoder.decodeDataThirdFourKeys(1875652543, -1067844418,new byte[] {}, 745790274, 1357271439, false );
    public static final String configTextQ = StringDecoder.decodeDataThirdThreeKeys(753821027, -53157223,new byte[] {}, -2143999044, false );
    public static final String configTextR = StringDecoder.decodeDataSecondTwoKeys(1178433645,new byte[] {}, -535856910, false );
    public static final String configTextS = StringDecoder.decodeDataSecondTwoKeys(-1172822820,new byte[] {}, -1909324832, false );
    public static final String configTextT = StringDecoder.decodeDataLastThreeKeys(-425146186, -1533305941, 257645138,new byte[] {}, false );
    public static final String configTextU = StringDecoder.decodeDataSecondTwoKeys(-1881803056,new byte[] {}, -609980403, false );
    public static final String configTextV = StringDecoder.decodeDataLastFourKeys(-230807175, 1446442842, -509215655, 1314059828,new byte[] {}, false );
    public static final String configTextW = StringDecoder.decodeDataLastFourKeys(-701137008, 1202270285, 127597507, 511445006,new byte[] {}, false );
    public static final String configTextX = StringDecoder.decodeDataFourthFourKeys(-1757578722, 152250202, 52669901,new byte[] {}, 1258115841, false );
    public static final String configTextY = StringDecoder.decodeDataLastFourKeys(450543324, 1187222993, -505823374, 1330804678,new byte[] {}, false );
    public static final String configTextZ = StringDecoder.decodeDataThirdThreeKeys(1069162018, 737213188,new byte[] {}, -1422572645, false );
    public static final String configTextA2 = StringDecoder.decodeDataLastFourKeys(542879778, -1947399990, 492275763, 162985774, new byte[] {}, false );
    public static final String configTextB2 = StringDecoder.decodeDataThirdThreeKeys(1098338209, 1079635981,new byte[] {}, -1875835178, false );
    public static final String configTextC2 = StringDecoder.decodeDataLastThreeKeys(-373693292, 155704539, -2052287870,new byte[] {}, false );
    public static final String configTextD2 = StringDecoder.decodeDataSecondThreeKeys(1203804033,new byte[] {}, 695542100, -1433533310, false );
    /**
     * new byte[0] is the same empty array as new byte[] {} in the other calls.
     */
    public static final String configTextE2 = StringDecoder.decodeDataLastTwoKeys(-20208132, 1386021960,new byte[0], false );
    public static final String configTextG2 = StringDecoder.decodeDataSecondThreeKeys(-1249403940,new byte[] {}, 1566586995, 310763764, false );
    /**
     * In this variant the byte array comes first, followed by four int keys.
     */
    public static final String configTextH2 = StringDecoder.decodeDataFirstFourKeys(new byte[] {}, -298465542, 906038673, -1144129385, -1389130693, false );
    public static final String configTextI2 = StringDecoder.decodeDataSecondThreeKeys(-1136920601,new byte[] {}, -1363457724, 175649201, false );
    public static final String configTextJ2 = StringDecoder.decodeDataSecondThreeKeys(140448201,new byte[] {}, -936280582, 1424565727, false );
    public static final String configTextK2 = StringDecoder.decodeDataFirstTwoKeys(new byte[] {}, -67974282, -1819390991, false );
    
    /**
     * The string is decoded again on every call and is not cached. Integer.parseInt throws
     * NumberFormatException if the decoded text is not a plain integer.
     */
    public static boolean isAboveLowLevel() {
        // A parsed value of 2 gives true; a value of 1 or 0 gives false.
        return Integer.parseInt(StringDecoder.decodeDataThirdFourKeys(-290550837, 1864677907, new byte[]{}, 861344020, 1051555758, false)) > 1;
    }
    
}
