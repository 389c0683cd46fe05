/*
 * Single-method callback taking a class plus method-name, parameter and return-type strings.
 */
package unnamed

interface MethodCallback {
    fun dispatch(receiver: Class<*>, methodName: String, parameter:String, returnType: String)
}
