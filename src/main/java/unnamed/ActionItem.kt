/*
 * Holds an action's integer id, name and handler lambda; each getter returns its stored field
 * unchanged.
 */
package unnamed

data class ActionItem(
    @JvmField val actionId: Int,
    @JvmField val actionName: String,
    @JvmField val actionHandler: () -> Unit
) {

    companion object {
        const val DEFAULT_ACTION_ID = 0
    }

    fun getStoredActionId(): Int {
        return actionId
    }

    /**
     * Returns the handler without invoking it, so running the action is left to the caller.
     */
    fun getStoredActionHandler(): () -> Unit {
        return actionHandler
    }

    fun getStoredActionName(): String {
        return actionName
    }
}
