/*
 * Answers whether fixed groups of permissions are held, and picks a message to show for a
 * permission name. Each set-checking method fills a small array with one decoded permission name
 * and passes it to areAllPermissionsGranted. That method copies the array through the RuntimeCalls
 * dispatcher and hands the copy to getDeniedPermissions, which checks the entries against the
 * application context and collects those whose check result is non-zero. Strings, array sizes and
 * slot indices come from StringDecoder, and list, array and context calls go through the
 * RuntimeCalls and ContextCalls dispatchers by id.
 */
package unnamed

import android.content.Context

import com.ebay.kr.mage.base.BaseApplication

import java.util.ArrayList

/**
 * Has no fields, so each call reads the application context and decoded constants again and
 * reflects the permission state at that moment.
 */
object PermissionChecker {

    /**
     * 권한 세트 A 확인
     */
    fun checkPermissionSetA(): Boolean {
        // The array has one slot when the decoded number is positive and none otherwise, and the
        // slot written below is chosen from a second decoded number, so the two values must agree
        // for the store to stay in range.
        val permissions = arrayOfNulls<String>(
            if (StringDecoder.decode(byteArrayOf(), -326864033, -1034724306, 460832799, 1901970078, false).toInt() > 0) 1 else 0
        )
        permissions[if (StringDecoder.decode(1956117100, -1021292310, -1683262035, byteArrayOf(-6), -2015681020, false).toInt() <= 1) 0 else 1] =
            StringDecoder.decode(byteArrayOf(), 1936886667, -931311924, 1160171204, 227772480, false)
        // The set counts as granted only when getDeniedPermissions reports no denied entry for
        // this one-name array.
        return areAllPermissionsGranted(*permissions)
    }

    /**
     * 권한 세트 B 확인
     */
    fun checkPermissionSetB(): Boolean {
        val permissions = arrayOfNulls<String>(
            if (StringDecoder.decode(byteArrayOf(), -326864033, -1034724306, 460832799, 1901970078, false).toInt() > 0) 1 else 0
        )
        // Same layout as set A; only the decoded permission name stored in the slot differs.
        permissions[if (StringDecoder.decode(1956117100, -1021292310, -1683262035, byteArrayOf(-6), -2015681020, false).toInt() <= 1) 0 else 1] =
            StringDecoder.decode(1066755007, byteArrayOf(), 55245575, 1063552922, false)
        return areAllPermissionsGranted(*permissions)
    }

    /**
     * 권한 세트 C 확인
     */
    fun checkPermissionSetC(): Boolean {
        val permissions = arrayOfNulls<String>(
            if (StringDecoder.decode(byteArrayOf(), -326864033, -1034724306, 460832799, 1901970078, false).toInt() > 0) 1 else 0
        )
        // Same layout as sets A and B, with its own decoded permission name.
        permissions[if (StringDecoder.decode(1956117100, -1021292310, -1683262035, byteArrayOf(-6), -2015681020, false).toInt() <= 1) 0 else 1] =
            StringDecoder.decode(byteArrayOf(), -773142968, 1707477494, -310705284, 2005608263, false)
        return areAllPermissionsGranted(*permissions)
    }

