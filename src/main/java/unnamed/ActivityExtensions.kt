/*
 * Extension functions on Activity and AppCompatActivity that start an activity only after checking
 * it resolves, run fragment transactions, keep only the topmost fragment's view shown, and set the
 * status bar color. Most platform calls go through the MethodDispatch, CallDispatch,
 * ReflectiveDispatch or Invoker handles rather than being made directly. Each fragment helper
 * follows the same order: fetch the support fragment manager, begin a transaction, pass it to
 * Invoker.checkTransaction, apply its operations, then commit. addBackStackListener ties back
 * stack changes to updateFragmentVisibility. The status bar functions choose by SDK level between
 * an insets listener that paints the decor view and the older window color and system UI flag
 * path.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ebay.kr.mage.R
import java.util.NoSuchElementException

/**
 * Resolves the intent against the package manager before starting it. If no activity matches, only
 * onNotFound runs and nothing is started. Otherwise startActivityForResult is called with
 * requestCode.
 */
fun Activity.startActivitySafely(intent: Intent, requestCode: Int, onResult: ((Intent) -> Unit)? = null, onNotFound: (() -> Unit)? = null) {
    // onResult is called first, with an argument array that holds the intent. This happens before
    // the intent is resolved, so onResult still runs when onNotFound fires later.
    if (onResult != null) {
        Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false))
        val args = arrayOfNulls<Any>(if (Integer.parseInt(Strings.decipher(1650882763, -855363583, 1879801202, byteArrayOf(60), 1680354731, false)) > 0) 1 else 0)
        args[if (Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false)) > 1) 1 else 0] = intent
        Invoker.call(onResult, Invoker.invokeFunction, args)
    }
    val packageManager = MethodDispatch.call(this, MethodDispatch.getPackageManager, arrayOfNulls<Any>(if (Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false)) <= 1) 0 else 1),) as PackageManager

    // A null ComponentName from resolveActivity means no installed activity handles the intent, so
    // the function returns early.
    if ((ReflectiveDispatch.call(intent, ReflectiveDispatch.resolveActivity, arrayOf<Any?>(packageManager),) as ComponentName?) == null) {
        if (onNotFound != null) {
            ReflectiveDispatch.call(onNotFound, ReflectiveDispatch.invokeCallback, arrayOf<Any?>(),)
        }
        return
    }
    MethodDispatch.call(this, MethodDispatch.startActivityForResult, arrayOf<Any?>(intent, requestCode),)
}

/**
 * Adds the fragment under the tag without touching the back stack and commits through the commit
 * handle.
 */
fun AppCompatActivity.addFragment(fragment: Fragment, containerId: Int, tag: String? = null,) {
    val fragmentManager = MethodDispatch.call(this, MethodDispatch.getSupportFragmentManager, arrayOfNulls<Any>(if (Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false)) > 1) 1 else 0),) as FragmentManager
    val transaction = MethodDispatch.call(fragmentManager, MethodDispatch.beginTransaction, arrayOf(),) as FragmentTransaction

    Invoker.call(null, Invoker.checkTransaction, arrayOf(transaction,),)
    MethodDispatch.call(transaction, MethodDispatch.addTagged, arrayOf<Any?>(containerId, fragment, tag),)
    MethodDispatch.call(transaction, MethodDispatch.commit, arrayOf(),)
}

/**
 * Does the same steps as addFragment but uses the replace handle, so fragments already in
 * containerId are swapped for this one.
 */
fun AppCompatActivity.replaceFragment(fragment: Fragment, containerId: Int, tag: String? = null,) {
    val fragmentManager = MethodDispatch.call(this, MethodDispatch.getSupportFragmentManager, arrayOfNulls<Any>(if (Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false)) > 1) 1 else 0),) as FragmentManager
    val transaction = MethodDispatch.call(fragmentManager, MethodDispatch.beginTransaction, arrayOf(),) as FragmentTransaction

    Invoker.call(null, Invoker.checkTransaction, arrayOf(transaction,),)
    MethodDispatch.call(transaction, MethodDispatch.replaceTagged, arrayOf<Any?>(containerId, fragment, tag),)
    MethodDispatch.call(transaction, MethodDispatch.commit, arrayOf(),)
}

/**
 * Has the same steps as replaceFragment except the last one, which goes through the commitNow
 * handle instead of commit.
 */
