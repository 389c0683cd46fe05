package unnamed

import android.os.Bundle

import com.google.gson.Gson

import java.util.HashMap

class PrefsStore {
	@JvmField
	val gson = Gson()

	@JvmField
	var savedBundle: Bundle = Bundle()

	@JvmField
	var cache: HashMap<String, Any?> = HashMap()

	fun getString(namespace: String, key: String): String? {
		dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, byteArrayOf(), false), CallTable.prepareKey, wideArraySize())
		dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, byteArrayOf(), false), CallTable.prepareKey, wideArraySize())

		if (
			dispatchWithSlots(
				TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, byteArrayOf(), -432611005, false),
				namespace,
				CallTable.isTrue,
				wideArraySize()
			) as Boolean
		) {
			val args = arrayOfNulls<Any>(secondSlot())
			args[0] = key
			return JsonCalls.dispatch(savedBundle, JsonCalls.bundleGetString, args) as String?
		} else {
			return MapCalls.dispatch(cache, MapCalls.mapGet, arrayOf<Any?>(key)) as String?
		}
	}

	fun putInt(namespace: String, key: String, value: Int) {
		dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, byteArrayOf(), false), CallTable.prepareKey, narrowArraySize())
		dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, byteArrayOf(), false), CallTable.prepareKey, wideArraySize())

		if (
			dispatchWithSlots(
				TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, byteArrayOf(), -432611005, false),
				namespace,
				CallTable.isTrue,
				narrowArraySize()
			) as Boolean
		) {
			val args = arrayOfNulls<Any>(wideArraySize())
			args[0] = key
			args[1] = value
			DialogReflector.dispatch(savedBundle, DialogReflector.putInt, args)
		} else {
			MapCalls.dispatch(
				cache,
				MapCalls.mapPut,
				arrayOf<Any?>(
					key,
					ReflectiveDispatch.dispatch(null, ReflectiveDispatch.intValueOf, arrayOf<Any?>(value)) as Int?
				)
			)
		}
	}

	fun putLong(namespace: String, key: String, value: Long) {
		dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, byteArrayOf(), false), CallTable.prepareKey, wideArraySize())
		dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, byteArrayOf(), false), CallTable.prepareKey, wideArraySize())

		if (
			dispatchWithSlots(
				TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, byteArrayOf(), -432611005, false),
				namespace,
				CallTable.isTrue,
				narrowArraySize()
			) as Boolean
		) {
			val args = arrayOfNulls<Any>(wideArraySize())
			args[0] = key
			args[1] = value
			DialogReflector.dispatch(savedBundle, DialogReflector.putLong, args)
		} else {
			MapCalls.dispatch(
				cache,
				MapCalls.mapPut,
				arrayOf<Any?>(
					key,
					CallTable.dispatch(null, CallTable.longValueOf, arrayOf<Any?>(value)) as Long?
				)
			)
		}
	}

	fun putFloat(namespace: String, key: String, value: Float) {
		dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, byteArrayOf(), false), CallTable.prepareKey, wideArraySize())
		dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, byteArrayOf(), false), CallTable.prepareKey, narrowArraySize())

		if (
			dispatchWithSlots(
				TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, byteArrayOf(), -432611005, false),
				namespace,
				CallTable.isTrue,
				narrowArraySize()
			) as Boolean
		) {
			val args = arrayOfNulls<Any>(wideArraySize())
			args[0] = key
			args[1] = value
			DialogReflector.dispatch(savedBundle, DialogReflector.putFloat, args)
		} else {
			MapCalls.dispatch(
				cache,
				MapCalls.mapPut,
				arrayOf<Any?>(
					key,
					DialogReflector.dispatch(null, DialogReflector.floatValueOf, arrayOf<Any?>(value)) as Float?
				)
			)
		}
	}

	fun putDouble(namespace: String, key: String, value: Double) {
		dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, byteArrayOf(), false), CallTable.prepareKey, wideArraySize())
		dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, byteArrayOf(), false), CallTable.prepareKey, narrowArraySize())

		if (
			dispatchWithSlots(
				TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, byteArrayOf(), -432611005, false),
				namespace,
				CallTable.isTrue,
				narrowArraySize()
			) as Boolean
		) {
			val args = arrayOfNulls<Any>(wideArraySize())
			args[0] = key
			args[1] = value
			DialogReflector.dispatch(savedBundle, DialogReflector.putDouble, args)
		} else {
			MapCalls.dispatch(
				cache,
				MapCalls.mapPut,
				arrayOf<Any?>(
					key,
					DialogReflector.dispatch(null, DialogReflector.doubleValueOf, arrayOf<Any?>(value)) as Double?
				)
			)
		}
	}

	fun putBoolean(namespace: String, key: String, value: Boolean) {
		dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, byteArrayOf(), false), CallTable.prepareKey, narrowArraySize())
		dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, byteArrayOf(), false), CallTable.prepareKey, wideArraySize())

		if (
			dispatchWithSlots(
				TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, byteArrayOf(), -432611005, false),
				namespace,
				CallTable.isTrue,
				narrowArraySize()
			) as Boolean
		) {
			val args = arrayOfNulls<Any>(narrowArraySize())
			args[0] = key
			args[1] = value
			DialogReflector.dispatch(savedBundle, DialogReflector.putBoolean, args)
		} else {
			MapCalls.dispatch(
				cache,
				MapCalls.mapPut,
				arrayOf<Any?>(
					key,
					ReflectiveDispatch.dispatch(null, ReflectiveDispatch.booleanValueOf, arrayOf<Any?>(value)) as Boolean?
				)
			)
		}
	}

	fun putString(namespace: String, key: String, value: String) {
		dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, byteArrayOf(), false), CallTable.prepareKey, wideArraySize())
		dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, byteArrayOf(), false), CallTable.prepareKey, narrowArraySize())
		dispatchWithSlots(value, TextPool.decodeThreeKeysAfter(byteArrayOf(), 1364643394, 1011043318, 36127970, false), CallTable.prepareKey, narrowArraySize())

		val expected = TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, byteArrayOf(), -432611005, false)
		val modeArgs = arrayOfNulls<Any>(wideArraySize())
		modeArgs[0] = expected
		modeArgs[1] = namespace
		if (CallTable.dispatch(null, CallTable.isTrue, modeArgs) as Boolean) {
			CallTable.dispatch(savedBundle, CallTable.bundlePutString, arrayOf<Any?>(key, value))
		} else {
			MapCalls.dispatch(cache, MapCalls.mapPut, arrayOf<Any?>(key, value))
		}
	}

	fun putObject(namespace: String, key: String, value: Any?) {
		dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, byteArrayOf(), false), CallTable.prepareKey, wideArraySize())
		dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, byteArrayOf(), false), CallTable.prepareKey, narrowArraySize())
		dispatchWithSlots(value, TextPool.decodeThreeKeysAfter(byteArrayOf(), 1364643394, 1011043318, 36127970, false), CallTable.prepareKey, wideArraySize())

		val jsonArgs = arrayOfNulls<Any>(secondSlot())
		jsonArgs[0] = value
		val json = JsonCalls.dispatch(gson, JsonCalls.toJson, jsonArgs) as String?

		CallTable.dispatch(null, CallTable.append, arrayOf<Any?>(json, TextPool.decodeOneBeforeOneAfter(751772446, byteArrayOf(), -1603947162, false)))

		if (CallTable.dispatch(null, CallTable.isTrue, arrayOf<Any?>()) as Boolean) {
			CallTable.dispatch(savedBundle, CallTable.bundlePutString, arrayOf<Any?>(key, json))
		} else {
			MapCalls.dispatch(cache, MapCalls.mapPut, arrayOf<Any?>(key, json))
		}
	}

	fun putJsonObject(namespace: String, key: String, value: Any?) {
		dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, byteArrayOf(), false), CallTable.prepareKey, wideArraySize())
		dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, byteArrayOf(), false), CallTable.prepareKey, narrowArraySize())
		dispatchWithSlots(value, TextPool.decodeThreeKeysAfter(byteArrayOf(), 1364643394, 1011043318, 36127970, false), CallTable.prepareKey, wideArraySize())

		val expected = TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, byteArrayOf(), -432611005, false)
		val modeArgs = arrayOfNulls<Any>(narrowArraySize())
		modeArgs[0] = expected
		modeArgs[1] = namespace
		if (CallTable.dispatch(null, CallTable.isTrue, modeArgs) as Boolean) {
			val json = JsonCalls.dispatch(gson, JsonCalls.toJson, arrayOf<Any?>(value)) as String?

			CallTable.dispatch(null, CallTable.append, arrayOf<Any?>(json, TextPool.decodeOneBeforeOneAfter(751772446, byteArrayOf(), -1603947162, false)))

			CallTable.dispatch(savedBundle, CallTable.bundlePutString, arrayOf<Any?>(key, json))
		} else {
			MapCalls.dispatch(cache, MapCalls.mapPut, arrayOf<Any?>(key, value))
		}
	}

	fun getInt(namespace: String, key: String): Int? {
		dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, byteArrayOf(), false), CallTable.prepareKey, narrowArraySize())
		dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, byteArrayOf(), false), CallTable.prepareKey, narrowArraySize())

		if (
			dispatchWithSlots(
				TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, byteArrayOf(), -432611005, false),
				namespace,
				CallTable.isTrue,
				wideArraySize()
			) as Boolean
		) {
			val args = arrayOfNulls<Any>(secondSlot())
			args[0] = key
			val intValue = JsonCalls.dispatch(savedBundle, JsonCalls.bundleGetInt, args) as Int
			return ReflectiveDispatch.dispatch(null, ReflectiveDispatch.intValueOf, arrayOf<Any?>(intValue)) as Int?
		} else {
			return MapCalls.dispatch(cache, MapCalls.mapGet, arrayOf<Any?>(key)) as Int?
		}
	}

	fun getLong(namespace: String, key: String): Long? {
		dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, byteArrayOf(), false), CallTable.prepareKey, wideArraySize())
		dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, byteArrayOf(), false), CallTable.prepareKey, narrowArraySize())

		if (
			dispatchWithSlots(
				TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, byteArrayOf(), -432611005, false),
				namespace,
				CallTable.isTrue,
				narrowArraySize()
			) as Boolean
		) {
			val args = arrayOfNulls<Any>(secondSlot())
			args[0] = key
			val longValue = DialogReflector.dispatch(savedBundle, DialogReflector.getLong, args) as Long
			return CallTable.dispatch(null, CallTable.longValueOf, arrayOf<Any?>(longValue)) as Long?
		} else {
			return MapCalls.dispatch(cache, MapCalls.mapGet, arrayOf<Any?>(key)) as Long?
		}
	}

	fun getFloat(namespace: String, key: String): Float? {
		dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, byteArrayOf(), false), CallTable.prepareKey, wideArraySize())
		dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, byteArrayOf(), false), CallTable.prepareKey, wideArraySize())

		if (
			dispatchWithSlots(
				TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, byteArrayOf(), -432611005, false),
				namespace,
				CallTable.isTrue,
				narrowArraySize()
			) as Boolean
		) {
			val args = arrayOfNulls<Any>(secondSlot())
			args[0] = key
			val floatValue = DialogReflector.dispatch(savedBundle, DialogReflector.getFloat, args) as Float
			return DialogReflector.dispatch(null, DialogReflector.floatValueOf, arrayOf<Any?>(floatValue)) as Float?
		} else {
			return MapCalls.dispatch(cache, MapCalls.mapGet, arrayOf<Any?>(key)) as Float?
		}
	}

	fun getDouble(namespace: String, key: String): Double? {
		dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, byteArrayOf(), false), CallTable.prepareKey, narrowArraySize())
		dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, byteArrayOf(), false), CallTable.prepareKey, wideArraySize())

		if (
			dispatchWithSlots(
				TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, byteArrayOf(), -432611005, false),
				namespace,
				CallTable.isTrue,
				wideArraySize()
			) as Boolean
		) {
			val args = arrayOfNulls<Any>(secondSlot())
			args[0] = key
			val doubleValue = DialogReflector.dispatch(savedBundle, DialogReflector.getDouble, args) as Double
			return DialogReflector.dispatch(null, DialogReflector.doubleValueOf, arrayOf<Any?>(doubleValue)) as Double?
		} else {
			return MapCalls.dispatch(cache, MapCalls.mapGet, arrayOf<Any?>(key)) as Double?
		}
	}

	fun getBoolean(namespace: String, key: String): Boolean? {
		dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, byteArrayOf(), false), CallTable.prepareKey, narrowArraySize())
		dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, byteArrayOf(), false), CallTable.prepareKey, wideArraySize())

		if (
			dispatchWithSlots(
				TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, byteArrayOf(), -432611005, false),
				namespace,
				CallTable.isTrue,
				wideArraySize()
			) as Boolean
		) {
			val args = arrayOfNulls<Any>(secondSlot())
			args[0] = key
			val booleanValue = DialogReflector.dispatch(savedBundle, DialogReflector.getBoolean, args) as Boolean
			return ReflectiveDispatch.dispatch(null, ReflectiveDispatch.booleanValueOf, arrayOf<Any?>(booleanValue)) as Boolean?
		} else {
			return MapCalls.dispatch(cache, MapCalls.mapGet, arrayOf<Any?>(key)) as Boolean?
		}
	}

	fun getObject(namespace: String, key: String, clazz: Class<*>): Any? {
		dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, byteArrayOf(), false), CallTable.prepareKey, wideArraySize())
		dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, byteArrayOf(), false), CallTable.prepareKey, narrowArraySize())
		dispatchWithSlots(clazz, TextPool.decodeTwoKeysAfter(byteArrayOf(), 336584629, 980758941, false), CallTable.prepareKey, narrowArraySize())

		val expected = TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, byteArrayOf(), -432611005, false)
		val modeArgs = arrayOfNulls<Any>(narrowArraySize())
		modeArgs[0] = expected
		modeArgs[1] = namespace
		return if (CallTable.dispatch(null, CallTable.isTrue, modeArgs) as Boolean) {
			JsonCalls.dispatch(
				gson,
				JsonCalls.fromJson,
				arrayOf<Any?>(
					JsonCalls.dispatch(savedBundle, JsonCalls.bundleGetString, arrayOf<Any?>(key)) as String?,
					clazz
				)
			)
		} else {
			MapCalls.dispatch(cache, MapCalls.mapGet, arrayOf<Any?>(key))
		}
	}

	fun saveBundle(namespace: String, value: Any?, bundle: Bundle) {
		dispatchWithSlots(namespace, TextPool.decodeOneBeforeThreeAfter(-51907537, byteArrayOf(), -466177067, -533395429, -1900054010, false), CallTable.prepareKey, wideArraySize())
		dispatchWithSlots(value, TextPool.decodeTwoKeysAfter(byteArrayOf(), -659657084, -1648622625, false), CallTable.prepareKey, wideArraySize())
		dispatchWithSlots(bundle, TextPool.decodeThreeKeysBefore(-509607870, -1309095554, -323516201, byteArrayOf(), false), CallTable.prepareKey, wideArraySize())

		if (!(DialogReflector.dispatch(savedBundle, DialogReflector.bundleIsEmpty, arrayOfNulls<Any>(firstSlot())) as Boolean)) {
			DialogReflector.dispatch(bundle, DialogReflector.bundlePutBundle, arrayOf<Any?>(namespace, savedBundle))
		}

		if (!(DialogReflector.dispatch(cache, DialogReflector.mapIsEmpty, arrayOfNulls<Any>(0)) as Boolean)) {
			val clazz = ReflectiveDispatch.dispatch(value, ReflectiveDispatch.getObjectClass, arrayOfNulls<Any>(0)) as Class<*>
			MapCalls.dispatch(
				GLOBAL_CACHE,
				MapCalls.mapPut,
				arrayOf<Any?>(generateBundleKey(namespace, clazz), cache)
			)
		}
	}

	fun restoreBundle(namespace: String, value: Any?, bundle: Bundle) {
		dispatchWithSlots(namespace, TextPool.decodeOneBeforeThreeAfter(-51907537, byteArrayOf(), -466177067, -533395429, -1900054010, false), CallTable.prepareKey, narrowArraySize())
		dispatchWithSlots(value, TextPool.decodeTwoKeysAfter(byteArrayOf(), -659657084, -1648622625, false), CallTable.prepareKey, narrowArraySize())
		dispatchWithSlots(bundle, TextPool.decodeThreeKeysBefore(-509607870, -1309095554, -323516201, byteArrayOf(), false), CallTable.prepareKey, wideArraySize())

		val clazz = ReflectiveDispatch.dispatch(value, ReflectiveDispatch.getObjectClass, arrayOfNulls<Any>(firstSlot())) as Class<*>
		val key = generateBundleKey(namespace, clazz)

		val restoredBundle = DialogReflector.dispatch(bundle, DialogReflector.getBundle, arrayOf<Any?>(namespace)) as Bundle?
		if (restoredBundle != null) {
			savedBundle = restoredBundle
		}

		val stored = DialogReflector.dispatch(GLOBAL_CACHE, DialogReflector.getMap, arrayOf<Any?>(key))
		if (stored is HashMap<*, *>) {
			@Suppress("UNCHECKED_CAST")
			cache = stored as HashMap<String, Any?>
		}
	}

	fun isInitialized(): Boolean =
		if (
			(DialogReflector.dispatch(savedBundle, DialogReflector.bundleIsEmpty, arrayOfNulls<Any>(firstSlot())) as Boolean) &&
			(DialogReflector.dispatch(cache, DialogReflector.hashMapIsEmpty, arrayOfNulls<Any>(firstSlot())) as Boolean)
		) {
			TextPool.decodeTwoBeforeTwoAfter(1698982514, -449920668, byteArrayOf(95), 1817764671, -1894892872, false).toInt() > 0
		} else {
			TextPool.decodeTwoBeforeOneAfter(1337709818, 1402771872, byteArrayOf(), -286623615, false).toInt() > 1
		}

	fun containsKey(namespace: String, key: String): Boolean {
		dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, byteArrayOf(), false), CallTable.prepareKey, wideArraySize())
		dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, byteArrayOf(), false), CallTable.prepareKey, narrowArraySize())

		if (
			dispatchWithSlots(
				TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, byteArrayOf(), -432611005, false),
				namespace,
				CallTable.isTrue,
				narrowArraySize()
			) as Boolean
		) {
			val args = arrayOfNulls<Any>(secondSlot())
			args[0] = key
			return DialogReflector.dispatch(savedBundle, DialogReflector.bundleContainsKey, args) as Boolean
		} else {
			return DialogReflector.dispatch(cache, DialogReflector.mapContainsKey, arrayOf<Any?>(key)) as Boolean
		}
	}

	// Key is the value's class name, an underscore and the namespace.
	private fun generateBundleKey(namespace: String, clazz: Class<*>): String {
		val builder = StringBuilder()
		val className = JsonCalls.dispatch(clazz, JsonCalls.classGetName, arrayOfNulls<Any>(0)) as String?
		val withName = CallTable.dispatch(builder, CallTable.stringBuilderAppend, arrayOf<Any?>(className)) as StringBuilder
		val withSeparator = ReflectiveDispatch.dispatch(withName, ReflectiveDispatch.stringBuilderAppendChar, arrayOf<Any?>('_')) as StringBuilder
		val withNamespace = CallTable.dispatch(withSeparator, CallTable.stringBuilderAppend, arrayOf<Any?>(namespace)) as StringBuilder
		return CallTable.dispatch(withNamespace, CallTable.stringBuilderToString, arrayOfNulls<Any>(0)) as String
	}

	// Argument array sizes and slot positions are resolved at runtime from encoded values.
	private fun wideArraySize(): Int =
		if (TextPool.decodeThreeKeysAfter(byteArrayOf(), 569048497, 1643104568, -2108267125, false).toInt() > 3) 3 else 2

	private fun narrowArraySize(): Int =
		if (TextPool.decodeThreeKeysAfter(byteArrayOf(), 569048497, 1643104568, -2108267125, false).toInt() > 1) 2 else 1

	private fun firstSlot(): Int =
		if (TextPool.decodeTwoBeforeOneAfter(1337709818, 1402771872, byteArrayOf(), -286623615, false).toInt() > 1) 1 else 0

	private fun secondSlot(): Int =
		if (TextPool.decodeTwoBeforeTwoAfter(1698982514, -449920668, byteArrayOf(95), 1817764671, -1894892872, false).toInt() > 0) 1 else 0

	private fun dispatchWithSlots(first: Any?, second: Any?, code: Int, size: Int): Any? {
		val args = arrayOfNulls<Any>(size)
		args[firstSlot()] = first
		args[secondSlot()] = second
		return CallTable.dispatch(null, code, args)
	}

	companion object {
		@JvmField
		val GLOBAL_CACHE: HashMap<String, Any?> = HashMap()
	}
}
