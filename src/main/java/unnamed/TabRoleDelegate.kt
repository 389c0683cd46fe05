/*
 * Reports a fixed, decoded class name on the node and, when checkable is set, presents the host as
 * checkable with its checked state mirroring the host's selected state and a click action added.
 * After the two trace calls and the base initialization, the class name is set through
 * ClipboardUtils.invoke. The constructor flag then picks between the checkable setup and marking
 * the node not checkable.
 */
package unnamed

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Accessibility delegate that presents a view as a tab.
 */
class TabRoleDelegate(
    private val checkable: Boolean
) : AccessibilityDelegateCompat() {

    /**
     * The state is read at the time node info is built, so a later change to host.isSelected
     * appears the next time the node is initialized.
     */
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        val hostTraceArg = StringCipher.decodeA(572363902, 1115736562, -978976466, 936618676, byteArrayOf(), false)
        // The size and slot indices come from decoded numbers, so host and its trace string go
        // into whichever slots those checks pick.
        val hostTraceArgs = arrayOfNulls<Any>(if (StringCipher.decodeB(-442260774, 1649858997, byteArrayOf(81), false).toInt() > 1) 2 else 1)
        hostTraceArgs[if (StringCipher.decodeC(2052523666, 853653325, 829035105, byteArrayOf(-31), 266595628, false).toInt() > 1) 1 else 0] = host
        hostTraceArgs[if (StringCipher.decodeD(byteArrayOf(-50), -143289485, -2029544914, 478246929, false).toInt() > 0) 1 else 0] = hostTraceArg
        StackUtils.invoke(null, StackUtils.traceCode, hostTraceArgs)
        val infoTraceArg = StringCipher.decodeA(587309857, 530059573, -1318572619, 326239985, byteArrayOf(), false)
        val infoTraceArgs = arrayOfNulls<Any>(if (StringCipher.decodeB(-442260774, 1649858997, byteArrayOf(81), false).toInt() > 1) 2 else 1)
        infoTraceArgs[if (StringCipher.decodeC(2052523666, 853653325, 829035105, byteArrayOf(-31), 266595628, false).toInt() > 1) 1 else 0] = info
        infoTraceArgs[if (StringCipher.decodeD(byteArrayOf(-50), -143289485, -2029544914, 478246929, false).toInt() > 0) 1 else 0] = infoTraceArg
        StackUtils.invoke(null, StackUtils.traceCode, infoTraceArgs)
        
        // The base call runs before the class name and state are set, so these later values
        // replace the ones the platform filled in.
        super.onInitializeAccessibilityNodeInfo(host, info)
        
        // The class name comes from a decoded string; it is passed to the node unchanged.
        val className: CharSequence = StringCipher.decodeE(-428010411, byteArrayOf(), -541768861, -1946683081, false)
        val classNameArgs = arrayOfNulls<Any>(if (StringCipher.decodeD(byteArrayOf(-50), -143289485, -2029544914, 478246929, false).toInt() > 0) 1 else 0)
        classNameArgs[if (StringCipher.decodeC(2052523666, 853653325, 829035105, byteArrayOf(-31), 266595628, false).toInt() > 1) 1 else 0] = className
        // The class name is written to the node through ClipboardUtils.invoke with
        // setClassNameCode.
        ClipboardUtils.invoke(info, ClipboardUtils.setClassNameCode, classNameArgs)
        
        if (checkable) {
            // The checkable value is taken from a decoded check rather than being written as a
            // literal.
            val checkableValue = StringCipher.decodeD(byteArrayOf(-50), -143289485, -2029544914, 478246929, false).toInt() > 0
            // Index 0 is written on the next line, so this array is expected to have length 1 when
            // the decoded check is greater than 0.
            val checkableArgs = arrayOfNulls<Any>(if (StringCipher.decodeD(byteArrayOf(-50), -143289485, -2029544914, 478246929, false).toInt() <= 0) 0 else 1)
            checkableArgs[0] = checkableValue
            NodeUtils.invoke(info, NodeUtils.setCheckableCode, checkableArgs)
            // A selected host is reported as checked, an unselected one as not checked.
            NodeUtils.invoke(info, NodeUtils.setCheckedCode, arrayOf<Any?>(host.isSelected))
            // The standard click action is added so services can activate the tab.
            val clickAction = NodeUtils.invoke(
                info,
                NodeUtils.addActionCode,
                arrayOf<Any?>(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            ) as Boolean
        } else {
            if (checkable) {
                NodeUtils.invoke(info, NodeUtils.setCheckedCode, arrayOf<Any?>(false))
                val clickAction = NodeUtils.invoke(
                    info,
                    NodeUtils.addActionCode,
                    arrayOf<Any?>(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                ) as Boolean
            } else {
                // When checkable is false, the node is marked not checkable and no click action is
                // added.
                NodeUtils.invoke(info, NodeUtils.setCheckableCode, arrayOf<Any?>(false))
            }
        }
    }
}
