/*
 * Routes an integer code, an optional receiver and an argument array to one of 200 fixed calls
 * into Android, AndroidX, Kotlin, JVM and other library APIs, and returns that call's result or
 * null. Before anything here runs, the static initializer of the LibraryCallDispatcher class
 * computes 200 Int fields in declaration order by calling STLbak methods. If any of those calls
 * throws, the whole class becomes unusable, dispatch and fallback included. dispatch keeps no
 * state of its own: each result depends only on the code, the receiver, the arguments and the
 * libraries it calls. fallback takes the same parameters and returns null for every input.
 */
@file:JvmName("LibraryCallDispatcher")

package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

@JvmField
val dispatchCode001: Int = STLbak.STLbaz(1551811623, -1995417019, byteArrayOf(), false).toInt()

/**
 * The STLbak methods differ in arity and in where the byte array sits among the Int arguments.
 * This one takes three Ints, the array, a fourth Int and the flag, while dispatchCode001 uses a
 * two-Int form. Swapping two Int literals still compiles, so the argument order must be checked
 * against the chosen method by hand.
 */
@JvmField
val dispatchCode002: Int = STLbak.STLbbh(13885325, -334690684, 1422630343, byteArrayOf(), -2047115595, false).toInt()

@JvmField
val dispatchCode003: Int = STLbak.STLbay(-1734273266, byteArrayOf(), -2146955329, false).toInt()

