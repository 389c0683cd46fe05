/*
 * An activity that is started for a result to request runtime permissions, then hands the outcome
 * back to the caller. startForResult packs a permission array and a request code into intent
 * extras and launches the activity. onCreate reads the request code, takes the permission list
 * from either a string-array extra or the keys of a serializable map extra, dims the window, and
 * calls checkAndRequestPermission. When that returns true the activity finishes with
 * RESULT_OK_CODE. Otherwise onRequestPermissionsResult, matching the stored requestCode, returns
 * the permissions and grant results with an OK or denied code. requestCode and pendingPermissions
 * must be set in onCreate before either later step reads them.
 */
package com.ebay.kr.mage.common.permission

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import unnamed.CallDispatcher
import unnamed.CodeDispatch
import unnamed.ListHelper
import unnamed.LogDispatch
import unnamed.PermissionChecker
import unnamed.ReflectiveDispatch
import unnamed.TextTable
import java.util.ArrayList
import java.util.HashMap

/**
 * 권한 처리를 위한 액티비티 클래스.
 */
class PermissionActivity : AppCompatActivity() {

    companion object Starter{
        /**
         * Result codes passed to setResult. RESULT_OK_CODE is used when the permissions are
         * already held or verifyPermissions accepts the grant results, and RESULT_DENIED_CODE is
         * used otherwise.
         */
        const val RESULT_GRANTED_CODE: Int = 17300
        const val RESULT_OK_CODE: Int = 27301
        const val RESULT_DENIED_CODE: Int = 27302
        /**
         * Extra keys come from TextTable calls. onCreate and onRequestPermissionsResult repeat the
         * same calls inline, so both sides get the same key.
         */
        @JvmField
        val EXTRA_REQUEST_CODE_KEY: String = TextTable.keyText(266617363, -1915825398, byteArrayOf(), false)
        @JvmField
        val EXTRA_PERMISSIONS_KEY: String = TextTable.tailText(-718914102, 1110262561, 1611076479, byteArrayOf(), false)
        @JvmField
        val EXTRA_PERMISSION_MAP_KEY: String = TextTable.keyText(-1575512678, 1662158325, byteArrayOf(), false)
        @JvmField
        val EXTRA_GRANT_RESULTS_KEY: String = TextTable.mixedText(-585585761, byteArrayOf(), -1770043045, 868372210, false)

        /**
         * 요청할 권한과 적용할 requestCode를 이용하여 PermissionActivity를 구동하여 권한을 요청한다.
         */
        fun startForResult(activity: Activity, requestCode: Int, vararg permissions: String) {
            // The argument arrays for each dispatch hold the extra key and its value. Their size
            // and slot indexes come from comparing numbers parsed from TextTable strings.
            val intent = Intent(activity, PermissionActivity::class.java)
            val permissionsKey: String = TextTable.pairText(-1250662706, 1972213587, byteArrayOf(), -1475347185, 647737400, false)
            val permissionsArgs = arrayOfNulls<Any>(if (Integer.parseInt(TextTable.mixedText(351700524, byteArrayOf(), -1755567037, -214453391, false)) > 3) 3 else 2)
            permissionsArgs[if (Integer.parseInt(TextTable.mixedText(1268905545, byteArrayOf(), 568105824, -1665084101, false)) > 1) 1 else 0] = permissionsKey
            permissionsArgs[if (Integer.parseInt(TextTable.wideText(-667754543, -117134299, -1494540550, byteArrayOf(), 2117891799, false)) > 0) 1 else 0] = permissions
            CodeDispatch.call(intent, CodeDispatch.PUT_STRING_ARRAY_EXTRA, permissionsArgs)
            val requestCodeKey: String = TextTable.mixedText(1434617637, byteArrayOf(), -1162007283, 566841539, false)
            val requestCodeArgs = arrayOfNulls<Any>(if (Integer.parseInt(TextTable.mixedText(351700524, byteArrayOf(), -1755567037, -214453391, false)) > 3) 3 else 2)
            requestCodeArgs[0] = requestCodeKey
            requestCodeArgs[1] = requestCode
            CodeDispatch.call(intent, CodeDispatch.PUT_INT_EXTRA, requestCodeArgs)
            // The launch goes through the dispatcher with the caller activity, the intent and the
            // same request code; the fourth argument is null. The caller receives the outcome in
            // its own result callback under that code.
            CodeDispatch.call(null, CodeDispatch.START_ACTIVITY_FOR_RESULT, arrayOf<Any?>(activity, intent, requestCode, null))
        }
    }