fun AppCompatActivity.showFragment(fragment: Fragment, containerId: Int, tag: String? = null,) {
    val fragmentManager = MethodDispatch.call(this, MethodDispatch.getSupportFragmentManager, arrayOfNulls<Any>(if (Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false)) > 1) 1 else 0),) as FragmentManager
    val transaction = MethodDispatch.call(fragmentManager, MethodDispatch.beginTransaction, arrayOf(),) as FragmentTransaction

    Invoker.call(null, Invoker.checkTransaction, arrayOf(transaction,),)
    MethodDispatch.call(transaction, MethodDispatch.replaceTagged, arrayOf<Any?>(containerId, fragment, tag),)
    MethodDispatch.call(transaction, MethodDispatch.commitNow, arrayOf(),)
}

/**
 * Sets four slide animation resources before any other operation, because custom animations apply
 * only to operations added after them. It then uses addToBackStack with the tag, so the tag also
 * serves as the back stack entry name.
 */
fun AppCompatActivity.pushFragment(fragment: Fragment, containerId: Int, tag: String? = null,) {
    val fragmentManager = MethodDispatch.call(this, MethodDispatch.getSupportFragmentManager, arrayOfNulls<Any>(if (Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false)) > 1) 1 else 0),) as FragmentManager
    val transaction = MethodDispatch.call(fragmentManager, MethodDispatch.beginTransaction, arrayOf(),) as FragmentTransaction
    // The four resource ids are passed in order: show-in, show-out, hide-in, hide-out.
    MethodDispatch.call(transaction, MethodDispatch.setCustomAnimations, arrayOf<Any?>(
        R.anim.activity_push_show_left_in,
        R.anim.activity_push_show_left_out,
        R.anim.activity_push_hide_left_in,
        R.anim.activity_push_hide_left_out
    ),)
    Invoker.call(null, Invoker.checkTransaction, arrayOf(transaction,),)
    MethodDispatch.call(transaction, MethodDispatch.addToBackStack, arrayOf<Any?>(tag),)
    MethodDispatch.call(transaction, MethodDispatch.placeInContainer, arrayOf<Any?>(containerId, fragment),)
    MethodDispatch.call(transaction, MethodDispatch.addToBackStack, arrayOf<Any?>(tag),)
    MethodDispatch.call(transaction, MethodDispatch.commit, arrayOf(),)
}

/**
 * Has the same step order as pushFragment, with fade animation resources in place of the slide
 * ones.
 */
fun AppCompatActivity.pushFragmentFade(fragment: Fragment, containerId: Int, tag: String? = null,) {
    val fragmentManager = MethodDispatch.call(this, MethodDispatch.getSupportFragmentManager, arrayOfNulls<Any>(if (Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false)) > 1) 1 else 0),) as FragmentManager
    val transaction = MethodDispatch.call(fragmentManager, MethodDispatch.beginTransaction, arrayOf(),) as FragmentTransaction
    MethodDispatch.call(transaction, MethodDispatch.setCustomAnimations, arrayOf<Any?>(
        R.anim.activity_push_enter_fade_in,
        R.anim.activity_push_exit_fade_out,
        R.anim.activity_push_pop_enter_fade_in,
        R.anim.activity_push_pop_exit_fade_out
    ),)
    Invoker.call(null, Invoker.checkTransaction, arrayOf(transaction,),)
    MethodDispatch.call(transaction, MethodDispatch.addToBackStack, arrayOf<Any?>(tag),)
    MethodDispatch.call(transaction, MethodDispatch.placeInContainer, arrayOf<Any?>(containerId, fragment),)
    MethodDispatch.call(transaction, MethodDispatch.addToBackStack, arrayOf<Any?>(tag),)
    MethodDispatch.call(transaction, MethodDispatch.commit, arrayOf(),)
}

/**
 * Keeps tag and backStackName separate: the tag identifies the fragment, and backStackName names
 * the back stack entry, so either can be null on its own.
 */
fun AppCompatActivity.addFragmentToBackStack(fragment: Fragment, containerId: Int, tag: String? = null, backStackName: String? = null,) {
    val fragmentManager = MethodDispatch.call(this, MethodDispatch.getSupportFragmentManager, arrayOfNulls<Any>(if (Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false)) > 1) 1 else 0),) as FragmentManager
    val transaction = MethodDispatch.call(fragmentManager, MethodDispatch.beginTransaction, arrayOf(),) as FragmentTransaction

    Invoker.call(null, Invoker.checkTransaction, arrayOf(transaction,),)
    MethodDispatch.call(transaction, MethodDispatch.addTagged, arrayOf<Any?>(containerId, fragment, tag),)
    MethodDispatch.call(transaction, MethodDispatch.addToBackStack, arrayOf<Any?>(backStackName),)
    MethodDispatch.call(transaction, MethodDispatch.commit, arrayOf(),)
}

