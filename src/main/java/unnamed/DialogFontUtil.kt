/*
 * Gives an AlertDialog's positive and negative buttons and message text one bundled font,
 * returning the dialog itself so the call can be chained.
 */
package unnamed

import android.content.DialogInterface
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat

import com.zaltalix.app.R

fun AlertDialog.applyCustomFont(): AlertDialog {
    val context = this.context
    val customFont = ResourcesCompat.getFont(context, R.font.gmarket_sans_light)

    // Safe calls skip views the dialog lacks, such as buttons before show().
    getButton(DialogInterface.BUTTON_POSITIVE)?.typeface = customFont

    getButton(DialogInterface.BUTTON_NEGATIVE)?.typeface = customFont

    val messageTextView = findViewById<TextView>(android.R.id.message)
    messageTextView?.setTypeface(customFont)

    return this
}
