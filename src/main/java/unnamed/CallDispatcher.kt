/*
 * Maps integer ids to single platform, library and collection calls, so a caller can make any of
 * them through one static entry point that takes an untyped receiver and an argument array. Calls
 * enter through call or invoke. invoke handles the 719401263–719401462 range plus 719402001,
 * 719402002 and wrapInflaterId, and its else branch hands every other id to dispatch. dispatch
 * handles 719401663–719401862, 719402003–719402005 and the named ids from 719402201 to 719402206,
 * and returns null for any id neither method knows. Each branch casts the receiver and the
 * arguments to the types its call needs, so a wrong type or a short array surfaces in the caller
 * as a ClassCastException or an ArrayIndexOutOfBoundsException. The companion also holds four
 * hundred integer constants, which are computed when the class is first used.
 */
package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.app.DownloadManager
import android.app.KeyguardManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Typeface
import android.hardware.display.DisplayManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.net.http.SslError
import android.os.Environment
import android.os.Parcelable
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.Base64
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.MimeTypeMap
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RemoteViews
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bradevan.mobile.android.info.DeviceResult

import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.DaggerDialogFragment
import dagger.android.support.DaggerDialogFragment_MembersInjector
import dagger.android.support.DaggerFragment
import dagger.android.support.DaggerFragment_MembersInjector

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.lang.ref.SoftReference
import java.math.BigDecimal
import java.net.SocketException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects
import java.util.SortedMap
import java.util.concurrent.locks.ReentrantLock

import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.runBlocking
import android.os.HandlerThread
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.distinctUntilChanged