/**
 * Each call registers another listener on the manager. Calling it twice makes
 * updateFragmentVisibility run twice per back stack change.
 */
fun AppCompatActivity.addBackStackListener() {
    val fragmentManager = MethodDispatch.call(this, MethodDispatch.getSupportFragmentManager, arrayOfNulls<Any>(if (Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false)) > 1) 1 else 0),) as FragmentManager

    // Runs after every back stack change, whether a push or a pop, so the visible fragment stays
    // in step with the stack.
    fragmentManager.addOnBackStackChangedListener {
        updateFragmentVisibility()
    }
}

fun Activity.setStatusBarColor3(color: Int = if (Integer.parseInt(Strings.reveal(byteArrayOf(), 657625208, -1298095014, false)) > -2) -1 else -2, lightStatusBars: Boolean? = null,) {
    // The first branch needs both the VANILLA_ICE_CREAM SDK level and a color that differs from
    // the default expression.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && color != (if (Integer.parseInt(Strings.reveal(byteArrayOf(), 657625208, -1298095014, false)) > -2) -1 else -2)) {
        val window = CallDispatch.call(this, CallDispatch.getWindow, arrayOfNulls<Any>(if (Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false)) > 1) 1 else 0),) as Window
        Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false))
        val decorView = MethodDispatch.call(window, MethodDispatch.getDecorView, arrayOfNulls<Any>(if (Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false)) > 1) 1 else 0),) as View
        // The listener paints the decor view background with color each time insets are dispatched
        // and passes the insets through unchanged.
        decorView.setOnApplyWindowInsetsListener { view, insets ->
            applyBackgroundColorInsets(color, view, insets)
        }
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // When lightStatusBars is null, a fixed expression decides the appearance, so this branch
        // never looks at the color's luminance.
        val isLight = lightStatusBars ?: (Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false)) > 1)
        controller.isAppearanceLightStatusBars = isLight
    } else {
        val decorView = window.decorView
        val uiFlags = decorView.systemUiVisibility
        // When lightStatusBars is null, the luminance threshold of 0.5 picks the branch. For
        // example, white has luminance 1.0 and takes the first branch, and black has 0.0 and takes
        // the second.
        val isLight = lightStatusBars ?: (if (ColorUtils.calculateLuminance(color) >= 0.5) {
            Integer.parseInt(Strings.decipher(1650882763, -855363583, 1879801202, byteArrayOf(60), 1680354731, false)) > 0
        } else {
            Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false)) > 1
        })
        // Only the light status bar bit changes. All other system UI flags in uiFlags are kept as
        // they were.
        val newUiFlags = if (isLight) {
            uiFlags.addFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        } else {
            uiFlags.removeFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        decorView.systemUiVisibility = newUiFlags
        window.statusBarColor = color
    }
}

fun Activity.setStatusBarColorHex(color: String, lightStatusBars: Boolean,) {
    val window = CallDispatch.call(this, CallDispatch.getWindow, arrayOfNulls<Any>(if (Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false)) > 1) 1 else 0),) as Window
    Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false))
    // On newer SDKs the string is parsed inside the insets listener on each dispatch. On older
    // SDKs Color.parseColor runs here once, and an unknown string throws IllegalArgumentException
    // right away.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        val decorView = MethodDispatch.call(window, MethodDispatch.getDecorView, arrayOfNulls<Any>(if (Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false)) > 1) 1 else 0),) as View
        decorView.setOnApplyWindowInsetsListener { view, insets ->
            applyHexColorInsets(color, view, insets)
        }
    } else {
        window.statusBarColor = Color.parseColor(color)
    }
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    controller.isAppearanceLightStatusBars = lightStatusBars
}

/**
 * The bitwise test (this and flag) != 0 is true when any bit of flag is set in the receiver, and
 * it picks which branch result is returned.
 */
private fun Int.hasFlag(flag: Int): Boolean {
    return if ((this and flag) != 0) {
        Integer.parseInt(Strings.decipher(1650882763, -855363583, 1879801202, byteArrayOf(60), 1680354731, false)) > 0
    } else {
        Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false)) > 1
    }
}

/**
 * ORs the flag in only when hasFlag reports it absent. For example, 0b0100 with flag 0b0010
 * becomes 0b0110.
 */
private fun Int.addFlag(flag: Int): Int {
    return if (!this.hasFlag(flag)) this or flag else this
}

/**
 * When the flag is present, the receiver is ANDed with flag xor a mask chosen by the conditional
 * expression. When the flag is absent, the receiver is returned unchanged.
 */
