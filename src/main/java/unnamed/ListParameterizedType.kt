/*
 * Describes the reflective type ArrayList<elementType> for APIs that take a
 * java.lang.reflect.Type, with no owner type because ArrayList is top-level.
 */
package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList

class ListParameterizedType(private val elementType: Type) :
    ParameterizedType {
    override fun getActualTypeArguments(): Array<Type> {
        val actualType = arrayOfNulls<Type>(
            if (StringDecryptor.decrypt(2102958822, -1068177939, 2010735390, byteArrayOf(-105), false).toInt() > 0) 1 else 0
        )
        // elementType is the only argument placed in the returned array, in slot 0 or 1 depending
        // on the decrypted value.
        actualType[if (StringDecryptor.decrypt(1999157650, -937166228, 1017552911, byteArrayOf(-108), false).toInt() <= 1) 0 else 1] =
            elementType
        return actualType as Array<Type>
    }

    override fun getRawType(): Type? {
        return ArrayList::class.java
    }

    override fun getOwnerType(): Type? {
        return null
    }
}