/** Routes framework and library calls by numeric id and holds decoded integer constants. */
open class CallDispatcher {
    companion object {
        /**
         * Runs the call selected by [method] on the receiver and [args] and returns its result,
         * or null for calls without a result and for unknown ids.
         */
        @JvmStatic
        @Throws(Throwable::class)
        fun dispatch(`this`: Any?, method: Int, args: Array<Any?>): Any? {
            // Each branch matches one id exactly. Nothing checks that an id matches the receiver
            // type the caller supplies, so the number the caller passes and the branch here must
            // agree for the casts to succeed.
            when (method) {
                // The receiver is ignored and the Context comes from args[0]. The FirebaseApp that
                // initializeApp returns is handed back unchanged.
                719401663 -> return FirebaseApp.initializeApp(args[0] as Context)
                // Ids 719401664 to 719401666 read extras by key. The key cast is nullable, and a
                // missing key gives false or null rather than an exception.
                719401664 -> return (`this` as Intent).hasExtra(args[0] as String?)
                719401665 -> return (`this` as Intent).getExtras()
                719401666 -> return (`this` as Intent).getSerializableExtra(args[0] as String?)
                // keys is a live view of the map, so entries added to or removed from the HashMap
                // later show through the returned set.
                719401667 -> return (`this` as HashMap<*, *>).keys
                719401668 -> return (`this` as Set<*>).size
                // filterNotNull builds a new list and drops every null, so [a, null, b] becomes
                // [a, b]. The constants TO_LIST and LIST_FROM_ITERABLE both name this id.
                719401669 -> return (args[0] as Iterable<*>).filterNotNull()
                // Together with 719401795, which reads the attributes, this lets a caller read the
                // Window's LayoutParams, change them and write them back, in that order.
                719401670 -> {
                    (`this` as Window).setAttributes(args[0] as WindowManager.LayoutParams?)
                    return null
                }
                // putExtra returns the same Intent, so the result can be the receiver of further
                // putExtra ids in a chain.
                719401671 -> return (`this` as Intent).putExtra(args[0] as String?, args[1] as IntArray?)
                719401672 -> {
                    // The receiver is ignored. The Activity, the permission names and the request
                    // code all come from args, and the request code comes back later in the
                    // activity's permission result callback.
                    ActivityCompat.requestPermissions(args[0] as Activity, args[1] as Array<String>, args[2] as Int)
                    return null
                }
                // measuredWidth, like measuredHeight at 719401675, reads 0 until the view has gone
                // through a measure pass.
                719401673 -> return (`this` as View).measuredWidth
                // Only the same listener instance that was added is removed. Passing a different
                // object leaves the original listener firing on every layout.
                719401674 -> {
                    (`this` as ViewTreeObserver).removeOnGlobalLayoutListener(args[0] as ViewTreeObserver.OnGlobalLayoutListener?)
                    return null
                }
                719401675 -> return (`this` as View).measuredHeight
                // isShowing becomes false once the sheet has been dismissed or before it is first
                // shown.
                719401676 -> return (`this` as BottomSheetDialog).isShowing
                // With dismissWithAnimation set, dismissing the sheet slides it down before it
                // closes. callCodeSetCancelable at 571 sets the same flag through property syntax.
                719401677 -> {
                    (`this` as BottomSheetDialog).setDismissWithAnimation(args[0] as Boolean)
                    return null
                }
                // The pairs arrive as one array and are spread as varargs. For example, [("id",
                // 5), ("name", "a")] yields a Bundle with those two keys, and a value of a type a
                // Bundle cannot hold raises IllegalArgumentException.
                719401678 -> return bundleOf(*(args[0] as Array<Pair<String, Any?>>))
                719401679 -> return (`this` as Intent).putExtra(args[0] as String?, args[1] as Boolean)
                // Context, request code, Intent and flags come from args[0] to args[3] in that
                // order. The PendingIntent returned can then be attached to a widget view through
                // 719401681.
                719401680 -> return PendingIntent.getActivity(args[0] as Context, args[1] as Int, args[2] as Intent, args[3] as Int)
                719401681 -> {
                    (`this` as RemoteViews).setOnClickPendingIntent(args[0] as Int, args[1] as PendingIntent?)
                    return null
                }
                // The widget id and the RemoteViews configured by the previous id are handed to
                // the AppWidgetManager receiver, which redraws that widget.
                719401682 -> {
                    (`this` as AppWidgetManager).updateAppWidget(args[0] as Int, args[1] as RemoteViews?)
                    return null
                }
                // didCrash is true when the WebView renderer crashed and false when the system
                // killed it, for example to reclaim memory.
                719401683 -> return (`this` as RenderProcessGoneDetail).didCrash()
                719401684 -> return (`this` as SslError).getUrl()
                // proceed continues the load past the certificate error, and cancel at 719401689
                // stops it. The receiver is the SslErrorHandler that a WebViewClient callback
                // receives.
                719401685 -> {
                    (`this` as SslErrorHandler).proceed()
                    return null
                }
                // isFinishing lets a caller skip UI work on an activity that is already closing,
                // such as showing the dialog whose state 719401687 reads.
                719401686 -> return (`this` as AppCompatActivity).isFinishing
                719401687 -> return (`this` as AlertDialog).isShowing
                // setCancelable returns the same builder, so further builder ids can chain on the
                // result.
                719401688 -> return (`this` as AlertDialog.Builder).setCancelable(args[0] as Boolean)
                719401689 -> {
                    (`this` as SslErrorHandler).cancel()
                    return null
                }
                719401690 -> {
                    (`this` as AppCompatActivity).finish()
                    return null
                }
                // This returns the owner's Lifecycle, which is the form 719401692 expects as its
                // first argument.
                719401691 -> return (`this` as LifecycleOwner).lifecycle
                719401692 -> {
                    // The args carry the Lifecycle, the minimum state, the block and, last, the
                    // caller's Continuation. repeatOnLifecycle starts the block each time the
                    // lifecycle reaches the state and cancels it when the lifecycle drops below
                    // it.
                    val lifecycle = args[0] as Lifecycle
                    val state = args[1] as Lifecycle.State
                    val block = args[2] as suspend CoroutineScope.() -> Unit
                    // Runs the suspend call on the caller's continuation, returning its result or the suspension marker.
                    val call: suspend () -> Unit = { lifecycle.repeatOnLifecycle(state, block) }
                    // When the result is COROUTINE_SUSPENDED, the calling state machine must
                    // return that marker itself; it is resumed later through the continuation in
                    // args[3].
                    return call.startCoroutineUninterceptedOrReturn(args[3] as Continuation<Unit>)
                }
                // The node is the receiver; setting the flag only changes how accessibility
                // services report the node.
                719401693 -> {
                    (`this` as AccessibilityNodeInfo).setTextEntryKey(args[0] as Boolean)
                    return null
                }
                // Ids 719401694 to 719401707 call Glide's static methods, so the receiver is
                // ignored and every input comes from args.
                719401694 -> return Glide.getPhotoCacheDir(args[0] as Context)
                719401695 -> return Glide.getPhotoCacheDir(args[0] as Context, args[1] as String)
                719401696 -> return Glide.get(args[0] as Context)
                719401697 -> {
                    // Glide.init installs the given instance, and 719401698 builds one from a
                    // GlideBuilder. isInitialized at 719401699 reports whether the singleton
                    // exists, and tearDown at 719401701 releases it.
                    Glide.init(args[0] as Glide)
                    return null
                }
                719401698 -> {
                    Glide.init(args[0] as Context, args[1] as GlideBuilder)
                    return null
                }
                719401699 -> return Glide.isInitialized()
                719401700 -> {
                    Glide.enableHardwareBitmaps()
                    return null
                }
                719401701 -> {
                    Glide.tearDown()
                    return null
                }
                // The six with overloads differ only in the cast on args[0], and Kotlin picks the
                // overload from the cast type at compile time. A FragmentActivity sent to
                // 719401703 therefore reaches the Activity overload, not the FragmentActivity one
                // at 719401704.
                719401702 -> return Glide.with(args[0] as Context)
                719401703 -> return Glide.with(args[0] as Activity)
                719401704 -> return Glide.with(args[0] as FragmentActivity)
                719401705 -> return Glide.with(args[0] as Fragment)
                719401706 -> return Glide.with(args[0] as android.app.Fragment)
                719401707 -> return Glide.with(args[0] as View)
                // The constants containsCode and commitCode name this id and the next. commit
                // writes synchronously and returns whether the write succeeded, unlike apply at
                // 719401329, which returns nothing.
                719401708 -> return (`this` as SharedPreferences).contains(args[0] as String?)
                719401709 -> return (`this` as SharedPreferences.Editor).commit()
                // requireNonNull returns its argument unchanged or throws NullPointerException
                // when it is null. The constant createEnvelopeProcessorId names this id.
                719401710 -> return Objects.requireNonNull(args[0])
                719401711 -> return (`this` as TelephonyManager).getSimOperator()
                // The generic type is fixed to ViewDataBinding, so the caller must cast the result
                // to its own binding class. callCodeBind at 575 makes the same call.
                719401712 -> return DataBindingUtil.bind<ViewDataBinding>(args[0] as View)
                // This converts a Java Class to its KClass. callCodeAdapter at 569 makes the same
                // conversion.
                719401713 -> return (args[0] as Class<*>).kotlin
                // The arguments are row count, column count and a hierarchical flag. The resulting
                // CollectionInfoCompat goes to setCollectionInfo in 719401715, which takes it
                // untyped.
                719401714 -> return AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(args[0] as Int, args[1] as Int, args[2] as Boolean)
                719401715 -> {
                    (`this` as AccessibilityNodeInfoCompat).setCollectionInfo(args[0])
                    return null
                }
                719401716 -> return (`this` as TextView).getContext()
                // getRunningTasks returns at most args[0] tasks. On newer platform versions the
                // list is limited to the caller's own tasks.
                719401717 -> return (`this` as ActivityManager).getRunningTasks(args[0] as Int)
                719401718 -> return (`this` as ComponentName).getClassName()
                719401719 -> return (`this` as Intent).getFlags()
                // setAction, setData and the Intent setters below return the same Intent, so they
                // can be chained by feeding the result back as the receiver.
                719401720 -> return (`this` as Intent).setAction(args[0] as String?)
                719401721 -> return (`this` as Intent).setData(args[0] as Uri?)
                719401722 -> {
                    (`this` as ActivityNotFoundException).printStackTrace()
                    return null
                }
                // The arguments are table, columns, selection, selection args, group by, having
                // and order by, in that order, and null columns select every column. The cursor
                // this returns is closed through 719401724 and the database through 719401725, the
                // ids named closeCursor and close.
                719401723 -> return (`this` as SQLiteDatabase).query(args[0] as String, args[1] as Array<String>?, args[2] as String?, args[3] as Array<String>?, args[4] as String?, args[5] as String?, args[6] as String?)
                719401724 -> {
                    (`this` as Cursor).close()
                    return null
                }
                719401725 -> {
                    (`this` as SQLiteDatabase).close()
                    return null
                }
                // This stores a String column value. 719401762 is the Int variant, and the cast on
                // args[1] decides which put overload runs.
                719401726 -> {
                    (`this` as ContentValues).put(args[0] as String?, args[1] as String?)
                    return null
                }
                // delete returns the number of rows removed, and a null where clause in args[1]
                // removes every row of the table.
                719401727 -> return (`this` as SQLiteDatabase).delete(args[0] as String, args[1] as String?, args[2] as Array<String>?)
                719401728 -> return (`this` as Bitmap).getWidth()
                719401729 -> return (`this` as Bitmap).getHeight()
                719401730 -> return (`this` as Bitmap).getConfig()
                // BitmapPool.get returns a bitmap of the requested width, height and config,
                // either reused from the pool or newly allocated. The size and config can be read
                // from an existing bitmap through 719401728 to 719401730.
                719401731 -> return (`this` as BitmapPool).get(args[0] as Int, args[1] as Int, args[2] as Bitmap.Config?)
                719401732 -> return (`this` as Bitmap).getDensity()
                719401733 -> {
                    (`this` as Bitmap).setDensity(args[0] as Int)
                    return null
                }
                719401734 -> {
                    (`this` as Paint).setAntiAlias(args[0] as Boolean)
                    return null
                }
                // Paint.setColorFilter returns the filter it was given, so the result is the
                // argument and not the Paint.
                719401735 -> return (`this` as Paint).setColorFilter(args[0] as ColorFilter?)
                // The bitmap is drawn with its top-left corner at (args[1], args[2]) in canvas
                // coordinates. A null Paint draws it with default settings.
                719401736 -> {
                    (`this` as Canvas).drawBitmap(args[0] as Bitmap, args[1] as Float, args[2] as Float, args[3] as Paint?)
                    return null
                }
                // Encoding "abc" with UTF-8 gives the three bytes 0x61 0x62 0x63. Those bytes are
                // what 719401738 adds to a MessageDigest, so the two ids together let a caller
                // hash a string.
                719401737 -> return (`this` as String).toByteArray(args[0] as Charset)
                719401738 -> {
                    (`this` as MessageDigest).update(args[0] as ByteArray?)
                    return null
                }
                // This sets the androidInjector field of the DaggerDialogFragment directly.
                // 719401860 does the same for a DaggerFragment.
                719401739 -> {
                    DaggerDialogFragment_MembersInjector.injectAndroidInjector(args[0] as DaggerDialogFragment, args[1] as DispatchingAndroidInjector<Any>)
                    return null
                }
                // observeForever keeps the observer active independent of any lifecycle. Each
                // observer added here therefore keeps receiving values until it is removed through
                // 719401741.
                719401740 -> {
                    (`this` as MutableLiveData<Any?>).observeForever(args[0] as Observer<Any?>)
                    return null
                }
                719401741 -> {
                    (`this` as MutableLiveData<Any?>).removeObserver(args[0] as Observer<Any?>)
                    return null
                }
                719401742 -> return (`this` as Set<Any?>).contains(args[0])
                // get returns null once the referent has been cleared under memory pressure, so
                // the caller must handle null even for a reference that was filled.
                719401743 -> return (`this` as SoftReference<*>).get()
                // parseUri rebuilds an Intent from its URI form using the flags in args[1], and
                // throws URISyntaxException for malformed text.
                719401744 -> return Intent.parseUri(args[0] as String?, args[1] as Int)
                719401745 -> return (`this` as Intent).addCategory(args[0] as String?)
                719401746 -> return (`this` as Intent).setComponent(args[0] as ComponentName?)
                719401747 -> {
                    (`this` as Intent).setSelector(args[0] as Intent?)
                    return null
                }
                719401748 -> return (`this` as FragmentManager).findFragmentById(args[0] as Int)
                // put returns the previous value for the key, or null if there was none.
                // Overwriting an existing key keeps its original position in the insertion order.
                719401749 -> return (`this` as LinkedHashMap<Any?, Any?>).put(args[0], args[1])
                // A SortedMap iterates its keys in ascending order, so the view returned here is
                // already sorted.
                719401750 -> return (`this` as SortedMap<*, *>).keys
                719401751 -> return (`this` as SortedMap<Any?, Any?>).get(args[0])
                // args[1] holds the decoding flags; DEFAULT is 0. Malformed input throws
                // IllegalArgumentException.
                719401752 -> return Base64.decode(args[0] as String?, args[1] as Int)
                719401753 -> return Environment.getExternalStoragePublicDirectory(args[0] as String?)
                // exists, mkdirs and createNewFile let a caller prepare a file path. mkdirs
                // returns false when the directory already exists, and createNewFile returns false
                // when the file already exists.
                719401754 -> return (`this` as File).exists()
                719401755 -> return (`this` as File).mkdirs()
                719401756 -> return (`this` as File).createNewFile()
                719401757 -> {
                    // args[0] is the resource to close and args[1] the exception already in
                    // flight, if there is one.
                    val closeable = args[0] as Closeable?
                    val cause = args[1] as Throwable?
                    // Closes the resource; a failure while closing is kept as suppressed when a cause is given.
                    when {
                        closeable == null -> {}
                        cause == null -> closeable.close()
                        else -> try {
                            closeable.close()
                        } catch (closeException: Throwable) {
                            // Recording the close failure as suppressed keeps the original
                            // exception as the one the caller sees.
                            cause.addSuppressed(closeException)
                        }
                    }
                    return null
                }
                // For a File, toString returns its path exactly as it was constructed.
                719401758 -> return (`this` as File).toString()
                719401759 -> {
                    // The arguments are the paths, optional MIME types matched to the paths by
                    // index, and a callback run for each path once it has been scanned.
                    MediaScannerConnection.scanFile(args[0] as Context, args[1] as Array<String>, args[2] as Array<String>?, args[3] as MediaScannerConnection.OnScanCompletedListener?)
                    return null
                }
                719401760 -> return (`this` as Context).getContentResolver()
                // insert returns the Uri of the new row, or null when the provider rejects the
                // insert.
                719401761 -> return (`this` as ContentResolver).insert(args[0] as Uri, args[1] as ContentValues?)
                719401762 -> {
                    (`this` as ContentValues).put(args[0] as String?, args[1] as Int?)
                    return null
                }
                // update returns the number of rows changed, which can be 0 when no row matches
                // the where clause in args[2].
                719401763 -> return (`this` as ContentResolver).update(args[0] as Uri, args[1] as ContentValues?, args[2] as String?, args[3] as Array<String>?)
                // guessFileName builds a name from the URL, the Content-Disposition header and the
                // MIME type. For example, a URL ending in /report.pdf with a null disposition and
                // type "application/pdf" yields "report.pdf".
                719401764 -> return URLUtil.guessFileName(args[0] as String?, args[1] as String?, args[2] as String?)
                // The DownloadManager.Request setters here and at 719401781 return the same
                // request, so one request can be configured by feeding each result back as the
                // receiver.
                719401765 -> return (`this` as DownloadManager.Request).setMimeType(args[0] as String?)
                719401766 -> return CookieManager.getInstance()
                // getCookie returns the cookies for that URL as one header-style string, or null
                // when there are none.
                719401767 -> return (`this` as CookieManager).getCookie(args[0] as String?)
                719401768 -> return (`this` as DownloadManager.Request).addRequestHeader(args[0] as String?, args[1] as String?)
                719401769 -> return (`this` as DownloadManager.Request).setDescription(args[0] as CharSequence?)
                719401770 -> return (`this` as DownloadManager.Request).setTitle(args[0] as CharSequence?)
                719401771 -> {
                    (`this` as DownloadManager.Request).allowScanningByMediaScanner()
                    return null
                }
                719401772 -> return (`this` as DownloadManager.Request).setNotificationVisibility(args[0] as Int)
                719401773 -> return (`this` as DownloadManager.Request).setDestinationInExternalPublicDir(args[0] as String?, args[1] as String?)
                // enqueue returns the long id that DownloadManager assigns to the download.
                719401774 -> return (`this` as DownloadManager).enqueue(args[0] as DownloadManager.Request)
                // fromSingleUri wraps a single document Uri. getType at 719401776 then reports its
                // MIME type, or null when the type is unknown.
                719401775 -> return DocumentFile.fromSingleUri(args[0] as Context, args[1] as Uri)
                719401776 -> return (`this` as DocumentFile).getType()
                719401777 -> {
                    // With "a=b" and '=', the result is "a". With "abc" and mask 2, it is "abc".
                    // With mask 0 and args[2] "x", it is "x". With mask 0 and a null args[2], the
                    // !! throws NullPointerException.
                    val text = args[0] as String
                    val delimiter = args[1] as Char
                    val missingDelimiterValue = args[2] as String?
                    val defaultMask = args[3] as Int
                    // Bit 2 of the mask leaves the missing-delimiter value at its default, the text itself.
                    return text.substringBefore(delimiter, if ((defaultMask and 2) != 0) text else missingDelimiterValue!!)
                }
                // With "a=b" and '=', the result is "b". With no '=' in the text, the result
                // follows the same mask rule as 719401777.
                719401778 -> {
                    val text = args[0] as String
                    val delimiter = args[1] as Char
                    val missingDelimiterValue = args[2] as String?
                    val defaultMask = args[3] as Int
                    // Bit 2 of the mask leaves the missing-delimiter value at its default, the text itself.
                    return text.substringAfter(delimiter, if ((defaultMask and 2) != 0) text else missingDelimiterValue!!)
                }
                // The singleton MimeTypeMap answers 719401780. The extension must be given without
                // its dot, so "pdf" gives "application/pdf", and an unknown extension gives null.
                719401779 -> return MimeTypeMap.getSingleton()
                719401780 -> return (`this` as MimeTypeMap).getMimeTypeFromExtension(args[0] as String?)
                719401781 -> return (`this` as DownloadManager.Request).setAllowedNetworkTypes(args[0] as Int)
                // 1.5f gives "1.5", and 1.0E10f gives "1.0E10".
                719401782 -> return (args[0] as Float).toString()
                719401783 -> return (`this` as BigDecimal).toDouble()
                // parse throws ParseException when the text does not match the receiver's pattern
                // from its start. getTime at 719401785 turns the Date into milliseconds since the
                // epoch.
                719401784 -> return (`this` as SimpleDateFormat).parse(args[0] as String?)
                719401785 -> return (`this` as Date).getTime()
                // newRequestQueue creates a Volley request queue and starts its dispatcher
                // threads. The constant CREATE_REQUEST_QUEUE names this id.
                719401786 -> return Volley.newRequestQueue(args[0] as Context)
                // The core-ktx get operator throws IndexOutOfBoundsException for an index outside
                // 0 until childCount.
                719401787 -> return (args[0] as ViewGroup).get(args[1] as Int)
                // This returns null when the item at that adapter position is not currently laid
                // out.
                719401788 -> return (`this` as RecyclerView).findViewHolderForAdapterPosition(args[0] as Int)
                719401789 -> return (`this` as DeviceResult).hashCode()
                // Double.compare orders -0.0 before 0.0 (compare(0.0, -0.0) is 1), treats NaN as
                // equal to NaN, and ranks NaN above every other value.
                719401790 -> return java.lang.Double.compare(args[0] as Double, args[1] as Double)
                719401791 -> return (args[0] as Double).hashCode()
                719401792 -> return (`this` as StringBuilder).append(args[0] as Double)
                // collectLatest cancels the running action whenever a new value arrives, so only
                // the action for the newest value runs to completion.
                719401793 -> {
                    val flow = args[0] as Flow<Any?>
                    val action = args[1] as suspend (Any?) -> Unit
                    // Runs the suspend call on the caller's continuation, returning its result or the suspension marker.
                    val call: suspend () -> Unit = { flow.collectLatest(action) }
                    return call.startCoroutineUninterceptedOrReturn(args[2] as Continuation<Unit>)
                }
                719401794 -> {
                    (`this` as AppCompatTextView).setOnClickListener(args[0] as View.OnClickListener?)
                    return null
                }
                // A change to these attributes takes effect once they are handed back through
                // 719401670.
                719401795 -> return (`this` as Window).getAttributes()
                // Each Type function returns a bit mask for one inset kind. Masks can be combined
                // with or and passed to getInsets at 719401445.
                719401796 -> return WindowInsetsCompat.Type.displayCutout()
                719401797 -> return WindowInsetsCompat.Type.ime()
                // getPackageInfo throws NameNotFoundException when the package in args[0] is not
                // installed. args[1] selects the extra info to include.
                719401798 -> return (`this` as PackageManager).getPackageInfo(args[0] as String, args[1] as Int)
                // getExternalFilesDir can return null when shared storage is not available.
                719401799 -> return (`this` as Context).getExternalFilesDir(args[0] as String?)
                719401800 -> return (`this` as File).isDirectory()
                // list returns null, not an empty array, when the File is not a directory or
                // cannot be read.
                719401801 -> return (`this` as File).list()
                // delete returns false for a directory that still has entries.
                719401802 -> return (`this` as File).delete()
                // Settings.Secure.getString returns null when the setting named in args[1] has no
                // value.
                719401803 -> return Settings.Secure.getString(args[0] as ContentResolver, args[1] as String)
                // This returns null when no system service matches the class in args[1].
                719401804 -> return ContextCompat.getSystemService(args[0] as Context, args[1] as Class<Any>)
                // getDisplay returns null for an unknown display id. getRotation at 719401806
                // yields 0 to 3, for 0, 90, 180 and 270 degrees.
                719401805 -> return (`this` as DisplayManager).getDisplay(args[0] as Int)
                719401806 -> return (`this` as Display).getRotation()
                // isKeyguardSecure is true when the device lock needs a PIN, pattern or password.
                719401807 -> return (`this` as KeyguardManager).isKeyguardSecure()
                719401808 -> return (`this` as AlertDialog).getContext()
                // getFont throws Resources.NotFoundException when the font id in args[1] does not
                // exist.
                719401809 -> return ResourcesCompat.getFont(args[0] as Context, args[1] as Int)
                // args[0] is a DialogInterface button constant: -1 is positive, -2 negative and -3
                // neutral. The result is null when the dialog has no such button.
                719401810 -> return (`this` as AlertDialog).getButton(args[0] as Int)
                719401811 -> {
                    (`this` as Button).setTypeface(args[0] as Typeface?)
                    return null
                }
                // findViewById searches the dialog's own view tree and returns null when no view
                // has that id.
                719401812 -> return (`this` as AlertDialog).findViewById<View>(args[0] as Int)
                719401813 -> {
                    (`this` as TextView).setTypeface(args[0] as Typeface?)
                    return null
                }
                719401814 -> {
                    (`this` as WebView).clearHistory()
                    return null
                }
                719401815 -> {
                    // Members are injected from the nearest injector found among the fragment's
                    // parent fragments, its activity and the application.
                    AndroidSupportInjection.inject(args[0] as Fragment)
                    return null
                }
                // length counts chars, so text with emoji can report more than it visibly shows.
                719401816 -> return (`this` as SpannableString).length
                719401817 -> return (`this` as SpannableStringBuilder).append(args[0] as CharSequence?)
                719401818 -> {
                    (`this` as WebView).setWebViewClient(args[0] as WebViewClient)
                    return null
                }
                719401819 -> {
                    (`this` as ReentrantLock).lock()
                    return null
                }
                719401820 -> {
                    (`this` as ReentrantLock).unlock()
                    return null
                }
                // add returns false when the element is already in the set, which lets a caller
                // detect duplicates.
                719401821 -> return (`this` as MutableSet<Any?>).add(args[0])
                719401822 -> {
                    (`this` as ValueCallback<Any?>).onReceiveValue(args[0])
                    return null
                }
                719401823 -> return (`this` as WebChromeClient.FileChooserParams).getAcceptTypes()
                // contains compares elements with equals and returns false for an empty array.
                719401824 -> return (args[0] as Array<Any?>).contains(args[1])
                719401825 -> return Intent.createChooser(args[0] as Intent, args[1] as CharSequence?)
                719401826 -> return (`this` as Intent).putExtra(args[0] as String?, args[1] as Array<Parcelable>?)
                // queryIntentActivities returns an empty list, not null, when no activity matches.
                719401827 -> return (`this` as PackageManager).queryIntentActivities(args[0] as Intent, args[1] as Int)
                719401828 -> return (`this` as Intent).setPackage(args[0] as String?)
                719401829 -> return (`this` as Context).getFilesDir()
                719401830 -> {
                    (`this` as IOException).printStackTrace()
                    return null
                }
                // args[1] is the provider authority. getUriForFile throws IllegalArgumentException
                // when the file lies outside the provider's configured paths.
                719401831 -> return FileProvider.getUriForFile(args[0] as Context, args[1] as String, args[2] as File)
                719401832 -> return (`this` as Intent).setType(args[0] as String?)
                719401833 -> return (`this` as Intent).getDataString()
                // get returns the instance already held in the provider's store for that class,
                // creating one only the first time. The constant GET names this id.
                719401834 -> return (`this` as ViewModelProvider).get(args[0] as Class<ViewModel>)
                719401835 -> return CookieSyncManager.createInstance(args[0] as Context)
                719401836 -> {
                    (`this` as Window).setSoftInputMode(args[0] as Int)
                    return null
                }
                // A null or empty user agent string restores the WebView default.
                719401837 -> {
                    (`this` as WebSettings).setUserAgentString(args[0] as String?)
                    return null
                }
                719401838 -> {
                    (`this` as LinearLayout).removeAllViews()
                    return null
                }
                719401839 -> return (`this` as RadioButton).getResources()
                719401840 -> {
                    // setOnClick sets the listener and the clickable flag from args[2] together.
                    ViewBindingAdapter.setOnClick(args[0] as View, args[1] as View.OnClickListener?, args[2] as Boolean)
                    return null
                }
                719401841 -> {
                    // setChecked only calls through when the state differs, so a bound value does
                    // not re-trigger check listeners with an unchanged value.
                    CompoundButtonBindingAdapter.setChecked(args[0] as CompoundButton, args[1] as Boolean)
                    return null
                }
                719401842 -> {
                    (`this` as RadioButton).setEnabled(args[0] as Boolean)
                    return null
                }
                719401843 -> {
                    (`this` as RadioButton).setContentDescription(args[0] as CharSequence?)
                    return null
                }
                // Glide rejects clearDiskCache on the main thread, so callers must run this id on
                // a background thread.
                719401844 -> {
                    (`this` as Glide).clearDiskCache()
                    return null
                }
                // getOrientation is 0 for horizontal and 1 for vertical. 719401846 and 719401847
                // read the reverse-layout flag of either manager.
                719401845 -> return (`this` as StaggeredGridLayoutManager).getOrientation()
                719401846 -> return (`this` as LinearLayoutManager).getReverseLayout()
                719401847 -> return (`this` as StaggeredGridLayoutManager).getReverseLayout()
                719401848 -> {
                    (`this` as Window).addFlags(args[0] as Int)
                    return null
                }
                // runBlocking blocks the calling thread until the block in args[1] finishes and
                // returns the block's result. Run on the main thread, the UI stays frozen until
                // then.
                719401849 -> return runBlocking(args[0] as CoroutineContext, args[1] as suspend CoroutineScope.() -> Any?)
                // This invokes the listener directly with args[0] as the clicked view, without any
                // real touch. The constant onClickId names this id.
                719401850 -> {
                    (`this` as View.OnClickListener).onClick(args[0] as View?)
                    return null
                }
                // Ids 719401851 to 719401856 set and read DeviceResult values by name, each setter
                // taking one nullable String.
                719401851 -> {
                    (`this` as DeviceResult).setResult(args[0] as String?)
                    return null
                }
                719401852 -> {
                    (`this` as DeviceResult).setsDeviceInfo(args[0] as String?)
                    return null
                }
                719401853 -> {
                    (`this` as DeviceResult).setNatip(args[0] as String?)
                    return null
                }
                719401854 -> {
                    (`this` as DeviceResult).setResultStr(args[0] as String?)
                    return null
                }
                719401855 -> {
                    (`this` as DeviceResult).setError(args[0] as String?)
                    return null
                }
                719401856 -> return (`this` as DeviceResult).getNatip()
                // indexOf returns -1 when the text is absent.
                719401857 -> return (`this` as StringBuilder).indexOf(args[0] as String)
                // toSet keeps first-seen order, so [3, 1, 3] becomes {3, 1}.
                719401858 -> return (args[0] as Iterable<*>).toSet()
                // {1, 2, 3} minus [2] gives {1, 3}. Elements missing from the set are ignored.
                719401859 -> return (args[0] as Set<Any?>).minus(args[1] as Iterable<Any?>)
                719401860 -> {
                    DaggerFragment_MembersInjector.injectAndroidInjector(args[0] as DaggerFragment, args[1] as DispatchingAndroidInjector<Any>)
                    return null
                }
                719401861 -> {
                    (`this` as FirebaseCrashlytics).setCrashlyticsCollectionEnabled(args[0] as Boolean)
                    return null
                }
                719401862 -> {
                    (`this` as SocketException).printStackTrace()
                    return null
                }
                719402003 -> {
                    // This throws NullPointerException when args[0] is null; the message names the
                    // parameter given in args[1].
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(args[0], args[1] as String)
                    return null
                }
                // A Parcel must be read in the order it was written. readString and
                // createStringArrayList at 719402005 each consume the next value.
                719402004 -> return (`this` as android.os.Parcel).readString()
                719402005 -> return (`this` as android.os.Parcel).createStringArrayList()
                // payment (pfrag): the cash info and charge way sheets' calls
                callCodeAdapter -> return (args[0] as Class<*>).kotlin
                // The cast is to the base Dialog class, so AlertDialog and BottomSheetDialog
                // receivers both work here.
                callCodeDialog -> return (`this` as android.app.Dialog).isShowing
                // This sets dismissWithAnimation on the sheet, the same effect as 719401677.
                callCodeSetCancelable -> {
                    (`this` as BottomSheetDialog).dismissWithAnimation = args[0] as Boolean
                    return null
                }
                callCodeBind -> return DataBindingUtil.bind<ViewDataBinding>(args[0] as View)
                // The format arguments are spread from args[1]. For a resource "Hello %1$s" and
                // ["world"], the result is "Hello world".
                GET_STRING -> return (`this` as Context).getString(args[0] as Int, *(args[1] as Array<out Any?>))
                // observe ties the observer to the owner's lifecycle. It only gets values while
                // the owner is started or resumed, and it is removed when the owner is destroyed.
                OBSERVE -> {
                    @Suppress("UNCHECKED_CAST")
                    (`this` as androidx.lifecycle.LiveData<Any?>).observe(args[0] as LifecycleOwner, args[1] as Observer<Any?>)
                    return null
                }
            }
            // An unknown id returns null just like a call with no result, so a caller cannot tell
            // the two apart.
            return null
        }

        /** Accepts the same arguments as [dispatch] and always returns null. */
        @JvmStatic
        @Throws(Throwable::class)
        fun dispatchEmpty(`this`: Any?, method: Int, args: Array<Any?>): Any? {
            // The id and args are never read, so no cast can fail and no call is made.
            return null
        }

        /**
         * Each field is one StringDecoder call with four ints and an array, its result converted
         * with toInt. The values are fixed once the class has initialized.
         */
        @JvmField val ENCODED_INT_1 = StringDecoder.decodeFourIntsArrayThird(606729405, 1675022693, byteArrayOf(), 1364930843, -1610882027, false).toInt()
        @JvmField val ENCODED_INT_2 = StringDecoder.decodeFourIntsArrayFifth(-1795047088, 625743680, -1201726166, -1334051722, byteArrayOf(), false).toInt()
        /**
         * The decoder methods differ in how many ints they take and where the array sits in the
         * argument list. Every call in this block passes false as its last argument.
         */
        @JvmField val ENCODED_INT_3 = StringDecoder.decodeTwoIntsArraySecond(1787259193, byteArrayOf(), -634759992, false).toInt()
        @JvmField val ENCODED_INT_4 = StringDecoder.decodeTwoIntsArrayThird(-723101827, -2134759550, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_5 = StringDecoder.decodeFourIntsArrayFirst(byteArrayOf(), 460564891, 1896065333, -486267675, 332308109, false).toInt()
        @JvmField val ENCODED_INT_6 = StringDecoder.decodeFourIntsArrayFifth(-620201363, -488964053, -1948955083, -263050836, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_7 = StringDecoder.decodeTwoIntsArrayThird(-1897513355, -936016887, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_8 = StringDecoder.decodeFourIntsArrayThird(-272233462, -2126679672, byteArrayOf(), -286784598, 1697848316, false).toInt()
        @JvmField val ENCODED_INT_9 = StringDecoder.decodeFourIntsArrayFourth(198485244, -1465653940, 1958732669, byteArrayOf(), -822101773, false).toInt()
        @JvmField val ENCODED_INT_10 = StringDecoder.decodeFourIntsArrayFirst(byteArrayOf(), 860853112, 1222885348, 1383233645, 1957157716, false).toInt()
        @JvmField val ENCODED_INT_11 = StringDecoder.decodeFourIntsArrayFifth(131832842, -325215484, -1557439429, 1769393828, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_12 = StringDecoder.decodeTwoIntsArrayThird(262439024, -1267873010, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_13 = StringDecoder.decodeThreeIntsArrayThird(1915616507, 711081420, byteArrayOf(), 2051639142, false).toInt()
        @JvmField val ENCODED_INT_14 = StringDecoder.decodeFourIntsArrayFifth(84114786, 1251936136, -1340957507, 1515752570, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_15 = StringDecoder.decodeFourIntsArrayThird(743925119, 1208810266, byteArrayOf(), -1165193009, 818884037, false).toInt()
        @JvmField val ENCODED_INT_16 = StringDecoder.decodeFourIntsArrayThird(-1726444605, 1630552657, byteArrayOf(), -2031688306, -1736436543, false).toInt()
        @JvmField val ENCODED_INT_17 = StringDecoder.decodeFourIntsArraySecond(605983214, byteArrayOf(), -870618990, 1084135169, 1554721759, false).toInt()
        @JvmField val ENCODED_INT_18 = StringDecoder.decodeFourIntsArrayFirst(byteArrayOf(), -158369947, 804401549, -390474141, -1391147632, false).toInt()
        @JvmField val ENCODED_INT_19 = StringDecoder.decodeThreeIntsArrayFirst(byteArrayOf(), -206916871, -1843834825, 1461720277, false).toInt()
        @JvmField val ENCODED_INT_20 = StringDecoder.decodeFourIntsArraySecond(407189418, byteArrayOf(), 1736961694, 202037031, -1118478648, false).toInt()
        @JvmField val ENCODED_INT_21 = StringDecoder.decodeThreeIntsArrayThird(-845268319, 1584730105, byteArrayOf(), 1447772571, false).toInt()
        @JvmField val ENCODED_INT_22 = StringDecoder.decodeThreeIntsArrayFourth(-841743410, -215785508, 1592709889, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_23 = StringDecoder.decodeThreeIntsArrayThird(-1601215679, -2003505179, byteArrayOf(), 818414183, false).toInt()
        @JvmField val ENCODED_INT_24 = StringDecoder.decodeFourIntsArrayThird(-1852231864, 1659862371, byteArrayOf(), 518200920, -1120581852, false).toInt()
        @JvmField val ENCODED_INT_25 = StringDecoder.decodeFourIntsArrayFourth(-1501232082, -730045134, -1185914883, byteArrayOf(), 2110051385, false).toInt()
        @JvmField val ENCODED_INT_26 = StringDecoder.decodeFourIntsArrayFifth(2078727314, 169943075, -899428878, -2093506934, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_27 = StringDecoder.decodeFourIntsArraySecond(-1734568363, byteArrayOf(), -1216215717, 922491603, -1518367526, false).toInt()
        @JvmField val ENCODED_INT_28 = StringDecoder.decodeTwoIntsArrayFirst(byteArrayOf(), -206162383, 1540177623, false).toInt()
        @JvmField val ENCODED_INT_29 = StringDecoder.decodeThreeIntsArrayFourth(-844869561, -1452491432, -1026504654, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_30 = StringDecoder.decodeTwoIntsArrayThird(1777791870, 622814594, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_31 = StringDecoder.decodeTwoIntsArrayFirst(byteArrayOf(), 313430260, -815560202, false).toInt()
        @JvmField val ENCODED_INT_32 = StringDecoder.decodeFourIntsArrayFirst(byteArrayOf(), 316681357, -1485249858, -661291028, 2143988792, false).toInt()
        @JvmField val ENCODED_INT_33 = StringDecoder.decodeThreeIntsArraySecond(-1933930494, byteArrayOf(), -2017469472, 155442372, false).toInt()
        @JvmField val ENCODED_INT_34 = StringDecoder.decodeTwoIntsArraySecond(1973913117, byteArrayOf(), 1565178402, false).toInt()
        @JvmField val ENCODED_INT_35 = StringDecoder.decodeFourIntsArrayThird(1397168662, -1505342407, byteArrayOf(), 1754970181, -433217178, false).toInt()
        @JvmField val ENCODED_INT_36 = StringDecoder.decodeFourIntsArrayFourth(703124483, 369352662, -1057880461, byteArrayOf(), 1317975763, false).toInt()
        @JvmField val ENCODED_INT_37 = StringDecoder.decodeTwoIntsArraySecond(559601389, byteArrayOf(), 926644036, false).toInt()
        @JvmField val ENCODED_INT_38 = StringDecoder.decodeTwoIntsArrayThird(430814297, 105685077, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_39 = StringDecoder.decodeThreeIntsArraySecond(-850970674, byteArrayOf(), -1629017018, 1334093132, false).toInt()
        @JvmField val ENCODED_INT_40 = StringDecoder.decodeTwoIntsArrayThird(385738484, -1358384394, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_41 = StringDecoder.decodeThreeIntsArrayFourth(-14733635, 1987852763, 473041382, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_42 = StringDecoder.decodeFourIntsArrayFifth(793612558, 235914864, 1196105954, -614406626, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_43 = StringDecoder.decodeTwoIntsArrayThird(102439124, -1555984275, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_44 = StringDecoder.decodeThreeIntsArrayThird(-1381786757, 1993952054, byteArrayOf(), -724813047, false).toInt()
        @JvmField val ENCODED_INT_45 = StringDecoder.decodeFourIntsArrayFirst(byteArrayOf(), 643904138, -237249336, 2142466406, 2023741743, false).toInt()
        @JvmField val ENCODED_INT_46 = StringDecoder.decodeTwoIntsArraySecond(-1704982210, byteArrayOf(), 2093517302, false).toInt()
        @JvmField val ENCODED_INT_47 = StringDecoder.decodeFourIntsArrayThird(-499896886, -1849494518, byteArrayOf(), 288550474, -1650963875, false).toInt()
        @JvmField val ENCODED_INT_48 = StringDecoder.decodeThreeIntsArrayFourth(421830347, 826863315, -1196559349, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_49 = StringDecoder.decodeFourIntsArrayFifth(-2074760292, 1413931450, 1077804224, 1748398404, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_50 = StringDecoder.decodeFourIntsArrayThird(-411542367, -663238480, byteArrayOf(), 1148847741, 1221864650, false).toInt()
        @JvmField val ENCODED_INT_51 = StringDecoder.decodeFourIntsArrayFifth(129055398, 1055358275, -387123261, -685038659, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_52 = StringDecoder.decodeFourIntsArrayFirst(byteArrayOf(), -1808591045, -1485999199, 1394555475, 1672065914, false).toInt()
        @JvmField val ENCODED_INT_53 = StringDecoder.decodeThreeIntsArrayFourth(1187798566, -1158050721, -1593759701, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_54 = StringDecoder.decodeFourIntsArrayFifth(-1927295958, 1923612958, -505168102, 1652390768, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_55 = StringDecoder.decodeTwoIntsArraySecond(690591953, byteArrayOf(), -1396717600, false).toInt()
        @JvmField val ENCODED_INT_56 = StringDecoder.decodeFourIntsArraySecond(-466871917, byteArrayOf(), -1351079083, -834821723, 289851314, false).toInt()
        @JvmField val ENCODED_INT_57 = StringDecoder.decodeThreeIntsArrayFirst(byteArrayOf(), -1706396387, 31506978, 1798556297, false).toInt()
        @JvmField val ENCODED_INT_58 = StringDecoder.decodeTwoIntsArrayThird(-1412835245, 1772034922, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_59 = StringDecoder.decodeFourIntsArraySecond(-1677210800, byteArrayOf(), -864641763, -1211007316, 924464987, false).toInt()
        @JvmField val ENCODED_INT_60 = StringDecoder.decodeTwoIntsArraySecond(-1725872497, byteArrayOf(), -1521741241, false).toInt()
        @JvmField val ENCODED_INT_61 = StringDecoder.decodeThreeIntsArrayFourth(-851971957, 1968210194, -993330200, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_62 = StringDecoder.decodeTwoIntsArraySecond(1129357134, byteArrayOf(), 126809526, false).toInt()
        @JvmField val ENCODED_INT_63 = StringDecoder.decodeFourIntsArrayFirst(byteArrayOf(), 1008624248, 1649055349, 1073127192, -834136260, false).toInt()
        @JvmField val ENCODED_INT_64 = StringDecoder.decodeFourIntsArrayFirst(byteArrayOf(), -388825829, 1986122160, 1561537603, 997891871, false).toInt()
        @JvmField val ENCODED_INT_65 = StringDecoder.decodeThreeIntsArrayThird(-980012122, 1033069494, byteArrayOf(), 1036972293, false).toInt()
        @JvmField val ENCODED_INT_66 = StringDecoder.decodeTwoIntsArrayThird(1122129686, 1772511521, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_67 = StringDecoder.decodeTwoIntsArrayFirst(byteArrayOf(), 441992677, 1376400629, false).toInt()
        @JvmField val ENCODED_INT_68 = StringDecoder.decodeTwoIntsArrayThird(-98553175, -1996205752, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_69 = StringDecoder.decodeFourIntsArrayThird(584823469, 2139859366, byteArrayOf(), -1961500795, 1397286334, false).toInt()
        @JvmField val ENCODED_INT_70 = StringDecoder.decodeFourIntsArraySecond(-1084683086, byteArrayOf(), 67164797, 244328979, 1058823245, false).toInt()
        @JvmField val ENCODED_INT_71 = StringDecoder.decodeFourIntsArraySecond(66138809, byteArrayOf(), -697033097, -320441624, -1661272063, false).toInt()
        @JvmField val ENCODED_INT_72 = StringDecoder.decodeThreeIntsArrayThird(1832564557, 716749825, byteArrayOf(), 1713463156, false).toInt()
        @JvmField val ENCODED_INT_73 = StringDecoder.decodeFourIntsArrayFifth(1205602800, 1306657764, 1640976111, -1577032298, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_74 = StringDecoder.decodeFourIntsArraySecond(-775331159, byteArrayOf(), 1777538442, 556909964, -1608271810, false).toInt()
        @JvmField val ENCODED_INT_75 = StringDecoder.decodeFourIntsArrayFourth(681713152, 229490270, -108859901, byteArrayOf(), 919816699, false).toInt()
        @JvmField val ENCODED_INT_76 = StringDecoder.decodeTwoIntsArraySecond(-1652072311, byteArrayOf(), -1864156708, false).toInt()
        @JvmField val ENCODED_INT_77 = StringDecoder.decodeThreeIntsArraySecond(145877633, byteArrayOf(), -1161426560, -1005055106, false).toInt()
        @JvmField val ENCODED_INT_78 = StringDecoder.decodeFourIntsArraySecond(-1869991035, byteArrayOf(), 622553490, 883198240, -1226351871, false).toInt()
        @JvmField val ENCODED_INT_79 = StringDecoder.decodeTwoIntsArraySecond(2018423310, byteArrayOf(), -452686640, false).toInt()
        @JvmField val ENCODED_INT_80 = StringDecoder.decodeFourIntsArrayFourth(2026613638, -1399627373, -2110139678, byteArrayOf(), 1241201984, false).toInt()
        @JvmField val ENCODED_INT_81 = StringDecoder.decodeFourIntsArraySecond(169297491, byteArrayOf(), -1327327229, 1514378397, 303044737, false).toInt()
        @JvmField val ENCODED_INT_82 = StringDecoder.decodeThreeIntsArrayFirst(byteArrayOf(), 504925695, -203683804, -657548465, false).toInt()
        @JvmField val ENCODED_INT_83 = StringDecoder.decodeFourIntsArrayFirst(byteArrayOf(), -928376573, 610645425, -634512243, -482133634, false).toInt()
        @JvmField val ENCODED_INT_84 = StringDecoder.decodeTwoIntsArrayThird(117184839, -2053964201, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_85 = StringDecoder.decodeThreeIntsArrayFourth(-522491931, -1717756854, 649952560, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_86 = StringDecoder.decodeFourIntsArrayThird(-1282303227, -1805906456, byteArrayOf(), 792480860, 695368395, false).toInt()
        @JvmField val ENCODED_INT_87 = StringDecoder.decodeFourIntsArrayFourth(-1384541611, -1260284562, -1694885876, byteArrayOf(), 717884777, false).toInt()
        @JvmField val ENCODED_INT_88 = StringDecoder.decodeTwoIntsArrayThird(-749953258, 2051767260, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_89 = StringDecoder.decodeTwoIntsArraySecond(-1283329702, byteArrayOf(), -939059555, false).toInt()
        @JvmField val ENCODED_INT_90 = StringDecoder.decodeFourIntsArrayFourth(-433484053, 812501486, -1022677980, byteArrayOf(), -517101008, false).toInt()
        @JvmField val ENCODED_INT_91 = StringDecoder.decodeThreeIntsArrayFourth(-1745938542, -71798637, -400223587, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_92 = StringDecoder.decodeFourIntsArrayFourth(1525642339, 1260667240, 1060798272, byteArrayOf(), 1328267316, false).toInt()
        @JvmField val ENCODED_INT_93 = StringDecoder.decodeThreeIntsArrayThird(1944820459, -1277833758, byteArrayOf(), 69899668, false).toInt()
        @JvmField val ENCODED_INT_94 = StringDecoder.decodeFourIntsArrayThird(-1237297424, -357100321, byteArrayOf(), 1198266903, 1655135429, false).toInt()
        @JvmField val ENCODED_INT_95 = StringDecoder.decodeFourIntsArrayFifth(654231238, 362228655, -1535043276, 369665310, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_96 = StringDecoder.decodeFourIntsArrayFourth(-1543987240, -675825481, 184211524, byteArrayOf(), 296300665, false).toInt()
        @JvmField val ENCODED_INT_97 = StringDecoder.decodeThreeIntsArrayFirst(byteArrayOf(), -1091250071, -1444381089, -789220481, false).toInt()
        @JvmField val ENCODED_INT_98 = StringDecoder.decodeFourIntsArrayFourth(450337042, -889886206, -576953485, byteArrayOf(), -953928344, false).toInt()
        @JvmField val ENCODED_INT_99 = StringDecoder.decodeFourIntsArrayFifth(-2021707354, 1566303730, 1634807763, -957699327, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_100 = StringDecoder.decodeFourIntsArrayFirst(byteArrayOf(), 736703472, 111446081, 2087957065, 2109579380, false).toInt()
        @JvmField val ENCODED_INT_101 = StringDecoder.decodeFourIntsArraySecond(-820270997, byteArrayOf(), 1857082513, -117986994, -82340153, false).toInt()
        @JvmField val ENCODED_INT_102 = StringDecoder.decodeTwoIntsArraySecond(-1620481595, byteArrayOf(), 1207136945, false).toInt()
        @JvmField val ENCODED_INT_103 = StringDecoder.decodeFourIntsArrayThird(-2134042873, -1077304700, byteArrayOf(), 1335297329, 850426791, false).toInt()
        @JvmField val ENCODED_INT_104 = StringDecoder.decodeThreeIntsArraySecond(-985435847, byteArrayOf(), 664797163, -1029016849, false).toInt()
        @JvmField val ENCODED_INT_105 = StringDecoder.decodeFourIntsArrayFourth(1372504418, -332224310, 62867815, byteArrayOf(), 1717288487, false).toInt()
        @JvmField val ENCODED_INT_106 = StringDecoder.decodeFourIntsArrayFourth(-1528696694, 305470389, 108524846, byteArrayOf(), -1097902557, false).toInt()
        @JvmField val ENCODED_INT_107 = StringDecoder.decodeTwoIntsArrayFirst(byteArrayOf(), 1750768958, 814139678, false).toInt()
        @JvmField val ENCODED_INT_108 = StringDecoder.decodeThreeIntsArrayThird(-1072817288, 901998261, byteArrayOf(), -725872126, false).toInt()
        @JvmField val ENCODED_INT_109 = StringDecoder.decodeThreeIntsArraySecond(-1698762071, byteArrayOf(), -1869043251, -762467207, false).toInt()
        @JvmField val ENCODED_INT_110 = StringDecoder.decodeTwoIntsArrayThird(1925063835, 289278064, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_111 = StringDecoder.decodeFourIntsArrayThird(-454004827, 1615456904, byteArrayOf(), -1854289703, -351123046, false).toInt()
        @JvmField val ENCODED_INT_112 = StringDecoder.decodeThreeIntsArraySecond(-1660075464, byteArrayOf(), -580147886, -2093779159, false).toInt()
        @JvmField val ENCODED_INT_113 = StringDecoder.decodeFourIntsArrayFifth(245020073, -1882755414, -800272285, -398364279, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_114 = StringDecoder.decodeFourIntsArrayFifth(-1934974891, 1284673159, 1470206851, -1194576271, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_115 = StringDecoder.decodeThreeIntsArraySecond(233130386, byteArrayOf(), 1095989223, 1187589155, false).toInt()
        @JvmField val ENCODED_INT_116 = StringDecoder.decodeFourIntsArrayFifth(42801083, 1799275931, -1135781522, 1012768203, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_117 = StringDecoder.decodeThreeIntsArrayThird(-979934994, -475817377, byteArrayOf(), -365288154, false).toInt()
        @JvmField val ENCODED_INT_118 = StringDecoder.decodeThreeIntsArrayThird(1913786837, 841046476, byteArrayOf(), -236005960, false).toInt()
        @JvmField val ENCODED_INT_119 = StringDecoder.decodeThreeIntsArrayFourth(-990616403, -212868943, 1514356971, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_120 = StringDecoder.decodeFourIntsArrayFifth(-774072253, -887602875, 165396208, 1663564380, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_121 = StringDecoder.decodeTwoIntsArrayThird(-1143882605, -1182944024, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_122 = StringDecoder.decodeFourIntsArrayFirst(byteArrayOf(), 1513562957, 189929108, 973369889, -754827819, false).toInt()
        @JvmField val ENCODED_INT_123 = StringDecoder.decodeThreeIntsArraySecond(1775291544, byteArrayOf(), 257348201, -1487208135, false).toInt()
        @JvmField val ENCODED_INT_124 = StringDecoder.decodeThreeIntsArrayThird(1895499953, -1642871634, byteArrayOf(), -119042803, false).toInt()
        @JvmField val ENCODED_INT_125 = StringDecoder.decodeFourIntsArrayFifth(1760058820, 535534671, 1582380061, -2021954773, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_126 = StringDecoder.decodeThreeIntsArrayFourth(1459653863, 1712174097, 1855809635, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_127 = StringDecoder.decodeThreeIntsArrayFourth(697971780, 2093834376, -1837939902, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_128 = StringDecoder.decodeThreeIntsArrayThird(1179167839, -283596411, byteArrayOf(), 227917799, false).toInt()
        @JvmField val ENCODED_INT_129 = StringDecoder.decodeThreeIntsArraySecond(-944589652, byteArrayOf(), 1284981923, -1311083380, false).toInt()
        @JvmField val ENCODED_INT_130 = StringDecoder.decodeFourIntsArrayFirst(byteArrayOf(), 1749693325, 1463025933, -287229161, -1334611375, false).toInt()
        @JvmField val ENCODED_INT_131 = StringDecoder.decodeThreeIntsArrayFirst(byteArrayOf(), 2044527594, 1599547275, 877660855, false).toInt()
        @JvmField val ENCODED_INT_132 = StringDecoder.decodeThreeIntsArrayFirst(byteArrayOf(), 749148779, 629041748, -828043704, false).toInt()
        @JvmField val ENCODED_INT_133 = StringDecoder.decodeFourIntsArrayThird(1073130925, -1743595535, byteArrayOf(), -421389836, 1055602956, false).toInt()
        @JvmField val ENCODED_INT_134 = StringDecoder.decodeTwoIntsArrayFirst(byteArrayOf(), 1665179905, -2108191785, false).toInt()
        @JvmField val ENCODED_INT_135 = StringDecoder.decodeFourIntsArrayFifth(-1393527614, 1645951471, -983834370, 1857951649, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_136 = StringDecoder.decodeFourIntsArrayFourth(-323453531, 1329885014, -1629358002, byteArrayOf(), -605939456, false).toInt()
        @JvmField val ENCODED_INT_137 = StringDecoder.decodeTwoIntsArrayFirst(byteArrayOf(), 1781568005, 381810076, false).toInt()
        @JvmField val ENCODED_INT_138 = StringDecoder.decodeFourIntsArrayFourth(-1309184256, -1687356173, -333664472, byteArrayOf(), 158543996, false).toInt()
        @JvmField val ENCODED_INT_139 = StringDecoder.decodeTwoIntsArrayThird(1132075394, -481575097, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_140 = StringDecoder.decodeFourIntsArrayThird(-1551398455, -806174995, byteArrayOf(), -598828104, -1897936964, false).toInt()
        @JvmField val ENCODED_INT_141 = StringDecoder.decodeThreeIntsArrayThird(392023464, -210139864, byteArrayOf(), 102270291, false).toInt()
        @JvmField val ENCODED_INT_142 = StringDecoder.decodeThreeIntsArrayFourth(191710159, 86434295, -1939204872, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_143 = StringDecoder.decodeTwoIntsArraySecond(-763630515, byteArrayOf(), -125627978, false).toInt()
        @JvmField val ENCODED_INT_144 = StringDecoder.decodeFourIntsArrayFourth(625539091, -1499995674, -859407302, byteArrayOf(), 218198556, false).toInt()
        @JvmField val ENCODED_INT_145 = StringDecoder.decodeFourIntsArrayThird(355813747, -545689113, byteArrayOf(), 906283815, -1662780550, false).toInt()
        @JvmField val ENCODED_INT_146 = StringDecoder.decodeFourIntsArrayThird(249423934, -1243521692, byteArrayOf(), 405587018, 706861364, false).toInt()
        @JvmField val ENCODED_INT_147 = StringDecoder.decodeFourIntsArrayFirst(byteArrayOf(), -1456316289, 2015770280, 1889497082, -1874244267, false).toInt()
        @JvmField val ENCODED_INT_148 = StringDecoder.decodeFourIntsArrayFourth(-1601166656, 1955624527, 1834556852, byteArrayOf(), 280798117, false).toInt()
        @JvmField val ENCODED_INT_149 = StringDecoder.decodeFourIntsArrayThird(-797324339, -1881290261, byteArrayOf(), 832437769, 1087550873, false).toInt()
        @JvmField val ENCODED_INT_150 = StringDecoder.decodeFourIntsArrayFifth(2110635286, 1821697386, 546588847, -1800268031, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_151 = StringDecoder.decodeThreeIntsArraySecond(972108516, byteArrayOf(), 509059223, 2092840388, false).toInt()
        @JvmField val ENCODED_INT_152 = StringDecoder.decodeFourIntsArrayFirst(byteArrayOf(), 621200915, 543613073, 1705663147, 1155515805, false).toInt()
        @JvmField val ENCODED_INT_153 = StringDecoder.decodeFourIntsArrayFifth(1263179131, -1100870649, 1566653414, -1574418492, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_154 = StringDecoder.decodeThreeIntsArrayFourth(1021975202, 1933470924, 515147477, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_155 = StringDecoder.decodeThreeIntsArraySecond(847757098, byteArrayOf(), -1871516520, 463156012, false).toInt()
        @JvmField val ENCODED_INT_156 = StringDecoder.decodeThreeIntsArraySecond(308101837, byteArrayOf(), 1632366899, -549018755, false).toInt()
        @JvmField val ENCODED_INT_157 = StringDecoder.decodeFourIntsArrayThird(1574397090, -1544865276, byteArrayOf(), -114210475, 1610413388, false).toInt()
        @JvmField val ENCODED_INT_158 = StringDecoder.decodeThreeIntsArraySecond(-697261117, byteArrayOf(), -410653550, -1683835329, false).toInt()
        @JvmField val ENCODED_INT_159 = StringDecoder.decodeFourIntsArraySecond(941119375, byteArrayOf(), -1626687782, -966876334, -1406970985, false).toInt()
        @JvmField val ENCODED_INT_160 = StringDecoder.decodeThreeIntsArraySecond(-1905456297, byteArrayOf(), -491223878, -104009404, false).toInt()
        @JvmField val ENCODED_INT_161 = StringDecoder.decodeFourIntsArrayFifth(-233065779, 1956150230, -1107778600, 1622852565, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_162 = StringDecoder.decodeThreeIntsArraySecond(-1025296517, byteArrayOf(), -1465881644, 1778549897, false).toInt()
        @JvmField val ENCODED_INT_163 = StringDecoder.decodeTwoIntsArrayFirst(byteArrayOf(), -1882991813, 1157607296, false).toInt()
        @JvmField val ENCODED_INT_164 = StringDecoder.decodeThreeIntsArrayThird(224863051, -1703652217, byteArrayOf(), -535168179, false).toInt()
        @JvmField val ENCODED_INT_165 = StringDecoder.decodeThreeIntsArrayFirst(byteArrayOf(), -297279490, -1147230852, -49875014, false).toInt()
        @JvmField val ENCODED_INT_166 = StringDecoder.decodeFourIntsArrayFifth(-178142763, -59196743, -1068189297, 551290451, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_167 = StringDecoder.decodeFourIntsArrayFifth(1882841764, -694202998, -1104373196, 572847289, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_168 = StringDecoder.decodeThreeIntsArraySecond(-299990596, byteArrayOf(), -1531428865, 1292385194, false).toInt()
        @JvmField val ENCODED_INT_169 = StringDecoder.decodeTwoIntsArraySecond(792864121, byteArrayOf(), 1389320516, false).toInt()
        @JvmField val ENCODED_INT_170 = StringDecoder.decodeThreeIntsArraySecond(1273793138, byteArrayOf(), -334790206, -1027040069, false).toInt()
        @JvmField val ENCODED_INT_171 = StringDecoder.decodeThreeIntsArrayThird(-1022222155, 1191185772, byteArrayOf(), 644554749, false).toInt()
        @JvmField val ENCODED_INT_172 = StringDecoder.decodeFourIntsArraySecond(-1778604760, byteArrayOf(), -1775367488, 1176493112, 836048297, false).toInt()
        @JvmField val ENCODED_INT_173 = StringDecoder.decodeThreeIntsArrayFourth(1621139680, 1945856341, 512149819, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_174 = StringDecoder.decodeThreeIntsArraySecond(321708569, byteArrayOf(), -1709471903, -302907564, false).toInt()
        @JvmField val ENCODED_INT_175 = StringDecoder.decodeThreeIntsArrayFourth(-630917018, -145670126, 362257174, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_176 = StringDecoder.decodeTwoIntsArrayFirst(byteArrayOf(), 569277234, -246462986, false).toInt()
        @JvmField val ENCODED_INT_177 = StringDecoder.decodeFourIntsArrayThird(1528936446, -969221175, byteArrayOf(), 1509602998, 1159836590, false).toInt()
        @JvmField val ENCODED_INT_178 = StringDecoder.decodeFourIntsArrayFirst(byteArrayOf(), 618443709, -1986880565, 245431538, -2008661232, false).toInt()
        @JvmField val ENCODED_INT_179 = StringDecoder.decodeFourIntsArrayFirst(byteArrayOf(), 452764457, -1049733906, 1089200775, 1301403901, false).toInt()
        @JvmField val ENCODED_INT_180 = StringDecoder.decodeThreeIntsArrayFourth(973897160, 820778743, 692771240, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_181 = StringDecoder.decodeThreeIntsArrayFourth(69230043, 305912299, -298971631, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_182 = StringDecoder.decodeThreeIntsArrayFirst(byteArrayOf(), 212738255, 872727656, 512497626, false).toInt()
        @JvmField val ENCODED_INT_183 = StringDecoder.decodeTwoIntsArrayThird(460738391, 1030652257, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_184 = StringDecoder.decodeThreeIntsArrayFourth(-53981726, 2079430033, 1149212969, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_185 = StringDecoder.decodeThreeIntsArrayFirst(byteArrayOf(), -1690784330, 1381310834, 171839668, false).toInt()
        @JvmField val ENCODED_INT_186 = StringDecoder.decodeFourIntsArrayFirst(byteArrayOf(), 340256643, -1246237830, -1604225807, -1193833866, false).toInt()
        @JvmField val ENCODED_INT_187 = StringDecoder.decodeThreeIntsArrayFourth(398561080, 312309646, -1593364752, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_188 = StringDecoder.decodeTwoIntsArrayThird(-1008630009, 420454544, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_189 = StringDecoder.decodeFourIntsArrayFifth(-319323547, 1991904490, 271504317, 1690612458, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_190 = StringDecoder.decodeFourIntsArrayFifth(1148497042, -584333834, 559208360, -1240497926, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_191 = StringDecoder.decodeFourIntsArrayFourth(-341147089, 1193603165, -1448955686, byteArrayOf(), -134148391, false).toInt()
        @JvmField val ENCODED_INT_192 = StringDecoder.decodeTwoIntsArrayThird(-2066668749, 42923015, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_193 = StringDecoder.decodeTwoIntsArraySecond(-1625725909, byteArrayOf(), 1618596591, false).toInt()
        @JvmField val ENCODED_INT_194 = StringDecoder.decodeThreeIntsArraySecond(-116638565, byteArrayOf(), 55020522, 569469217, false).toInt()
        @JvmField val ENCODED_INT_195 = StringDecoder.decodeTwoIntsArrayThird(1635444417, 211285591, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_196 = StringDecoder.decodeFourIntsArrayFirst(byteArrayOf(), -984812749, -808044647, 1933474105, 932289484, false).toInt()
        @JvmField val ENCODED_INT_197 = StringDecoder.decodeTwoIntsArraySecond(970302315, byteArrayOf(), -646730819, false).toInt()
        @JvmField val ENCODED_INT_198 = StringDecoder.decodeThreeIntsArrayFourth(59756407, -1851889199, 868103822, byteArrayOf(), false).toInt()
        @JvmField val ENCODED_INT_199 = StringDecoder.decodeFourIntsArrayFirst(byteArrayOf(), -2077628510, 1705038091, -55006107, -1617144198, false).toInt()
        @JvmField val ENCODED_INT_200 = StringDecoder.decodeFourIntsArraySecond(1298437694, byteArrayOf(), 2129045270, 1947720053, 441854906, false).toInt()

        /**
         * Each field parses the String from one StringDecoder call with Integer.parseInt. Text
         * that is not a decimal int throws NumberFormatException during class initialization, and
         * every later use of the class then fails.
         */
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

        /**
         * invoke handles its own ids and passes every other id to dispatch, so a caller can send
         * an id from either range here.
         */
        @JvmStatic
        @Throws(Throwable::class)
        fun invoke(target: Any?, methodId: Int, args: Array<Any?>): Any? {
            // The branches are expressions. A call with no result is wrapped in braces ending with
            // null, so every branch yields Any?.
            return when (methodId) {
                // getDrawable takes a layer index from 0 until the ripple's layer count.
                719401263 -> (target as android.graphics.drawable.RippleDrawable).getDrawable((args[0] as Int))
                // mutate gives this drawable state of its own. Later changes such as the corner
                // radius at 719401292 then do not affect other drawables loaded from the same
                // resource.
                719401264 -> (target as android.graphics.drawable.GradientDrawable).mutate()
                719401265 -> (target as android.widget.ImageView).getDrawable()
                719401266 -> { (target as android.widget.ImageView).setImageDrawable((args[0] as android.graphics.drawable.Drawable?)); null }
                719401267 -> { (target as android.widget.ImageView).setImageResource((args[0] as Int)); null }
                // DrawableCompat.wrap returns a drawable that can be tinted on every platform
                // version. setTint at 719401269 should receive that returned drawable, not the
                // original.
                719401268 -> androidx.core.graphics.drawable.DrawableCompat.wrap((args[0] as android.graphics.drawable.Drawable))
                719401269 -> { androidx.core.graphics.drawable.DrawableCompat.setTint((args[0] as android.graphics.drawable.Drawable), (args[1] as Int)); null }
                719401270 -> (target as android.content.Context).getTheme()
                // resolveAttribute fills the TypedValue in args[1] and returns false when the
                // theme lacks the attribute. True in args[2] follows references to their final
                // value.
                719401271 -> (target as android.content.res.Resources.Theme).resolveAttribute((args[0] as Int), (args[1] as android.util.TypedValue), (args[2] as Boolean))
                719401272 -> androidx.core.content.res.ResourcesCompat.getDrawable((args[0] as android.content.res.Resources), (args[1] as Int), (args[2] as android.content.res.Resources.Theme?))
                719401273 -> (target as android.view.View).getForeground()
                719401274 -> { (target as android.view.View).setForeground((args[0] as android.graphics.drawable.Drawable?)); null }
                719401275 -> (target as android.widget.ImageView).getContext()
                // setColorFilter with an int tints the image with that color using SRC_ATOP.
                719401276 -> { (target as android.widget.ImageView).setColorFilter((args[0] as Int)); null }
                719401277 -> { (target as android.graphics.drawable.Drawable).setTintList((args[0] as android.content.res.ColorStateList?)); null }
                719401278 -> { (target as android.view.View).setSelected((args[0] as Boolean)); null }
                719401279 -> { (target as android.view.View).setEnabled((args[0] as Boolean)); null }
                // valueOf builds a ColorStateList that uses the one color for every state.
                719401280 -> android.content.res.ColorStateList.valueOf((args[0] as Int))
                719401281 -> { (target as android.widget.TextView).setCompoundDrawableTintList((args[0] as android.content.res.ColorStateList?)); null }
                // The array always has four slots, left, top, right and bottom, with null for a
                // missing drawable. 719401283 drops those nulls.
                719401282 -> (target as android.widget.TextView).getCompoundDrawables()
                719401283 -> (args[0] as Array<Any?>).filterNotNull()
                719401284 -> { (target as android.graphics.drawable.Drawable).setColorFilter((args[0] as android.graphics.ColorFilter?)); null }
                719401285 -> { (target as android.widget.TextView).invalidateDrawable((args[0] as android.graphics.drawable.Drawable)); null }
                // The flags combine bits. For example, or-ing in 16, STRIKE_THRU_TEXT_FLAG, and
                // writing the result back through 719401287 strikes the text through.
                719401286 -> (target as android.widget.TextView).getPaintFlags()
                719401287 -> { (target as android.widget.TextView).setPaintFlags((args[0] as Int)); null }
                719401288 -> (target as List<Any?>).size
                719401289 -> {
                    val iterable = args[0] as Iterable<Any?>
                    val defaultSize = args[1] as Int
                    // A three-element list gives 3. An Iterable that is not a Collection, such as
                    // a sequence's asIterable view, gives args[1], for example 10.
                    if (iterable is Collection<*>) iterable.size else defaultSize
                }
                719401290 -> (target as MutableCollection<Any?>).add((args[0] as Any?))
                // The ints are copied in iteration order, and a null element throws
                // NullPointerException.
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
                    // With "Hello", "l", start 3, ignoreCase true and mask 0, the result is 3.
                    // Mask 2 resets the start to 0 and gives 2.
                    if ((mask and 2) != 0) startIndex = 0
                    if ((mask and 4) != 0) ignoreCase = false
                    sequence.indexOf(string, startIndex, ignoreCase)
                }
                // defaultFromStyle takes a style constant, for example 1 for BOLD.
                719401297 -> (android.graphics.Typeface.defaultFromStyle((args[0] as Int)))
                // The span covers start inclusive to end exclusive. The flags in args[3] control
                // how it grows, for example 33 for SPAN_EXCLUSIVE_EXCLUSIVE.
                719401298 -> { (target as android.text.SpannableString).setSpan((args[0] as Any?), (args[1] as Int), (args[2] as Int), (args[3] as Int)); null }
                // Duration 0 is LENGTH_SHORT and 1 is LENGTH_LONG. The toast appears only after
                // 719401300 calls show.
                719401299 -> android.widget.Toast.makeText((args[0] as android.content.Context), (args[1] as CharSequence?), (args[2] as Int))
                719401300 -> { (target as android.widget.Toast).show(); null }
                719401301 -> { (target as org.json.JSONException).printStackTrace(); null }
                // post queues the Runnable on the UI thread and returns true when it was queued.
                719401302 -> (target as android.webkit.WebView).post((args[0] as Runnable?))
                // performClick returns true when an OnClickListener was called.
                719401303 -> (target as android.view.View).performClick()
                719401304 -> (target as androidx.paging.Pager<*, *>).flow
                719401305 -> { (target as android.widget.ImageView).setVisibility((args[0] as Int)); null }
                719401306 -> { (target as android.widget.ImageView).setContentDescription((args[0] as CharSequence?)); null }
                // ArrayList.add always returns true.
                719401307 -> (target as java.util.ArrayList<Any?>).add((args[0] as Any?))
                719401308 -> (target as java.util.ArrayList<*>).iterator()
                719401309 -> (target as android.webkit.WebView).getContext()
                719401310 -> {
                    // args[3] is a bit mask of parameters that take their default value
                    val string = args[0] as String
                    val prefix = args[1] as String
                    var ignoreCase = args[2] as Boolean
                    val mask = args[3] as Int
                    // "Android" with prefix "and", ignoreCase true and mask 0 gives true. Mask 2
                    // forces a case-sensitive match and gives false.
                    if ((mask and 2) != 0) ignoreCase = false
                    string.startsWith(prefix, ignoreCase)
                }
                719401311 -> (target as android.webkit.WebResourceRequest).getUrl()
                719401312 -> (target as android.net.Uri).toString()
                719401313 -> {
                    // emit sets the LiveData's value and may suspend. The continuation in args[1]
                    // resumes the caller afterwards.
                    val scope = target as androidx.lifecycle.LiveDataScope<Any?>
                    val value = args[0]
                    val continuation = args[1] as kotlin.coroutines.Continuation<Unit>
                    // runs the suspending call on the caller's continuation
                    suspend { scope.emit(value) }.startCoroutineUninterceptedOrReturn(continuation)
                }
                // The GlideBuilder and RequestOptions setters return their receiver, so the
                // options from 719401315 and 719401316 can be handed to setDefaultRequestOptions
                // at 719401317.
                719401314 -> (target as com.bumptech.glide.GlideBuilder).setDiskCache((args[0] as com.bumptech.glide.load.engine.cache.DiskCache.Factory?))
                719401315 -> (target as com.bumptech.glide.request.RequestOptions).format((args[0] as com.bumptech.glide.load.DecodeFormat))
                719401316 -> (target as com.bumptech.glide.request.RequestOptions).disallowHardwareConfig()
                719401317 -> (target as com.bumptech.glide.GlideBuilder).setDefaultRequestOptions((args[0] as com.bumptech.glide.request.RequestOptions?))
                719401318 -> { (target as androidx.core.view.accessibility.AccessibilityNodeInfoCompat).setSelected((args[0] as Boolean)); null }
                719401319 -> { (target as androidx.core.view.accessibility.AccessibilityNodeInfoCompat).setClickable((args[0] as Boolean)); null }
                719401320 -> (target as androidx.core.view.accessibility.AccessibilityNodeInfoCompat).removeAction((args[0] as androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat?))
                // checkSelfPermission returns 0 for granted and -1 for denied. The constant
                // CHECK_SELF_PERMISSION names this id.
                719401321 -> androidx.core.content.ContextCompat.checkSelfPermission((args[0] as android.content.Context), (args[1] as String))
                719401322 -> (target as MutableList<Any?>).add((args[0] as Any?))
                // toArray fills args[0] when it is large enough, and otherwise allocates a new
                // array of the same runtime type. The constant TO_ARRAY names this id.
                719401323 -> (target as java.util.Collection<Any?>).toArray(args[0] as Array<Any?>?)
                // Mode 0 is MODE_PRIVATE, so only this app can read the file.
                719401324 -> (target as android.content.Context).getSharedPreferences((args[0] as String?), (args[1] as Int))
                719401325 -> (target as android.view.WindowManager).getMaximumWindowMetrics()
                719401326 -> (target as android.content.Context).getPackageName()
                // edit returns an Editor. putString at 719401328 and remove at 719401332 return
                // that same Editor, and nothing is saved until apply at 719401329 or commit at
                // 719401709.
                719401327 -> (target as android.content.SharedPreferences).edit()
                719401328 -> (target as android.content.SharedPreferences.Editor).putString((args[0] as String?), (args[1] as String?))
                719401329 -> { (target as android.content.SharedPreferences.Editor).apply(); null }
                719401330 -> (target as MutableMap<Any?, Any?>).put((args[0] as Any?), (args[1] as Any?))
                719401331 -> (target as HashMap<*, *>).entries
                719401332 -> (target as android.content.SharedPreferences.Editor).remove((args[0] as String?))
                // getString returns args[1] when the key is absent, and throws ClassCastException
                // when the stored value is not a String.
                719401333 -> (target as android.content.SharedPreferences).getString((args[0] as String?), (args[1] as String?))
                719401334 -> (target as Map<*, *>).size
                719401335 -> {
                    // args[7] is a bit mask of parameters that take their default value
                    val iterable = args[0] as Iterable<Any?>
                    val mask = args[7] as Int
                    // For [1, 2, 3], mask 63 gives "1, 2, 3", and mask 62 with args[1] "|" gives
                    // "1|2|3". Mask 55 with limit 2 in args[4] gives "1, 2, ...".
                    val separator = if ((mask and 1) != 0) ", " else args[1] as CharSequence
                    val prefix = if ((mask and 2) != 0) "" else args[2] as CharSequence
                    val postfix = if ((mask and 4) != 0) "" else args[3] as CharSequence
                    val limit = if ((mask and 8) != 0) -1 else args[4] as Int
                    val truncated = if ((mask and 16) != 0) "..." else args[5] as CharSequence
                    val transform = if ((mask and 32) != 0) null else args[6] as ((Any?) -> CharSequence)?
                    iterable.joinToString(separator, prefix, postfix, limit, truncated, transform)
                }
                // The output depends on the receiver's pattern and symbols. With "#,##0" in a US
                // locale, 1234567 gives "1,234,567".
                719401336 -> (target as java.text.DecimalFormat).format((args[0] as Long))
                719401337 -> (args[0] as Long).toString()
                // A Long hashes to its value xor its upper 32 bits. 1L hashes to 1, -1L to 0, and
                // 4294967296L to 1.
                719401338 -> (args[0] as Long).hashCode()
                719401339 -> (target as Throwable).hashCode()
                // The cast on args[1] picks the putExtra overload: a Bundle here, a Parcelable at
                // 719401341.
                719401340 -> (target as android.content.Intent).putExtra((args[0] as String?), (args[1] as android.os.Bundle?))
                719401341 -> (target as android.content.Intent).putExtra((args[0] as String?), (args[1] as android.os.Parcelable?))
                719401342 -> (target as android.content.Intent).addFlags((args[0] as Int))
                // getStringExtra returns null when the key is missing or holds a value of another
                // type.
                719401343 -> (target as android.content.Intent).getStringExtra((args[0] as String?))
                719401344 -> (target as android.app.AlertDialog).isShowing()
                719401345 -> { (target as android.app.AlertDialog).show(); null }
                // lifecycleScope is cancelled when the owner's lifecycle is destroyed, which stops
                // its coroutines.
                719401346 -> (args[0] as androidx.lifecycle.LifecycleOwner).lifecycleScope
                719401347 ->
                    System.currentTimeMillis()
                719401348 -> { (target as com.android.volley.Response.Listener<Any?>).onResponse((args[0] as Any?)); null }
                // parseCacheHeaders returns null when the response's headers forbid caching.
                // success pairs the parsed result with that possibly null entry.
                719401349 -> com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders((args[0] as com.android.volley.NetworkResponse))
                719401350 -> com.android.volley.Response.success((args[0] as Any?), (args[1] as com.android.volley.Cache.Entry?))
                719401351 ->
                    emptySet<Any?>()
                // snapshotFlow emits the block's value again whenever Compose state read inside
                // the block changes.
                719401352 -> androidx.compose.runtime.snapshotFlow(args[0] as () -> Any?)
                // Only consecutive repeats are dropped, so the values 1, 1, 2, 1 come through as
                // 1, 2, 1.
                719401353 -> (args[0] as kotlinx.coroutines.flow.Flow<Any?>).distinctUntilChanged()

                719401354 -> {
                    val flow = target as kotlinx.coroutines.flow.Flow<Any?>
                    val collector = args[0] as kotlinx.coroutines.flow.FlowCollector<Any?>
                    val continuation = args[1] as kotlin.coroutines.Continuation<Unit>
                    // runs the suspending call on the caller's continuation
                    suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(continuation)
                }
                // Unit 1 is COMPLEX_UNIT_DIP, so 16f with a display density of 2.0 gives 32f
                // pixels.
                719401355 -> android.util.TypedValue.applyDimension((args[0] as Int), (args[1] as Float), (args[2] as android.util.DisplayMetrics?))
                // The cast only unboxes the receiver and returns it unchanged.
                719401356 -> (target as Float)
                719401357 -> { (target as android.view.accessibility.AccessibilityNodeInfo).setHintText((args[0] as CharSequence?)); null }
                719401358 -> { (target as android.view.View).setAccessibilityDelegate((args[0] as android.view.View.AccessibilityDelegate?)); null }
                // This installs a compat delegate that can add actions and collection info to the
                // node for the view in args[0].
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
                // An event is built in order: obtain it, set its type with 719401370, add text to
                // the list from 719401371, then send it with 719401372. Sending throws
                // IllegalStateException when accessibility is off.
                719401369 -> (android.view.accessibility.AccessibilityEvent.obtain())
                719401370 -> { (target as android.view.accessibility.AccessibilityEvent).setEventType((args[0] as Int)); null }
                719401371 -> (target as android.view.accessibility.AccessibilityEvent).getText()
                719401372 -> {
                    (target as android.view.accessibility.AccessibilityManager).sendAccessibilityEvent((args[0] as android.view.accessibility.AccessibilityEvent?)); null
                }
                // get returns 0 for a missing key, so a stored 0 cannot be told apart from an
                // absent one.
                719401373 -> (target as android.util.SparseIntArray).get((args[0] as Int))
                719401374 -> (target as android.view.View).getTag()
                719401375 -> (target as HashMap<Any?, Any?>).get((args[0] as Any?))
                719401376 -> (target as android.util.SparseArray<Any?>).get((args[0] as Int))
                719401377 -> (target as Exception).message
                // setValue must run on the main thread. postValue at 719401418 works from any
                // thread but delivers only the latest value posted before the main thread runs.
                719401378 -> { (target as androidx.lifecycle.MutableLiveData<Any?>).setValue((args[0] as Any?)); null }
                719401379 -> { (target as Thread).setName((args[0] as String?)); null }
                // Thread priority must lie between 1 and 10, or setPriority throws
                // IllegalArgumentException.
                719401380 -> { (target as Thread).setPriority((args[0] as Int)); null }
                // Channel settings such as lights, vibration, sound and lockscreen visibility must
                // be set before createNotificationChannel at 719401387. The app cannot change most
                // of them after the channel exists.
                719401381 -> { (target as android.app.NotificationChannel).enableLights((args[0] as Boolean)); null }
                719401382 -> { (target as android.app.NotificationChannel).enableVibration((args[0] as Boolean)); null }
                // setUsage takes an AudioAttributes usage constant, for example 5 for
                // USAGE_NOTIFICATION.
                719401383 -> (target as android.media.AudioAttributes.Builder).setUsage((args[0] as Int))
                719401384 -> (target as android.media.AudioAttributes.Builder).build()
                719401385 -> { (target as android.app.NotificationChannel).setSound((args[0] as android.net.Uri?), (args[1] as android.media.AudioAttributes?)); null }
                719401386 -> { (target as android.app.NotificationChannel).setLockscreenVisibility((args[0] as Int)); null }
                719401387 -> { (target as android.app.NotificationManager).createNotificationChannel((args[0] as android.app.NotificationChannel)); null }
                719401388 -> (target as java.text.SimpleDateFormat).format((args[0] as java.util.Date?))
                719401389 ->
                    Integer.parseInt((args[0] as String))
                719401390 -> (target as androidx.core.app.NotificationCompat.Builder).build()
                // start must come before getLooper at 719401392, which waits until the thread's
                // looper is ready and returns null if the thread is not alive.
                719401391 -> { (target as HandlerThread).start(); null }
                719401392 -> (target as HandlerThread).getLooper()
                719401393 -> (target as android.os.Handler).post((args[0] as Runnable))
                // decodeResource returns null when the resource cannot be decoded as an image.
                719401394 -> android.graphics.BitmapFactory.decodeResource((args[0] as android.content.res.Resources?), (args[1] as Int))
                // The NotificationCompat.Builder setters return the same builder. build at
                // 719401390 produces the Notification that notify at 719401411 posts.
                719401395 -> (target as androidx.core.app.NotificationCompat.Builder).setSmallIcon((args[0] as Int))
                719401396 -> (target as androidx.core.app.NotificationCompat.Builder).setLargeIcon((args[0] as android.graphics.Bitmap?))
                719401397 -> (target as androidx.core.app.NotificationCompat.Builder).setContentTitle((args[0] as CharSequence?))
                719401398 -> (target as androidx.core.app.NotificationCompat.Builder).setContentText((args[0] as CharSequence?))
                719401399 -> (target as androidx.core.app.NotificationCompat.BigTextStyle).bigText((args[0] as CharSequence?))
                719401400 -> (target as androidx.core.app.NotificationCompat.Builder).setStyle((args[0] as androidx.core.app.NotificationCompat.Style?))
                719401401 -> (target as androidx.core.app.NotificationCompat.Builder).setColor((args[0] as Int))
                719401402 -> (target as androidx.core.app.NotificationCompat.Builder).setOnlyAlertOnce((args[0] as Boolean))
                // The pattern alternates off and on durations in milliseconds, starting with an
                // off period.
                719401403 -> (target as androidx.core.app.NotificationCompat.Builder).setVibrate((args[0] as LongArray?))
                719401404 -> (target as androidx.core.app.NotificationCompat.Builder).setContentIntent((args[0] as android.app.PendingIntent?))
                719401405 -> (target as androidx.core.app.NotificationCompat.Builder).setPriority((args[0] as Int))
                719401406 -> (target as androidx.core.app.NotificationCompat.BigPictureStyle).bigPicture((args[0] as android.graphics.Bitmap?))
                719401407 -> (target as androidx.core.app.NotificationCompat.BigPictureStyle).setBigContentTitle((args[0] as CharSequence?))
                719401408 -> (target as androidx.core.app.NotificationCompat.BigPictureStyle).setSummaryText((args[0] as CharSequence?))
                719401409 -> (target as androidx.core.app.NotificationCompat.BigPictureStyle).bigLargeIcon((args[0] as android.graphics.Bitmap?))
                // getRingerMode yields 0 for silent, 1 for vibrate and 2 for normal.
                719401410 -> (target as android.media.AudioManager).getRingerMode()
                // Posting with an id that is already shown replaces that notification.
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
                // The iterator walks the array in index order. The constant ARRAY_ITERATOR names
                // this id.
                719401422 -> kotlin.math.abs((args[0] as Int))
                719401423 -> { (target as androidx.recyclerview.widget.RecyclerView.SmoothScroller.Action).update((args[0] as Int), (args[1] as Int), (args[2] as Int), (args[3] as android.view.animation.Interpolator?)); null }
                719401424 -> { (target as android.view.accessibility.AccessibilityNodeInfo).setCheckable((args[0] as Boolean)); null }
                719401425 -> (target as android.view.View).isSelected()
                // Comparing the main looper's thread with the current thread tells a caller
                // whether it is on the UI thread.
                719401426 -> { (target as android.view.accessibility.AccessibilityNodeInfo).setChecked((args[0] as Boolean)); null }
                719401427 -> { (target as android.view.accessibility.AccessibilityNodeInfo).setSelected((args[0] as Boolean)); null }
                719401428 -> { (target as androidx.appcompat.widget.AppCompatImageView).setOnClickListener((args[0] as android.view.View.OnClickListener?)); null }
                719401429 -> (args[0] as Iterable<Any?>).distinct()
                719401430 -> (target as java.lang.reflect.Field).getAnnotation((args[0] as Class<Annotation>))
                // abs(-2.5) gives 2.5, while abs of Int.MIN_VALUE at 719401422 gives
                // Int.MIN_VALUE, since its positive value does not fit in an Int.
                719401431 -> { (target as android.os.Bundle).remove((args[0] as String?)); null }
                719401432 -> (target as android.net.Uri).getEncodedSchemeSpecificPart()
                // The Action holds the scroll distance and duration used for a smooth scroller's
                // next step.
                719401433 -> (target as android.net.Uri).getEncodedQuery()
                719401434 -> (target as String).startsWith((args[0] as String))
                719401435 -> (target as String).lowercase(java.util.Locale.getDefault())
                719401436 -> { System.gc(); null }
                719401437 -> {
                    System.runFinalization(); null
                }
                // getAnnotation returns null when the field lacks that annotation.
                719401438 -> (target as android.app.Activity).getWindow()
                719401439 -> { androidx.core.view.WindowCompat.setDecorFitsSystemWindows((args[0] as android.view.Window), (args[1] as Boolean)); null }
                719401440 -> (target as androidx.appcompat.app.AppCompatActivity).findViewById<android.view.View>((args[0] as Int))
                719401441 -> { (target as android.app.Activity).setContentView((args[0] as Int)); null }
                719401442 -> (target as android.app.Activity).findViewById<android.view.View>((args[0] as Int))
                // Lowercasing uses the default locale, so in a Turkish locale "I" becomes a
                // dotless i.
                719401443 -> { (target as android.app.Activity).setContentView((args[0] as android.view.View?)); null }
                // System.gc only requests a collection, and the runtime may ignore it. The same
                // holds for runFinalization at 719401437.
                719401444 -> (androidx.core.view.WindowInsetsCompat.Type.systemBars())
                719401445 -> (target as androidx.core.view.WindowInsetsCompat).getInsets((args[0] as Int))
                719401446 -> { (target as android.view.View).setPadding((args[0] as Int), (args[1] as Int), (args[2] as Int), (args[3] as Int)); null }
                // With false, content draws behind the system bars. The insets from 719401444 and
                // 719401445 can then be applied as padding through 719401446.
                719401447 -> { (target as android.app.Application).registerComponentCallbacks((args[0] as android.content.ComponentCallbacks?)); null }
                // findViewById returns null when no view has the id.
                719401448 -> (target as Lazy<*>).isInitialized()
                719401449 -> (target as java.util.WeakHashMap<*, *>).keys
                719401450 -> (target as androidx.recyclerview.widget.RecyclerView).getChildLayoutPosition((args[0] as android.view.View))
                719401451 -> (target as androidx.recyclerview.widget.RecyclerView.State).getItemCount()
                719401452 -> (target as androidx.recyclerview.widget.GridLayoutManager.LayoutParams).getSpanIndex()
                719401453 -> { (target as android.media.MediaPlayer).release(); null }
                719401454 -> (target as android.os.Bundle).getParcelable<android.os.Parcelable>((args[0] as String?))
                // The callbacks receive configuration changes and low-memory signals for the whole
                // application.
                719401455 -> androidx.databinding.DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>((args[0] as android.view.LayoutInflater), (args[1] as Int), (args[2] as android.view.ViewGroup?), (args[3] as Boolean))
                // isInitialized is true once the Lazy's value has been computed, and reading it
                // never triggers the computation.
                719401456 -> { (target as androidx.appcompat.widget.AppCompatTextView).setText((args[0] as CharSequence?)); null }
                719401457 -> (target as android.media.AudioManager).isMusicActive()
                // getChildLayoutPosition returns -1, NO_POSITION, when the view is not a laid-out
                // child.
                719401458 -> android.media.MediaPlayer.create((args[0] as android.content.Context), (args[1] as Int))
                719401459 -> { (target as android.media.MediaPlayer).start(); null }
                719401460 -> { (target as android.widget.ImageView).setClipToOutline((args[0] as Boolean)); null }
                // MediaPlayer.create at 719401458 returns null on failure. release frees the
                // player, and it must not be used afterwards.
                719401461 -> (target as android.widget.ScrollView).fullScroll((args[0] as Int))
                719401462 -> android.text.method.LinkMovementMethod.getInstance()
                // checkNotNull throws IllegalStateException when args[0] is null, and otherwise
                // returns it. The constants checkManagerCode and deviceIdCode name this id and the
                // next.
                719402001 -> checkNotNull(args[0] as TelephonyManager?)
                719402002 -> (target as TelephonyManager).getDeviceId()
                // This is the same null check for a LayoutInflater, reached through the constant
                // wrapInflaterId.
                wrapInflaterId -> checkNotNull(args[0] as android.view.LayoutInflater?)
                else -> dispatch(target, methodId, args)
            }
        }

        // Ids the callers name; invoke also reaches the ids of dispatch
        const val callCodeAdapter = 719402201
        /**
         * A when takes the first branch that matches, so a named id equal to an earlier literal in
         * the same method never reaches its own branch.
         */
        const val callCodeDialog = 719402202
        /**
         * This id sets the sheet's dismissWithAnimation flag.
         */
        const val callCodeSetCancelable = 719402203
        const val callCodeBind = 719402204
        const val GET_STRING = 719402205
        const val OBSERVE = 719402206
        /**
         * These names reuse ids that dispatch handles as literals, so both spellings reach the
         * same branch.
         */
        const val containsCode = 719401708
        const val commitCode = 719401709
        const val checkManagerCode = 719402001
        const val deviceIdCode = 719402002
        const val checkNotNullCall = 719402003
        const val readStringCall = 719402004
        const val createStringArrayListCall = 719402005
        /**
         * query, closeCursor and close are meant to be used in that order: query, read the Cursor,
         * close it, then close the database.
         */
        const val query = 719401723
        const val closeCursor = 719401724
        const val close = 719401725
        const val putString = 719401726
        const val delete = 719401727

        // Ids the application and the permission requests name (start)
        const val CREATE_REQUEST_QUEUE = 719401786
        /**
         * COLLECTION_ADD and LIST_ADD both add one element. They differ only in the receiver cast,
         * MutableCollection or MutableList.
         */
        const val COLLECTION_ADD = 719401290
        const val CHECK_SELF_PERMISSION = 719401321
        const val LIST_ADD = 719401322
        const val TO_ARRAY = 719401323
        const val JOIN_TO_STRING = 719401335
        const val ARRAY_ITERATOR = 719401412
        const val GET_STRING_ARRAY_EXTRA = 719401413
        const val GET_INT_ARRAY_EXTRA = 719401414
        /**
         * LIST_FROM_ITERABLE and TO_LIST at 1506 share the value 719401669 and so run the same
         * filterNotNull.
         */
        const val LIST_FROM_ITERABLE = 719401669

        @JvmStatic
        @Throws(Throwable::class)
        fun invokeFallback(target: Any?, methodId: Int, args: Array<Any?>): Any? {
            // The target, id and args are ignored, so every call returns null.
            return null
        }

        // Ids the web screens, the permission screen and the app's dialogs name (web)
        const val HAS_EXTRA = 719401664
        const val GET_EXTRAS = 719401665
        const val GET_SERIALIZABLE_EXTRA = 719401666
        const val KEY_SET = 719401667
        const val SIZE = 719401668
        const val TO_LIST = 719401669
        const val SET_ATTRIBUTES = 719401670
        const val PUT_INT_ARRAY_EXTRA = 719401671
        const val REQUEST_PERMISSIONS = 719401672
        const val FIND_FRAGMENT_BY_ID = 719401748
        /**
         * findFragmentCode is an alias that shares FIND_FRAGMENT_BY_ID's value.
         */
        const val findFragmentCode = FIND_FRAGMENT_BY_ID
        const val GET = 719401834
        const val WINDOW_SETTING = 719401836
        const val SET_USER_AGENT_STRING = 719401837
        /**
         * 719402101 lies outside both ranges, so only invoke handles it; dispatch returns null for
         * it.
         */
        const val wrapInflaterId = 719402101
        const val onClickId = 719401850
        /**
         * The value is the Objects.requireNonNull id in dispatch.
         */
        const val createEnvelopeProcessorId = 719401710

        // Ids the list cells' accessibility delegates name (payment lists)
        const val collectionInfoCode = 719401714
        const val setCollectionInfoCode = 719401715

        /**
         * call forwards straight to invoke, so it reaches the ids of both invoke and dispatch.
         */
        @JvmStatic
        @Throws(Throwable::class)
        fun call(target: Any?, methodId: Int, args: Array<Any?>): Any? = invoke(target, methodId, args)
    }
}
