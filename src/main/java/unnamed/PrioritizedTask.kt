/*
 * A Runnable task, comparable to others, that exposes a priority, a tag and an optional
 * TrackingConfig owner.
 */
package unnamed

interface PrioritizedTask : Runnable, Comparable<PrioritizedTask> {

    fun getPriority(): Int
    
    fun getOwner(): TrackingConfig?
    
    fun getTag():String
    
    fun execute()
}
