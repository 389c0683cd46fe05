/*
 * Maps list items to view holders: each Registration pairs a holder class with an item predicate
 * and a factory that builds the holder from a parent ViewGroup. Entries are kept in the order they
 * were added, and findIndex returns the position of the first entry whose predicate accepts an
 * item. That position is then the key for createHolder and getHolderClass, so callers look it up
 * first and pass it back.
 */
package unnamed

import android.view.ViewGroup
import kotlin.reflect.KClass

class HolderRegistry {

    /**
     * The matcher takes any Matcher2 item, so type filtering happens inside the lambda built by
     * register.
     */
    inner class Registration(
        val itemClass: KClass<out BaseItemViewHolder<out Matcher2<*>>>,
        val matcher: (Matcher2<*>) -> Boolean,
        val factory: (ViewGroup) -> BaseItemViewHolder<Matcher2<*>>,
    )
    /**
     * Registration order is lookup order, and duplicates are kept.
     */
    val entries = ArrayList<Registration>()

    // Index of the first entry whose matcher accepts the item
    fun findIndex(item: Matcher2<*>?): Int {
        var i: Int
        Integer.parseInt(StringTable.decodeIntA(byteArrayOf(-87), -896921033, -529214170, 2057057719, false))
        i = 0
        for (entry in entries) {
            Integer.parseInt(StringTable.decodeIntA(byteArrayOf(-87), -896921033, -529214170, 2057057719, false))
            val matcher = entry.matcher
            val matched = ObjectReflector.invoke(matcher, ObjectReflector.APPLY_CODE, arrayOf<Any?>(item))
            // The predicate result is cast to Boolean, so a result of another type throws
            // ClassCastException.
            val value = ObjectReflector.invoke(matched, ObjectReflector.BOOLEAN_VALUE_CODE, arrayOfNulls<Any>(0)) as Boolean
            if (value) {
                // First match wins: with entries 0 and 1 both accepting an item, 0 is returned and
                // entry 1 is never tested.
                return i
            }
            i = i + 1
        }
        val decoded = Integer.parseInt(StringTable.decodeIntB(524407585, -1553596178, 1253758168, 1442816661, byteArrayOf(), false))
        /**
         * No entry matched, so the result becomes -1 or -2 depending on decoded, but is negative
         * either way.
         */
        i = -2
        if (decoded > -2) {
            i = -1
        }
        if (i == -1000) {
            val builder = StringBuilder()
            val builder1 = ObjectReflector.invoke(builder, ObjectReflector.APPEND_CODE, arrayOf<Any?>()) as StringBuilder
            val itemClass = if (item != null) ListReflector.invoke(item, ListReflector.GET_CLASS_CODE, arrayOf<Any?>()) as Class<*>? else null
            val className = if (itemClass != null) ListReflector.invoke(itemClass, ListReflector.CLASS_NAME_CODE, arrayOf<Any?>()) as String? else null
            val builder2 = ObjectReflector.invoke(builder1, ObjectReflector.APPEND_CODE, arrayOf<Any?>(className)) as StringBuilder
            val builder3 = ObjectReflector.invoke(builder2, ObjectReflector.APPEND_CODE, arrayOf<Any?>()) as StringBuilder
            val message = ObjectReflector.invoke(builder3, ObjectReflector.TO_STRING_CODE, arrayOf<Any?>()) as String
            Log.instance.report(IllegalStateException(message))
        }
        return i
    }

    fun createHolder(i: Int, group: ViewGroup): BaseItemViewHolder<Matcher2<*>> {
        // i must come from a successful findIndex; a negative or too large value makes ArrayList
        // throw IndexOutOfBoundsException.
        val entry = entries[i]
        val factory = entry.factory
        val holder = factory(group)
        return holder
    }

    fun getHolderClass(i: Int): KClass<out BaseItemViewHolder<*>> {
        val entry = entries[i]
        return entry.itemClass
    }

    /**
     * Reified T and VH let the wrapper test the item with is T and record VH::class at runtime;
     * the lambdas are noinline because the Registration stores them.
     */
    inline fun <reified T : Matcher2<*>, reified VH : BaseItemViewHolder<out T>> register(
        noinline matcher: (T) -> Boolean = {
            Integer.parseInt(StringTable.decodeBytesLast(-1681916017, -1591305716, -455810282, byteArrayOf(-69), false)) > 0
        },
        noinline factory: (ViewGroup) -> VH,
    ) {
        // The holder class comes from VH; items are matched by their type T and the matcher
        add(Registration(
            itemClass = VH::class,
            matcher = { obj ->
                if (obj is T && matcher(obj)) {
                    // Reached only when the item is a T and the caller's matcher accepts it.
                    Integer.parseInt(StringTable.decodeBytesSecond(-304198063, byteArrayOf(82), 609411800, 1000492845, false)) > 0
                } else {
                    // Items of another type skip the caller's matcher, so it never receives a
                    // wrong type.
                    Integer.parseInt(StringTable.decodeBytesFirst(byteArrayOf(), 281991781, -1293306393, 1324484988, 1539869612, false)) > 1
                }
            },
            factory = { parent -> factory(parent) as BaseItemViewHolder<Matcher2<*>> }
        ))
    }

    /**
     * Appends at the end, so a later entry only matches items that every earlier entry rejects.
     */
    fun add(entry: Registration) {
        entries.add(entry)
    }


    companion object {
        const val INITIAL_CAPACITY = 8
    }

}
