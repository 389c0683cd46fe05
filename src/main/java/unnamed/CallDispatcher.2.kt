package unnamed

import android.os.HandlerThread

import androidx.lifecycle.lifecycleScope

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Calls library methods by numeric id and holds integer values that are decoded when the class loads.
 */
class CallDispatcher {
    companion object {
        @JvmField
        val DECODED_INT_001 = Integer.parseInt(StringDecoder.decodeTwoKeysDataSecond(1063352370, byteArrayOf(), -1958097941, false))
        @JvmField
        val DECODED_INT_002 = Integer.parseInt(StringDecoder.decodeThreeKeysDataFirst(byteArrayOf(), 2077584028, -939790572, 1156476831, false))
        @JvmField
        val DECODED_INT_003 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(704862076, 246413004, -313287095, -1707738663, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_004 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(-248487943, 123686986, 20808193, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_005 = Integer.parseInt(StringDecoder.decodeThreeKeysDataThird(-1179796584, -69898226, byteArrayOf(), -354033595, false))
        @JvmField
        val DECODED_INT_006 = Integer.parseInt(StringDecoder.decodeThreeKeysDataThird(-155571356, -1773793326, byteArrayOf(), 242410507, false))
        @JvmField
        val DECODED_INT_007 = Integer.parseInt(StringDecoder.decodeTwoKeysDataSecond(706529433, byteArrayOf(), 1783719636, false))
        @JvmField
        val DECODED_INT_008 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(-1453612929, -1544775543, -461304991, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_009 = Integer.parseInt(StringDecoder.decodeThreeKeysDataThird(1919259586, 1562059154, byteArrayOf(), 1897686483, false))
        @JvmField
        val DECODED_INT_010 = Integer.parseInt(StringDecoder.decodeTwoKeysDataFirst(byteArrayOf(), 1079679800, -1892386374, false))
        @JvmField
        val DECODED_INT_011 = Integer.parseInt(StringDecoder.decodeFourKeysDataThird(79708434, -765691332, byteArrayOf(), -1334299932, 1712014235, false))
        @JvmField
        val DECODED_INT_012 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(1576337721, 28166070, 1801266009, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_013 = Integer.parseInt(StringDecoder.decodeTwoKeysDataFirst(byteArrayOf(), -73055181, -1109418428, false))
        @JvmField
        val DECODED_INT_014 = Integer.parseInt(StringDecoder.decodeFourKeysDataSecond(-1835237598, byteArrayOf(), 914477322, -1745994717, -64759375, false))
        @JvmField
        val DECODED_INT_015 = Integer.parseInt(StringDecoder.decodeThreeKeysDataSecond(1317080660, byteArrayOf(), 905788414, 1822995505, false))
        @JvmField
        val DECODED_INT_016 = Integer.parseInt(StringDecoder.decodeFourKeysDataSecond(1217747142, byteArrayOf(), 1201358052, -3290855, 238237459, false))
        @JvmField
        val DECODED_INT_017 = Integer.parseInt(StringDecoder.decodeThreeKeysDataFirst(byteArrayOf(), -1374986182, 1392464860, -891087162, false))
        @JvmField
        val DECODED_INT_018 = Integer.parseInt(StringDecoder.decodeFourKeysDataThird(-1115486372, 1020192237, byteArrayOf(), 1746033169, 1423521840, false))
        @JvmField
        val DECODED_INT_019 = Integer.parseInt(StringDecoder.decodeFourKeysDataThird(833864831, 1921463218, byteArrayOf(), 802319846, -1696673352, false))
        @JvmField
        val DECODED_INT_020 = Integer.parseInt(StringDecoder.decodeFourKeysDataFourth(-344957192, 1505718827, 337010750, byteArrayOf(), 852925802, false))
        @JvmField
        val DECODED_INT_021 = Integer.parseInt(StringDecoder.decodeThreeKeysDataFirst(byteArrayOf(), -1848604374, -1498584679, 832107577, false))
        @JvmField
        val DECODED_INT_022 = Integer.parseInt(StringDecoder.decodeFourKeysDataSecond(-1942503023, byteArrayOf(), 1514328027, 1878238159, -1862115848, false))
        @JvmField
        val DECODED_INT_023 = Integer.parseInt(StringDecoder.decodeFourKeysDataSecond(286742766, byteArrayOf(), 888961935, 2000726777, -443727881, false))
        @JvmField
        val DECODED_INT_024 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(1666667181, -5301144, -1137847465, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_025 = Integer.parseInt(StringDecoder.decodeFourKeysDataFirst(byteArrayOf(), -536794084, -152924456, 1641177333, -983144713, false))
        @JvmField
        val DECODED_INT_026 = Integer.parseInt(StringDecoder.decodeThreeKeysDataSecond(-1658974255, byteArrayOf(), 1116992106, 1678246319, false))
        @JvmField
        val DECODED_INT_027 = Integer.parseInt(StringDecoder.decodeTwoKeysDataLast(1832426563, 99570989, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_028 = Integer.parseInt(StringDecoder.decodeThreeKeysDataSecond(-804692651, byteArrayOf(), -563805476, 507933813, false))
        @JvmField
        val DECODED_INT_029 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(-935983297, 96486927, -330350081, 1257194820, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_030 = Integer.parseInt(StringDecoder.decodeTwoKeysDataLast(-755010295, -1767743255, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_031 = Integer.parseInt(StringDecoder.decodeFourKeysDataFourth(511212471, -956067087, 1497731193, byteArrayOf(), -988694763, false))
        @JvmField
        val DECODED_INT_032 = Integer.parseInt(StringDecoder.decodeThreeKeysDataThird(2066211454, -1207064652, byteArrayOf(), -2143801386, false))
        @JvmField
        val DECODED_INT_033 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(-1960356871, -1429392144, 118232171, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_034 = Integer.parseInt(StringDecoder.decodeFourKeysDataThird(-1911721096, -1572854489, byteArrayOf(), -392380007, 1622772261, false))
        @JvmField
        val DECODED_INT_035 = Integer.parseInt(StringDecoder.decodeFourKeysDataFirst(byteArrayOf(), 2074006622, -1402649831, -156954601, 316162794, false))
        @JvmField
        val DECODED_INT_036 = Integer.parseInt(StringDecoder.decodeFourKeysDataFirst(byteArrayOf(), -686276082, -1039329583, -748339514, 1659306826, false))
        @JvmField
        val DECODED_INT_037 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(-1970271616, -1215968387, 2068385930, -1309523540, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_038 = Integer.parseInt(StringDecoder.decodeFourKeysDataThird(1605500884, -2039753884, byteArrayOf(), 1176469346, -1203865030, false))
        @JvmField
        val DECODED_INT_039 = Integer.parseInt(StringDecoder.decodeFourKeysDataFourth(-1858198520, -1882324526, -1647822652, byteArrayOf(), 1245112293, false))
        @JvmField
        val DECODED_INT_040 = Integer.parseInt(StringDecoder.decodeTwoKeysDataFirst(byteArrayOf(), -1313219495, -1847363478, false))
        @JvmField
        val DECODED_INT_041 = Integer.parseInt(StringDecoder.decodeThreeKeysDataFirst(byteArrayOf(), -1599201661, 45114358, -32630952, false))
        @JvmField
        val DECODED_INT_042 = Integer.parseInt(StringDecoder.decodeThreeKeysDataThird(-1227855942, 368806908, byteArrayOf(), 1687230667, false))
        @JvmField
        val DECODED_INT_043 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(878125862, 1127511305, -773836453, 552219388, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_044 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(1263053485, -1461177945, -723969825, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_045 = Integer.parseInt(StringDecoder.decodeTwoKeysDataLast(-892528960, -982541030, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_046 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(-989659826, -508270971, -1336042882, -2104619815, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_047 = Integer.parseInt(StringDecoder.decodeTwoKeysDataSecond(-1959588234, byteArrayOf(), 1009062334, false))
        @JvmField
        val DECODED_INT_048 = Integer.parseInt(StringDecoder.decodeFourKeysDataFirst(byteArrayOf(), -1888133640, 724385007, -555049882, -1961545898, false))
        @JvmField
        val DECODED_INT_049 = Integer.parseInt(StringDecoder.decodeTwoKeysDataLast(1332803056, 1023807417, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_050 = Integer.parseInt(StringDecoder.decodeTwoKeysDataFirst(byteArrayOf(), 1048504778, -1886472577, false))
        @JvmField
        val DECODED_INT_051 = Integer.parseInt(StringDecoder.decodeFourKeysDataFourth(-2044044443, -708287267, 1072400824, byteArrayOf(), -1926267053, false))
        @JvmField
        val DECODED_INT_052 = Integer.parseInt(StringDecoder.decodeTwoKeysDataLast(-1798615810, -244027354, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_053 = Integer.parseInt(StringDecoder.decodeThreeKeysDataSecond(350352354, byteArrayOf(), -1138350129, -1780839031, false))
        @JvmField
        val DECODED_INT_054 = Integer.parseInt(StringDecoder.decodeFourKeysDataSecond(-1194262536, byteArrayOf(), -1927487746, -73073169, -355685594, false))
        @JvmField
        val DECODED_INT_055 = Integer.parseInt(StringDecoder.decodeFourKeysDataThird(-849167726, 1296085088, byteArrayOf(), 1043663845, -1147235806, false))
        @JvmField
        val DECODED_INT_056 = Integer.parseInt(StringDecoder.decodeTwoKeysDataLast(-52706532, 1060824806, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_057 = Integer.parseInt(StringDecoder.decodeFourKeysDataFourth(-607713985, 728331289, -1349038106, byteArrayOf(), -1428188445, false))
        @JvmField
        val DECODED_INT_058 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(136340953, -1654573258, -1292260778, -57259654, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_059 = Integer.parseInt(StringDecoder.decodeFourKeysDataFirst(byteArrayOf(), 191400093, -1757613714, 2052508980, -636102350, false))
        @JvmField
        val DECODED_INT_060 = Integer.parseInt(StringDecoder.decodeTwoKeysDataSecond(-2067600931, byteArrayOf(), 482515797, false))
        @JvmField
        val DECODED_INT_061 = Integer.parseInt(StringDecoder.decodeTwoKeysDataSecond(2013072319, byteArrayOf(), 1818990246, false))
        @JvmField
        val DECODED_INT_062 = Integer.parseInt(StringDecoder.decodeTwoKeysDataSecond(154757893, byteArrayOf(), -643804452, false))
        @JvmField
        val DECODED_INT_063 = Integer.parseInt(StringDecoder.decodeFourKeysDataFourth(1712479473, 1126877414, -861656655, byteArrayOf(), 1240670815, false))
        @JvmField
        val DECODED_INT_064 = Integer.parseInt(StringDecoder.decodeTwoKeysDataFirst(byteArrayOf(), -663459143, 196715234, false))
        @JvmField
        val DECODED_INT_065 = Integer.parseInt(StringDecoder.decodeThreeKeysDataFirst(byteArrayOf(), -1629681836, 70725621, -724694816, false))
        @JvmField
        val DECODED_INT_066 = Integer.parseInt(StringDecoder.decodeTwoKeysDataFirst(byteArrayOf(), -1646301437, -637939779, false))
        @JvmField
        val DECODED_INT_067 = Integer.parseInt(StringDecoder.decodeThreeKeysDataFirst(byteArrayOf(), 1468039698, 263564919, -1979746732, false))
        @JvmField
        val DECODED_INT_068 = Integer.parseInt(StringDecoder.decodeFourKeysDataThird(1457823741, 401926324, byteArrayOf(), 196355327, 1068681823, false))
        @JvmField
        val DECODED_INT_069 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(657421329, 1779342860, 577648607, -1749504689, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_070 = Integer.parseInt(StringDecoder.decodeTwoKeysDataSecond(-150668669, byteArrayOf(), -1755034609, false))
        @JvmField
        val DECODED_INT_071 = Integer.parseInt(StringDecoder.decodeTwoKeysDataFirst(byteArrayOf(), 525455769, 2117265957, false))
        @JvmField
        val DECODED_INT_072 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(735133521, -1727992742, -1378839978, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_073 = Integer.parseInt(StringDecoder.decodeFourKeysDataSecond(-700902918, byteArrayOf(), 1693687647, 1343071692, -72473025, false))
        @JvmField
        val DECODED_INT_074 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(563163913, -1240677794, -1857838984, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_075 = Integer.parseInt(StringDecoder.decodeFourKeysDataSecond(-494682644, byteArrayOf(), -162235266, 888060085, -1119560021, false))
        @JvmField
        val DECODED_INT_076 = Integer.parseInt(StringDecoder.decodeFourKeysDataFourth(-459800005, 1961710754, 1146820534, byteArrayOf(), 585674298, false))
        @JvmField
        val DECODED_INT_077 = Integer.parseInt(StringDecoder.decodeThreeKeysDataFirst(byteArrayOf(), -223466281, 193272531, -1090868856, false))
        @JvmField
        val DECODED_INT_078 = Integer.parseInt(StringDecoder.decodeFourKeysDataSecond(-1261515242, byteArrayOf(), 143388300, -2051508013, 1514583372, false))
        @JvmField
        val DECODED_INT_079 = Integer.parseInt(StringDecoder.decodeTwoKeysDataLast(1515945364, 476861048, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_080 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(1277445055, -589876389, 477499810, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_081 = Integer.parseInt(StringDecoder.decodeThreeKeysDataThird(597091173, -631541936, byteArrayOf(), 1980295778, false))
        @JvmField
        val DECODED_INT_082 = Integer.parseInt(StringDecoder.decodeThreeKeysDataSecond(117048716, byteArrayOf(), -1289325790, 313840199, false))
        @JvmField
        val DECODED_INT_083 = Integer.parseInt(StringDecoder.decodeTwoKeysDataFirst(byteArrayOf(), 197050770, -1171082067, false))
        @JvmField
        val DECODED_INT_084 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(1234537659, -867542894, -271889924, -1240580569, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_085 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(243979862, 57899709, 1628850547, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_086 = Integer.parseInt(StringDecoder.decodeFourKeysDataFourth(1926974879, 1278331053, 1856641306, byteArrayOf(), 807622198, false))
        @JvmField
        val DECODED_INT_087 = Integer.parseInt(StringDecoder.decodeThreeKeysDataFirst(byteArrayOf(), 1271040362, 1029131922, 1381259537, false))
        @JvmField
        val DECODED_INT_088 = Integer.parseInt(StringDecoder.decodeThreeKeysDataFirst(byteArrayOf(), 798252579, -1152462638, -829361492, false))
        @JvmField
        val DECODED_INT_089 = Integer.parseInt(StringDecoder.decodeFourKeysDataSecond(-1636747117, byteArrayOf(), -1535588760, 1908954396, 2059035411, false))
        @JvmField
        val DECODED_INT_090 = Integer.parseInt(StringDecoder.decodeThreeKeysDataThird(1032366509, -2070338458, byteArrayOf(), 649709106, false))
        @JvmField
        val DECODED_INT_091 = Integer.parseInt(StringDecoder.decodeTwoKeysDataLast(765469044, 1116164435, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_092 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(-1807807504, 1089471719, 739129427, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_093 = Integer.parseInt(StringDecoder.decodeTwoKeysDataFirst(byteArrayOf(), 680074347, -1504554361, false))
        @JvmField
        val DECODED_INT_094 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(803529389, 503555487, 389462624, 1223117850, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_095 = Integer.parseInt(StringDecoder.decodeThreeKeysDataThird(-661075708, 391473901, byteArrayOf(), -630905384, false))
        @JvmField
        val DECODED_INT_096 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(1198063725, 979848988, 900716651, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_097 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(-900629753, -1604286922, 919398290, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_098 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(1683392213, 575667811, -1018734666, -137597060, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_099 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(-587015798, 40305945, 1824347637, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_100 = Integer.parseInt(StringDecoder.decodeThreeKeysDataSecond(571952118, byteArrayOf(), -648413528, 1666594517, false))
        @JvmField
        val DECODED_INT_101 = Integer.parseInt(StringDecoder.decodeFourKeysDataThird(-440654883, -1289963057, byteArrayOf(), 2139457938, -1917994577, false))
        @JvmField
        val DECODED_INT_102 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(1823931524, 1062976957, 629441463, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_103 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(2110774478, 115625182, 1195183346, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_104 = Integer.parseInt(StringDecoder.decodeTwoKeysDataLast(-1735396963, -1346971663, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_105 = Integer.parseInt(StringDecoder.decodeThreeKeysDataSecond(1967075765, byteArrayOf(), -1627495079, 841079625, false))
        @JvmField
        val DECODED_INT_106 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(-614946221, -1964905601, -1701378791, 241861934, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_107 = Integer.parseInt(StringDecoder.decodeFourKeysDataFirst(byteArrayOf(), 1062011551, -2037192664, -1984579965, 752335373, false))
        @JvmField
        val DECODED_INT_108 = Integer.parseInt(StringDecoder.decodeThreeKeysDataSecond(-933610311, byteArrayOf(), 1593817243, -892562627, false))
        @JvmField
        val DECODED_INT_109 = Integer.parseInt(StringDecoder.decodeThreeKeysDataFirst(byteArrayOf(), 1659240534, 301605065, 1671525935, false))
        @JvmField
        val DECODED_INT_110 = Integer.parseInt(StringDecoder.decodeFourKeysDataThird(-1711966165, -1799071720, byteArrayOf(), 845931727, 1853848104, false))
        @JvmField
        val DECODED_INT_111 = Integer.parseInt(StringDecoder.decodeTwoKeysDataFirst(byteArrayOf(), 859802550, -599622641, false))
        @JvmField
        val DECODED_INT_112 = Integer.parseInt(StringDecoder.decodeTwoKeysDataFirst(byteArrayOf(), -1840809564, 1654222977, false))
        @JvmField
        val DECODED_INT_113 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(183084322, -850267590, -1466228397, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_114 = Integer.parseInt(StringDecoder.decodeThreeKeysDataSecond(745029521, byteArrayOf(), -1091835135, 1696892159, false))
        @JvmField
        val DECODED_INT_115 = Integer.parseInt(StringDecoder.decodeFourKeysDataFourth(93674588, -353226580, -790278808, byteArrayOf(), 556873033, false))
        @JvmField
        val DECODED_INT_116 = Integer.parseInt(StringDecoder.decodeThreeKeysDataFirst(byteArrayOf(), -229439455, 1743198293, 138229844, false))
        @JvmField
        val DECODED_INT_117 = Integer.parseInt(StringDecoder.decodeThreeKeysDataThird(1373944908, 683704412, byteArrayOf(), -1698886640, false))
        @JvmField
        val DECODED_INT_118 = Integer.parseInt(StringDecoder.decodeFourKeysDataFirst(byteArrayOf(), -1103015513, 1974526999, -1971475856, 1530889879, false))
        @JvmField
        val DECODED_INT_119 = Integer.parseInt(StringDecoder.decodeFourKeysDataFirst(byteArrayOf(), -1003308832, -1597597559, -1998933450, -2080590235, false))
        @JvmField
        val DECODED_INT_120 = Integer.parseInt(StringDecoder.decodeTwoKeysDataLast(2106322671, -479287360, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_121 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(-294310258, -1769225120, -1574455043, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_122 = Integer.parseInt(StringDecoder.decodeTwoKeysDataLast(169692092, 1925767554, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_123 = Integer.parseInt(StringDecoder.decodeFourKeysDataSecond(521375608, byteArrayOf(), -1970123739, 1926317537, -1769938928, false))
        @JvmField
        val DECODED_INT_124 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(-2043233716, -757108944, 197481088, -1005808944, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_125 = Integer.parseInt(StringDecoder.decodeFourKeysDataThird(-812917473, 72049764, byteArrayOf(), 1237461874, 926414707, false))
        @JvmField
        val DECODED_INT_126 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(-897249273, -1721667431, -25754529, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_127 = Integer.parseInt(StringDecoder.decodeFourKeysDataFourth(-1806300077, 1409907526, -137832174, byteArrayOf(), 83883149, false))
        @JvmField
        val DECODED_INT_128 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(1669746761, -1190752812, -282315930, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_129 = Integer.parseInt(StringDecoder.decodeFourKeysDataFourth(-1153366409, 189184751, -1502985762, byteArrayOf(), -1876079631, false))
        @JvmField
        val DECODED_INT_130 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(-720749350, 481226257, 1932045823, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_131 = Integer.parseInt(StringDecoder.decodeThreeKeysDataSecond(-269186577, byteArrayOf(), -682809747, 361052866, false))
        @JvmField
        val DECODED_INT_132 = Integer.parseInt(StringDecoder.decodeFourKeysDataFourth(1706363110, -1068405473, 181584612, byteArrayOf(), -7751593, false))
        @JvmField
        val DECODED_INT_133 = Integer.parseInt(StringDecoder.decodeFourKeysDataThird(-1109290705, -1378611683, byteArrayOf(), -865984693, -1965428509, false))
        @JvmField
        val DECODED_INT_134 = Integer.parseInt(StringDecoder.decodeTwoKeysDataSecond(362861422, byteArrayOf(), -1591907412, false))
        @JvmField
        val DECODED_INT_135 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(-1649984290, 1588795837, -459672852, -483758272, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_136 = Integer.parseInt(StringDecoder.decodeTwoKeysDataSecond(959846414, byteArrayOf(), -1943620475, false))
        @JvmField
        val DECODED_INT_137 = Integer.parseInt(StringDecoder.decodeTwoKeysDataLast(-277480870, 1565323971, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_138 = Integer.parseInt(StringDecoder.decodeThreeKeysDataSecond(-529202541, byteArrayOf(), -1346080200, 113734462, false))
        @JvmField
        val DECODED_INT_139 = Integer.parseInt(StringDecoder.decodeThreeKeysDataSecond(-1564671044, byteArrayOf(), -1157930368, -40081692, false))
        @JvmField
        val DECODED_INT_140 = Integer.parseInt(StringDecoder.decodeFourKeysDataFirst(byteArrayOf(), 531029364, -1137154272, -2026388555, 295322415, false))
        @JvmField
        val DECODED_INT_141 = Integer.parseInt(StringDecoder.decodeFourKeysDataSecond(-1417296364, byteArrayOf(), -1267413120, 1692489058, -32365344, false))
        @JvmField
        val DECODED_INT_142 = Integer.parseInt(StringDecoder.decodeTwoKeysDataFirst(byteArrayOf(), 835558989, 1940189533, false))
        @JvmField
        val DECODED_INT_143 = Integer.parseInt(StringDecoder.decodeFourKeysDataThird(2113659731, -390641398, byteArrayOf(), 1152965949, 648632607, false))
        @JvmField
        val DECODED_INT_144 = Integer.parseInt(StringDecoder.decodeTwoKeysDataSecond(-1261677469, byteArrayOf(), 1347347934, false))
        @JvmField
        val DECODED_INT_145 = Integer.parseInt(StringDecoder.decodeThreeKeysDataFirst(byteArrayOf(), -626844399, 835514468, 1561747662, false))
        @JvmField
        val DECODED_INT_146 = Integer.parseInt(StringDecoder.decodeThreeKeysDataFirst(byteArrayOf(), -390964831, 1170572826, -578806606, false))
        @JvmField
        val DECODED_INT_147 = Integer.parseInt(StringDecoder.decodeFourKeysDataSecond(-1330997873, byteArrayOf(), 787109768, -232809841, 643545426, false))
        @JvmField
        val DECODED_INT_148 = Integer.parseInt(StringDecoder.decodeTwoKeysDataFirst(byteArrayOf(), 169459559, 644507630, false))
        @JvmField
        val DECODED_INT_149 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(406896366, -979374950, -863732323, -825416351, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_150 = Integer.parseInt(StringDecoder.decodeThreeKeysDataSecond(-1963794436, byteArrayOf(), -953801721, 969104665, false))
        @JvmField
        val DECODED_INT_151 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(1189127779, -940203413, 811349541, 1357594896, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_152 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(332449451, -931838309, 155473994, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_153 = Integer.parseInt(StringDecoder.decodeThreeKeysDataSecond(986269080, byteArrayOf(), 1037816320, 1303724344, false))
        @JvmField
        val DECODED_INT_154 = Integer.parseInt(StringDecoder.decodeTwoKeysDataFirst(byteArrayOf(), 792132249, 564188394, false))
        @JvmField
        val DECODED_INT_155 = Integer.parseInt(StringDecoder.decodeTwoKeysDataLast(-996086885, -2020429729, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_156 = Integer.parseInt(StringDecoder.decodeThreeKeysDataSecond(898301975, byteArrayOf(), -394780160, 270327261, false))
        @JvmField
        val DECODED_INT_157 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(1972818245, -1523936525, -1424581122, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_158 = Integer.parseInt(StringDecoder.decodeFourKeysDataFourth(897737788, -281328908, 1191864919, byteArrayOf(), 417198195, false))
        @JvmField
        val DECODED_INT_159 = Integer.parseInt(StringDecoder.decodeThreeKeysDataSecond(1521655646, byteArrayOf(), 713558501, 251826780, false))
        @JvmField
        val DECODED_INT_160 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(-508085777, -274734642, -156111079, -1664653407, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_161 = Integer.parseInt(StringDecoder.decodeFourKeysDataSecond(-350629771, byteArrayOf(), -2111350527, -1275194381, -637356452, false))
        @JvmField
        val DECODED_INT_162 = Integer.parseInt(StringDecoder.decodeThreeKeysDataFirst(byteArrayOf(), -746960091, -1997822576, 1432249244, false))
        @JvmField
        val DECODED_INT_163 = Integer.parseInt(StringDecoder.decodeFourKeysDataFourth(-659397413, -1492276273, -1505352350, byteArrayOf(), -415882813, false))
        @JvmField
        val DECODED_INT_164 = Integer.parseInt(StringDecoder.decodeTwoKeysDataFirst(byteArrayOf(), 1553970269, 1397395024, false))
        @JvmField
        val DECODED_INT_165 = Integer.parseInt(StringDecoder.decodeFourKeysDataSecond(-414331540, byteArrayOf(), 640596112, 698231783, 2106904929, false))
        @JvmField
        val DECODED_INT_166 = Integer.parseInt(StringDecoder.decodeTwoKeysDataSecond(1665984793, byteArrayOf(), 103809628, false))
        @JvmField
        val DECODED_INT_167 = Integer.parseInt(StringDecoder.decodeFourKeysDataFourth(1797150761, -649108229, 128703156, byteArrayOf(), 145490788, false))
        @JvmField
        val DECODED_INT_168 = Integer.parseInt(StringDecoder.decodeTwoKeysDataSecond(-810078945, byteArrayOf(), -841472972, false))
        @JvmField
        val DECODED_INT_169 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(1187234671, 1559647800, 321378054, -157482010, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_170 = Integer.parseInt(StringDecoder.decodeFourKeysDataSecond(1785671175, byteArrayOf(), 1658922573, 713430232, 1791935532, false))
        @JvmField
        val DECODED_INT_171 = Integer.parseInt(StringDecoder.decodeThreeKeysDataFirst(byteArrayOf(), 299624353, -1422383347, -445612077, false))
        @JvmField
        val DECODED_INT_172 = Integer.parseInt(StringDecoder.decodeFourKeysDataThird(53983618, 2046009194, byteArrayOf(), -1049910102, 876291283, false))
        @JvmField
        val DECODED_INT_173 = Integer.parseInt(StringDecoder.decodeTwoKeysDataLast(1192965903, 1648658886, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_174 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(1318951685, -354157643, 694062263, -93126336, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_175 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(-912380553, -86293743, 440498931, 599672530, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_176 = Integer.parseInt(StringDecoder.decodeFourKeysDataSecond(1786987356, byteArrayOf(), 1072043945, 1187271613, 2032812051, false))
        @JvmField
        val DECODED_INT_177 = Integer.parseInt(StringDecoder.decodeTwoKeysDataLast(1544510321, 416747495, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_178 = Integer.parseInt(StringDecoder.decodeFourKeysDataThird(761984003, 301825155, byteArrayOf(), 1608315594, -662722893, false))
        @JvmField
        val DECODED_INT_179 = Integer.parseInt(StringDecoder.decodeThreeKeysDataSecond(-1823707372, byteArrayOf(), -1585624244, 1998026864, false))
        @JvmField
        val DECODED_INT_180 = Integer.parseInt(StringDecoder.decodeThreeKeysDataThird(664941147, -603715119, byteArrayOf(), 1452308316, false))
        @JvmField
        val DECODED_INT_181 = Integer.parseInt(StringDecoder.decodeTwoKeysDataFirst(byteArrayOf(), 1817590473, 688093047, false))
        @JvmField
        val DECODED_INT_182 = Integer.parseInt(StringDecoder.decodeTwoKeysDataFirst(byteArrayOf(), 1133949499, 85178761, false))
        @JvmField
        val DECODED_INT_183 = Integer.parseInt(StringDecoder.decodeFourKeysDataFourth(1015211215, -1060657122, 143380564, byteArrayOf(), -81272212, false))
        @JvmField
        val DECODED_INT_184 = Integer.parseInt(StringDecoder.decodeThreeKeysDataSecond(-607900094, byteArrayOf(), 415790913, 813820592, false))
        @JvmField
        val DECODED_INT_185 = Integer.parseInt(StringDecoder.decodeTwoKeysDataFirst(byteArrayOf(), 1531993944, -64964636, false))
        @JvmField
        val DECODED_INT_186 = Integer.parseInt(StringDecoder.decodeFourKeysDataFirst(byteArrayOf(), -72948649, 852696795, -698515714, 861083143, false))
        @JvmField
        val DECODED_INT_187 = Integer.parseInt(StringDecoder.decodeTwoKeysDataFirst(byteArrayOf(), -1938811538, -750334254, false))
        @JvmField
        val DECODED_INT_188 = Integer.parseInt(StringDecoder.decodeThreeKeysDataThird(-1007462514, -1363777997, byteArrayOf(), -1112885138, false))
        @JvmField
        val DECODED_INT_189 = Integer.parseInt(StringDecoder.decodeTwoKeysDataLast(1178554483, 2138797443, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_190 = Integer.parseInt(StringDecoder.decodeFourKeysDataFourth(224216942, -1160154600, 1625696321, byteArrayOf(), 401512875, false))
        @JvmField
        val DECODED_INT_191 = Integer.parseInt(StringDecoder.decodeFourKeysDataSecond(-1728335841, byteArrayOf(), -339101452, 460325344, 1686685262, false))
        @JvmField
        val DECODED_INT_192 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(121969218, -1727555720, -1506280025, 140028407, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_193 = Integer.parseInt(StringDecoder.decodeFourKeysDataFirst(byteArrayOf(), -1445286369, 687517538, -964441292, 1361403160, false))
        @JvmField
        val DECODED_INT_194 = Integer.parseInt(StringDecoder.decodeFourKeysDataSecond(2126409857, byteArrayOf(), -1922404777, 1452713886, 812801480, false))
        @JvmField
        val DECODED_INT_195 = Integer.parseInt(StringDecoder.decodeThreeKeysDataLast(1408655407, 1511992163, -884215664, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_196 = Integer.parseInt(StringDecoder.decodeTwoKeysDataLast(-1563055130, -345180778, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_197 = Integer.parseInt(StringDecoder.decodeThreeKeysDataFirst(byteArrayOf(), -1780064614, -1512866330, 942196191, false))
        @JvmField
        val DECODED_INT_198 = Integer.parseInt(StringDecoder.decodeFourKeysDataLast(-1611059414, -370760370, -1814298158, -1876511623, byteArrayOf(), false))
        @JvmField
        val DECODED_INT_199 = Integer.parseInt(StringDecoder.decodeFourKeysDataThird(-100584250, 11843337, byteArrayOf(), -1985370081, -1227390121, false))
        @JvmField
        val DECODED_INT_200 = Integer.parseInt(StringDecoder.decodeTwoKeysDataLast(2028308413, -1221284615, byteArrayOf(), false))

        @JvmStatic
        @Throws(Throwable::class)
        fun invoke(target: Any?, methodId: Int, args: Array<Any?>): Any? {
            return when (methodId) {
                719401263 -> (target as android.graphics.drawable.RippleDrawable).getDrawable((args[0] as Int))
                719401264 -> (target as android.graphics.drawable.GradientDrawable).mutate()
                719401265 -> (target as android.widget.ImageView).getDrawable()
                719401266 -> { (target as android.widget.ImageView).setImageDrawable((args[0] as android.graphics.drawable.Drawable?)); null }
                719401267 -> { (target as android.widget.ImageView).setImageResource((args[0] as Int)); null }
                719401268 -> androidx.core.graphics.drawable.DrawableCompat.wrap((args[0] as android.graphics.drawable.Drawable))
                719401269 -> { androidx.core.graphics.drawable.DrawableCompat.setTint((args[0] as android.graphics.drawable.Drawable), (args[1] as Int)); null }
                719401270 -> (target as android.content.Context).getTheme()
                719401271 -> (target as android.content.res.Resources.Theme).resolveAttribute((args[0] as Int), (args[1] as android.util.TypedValue), (args[2] as Boolean))
                719401272 -> androidx.core.content.res.ResourcesCompat.getDrawable((args[0] as android.content.res.Resources), (args[1] as Int), (args[2] as android.content.res.Resources.Theme?))
                719401273 -> (target as android.view.View).getForeground()
                719401274 -> { (target as android.view.View).setForeground((args[0] as android.graphics.drawable.Drawable?)); null }
                719401275 -> (target as android.widget.ImageView).getContext()
                719401276 -> { (target as android.widget.ImageView).setColorFilter((args[0] as Int)); null }
                719401277 -> { (target as android.graphics.drawable.Drawable).setTintList((args[0] as android.content.res.ColorStateList?)); null }
                719401278 -> { (target as android.view.View).setSelected((args[0] as Boolean)); null }
                719401279 -> { (target as android.view.View).setEnabled((args[0] as Boolean)); null }
                719401280 -> android.content.res.ColorStateList.valueOf((args[0] as Int))
                719401281 -> { (target as android.widget.TextView).setCompoundDrawableTintList((args[0] as android.content.res.ColorStateList?)); null }
                719401282 -> (target as android.widget.TextView).getCompoundDrawables()
                719401283 -> (args[0] as Array<Any?>).filterNotNull()
                719401284 -> { (target as android.graphics.drawable.Drawable).setColorFilter((args[0] as android.graphics.ColorFilter?)); null }
                719401285 -> { (target as android.widget.TextView).invalidateDrawable((args[0] as android.graphics.drawable.Drawable)); null }
                719401286 -> (target as android.widget.TextView).getPaintFlags()
                719401287 -> { (target as android.widget.TextView).setPaintFlags((args[0] as Int)); null }
                719401288 -> (target as List<Any?>).size
                719401289 -> {
                    val iterable = args[0] as Iterable<Any?>
                    val defaultSize = args[1] as Int
                    if (iterable is Collection<*>) iterable.size else defaultSize
                }
                719401290 -> (target as MutableCollection<Any?>).add((args[0] as Any?))
                719401291 -> (args[0] as MutableCollection<Int>).toIntArray()
                719401292 -> { (target as android.graphics.drawable.GradientDrawable).setCornerRadius((args[0] as Float)); null }
                719401293 -> { (target as android.widget.TextView).setTextColor((args[0] as Int)); null }
                719401294 -> { (target as android.view.View).setAccessibilityHeading((args[0] as Boolean)); null }
                719401295 -> (target as android.widget.TextView).getText()
                719401296 -> {
                    // args[4] is a bit mask of parameters that take their default value
                    val sequence = args[0] as CharSequence
                    val string = args[1] as String
                    var startIndex = args[2] as Int
                    var ignoreCase = args[3] as Boolean
                    val mask = args[4] as Int
                    if ((mask and 2) != 0) startIndex = 0
                    if ((mask and 4) != 0) ignoreCase = false
                    sequence.indexOf(string, startIndex, ignoreCase)
                }
                719401297 -> (android.graphics.Typeface.defaultFromStyle((args[0] as Int)))
                719401298 -> { (target as android.text.SpannableString).setSpan((args[0] as Any?), (args[1] as Int), (args[2] as Int), (args[3] as Int)); null }
                719401299 -> android.widget.Toast.makeText((args[0] as android.content.Context), (args[1] as CharSequence?), (args[2] as Int))
                719401300 -> { (target as android.widget.Toast).show(); null }
                719401301 -> { (target as org.json.JSONException).printStackTrace(); null }
                719401302 -> (target as android.webkit.WebView).post((args[0] as Runnable?))
                719401303 -> (target as android.view.View).performClick()
                719401304 -> (target as androidx.paging.Pager<*, *>).flow
                719401305 -> { (target as android.widget.ImageView).setVisibility((args[0] as Int)); null }
                719401306 -> { (target as android.widget.ImageView).setContentDescription((args[0] as CharSequence?)); null }
                719401307 -> (target as java.util.ArrayList<Any?>).add((args[0] as Any?))
                719401308 -> (target as java.util.ArrayList<*>).iterator()
                719401309 -> (target as android.webkit.WebView).getContext()
                719401310 -> {
                    // args[3] is a bit mask of parameters that take their default value
                    val string = args[0] as String
                    val prefix = args[1] as String
                    var ignoreCase = args[2] as Boolean
                    val mask = args[3] as Int
                    if ((mask and 2) != 0) ignoreCase = false
                    string.startsWith(prefix, ignoreCase)
                }
                719401311 -> (target as android.webkit.WebResourceRequest).getUrl()
                719401312 -> (target as android.net.Uri).toString()
                719401313 -> {
                    val scope = target as androidx.lifecycle.LiveDataScope<Any?>
                    val value = args[0]
                    val continuation = args[1] as kotlin.coroutines.Continuation<Unit>
                    // runs the suspending call on the caller's continuation
                    suspend { scope.emit(value) }.startCoroutineUninterceptedOrReturn(continuation)
                }
                719401314 -> (target as com.bumptech.glide.GlideBuilder).setDiskCache((args[0] as com.bumptech.glide.load.engine.cache.DiskCache.Factory?))
                719401315 -> (target as com.bumptech.glide.request.RequestOptions).format((args[0] as com.bumptech.glide.load.DecodeFormat))
                719401316 -> (target as com.bumptech.glide.request.RequestOptions).disallowHardwareConfig()
                719401317 -> (target as com.bumptech.glide.GlideBuilder).setDefaultRequestOptions((args[0] as com.bumptech.glide.request.RequestOptions?))
                719401318 -> { (target as androidx.core.view.accessibility.AccessibilityNodeInfoCompat).setSelected((args[0] as Boolean)); null }
                719401319 -> { (target as androidx.core.view.accessibility.AccessibilityNodeInfoCompat).setClickable((args[0] as Boolean)); null }
                719401320 -> (target as androidx.core.view.accessibility.AccessibilityNodeInfoCompat).removeAction((args[0] as androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat?))
                719401321 -> androidx.core.content.ContextCompat.checkSelfPermission((args[0] as android.content.Context), (args[1] as String))
                719401322 -> (target as MutableList<Any?>).add((args[0] as Any?))
                719401323 -> (target as java.util.Collection<Any?>).toArray(args[0] as Array<Any?>?)
                719401324 -> (target as android.content.Context).getSharedPreferences((args[0] as String?), (args[1] as Int))
                719401325 -> (target as android.view.WindowManager).getMaximumWindowMetrics()
                719401326 -> (target as android.content.Context).getPackageName()
                719401327 -> (target as android.content.SharedPreferences).edit()
                719401328 -> (target as android.content.SharedPreferences.Editor).putString((args[0] as String?), (args[1] as String?))
                719401329 -> { (target as android.content.SharedPreferences.Editor).apply(); null }
                719401330 -> (target as MutableMap<Any?, Any?>).put((args[0] as Any?), (args[1] as Any?))
                719401331 -> (target as HashMap<*, *>).entries
                719401332 -> (target as android.content.SharedPreferences.Editor).remove((args[0] as String?))
                719401333 -> (target as android.content.SharedPreferences).getString((args[0] as String?), (args[1] as String?))
                719401334 -> (target as Map<*, *>).size
                719401335 -> {
                    // args[7] is a bit mask of parameters that take their default value
                    val iterable = args[0] as Iterable<Any?>
                    val mask = args[7] as Int
                    val separator = if ((mask and 1) != 0) ", " else args[1] as CharSequence
                    val prefix = if ((mask and 2) != 0) "" else args[2] as CharSequence
                    val postfix = if ((mask and 4) != 0) "" else args[3] as CharSequence
                    val limit = if ((mask and 8) != 0) -1 else args[4] as Int
                    val truncated = if ((mask and 16) != 0) "..." else args[5] as CharSequence
                    val transform = if ((mask and 32) != 0) null else args[6] as ((Any?) -> CharSequence)?
                    iterable.joinToString(separator, prefix, postfix, limit, truncated, transform)
                }
                719401336 -> (target as java.text.DecimalFormat).format((args[0] as Long))
                719401337 -> (args[0] as Long).toString()
                719401338 -> (args[0] as Long).hashCode()
                719401339 -> (target as Throwable).hashCode()
                719401340 -> (target as android.content.Intent).putExtra((args[0] as String?), (args[1] as android.os.Bundle?))
                719401341 -> (target as android.content.Intent).putExtra((args[0] as String?), (args[1] as android.os.Parcelable?))
                719401342 -> (target as android.content.Intent).addFlags((args[0] as Int))
                719401343 -> (target as android.content.Intent).getStringExtra((args[0] as String?))
                719401344 -> (target as android.app.AlertDialog).isShowing()
                719401345 -> { (target as android.app.AlertDialog).show(); null }
                719401346 -> (args[0] as androidx.lifecycle.LifecycleOwner).lifecycleScope
                719401347 ->
                    System.currentTimeMillis()
                719401348 -> { (target as com.android.volley.Response.Listener<Any?>).onResponse((args[0] as Any?)); null }
                719401349 -> com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders((args[0] as com.android.volley.NetworkResponse))
                719401350 -> com.android.volley.Response.success((args[0] as Any?), (args[1] as com.android.volley.Cache.Entry?))
                719401351 ->
                    emptySet<Any?>()
                719401352 -> androidx.compose.runtime.snapshotFlow(args[0] as () -> Any?)
                719401353 -> (args[0] as kotlinx.coroutines.flow.Flow<Any?>).distinctUntilChanged()

                719401354 -> {
                    val flow = target as kotlinx.coroutines.flow.Flow<Any?>
                    val collector = args[0] as kotlinx.coroutines.flow.FlowCollector<Any?>
                    val continuation = args[1] as kotlin.coroutines.Continuation<Unit>
                    // runs the suspending call on the caller's continuation
                    suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(continuation)
                }
                719401355 -> android.util.TypedValue.applyDimension((args[0] as Int), (args[1] as Float), (args[2] as android.util.DisplayMetrics?))
                719401356 -> (target as Float)
                719401357 -> { (target as android.view.accessibility.AccessibilityNodeInfo).setHintText((args[0] as CharSequence?)); null }
                719401358 -> { (target as android.view.View).setAccessibilityDelegate((args[0] as android.view.View.AccessibilityDelegate?)); null }
                719401359 -> { androidx.core.view.ViewCompat.setAccessibilityDelegate((args[0] as android.view.View), (args[1] as androidx.core.view.AccessibilityDelegateCompat?)); null }
                719401360 -> (target as android.view.ViewGroup).getChildCount()
                719401361 -> (target as android.view.ViewGroup).getChildAt((args[0] as Int))
                719401362 -> (target as android.view.View).isAccessibilityFocused()
                // the standard library's index overflow error
                719401363 -> throw ArithmeticException("Index overflow has happened.")
                719401364 -> { (target as android.view.ViewGroup).setImportantForAccessibility((args[0] as Int)); null }
                719401365 -> (target as Class<*>).isInstance((args[0] as Any?))
                719401366 -> { (target as android.view.ViewGroup).setAccessibilityDelegate((args[0] as android.view.View.AccessibilityDelegate?)); null }
                719401367 -> (target as android.view.View).performAccessibilityAction((args[0] as Int), (args[1] as android.os.Bundle?))
                719401368 -> (target as android.app.Activity).isFinishing()
                719401369 -> (android.view.accessibility.AccessibilityEvent.obtain())
                719401370 -> { (target as android.view.accessibility.AccessibilityEvent).setEventType((args[0] as Int)); null }
                719401371 -> (target as android.view.accessibility.AccessibilityEvent).getText()
                719401372 -> {
                    (target as android.view.accessibility.AccessibilityManager).sendAccessibilityEvent((args[0] as android.view.accessibility.AccessibilityEvent?)); null
                }
                719401373 -> (target as android.util.SparseIntArray).get((args[0] as Int))
                719401374 -> (target as android.view.View).getTag()
                719401375 -> (target as HashMap<Any?, Any?>).get((args[0] as Any?))
                719401376 -> (target as android.util.SparseArray<Any?>).get((args[0] as Int))
                719401377 -> (target as Exception).message
                719401378 -> { (target as androidx.lifecycle.MutableLiveData<Any?>).setValue((args[0] as Any?)); null }
                719401379 -> { (target as Thread).setName((args[0] as String?)); null }
                719401380 -> { (target as Thread).setPriority((args[0] as Int)); null }
                719401381 -> { (target as android.app.NotificationChannel).enableLights((args[0] as Boolean)); null }
                719401382 -> { (target as android.app.NotificationChannel).enableVibration((args[0] as Boolean)); null }
                719401383 -> (target as android.media.AudioAttributes.Builder).setUsage((args[0] as Int))
                719401384 -> (target as android.media.AudioAttributes.Builder).build()
                719401385 -> { (target as android.app.NotificationChannel).setSound((args[0] as android.net.Uri?), (args[1] as android.media.AudioAttributes?)); null }
                719401386 -> { (target as android.app.NotificationChannel).setLockscreenVisibility((args[0] as Int)); null }
                719401387 -> { (target as android.app.NotificationManager).createNotificationChannel((args[0] as android.app.NotificationChannel)); null }
                719401388 -> (target as java.text.SimpleDateFormat).format((args[0] as java.util.Date?))
                719401389 ->
                    Integer.parseInt((args[0] as String))
                719401390 -> (target as androidx.core.app.NotificationCompat.Builder).build()
                719401391 -> { (target as HandlerThread).start(); null }
                719401392 -> (target as HandlerThread).getLooper()
                719401393 -> (target as android.os.Handler).post((args[0] as Runnable))
                719401394 -> android.graphics.BitmapFactory.decodeResource((args[0] as android.content.res.Resources?), (args[1] as Int))
                719401395 -> (target as androidx.core.app.NotificationCompat.Builder).setSmallIcon((args[0] as Int))
                719401396 -> (target as androidx.core.app.NotificationCompat.Builder).setLargeIcon((args[0] as android.graphics.Bitmap?))
                719401397 -> (target as androidx.core.app.NotificationCompat.Builder).setContentTitle((args[0] as CharSequence?))
                719401398 -> (target as androidx.core.app.NotificationCompat.Builder).setContentText((args[0] as CharSequence?))
                719401399 -> (target as androidx.core.app.NotificationCompat.BigTextStyle).bigText((args[0] as CharSequence?))
                719401400 -> (target as androidx.core.app.NotificationCompat.Builder).setStyle((args[0] as androidx.core.app.NotificationCompat.Style?))
                719401401 -> (target as androidx.core.app.NotificationCompat.Builder).setColor((args[0] as Int))
                719401402 -> (target as androidx.core.app.NotificationCompat.Builder).setOnlyAlertOnce((args[0] as Boolean))
                719401403 -> (target as androidx.core.app.NotificationCompat.Builder).setVibrate((args[0] as LongArray?))
                719401404 -> (target as androidx.core.app.NotificationCompat.Builder).setContentIntent((args[0] as android.app.PendingIntent?))
                719401405 -> (target as androidx.core.app.NotificationCompat.Builder).setPriority((args[0] as Int))
                719401406 -> (target as androidx.core.app.NotificationCompat.BigPictureStyle).bigPicture((args[0] as android.graphics.Bitmap?))
                719401407 -> (target as androidx.core.app.NotificationCompat.BigPictureStyle).setBigContentTitle((args[0] as CharSequence?))
                719401408 -> (target as androidx.core.app.NotificationCompat.BigPictureStyle).setSummaryText((args[0] as CharSequence?))
                719401409 -> (target as androidx.core.app.NotificationCompat.BigPictureStyle).bigLargeIcon((args[0] as android.graphics.Bitmap?))
                719401410 -> (target as android.media.AudioManager).getRingerMode()
                719401411 -> { (target as android.app.NotificationManager).notify((args[0] as Int), (args[1] as android.app.Notification)); null }
                719401412 -> (args[0] as Array<out Any?>).iterator()
                719401413 -> (target as android.content.Intent).getStringArrayExtra((args[0] as String?))
                719401414 -> (target as android.content.Intent).getIntArrayExtra((args[0] as String?))
                719401415 -> { (target as androidx.fragment.app.FragmentActivity).finish(); null }
                719401416 -> android.os.Looper.getMainLooper()
                719401417 -> (target as android.os.Looper).getThread()
                719401418 -> { (target as androidx.lifecycle.MutableLiveData<Any?>).postValue((args[0] as Any?)); null }
                719401419 -> {
                    kotlin.jvm.internal.Intrinsics.needClassReification(); null
                }
                719401420 -> { (target as androidx.lifecycle.LiveData<Any?>).observeForever((args[0] as androidx.lifecycle.Observer<Any?>)); null }
                719401421 -> kotlin.math.abs((args[0] as Double))
                719401422 -> kotlin.math.abs((args[0] as Int))
                719401423 -> { (target as androidx.recyclerview.widget.RecyclerView.SmoothScroller.Action).update((args[0] as Int), (args[1] as Int), (args[2] as Int), (args[3] as android.view.animation.Interpolator?)); null }
                719401424 -> { (target as android.view.accessibility.AccessibilityNodeInfo).setCheckable((args[0] as Boolean)); null }
                719401425 -> (target as android.view.View).isSelected()
                719401426 -> { (target as android.view.accessibility.AccessibilityNodeInfo).setChecked((args[0] as Boolean)); null }
                719401427 -> { (target as android.view.accessibility.AccessibilityNodeInfo).setSelected((args[0] as Boolean)); null }
                719401428 -> { (target as androidx.appcompat.widget.AppCompatImageView).setOnClickListener((args[0] as android.view.View.OnClickListener?)); null }
                719401429 -> (args[0] as Iterable<Any?>).distinct()
                719401430 -> (target as java.lang.reflect.Field).getAnnotation((args[0] as Class<Annotation>))
                719401431 -> { (target as android.os.Bundle).remove((args[0] as String?)); null }
                719401432 -> (target as android.net.Uri).getEncodedSchemeSpecificPart()
                719401433 -> (target as android.net.Uri).getEncodedQuery()
                719401434 -> (target as String).startsWith((args[0] as String))
                719401435 -> (target as String).lowercase(java.util.Locale.getDefault())
                719401436 -> { System.gc(); null }
                719401437 -> {
                    System.runFinalization(); null
                }
                719401438 -> (target as android.app.Activity).getWindow()
                719401439 -> { androidx.core.view.WindowCompat.setDecorFitsSystemWindows((args[0] as android.view.Window), (args[1] as Boolean)); null }
                719401440 -> (target as androidx.appcompat.app.AppCompatActivity).findViewById<android.view.View>((args[0] as Int))
                719401441 -> { (target as android.app.Activity).setContentView((args[0] as Int)); null }
                719401442 -> (target as android.app.Activity).findViewById<android.view.View>((args[0] as Int))
                719401443 -> { (target as android.app.Activity).setContentView((args[0] as android.view.View?)); null }
                719401444 -> (androidx.core.view.WindowInsetsCompat.Type.systemBars())
                719401445 -> (target as androidx.core.view.WindowInsetsCompat).getInsets((args[0] as Int))
                719401446 -> { (target as android.view.View).setPadding((args[0] as Int), (args[1] as Int), (args[2] as Int), (args[3] as Int)); null }
                719401447 -> { (target as android.app.Application).registerComponentCallbacks((args[0] as android.content.ComponentCallbacks?)); null }
                719401448 -> (target as Lazy<*>).isInitialized()
                719401449 -> (target as java.util.WeakHashMap<*, *>).keys
                719401450 -> (target as androidx.recyclerview.widget.RecyclerView).getChildLayoutPosition((args[0] as android.view.View))
                719401451 -> (target as androidx.recyclerview.widget.RecyclerView.State).getItemCount()
                719401452 -> (target as androidx.recyclerview.widget.GridLayoutManager.LayoutParams).getSpanIndex()
                719401453 -> { (target as android.media.MediaPlayer).release(); null }
                719401454 -> (target as android.os.Bundle).getParcelable<android.os.Parcelable>((args[0] as String?))
                719401455 -> androidx.databinding.DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>((args[0] as android.view.LayoutInflater), (args[1] as Int), (args[2] as android.view.ViewGroup?), (args[3] as Boolean))
                719401456 -> { (target as androidx.appcompat.widget.AppCompatTextView).setText((args[0] as CharSequence?)); null }
                719401457 -> (target as android.media.AudioManager).isMusicActive()
                719401458 -> android.media.MediaPlayer.create((args[0] as android.content.Context), (args[1] as Int))
                719401459 -> { (target as android.media.MediaPlayer).start(); null }
                719401460 -> { (target as android.widget.ImageView).setClipToOutline((args[0] as Boolean)); null }
                719401461 -> (target as android.widget.ScrollView).fullScroll((args[0] as Int))
                719401462 -> android.text.method.LinkMovementMethod.getInstance()
                else -> null
            }
        }

        @JvmStatic
        @Throws(Throwable::class)
        fun invokeFallback(target: Any?, methodId: Int, args: Array<Any?>): Any? {
            return null
        }
    }
}