    /**
     * 권한 관련해서 사용자에게 보여줄 메시지 분기
     * @param permission 확인하는 권한명
     * @return 표시할 메시지
     */
    fun getPermissionMessage(permission: String): String? {
        // The permission is first matched against this candidate through the RuntimeCalls match
        // dispatcher, together with a boolean flag derived from a decoded number.
        val firstCandidate = StringDecoder.decode(byteArrayOf(), 1936886667, -931311924, 1160171204, 227772480, false)
        val firstCompareFlag = StringDecoder.decode(byteArrayOf(), -326864033, -1034724306, 460832799, 1901970078, false).toInt() > 0
        val argCountHint = StringDecoder.decode(310750199, -2145101657, 1013546948, -1820624043, byteArrayOf(-123), false).toInt()
        val argCount = 3
        // The array holds three or four slots depending on the decoded hint, and the three stores
        // below place the permission, the candidate and the flag at slots chosen from decoded
        // numbers.
        val firstArgs = arrayOfNulls<Any>(if (argCountHint <= 4) 3 else 4)
        firstArgs[if (StringDecoder.decode(1956117100, -1021292310, -1683262035, byteArrayOf(-6), -2015681020, false).toInt() > 1) 1 else 0] = permission
        firstArgs[if (StringDecoder.decode(byteArrayOf(), -326864033, -1034724306, 460832799, 1901970078, false).toInt() > 0) 1 else 0] = firstCandidate
        firstArgs[if (StringDecoder.decode(-192499093, -1427712321, byteArrayOf(), 572529212, false).toInt() > 3) 3 else 2] = firstCompareFlag
        // A match here skips every other branch and returns the message at the end of the method.
        if (!(RuntimeCalls.dispatch(null, RuntimeCalls.matchId, firstArgs) as Boolean)) {
            val secondCandidate = StringDecoder.decode(byteArrayOf(), -1751829140, -1533162540, 1594545816, false)
            val secondCompareFlag = StringDecoder.decode(byteArrayOf(), -326864033, -1034724306, 460832799, 1901970078, false).toInt() > 0
            // The second attempt writes to the fixed slots 0, 1 and 2, so it needs the three-slot
            // size; a match here also ends at the final message.
            val secondArgs = arrayOfNulls<Any>(
                if (StringDecoder.decode(310750199, -2145101657, 1013546948, -1820624043, byteArrayOf(-123), false).toInt() <= 2) 2 else argCount
            )
            secondArgs[0] = permission
            secondArgs[1] = secondCandidate
            secondArgs[2] = secondCompareFlag
            if (!(RuntimeCalls.dispatch(null, RuntimeCalls.matchId, secondArgs) as Boolean)) {
                // When neither candidate matches, no-argument match calls are tried in order, and
                // the first one that returns true selects its own decoded message.
                if (RuntimeCalls.dispatch(null, RuntimeCalls.matchId, arrayOf<Any?>()) as Boolean) {
                    return StringDecoder.decode(2074494957, 786692667, byteArrayOf(), -1658695032, false)
                }
                if (RuntimeCalls.dispatch(null, RuntimeCalls.matchId, arrayOf<Any?>()) as Boolean) {
                    return StringDecoder.decode(-2066338459, 543019975, byteArrayOf(), 1560694228, false)
                }
                if (RuntimeCalls.dispatch(null, RuntimeCalls.matchId, arrayOf<Any?>()) as Boolean) {
                    return StringDecoder.decode(byteArrayOf(), 434590451, 445135309, false)
                }
                if (RuntimeCalls.dispatch(null, RuntimeCalls.matchId, arrayOf<Any?>()) as Boolean) {
                    return StringDecoder.decode(byteArrayOf(), 432714245, 2028393683, false)
                }
                // Null comes back only when both of the last two checks are false; if either one
                // is true, the message below is returned.
                if (!(RuntimeCalls.dispatch(null, RuntimeCalls.matchId, arrayOf<Any?>()) as Boolean)) {
                    if (!(RuntimeCalls.dispatch(null, RuntimeCalls.matchId, arrayOf<Any?>()) as Boolean)) {
                        return null
                    }
                }
                return StringDecoder.decode(byteArrayOf(), 1613866211, -1974616423, -800022867, 111869230, false)
            }
        }
        return StringDecoder.decode(-1029131721, byteArrayOf(), 127603726, 324411608, false)
    }

