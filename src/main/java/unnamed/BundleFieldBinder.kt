/*
 * Copies fields marked with BundleMarker between an object and an Android Bundle, using a
 * PrefsStore as the container in between. Saving walks the marked fields by reflection and writes
 * each non-null value into the store under the annotation's bundleName and bundleKey. The store
 * then writes itself into the bundle under BUNDLE_KEY. Restoring fills a store from the bundle
 * under the same key and sets each field whose entry exists. Both directions pick a typed store
 * method by searching the field's type name for decoded marker strings in the same order, so the
 * two branch chains must stay aligned.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import java.lang.reflect.ParameterizedType

object BundleFieldBinder {

    /**
     * 保存相应的field数据到bundle当中
     */
    @JvmStatic
    fun saveFieldsToBundle(o: Any, bundle: Bundle) {
        // A fresh store per call collects the values, and nothing reaches the bundle until
        // saveBundle runs after the loop.
        val prefs = PrefsStore()
        // Only fields carrying BundleMarker are visited, and a field whose annotation reads back
        // as null is skipped.
        val set = AnnotatedMemberCache.getFieldsAnnotatedWith(o::class.java,
            BundleMarker::class.java)
        set.forEach {
            val annotation = it.getAnnotation(BundleMarker::class.java)
            if (annotation != null) {
                try {
                    val key = annotation.bundleKey
                    val name = it.type.name
                    // This is needed so that private fields can be read with get; without it the
                    // read throws and the field is only logged.
                    it.isAccessible = true
                    //可能是一些非基本类型的，需要注意一些
                    val valueObj = it.get(o)
                    // A field with an empty key or a null current value is left out of the store.
                    if (!TextUtils.isEmpty(key) && valueObj != null) {
                        val fieldName = annotation.bundleName
                        // Branches are tried from top to bottom, and the first marker found
                        // anywhere in the type name wins. The cast that follows throws if the
                        // value has another type, and the catch below logs that.
                        if (name.indexOf(StringDecoder.decode(-969326778, -185968781, -1015290164, -286687928,
                                byteArrayOf(), false)) != -1) {
                            prefs.putInt(fieldName, key, valueObj as Int)
                        } else if (name.indexOf(StringDecoder.decode(-76859469, byteArrayOf(), -580597994,
                                1768720733, false)) != -1) {
                            prefs.putLong(fieldName, key, valueObj as Long)
                        } else if (name.indexOf(StringDecoder.decode(byteArrayOf(), -1426204755, -2127506409,
                                1463677486, 2060670574, false)) != -1) {
                            prefs.putFloat(fieldName, key, valueObj as Float)
                        } else if (name.indexOf(StringDecoder.decode(-1813325685, 1822547710, byteArrayOf(),
                                -928810888, false)) != -1) {
                            prefs.putDouble(fieldName, key, valueObj as Double)
                        } else if (name.indexOf(StringDecoder.decode(343791662, -649726553, byteArrayOf(),
                                159749286, false)) != -1) {
                            prefs.putBoolean(fieldName, key, valueObj as Boolean)
                        } else if (name.indexOf(StringDecoder.decode(-1733642366, -767303403, -325194894,
                                byteArrayOf(), false)) != -1) {
                            prefs.putString(fieldName, key, valueObj as String)
                        } else if (name.indexOf(StringDecoder.decode(-1270211633, -1272886536, byteArrayOf(),
                                1584308726, 1244783132, false)) != -1) {
                            prefs.putObject(fieldName, key, valueObj)
                        } else {
                            // Any type that matches no marker falls through to putJsonObject.
                            prefs.putJsonObject(fieldName, key, valueObj)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // A failing field is logged and skipped, and the loop goes on with the
                    // remaining fields.
                    CompositeLogger.logException(e)
                }
            }
        }
        // This is called even when every field was skipped.
        prefs.saveBundle(BUNDLE_KEY, o, bundle)
    }

    /**
     * 从缓存当中恢复bundle当中的数据
     */
    @JvmStatic
    fun restoreFieldsFromBundle(o: Any, savedInstanceState: Bundle?) {
        // A null bundle makes the call do nothing.
        savedInstanceState?.let {
            val prefs = PrefsStore()
            prefs.restoreBundle(BUNDLE_KEY, o, savedInstanceState)
            // Because let is inline, this return leaves restoreFieldsFromBundle itself, which
            // skips both the field loop and the clear at the end.
            if (prefs.isInitialized) {
                return
            }
            val set = AnnotatedMemberCache.getFieldsAnnotatedWith(o::class.java,
                BundleMarker::class.java)
            set.forEach {
                val annotation = it.getAnnotation(BundleMarker::class.java)
                if (annotation != null) {
                    try {
                        val key = annotation.bundleKey
                        val name = it.type.name
                        it.isAccessible = true
                        //可能是一些非基本类型的，需要注意一些
                        val isContain = prefs.containsKey(annotation.bundleName, key)
                        if (!TextUtils.isEmpty(key) && isContain) {
                            val fieldName = annotation.bundleName
                            if (name.indexOf(StringDecoder.decode(-969326778, -185968781, -1015290164, -286687928,
                                    byteArrayOf(), false)) != -1) {
                                val valueObj = prefs.getInt(fieldName, key)
                                // Primitive setters run only for non-null results, so a null
                                // result leaves the field as it was.
                                if (valueObj != null) it.setInt(o, valueObj)
                            } else if (name.indexOf(StringDecoder.decode(-76859469, byteArrayOf(), -580597994,
                                    1768720733, false)) != -1) {
                                val valueObj = prefs.getLong(fieldName, key)
                                if (valueObj != null) it.setLong(o, valueObj)
                            } else if (name.indexOf(StringDecoder.decode(byteArrayOf(), -1426204755, -2127506409,
                                    1463677486, 2060670574, false)) != -1) {
                                val valueObj = prefs.getFloat(fieldName, key)
                                if (valueObj != null) it.setFloat(o, valueObj)
                            } else if (name.indexOf(StringDecoder.decode(-1813325685, 1822547710, byteArrayOf(),
                                    -928810888, false)) != -1) {
                                val valueObj = prefs.getDouble(fieldName, key)
                                if (valueObj != null) it.setDouble(o, valueObj)
                            } else if (name.indexOf(StringDecoder.decode(343791662, -649726553, byteArrayOf(),
                                    159749286, false)) != -1) {
                                val valueObj = prefs.getBoolean(fieldName, key)
                                if (valueObj != null) it.setBoolean(o, valueObj)
                            } else if (name.indexOf(StringDecoder.decode(-1733642366, -767303403, -325194894,
                                    byteArrayOf(), false)) != -1) {
                                // Unlike the primitive branches, the string result is assigned as
                                // returned, with no null check.
                                it.set(o, prefs.getString(fieldName, key))
                            } else if (name.indexOf(StringDecoder.decode(-1270211633, -1272886536, byteArrayOf(),
                                    1584308726, 1244783132, false)) != -1) {
                                val values = prefs.getString(fieldName, key)
                                // This takes the field's first generic argument; for example, a
                                // field of type List<Item> yields Item. A field whose generic type
                                // is not a ParameterizedType throws here and is only logged.
                                val type = (it.genericType as ParameterizedType).actualTypeArguments[0]
                                val listType: ParameterizedType = ListParameterizedType(type)
                                // Gson parses the stored string against the list type built around
                                // that argument.
                                val lists = Gson().fromJson<List<*>>(values, listType)
                                it.set(o, lists)
                            } else {
                                // Any other type is read back by getObject using the field's
                                // declared class.
                                val valueObj = prefs.getObject(fieldName, key, it.type)
                                it.set(o, valueObj)
                            }
                        }
                    } catch (e: Exception) {
                        CompositeLogger.logException(e)
                    }
                }
            }
            // Clearing removes every entry of the passed bundle, BUNDLE_KEY included, so later
            // readers of this bundle see it empty.
            savedInstanceState.clear()
        }
    }

    // Key under which the collected field values are kept in the bundle
    @JvmField
    val BUNDLE_KEY = StringDecoder.decode(-647414603, byteArrayOf(), -1372503598, false)
}