@JvmField
val dispatchCode004: Int = STLbak.STLbbd(1396595521, 909619814, 584472315, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode005: Int = STLbak.STLbbe(byteArrayOf(), 620896260, -1001180701, 1817672612, 1388938218, false).toInt()

@JvmField
val dispatchCode006: Int = STLbak.STLbba(byteArrayOf(), -1256358200, -1385104144, -1564109169, false).toInt()

@JvmField
val dispatchCode007: Int = STLbak.STLbbb(-1896966053, byteArrayOf(), -945904444, -993213148, false).toInt()

@JvmField
val dispatchCode008: Int = STLbak.STLbbd(-1175318324, 1134329993, -1276158397, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode009: Int = STLbak.STLbbc(252511167, 555339746, byteArrayOf(), -947084304, false).toInt()

@JvmField
val dispatchCode010: Int = STLbak.STLbay(91304408, byteArrayOf(), -678990393, false).toInt()

@JvmField
val dispatchCode011: Int = STLbak.STLbbi(282738324, -347945723, 1247634368, 2028858751, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode012: Int = STLbak.STLbbe(byteArrayOf(), -2117108198, 1504229098, -1217405697, -1864219356, false).toInt()

@JvmField
val dispatchCode013: Int = STLbak.STLbbg(1307597735, 1691791364, byteArrayOf(), -621529054, 1725266183, false).toInt()

@JvmField
val dispatchCode014: Int = STLbak.STLbbh(-985447082, -259383717, 733538929, byteArrayOf(), 588928883, false).toInt()

@JvmField
val dispatchCode015: Int = STLbak.STLbbi(-392536619, -945701896, 1821772640, -1008345355, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode016: Int = STLbak.STLbaz(129087861, 2011206696, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode017: Int = STLbak.STLbbc(1748729647, 1221561508, byteArrayOf(), -1731990684, false).toInt()

/**
 * In this three-argument form the byte array comes first. Whatever the STLbak method returns,
 * toInt() makes the stored value a 32-bit Int, as the declared field type requires.
 */
@JvmField
val dispatchCode018: Int = STLbak.STLbax(byteArrayOf(), -338143236, 590273264, false).toInt()

@JvmField
val dispatchCode019: Int = STLbak.STLbaz(-507890903, -731877684, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode020: Int = STLbak.STLbbc(-858984411, 1969170574, byteArrayOf(), -1082253818, false).toInt()

@JvmField
val dispatchCode021: Int = STLbak.STLbbg(-981298825, 2047568399, byteArrayOf(), 570473565, -1949827442, false).toInt()

@JvmField
val dispatchCode022: Int = STLbak.STLbay(304148022, byteArrayOf(), 813348468, false).toInt()

@JvmField
val dispatchCode023: Int = STLbak.STLbbh(-55536510, 809967446, 443414251, byteArrayOf(), 1582545522, false).toInt()

@JvmField
val dispatchCode024: Int = STLbak.STLbba(byteArrayOf(), -1924295899, -278320855, -1572639661, false).toInt()

@JvmField
val dispatchCode025: Int = STLbak.STLbba(byteArrayOf(), 18337557, 1010307888, 1145478292, false).toInt()

@JvmField
val dispatchCode026: Int = STLbak.STLbbi(-504104829, 1967744428, 973651646, 913938442, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode027: Int = STLbak.STLbbh(674930850, -472836115, -75383465, byteArrayOf(), 1227054150, false).toInt()

@JvmField
val dispatchCode028: Int = STLbak.STLbbe(byteArrayOf(), 5135666, -858927568, 278450833, -779290409, false).toInt()

@JvmField
val dispatchCode029: Int = STLbak.STLbbe(byteArrayOf(), -2119704312, -1861549500, 508171715, 207811065, false).toInt()

@JvmField
val dispatchCode030: Int = STLbak.STLbbg(-720442580, 552956259, byteArrayOf(), 251759108, 749152597, false).toInt()

@JvmField
val dispatchCode031: Int = STLbak.STLbbe(byteArrayOf(), 1690455295, -1649257856, 1901235488, -1558108748, false).toInt()

@JvmField
val dispatchCode032: Int = STLbak.STLbbi(2095987138, 649501821, -126048702, -536785454, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode033: Int = STLbak.STLbbd(1402724315, -1410742464, 639895610, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode034: Int = STLbak.STLbbe(byteArrayOf(), -1060841947, 353933105, 736166941, 1617041484, false).toInt()

@JvmField
val dispatchCode035: Int = STLbak.STLbbi(522281518, 961834526, 856136131, 108622609, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode036: Int = STLbak.STLbbd(678152870, 1106691309, 1040540020, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode037: Int = STLbak.STLbbi(-289587832, -1613039072, -1795498566, -699147178, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode038: Int = STLbak.STLbbg(-1655278232, 1199696052, byteArrayOf(), -384251351, 1402597967, false).toInt()

@JvmField
val dispatchCode039: Int = STLbak.STLbaz(138038193, -1778768592, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode040: Int = STLbak.STLbay(-1322709322, byteArrayOf(), -1163737533, false).toInt()

@JvmField
val dispatchCode041: Int = STLbak.STLbaz(-2990605, 1183184193, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode042: Int = STLbak.STLbbb(1992624196, byteArrayOf(), 1522826208, 1487428601, false).toInt()

@JvmField
val dispatchCode043: Int = STLbak.STLbbc(-87011738, 5121051, byteArrayOf(), 769102968, false).toInt()

@JvmField
val dispatchCode044: Int = STLbak.STLbbf(1319185390, byteArrayOf(), -720370991, -284820834, 961147177, false).toInt()

@JvmField
val dispatchCode045: Int = STLbak.STLbax(byteArrayOf(), -1257973442, 881936294, false).toInt()

@JvmField
val dispatchCode046: Int = STLbak.STLbbb(1793570540, byteArrayOf(), 1664524424, 1052873263, false).toInt()

@JvmField
val dispatchCode047: Int = STLbak.STLbax(byteArrayOf(), 181155973, -1086616788, false).toInt()

@JvmField
val dispatchCode048: Int = STLbak.STLbaz(544504222, 49746047, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode049: Int = STLbak.STLbbh(479414224, 1366378198, 1737736976, byteArrayOf(), -922148964, false).toInt()

@JvmField
val dispatchCode050: Int = STLbak.STLbay(-810232533, byteArrayOf(), -1147271468, false).toInt()

@JvmField
val dispatchCode051: Int = STLbak.STLbbb(-1179648034, byteArrayOf(), 911143533, -427326100, false).toInt()

@JvmField
val dispatchCode052: Int = STLbak.STLbbh(-2055180134, 1167168816, 212277747, byteArrayOf(), 1330123334, false).toInt()

@JvmField
val dispatchCode053: Int = STLbak.STLbay(1021781697, byteArrayOf(), 1827270175, false).toInt()

@JvmField
val dispatchCode054: Int = STLbak.STLbay(-344670026, byteArrayOf(), -1596774487, false).toInt()

@JvmField
val dispatchCode055: Int = STLbak.STLbax(byteArrayOf(), -1492692179, -850269566, false).toInt()

@JvmField
val dispatchCode056: Int = STLbak.STLbax(byteArrayOf(), 1646917996, 605565918, false).toInt()

@JvmField
val dispatchCode057: Int = STLbak.STLbay(-1667129795, byteArrayOf(), 2124106953, false).toInt()

@JvmField
val dispatchCode058: Int = STLbak.STLbbi(-235211041, 845389561, -1539739553, -943874233, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode059: Int = STLbak.STLbbd(-1101847350, 1041678509, -922209236, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode060: Int = STLbak.STLbbg(-270958473, -1811024001, byteArrayOf(), -1510185285, -1917767347, false).toInt()

@JvmField
val dispatchCode061: Int = STLbak.STLbbb(-1556566666, byteArrayOf(), -159638977, 1647479141, false).toInt()

@JvmField
val dispatchCode062: Int = STLbak.STLbay(1455714971, byteArrayOf(), -503306194, false).toInt()

@JvmField
val dispatchCode063: Int = STLbak.STLbbe(byteArrayOf(), 1404683084, 1676985852, 481791602, 1276545928, false).toInt()

@JvmField
val dispatchCode064: Int = STLbak.STLbbe(byteArrayOf(), 1158582949, 1221189150, -168796554, -713963965, false).toInt()

@JvmField
val dispatchCode065: Int = STLbak.STLbba(byteArrayOf(), 727315899, 578933374, -33080627, false).toInt()

@JvmField
val dispatchCode066: Int = STLbak.STLbaz(-378196173, -1649437240, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode067: Int = STLbak.STLbbb(276942263, byteArrayOf(), -384380748, -1192717449, false).toInt()

@JvmField
val dispatchCode068: Int = STLbak.STLbbc(-1150377041, 1329990971, byteArrayOf(), -366584186, false).toInt()

@JvmField
val dispatchCode069: Int = STLbak.STLbbe(byteArrayOf(), 602570141, 1725346983, 262799975, -2106819649, false).toInt()

@JvmField
val dispatchCode070: Int = STLbak.STLbbe(byteArrayOf(), 338010108, -1579579011, -2080727023, 1143789809, false).toInt()

@JvmField
val dispatchCode071: Int = STLbak.STLbbc(-2070869550, 1016870884, byteArrayOf(), 748914559, false).toInt()

@JvmField
val dispatchCode072: Int = STLbak.STLbax(byteArrayOf(), 335441580, -934393569, false).toInt()

@JvmField
val dispatchCode073: Int = STLbak.STLbbc(314951228, 1419659896, byteArrayOf(), 1127002759, false).toInt()

@JvmField
val dispatchCode074: Int = STLbak.STLbbb(857739005, byteArrayOf(), 2077970274, -141218847, false).toInt()

@JvmField
val dispatchCode075: Int = STLbak.STLbbe(byteArrayOf(), 2017812664, -985425921, -180479669, -1704788637, false).toInt()

@JvmField
val dispatchCode076: Int = STLbak.STLbbi(2038097896, -388579785, 36938470, 139184807, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode077: Int = STLbak.STLbba(byteArrayOf(), 131179939, -1509355706, 965521690, false).toInt()

@JvmField
val dispatchCode078: Int = STLbak.STLbbb(-1877867313, byteArrayOf(), 541453251, 228169263, false).toInt()

@JvmField
val dispatchCode079: Int = STLbak.STLbbd(-1014271406, -932468220, -1778680942, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode080: Int = STLbak.STLbbg(-1240425364, -854963578, byteArrayOf(), -127197196, 1948533108, false).toInt()

@JvmField
val dispatchCode081: Int = STLbak.STLbbf(299299750, byteArrayOf(), -1190676741, 1270297731, -2106078616, false).toInt()

@JvmField
val dispatchCode082: Int = STLbak.STLbbb(1849484289, byteArrayOf(), -761155385, -539451219, false).toInt()

@JvmField
val dispatchCode083: Int = STLbak.STLbax(byteArrayOf(), -1768060905, -1408846208, false).toInt()

@JvmField
val dispatchCode084: Int = STLbak.STLbbf(1533219297, byteArrayOf(), 1551288030, 1983200667, 1203652293, false).toInt()

@JvmField
val dispatchCode085: Int = STLbak.STLbbd(1923801397, 1806611633, -501854709, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode086: Int = STLbak.STLbbh(2053256785, 1757078510, 263495942, byteArrayOf(), 352572376, false).toInt()

@JvmField
val dispatchCode087: Int = STLbak.STLbax(byteArrayOf(), 1204502423, -1823981138, false).toInt()

@JvmField
val dispatchCode088: Int = STLbak.STLbbe(byteArrayOf(), 1934982686, 360184079, -1715904108, 2122944419, false).toInt()

@JvmField
val dispatchCode089: Int = STLbak.STLbay(-881185296, byteArrayOf(), 116153270, false).toInt()

@JvmField
val dispatchCode090: Int = STLbak.STLbba(byteArrayOf(), 571461438, -1647632796, -2092506005, false).toInt()

@JvmField
val dispatchCode091: Int = STLbak.STLbay(-1543064904, byteArrayOf(), 182046393, false).toInt()

@JvmField
val dispatchCode092: Int = STLbak.STLbbf(-1818376951, byteArrayOf(), 1644528725, -569693608, -628904096, false).toInt()

@JvmField
val dispatchCode093: Int = STLbak.STLbax(byteArrayOf(), -355539614, 280411007, false).toInt()

@JvmField
val dispatchCode094: Int = STLbak.STLbbc(-1577809207, 1461193665, byteArrayOf(), 319590881, false).toInt()

@JvmField
val dispatchCode095: Int = STLbak.STLbay(-1252149542, byteArrayOf(), 1543381552, false).toInt()

@JvmField
val dispatchCode096: Int = STLbak.STLbbf(1015691047, byteArrayOf(), -580205899, 356321448, 508981677, false).toInt()

@JvmField
val dispatchCode097: Int = STLbak.STLbaz(1172819649, -1861945884, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode098: Int = STLbak.STLbaz(1519580874, -1939494031, byteArrayOf(), false).toInt()

/**
 * No field initializer reads another field, so reordering these declarations changes only the
 * order in which the STLbak calls run.
 */
@JvmField
val dispatchCode099: Int = STLbak.STLbaz(-1517871666, -480415654, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode100: Int = STLbak.STLbbi(-134662655, -293351718, -1607572160, 381027105, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode101: Int = STLbak.STLbbb(-1910635125, byteArrayOf(), -605912150, -1721769390, false).toInt()

@JvmField
val dispatchCode102: Int = STLbak.STLbbf(-1553701790, byteArrayOf(), -1764198870, 1561302175, 409539402, false).toInt()

@JvmField
val dispatchCode103: Int = STLbak.STLbay(-2052078310, byteArrayOf(), -1156505835, false).toInt()

@JvmField
val dispatchCode104: Int = STLbak.STLbax(byteArrayOf(), -859392947, -1723087251, false).toInt()

@JvmField
val dispatchCode105: Int = STLbak.STLbbe(byteArrayOf(), -1654918605, 2059612567, 95665757, -1176840042, false).toInt()

@JvmField
val dispatchCode106: Int = STLbak.STLbax(byteArrayOf(), 612150724, -975173773, false).toInt()

@JvmField
val dispatchCode107: Int = STLbak.STLbbe(byteArrayOf(), -1921025312, -1142446134, -1477560094, -1204488029, false).toInt()

@JvmField
val dispatchCode108: Int = STLbak.STLbbi(-789518257, -1648313185, 953672376, 38665833, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode109: Int = STLbak.STLbbg(-1893245409, 2012794606, byteArrayOf(), 1856823180, -470639908, false).toInt()

@JvmField
val dispatchCode110: Int = STLbak.STLbbi(-573890032, -1052120731, -937178733, -69359473, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode111: Int = STLbak.STLbbc(-884951025, -1910612054, byteArrayOf(), 1174843085, false).toInt()

@JvmField
val dispatchCode112: Int = STLbak.STLbay(-1747739538, byteArrayOf(), -754353636, false).toInt()

@JvmField
val dispatchCode113: Int = STLbak.STLbaz(750145347, 321689475, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode114: Int = STLbak.STLbbc(264249549, 1028705105, byteArrayOf(), 300927614, false).toInt()

@JvmField
val dispatchCode115: Int = STLbak.STLbbh(-1077993239, 1459176925, 998374171, byteArrayOf(), -1319741111, false).toInt()

@JvmField
val dispatchCode116: Int = STLbak.STLbbb(849416386, byteArrayOf(), 751143737, 1957284147, false).toInt()

@JvmField
val dispatchCode117: Int = STLbak.STLbbc(-408966758, 1362267032, byteArrayOf(), 705854025, false).toInt()

@JvmField
val dispatchCode118: Int = STLbak.STLbbh(888646169, -1931015505, -1827906773, byteArrayOf(), 610519047, false).toInt()

@JvmField
val dispatchCode119: Int = STLbak.STLbba(byteArrayOf(), -678231669, 533581084, 909890154, false).toInt()

@JvmField
val dispatchCode120: Int = STLbak.STLbbc(-73148268, 857897618, byteArrayOf(), -121699295, false).toInt()

@JvmField
val dispatchCode121: Int = STLbak.STLbba(byteArrayOf(), 822274873, 913395800, 1625008825, false).toInt()

@JvmField
val dispatchCode122: Int = STLbak.STLbbd(977154659, -1313731964, -1375299382, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode123: Int = STLbak.STLbbd(-95816745, -477514886, 698513633, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode124: Int = STLbak.STLbaz(-742083676, 946563213, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode125: Int = STLbak.STLbbg(-1818134258, -467559053, byteArrayOf(), -932955472, -729296838, false).toInt()

@JvmField
val dispatchCode126: Int = STLbak.STLbay(523596182, byteArrayOf(), -324702972, false).toInt()

@JvmField
val dispatchCode127: Int = STLbak.STLbbg(1555818842, -597796998, byteArrayOf(), 1472535787, -792215866, false).toInt()

@JvmField
val dispatchCode128: Int = STLbak.STLbbf(644178692, byteArrayOf(), 1082645947, -392034815, 703760251, false).toInt()

@JvmField
val dispatchCode129: Int = STLbak.STLbbc(-511906794, -1865200244, byteArrayOf(), -616998779, false).toInt()

@JvmField
val dispatchCode130: Int = STLbak.STLbbg(-1446702733, -1574406485, byteArrayOf(), 666257201, -374682610, false).toInt()

@JvmField
val dispatchCode131: Int = STLbak.STLbay(439795739, byteArrayOf(), 1283859015, false).toInt()

@JvmField
val dispatchCode132: Int = STLbak.STLbax(byteArrayOf(), 464495307, 1804180462, false).toInt()

@JvmField
val dispatchCode133: Int = STLbak.STLbbh(413597201, -582450810, 495232355, byteArrayOf(), 1504577932, false).toInt()

@JvmField
val dispatchCode134: Int = STLbak.STLbba(byteArrayOf(), -180914038, -554138181, 2020458067, false).toInt()

@JvmField
val dispatchCode135: Int = STLbak.STLbbg(811583746, 1966682554, byteArrayOf(), 527408147, 1354206075, false).toInt()

@JvmField
val dispatchCode136: Int = STLbak.STLbax(byteArrayOf(), 2051917349, -1335912761, false).toInt()

@JvmField
val dispatchCode137: Int = STLbak.STLbbg(-638032992, -579886085, byteArrayOf(), -316833009, -1719176156, false).toInt()

@JvmField
val dispatchCode138: Int = STLbak.STLbbi(1795561387, -476085267, -357842702, 1894236106, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode139: Int = STLbak.STLbbc(1782922455, 1727345107, byteArrayOf(), 1470884447, false).toInt()

@JvmField
val dispatchCode140: Int = STLbak.STLbbh(-1045478022, -1326059232, -1748199035, byteArrayOf(), -1783067749, false).toInt()

@JvmField
val dispatchCode141: Int = STLbak.STLbay(420091164, byteArrayOf(), 1663067348, false).toInt()

@JvmField
val dispatchCode142: Int = STLbak.STLbax(byteArrayOf(), -1556675596, 225442481, false).toInt()

@JvmField
val dispatchCode143: Int = STLbak.STLbbb(958218640, byteArrayOf(), 1813714410, -1348593074, false).toInt()

@JvmField
val dispatchCode144: Int = STLbak.STLbba(byteArrayOf(), -1869287920, 799820839, 1992207056, false).toInt()

@JvmField
val dispatchCode145: Int = STLbak.STLbbi(76688303, 915451433, -1882156839, 1292071259, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode146: Int = STLbak.STLbaz(1915046, -92377386, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode147: Int = STLbak.STLbaz(-73328007, -1407091740, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode148: Int = STLbak.STLbbc(210950650, 1540964772, byteArrayOf(), 459869590, false).toInt()

@JvmField
val dispatchCode149: Int = STLbak.STLbay(499422339, byteArrayOf(), 1858499684, false).toInt()

@JvmField
val dispatchCode150: Int = STLbak.STLbbh(1222702258, 1435431610, -4973014, byteArrayOf(), 1663891067, false).toInt()

@JvmField
val dispatchCode151: Int = STLbak.STLbbf(-365814277, byteArrayOf(), 247957612, 519649444, 1277589323, false).toInt()

@JvmField
val dispatchCode152: Int = STLbak.STLbbe(byteArrayOf(), -1930039142, 1823698938, 589499778, -985312017, false).toInt()

@JvmField
val dispatchCode153: Int = STLbak.STLbaz(-1133889562, -1276791898, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode154: Int = STLbak.STLbbf(1085518013, byteArrayOf(), -1806922763, -1596661294, 1020911806, false).toInt()

@JvmField
val dispatchCode155: Int = STLbak.STLbbe(byteArrayOf(), 356851510, 1144031589, -1912337696, -749991327, false).toInt()

@JvmField
val dispatchCode156: Int = STLbak.STLbbd(-1251634632, 171501286, 1305265710, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode157: Int = STLbak.STLbax(byteArrayOf(), -1741486667, 971726787, false).toInt()

@JvmField
val dispatchCode158: Int = STLbak.STLbbe(byteArrayOf(), 2088411052, -688284535, 1712957097, 823327237, false).toInt()

@JvmField
val dispatchCode159: Int = STLbak.STLbbd(1120298043, 1781796108, 1965834013, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode160: Int = STLbak.STLbbi(1550266714, 1757983403, 651116767, -513596964, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode161: Int = STLbak.STLbaz(1725775177, -1270812973, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode162: Int = STLbak.STLbay(-1352973210, byteArrayOf(), 2111098419, false).toInt()

@JvmField
val dispatchCode163: Int = STLbak.STLbbi(-264134399, 1397698427, -182968595, 1581520910, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode164: Int = STLbak.STLbbb(1050916401, byteArrayOf(), -900742051, 211544462, false).toInt()

@JvmField
val dispatchCode165: Int = STLbak.STLbbe(byteArrayOf(), 1617265188, -1779994155, 458849270, 1728247938, false).toInt()

@JvmField
val dispatchCode166: Int = STLbak.STLbbg(649476556, 1050405956, byteArrayOf(), -1796617218, 2049721931, false).toInt()

@JvmField
val dispatchCode167: Int = STLbak.STLbbi(-449019017, -1303545073, 1301387296, 1869429708, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode168: Int = STLbak.STLbbh(-1595185664, 893901763, 731853914, byteArrayOf(), 345854702, false).toInt()

@JvmField
val dispatchCode169: Int = STLbak.STLbbb(1547756810, byteArrayOf(), -219724689, -865320008, false).toInt()

@JvmField
val dispatchCode170: Int = STLbak.STLbbg(2031104371, 348435486, byteArrayOf(), -1583447280, 1892219508, false).toInt()

@JvmField
val dispatchCode171: Int = STLbak.STLbbg(166743185, -204192814, byteArrayOf(), -771044345, 1000033411, false).toInt()

@JvmField
val dispatchCode172: Int = STLbak.STLbax(byteArrayOf(), -2117277564, -1143072790, false).toInt()

@JvmField
val dispatchCode173: Int = STLbak.STLbbh(-215132447, -1953930869, 2019692082, byteArrayOf(), -1209510583, false).toInt()

@JvmField
val dispatchCode174: Int = STLbak.STLbay(2088207956, byteArrayOf(), 2112082619, false).toInt()

@JvmField
val dispatchCode175: Int = STLbak.STLbbc(-1702984358, -1384067524, byteArrayOf(), -1886250471, false).toInt()

@JvmField
val dispatchCode176: Int = STLbak.STLbbf(944645340, byteArrayOf(), -1063975941, -863901959, 1511429948, false).toInt()

@JvmField
val dispatchCode177: Int = STLbak.STLbaz(1972713625, 636470953, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode178: Int = STLbak.STLbbe(byteArrayOf(), -922582757, 1574951668, -1380591196, 1137445724, false).toInt()

@JvmField
val dispatchCode179: Int = STLbak.STLbba(byteArrayOf(), 1213930440, 256444102, 1072100177, false).toInt()

@JvmField
val dispatchCode180: Int = STLbak.STLbbf(479129147, byteArrayOf(), 805807133, 428895392, 178242511, false).toInt()

@JvmField
val dispatchCode181: Int = STLbak.STLbba(byteArrayOf(), 1323821216, -2143841485, 2089315587, false).toInt()

@JvmField
val dispatchCode182: Int = STLbak.STLbaz(-2028256057, 2119039425, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode183: Int = STLbak.STLbba(byteArrayOf(), -562186306, -1311942251, 2037139545, false).toInt()

@JvmField
val dispatchCode184: Int = STLbak.STLbbb(-1515151882, byteArrayOf(), 780544513, 580149326, false).toInt()

@JvmField
val dispatchCode185: Int = STLbak.STLbba(byteArrayOf(), 1458587471, 1213414247, -244251506, false).toInt()

@JvmField
val dispatchCode186: Int = STLbak.STLbax(byteArrayOf(), 657007466, 1100228268, false).toInt()

@JvmField
val dispatchCode187: Int = STLbak.STLbbh(1366055423, 898146694, -896884824, byteArrayOf(), -240504903, false).toInt()

@JvmField
val dispatchCode188: Int = STLbak.STLbaz(-1761070611, -583966822, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode189: Int = STLbak.STLbbd(1897556645, -1247659358, -1094288935, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode190: Int = STLbak.STLbbd(1565851358, -784007408, -1448142264, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode191: Int = STLbak.STLbbg(-944345818, -1875475304, byteArrayOf(), -1805729585, -1941725606, false).toInt()

@JvmField
val dispatchCode192: Int = STLbak.STLbax(byteArrayOf(), 671045749, -1879931370, false).toInt()

@JvmField
val dispatchCode193: Int = STLbak.STLbay(1697366353, byteArrayOf(), -1320108550, false).toInt()

@JvmField
val dispatchCode194: Int = STLbak.STLbbd(1075594317, 1655696121, 659921492, byteArrayOf(), false).toInt()

@JvmField
val dispatchCode195: Int = STLbak.STLbay(-107946439, byteArrayOf(), -1332231844, false).toInt()

@JvmField
val dispatchCode196: Int = STLbak.STLbbe(byteArrayOf(), -662247067, -610813846, 2116300558, 2056264458, false).toInt()

@JvmField
val dispatchCode197: Int = STLbak.STLbbg(-483829144, -134616562, byteArrayOf(), 545826011, 1708504069, false).toInt()

@JvmField
val dispatchCode198: Int = STLbak.STLbbg(1290377187, -1062009308, byteArrayOf(), 5400230, 112313394, false).toInt()

@JvmField
val dispatchCode199: Int = STLbak.STLbbg(-773489906, 927949010, byteArrayOf(), 1651433306, -1763219147, false).toInt()

/**
 * This is the last field initialized. dispatch below switches on Int literals, so changing a value
 * here does not change which branch a given code selects.
 */
@JvmField
val dispatchCode200: Int = STLbak.STLbbc(-1331121485, 1635437936, byteArrayOf(), -1830401840, false).toInt()

@Suppress("UNCHECKED_CAST")
@Throws(Throwable::class)
fun dispatch(receiver: Any?, code: Int, args: Array<Any?>): Any? {
    // Casts need the exact boxed type: a branch casting to Int needs a java.lang.Integer, so
    // passing 5L throws ClassCastException. A null where a non-null type is cast fails with an
    // exception, and a missing index throws ArrayIndexOutOfBoundsException. Calls that return
    // nothing are wrapped in a block ending in null, so callers get null for those calls, for
    // unknown codes and for library calls that returned null, without telling them apart.
    return when (code) {
        719401463 -> { (receiver as android.widget.TextView).setMovementMethod(args[0] as android.text.method.MovementMethod); null }
        // This factory call has no receiver. args[0] is the on/off timing pattern in milliseconds
        // and args[1] is the index to repeat from, where -1 means play once. So (longArrayOf(0,
        // 100, 50, 100), -1) gives two 100 ms pulses and no repeat. The returned VibrationEffect
        // is the argument that 719401465 expects.
        719401464 -> android.os.VibrationEffect.createWaveform(args[0] as LongArray, args[1] as Int)
        719401465 -> { (receiver as android.os.Vibrator).vibrate(args[0] as android.os.VibrationEffect); null }
        // This overload takes the raw pattern. With repeat index 0 the whole pattern loops until
        // the vibrator is cancelled, and no code in this table calls cancel.
        719401466 -> { (receiver as android.os.Vibrator).vibrate(args[0] as LongArray, args[1] as Int); null }
        719401467 -> { (receiver as android.view.View).setImportantForAccessibility(args[0] as Int); null }
        // A null theme in args[2] resolves the color without theme attributes. The result is a
        // boxed ARGB Int.
        719401468 -> androidx.core.content.res.ResourcesCompat.getColor(args[0] as android.content.res.Resources, args[1] as Int, args[2] as android.content.res.Resources.Theme?)
        719401469 -> { (receiver as android.view.accessibility.AccessibilityNodeInfo).setClickable(args[0] as Boolean); null }
        // removeAction returns a Boolean saying whether the action was present, so its result is
        // passed back rather than replaced by null.
        719401470 -> (receiver as android.view.accessibility.AccessibilityNodeInfo).removeAction(args[0] as android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction)
        719401471 -> { (receiver as android.view.accessibility.AccessibilityNodeInfo).setText(args[0] as kotlin.CharSequence?); null }
        // The current list is read-only. A mutable copy from 719401474 is needed before editing it
        // and submitting it again with 719401473.
        719401472 -> (receiver as androidx.recyclerview.widget.AsyncListDiffer<kotlin.Any?>).getCurrentList()
        // The diff runs off the main thread. The nullable Runnable in args[1] runs once the new
        // list has been committed.
        719401473 -> { (receiver as androidx.recyclerview.widget.AsyncListDiffer<kotlin.Any?>).submitList(args[0] as kotlin.collections.List<kotlin.Any?>?, args[1] as Runnable?); null }
        // toMutableList always builds a new list, so edits to the result do not reach the source
        // collection.
        719401474 -> (args[0] as kotlin.collections.Collection<kotlin.Any?>).toMutableList()
        // lastIndex is size - 1: a 3-element list gives 2 and an empty list gives -1, which is not
        // a usable index.
        719401475 -> (args[0] as kotlin.collections.List<*>).lastIndex
        // The larger of value and floor is returned: (-3, 0) gives 0 and (5, 0) gives 5.
        719401476 -> (args[0] as Int).coerceAtLeast(args[1] as Int)
        // args[1] is inserted without a cast, so any value is accepted. The index must be in
        // 0..size: on a 2-element list, index 2 appends and index 3 throws
        // IndexOutOfBoundsException. The cast checks only java.util.List, so a read-only list
        // passes it and then throws UnsupportedOperationException on add.
        719401477 -> { (receiver as MutableList<kotlin.Any?>).add(args[0] as Int, args[1]); null }
        // The result is null both before any value is set and after null was set.
        719401478 -> (receiver as androidx.lifecycle.MutableLiveData<kotlin.Any?>).getValue()
        // Removal in 719401480 must pass this same listener instance. A different instance leaves
        // the original attached and still receiving scroll events.
        719401479 -> { (receiver as androidx.recyclerview.widget.RecyclerView).addOnScrollListener(args[0] as androidx.recyclerview.widget.RecyclerView.OnScrollListener); null }
        719401480 -> { (receiver as androidx.recyclerview.widget.RecyclerView).removeOnScrollListener(args[0] as androidx.recyclerview.widget.RecyclerView.OnScrollListener); null }
        719401481 -> { (receiver as android.view.View).setTranslationY(args[0] as Float); null }
        // The Int in args[1] is the request code handed back in onActivityResult.
        719401482 -> { (receiver as android.app.Activity).startActivityForResult(args[0] as android.content.Intent, args[1] as Int); null }
        // The String? cast selects the String overload of putExtra. The Intent itself is returned,
        // so it can be the receiver of the next putExtra code.
        719401483 -> (receiver as android.content.Intent).putExtra(args[0] as kotlin.String, args[1] as kotlin.String?)
        719401484 -> { (receiver as android.widget.LinearLayout).setVisibility(args[0] as Int); null }
        // A Thread can be started only once; a second start throws IllegalThreadStateException.
        719401485 -> { (receiver as java.lang.Thread).start(); null }
        719401486 -> (receiver as com.telsarix.enginesdk.OptionElement.Builder).build()
        719401487 -> { com.telsarix.enginesdk.SDKManager.initialize(args[0] as android.content.Context, args[1] as Array<kotlin.String>, args[2] as com.telsarix.enginesdk.OptionElement); null }
        719401488 -> com.telsarix.enginesdk.SDKManager.getInstance()
        719401489 -> com.telsarix.enginesdk.SDKManager.restoreAll(args[0] as android.content.Context)
        // RecyclerView.NO_POSITION (-1) is returned when the view does not currently map to an
        // adapter item.
        719401490 -> (receiver as androidx.recyclerview.widget.RecyclerView).getChildAdapterPosition(args[0] as android.view.View)
        719401491 -> (receiver as androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams).getSpanIndex()
        // block is passed as Any, matching the runtime function's parameter, so its real type is
        // not checked here.
        719401492 -> androidx.compose.runtime.internal.composableLambdaInstance(args[0] as Int, args[1] as Boolean, args[2] as Any)
        719401493 -> { (receiver as androidx.compose.ui.platform.ComposeView).setContent(args[0] as @androidx.compose.runtime.Composable () -> Unit); null }
        // Only fields declared directly on this class are listed, private ones included and
        // inherited ones excluded. 719401496 moves to the superclass, which is null above Object
        // and for interfaces and primitives, so a walk up the hierarchy must stop on null.
        719401494 -> (receiver as Class<*>).getDeclaredFields()
        // Every array element is appended to args[1], and that same destination collection is
        // returned.
        719401495 -> (args[0] as Array<kotlin.Any?>).toCollection(args[1] as MutableCollection<kotlin.Any?>)
        719401496 -> (receiver as Class<*>).getSuperclass()
        // The array is copied, so later changes to the array do not show in the list.
        719401497 -> (args[0] as Array<kotlin.Any?>).toList()
        // The result is true only if the list changed; adding an empty collection gives false.
        719401498 -> (receiver as ArrayList<kotlin.Any?>).addAll(args[0] as kotlin.collections.Collection<kotlin.Any?>)
        719401499 -> (receiver as Class<*>).getDeclaredMethods()
        // null is returned when the annotation is absent, and only annotations kept at runtime are
        // visible.
        719401500 -> (receiver as java.lang.reflect.AccessibleObject).getAnnotation(args[0] as Class<Annotation>)
        719401501 -> (receiver as android.view.View).removeCallbacks(args[0] as Runnable?)
        // The delay must be a boxed Long in milliseconds, so an Int 500 fails the cast. false
        // means the Runnable could not be queued.
        719401502 -> (receiver as android.view.View).postDelayed(args[0] as Runnable, args[1] as Long)
        // The key is passed uncast, so a key that is absent or of another enum type simply yields
        // null.
        719401503 -> (receiver as java.util.EnumMap<*, *>).get(args[0])
        // Adding the same source again with a different observer throws IllegalArgumentException.
        719401504 -> { (receiver as androidx.lifecycle.MediatorLiveData<kotlin.Any?>).addSource(args[0] as androidx.lifecycle.LiveData<kotlin.Any?>, args[1] as androidx.lifecycle.Observer<kotlin.Any?>); null }
        // observe must be called on the main thread, otherwise it throws IllegalStateException.
        719401505 -> { (receiver as androidx.lifecycle.MediatorLiveData<kotlin.Any?>).observe(args[0] as androidx.lifecycle.LifecycleOwner, args[1] as androidx.lifecycle.Observer<kotlin.Any?>); null }
        719401506 -> (receiver as Map<*, *>).get(args[0])
        // A Pair is built without casts, so both elements keep their runtime types, null included.
        719401507 -> args[0] to args[1]
        // onChanged is called directly, with no LiveData involved, so no version or lifecycle
        // check applies.
        719401508 -> { (receiver as androidx.lifecycle.Observer<kotlin.Any?>).onChanged(args[0]); null }
        719401509 -> { (receiver as androidx.lifecycle.LiveData<kotlin.Any?>).removeObserver(args[0] as androidx.lifecycle.Observer<kotlin.Any?>); null }
        // For the range 1..5 this gives 1, and 719401513 gives 5.
        719401510 -> (receiver as kotlin.ranges.ClosedRange<*>).start
        // The argument must be a boxed Double; a Float fails the cast. 1.0 / 0.0 gives true here,
        // and 0.0 / 0.0 gives true in 719401512.
        719401511 -> java.lang.Double.isInfinite(args[0] as Double)
        719401512 -> java.lang.Double.isNaN(args[0] as Double)
        719401513 -> (receiver as kotlin.ranges.ClosedRange<*>).endInclusive
        // A null seed yields an empty sequence. Otherwise generation stops at the first null
        // returned by next: seed 1 with next(x) = if (x < 8) x * 2 else null yields 1, 2, 4, 8.
        719401514 -> kotlin.sequences.generateSequence(args[0], args[1] as Function1<Any, Any?>)
        // asIterable only wraps the sequence, so nothing is computed until the result is iterated.
        719401515 -> (args[0] as kotlin.sequences.Sequence<kotlin.Any?>).asIterable()
        // Both pattern and replacement go through toString(), so any CharSequence, such as a
        // StringBuilder, is accepted. ignoreCase is false, so matching is case-sensitive. Every
        // occurrence is replaced: "a-b-c" with "-" and "+" gives "a+b+c".
        719401516 -> (receiver as String).replace((args[0] as kotlin.CharSequence).toString(), (args[1] as kotlin.CharSequence).toString(), false)
        719401517 -> { (receiver as android.app.Application).registerActivityLifecycleCallbacks(args[0] as android.app.Application.ActivityLifecycleCallbacks); null }
        719401518 -> { dagger.android.AndroidInjection.inject(args[0] as android.app.Activity); null }
        719401519 -> (receiver as androidx.fragment.app.FragmentActivity).getSupportFragmentManager()
        // With args[1] true, lifecycle events of nested child fragments are reported as well.
        719401520 -> { (receiver as androidx.fragment.app.FragmentManager).registerFragmentLifecycleCallbacks(args[0] as androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks, args[1] as Boolean); null }
        // The flag applies to the parent chain for the current touch gesture only.
        719401521 -> { (receiver as android.view.ViewParent).requestDisallowInterceptTouchEvent(args[0] as Boolean); null }
        // GridLayoutManager extends LinearLayoutManager, so a grid also passes the cast in
        // 719401523. StaggeredGridLayoutManager does not, and needs 719401524. The offset is in
        // pixels from the start edge.
        719401522 -> { (receiver as androidx.recyclerview.widget.GridLayoutManager).scrollToPositionWithOffset(args[0] as Int, args[1] as Int); null }
        719401523 -> { (receiver as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(args[0] as Int, args[1] as Int); null }
        719401524 -> { (receiver as androidx.recyclerview.widget.StaggeredGridLayoutManager).scrollToPositionWithOffset(args[0] as Int, args[1] as Int); null }
        719401525 -> { (receiver as androidx.recyclerview.widget.RecyclerView.LayoutManager).scrollToPosition(args[0] as Int); null }
        // The target position must be set before the scroller is started.
        719401526 -> { (receiver as androidx.recyclerview.widget.RecyclerView.SmoothScroller).setTargetPosition(args[0] as Int); null }
        719401527 -> (receiver as android.view.GestureDetector).onTouchEvent(args[0] as android.view.MotionEvent)
        // Any Collection is accepted, but a Map is not a Collection and fails the cast.
        719401528 -> (receiver as Collection<*>).size
        719401529 -> (receiver as Class<*>).getSimpleName()
        719401530 -> (receiver as android.content.Intent).getBundleExtra(args[0] as kotlin.String)
        719401531 -> (receiver as android.content.Intent).getParcelableExtra<android.os.Parcelable>(args[0] as kotlin.String)
        719401532 -> kotlin.collections.emptyMap<kotlin.Any?, kotlin.Any?>()
        719401533 -> { (receiver as android.view.accessibility.AccessibilityNodeInfo).setStateDescription(args[0] as kotlin.CharSequence?); null }
        // getData creates an empty Bundle when none is attached, so it does not return null. On
        // that Bundle, 719401535 returns 0 and 719401536 returns null for a missing key.
        719401534 -> (receiver as android.os.Message).getData()
        719401535 -> (receiver as android.os.Bundle).getInt(args[0] as kotlin.String)
        719401536 -> (receiver as android.os.Bundle).getString(args[0] as kotlin.String)
        // getAction keeps the pointer index bits. For a second finger going down it returns 261
        // (ACTION_POINTER_DOWN 5 plus index 1 shifted left by 8), not 5.
        719401537 -> (receiver as android.view.MotionEvent).getAction()
        719401538 -> { (receiver as android.webkit.WebSettings).setJavaScriptEnabled(args[0] as Boolean); null }
        719401539 -> { (receiver as android.webkit.WebSettings).setJavaScriptCanOpenWindowsAutomatically(args[0] as Boolean); null }
        719401540 -> (receiver as android.webkit.WebSettings).getUserAgentString()
        // The WebView must be set on the transport before 719401542 sends the message; sending
        // first delivers a transport with no WebView in it.
        719401541 -> { (receiver as android.webkit.WebView.WebViewTransport).setWebView(args[0] as android.webkit.WebView); null }
        719401542 -> { (receiver as android.os.Message).sendToTarget(); null }
        719401543 -> { (receiver as android.webkit.WebView).stopLoading(); null }
        719401544 -> { (receiver as android.app.Activity).finish(); null }
        719401545 -> (receiver as android.webkit.WebView).isEnabled()
        // The page's JavaScript dialog stays pending until either confirm here or cancel in
        // 719401547 settles this JsResult.
        719401546 -> { (receiver as android.webkit.JsResult).confirm(); null }
        719401547 -> { (receiver as android.webkit.JsResult).cancel(); null }
        719401548 -> { (receiver as androidx.appcompat.app.AlertDialog).show(); null }
        // ConcurrentHashMap rejects null keys with NullPointerException, whereas 719401506 accepts
        // a null key on maps that allow one.
        719401549 -> (receiver as ConcurrentHashMap<*, *>).get(args[0])
        // values is a live view whose iteration is weakly consistent, so it can reflect updates
        // made while it is being iterated.
        719401550 -> (receiver as ConcurrentHashMap<*, *>).values
        // null is returned both for an empty iterable and when the first element is null.
        719401551 -> (args[0] as kotlin.collections.Iterable<kotlin.Any?>).firstOrNull()
        // newBuilder copies the client's settings and shares its connection pool. Changes made
        // through 719401553 to 719401556 apply to the copy, and the original client is unchanged.
        719401552 -> (receiver as okhttp3.OkHttpClient).newBuilder()
        // The builder's own mutable interceptor list is returned, so editing it changes what
        // build() uses.
        719401553 -> (receiver as okhttp3.OkHttpClient.Builder).interceptors()
        // The timeout is a Long plus a TimeUnit, for example (10L, TimeUnit.SECONDS); 0 means no
        // timeout.
        719401554 -> (receiver as okhttp3.OkHttpClient.Builder).connectTimeout(args[0] as Long, args[1] as TimeUnit)
        719401555 -> (receiver as okhttp3.OkHttpClient.Builder).readTimeout(args[0] as Long, args[1] as TimeUnit)
        719401556 -> (receiver as okhttp3.OkHttpClient.Builder).addInterceptor(args[0] as okhttp3.Interceptor)
        // Each build creates a new client from the builder's current settings.
        719401557 -> (receiver as okhttp3.OkHttpClient.Builder).build()
        // Calling the listener directly skips RecyclerView, so its own scroll state is not
        // updated.
        719401558 -> { (receiver as androidx.recyclerview.widget.RecyclerView.OnScrollListener).onScrollStateChanged(args[0] as androidx.recyclerview.widget.RecyclerView, args[1] as Int); null }
        719401559 -> { (receiver as androidx.recyclerview.widget.RecyclerView.OnScrollListener).onScrolled(args[0] as androidx.recyclerview.widget.RecyclerView, args[1] as Int, args[2] as Int); null }
        719401560 -> (receiver as androidx.recyclerview.widget.RecyclerView.LayoutManager).getItemCount()
        // A null array makes the manager allocate one of span count size. A smaller array throws
        // IllegalArgumentException. Feeding the result to 719401562 gives the smallest position
        // across spans: [4, 2] gives 2.
        719401561 -> (receiver as androidx.recyclerview.widget.StaggeredGridLayoutManager).findFirstVisibleItemPositions(args[0] as IntArray?)
        // minOrNull returns null for an empty array.
        719401562 -> (args[0] as IntArray).minOrNull()
        // RecyclerView.NO_POSITION (-1) is returned when no item is fully visible.
        719401563 -> (receiver as androidx.recyclerview.widget.LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        // A null JSON string gives null, and malformed JSON throws JsonSyntaxException.
        719401564 -> (receiver as com.google.gson.Gson).fromJson(args[0] as kotlin.String?, args[1] as Class<kotlin.Any?>)
        719401565 -> { (receiver as androidx.recyclerview.widget.RecyclerView).setLayoutManager(args[0] as androidx.recyclerview.widget.RecyclerView.LayoutManager?); null }
        // If the context holds no Job, CoroutineScope adds one, so the scope can be cancelled as a
        // whole.
        719401566 -> kotlinx.coroutines.CoroutineScope(args[0] as kotlin.coroutines.CoroutineContext)
        719401567 -> (receiver as android.graphics.drawable.BitmapDrawable).getBitmap()
        719401568 -> (receiver as com.bumptech.glide.load.resource.gif.GifDrawable).getFirstFrame()
        719401569 -> { (receiver as com.bumptech.glide.load.resource.gif.GifDrawable).setLoopCount(args[0] as Int); null }
        // The argument must be a boxed Character. Digits from other Unicode scripts also count.
        719401570 -> java.lang.Character.isDigit(args[0] as Char)
        // Index 0 is the whole match. An optional group that did not take part yields an empty
        // string.
        719401571 -> (receiver as kotlin.text.MatchResult).groupValues
        719401572 -> (receiver as Number).toLong()
        719401573 -> (receiver as Number).toDouble()
        // toByte keeps the low 8 bits: 300 gives 44. toShort in 719401575 keeps 16 bits: 70000
        // gives 4464.
        719401574 -> (receiver as Number).toByte()
        719401575 -> (receiver as Number).toShort()
        // The same editor is returned for chaining. Nothing is stored until apply or commit, and
        // no code in this table calls either.
        719401576 -> (receiver as android.content.SharedPreferences.Editor).putInt(args[0] as String, args[1] as Int)
        719401577 -> (receiver as android.content.SharedPreferences.Editor).putFloat(args[0] as String, args[1] as Float)
        719401578 -> (receiver as android.content.SharedPreferences.Editor).putLong(args[0] as String, args[1] as Long)
        719401579 -> (receiver as android.content.SharedPreferences.Editor).putBoolean(args[0] as String, args[1] as Boolean)
        719401580 -> (receiver as com.google.gson.Gson).toJson(args[0])
        // The default is returned when the key is absent. A value stored under another type throws
        // ClassCastException.
        719401581 -> (receiver as android.content.SharedPreferences).getInt(args[0] as String, args[1] as Int)
        719401582 -> (receiver as android.content.SharedPreferences).getLong(args[0] as String, args[1] as Long)
        719401583 -> (receiver as android.content.SharedPreferences).getFloat(args[0] as String, args[1] as Float)
        719401584 -> (receiver as android.content.SharedPreferences).getBoolean(args[0] as String, args[1] as Boolean)
        719401585 -> { (receiver as com.google.firebase.crashlytics.FirebaseCrashlytics).setCustomKey(args[0] as String, args[1] as String); null }
        719401586 -> (receiver as android.content.Intent).getBooleanExtra(args[0] as kotlin.String, args[1] as Boolean)
        719401587 -> (receiver as android.content.Intent).getData()
        719401588 -> (receiver as android.content.Intent).getAction()
        719401589 -> com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance()
        // A null intent is accepted. The result is a Task that completes later.
        719401590 -> (receiver as com.google.firebase.dynamiclinks.FirebaseDynamicLinks).getDynamicLink(args[0] as android.content.Intent?)
        719401591 -> (receiver as android.net.Uri).getScheme()
        // With ignoreCase true, ("Https", "http", true) gives true; with false it gives false.
        719401592 -> (args[0] as String).startsWith(args[1] as kotlin.String, args[2] as Boolean)
        719401593 -> (receiver as android.net.Uri).getEncodedAuthority()
        719401594 -> { (receiver as android.app.AlertDialog).dismiss(); null }
        719401595 -> (receiver as android.content.res.Resources).getString(args[0] as Int)
        // args[1] is spread as format arguments, so it must be an Array<Any?>; an IntArray fails
        // the cast. "%1$d items" with arrayOf(3) gives "3 items".
        719401596 -> (receiver as android.content.res.Resources).getString(args[0] as Int, *args[1] as Array<kotlin.Any?>)
        // toString gives the class name, plus ": " and the message when the message is not null.
        719401597 -> (receiver as java.lang.Exception).toString()
        719401598 -> (receiver as StringBuilder).append(args[0] as Long)
        719401599 -> (receiver as android.content.Intent).getLongExtra(args[0] as String, args[1] as Long)
        // The LongArray is spread into the varargs, so several download ids can be filtered at
        // once.
        719401600 -> (receiver as android.app.DownloadManager.Query).setFilterById(*args[0] as LongArray)
        719401601 -> (receiver as android.app.DownloadManager).query(args[0] as android.app.DownloadManager.Query)
        // The cursor from 719401601 must be moved to its first row before any read. false means no
        // rows matched.
        719401602 -> (receiver as android.database.Cursor).moveToFirst()
        // -1 is returned for an unknown column, and 719401604 or 719401605 then throws on that
        // index. None of these codes closes the cursor.
        719401603 -> (receiver as android.database.Cursor).getColumnIndex(args[0] as kotlin.String)
        719401604 -> (receiver as android.database.Cursor).getInt(args[0] as Int)
        719401605 -> (receiver as android.database.Cursor).getString(args[0] as Int)
        // mask bit 2 set: a missing delimiter yields the whole string
        719401606 -> if (((args[3] as Int) and 2) != 0) (args[0] as String).substringAfterLast(args[1] as kotlin.Char) else (args[0] as String).substringAfterLast(args[1] as kotlin.Char, args[2] as kotlin.String)
        // "+" becomes a space and percent escapes are decoded: "a%20b+c" gives "a b c". An unknown
        // charset name throws UnsupportedEncodingException, and a malformed escape throws
        // IllegalArgumentException.
        719401607 -> java.net.URLDecoder.decode(args[0] as kotlin.String, args[1] as kotlin.String)
        // source holds the paging source's own states, while 719401613 and 719401614 read the
        // combined refresh and append states.
        719401608 -> (receiver as androidx.paging.CombinedLoadStates).source
        719401609 -> (receiver as androidx.paging.LoadStates).refresh
        // The receiver must be a LoadState.Error; a Loading or NotLoading state fails the cast.
        719401610 -> (receiver as androidx.paging.LoadState.Error).error
        719401611 -> (receiver as androidx.paging.LoadStates).prepend
        719401612 -> (receiver as androidx.paging.LoadStates).append
        719401613 -> (receiver as androidx.paging.CombinedLoadStates).refresh
        719401614 -> (receiver as androidx.paging.CombinedLoadStates).append
        719401615 -> (receiver as android.widget.ProgressBar).getVisibility()
        719401616 -> { (receiver as android.widget.ProgressBar).setVisibility(args[0] as Int); null }
        719401617 -> { (receiver as android.widget.ProgressBar).setProgress(args[0] as Int); null }
        719401618 -> { (receiver as androidx.constraintlayout.widget.ConstraintLayout).setOnClickListener(args[0] as android.view.View.OnClickListener?); null }
        // The returned set is immutable and shared.
        719401619 -> java.util.Collections.emptySet<kotlin.Any?>()
        // Two codes call putExtra: the cast on args[1] selects the String-array overload here and
        // the Int overload in 719401621.
        719401620 -> (receiver as android.content.Intent).putExtra(args[0] as String, args[1] as Array<String>)
        719401621 -> (receiver as android.content.Intent).putExtra(args[0] as String, args[1] as Int)
        // A null options Bundle is allowed.
        719401622 -> { androidx.core.app.ActivityCompat.startActivityForResult(args[0] as android.app.Activity, args[1] as android.content.Intent, args[2] as Int, args[3] as android.os.Bundle?); null }
        // In job + context the right side wins: a Job inside args[0] replaces the receiver Job in
        // the result.
        719401623 -> (receiver as kotlinx.coroutines.Job).plus(args[0] as kotlin.coroutines.CoroutineContext)
        // mask bit 1 set: the job is created without a parent
        719401624 -> kotlinx.coroutines.Job(if (((args[1] as Int) and 1) != 0) null else args[0] as kotlinx.coroutines.Job?)
        // getToken returns a Task that completes later, not the token itself.
        719401625 -> (receiver as com.google.firebase.messaging.FirebaseMessaging).getToken()
        719401626 -> (receiver as android.hardware.fingerprint.FingerprintManager).isHardwareDetected()
        719401627 -> (receiver as com.google.firebase.messaging.RemoteMessage).getFrom()
        719401628 -> (receiver as MutableList<kotlin.Any?>).addAll(args[0] as kotlin.collections.Collection<kotlin.Any?>)
        719401629 -> (receiver as android.app.Activity).getPackageManager()
        719401630 -> (receiver as androidx.appcompat.app.AppCompatActivity).getSupportFragmentManager()
        719401631 -> (receiver as androidx.fragment.app.FragmentManager).beginTransaction()
        // The transaction is returned for chaining. Nothing happens until 719401633 or 719401635
        // commits it.
        719401632 -> (receiver as androidx.fragment.app.FragmentTransaction).add(args[0] as Int, args[1] as androidx.fragment.app.Fragment, args[2] as String?)
        // commit returns the back stack id, or -1 if 719401637 was not called. It throws
        // IllegalStateException once the activity's state is saved, which 719401635 tolerates.
        719401633 -> (receiver as androidx.fragment.app.FragmentTransaction).commit()
        719401634 -> (receiver as androidx.fragment.app.FragmentTransaction).replace(args[0] as Int, args[1] as androidx.fragment.app.Fragment, args[2] as String?)
        719401635 -> { (receiver as androidx.fragment.app.FragmentTransaction).commitNowAllowingStateLoss(); null }
        // The four ids are enter, exit, pop-enter and pop-exit animations. They apply only to add
        // or replace calls made after this one in the same transaction.
        719401636 -> (receiver as androidx.fragment.app.FragmentTransaction).setCustomAnimations(args[0] as Int, args[1] as Int, args[2] as Int, args[3] as Int)
        719401637 -> (receiver as androidx.fragment.app.FragmentTransaction).addToBackStack(args[0] as String?)
        719401638 -> (receiver as androidx.fragment.app.FragmentTransaction).add(args[0] as Int, args[1] as androidx.fragment.app.Fragment)
        719401639 -> (receiver as android.view.Window).getDecorView()
        719401640 -> (receiver as androidx.fragment.app.FragmentManager).getFragments()
        // Starting at index size lets 719401642 and 719401643 walk backward: on a 3-element list,
        // previous() yields elements 2, 1, then 0. An index above size throws
        // IndexOutOfBoundsException.
        719401641 -> (receiver as java.util.List<kotlin.Any?>).listIterator(args[0] as Int)
        719401642 -> (receiver as java.util.ListIterator<*>).hasPrevious()
        719401643 -> (receiver as java.util.ListIterator<*>).previous()
        // The result is null before the fragment's view is created and after it is destroyed.
        719401644 -> (receiver as androidx.fragment.app.Fragment).getView()
        719401645 -> { (receiver as android.view.View).setBackgroundColor(args[0] as Int); null }
        719401646 -> (receiver as androidx.appcompat.widget.AppCompatTextView).getResources()
        719401647 -> (receiver as androidx.appcompat.widget.AppCompatImageView).getContext()
        // The result may be null when the resource cannot be loaded as a drawable.
        719401648 -> androidx.appcompat.content.res.AppCompatResources.getDrawable(args[0] as android.content.Context, args[1] as Int)
        // The value comes back in pixels with density applied: 16dp at density 2.0 gives 32.0f.
        719401649 -> (receiver as android.content.res.Resources).getDimension(args[0] as Int)
        719401650 -> (receiver as androidx.appcompat.widget.LinearLayoutCompat).getContext()
        719401651 -> (receiver as androidx.constraintlayout.widget.ConstraintLayout).getContext()
        719401652 -> { androidx.databinding.adapters.ViewBindingAdapter.setBackground(args[0] as android.view.View, args[1] as android.graphics.drawable.Drawable?); null }
        719401653 -> { androidx.databinding.adapters.TextViewBindingAdapter.setText(args[0] as android.widget.TextView, args[1] as kotlin.CharSequence?); null }
        // The Float is applied as a size in pixels, not sp.
        719401654 -> { androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(args[0] as android.widget.TextView, args[1] as Float); null }
        719401655 -> { (receiver as androidx.core.view.accessibility.AccessibilityNodeInfoCompat).addAction(args[0] as androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat); null }
        // A null value is stored under the key rather than removing it.
        719401656 -> { (receiver as android.os.Bundle).putParcelable(args[0] as String, args[1] as android.os.Parcelable?); null }
        // The listener callback runs directly, outside any animation, and the Animation argument
        // may be null.
        719401657 -> { (receiver as android.view.animation.Animation.AnimationListener).onAnimationStart(args[0] as android.view.animation.Animation?); null }
        719401658 -> { (receiver as android.view.animation.Animation.AnimationListener).onAnimationEnd(args[0] as android.view.animation.Animation?); null }
        719401659 -> { (receiver as androidx.appcompat.widget.AppCompatImageView).setImageBitmap(args[0] as android.graphics.Bitmap?); null }
        719401660 -> { (receiver as androidx.appcompat.widget.AppCompatTextView).setContentDescription(args[0] as kotlin.CharSequence?); null }
        719401661 -> { androidx.appcompat.widget.TooltipCompat.setTooltipText(args[0] as android.view.View, args[1] as kotlin.CharSequence?); null }
        // This rebinds only the item at that adapter position; the position must be within the
        // current item count.
        719401662 -> { (receiver as androidx.recyclerview.widget.RecyclerView.Adapter<*>).notifyItemChanged(args[0] as Int); null }
        else -> null
    }
}

/**
 * fallback ignores receiver, code and args and always returns null, so for any code its result
 * matches what dispatch returns for an unknown code.
 */
@Suppress("UNCHECKED_CAST")
@Throws(Throwable::class)
fun fallback(receiver: Any?, code: Int, args: Array<Any?>): Any? {
    return null
}
