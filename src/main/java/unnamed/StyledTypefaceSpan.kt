/*
 * Styles a text span with an optional typeface, color and size, applied to the TextPaint both when
 * text is measured and when it is drawn. Before the new typeface is set, the paint simulates any
 * bold or italic that the paint's old typeface had but the new one lacks. Color is set only when
 * given, and size only when it is non-negative.
 */
package unnamed

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class StyledTypefaceSpan(
        family: String,
        private val typeface: Typeface? = null,
        private val fontColor: Int? = null,
        val textSize: Float = -1f
) : TypefaceSpan(family) {

    companion object {
        const val DEFAULT_VALUE = 0x08
    }

    /**
     * Skips a null paint. The parameter typeface shadows the field, so each caller chooses which
     * one is applied.
     */
    private fun applyStyles(paint: TextPaint?, typeface: Typeface?) {
        if (paint == null) return

        typeface?.let {
            val oldTypeface = DialogReflector.invoke(paint, DialogReflector.PAINT_GET_TYPEFACE, arrayOf<Any?>()) as Typeface?
            val oldStyle = if (oldTypeface != null)
                DialogReflector.invoke(oldTypeface, DialogReflector.TYPEFACE_GET_STYLE, arrayOf<Any?>()) as Int
            else 0
            // Styles the new typeface lacks are simulated on the paint
            val fakeStyle = oldStyle and (DialogReflector.invoke(it, DialogReflector.TYPEFACE_GET_STYLE, arrayOf<Any?>()) as Int).inv()

            // Bits 1 and 2 are Typeface.BOLD and ITALIC. For example, an old style of 3 and a new
            // style of 1 give 3 and not 1, which is 2, so italic is faked by skewing.
            if (fakeStyle and 1 != 0)
                DialogReflector.invoke(paint, DialogReflector.PAINT_SET_FAKE_BOLD_TEXT, arrayOf<Any?>(true))

            if (fakeStyle and 2 != 0)
                DialogReflector.invoke(paint, DialogReflector.PAINT_SET_TEXT_SKEW_X, arrayOf<Any?>(-0.25f))

            DialogReflector.invoke(paint, DialogReflector.PAINT_SET_TYPEFACE, arrayOf<Any?>(it))
        }
        fontColor?.let { DialogReflector.invoke(paint, DialogReflector.PAINT_SET_COLOR, arrayOf<Any?>(it)) }

        // The default of -1 leaves the paint's size untouched, while 0 is applied.
        if (textSize >= 0)
            DialogReflector.invoke(paint, DialogReflector.PAINT_SET_TEXT_SIZE, arrayOf<Any?>(textSize))
    }

    override fun updateDrawState(ds: TextPaint) {
        applyStyles(ds, this.typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyStyles(paint, this.typeface)
    }

}
