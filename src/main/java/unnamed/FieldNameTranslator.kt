package unnamed

import com.google.gson.FieldNamingPolicy
import com.google.gson.FieldNamingStrategy
import java.lang.reflect.Field

/** Names a field without @SerializedName as the payment API does: upper camel case (DGUID, ContractCode). */
class FieldNameTranslator : FieldNamingStrategy {
    override fun translateName(f: Field): String = FieldNamingPolicy.UPPER_CAMEL_CASE.translateName(f)
}