private fun Int.removeFlag(flag: Int): Int {
    return if (this.hasFlag(flag)) this and (flag xor (if (Integer.parseInt(Strings.reveal(byteArrayOf(), 657625208, -1298095014, false)) > -2) -1 else -2)) else this
}

// Finds the topmost fragment that has a view, keeps it shown and hides the views of all other fragments.
private fun AppCompatActivity.updateFragmentVisibility() {
    val fragments = MethodDispatch.call(MethodDispatch.call(this, MethodDispatch.getSupportFragmentManager, arrayOfNulls<Any>(if (Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false)) > 1) 1 else 0),) as FragmentManager, MethodDispatch.getFragments, arrayOfNulls<Any>(if (Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false)) > 1) 1 else 0),) as List<*>
    Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false))
    val size = CallDispatch.call(fragments, CallDispatch.size, arrayOfNulls<Any>(if (Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false)) > 1) 1 else 0),) as Int
    val iterator = MethodDispatch.call(fragments, MethodDispatch.listIterator, arrayOf<Any?>(size),) as ListIterator<*>
    while (MethodDispatch.call(iterator, MethodDispatch.hasPrevious, arrayOf(),) as Boolean) {
        val fragment = MethodDispatch.call(iterator, MethodDispatch.previous, arrayOf(),) as Fragment
        // The first fragment from the end that has a non-null view is chosen, and fragments
        // without views are passed over.
        if ((MethodDispatch.call(fragment, MethodDispatch.getView, arrayOf(),) as View?) != null) {
            // The fragment list is fetched again, and all fragments are walked forward, with the
            // chosen fragment as the reference.
            val others = ReflectiveDispatch.call(MethodDispatch.call(MethodDispatch.call(this, MethodDispatch.getSupportFragmentManager, arrayOf(),) as FragmentManager, MethodDispatch.getFragments, arrayOf(),) as List<*>, ReflectiveDispatch.iterator, arrayOf(),) as Iterator<*>
            while (ReflectiveDispatch.call(others, ReflectiveDispatch.hasNext, arrayOf(),) as Boolean) {
                val other = ReflectiveDispatch.call(others, ReflectiveDispatch.next, arrayOf(),) as Fragment
                // The fragment that areEqual matches with the chosen one gets visibility argument
                // 1. Every other fragment that has a view gets 4. Fragments whose view is null are
                // skipped.
                if (Invoker.call(null, Invoker.areEqual, arrayOf<Any?>(other, fragment),) as Boolean) {
                    val view = (MethodDispatch.call(other, MethodDispatch.getView, arrayOf(),) as View?) ?: continue
                    MethodDispatch.call(view, MethodDispatch.setVisibility, arrayOf<Any?>(1),)
                    continue
                }
                val view = (MethodDispatch.call(other, MethodDispatch.getView, arrayOf(),) as View?) ?: continue
                MethodDispatch.call(view, MethodDispatch.setVisibility, arrayOf<Any?>(4),)
            }
            // Returns after the first fragment with a view has been handled, so at most one
            // fragment is treated as the top one.
            return
        }
    }
    // This is reached only when no fragment has a view, including when the list is empty, and it
    // ends in NoSuchElementException.
    throw NoSuchElementException(Strings.reveal(byteArrayOf(), -2075991191, -727937050, false))
}

/**
 * Sets the given color as the view background and returns insets untouched, so the listener
 * changes no inset values.
 */
private fun applyBackgroundColorInsets(color: Int, view: View, insets: WindowInsets): WindowInsets {
    val args = arrayOfNulls<Any>(if (Integer.parseInt(Strings.decipher(1650882763, -855363583, 1879801202, byteArrayOf(60), 1680354731, false)) > 0) 1 else 0)
    args[if (Integer.parseInt(Strings.unscramble(1024577947, -615720012, -1409233624, 1883981950, byteArrayOf(-125), false)) > 1) 1 else 0] = color
    MethodDispatch.call(view, MethodDispatch.setBackgroundColor, args,)
    return insets
}

/**
 * Parses the color string on every inset dispatch and then sets the result as the view background.
 * The insets are returned as they came in.
 */
private fun applyHexColorInsets(color: String, view: View, insets: WindowInsets): WindowInsets {
    val parseArgs = arrayOfNulls<Any>(if (Integer.parseInt(Strings.decipher(1650882763, -855363583, 1879801202, byteArrayOf(60), 1680354731, false)) <= 0) 0 else 1)
    parseArgs[0] = color
    val parsedColor = ReflectiveDispatch.call(null, ReflectiveDispatch.parseColor, parseArgs,) as Int
    MethodDispatch.call(view, MethodDispatch.setBackgroundColor, arrayOf<Any?>(parsedColor,),)
    return insets
}
