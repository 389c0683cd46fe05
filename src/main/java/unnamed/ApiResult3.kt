package unnamed

import com.google.gson.annotations.SerializedName

/** The payment API's answer envelope: the result and the base telling whether the call succeeded. */
data class ApiResult3<T>(
    @SerializedName("Result")
    val resultAlias: T? = null,
    @SerializedName("ResultBase")
    val resultBase: ApiResult? = null
)
