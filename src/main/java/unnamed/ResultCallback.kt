/*
 * Single-method hook that receives a finished MediaResult.
 */
package unnamed

interface ResultCallback {
    fun deliver(result: MediaResult)
}
