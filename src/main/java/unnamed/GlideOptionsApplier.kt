/*
 * Turns an optional ImageLoadOption into Glide request options. One RequestOptions is mutated
 * through MethodDispatcher calls, one per enabled flag; the cast results are discarded, so only
 * changes made to options carry forward. That options object is applied to the builder as the last
 * step. When cross-fade is requested, the transition is dispatched on the builder first. With null
 * loadOptions, only an empty RequestOptions is applied. JvmName exposes the function to Java as
 * GlideOptionsApplier.applyOptions.
 */
@file:JvmName("GlideOptionsApplier")

package unnamed

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.ebay.kr.mage.common.extension.RoundedCornerType

/**
 * ImageLoadOptions 의 설정을 RequestBuilder 의 Request Options 로 적용한다
 */
fun applyOptions(
    builder: RequestBuilder<Drawable>,
    loadOptions: ImageLoadOption?
): RequestBuilder<Drawable> {

    // Overwritten by the final apply step, which dispatches on builder rather than on this
    // variable.
    var requestBuilder = builder
    RequestOptions().also { options ->
        loadOptions?.apply {

            Integer.parseInt(StringDecoder.decodeAfterOneFourKeys(-2024950664, byteArrayOf(22), 1834090456, -598527659, -1231042065, false))
            Integer.parseInt(StringDecoder.decodeAfterOneFourKeys(-2024950664, byteArrayOf(22), 1834090456, -598527659, -1231042065, false))

            // 캐시 설정
            if (!loadOptions.useDiskCache) {
                // Skipped when disk cache is enabled. In that case no strategy is dispatched here,
                // and Glide's default stays.
                options.apply { MethodDispatcher.call(options, MethodDispatcher.DISK_CACHE_STRATEGY, arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decodeHeadThreeKeys(byteArrayOf(), -1748870305, -124758424, 601442664, false)) > 0) 1 else 0).also { it[if (Integer.parseInt(StringDecoder.decodeAfterOneFourKeys(-2024950664, byteArrayOf(22), 1834090456, -598527659, -1231042065, false)) > 1) 1 else 0] = DiskCacheStrategy.NONE }) as BaseRequestOptions<*> }
            }
            if (loadOptions.useFullDiskCache) {
                // Runs after the NONE step. With useDiskCache false and useFullDiskCache true, ALL
                // is the argument dispatched last.
                options.apply { MethodDispatcher.call(options, MethodDispatcher.DISK_CACHE_STRATEGY, arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decodeHeadThreeKeys(byteArrayOf(), -1748870305, -124758424, 601442664, false)) > 0) 1 else 0).also { it[if (Integer.parseInt(StringDecoder.decodeAfterOneFourKeys(-2024950664, byteArrayOf(22), 1834090456, -598527659, -1231042065, false)) > 1) 1 else 0] = DiskCacheStrategy.ALL }) as BaseRequestOptions<*> }
            }

            // Transform 설정
            if (loadOptions.centerCrop) {
                // Dispatched before any rounded-corner transform, which later goes through the
                // same TRANSFORM entry.
                options.apply { MethodDispatcher.call(options, MethodDispatcher.TRANSFORM, arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decodeHeadThreeKeys(byteArrayOf(), -1748870305, -124758424, 601442664, false)) > 0) 1 else 0).also { it[0] = CenterCrop() }) as BaseRequestOptions<*> }
            }

            // 플레이스홀더 설정
            if (loadOptions.placeHolderImageResId > 0) {
                // Only positive resource ids are used; 0 means no placeholder resource.
                options.apply { MethodDispatcher.call(options, MethodDispatcher.PLACEHOLDER_RESOURCE, arrayOfNulls<Any>(1).also { it[0] = loadOptions.placeHolderImageResId }) as BaseRequestOptions<*> }
            }
            if (loadOptions.placeHolderDrawable != null) {
                // If both a resource id and a drawable are set, the drawable is dispatched second.
                options.apply { MethodDispatcher.call(options, MethodDispatcher.PLACEHOLDER_DRAWABLE, arrayOf(loadOptions.placeHolderDrawable)) as BaseRequestOptions<*> }
            }

            // 자동 재생 설정
            if (loadOptions.useAutoPlayBack) {
                options.apply { MethodDispatcher.call(options, MethodDispatcher.AUTO_PLAY_OPTION, arrayOfNulls<Any>(0)) as BaseRequestOptions<*> }
            }

            // 이미지 크기 설정
            if (loadOptions.imageWidth > 0 && loadOptions.imageHeight > 0) {
                // Width goes in slot 0 and height in slot 1. Both must be positive: 300×0 skips
                // the size entirely.
                options.apply { MethodDispatcher.call(options, MethodDispatcher.OVERRIDE_SIZE, arrayOfNulls<Any>(2).also { it[1] = loadOptions.imageHeight }.also { it[0] = loadOptions.imageWidth }) as BaseRequestOptions<*> }
            }

            // 둥근 모서리 설정
            if (loadOptions.imageRadius > 0) {
                // Density comes from system Resources, not the view's context.
                val res = (MethodDispatcher.call(null, MethodDispatcher.SYSTEM_RESOURCES, arrayOfNulls<Any>(0)) as Resources)
                val displayMetrics = MethodDispatcher.call(res, MethodDispatcher.DISPLAY_METRICS, arrayOfNulls<Any>(0)) as DisplayMetrics
                // Converts the dp radius to pixels: imageRadius 5 at density 2.75 gives 13.75.
                val radius = loadOptions.imageRadius * displayMetrics.density

                when (loadOptions.roundedCornerType) {
                    // RoundedCorners takes an int, so 13.75 truncates to 13.
                    RoundedCornerType.ALL -> options.apply { MethodDispatcher.call(
                        options,
                        MethodDispatcher.TRANSFORM,
                        arrayOf(RoundedCorners(radius.toInt()))
                    ) as BaseRequestOptions<*> }
                    // GranularRoundedCorners takes top-left, top-right, bottom-right, bottom-left.
                    // Only the two top corners get the radius.
                    RoundedCornerType.TOP -> options.apply { MethodDispatcher.call(
                        options, MethodDispatcher.TRANSFORM,
                        arrayOf(
                            GranularRoundedCorners(
                                radius,
                                radius,
                                0f,
                                0f
                            )
                        )
                    ) as BaseRequestOptions<*>}

                    // Radius sits in the first and fourth arguments, rounding top-left and
                    // bottom-left. Other corner types fall to else, so no rounding happens,
                    // although density was already read.
                    RoundedCornerType.LEFT -> options.apply { MethodDispatcher.call(
                        options, MethodDispatcher.TRANSFORM,
                        arrayOf(
                            GranularRoundedCorners(
                                radius,
                                0f,
                                0f,
                                radius
                            )
                        )
                    ) as BaseRequestOptions<*> }
                    else -> {} // 처리하지 않음
                }
            }

            // Always dispatched, even when no other flag is set, with the negation of
            // useMemoryCache: useMemoryCache false passes true.
            options.apply { MethodDispatcher.call(options, MethodDispatcher.ANIMATION_DISABLED_FLAG, arrayOfNulls<Any>(1).also { it[0] = !loadOptions.useMemoryCache }) as BaseRequestOptions<*>}

            if (loadOptions.useFade) {
                // Set on builder before the options are applied, so the transition is already on
                // the builder that gets the options.
                requestBuilder = MethodDispatcher.call(builder, MethodDispatcher.TRANSITION, arrayOf(MethodDispatcher.call(null, MethodDispatcher.WITH_CROSS_FADE, arrayOfNulls<Any>(0)) as DrawableTransitionOptions)) as RequestBuilder<Drawable>
            }
        }
    }.also { options -> // 최종 옵션 적용
        requestBuilder = MethodDispatcher.call(builder, MethodDispatcher.APPLY_OPTIONS, arrayOf(options)
        ) as RequestBuilder<Drawable>
    }

    return requestBuilder
}
