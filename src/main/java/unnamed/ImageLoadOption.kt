/*
 * Holds mutable settings for one image load: fade, memory and disk caching, center crop,
 * placeholder, auto playback, corner rounding and target size. Each with method assigns fields
 * inside apply and returns the same instance, so chained calls all change one object; use copy()
 * for an independent variant.
 */
package unnamed

import android.graphics.drawable.Drawable

import com.ebay.kr.mage.common.extension.RoundedCornerType

/**
 * Image loading options. The `with*` methods change this instance and return it.
 */
data class ImageLoadOption(
    var useFade: Boolean = true,
    var useMemoryCache: Boolean = true,
    var useDiskCache: Boolean = true,
    var useFullDiskCache: Boolean = false,
    var centerCrop: Boolean = false,
    var placeHolderImageResId: Int = 0,
    var placeHolderDrawable: Drawable? = null,
    var useAutoPlayBack: Boolean = false,
    var imageRadius: Int = 0,
    var roundedCornerType: RoundedCornerType = RoundedCornerType.ALL,
    var imageWidth: Int = 0,
    var imageHeight: Int = 0
) {
    /**
     * Because apply returns the receiver, anyone holding this instance sees every later change.
     */
    fun withFade(fade: Boolean) = apply { this.useFade = fade }

    fun withPlaceHolderImageResId(resId: Int) = apply { placeHolderImageResId = resId }

    /**
     * The parameter is non-null, so this cannot clear a placeholder; assign placeHolderDrawable
     * directly for that.
     */
    fun withPlaceHolderDrawable(drawable: Drawable) = apply { placeHolderDrawable = drawable }

    fun withUseMemoryCache(useMemoryCache: Boolean) = apply { this.useMemoryCache = useMemoryCache }

    fun withUseDiskCache(useDiskCache: Boolean) = apply { this.useDiskCache = useDiskCache }

    fun withUseFullDiskCache(useFullDiskCache: Boolean) =
        apply { this.useFullDiskCache = useFullDiskCache }

    fun withUseAutoPlayBack(useAutoPlayBack: Boolean) =
        apply { this.useAutoPlayBack = useAutoPlayBack }

    /**
     * Leaves roundedCornerType unchanged, which is ALL by default.
     */
    fun withImageRadius(imageRadius: Int) = apply { this.imageRadius = imageRadius }

    fun withRoundedCorner(imageRadius: Int, type: RoundedCornerType) = apply {
        this.imageRadius = imageRadius
        this.roundedCornerType = type
    }

    /**
     * Stores both values as given, with no check for zero or negative sizes.
     */
    fun withImageSize(imageWidth: Int, imageHeight: Int) = apply {
        this.imageWidth = imageWidth
        this.imageHeight = imageHeight
    }

    fun withCenterCrop(centerCrop: Boolean) = apply { this.centerCrop = centerCrop }
}
