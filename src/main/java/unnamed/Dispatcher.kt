// Result's raw (unboxed) form is only reachable through its internal members
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.HandlerThread
import android.os.Parcel
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AbsListView
import android.widget.ListAdapter
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.text.PrecomputedTextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.UnsafeCasts
import dagger.internal.Preconditions

import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException

import javax.inject.Provider

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Intrinsics
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Dispatcher is a Kotlin object, so its fields are set once, in declaration order, the first time
 * the object is touched, and every call to invoke or dispatch shares that one instance. It keeps
 * no mutable state of its own. invoke only reads its arguments, and the const ids further down are
 * compile-time values that callers pass back in to pick a branch.
 */
@Suppress("UNCHECKED_CAST", "PropertyName")
object Dispatcher {

    /**
     * Each intConstant field is computed once, while the object initializes. StringDecoder.decode
     * builds a string from its arguments and Integer.parseInt reads it as a signed decimal Int. If
     * any decoded string is not a valid Int, parseInt throws NumberFormatException, which surfaces
     * as ExceptionInInitializerError on first access to Dispatcher; later accesses fail with
     * NoClassDefFoundError. So one bad value stops every dispatch id, not only its own field. The
     * calls differ only in how many ints they pass and where the byte array sits among them.
     */
    @JvmField val intConstant1 = Integer.parseInt(StringDecoder.decode(-1853755763, -1898409746, 2076470165, -1435090596, byteArrayOf(), false))
    @JvmField val intConstant2 = Integer.parseInt(StringDecoder.decode(1042873848, byteArrayOf(), -1652911569, -644343298, false))
    @JvmField val intConstant3 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -750336518, -1122722317, 1286904619, 782420108, false))
    @JvmField val intConstant4 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -1596455717, -72489330, -199918203, false))
    @JvmField val intConstant5 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -2124042346, -1213832115, 1595141892, -947726203, false))
    @JvmField val intConstant6 = Integer.parseInt(StringDecoder.decode(-852320922, 339527600, byteArrayOf(), false))
    @JvmField val intConstant7 = Integer.parseInt(StringDecoder.decode(-535348877, -919516428, 1095306322, byteArrayOf(), -1546592572, false))
    @JvmField val intConstant8 = Integer.parseInt(StringDecoder.decode(1140214892, 766315139, byteArrayOf(), false))
    @JvmField val intConstant9 = Integer.parseInt(StringDecoder.decode(-135851500, -1596278667, byteArrayOf(), 1464440166, false))
    @JvmField val intConstant10 = Integer.parseInt(StringDecoder.decode(-850138033, -295453073, -316934160, byteArrayOf(), 318466265, false))
    @JvmField val intConstant11 = Integer.parseInt(StringDecoder.decode(-643086019, 1672827940, byteArrayOf(), 816859368, -695410295, false))
    @JvmField val intConstant12 = Integer.parseInt(StringDecoder.decode(438037325, -1436272068, byteArrayOf(), 40635842, false))
    @JvmField val intConstant13 = Integer.parseInt(StringDecoder.decode(-1999205874, 1757095594, -1657806421, 1851225918, byteArrayOf(), false))
    @JvmField val intConstant14 = Integer.parseInt(StringDecoder.decode(1233271696, 63225947, byteArrayOf(), false))
    @JvmField val intConstant15 = Integer.parseInt(StringDecoder.decode(1920524769, -1926790672, -2040959239, byteArrayOf(), false))
    @JvmField val intConstant16 = Integer.parseInt(StringDecoder.decode(1358121268, byteArrayOf(), -1305094946, 1526569935, false))
    @JvmField val intConstant17 = Integer.parseInt(StringDecoder.decode(445080993, -215650276, -337584697, 1563618703, byteArrayOf(), false))
    @JvmField val intConstant18 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -1223586422, -1707640745, -1366237510, -2037420775, false))
    @JvmField val intConstant19 = Integer.parseInt(StringDecoder.decode(2065132807, 966448839, 1726417536, -1025961852, byteArrayOf(), false))
    @JvmField val intConstant20 = Integer.parseInt(StringDecoder.decode(-161721926, byteArrayOf(), 473844589, 2064517129, -1941426760, false))
    @JvmField val intConstant21 = Integer.parseInt(StringDecoder.decode(-1672771897, 2055495834, byteArrayOf(), false))
    @JvmField val intConstant22 = Integer.parseInt(StringDecoder.decode(1517021009, 1986143576, byteArrayOf(), -128596419, -1119114627, false))
    @JvmField val intConstant23 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -1743032481, -646024912, 377268760, -1569367012, false))
    @JvmField val intConstant24 = Integer.parseInt(StringDecoder.decode(-199405744, 965061132, byteArrayOf(), false))
    @JvmField val intConstant25 = Integer.parseInt(StringDecoder.decode(-1076231197, byteArrayOf(), 1644490349, false))
    @JvmField val intConstant26 = Integer.parseInt(StringDecoder.decode(-19350537, byteArrayOf(), -1390345065, false))
    @JvmField val intConstant27 = Integer.parseInt(StringDecoder.decode(-618907556, byteArrayOf(), 1750747058, false))
    @JvmField val intConstant28 = Integer.parseInt(StringDecoder.decode(-1105546300, -1759175324, 641515898, byteArrayOf(), 1489604016, false))
    @JvmField val intConstant29 = Integer.parseInt(StringDecoder.decode(1678587554, -949631805, 2074678247, byteArrayOf(), false))
    @JvmField val intConstant30 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), 1629211531, -969659576, false))
    @JvmField val intConstant31 = Integer.parseInt(StringDecoder.decode(-2101898669, 1842671395, byteArrayOf(), false))
    @JvmField val intConstant32 = Integer.parseInt(StringDecoder.decode(2003732017, byteArrayOf(), -546610259, -1711108629, false))
    @JvmField val intConstant33 = Integer.parseInt(StringDecoder.decode(1085945650, 1141127500, byteArrayOf(), false))
    @JvmField val intConstant34 = Integer.parseInt(StringDecoder.decode(1963557325, 1988794130, byteArrayOf(), false))
    @JvmField val intConstant35 = Integer.parseInt(StringDecoder.decode(-563343289, 1760472192, byteArrayOf(), 1705552983, false))
    @JvmField val intConstant36 = Integer.parseInt(StringDecoder.decode(1354322033, byteArrayOf(), -585672930, false))
    @JvmField val intConstant37 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), 1403497353, -1024947480, 1278277264, 500544046, false))
    @JvmField val intConstant38 = Integer.parseInt(StringDecoder.decode(-1458052473, 1227029951, 1354457226, byteArrayOf(), 1594720905, false))
    @JvmField val intConstant39 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -1391727900, 905194717, false))
    @JvmField val intConstant40 = Integer.parseInt(StringDecoder.decode(-2071198251, -1542188862, byteArrayOf(), -111737536, false))
    @JvmField val intConstant41 = Integer.parseInt(StringDecoder.decode(1762102207, byteArrayOf(), 1459794228, 800568593, false))
    @JvmField val intConstant42 = Integer.parseInt(StringDecoder.decode(-1726365118, 99907305, byteArrayOf(), false))
    @JvmField val intConstant43 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -311886328, -1638134955, false))
    @JvmField val intConstant44 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), 496737058, 935838202, -577774957, false))
    @JvmField val intConstant45 = Integer.parseInt(StringDecoder.decode(-2016444561, 1947899001, byteArrayOf(), -60344197, false))
    @JvmField val intConstant46 = Integer.parseInt(StringDecoder.decode(-1690740336, byteArrayOf(), -612489480, 1167418223, 1482601583, false))
    @JvmField val intConstant47 = Integer.parseInt(StringDecoder.decode(-1956128650, -54723924, 1505752607, -108856883, byteArrayOf(), false))
    @JvmField val intConstant48 = Integer.parseInt(StringDecoder.decode(576178114, 599813233, -299040764, 444814959, byteArrayOf(), false))
    @JvmField val intConstant49 = Integer.parseInt(StringDecoder.decode(-1724950016, byteArrayOf(), -987002530, -515704892, false))
    @JvmField val intConstant50 = Integer.parseInt(StringDecoder.decode(178495982, -408174779, -508809205, byteArrayOf(), false))
    @JvmField val intConstant51 = Integer.parseInt(StringDecoder.decode(-1103605208, 2110553842, 542735404, byteArrayOf(), false))
    @JvmField val intConstant52 = Integer.parseInt(StringDecoder.decode(-1767975184, 1868075659, -1819104279, byteArrayOf(), -258515421, false))
    @JvmField val intConstant53 = Integer.parseInt(StringDecoder.decode(-882889581, byteArrayOf(), -485546097, false))
    @JvmField val intConstant54 = Integer.parseInt(StringDecoder.decode(1874601939, byteArrayOf(), 37939702, 1249001878, 663956363, false))
    @JvmField val intConstant55 = Integer.parseInt(StringDecoder.decode(-1152417407, byteArrayOf(), 1185429928, false))
    @JvmField val intConstant56 = Integer.parseInt(StringDecoder.decode(-357716429, byteArrayOf(), -1197719977, 617947594, false))
    @JvmField val intConstant57 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -79222169, -1112191849, -1551854268, -1065461834, false))
    @JvmField val intConstant58 = Integer.parseInt(StringDecoder.decode(777427558, -2060986227, byteArrayOf(), false))
    @JvmField val intConstant59 = Integer.parseInt(StringDecoder.decode(-673942148, 1159300192, byteArrayOf(), false))
    @JvmField val intConstant60 = Integer.parseInt(StringDecoder.decode(338221165, byteArrayOf(), 1803488560, 1008334413, false))
    @JvmField val intConstant61 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), 2080156334, -445830165, false))
    @JvmField val intConstant62 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), 1334449717, -985367908, -334044740, false))
    @JvmField val intConstant63 = Integer.parseInt(StringDecoder.decode(460819158, byteArrayOf(), 1336692219, false))
    @JvmField val intConstant64 = Integer.parseInt(StringDecoder.decode(-2042145076, -748637961, -1318541434, -1851076463, byteArrayOf(), false))
    @JvmField val intConstant65 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -350902650, 1647547971, 1109141842, -1156058915, false))
    @JvmField val intConstant66 = Integer.parseInt(StringDecoder.decode(1723097526, byteArrayOf(), -758354178, 1592921677, 901835638, false))
    @JvmField val intConstant67 = Integer.parseInt(StringDecoder.decode(1686080036, -1256999409, 233458250, byteArrayOf(), 1725917469, false))
    @JvmField val intConstant68 = Integer.parseInt(StringDecoder.decode(-1202911298, 1801871672, byteArrayOf(), -1570927138, -2029635424, false))
    @JvmField val intConstant69 = Integer.parseInt(StringDecoder.decode(-1195696827, -376209279, 2084911457, byteArrayOf(), false))
    @JvmField val intConstant70 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), 1210507009, -1766791980, false))
    @JvmField val intConstant71 = Integer.parseInt(StringDecoder.decode(912239359, 732580166, byteArrayOf(), 703624009, false))
    @JvmField val intConstant72 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -227771228, -2119987175, -629782599, 702888546, false))
    @JvmField val intConstant73 = Integer.parseInt(StringDecoder.decode(-562891641, 280316544, byteArrayOf(), false))
    @JvmField val intConstant74 = Integer.parseInt(StringDecoder.decode(1522328731, 915749297, byteArrayOf(), -28800811, -1494938577, false))
    @JvmField val intConstant75 = Integer.parseInt(StringDecoder.decode(126191946, byteArrayOf(), 1735347187, -579958599, false))
    @JvmField val intConstant76 = Integer.parseInt(StringDecoder.decode(-1234275651, -1037431377, 509311760, byteArrayOf(), false))
    @JvmField val intConstant77 = Integer.parseInt(StringDecoder.decode(1833789843, byteArrayOf(), 247483899, false))
    @JvmField val intConstant78 = Integer.parseInt(StringDecoder.decode(1610618924, -1535274632, 152197960, byteArrayOf(), false))
    @JvmField val intConstant79 = Integer.parseInt(StringDecoder.decode(1164282423, byteArrayOf(), 1501760489, false))
    @JvmField val intConstant80 = Integer.parseInt(StringDecoder.decode(1991446207, -813268553, 655872356, byteArrayOf(), false))
    @JvmField val intConstant81 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), 672700803, 1458296848, false))
    @JvmField val intConstant82 = Integer.parseInt(StringDecoder.decode(-1236890183, -1632743529, 1783896304, byteArrayOf(), false))
    @JvmField val intConstant83 = Integer.parseInt(StringDecoder.decode(1216226063, byteArrayOf(), -1343212270, -1791720180, false))
    @JvmField val intConstant84 = Integer.parseInt(StringDecoder.decode(1266443239, -377576848, 1985390535, 9264144, byteArrayOf(), false))
    @JvmField val intConstant85 = Integer.parseInt(StringDecoder.decode(-709164246, 1764007426, 1161120810, 1837202147, byteArrayOf(), false))
    @JvmField val intConstant86 = Integer.parseInt(StringDecoder.decode(296976053, byteArrayOf(), -1399824850, -1491576097, 1942761558, false))
    @JvmField val intConstant87 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -515674441, -390583190, -1737181104, -1355124268, false))
    @JvmField val intConstant88 = Integer.parseInt(StringDecoder.decode(-1080267989, 1072909678, byteArrayOf(), 2069592510, -783788865, false))
    @JvmField val intConstant89 = Integer.parseInt(StringDecoder.decode(-342162260, 963833442, byteArrayOf(), 1981097267, 1050384427, false))
    @JvmField val intConstant90 = Integer.parseInt(StringDecoder.decode(1122291413, -1097819440, 1827119926, byteArrayOf(), false))
    @JvmField val intConstant91 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -445982116, 945472830, false))
    @JvmField val intConstant92 = Integer.parseInt(StringDecoder.decode(-2047766883, byteArrayOf(), 1632898029, 1349666512, -1224428696, false))
    @JvmField val intConstant93 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -1899800566, 1410469089, 1325296642, 2043597729, false))
    @JvmField val intConstant94 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -1820876295, -54344307, -499223479, 316009363, false))
    @JvmField val intConstant95 = Integer.parseInt(StringDecoder.decode(1853503208, 347942991, byteArrayOf(), false))
    @JvmField val intConstant96 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -473152210, -1300021194, false))
    @JvmField val intConstant97 = Integer.parseInt(StringDecoder.decode(1332342375, 514523840, 579491893, byteArrayOf(), false))
    @JvmField val intConstant98 = Integer.parseInt(StringDecoder.decode(-2091012968, 937505069, byteArrayOf(), 1694628353, false))
    @JvmField val intConstant99 = Integer.parseInt(StringDecoder.decode(-1534938236, byteArrayOf(), -704295299, -1662577562, 1259097626, false))
    @JvmField val intConstant100 = Integer.parseInt(StringDecoder.decode(1375253697, byteArrayOf(), -1440453663, 1753792838, -1544298956, false))
    @JvmField val intConstant101 = Integer.parseInt(StringDecoder.decode(1068484332, -2007897565, 1299137381, byteArrayOf(), 1942139931, false))
    @JvmField val intConstant102 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), 1173393429, 278057347, false))
    @JvmField val intConstant103 = Integer.parseInt(StringDecoder.decode(-800462651, byteArrayOf(), -1571431299, false))
    @JvmField val intConstant104 = Integer.parseInt(StringDecoder.decode(1790640215, -82267703, -700434511, byteArrayOf(), 888390233, false))
    @JvmField val intConstant105 = Integer.parseInt(StringDecoder.decode(1440356231, byteArrayOf(), -1264759170, 1565568022, false))
    @JvmField val intConstant106 = Integer.parseInt(StringDecoder.decode(19196927, -1323574372, byteArrayOf(), -982056545, 1345515953, false))
    @JvmField val intConstant107 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -644182127, -432007568, false))
    @JvmField val intConstant108 = Integer.parseInt(StringDecoder.decode(-1312385204, 1326122167, byteArrayOf(), 105956475, false))
    @JvmField val intConstant109 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -452752131, -684124235, false))
    @JvmField val intConstant110 = Integer.parseInt(StringDecoder.decode(-882629998, -1597458599, byteArrayOf(), false))
    @JvmField val intConstant111 = Integer.parseInt(StringDecoder.decode(289238157, 224057889, -1851119659, byteArrayOf(), 1735623075, false))
    @JvmField val intConstant112 = Integer.parseInt(StringDecoder.decode(-1546669501, 1124670190, byteArrayOf(), 1553239564, false))
    @JvmField val intConstant113 = Integer.parseInt(StringDecoder.decode(-1961185015, byteArrayOf(), -823993455, -2029546622, false))
    @JvmField val intConstant114 = Integer.parseInt(StringDecoder.decode(481091677, 613356909, -177697158, byteArrayOf(), 554041315, false))
    @JvmField val intConstant115 = Integer.parseInt(StringDecoder.decode(-220283462, -757580837, -1024885918, byteArrayOf(), 19021563, false))
    @JvmField val intConstant116 = Integer.parseInt(StringDecoder.decode(-860147833, 776542081, byteArrayOf(), 1083806428, -353311677, false))
    @JvmField val intConstant117 = Integer.parseInt(StringDecoder.decode(2070434895, byteArrayOf(), -622008100, false))
    @JvmField val intConstant118 = Integer.parseInt(StringDecoder.decode(-1704894957, 1445130035, -1639738564, -370120500, byteArrayOf(), false))
    @JvmField val intConstant119 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), 1649477180, -1184193592, -646172307, false))
    @JvmField val intConstant120 = Integer.parseInt(StringDecoder.decode(-37037146, -311538000, 1690353111, 1385085533, byteArrayOf(), false))
    @JvmField val intConstant121 = Integer.parseInt(StringDecoder.decode(239167305, byteArrayOf(), 1599661868, false))
    @JvmField val intConstant122 = Integer.parseInt(StringDecoder.decode(1189049892, -1406464073, -1115446540, byteArrayOf(), false))
    @JvmField val intConstant123 = Integer.parseInt(StringDecoder.decode(1119046631, -84772810, byteArrayOf(), false))
    @JvmField val intConstant124 = Integer.parseInt(StringDecoder.decode(1878856456, byteArrayOf(), 419260990, false))
    @JvmField val intConstant125 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), 1994070344, 38656224, 284032964, -1768675480, false))
    @JvmField val intConstant126 = Integer.parseInt(StringDecoder.decode(-1247300233, byteArrayOf(), -681660018, false))
    @JvmField val intConstant127 = Integer.parseInt(StringDecoder.decode(1803390202, 916746941, -203337430, byteArrayOf(), false))
    @JvmField val intConstant128 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -1273606363, 941720818, false))
    @JvmField val intConstant129 = Integer.parseInt(StringDecoder.decode(-1022909074, -1862458229, 1641089867, byteArrayOf(), 1739402947, false))
    @JvmField val intConstant130 = Integer.parseInt(StringDecoder.decode(1005274056, 554384889, -302743520, -1548397448, byteArrayOf(), false))
    @JvmField val intConstant131 = Integer.parseInt(StringDecoder.decode(-1456727336, 1342652497, -589666885, 483318844, byteArrayOf(), false))
    @JvmField val intConstant132 = Integer.parseInt(StringDecoder.decode(-1587892841, byteArrayOf(), 955045737, false))
    @JvmField val intConstant133 = Integer.parseInt(StringDecoder.decode(-4762253, -1535224477, byteArrayOf(), false))
    @JvmField val intConstant134 = Integer.parseInt(StringDecoder.decode(1995798994, -797922068, -2123372539, 1819552518, byteArrayOf(), false))
    @JvmField val intConstant135 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), 2023331433, -2087279814, -494689860, -1261386858, false))
    @JvmField val intConstant136 = Integer.parseInt(StringDecoder.decode(-514897095, -1393453249, byteArrayOf(), -1178750972, false))
    @JvmField val intConstant137 = Integer.parseInt(StringDecoder.decode(-74588043, 1474765405, 802986226, byteArrayOf(), 1801703121, false))
    @JvmField val intConstant138 = Integer.parseInt(StringDecoder.decode(-1463488380, -1407654585, byteArrayOf(), false))
    @JvmField val intConstant139 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), 1974654319, 1640544641, false))
    @JvmField val intConstant140 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), 1041953686, 863026268, false))
    @JvmField val intConstant141 = Integer.parseInt(StringDecoder.decode(-2064089821, -1647056723, 340222495, 1737845435, byteArrayOf(), false))
    @JvmField val intConstant142 = Integer.parseInt(StringDecoder.decode(-635524054, -1673293564, byteArrayOf(), 1618940468, -1442999064, false))
    @JvmField val intConstant143 = Integer.parseInt(StringDecoder.decode(1343637008, byteArrayOf(), -1725714951, 2008842720, -1330041140, false))
    @JvmField val intConstant144 = Integer.parseInt(StringDecoder.decode(2088500753, byteArrayOf(), 929659987, -804467646, false))
    @JvmField val intConstant145 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -269560557, 513446224, 165505630, false))
    @JvmField val intConstant146 = Integer.parseInt(StringDecoder.decode(-909027989, byteArrayOf(), -1683226069, false))
    @JvmField val intConstant147 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -438756367, -1567724594, -1455052358, 1189330080, false))
    @JvmField val intConstant148 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -691337680, 1232343516, -797549092, false))
    @JvmField val intConstant149 = Integer.parseInt(StringDecoder.decode(1665749478, byteArrayOf(), -1910209298, -569909757, -1811773708, false))
    @JvmField val intConstant150 = Integer.parseInt(StringDecoder.decode(129209454, 585729857, byteArrayOf(), 1381475042, -394303037, false))
    @JvmField val intConstant151 = Integer.parseInt(StringDecoder.decode(2012595909, byteArrayOf(), -1817543155, -1814047211, false))
    @JvmField val intConstant152 = Integer.parseInt(StringDecoder.decode(-1582927030, byteArrayOf(), -1425551582, false))
    @JvmField val intConstant153 = Integer.parseInt(StringDecoder.decode(1833192556, -885352562, -1735717711, byteArrayOf(), 44717483, false))
    @JvmField val intConstant154 = Integer.parseInt(StringDecoder.decode(-1601912918, byteArrayOf(), 1206209585, -910463184, false))
    @JvmField val intConstant155 = Integer.parseInt(StringDecoder.decode(-490581907, 1238734780, 1764631988, -1324922669, byteArrayOf(), false))
    @JvmField val intConstant156 = Integer.parseInt(StringDecoder.decode(-263010095, 1356873971, byteArrayOf(), -887451993, 1137827703, false))
    @JvmField val intConstant157 = Integer.parseInt(StringDecoder.decode(1961564100, 449593826, byteArrayOf(), 1142424325, false))
    @JvmField val intConstant158 = Integer.parseInt(StringDecoder.decode(-1566132559, -1394674493, -1194000189, 893046621, byteArrayOf(), false))
    @JvmField val intConstant159 = Integer.parseInt(StringDecoder.decode(2070139535, 1081098076, byteArrayOf(), -895193749, false))
    @JvmField val intConstant160 = Integer.parseInt(StringDecoder.decode(-7923197, -913363395, 1502509574, 2021529541, byteArrayOf(), false))
    @JvmField val intConstant161 = Integer.parseInt(StringDecoder.decode(-416259273, -538411594, 2126567755, byteArrayOf(), -1636118555, false))
    @JvmField val intConstant162 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -115398351, 1424971334, 1303244815, -545454378, false))
    @JvmField val intConstant163 = Integer.parseInt(StringDecoder.decode(-2091535032, byteArrayOf(), -1139265204, -1429765195, false))
    @JvmField val intConstant164 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), 1152688478, -230651452, false))
    @JvmField val intConstant165 = Integer.parseInt(StringDecoder.decode(2049992365, -2023519452, -546387270, byteArrayOf(), false))
    @JvmField val intConstant166 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), 689546281, 598540598, false))
    @JvmField val intConstant167 = Integer.parseInt(StringDecoder.decode(-200193712, 1547254007, byteArrayOf(), false))
    @JvmField val intConstant168 = Integer.parseInt(StringDecoder.decode(-918253998, byteArrayOf(), -1721019444, -1115655179, false))
    @JvmField val intConstant169 = Integer.parseInt(StringDecoder.decode(840609367, 2018076934, byteArrayOf(), -1487471320, 37728539, false))
    @JvmField val intConstant170 = Integer.parseInt(StringDecoder.decode(1047758654, -636094003, byteArrayOf(), 980014628, 2009046370, false))
    @JvmField val intConstant171 = Integer.parseInt(StringDecoder.decode(-92797591, 1091123606, byteArrayOf(), -415916546, false))
    @JvmField val intConstant172 = Integer.parseInt(StringDecoder.decode(-1672566512, byteArrayOf(), 2116667469, -1284187798, false))
    @JvmField val intConstant173 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -42850287, -2037414852, -1881980945, false))
    @JvmField val intConstant174 = Integer.parseInt(StringDecoder.decode(-1929552558, 229190907, byteArrayOf(), -631887053, false))
    @JvmField val intConstant175 = Integer.parseInt(StringDecoder.decode(311058243, -1884783708, byteArrayOf(), false))
    @JvmField val intConstant176 = Integer.parseInt(StringDecoder.decode(51574137, -302920942, byteArrayOf(), 36489829, -848816966, false))
    @JvmField val intConstant177 = Integer.parseInt(StringDecoder.decode(459896959, -482706477, 141852676, 2111280250, byteArrayOf(), false))
    @JvmField val intConstant178 = Integer.parseInt(StringDecoder.decode(-100567579, byteArrayOf(), 1172574247, 1999010607, -748327952, false))
    @JvmField val intConstant179 = Integer.parseInt(StringDecoder.decode(-499175726, -1084487775, byteArrayOf(), false))
    @JvmField val intConstant180 = Integer.parseInt(StringDecoder.decode(1504521680, 976383638, byteArrayOf(), false))
    @JvmField val intConstant181 = Integer.parseInt(StringDecoder.decode(-1482163131, -512828643, byteArrayOf(), -1549953814, false))
    @JvmField val intConstant182 = Integer.parseInt(StringDecoder.decode(-1810823889, -2123837457, byteArrayOf(), -152320212, 634541633, false))
    @JvmField val intConstant183 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -1490191480, 797847546, -1181619808, false))
    @JvmField val intConstant184 = Integer.parseInt(StringDecoder.decode(-1813018432, -1216430531, -1459632943, -1932620166, byteArrayOf(), false))
    @JvmField val intConstant185 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), 1877373349, 716474314, -2038876560, false))
    @JvmField val intConstant186 = Integer.parseInt(StringDecoder.decode(-31807057, -1208072957, byteArrayOf(), -263727062, 1771372015, false))
    @JvmField val intConstant187 = Integer.parseInt(StringDecoder.decode(1400223862, -1159212902, byteArrayOf(), 1616588131, -686114475, false))
    @JvmField val intConstant188 = Integer.parseInt(StringDecoder.decode(-574279550, -1217458527, -1157753794, 234225857, byteArrayOf(), false))
    @JvmField val intConstant189 = Integer.parseInt(StringDecoder.decode(-785184056, 1962090420, byteArrayOf(), false))
    @JvmField val intConstant190 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -710701953, -1350333700, -309131418, false))
    @JvmField val intConstant191 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), 1690124795, 830182679, 939017446, false))
    @JvmField val intConstant192 = Integer.parseInt(StringDecoder.decode(912920315, byteArrayOf(), -1531154333, -362498972, -1377368337, false))
    @JvmField val intConstant193 = Integer.parseInt(StringDecoder.decode(1983597777, byteArrayOf(), -1990783145, 1209211199, false))
    @JvmField val intConstant194 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), 486396939, -875501748, -1849064512, -1376485673, false))
    @JvmField val intConstant195 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -1585178600, 1988710030, -171573939, 410420698, false))
    @JvmField val intConstant196 = Integer.parseInt(StringDecoder.decode(933026285, -1311150517, byteArrayOf(), false))
    @JvmField val intConstant197 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), 35917060, 2013582732, 2062149557, false))
    @JvmField val intConstant198 = Integer.parseInt(StringDecoder.decode(-89404284, 955550116, byteArrayOf(), 1458011258, false))
    @JvmField val intConstant199 = Integer.parseInt(StringDecoder.decode(byteArrayOf(), -1769249760, 1857346606, 852902862, false))
    /**
     * This is the last of the initializers, which run top to bottom. A call to invoke or dispatch
     * first triggers the object's initialization, so every one of these parses has finished before
     * any branch below runs.
     */
    @JvmField val intConstant200 = Integer.parseInt(StringDecoder.decode(-178150152, 1406997962, -1729248510, byteArrayOf(), false))

    @JvmStatic
    @Throws(Throwable::class)
    operator fun invoke(o: Any?, action: Int, inputs: Array<out Any?>): Any? {
        // The listed ids run consecutively from 719400863 to 719401062, one branch each. ARE_EQUAL
        // (719401063) is not among them and is answered only in dispatch, so passing it straight
        // to invoke lands in else and returns null. Several branches call the same API on
        // different receiver types, for example visibility on View and on RelativeLayout; each
        // branch's cast decides which receivers it accepts.
        return when (action) {
            // Works for any CharSequence, such as String, StringBuilder or a Spannable; a null o
            // throws rather than giving 0.
            719400863 -> (o as CharSequence).length
            // This cast reads the receiver o itself, unlike 719400948, which casts inputs[0]; both
            // return the same object when it is a Boolean.
            719400864 -> o as Boolean
            // null checks are left to the Kotlin compiler
            719400865 -> null
            // Milliseconds since boot, counting deep sleep, so the difference of two readings is
            // elapsed time even if the wall clock is changed. For example, readings 5000 and 5250
            // mean 250 ms passed.
            719400866 -> SystemClock.elapsedRealtime()
            // The cast only checks that o is a one-argument function. An argument of the wrong
            // type for that function fails inside the call, not at this cast.
            719400867 -> (o as (Any?) -> Any?).invoke(inputs[0])
            // createFailure wraps the throwable in the internal failure holder. 719400870 and
            // 719400945 recognise this raw value as a failure, and 719400941 rethrows its
            // throwable.
            719400868 -> createFailure(inputs[0] as Throwable)
            // an unboxed Result is its value itself
            719400869 -> inputs[0]
            // Reports whether the raw value is a failure holder. The value from 719400868 with an
            // IOException gives true, while 5 or null gives false.
            719400870 -> Result<Any?>(inputs[0]).isFailure
            // Each call reads the current default locale, which can change while the process runs,
            // for example after a system language change.
            719400871 -> Locale.getDefault()
            // null checks are left to the Kotlin compiler
            719400872 -> null
            // Returns null once the referent has been garbage collected, so callers get null here
            // even if the reference was made with a non-null object.
            719400873 -> (o as WeakReference<*>).get()
            // Passing null removes the click listener; setting a non-null one also makes the view
            // clickable.
            719400874 -> { (o as View).setOnClickListener(inputs[0] as View.OnClickListener?); null }
            // Null until a layout manager has been assigned to the RecyclerView.
            719400875 -> (o as RecyclerView).layoutManager
            // Applies to items of a StaggeredGridLayoutManager: true makes the item span every
            // column (or every row, in horizontal orientation) instead of one.
            719400876 -> { (o as StaggeredGridLayoutManager.LayoutParams).isFullSpan = inputs[0] as Boolean; null }
            // Gives LinearLayoutManager.HORIZONTAL or VERTICAL. GridLayoutManager extends
            // LinearLayoutManager, so its orientation is read here too.
            719400877 -> (o as LinearLayoutManager).orientation
            // Reads a keyed tag; a key with nothing stored under it gives null.
            719400878 -> (o as View).getTag(inputs[0] as Int)
            // flexBasisPercent is a fraction of the parent's main size, e.g. 0.5f for half. The
            // default -1f leaves the basis unset, so the item's own size is used.
            719400879 -> { (o as FlexboxLayoutManager.LayoutParams).flexBasisPercent = inputs[0] as Float; null }
            // Gets the inflater tied to the given context, so views inflated with it use that
            // context's theme.
            719400880 -> LayoutInflater.from(inputs[0] as Context?)
            // null checks are left to the Kotlin compiler
            719400881 -> null
            // The observer can be replaced when the view attaches to a window, so the returned one
            // is meant for immediate use rather than storage.
            719400882 -> (o as View).viewTreeObserver
            // The listener fires on every layout pass of the view tree until it is removed, not
            // just once.
            719400883 -> { (o as ViewTreeObserver).addOnGlobalLayoutListener(inputs[0] as ViewTreeObserver.OnGlobalLayoutListener?); null }
            // Null for a view that has never been given layout params, e.g. one created in code
            // and not yet added to a parent.
            719400884 -> (o as View).layoutParams
            // Alpha runs from 0f (fully transparent) to 1f (opaque); a transparent view still
            // receives touches.
            719400885 -> { (o as View).alpha = inputs[0] as Float; null }
            // New params trigger a new layout. Their type has to match what the parent expects,
            // e.g. RelativeLayout.LayoutParams under a RelativeLayout, or the parent can throw
            // ClassCastException during layout.
            719400886 -> { (o as View).layoutParams = inputs[0] as ViewGroup.LayoutParams?; null }
            // Kotlin == on Any? is null-safe: null == null is true and null == "a" is false,
            // without calling equals. This matches what dispatch gives for ARE_EQUAL.
            719400887 -> (inputs[0] == inputs[1])
            // This call always throws UninitializedPropertyAccessException naming the property in
            // inputs[0]. The trailing null is never returned; it only gives the branch a value.
            719400888 -> { Intrinsics.throwUninitializedPropertyAccessException(inputs[0] as String?); null }
            // Combines the contexts; elements on the right replace elements with the same key on
            // the left. A Job or name in inputs[0] is kept alongside this dispatcher, while
            // another dispatcher in inputs[0] would replace it.
            719400889 -> (o as CoroutineDispatcher).plus(inputs[0] as CoroutineContext)
            // The first access runs the lazy initializer and later accesses return the stored
            // value; an exception from the initializer propagates here.
            719400890 -> (o as Lazy<*>).value
            // The observer gets values only while the owner is at least STARTED, and it is removed
            // when the owner is destroyed. When it becomes active it also receives the current
            // value, if one was set. Registering one observer with two different owners throws
            // IllegalArgumentException.
            719400891 -> { (o as MutableLiveData<Any?>).observe(inputs[0] as LifecycleOwner, inputs[1] as Observer<Any?>); null }
            // The Int is View.VISIBLE, INVISIBLE or GONE; INVISIBLE keeps the view's space in
            // layout, while GONE gives it up.
            719400892 -> { (o as View).visibility = inputs[0] as Int; null }
            // true shows the refresh spinner and false hides it; setting it from code does not
            // call the OnRefreshListener.
            719400893 -> { (o as SwipeRefreshLayout).isRefreshing = inputs[0] as Boolean; null }
            // the mask marks the arguments left at their defaults
            719400894 -> if (((inputs[1] as Int) and 1) != 0) SupervisorJob() else SupervisorJob(inputs[0] as Job?)
            // A random version-4 UUID, so two calls are expected to differ; 719400896 gives its
            // text form.
            719400895 -> UUID.randomUUID()
            // The text form is 36 characters: five lowercase hex groups of 8-4-4-4-12 joined by
            // hyphens.
            719400896 -> (o as UUID).toString()
            // Returns inputs[1] when the key is missing, holds a non-String, or is mapped to null.
            719400897 -> (o as Bundle).getString(inputs[0] as String?, inputs[1] as String?)
            // With attachToRoot true, the view is added to inputs[1] and the root is returned.
            // With false, the inflated view is returned unattached, but inputs[1] still supplies
            // its layout params.
            719400898 -> (o as LayoutInflater).inflate(inputs[0] as Int, inputs[1] as ViewGroup?, inputs[2] as Boolean)
            // Converts any Number. Floating values truncate toward zero (2.9 gives 2, -2.9 gives
            // -2), and a Long keeps only its low 32 bits.
            719400899 -> (o as Number).toInt()
            // Searches the view and its descendants; returns null when no view has the id.
            719400900 -> (o as View).findViewById<View>(inputs[0] as Int)
            // Unlike 719400899, which converts any Number, this accepts only a boxed Int; a Long
            // or a null o throws.
            719400901 -> o as Int
            // The two-argument inflate attaches to inputs[1] and returns that root when it is
            // non-null. With a null root, it returns the inflated view without layout params from
            // a parent.
            719400902 -> (o as LayoutInflater).inflate(inputs[0] as Int, inputs[1] as ViewGroup?)
            // Replaces the adapter; null removes the current adapter and its item views from the
            // list.
            719400903 -> { (o as RecyclerView).adapter = inputs[0] as RecyclerView.Adapter<*>?; null }
            719400904 -> {
                val job = inputs[0] as Job
                // Bit 1 of inputs[2] marks the cause as defaulted. [job, null, 1] cancels all
                // children with no cause, and [job, e, 0] cancels them with e. The job itself
                // stays active, and o is not read.
                if (((inputs[2] as Int) and 1) != 0) job.cancelChildren() else job.cancelChildren(inputs[1] as CancellationException?)
                null
            }
            // The listener is called when the RecyclerView attaches to or detaches from a window,
            // and it stays registered until removed.
            719400905 -> { (o as RecyclerView).addOnAttachStateChangeListener(inputs[0] as View.OnAttachStateChangeListener?); null }
            719400906 -> {
                val job = inputs[0] as Job
                // Uses the same mask rule as 719400904, but cancels the job itself and with it all
                // its children; a job that has already completed is left as it is.
                if (((inputs[2] as Int) and 1) != 0) job.cancel() else job.cancel(inputs[1] as CancellationException?)
                null
            }
            // A null value stores an explicit null mapping, which 719400897 treats like a missing
            // key and answers with its default.
            719400907 -> { (o as Bundle).putString(inputs[0] as String?, inputs[1] as String?); null }
            // Throws Resources.NotFoundException when the id is not an animation resource; each
            // call returns a new Animation.
            719400908 -> AnimationUtils.loadAnimation(inputs[0] as Context?, inputs[1] as Int)
            // An animation keeps only one listener, so this replaces any earlier one, and null
            // removes it.
            719400909 -> { (o as Animation).setAnimationListener(inputs[0] as Animation.AnimationListener?); null }
            // The system Resources expose only framework resources, not the app's, and they do not
            // depend on any Context.
            719400910 -> Resources.getSystem()
            // density is the dp-to-pixel factor; density 2.75 turns 16 dp into 44 px.
            719400911 -> (o as Resources).displayMetrics
            // Rounds to the nearest Int, with ties going toward positive infinity: 2.5f gives 3,
            // -2.5f gives -2 and 44.4f gives 44. Values past the Int range clamp to Int.MAX_VALUE
            // or Int.MIN_VALUE, and NaN throws IllegalArgumentException.
            719400912 -> (inputs[0] as Float).roundToInt()
            // Converts any Number to Float; large Int or Long values lose precision, e.g. 16777217
            // becomes 16777216f.
            719400913 -> (o as Number).toFloat()
            // When the state actually changes, any OnCheckedChangeListener on the checkbox is
            // called.
            719400914 -> { (o as AppCompatCheckBox).isChecked = inputs[0] as Boolean; null }
            719400915 -> (o as AppCompatCheckBox).context
            // A plain cast of inputs[0], with no widening: passing 5 instead of 5L throws
            // ClassCastException.
            719400916 -> inputs[0] as Long
            // inputs[1] is spread as the format arguments, so resource text with two integer
            // placeholders and arguments [2, 5] is filled in with 2 and 5 in that order.
            719400917 -> (o as Context).getString(inputs[0] as Int, *(inputs[1] as Array<out Any?>))
            // Accessibility services read this in place of the checkbox text; null lets them fall
            // back to the text.
            719400918 -> { (o as AppCompatCheckBox).contentDescription = inputs[0] as CharSequence?; null }
            // A disabled checkbox ignores taps, but it can still be checked through 719400914.
            719400919 -> { (o as AppCompatCheckBox).isEnabled = inputs[0] as Boolean; null }
            // Sets how many pages are kept created on each side of the current one. It has to be
            // at least 1 or ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT, otherwise
            // IllegalArgumentException.
            719400920 -> { (o as ViewPager2).offscreenPageLimit = inputs[0] as Int; null }
            // The arguments are left, top, right and bottom padding, in pixels.
            719400921 -> { (o as ViewPager2).setPadding(inputs[0] as Int, inputs[1] as Int, inputs[2] as Int, inputs[3] as Int); null }
            // Decorations add offsets or drawing around each page and are added after any already
            // present.
            719400922 -> { (o as ViewPager2).addItemDecoration(inputs[0] as RecyclerView.ItemDecoration); null }
            // Transformers run in the order they were added, each on every page position change.
            719400923 -> { (o as CompositePageTransformer).addTransformer(inputs[0] as ViewPager2.PageTransformer); null }
            // The callback receives page scroll, selection and scroll-state events until it is
            // unregistered.
            719400924 -> { (o as ViewPager2).registerOnPageChangeCallback(inputs[0] as ViewPager2.OnPageChangeCallback); null }
            // Binds the dots to the pager so they follow its page changes.
            719400925 -> { (o as DotsIndicator).setViewPager2(inputs[0] as ViewPager2); null }
            // Offset in pixels from the view's laid-out left edge; it moves both drawing and touch
            // area without a new layout.
            719400926 -> { (o as View).translationX = inputs[0] as Float; null }
            // Float absolute value: -3.5f gives 3.5f, and -0f gives 0f.
            719400927 -> Math.abs(inputs[0] as Float)
            // Scales around the view's pivot, which by default is its center; 1f is normal size,
            // and 0.85f shrinks the view to 85%.
            719400928 -> { (o as View).scaleY = inputs[0] as Float; null }
            719400929 -> { (o as View).scaleX = inputs[0] as Float; null }
            // Chooses how Glide uses its disk cache, e.g. DiskCacheStrategy.NONE skips it. Like
            // the other RequestOptions branches here, it returns the options to chain the next
            // call on.
            719400930 -> (o as RequestOptions).diskCacheStrategy(inputs[0] as DiskCacheStrategy)
            // Applies one bitmap transformation, such as a crop, replacing any transformation set
            // on these options before.
            719400931 -> (o as RequestOptions).transform(inputs[0] as Transformation<Bitmap>)
            // The placeholder is shown while the load runs. The resource-id and Drawable overloads
            // each clear the value set by the other.
            719400932 -> (o as RequestOptions).placeholder(inputs[0] as Int)
            719400933 -> (o as RequestOptions).placeholder(inputs[0] as Drawable?)
            // Decodes animated images such as GIFs as static ones for this load.
            719400934 -> (o as RequestOptions).dontAnimate()
            // Loads at this width and height in pixels instead of the target view's size.
            719400935 -> (o as RequestOptions).override(inputs[0] as Int, inputs[1] as Int)
            // true keeps this load out of the memory cache for both reading and writing; the disk
            // cache is still governed by 719400930.
            719400936 -> (o as RequestOptions).skipMemoryCache(inputs[0] as Boolean)
            // Cross-fades from the placeholder to the loaded image, using the default duration.
            719400937 -> DrawableTransitionOptions.withCrossFade()
            719400938 -> (o as RequestBuilder<Any?>).transition(inputs[0] as TransitionOptions<*, in Any?>)
            // Merges the options into the builder; values in inputs[0] override those already set,
            // and the builder is returned for chaining.
            719400939 -> (o as RequestBuilder<Any?>).apply(inputs[0] as BaseRequestOptions<*>)
            // A result equal to this marker, such as one returned by 719400990, means the real
            // value will arrive later through the continuation.
            719400940 -> COROUTINE_SUSPENDED
            // Rethrows the stored throwable when inputs[0] is a failure value from 719400868, and
            // does nothing for a success value.
            719400941 -> { Result<Any?>(inputs[0]).throwOnFailure(); null }
            // Null before any value has been set; a value posted with postValue appears here only
            // after the main thread has run it.
            719400942 -> (o as LiveData<*>).value
            // The index has to be in 0 until size, otherwise IndexOutOfBoundsException.
            719400943 -> (o as List<*>)[inputs[0] as Int]
            // The reverse of 719400950: takes a boxed Result in o and returns its raw value, which
            // is either the success value itself or the internal failure holder.
            719400944 -> (o as Result<*>).value
            // Gives the throwable of a failure value, or null for any success value, including a
            // success that is itself null.
            719400945 -> Result<Any?>(inputs[0]).exceptionOrNull()
            // Returns the shared instance; Firebase has to be initialized for the app first, or
            // this throws.
            719400946 -> FirebaseCrashlytics.getInstance()
            // Records the throwable as a non-fatal event, which is sent with a later report rather
            // than right away.
            719400947 -> { (o as FirebaseCrashlytics).recordException(inputs[0] as Throwable); null }
            // Same as 719400864, but reads inputs[0] instead of o.
            719400948 -> inputs[0] as Boolean
            // The opposite of 719400870: true for any value not produced by 719400868, including
            // null.
            719400949 -> Result<Any?>(inputs[0]).isSuccess
            // Boxes a raw value into a Result object so it can be stored as Any?; 719400944 undoes
            // it.
            719400950 -> Result<Any?>(inputs[0])
            // The String hash is s[0]*31^(n-1) + … + s[n-1] in Int arithmetic, so "ab" gives 97*31
            // + 98 = 3105.
            719400951 -> (o as String).hashCode()
            // An Int's hash is the value itself, so 42 gives 42.
            719400952 -> (inputs[0] as Int).hashCode()
            // Boolean hashes are fixed: true gives 1231 and false gives 1237.
            719400953 -> (inputs[0] as Boolean).hashCode()
            // Uses the receiver's own hashCode; a null o throws NullPointerException instead of
            // giving 0.
            719400954 -> o!!.hashCode()
            // A null inputs[0] already throws at the cast to Any, before the check runs; otherwise
            // the same reference is returned.
            719400955 -> Preconditions.checkNotNullFromProvides(inputs[0] as Any)
            // A null o throws rather than giving the text "null".
            719400956 -> o!!.toString()
            // True for empty text or text of only whitespace: "" and "  " give true, while " a"
            // gives false.
            719400957 -> (inputs[0] as CharSequence).isBlank()
            // When the base URL has path segments, it has to end in "/", otherwise
            // IllegalArgumentException; a malformed URL also throws.
            719400958 -> (o as Retrofit.Builder).baseUrl(inputs[0] as String)
            // Every call made through the built Retrofit goes through this OkHttpClient, so its
            // interceptors and timeouts apply to all of them.
            719400959 -> (o as Retrofit.Builder).client(inputs[0] as OkHttpClient)
            // Factories are asked in the order they were added, and the first that returns a
            // converter for a type wins.
            719400960 -> (o as Retrofit.Builder).addConverterFactory(inputs[0] as Converter.Factory)
            // Throws IllegalStateException when no base URL was set.
            719400961 -> (o as Retrofit.Builder).build()
            // Returns a proxy implementing the interface in inputs[0]; a class that is not an
            // interface throws IllegalArgumentException.
            719400962 -> (o as Retrofit).create(inputs[0] as Class<Any>)
            // The arguments are, in order: row index, row span, column index, column span, heading
            // and selected.
            719400963 -> AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(inputs[0] as Int, inputs[1] as Int, inputs[2] as Int, inputs[3] as Int, inputs[4] as Boolean, inputs[5] as Boolean)
            // The parameter is typed Object, so inputs[0] is passed without a cast; it pairs with
            // the item info from 719400963.
            719400964 -> { (o as AccessibilityNodeInfoCompat).setCollectionItemInfo(inputs[0]); null }
            // Reads the next value in the parcel, so reads have to follow the exact order the
            // values were written; a string written as null reads back as null.
            719400965 -> (o as Parcel).readString()
            // Returns null when a null list was written, otherwise a new ArrayList.
            719400966 -> (o as Parcel).createStringArrayList()
            // Returns false when the thread was never started; pending messages are dropped rather
            // than processed.
            719400967 -> (o as HandlerThread).quit()
            719400968 -> {
                val enumClass = inputs[0] as Class<*>
                val name = inputs[1] as String
                // A linear search of the enum's constants by exact, case-sensitive name: "RED"
                // matches only a constant declared RED. No match throws IllegalArgumentException
                // with "No enum constant" followed by the class's canonical name and the name.
                enumClass.enumConstants.firstOrNull { (it as Enum<*>).name == name }
                    ?: throw IllegalArgumentException("No enum constant " + enumClass.canonicalName + "." + name)
            }
            // Appends the child at the end with default layout params; a view that already has a
            // parent throws IllegalStateException.
            719400969 -> { (o as ViewGroup).addView(inputs[0] as View); null }
            // A null string appends the four characters "null"; the same builder is returned for
            // chaining.
            719400970 -> (o as StringBuilder).append(inputs[0] as String?)
            // Returns a new String of the current contents; later appends do not change it.
            719400971 -> (o as StringBuilder).toString()
            // Returns null when this factory cannot convert the given type, so Retrofit can try
            // the next factory.
            719400972 -> (o as Converter.Factory).responseBodyConverter(inputs[0] as Type, inputs[1] as Array<Annotation>, inputs[2] as Retrofit)
            // Converts one value, e.g. a response body into the target type; errors such as I/O
            // failures propagate.
            719400973 -> (o as Converter<Any?, Any?>).convert(inputs[0])
            // Returns the activity's Hilt component, created on the first call and reused after
            // that.
            719400974 -> (o as ActivityComponentManager).generatedComponent()
            // Returns the same reference with an unchecked cast. Nothing is checked here, so a
            // wrong type only fails where the value is used.
            719400975 -> UnsafeCasts.unsafeCast<Any?>(inputs[0])
            // Wraps the activity's default factory so Hilt view models can be created for it.
            719400976 -> DefaultViewModelFactories.getActivityFactory(inputs[0] as ComponentActivity, inputs[1] as ViewModelProvider.Factory)
            // Walks the context's wrappers to find the hosting Activity.
            719400977 -> FragmentComponentManager.findActivity(inputs[0] as Context)
            // Throws when inputs[0] is false, using inputs[1] as the message template and
            // spreading inputs[2] as its arguments; nothing happens when it is true.
            719400978 -> { dagger.hilt.internal.Preconditions.checkState(inputs[0] as Boolean, inputs[1] as String?, *(inputs[2] as Array<out Any?>)); null }
            // Wraps the fragment's context so lookups through it reach the fragment's Hilt
            // component.
            719400979 -> FragmentComponentManager.createContextWrapper(inputs[0] as Context, inputs[1] as Fragment)
            719400980 -> FragmentGetContextFix.isFragmentGetContextFixDisabled(inputs[0] as Context)
            // Builds the same kind of wrapper as 719400979, but starting from an inflater.
            719400981 -> FragmentComponentManager.createContextWrapper(inputs[0] as LayoutInflater, inputs[1] as Fragment)
            // Returns a new inflater that shares this one's factories but is bound to inputs[0],
            // so the views it inflates use that context.
            719400982 -> (o as LayoutInflater).cloneInContext(inputs[0] as Context)
            // Returns the fragment's Hilt component.
            719400983 -> (o as FragmentComponentManager).generatedComponent()
            // The fragment counterpart of 719400976.
            719400984 -> DefaultViewModelFactories.getFragmentFactory(inputs[0] as Fragment, inputs[1] as ViewModelProvider.Factory)
            // Null when the key is absent; the stored value is cast to the caller's type only
            // where it is used.
            719400985 -> (o as SavedStateHandle).get<Any?>(inputs[0] as String)
            // The value has to be a type a Bundle can hold, otherwise IllegalArgumentException; a
            // LiveData obtained for this key is updated too.
            719400986 -> { (o as SavedStateHandle).set(inputs[0] as String, inputs[1]); null }
            // False once the job has completed or been cancelled, and also for a lazily started
            // job that has not started yet.
            719400987 -> (o as Job).isActive
            // This scope is cancelled when the ViewModel is cleared, which ends every coroutine
            // started in it, e.g. by 719400989.
            719400988 -> (inputs[0] as ViewModel).viewModelScope
            719400989 -> {
                val scope = inputs[0] as CoroutineScope
                // The arguments sit at fixed positions: 0 is the scope, 1 the context, 2 the start
                // mode, 3 the block and 4 the mask; entries for defaulted arguments are not read.
                val block = inputs[3] as suspend CoroutineScope.() -> Unit
                // the mask marks the arguments left at their defaults
                val defaults = inputs[4] as Int
                // Example: mask 2 launches in inputs[1]'s context with the default start, and mask
                // 1 uses inputs[2]'s CoroutineStart with no extra context. Mask 3 is checked
                // first, so it never reaches the single-bit branches. Each branch returns the
                // launched Job.
                when {
                    (defaults and 3) == 3 -> scope.launch(block = block)
                    (defaults and 1) != 0 -> scope.launch(start = inputs[2] as CoroutineStart, block = block)
                    (defaults and 2) != 0 -> scope.launch(inputs[1] as CoroutineContext, block = block)
                    else -> scope.launch(inputs[1] as CoroutineContext, inputs[2] as CoroutineStart, block)
                }
            }
            719400990 -> {
                val context = inputs[0] as CoroutineContext
                // inputs[2] is the continuation of the suspended caller, and the block's result is
                // eventually delivered to it.
                val block = inputs[1] as suspend CoroutineScope.() -> Any?
                val call: suspend () -> Any? = { withContext(context, block) }
                // Runs withContext on the caller's continuation without dispatching first. The
                // return value is either the block's result, when it finishes at once, or
                // COROUTINE_SUSPENDED, in which case the result later resumes inputs[2]. The
                // wrapping lambda is needed because withContext is a suspend function and can only
                // be called from a coroutine body.
                call.startCoroutineUninterceptedOrReturn(inputs[2] as Continuation<Any?>)
            }
            // Gives the number of decorations currently added; removing index 0 with 719400992
            // while this is above 0 clears them all.
            719400991 -> (o as RecyclerView).itemDecorationCount
            // An index outside 0 until the decoration count throws IndexOutOfBoundsException.
            719400992 -> { (o as RecyclerView).removeItemDecorationAt(inputs[0] as Int); null }
            719400993 -> (o as RecyclerView).context
            719400994 -> (o as RecyclerView.LayoutManager).canScrollHorizontally()
            // The horizontal helper measures along x; its decorated start and size include item
            // decorations and margins.
            719400995 -> OrientationHelper.createHorizontalHelper(inputs[0] as RecyclerView.LayoutManager)
            719400996 -> (o as RecyclerView.LayoutManager).canScrollVertically()
            // The vertical counterpart of 719400995, measuring along y.
            719400997 -> OrientationHelper.createVerticalHelper(inputs[0] as RecyclerView.LayoutManager)
            // Gives the start edge of the view, including its decoration inset and margin: left 40
            // with a margin of 8 gives 32 for a horizontal helper.
            719400998 -> (o as OrientationHelper).getDecoratedStart(inputs[0] as View)
            // Gives the view's size plus its decorations and the margins on both sides: width 300
            // with margins of 8 and 8 gives 316.
            719400999 -> (o as OrientationHelper).getDecoratedMeasurement(inputs[0] as View)
            // When true, children are clipped at the padding; when false, they may draw into it.
            719401000 -> (o as RecyclerView.LayoutManager).clipToPadding
            // With a width of 1080 and padding of 40 on each side, startAfterPadding is 40,
            // totalSpace (719401002) is 1000 and end (719401003) is 1080.
            719401001 -> (o as OrientationHelper).startAfterPadding
            719401002 -> (o as OrientationHelper).totalSpace
            719401003 -> (o as OrientationHelper).end
            // Counts only attached children, the views laid out right now, not the adapter's item
            // count.
            719401004 -> (o as RecyclerView).childCount
            719401005 -> (o as RecyclerView).getChildAt(inputs[0] as Int)
            // Throws IllegalArgumentException when the view is not a direct child of this
            // RecyclerView.
            719401006 -> (o as RecyclerView).getChildViewHolder(inputs[0] as View)
            // The adapter position to scroll to; it has to be set before the scroller is started
            // through 719401008.
            719401007 -> { (o as LinearSmoothScroller).targetPosition = inputs[0] as Int; null }
            // Starts the smooth scroll; a different scroller that is still running is stopped
            // first.
            719401008 -> { (o as RecyclerView.LayoutManager).startSmoothScroll(inputs[0] as RecyclerView.SmoothScroller); null }
            // Each call asks the provider again; whether the same instance comes back depends on
            // its scope.
            719401009 -> (o as Provider<*>).get()
            // This setter exists only from API level 28 on.
            719401010 -> { (o as AccessibilityNodeInfo).tooltipText = inputs[0] as CharSequence?; null }
            // Computes the text layout up front, which can be slow, so this suits a background
            // thread; the params have to match the TextView that will show the text.
            719401011 -> PrecomputedTextCompat.create(inputs[0] as CharSequence, inputs[1] as PrecomputedTextCompat.Params)
            // Reads a keyed tag of a TextView; it is null when nothing was stored under that key.
            719401012 -> (o as TextView).getTag(inputs[0] as Int)
            // Setting null shows empty text.
            719401013 -> { (o as TextView).text = inputs[0] as CharSequence?; null }
            // The key has to be a resource id declared by the app; other keys throw
            // IllegalArgumentException.
            719401014 -> { (o as TextView).setTag(inputs[0] as Int, inputs[1]); null }
            // Returns the data binding component set as the default, or null if none has been set.
            719401015 -> DataBindingUtil.getDefaultComponent()
            // Adds a rule that takes no anchor view, such as RelativeLayout.CENTER_IN_PARENT.
            719401016 -> { (o as RelativeLayout.LayoutParams).addRule(inputs[0] as Int); null }
            719401017 -> { (o as RelativeLayout).removeAllViews(); null }
            // Adds the child with the given params; a child that already has a parent throws
            // IllegalStateException.
            719401018 -> { (o as RelativeLayout).addView(inputs[0] as View?, inputs[1] as ViewGroup.LayoutParams?); null }
            // max(3, 7) gives 7 and min (719401020) gives 3; together, min(max(x, lo), hi) clamps
            // x into a range.
            719401019 -> Math.max(inputs[0] as Int, inputs[1] as Int)
            719401020 -> Math.min(inputs[0] as Int, inputs[1] as Int)
            // Same as 719400892, but the cast accepts only a RelativeLayout.
            719401021 -> { (o as RelativeLayout).visibility = inputs[0] as Int; null }
            // Duration in milliseconds; a negative value throws IllegalArgumentException.
            719401022 -> { (o as Animation).duration = inputs[0] as Long; null }
            // Uses the receiver's own equals, so a null o throws instead of comparing; ARE_EQUAL
            // in dispatch accepts null.
            719401023 -> o!!.equals(inputs[0])
            // Appends the decimal text of the Int, so -12 adds "-12".
            719401024 -> (o as StringBuilder).append(inputs[0] as Int)
            // Places the view at these pixel edges, relative to its parent; it normally follows
            // measure (719401030) so that the edges match the measured size.
            719401025 -> { (o as View).layout(inputs[0] as Int, inputs[1] as Int, inputs[2] as Int, inputs[3] as Int); null }
            // Valid only after measure has run; until then it is 0.
            719401026 -> (o as RelativeLayout).measuredWidth
            719401027 -> (o as RelativeLayout).measuredHeight
            719401028 -> { (o as RelativeLayout).layout(inputs[0] as Int, inputs[1] as Int, inputs[2] as Int, inputs[3] as Int); null }
            // Packs a size and a mode (View.MeasureSpec.EXACTLY, AT_MOST or UNSPECIFIED) into one
            // Int, which measure reads back.
            719401029 -> View.MeasureSpec.makeMeasureSpec(inputs[0] as Int, inputs[1] as Int)
            // The arguments are the width and height specs from 719401029; afterward,
            // measuredWidth and measuredHeight hold the result.
            719401030 -> { (o as View).measure(inputs[0] as Int, inputs[1] as Int); null }
            719401031 -> { (o as RelativeLayout).measure(inputs[0] as Int, inputs[1] as Int); null }
            // A negative direction asks whether the view can still scroll up, a positive one
            // whether it can scroll down; false for -1 means the view is at its top.
            719401032 -> (o as View).canScrollVertically(inputs[0] as Int)
            // Null when no adapter is set.
            719401033 -> (o as RecyclerView).adapter
            719401034 -> (o as RecyclerView.Adapter<*>).itemCount
            // Returns RecyclerView.NO_POSITION (-1) when no item is fully visible.
            719401035 -> (o as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            // Gives one position per span. A null array means a new one is made, and an array
            // shorter than the span count throws IllegalArgumentException.
            719401036 -> (o as StaggeredGridLayoutManager).findLastCompletelyVisibleItemPositions(inputs[0] as IntArray?)
            719401037 -> (o as AbsListView).adapter
            // Gives the number of items in the list adapter.
            719401038 -> (o as ListAdapter).count
            // The adapter position of the first visible row; indexes for getChildAt (719401040)
            // are relative to it, so child 0 is that row.
            719401039 -> (o as AbsListView).firstVisiblePosition
            719401040 -> (o as AbsListView).getChildAt(inputs[0] as Int)
            // Top edge in pixels, relative to the parent; a first child whose top equals
            // paddingTop (719401042) sits flush with the start of the content.
            719401041 -> (o as View).top
            719401042 -> (o as AbsListView).paddingTop
            // The adapter position of the last visible row.
            719401043 -> (o as AbsListView).lastVisiblePosition
            719401044 -> (o as ScrollView).childCount
            719401045 -> (o as ScrollView).getChildAt(inputs[0] as Int)
            // Bottom edge relative to the parent. For a ScrollView's child, bottom minus height
            // minus scrollY is the distance left to scroll: 2400 - 800 - 1600 gives 0, the end.
            719401046 -> (o as View).bottom
            719401047 -> (o as ScrollView).height
            719401048 -> (o as ScrollView).scrollY
            // Same measures as the ScrollView branches above, read from a NestedScrollView.
            719401049 -> (o as NestedScrollView).childCount
            719401050 -> (o as NestedScrollView).getChildAt(inputs[0] as Int)
            719401051 -> (o as NestedScrollView).height
            719401052 -> (o as NestedScrollView).scrollY
            // The action without its pointer-index bits, so a second finger going down reads as
            // ACTION_POINTER_DOWN.
            719401053 -> (o as MotionEvent).actionMasked
            // Coordinates of the first pointer, relative to the view that received the event.
            719401054 -> (o as MotionEvent).x
            719401055 -> (o as MotionEvent).y
            // A pointer's id stays the same across events, while its index can change; 719401057
            // maps the id back to the current index, or to -1 once the pointer is gone.
            719401056 -> (o as MotionEvent).getPointerId(inputs[0] as Int)
            719401057 -> (o as MotionEvent).findPointerIndex(inputs[0] as Int)
            // Y of the pointer at that index; an invalid index throws IllegalArgumentException.
            719401058 -> (o as MotionEvent).getY(inputs[0] as Int)
            // Float min and max return NaN if either side is NaN, and min(-0f, 0f) gives -0f.
            719401059 -> Math.min(inputs[0] as Float, inputs[1] as Float)
            719401060 -> Math.max(inputs[0] as Float, inputs[1] as Float)
            // pow(2.0, 10.0) gives 1024.0, and pow(x, 0.0) is 1.0 for any x, even NaN.
            719401061 -> Math.pow(inputs[0] as Double, inputs[1] as Double)
            // Index of the pointer that went down or up; it is meaningful for ACTION_POINTER_DOWN
            // and ACTION_POINTER_UP.
            719401062 -> (o as MotionEvent).actionIndex
            else -> null
        }
    }

    // The form ApiResult calls, and the ids its callers name
    @JvmStatic
    @Throws(Throwable::class)
    fun dispatch(o: Any?, action: Int, vararg inputs: Any?): Any? =
        if (action == ARE_EQUAL) Intrinsics.areEqual(inputs[0], inputs[1]) else invoke(o, action, inputs)

    /**
     * This id lies outside invoke's range and is answered only by dispatch, through
     * Intrinsics.areEqual, which treats two nulls as equal.
     */
    const val ARE_EQUAL = 719401063
    /**
     * Same id as the DataBindingUtil.getDefaultComponent branch.
     */
    const val DEFAULT_COMPONENT = 719401015
    /**
     * STRING_HASH and INT_HASH select the String and Int hashCode branches, and checkProvidedId
     * selects Preconditions.checkNotNullFromProvides.
     */
    const val STRING_HASH = 719400951
    const val INT_HASH = 719400952
    const val checkProvidedId = 719400955

    // payment (pfrag): Hilt's fragment calls of the charge way sheet
    const val injectTargetId = 719400975
    /**
     * Selects the FragmentComponentManager.findActivity branch.
     */
    const val wrapperBaseContextId = 719400977
    /**
     * Selects the Preconditions.checkState branch, which throws when its condition is false.
     */
    const val logAttachId = 719400978
    /**
     * Selects createContextWrapper with a Context; layoutInflaterWrapId selects the LayoutInflater
     * form of the same call.
     */
    const val createComponentContextId = 719400979
    /**
     * Selects the FragmentGetContextFix.isFragmentGetContextFixDisabled branch.
     */
    const val contextReadyCheckId = 719400980
    const val layoutInflaterWrapId = 719400981
    /**
     * Selects LayoutInflater.cloneInContext; componentGetterId selects the fragment component
     * getter.
     */
    const val inflaterContextId = 719400982
    const val componentGetterId = 719400983
    /**
     * Selects DefaultViewModelFactories.getFragmentFactory.
     */
    const val viewModelFactoryId = 719400984
    /**
     * Selects Provider.get.
     */
    const val PROVIDER_GET = 719401009

    /**
     * Takes the same parameters as invoke but returns null for every input without reading any of
     * them, which matches what invoke gives for an unlisted id.
     */
    @JvmStatic
    @Throws(Throwable::class)
    fun dispatchNoop(o: Any?, action: Int, inputs: Array<out Any?>): Any? {
        return null
    }

    // 719400863 length
    // 719400864 Boolean (Any) - cast
    // 719400866 SystemClock.elapsedRealtime
    // 719400867 invoke
    // 719400868 Result.failure
    // 719400869 Result.success
    // 719400870 Result.isFailure
    // 719400871 getDefault
    // 719400873 get
    // 719400874 setOnClickListener
    // 719400875 getLayoutManager
    // 719400876 setFullSpan
    // 719400877 getOrientation
    // 719400878 getTag
    // 719400879 setFlexBasisPercent
    // 719400880 from
    // 719400882 getViewTreeObserver
    // 719400883 addOnGlobalLayoutListener
    // 719400884 getLayoutParams
    // 719400885 setAlpha
    // 719400886 setLayoutParams
    // 719400887 eq
    // 719400888 lateinit
    // 719400889 plus
    // 719400890 getValue
    // 719400891 observe
    // 719400892 setVisibility
    // 719400893 isRefreshing = value
    // 719400894 SupervisorJob
    // 719400895 randomUUID
    // 719400896 toString
    // 719400897 getString
    // 719400898 inflate
    // 719400899 toInt
    // 719400900 findViewById
    // 719400901 cast
    // 719400902 inflate
    // 719400903 setAdapter
    // 719400904 cancelChildren
    // 719400905 addOnAttachStateChangeListener
    // 719400906 cancel
    // 719400907 putString
    // 719400908 loadAnimation
    // 719400909 setAnimationListener
    // 719400910 getSystem
    // 719400911 getDisplayMetrics
    // 719400912 roundToInt
    // 719400913 toFloat
    // 719400914 setChecked
    // 719400915 getContext
    // 719400916 (Any) -> Long
    // 719400917 getString
    // 719400918 setContentDescription
    // 719400919 setEnabled
    // 719400920 setOffscreenPageLimit
    // 719400921 setPadding
    // 719400922 addItemDecoration
    // 719400923 addTransformer
    // 719400924 registerOnPageChangeCallback
    // 719400925 setViewPager2
    // 719400926 setTranslationX
    // 719400927 abs
    // 719400928 setScaleY
    // 719400929 setScaleX
    // 719400930 diskCacheStrategy
    // 719400931 transform
    // 719400932 placeholder (resId)
    // 719400933 placeholder (drawable)
    // 719400934 dontAnimate
    // 719400935 override
    // 719400936 skipMemoryCache
    // 719400937 withCrossFade
    // 719400938 transition
    // 719400939 apply
    // 719400940 COROUTINE_SUSPENDED
    // 719400941 throwOnFailure
    // 719400942 LiveData.getValue
    // 719400943 List.get
    // 719400944 Result unbox
    // 719400945 Result.exceptionOrNull
    // 719400946 Firebase
    // 719400947 recordException
    // 719400948 (Any) -> Boolean
    // 719400949 Result.isSuccess
    // 719400950 Result box
    // 719400951 hashCode (String)
    // 719400952 hashCode (Int)
    // 719400953 Boolean.hashCode
    // 719400954 Any.hashCode
    // 719400955 provides
    // 719400956 toString
    // 719400957 isBlank
    // 719400958 baseUrl
    // 719400959 client
    // 719400960 converterFactory
    // 719400961 build
    // 719400962 create
    // 719400963 obtain
    // 719400964 setCollectionItemInfo
    // 719400965 readString
    // 719400966 createStringArrayList
    // 719400967 quit
    // 719400968 Enum.valueOf
    // 719400969 addView(View)
    // 719400970 append
    // 719400971 toString
    // 719400972 responseBodyConverter
    // 719400973 convert
}
