/*
 * Wraps a Gson-deserialized response holding a typed Result payload and a ResultBase ApiResult,
 * each null when absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ApiResult2<T>(
    @SerializedName("Result")
    val result: T? = null,
    @SerializedName("ResultBase")
    val resultBase: ApiResult? = null
) {
    override fun toString(): String = "SampleFidoApiResult(result=$result, resultBase=$resultBase)"
}
