/*
 * Contract of five no-argument callbacks named after lifecycle stages; implementers decide what
 * each one does.
 */
package unnamed

interface PageEventListener {
    fun onStart()
    fun onStop()
    fun onResume()
    fun onPause()
    fun onDestroy()
}
