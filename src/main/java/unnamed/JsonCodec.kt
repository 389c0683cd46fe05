/*
 * Wraps a single lazily built Gson from GsonFactory. It serializes objects and parses JSON strings
 * or JsonObject trees into a given class. The reified overloads only pass T's class to these
 * methods.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject

object JsonCodec {

    // Reified convenience over fromJson(json, type).
    inline fun <reified T : Any> fromJson(s: String?): T = fromJson(s, T::class.java)


    /**
     * The Gson instance is built on first use and then shared by every call.
     */
    private val gsonLazy = lazy(GsonFactory)


    val gson: Gson

        get() = gsonLazy.value


    fun toJson(obj: Any): String {

        val result = gson.toJson(obj)

        return result

    }


    /**
     * Gson returns null for null input instead of throwing.
     */
    fun <T> fromJson(json: String?, type: Class<T>): T {

        return gson.fromJson(json, type)

    }


    fun <T> fromJsonObject(jsonObject: JsonObject?, type: Class<T>): T {

        return gson.fromJson(jsonObject, type)

    }


    // Reified convenience over fromJsonObject(jsonObject, type).
    inline fun <reified T : Any> fromJson(jsonObject: JsonObject?): T = fromJsonObject(jsonObject, T::class.java)

}