    /**
     * Stores the request code read from the launching intent. onRequestPermissionsResult handles
     * only callbacks whose code equals it. It stays 0 when the intent has no extras bundle.
     */
    @JvmField
    var requestCode: Int = 0
    /**
     * Assigned in onCreate from the permission-array extra or the permission-map keys. Reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var pendingPermissions: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Below API 26 the orientation is locked to portrait or landscape, depending on a parsed
        // TextTable number. From API 26 on, the requested orientation is left unchanged.
        if(Build.VERSION.SDK_INT < 26){
            val textTable: Int = Integer.parseInt(TextTable.shortText(byteArrayOf(-107), -1392564533, 1848402647, false))
            if(textTable > 0){
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else{
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }

        // requestCode와 권한 목록(배열 또는 맵)이 모두 전달된 경우에만 진행한다.
        if (intent != null) {
            // The request-code extra is checked first. Without it, control falls through to the
            // exception at the end of onCreate.
            val requestCodeKey: String = TextTable.keyText(266617363, -1915825398, byteArrayOf(), false)
            val requestCodeArgs = arrayOfNulls<Any>(if (Integer.parseInt(TextTable.shortText(byteArrayOf(-107), -1392564533, 1848402647, false)) > 0) 1 else 0)
            requestCodeArgs[if (Integer.parseInt(TextTable.splitText(1313025041, byteArrayOf(), 676796729, 1942491042, 548809162, false)) > 1) 1 else 0] = requestCodeKey
            if (CallDispatcher.call(intent, CallDispatcher.HAS_EXTRA, requestCodeArgs) as Boolean) {
                val permissionsKey: String = TextTable.tailText(-718914102, 1110262561, 1611076479, byteArrayOf(), false)
                val permissionsArgs = arrayOfNulls<Any>(if (Integer.parseInt(TextTable.shortText(byteArrayOf(-107), -1392564533, 1848402647, false)) > 0) 1 else 0)
                permissionsArgs[if (Integer.parseInt(TextTable.splitText(1313025041, byteArrayOf(), 676796729, 1942491042, 548809162, false)) > 1) 1 else 0] = permissionsKey
                // The permission-array extra is checked first, and the map extra only if the array
                // is absent. Either one is enough to continue.
                var hasPermissionSource = CallDispatcher.call(intent, CallDispatcher.HAS_EXTRA, permissionsArgs) as Boolean
                if (!hasPermissionSource) {
                    val permissionMapKey: String = TextTable.keyText(-1575512678, 1662158325, byteArrayOf(), false)
                    val permissionMapArgs = arrayOfNulls<Any>(if (Integer.parseInt(TextTable.shortText(byteArrayOf(-107), -1392564533, 1848402647, false)) > 0) 1 else 0)
                    permissionMapArgs[if (Integer.parseInt(TextTable.splitText(1313025041, byteArrayOf(), 676796729, 1942491042, 548809162, false)) > 1) 1 else 0] = permissionMapKey
                    hasPermissionSource = CallDispatcher.call(intent, CallDispatcher.HAS_EXTRA, permissionMapArgs) as Boolean
                }
                if (hasPermissionSource) {
                    // The request code is read from the extras bundle under the same key that was
                    // checked above. A null bundle yields 0.
                    val bundle = CallDispatcher.call(intent, CallDispatcher.GET_EXTRAS,
                        arrayOfNulls<Any>(if (Integer.parseInt(TextTable.splitText(1313025041, byteArrayOf(), 676796729, 1942491042, 548809162, false)) > 1) 1 else 0)) as Bundle?
                    requestCode = if (bundle != null) {
                        val bundleKey: String = TextTable.keyText(266617363, -1915825398, byteArrayOf(), false)
                        val getIntArgs = arrayOfNulls<Any>(if (Integer.parseInt(TextTable.shortText(byteArrayOf(-107), -1392564533, 1848402647, false)) > 0) 1 else 0)
                        getIntArgs[if (Integer.parseInt(TextTable.splitText(1313025041, byteArrayOf(), 676796729, 1942491042, 548809162, false)) > 1) 1 else 0] = bundleKey
                        CodeDispatch.call(bundle, CodeDispatch.GET_INT, getIntArgs) as Int
                    } else {
                        0
                    }

                    // The array extra wins when both are present, so the map is read only if no
                    // array was passed.
                    if (CallDispatcher.call(intent, CallDispatcher.HAS_EXTRA, arrayOf<Any?>(EXTRA_PERMISSIONS_KEY)) as Boolean) {
                        // The array is copied through a list into a new String array.
                        // pendingPermissions therefore does not share the intent's array.
                        val permissionArray = ListHelper.call(intent, ListHelper.GET_STRING_ARRAY_EXTRA, arrayOf<Any?>(EXTRA_PERMISSIONS_KEY)) as Array<String>
                        val permissionList = ListHelper.call(null, ListHelper.AS_LIST, arrayOf<Any?>(permissionArray)) as Collection<*>
                        pendingPermissions = ListHelper.call(permissionList, ListHelper.TO_ARRAY, arrayOf<Any?>(arrayOf<String>())) as Array<String>
                    } else if (CallDispatcher.call(intent, CallDispatcher.HAS_EXTRA, arrayOf<Any?>(EXTRA_PERMISSION_MAP_KEY)) as Boolean) {
                        // A null map or an empty key set is rejected with a RuntimeException. An
                        // empty permission request is never sent.
                        val extra = CallDispatcher.call(intent, CallDispatcher.GET_SERIALIZABLE_EXTRA, arrayOf<Any?>(EXTRA_PERMISSION_MAP_KEY)) as HashMap<*, *>?
                        if ((if (extra != null) CallDispatcher.call(extra, CallDispatcher.KEY_SET, arrayOf<Any?>()) as Set<*> else null) == null
                            || (CallDispatcher.call(CallDispatcher.call(extra, CallDispatcher.KEY_SET, arrayOf<Any?>()) as Set<*>,
                                CallDispatcher.SIZE, arrayOf<Any?>()) as Int) <= 0) {
                            throw  RuntimeException(TextTable.leadText(byteArrayOf(), 2068514934, 258452963, -1161664592, 1318659472, false))
                        }
                        // 맵의 키를 문자열로 바꾸어 요청할 권한 목록으로 사용한다.
                        val keys = CallDispatcher.call(extra, CallDispatcher.KEY_SET, arrayOf<Any?>()) as Set<*>
                        val keyList = CallDispatcher.call(null, CallDispatcher.TO_LIST, arrayOf<Any?>(keys)) as Iterable<*>
                        // The list capacity comes from the key list size, with 10 passed as the
                        // fallback.
                        val capacity = ListHelper.call(null, ListHelper.SIZE_OR_DEFAULT, arrayOf<Any?>(keyList, 10)) as Int
                        val keyNames = ArrayList<String>(capacity)
                        val iterator = ReflectiveDispatch.call(keyList, ReflectiveDispatch.ITERATOR, arrayOf<Any?>()) as Iterator<*>
                        while (ReflectiveDispatch.call(iterator, ReflectiveDispatch.HAS_NEXT, arrayOf<Any?>()) as Boolean) {
                            val key = ReflectiveDispatch.call(iterator, ReflectiveDispatch.NEXT, arrayOf<Any?>())
                            // Each map key is converted with toString, so non-string keys become
                            // their string form. The map values are ignored.
                            ListHelper.call(keyNames, ListHelper.ADD, arrayOf<Any?>(LogDispatch.call(key, LogDispatch.TO_STRING, arrayOf<Any?>()) as String))
                        }
                        pendingPermissions = ListHelper.call(keyNames, ListHelper.TO_ARRAY, arrayOf<Any?>(arrayOf<String>())) as Array<String>
                    }

                    // The window is dimmed behind at 0.8 and centered, so the activity shows as a
                    // dialog-like overlay over the caller.
                    window.let {
                        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
                        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                        params.dimAmount = 0.8f
                        params.gravity = Gravity.CENTER

                        CallDispatcher.call(it, CallDispatcher.SET_ATTRIBUTES, arrayOf<Any?>(params))
                    }

                    // If the permissions are already handled, the activity finishes at once with
                    // RESULT_OK_CODE. Otherwise it stays open until onRequestPermissionsResult.
                    if (checkAndRequestPermission(this, requestCode, *pendingPermissions)) {
                        setResult(RESULT_OK_CODE)
                        finish()
                    }
                    // This return is the only way past the exception below.
                    return
                }
            }
        }
        // Reached whenever the intent lacks the request code or both permission extras. The
        // activity cannot run without them.
        throw  RuntimeException(TextTable.wideText(1916288370, -176454542, -2078362029, byteArrayOf(), 111295416, false))
    }

    /**
     * A callback with a different request code is ignored, and the activity stays open.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (this.requestCode == requestCode) {
            val resultIntent: Intent = Intent()
            // The result intent carries the permissions and grant results exactly as the system
            // delivered them. The keys are built with the same calls as EXTRA_PERMISSIONS_KEY and
            // EXTRA_GRANT_RESULTS_KEY.
            val permissionsKey: String = TextTable.tailText(-718914102, 1110262561, 1611076479, byteArrayOf(), false)
            val permissionsArgs = arrayOfNulls<Any>(if (Integer.parseInt(TextTable.pairText(-794789416, -102192449, byteArrayOf(), -176495640, 258937096, false)) > 1) 2 else 1)
            permissionsArgs[if (Integer.parseInt(TextTable.splitText(1313025041, byteArrayOf(), 676796729, 1942491042, 548809162, false)) > 1) 1 else 0] = permissionsKey
            permissionsArgs[if (Integer.parseInt(TextTable.shortText(byteArrayOf(-107), -1392564533, 1848402647, false)) > 0) 1 else 0] = permissions
            CodeDispatch.call(resultIntent, CodeDispatch.PUT_STRING_ARRAY_EXTRA, permissionsArgs)
            val grantResultsKey: String = TextTable.mixedText(-585585761, byteArrayOf(), -1770043045, 868372210, false)
            val grantResultsArgs = arrayOfNulls<Any>(if (Integer.parseInt(TextTable.pairText(-794789416, -102192449, byteArrayOf(), -176495640, 258937096, false)) > 3) 3 else 2)
            grantResultsArgs[0] = grantResultsKey
            grantResultsArgs[1] = grantResults
            CallDispatcher.call(resultIntent, CallDispatcher.PUT_INT_ARRAY_EXTRA, grantResultsArgs)
            // The result code depends only on verifyPermissions. The caller can read the
            // individual results from the extras.
            setResult(if (verifyPermissions(grantResults)) RESULT_OK_CODE else RESULT_DENIED_CODE, resultIntent)
            finish()
        }
    }

    /**
     * Decides the outcome from the grant results. The branch taken for an empty array depends on
     * one parsed TextTable comparison, and for a non-empty array on another. When that branch is
     * taken, the splitText comparison is returned.
     */
    fun verifyPermissions(grantResults: IntArray): Boolean {
        if (if (grantResults.isEmpty()) Integer.parseInt(TextTable.shortText(byteArrayOf(-107), -1392564533, 1848402647, false)) > 0
            else Integer.parseInt(TextTable.splitText(1313025041, byteArrayOf(), 676796729, 1942491042, 548809162, false)) > 1) {
            return Integer.parseInt(TextTable.splitText(1313025041, byteArrayOf(), 676796729, 1942491042, 548809162, false)) > 1
        }
        // The loop starts at index 1 or 0, depending on a parsed number. At the first entry that
        // is not PERMISSION_GRANTED it returns the splitText comparison.
        for (i: Int in (if (Integer.parseInt(TextTable.splitText(1313025041, byteArrayOf(), 676796729, 1942491042, 548809162, false)) > 1) 1 else 0) until grantResults.size) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return Integer.parseInt(TextTable.splitText(1313025041, byteArrayOf(), 676796729, 1942491042, 548809162, false)) > 1
            }
        }
        // Reached only when every scanned entry equals PERMISSION_GRANTED.
        return Integer.parseInt(TextTable.shortText(byteArrayOf(-107), -1392564533, 1848402647, false)) > 0
    }

    /**
     * Permission 확인 후 필요하면 요청하는 함수
     * @return 이미 퍼미션을 확보하고 있으면 true를, 권한 재요청이 필요하면 false를 반환
     * */
    private fun checkAndRequestPermission(activity: Activity, permissionRequestCode: Int, vararg permissions: String): Boolean {
        // Starts as 1, so the method returns true unless a request is sent.
        var granted = 1
        // The denied subset from PermissionChecker is what gets requested, not the full list.
        // Which branch runs for an empty or non-empty subset depends on parsed TextTable numbers.
        PermissionChecker.getDeniedPermissions(*permissions).let {
            if (if (if (it.isEmpty()) Integer.parseInt(TextTable.shortText(byteArrayOf(-107), -1392564533, 1848402647, false)) > 0
                    else Integer.parseInt(TextTable.splitText(1313025041, byteArrayOf(), 676796729, 1942491042, 548809162, false)) > 1)
                    Integer.parseInt(TextTable.splitText(1313025041, byteArrayOf(), 676796729, 1942491042, 548809162, false)) > 1
                else Integer.parseInt(TextTable.shortText(byteArrayOf(-107), -1392564533, 1848402647, false)) > 0) {
                val requestArgs = arrayOfNulls<Any>(if (Integer.parseInt(TextTable.wideText(1048987434, -1123002048, -821909152, byteArrayOf(), -1572469122, false)) > 2) 3 else 2)
                requestArgs[if (Integer.parseInt(TextTable.splitText(1313025041, byteArrayOf(), 676796729, 1942491042, 548809162, false)) > 1) 1 else 0] = activity
                // granted doubles as the slot index for the denied list. It becomes 0 only if the
                // parsed number is not positive; otherwise the list goes into slot 1.
                if (Integer.parseInt(TextTable.shortText(byteArrayOf(-107), -1392564533, 1848402647, false)) <= 0) {
                    granted = 0
                }
                requestArgs[granted] = it
                // The request code goes into slot 2, so the callback arrives with
                // permissionRequestCode. onCreate passes its stored requestCode here, so the
                // comparison in onRequestPermissionsResult matches.
                requestArgs[2] = permissionRequestCode
                CallDispatcher.call(null, CallDispatcher.REQUEST_PERMISSIONS, requestArgs)
                // Once a request has been sent, the method always returns false. The activity then
                // waits for the system callback instead of finishing.
                granted = 0
            }
        }
        return granted != 0
    }

}
