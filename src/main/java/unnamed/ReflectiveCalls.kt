package unnamed

import androidx.databinding.DataBindingUtil

/** Data binding calls of the generated bindings, made by code number. */
object ReflectiveCalls {
    const val bindingComponentGetter = 1

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        bindingComponentGetter -> DataBindingUtil.getDefaultComponent()
        else -> throw IllegalArgumentException("code $code")
    }
}
