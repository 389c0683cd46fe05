package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.UnsafeCasts

/** Hilt calls of the payment activities' generated bases, made by code number. */
object HiltDispatch {
    const val generatedComponentCall = 1
    const val viewModelFactoryCall = 2
    const val activityCastCall = 3

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        generatedComponentCall -> (target as GeneratedComponentManager<*>).generatedComponent()
        viewModelFactoryCall -> DefaultViewModelFactories.getActivityFactory(args[0] as ComponentActivity, args[1] as ViewModelProvider.Factory)
        activityCastCall -> UnsafeCasts.unsafeCast<Any?>(args[0])
        else -> throw IllegalArgumentException("code $code")
    }
}
