/*
 * Presents a host view to accessibility services as a button. When the node is built, it gets the
 * Button class name, a decoded state description on API 30 and later, a non-checkable flag and a
 * clickable flag tied to onClick. A click action from a service runs onClick with the host, and
 * the action still passes to the base delegate, whose result is returned.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button

/**
 * Reports the node as a [Button] and handles [AccessibilityNodeInfo.ACTION_CLICK].
 *
 * @param onClick What to do when a click action is performed; the node is clickable only when it is set.
 */
class ButtonAccessibilityDelegate(private val onClick: ((View) -> Unit)?) : View.AccessibilityDelegate()
{
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo)
    {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Reads the class name from Button::class.java, using an argument array whose size is
        // derived from a decoded number.
        val className = ReflectiveDispatch.invoke(
                Button::class.java,
                ReflectiveDispatch.getNameId,
                *arrayOfNulls(if (Integer.parseInt(StringDecoder.decode(byteArrayOf(62), 180120190, 971157966, 575000822, false)) <= 1) 0 else 1)) as String
        // Writes that name as the node's class name, and the array slot that holds it is chosen
        // from the same decoded number.
        ReflectiveDispatch.invoke(
                info,
                ReflectiveDispatch.setClassNameId,
                *arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decode(-87325114, byteArrayOf(10), -62111505, false)) <= 0) 0 else 1).apply()
                {
                    set(
                            if (Integer.parseInt(StringDecoder.decode(byteArrayOf(62), 180120190, 971157966, 575000822, false)) <= 1) 0 else 1,
                            className)
                })

        // State descriptions exist only from API 30 (R), so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            AccessibilityStates.invoke(
                    info,
                    AccessibilityStates.setStateDescriptionId,
                    *arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decode(-87325114, byteArrayOf(10), -62111505, false)) <= 0) 0 else 1).apply()
                    {
                        set(0, StringDecoder.decode(byteArrayOf(), 1191874574, -517629521, false))
                    })
        }

        AccessibilityFlags.invoke(
                info,
                AccessibilityFlags.setCheckableId,
                false)
        // A delegate built with a null onClick reports the node as not clickable, which matches
        // the click branch below doing nothing.
        AccessibilityStates.invoke(
                info,
                AccessibilityStates.setClickableId,
                onClick != null)
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean
    {
        when (action)
        {
            AccessibilityNodeInfo.ACTION_CLICK -> {
                if (onClick != null)
                {
                    // Passes host as the argument to onClick, and the handled click does not
                    // return true here.
                    ReflectiveCalls.invoke(
                            onClick,
                            ReflectiveCalls.invokeFunctionId,
                            *arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decode(-87325114, byteArrayOf(10), -62111505, false)) <= 0) 0 else 1).apply()
                            {
                                set(
                                        if (Integer.parseInt(StringDecoder.decode(byteArrayOf(62), 180120190, 971157966, 575000822, false)) <= 1) 0 else 1,
                                        host)
                            })
                }
            }
        }


        // Every action, a handled click included, ends here, so the return value always comes from
        // the base delegate.
        return super.performAccessibilityAction(host, action, args)
    }
}
