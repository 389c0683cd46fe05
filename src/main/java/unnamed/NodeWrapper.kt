/*
 * Holds a position, an item list and an arbitrary value in a plain node, which the companion's
 * wrap factories build.
 */
package unnamed

open class NodeWrapper {
    open var position: Int = NONE
    var items: List<*>? = null

    var value: Any? = null

    /**
     * Always returns null, so callers must handle a node that has no child list.
     */
    fun getChildren(): ArrayList<out NodeWrapper>? {
        return null
    }

    companion object {
        const val NONE = -1

        fun wrap(position: Int, items: List<*>): NodeWrapper {
            return NodeWrapper().apply {
                this.position = position
                this.items = items
            }
        }

        /**
         * Leaves position at NONE (-1), which marks that no position was given.
         */
        fun wrap(items: List<*>): NodeWrapper {
            return NodeWrapper().apply {
                this.items = items
            }
        }
    }

}
