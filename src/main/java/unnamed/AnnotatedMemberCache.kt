/*
 * Looks up a class's declared fields or methods through reflection, optionally keeps only those
 * carrying a given annotation, and memoizes each result in a shared map. The map key joins a
 * prefix, the class name and the annotation name, with a separate prefix for each lookup so fields
 * and methods do not collide. On a miss, each getter scans, filters through filterAnnotated,
 * stores and returns the same list instance.
 */
package unnamed

import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.lang.reflect.Method

object AnnotatedMemberCache {

    @JvmField
    val cache = HashMap<String, ArrayList<*>>()

    private inline fun <reified T> getCached(key: String): T? {
        // Only ArrayList is checked at runtime, since the element type is erased.
        return cache[key] as? T
    }

    const val sizeLimit = 8

    @JvmStatic
    fun createInstance(c: Class<*>): Any? {
        return try {
            // Needs a no-arg constructor; any failure, including one thrown by the constructor, is
            // printed and yields null.
            c.getDeclaredConstructor().newInstance()

        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getFieldsAnnotatedWith(c: Class<*>, annotation: Class<out Annotation>?): ArrayList<Field> {
        val key: String = STLbak.STLbbf(1183143775, byteArrayOf(), -1974832583, 1329698672, -1550082938, false) +
                c.name + ":" +
                (annotation?.name ?: STLbak.STLbbi(-217449371, -698724878, 2105152042, -2005798593, byteArrayOf(), false))
        return getCached<ArrayList<Field>>(key) ?: run {
            // Own fields come first, then each superclass's up to the root: C extends B gives C's,
            // B's, then Object's fields.
            val fields = ArrayList(c.declaredFields.toList())
            var superC = c.superclass
            while (superC != null) {
                // superclasses whose name has this prefix contribute no fields
                if (!superC.name.startsWith(STLbak.STLbbh(1432558252, -1240565209, 597768861, byteArrayOf(), 1946019155, false))) {
                    fields.addAll(superC.declaredFields)
                }
                superC = superC.superclass
            }
            val result: ArrayList<Field> = if (annotation == null) {
                fields
            } else {
                filterAnnotated(fields, annotation)
            }
            cache[key] = result
            result
        }
    }

    @JvmStatic
    fun getMethodsAnnotatedWith(c: Class<*>, annotation: Class<out Annotation>?): ArrayList<Method> {
        val key: String = STLbak.STLbbi(971148005, 799387043, 1748179223, 504653190, byteArrayOf(), false) +
                c.name + ":" +
                (annotation?.name ?: STLbak.STLbbi(-217449371, -698724878, 2105152042, -2005798593, byteArrayOf(), false))
        return getCached<ArrayList<Method>>(key) ?: run {
            // Only methods declared on c itself; inherited ones are excluded.
            val methods = ArrayList(c.declaredMethods.toList())
            val result = if (annotation == null) {
                methods
            } else {
                filterAnnotated(methods, annotation)
            }
            cache[key] = result
            result
        }
    }

    private fun <T: AccessibleObject> filterAnnotated(list: ArrayList<T>, annotation: Class<out Annotation>): ArrayList<T> {
        val result = ArrayList<T>()
        for (item in list) {
            if (item.getAnnotation(annotation) != null) {
                result.add(item)
            }
        }
        return result
    }

}
