/*
 * Builds the shared Gson instance, with field names mapped through FieldNameTranslator.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonFactory : () -> Gson {

    override fun invoke(): Gson {

        return GsonBuilder()

            .setFieldNamingStrategy(FieldNameTranslator())

            .create()

    }

}