    /**
     * 주어진 권한이 다 허용되었는지를 확인
     * @param permissions 권한 리스트
     */
    @Suppress("UNCHECKED_CAST")
    fun areAllPermissionsGranted(vararg permissions: String?): Boolean {
        // The length is sent with the array to the copy dispatcher, and the copy, not the caller's
        // array, is what getDeniedPermissions receives.
        val length = permissions.size
        val copyArgs = arrayOfNulls<Any>(if (StringDecoder.decode(-192499093, -1427712321, byteArrayOf(), 572529212, false).toInt() > 3) 3 else 2)
        copyArgs[if (StringDecoder.decode(1956117100, -1021292310, -1683262035, byteArrayOf(-6), -2015681020, false).toInt() > 1) 1 else 0] = permissions
        copyArgs[if (StringDecoder.decode(byteArrayOf(), -326864033, -1034724306, 460832799, 1901970078, false).toInt() > 0) 1 else 0] = length
        // Both results come from comparisons on decoded numbers, so the boolean returned for an
        // empty denied list and for a non-empty one is set by those values.
        return if (getDeniedPermissions(*(RuntimeCalls.dispatch(null, RuntimeCalls.arrayCopyId, copyArgs) as Array<String?>)).isEmpty()) {
            StringDecoder.decode(byteArrayOf(), -326864033, -1034724306, 460832799, 1901970078, false).toInt() > 0
        } else
            StringDecoder.decode(1956117100, -1021292310, -1683262035, byteArrayOf(-6), -2015681020, false).toInt() > 1
    }

    /**
     * 주어진 권한 리스트 중 거부된 권한명 가져옴
     * @param permissions 권한 리스트
     * @return 거부된 권한명 리스트
     */
    @Suppress("UNCHECKED_CAST")
    fun getDeniedPermissions(vararg permissions: String?): Array<String?> {
        // Collects the names whose check fails; a null entry in the input goes into the check
        // arguments unchanged.
        val deniedPermission: MutableList<String?> = ArrayList<String?>()
        // The starting index comes from a decoded number, so the loop begins at slot 0 or slot 1.
        var index = if (StringDecoder.decode(1956117100, -1021292310, -1683262035, byteArrayOf(-6), -2015681020, false).toInt() > 1) 1 else 0
        val length = permissions.size
        while (index < length) {
            val permission = permissions[index]
            // The application context is fetched from BaseApplication on every pass and cast to
            // Context for the check.
            val context = BaseApplication.get() as Context
            val checkArgs = arrayOfNulls<Any>(if (StringDecoder.decode(-192499093, -1427712321, byteArrayOf(), 572529212, false).toInt() > 1) 2 else 1)
            checkArgs[if (StringDecoder.decode(1956117100, -1021292310, -1683262035, byteArrayOf(-6), -2015681020, false).toInt() > 1) 1 else 0] = context
            checkArgs[if (StringDecoder.decode(byteArrayOf(), -326864033, -1034724306, 460832799, 1901970078, false).toInt() > 0) 1 else 0] = permission
            // Any result other than zero from the context check puts the permission on the denied
            // list.
            if (ContextCalls.dispatch(null, ContextCalls.permissionCheckId, checkArgs) as Int != 0) {
                val addArgs = arrayOfNulls<Any>(if (StringDecoder.decode(byteArrayOf(), -326864033, -1034724306, 460832799, 1901970078, false).toInt() > 0) 1 else 0)
                addArgs[if (StringDecoder.decode(1956117100, -1021292310, -1683262035, byteArrayOf(-6), -2015681020, false).toInt() > 1) 1 else 0] = permission
                // The add goes through the dispatcher with the list as the receiver.
                ContextCalls.dispatch(deniedPermission, ContextCalls.listAddId, addArgs) as Boolean
            }
            index++
        }
        StringDecoder.decode(1956117100, -1021292310, -1683262035, byteArrayOf(-6), -2015681020, false).toInt()
        // The list is turned into an array by passing a zero-length String array, so input with no
        // denied entries gives an empty array.
        return ContextCalls.dispatch(deniedPermission, ContextCalls.toArrayId, arrayOf<Any?>(arrayOfNulls<String>(0))) as Array<String?>
    }

}
