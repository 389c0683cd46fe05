package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** Loads an image URL into an image view through Glide, with the given display options. */
object ImageLoader {
    @JvmStatic
    fun displayUrlWithOptions(context: Context, url: String?, imageView: ImageView, options: DisplayOptions) {
        val request = Glide.with(context).load(url)
        if (options.fade) request.transition(DrawableTransitionOptions.withCrossFade())
        request.into(imageView)
    }

    @JvmStatic
    fun displayUrlWithOptions(context: Context, url: String?, imageView: ImageView, options: ImageLoadOption) {
        applyOptions(Glide.with(context).load(url), options).into(imageView)
    }
}
