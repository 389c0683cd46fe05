/*
 * Data-binding adapters that turn layout attributes into view changes: visibility, image
 * drawables, ripple effects, URL image loading through ImageLoader, single-click listeners and
 * accessibility importance. Each adapter is a static extension function, so generated binding code
 * can call it directly. They share no state. The ripple adapter wraps whatever background or
 * foreground the view has at the moment it runs.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter

import com.ebay.kr.mage.common.extension.RoundedCornerType
import com.zaltalix.app.R

object ViewBindingAdapters {

    @JvmStatic
    @BindingAdapter(value = ["isVisible"])
    fun View.setVisible(isVisible: Boolean = false) {
        // False maps to GONE rather than INVISIBLE, so the hidden view also gives up its layout
        // space.
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter(value = ["srcCompat"])
    fun ImageView?.setSrcCompat(vectorDrawable: Drawable?) {
        // The receiver is nullable, so a null view is skipped instead of throwing. A null drawable
        // is still passed on and clears the image.
        if (this != null) {
            setImageDrawable(vectorDrawable)
        }
    }

    /**
     * 공용적인 View의 RippleDrawable Setting을 위한 BindingAdapter
     *
     * @param useBackgroundRipple - Background Ripple 적용할지 여부. 기존 background에 색만 태워서 겹쳐 출력한다.
     * @param useForegroundRipple - Foreground Ripple 적용할지 여부. 기존 foreground에 색만 태워서 겹쳐 출력한다.
     * @param useUnbounded - 기존 Drawable이 없을 때 Borderless Ripple을 사용할지 여부.
     * */
    @JvmStatic
    @BindingAdapter(value = ["useBackgroundRipple", "useForegroundRipple", "useBorderless"], requireAll = false)
    fun View.setRippleBackground(
        useBackgroundRipple: Boolean = false,
        useForegroundRipple: Boolean = false,
        useUnbounded: Boolean = false
    ) {
        // The theme is read once and reused for the highlight colour and the drawable lookups.
        // Because requireAll is false, any attribute left out of the layout arrives here as false.
        val resolvedTheme = this.context.theme
        // Background takes precedence: if both ripple flags are true, only the background is
        // wrapped and the foreground is left unchanged.
        when {
            useBackgroundRipple -> {
                val prevBackground = this.background
                val newBackground = if (prevBackground != null) {
                    // The single empty state set matches every view state, so the highlight colour
                    // applies in all states.
                    val colorStateList = ColorStateList(
                        arrayOf(
                            intArrayOf()
                        ),
                        intArrayOf(
                            ResourcesCompat.getColor(context.resources, R.color.colorControlHighlight, resolvedTheme)
                        )
                    )
                    // The existing background becomes the ripple's content layer. With a null
                    // mask, the ripple is clipped to that content's shape.
                    RippleDrawable(
                        colorStateList,
                        prevBackground,
                        null
                    )
                } else {
                    // With no existing background, the theme's selectable-item background is used
                    // instead. The borderless variant is chosen only when useUnbounded is true.
                    val resourceId = if (useUnbounded) {
                        android.R.attr.selectableItemBackgroundBorderless
                    } else {
                        android.R.attr.selectableItemBackground
                    }
                    val typedValue = TypedValue()
                    // resolveRefs is true, so typedValue.resourceId ends up pointing at the
                    // drawable resource itself rather than at another attribute.
                    context.theme.resolveAttribute(resourceId, typedValue, true)
                    ResourcesCompat.getDrawable(resources, typedValue.resourceId, resolvedTheme)
                }
                background = newBackground
            }
            useForegroundRipple -> {
                // Same steps as the background branch, but applied to the foreground;
                // prevBackground here holds the current foreground.
                val prevBackground = this.foreground
                val newBackground = if (prevBackground != null) {
                    val colorStateList = ColorStateList(
                        arrayOf(
                            intArrayOf()
                        ),
                        intArrayOf(
                            ResourcesCompat.getColor(context.resources, R.color.colorControlHighlight, resolvedTheme)
                        )
                    )
                    RippleDrawable(
                        colorStateList,
                        prevBackground,
                        null
                    )
                } else {
                    val resourceId = if (useUnbounded) {
                        android.R.attr.selectableItemBackgroundBorderless
                    } else {
                        android.R.attr.selectableItemBackground
                    }
                    val typedValue = TypedValue()
                    context.theme.resolveAttribute(resourceId, typedValue, true)
                    ResourcesCompat.getDrawable(resources, typedValue.resourceId, resolvedTheme)
                }
                foreground = newBackground
            }
            else -> {
                // do nothing.
            }
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "app:imageUrl", "app:placeholder", "app:isCenterCrop"
        ],
        requireAll = false
    )
    fun ImageView.loadImage(
        url: String? = null,
        placeholderDrawable: Drawable? = null,
        isCenterCrop: Boolean = false
    ) {
        // Only isCenterCrop and the placeholder come from the layout; every other option is fixed.
        // The corner type is RoundedCornerType.ALL.
        val options = ImageLoadOption(
            false,
            false,
            false,
            false,
            isCenterCrop,
            0,
            placeholderDrawable,
            false,
            0,
            RoundedCornerType.ALL,
            0,
            0
        )
        // A null url is passed to the loader unchanged.
        ImageLoader.displayUrlWithOptions(context, url, this, options)
    }

    @JvmStatic
    @BindingAdapter("onSingleClick")
    fun View.setOnSingleClick(listener: View.OnClickListener?) {
        // A click listener is always installed, even when listener is null, so the view becomes
        // clickable and its clicks simply do nothing.
        setOnClickListener(DebouncedClickListener {
            listener?.onClick(it)
        })
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "importantForAccessibility", "app:isNoHideDescendants"
        ],
        requireAll = false
    )
    fun View.setImportantForAccessibility(isImportant: Boolean, isNoHideDescendants: Boolean = false) {
        // isImportant wins over isNoHideDescendants. For example, false and true give
        // NO_HIDE_DESCENDANTS, and false and false give NO.
        importantForAccessibility = when {
            isImportant -> View.IMPORTANT_FOR_ACCESSIBILITY_YES
            isNoHideDescendants -> View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            else -> View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }
}
