/*
 * Gson maps Result and ResultBase keys to nullable fields defaulting null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class MontanaApiResult<T>(
	@SerializedName(value = "Result")
	val result: T? = null,
	@SerializedName(value = "ResultBase")
	val resultBase: ApiResult? = null,
)
